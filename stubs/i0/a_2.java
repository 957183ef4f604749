// Stand-in for the multidex installer: here every class is on one class path, so nothing is installed.
package i0;

import android.content.Context;
import android.util.Log;

public class a_2 {
    public static void l(Context context) {
        Log.d("MultiDex", "install for " + context + ": single class path, nothing to install");
    }
}
