// Stand-in for the ad SDK: no ad is fetched or shown. It keeps which ad indices are loaded and
// posts the SDK's events on the event bus.
package g2;

import android.content.Context;
import android.util.Log;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

import n2.c_2;
import n2.d_2;
import n2.e_2;

public class AdManager {
    private static final String TAG = "AdManager";
    private static final Set<Integer> loaded = new HashSet<>();
    private static boolean initialised;

    public static synchronized void init(Context context) {
        Log.d(TAG, "init " + context.getPackageName());
        initialised = true;
    }

    public static synchronized boolean isLoaded(int index) {
        Log.d(TAG, "isLoaded " + index);
        return loaded.contains(index);
    }

    public static boolean isLoadedWhenShow(int index) {
        return isLoaded(index);
    }

    public static boolean isLoadOnVideoClose(int index) {
        Log.d(TAG, "isLoadOnVideoClose " + index);
        return false;
    }

    public static void load(int index) {
        Log.d(TAG, "load " + index);
        synchronized (AdManager.class) {
            if (!initialised) {
                return;
            }
            loaded.add(index);
        }
        EventBus.getDefault().post(new d_2(index, String.valueOf(index)));
    }

    public static void show(int index) {
        Log.d(TAG, "show " + index);
        synchronized (AdManager.class) {
            if (!loaded.remove(index)) {
                return;
            }
        }
        EventBus.getDefault().post(new e_2(index, String.valueOf(index)));
        EventBus.getDefault().post(new c_2(index, String.valueOf(index)));
    }
}
