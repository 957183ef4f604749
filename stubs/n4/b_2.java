// Stand-in for the billing library's analytics listener, which the host implements.
package n4;

import android.os.Bundle;

public interface b_2 {
    void a(String eventName, Bundle bundle);

    void b(String category, String action, String label);
}
