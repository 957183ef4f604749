// Stand-in for the Unity engine's player view: it renders nothing and logs each call the host makes.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
        Log.d(TAG, "created for " + context);
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.d(TAG, "UnitySendMessage " + gameObject + " " + method + " " + arg);
    }

    /**
     * Unity's quit shuts the engine down; here nothing stops.
     */
    public void quit() {
        Log.d(TAG, "quit");
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void configurationChanged(Configuration configuration) {
        Log.d(TAG, "configurationChanged " + configuration);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "windowFocusChanged " + hasFocus);
    }

    public void lowMemory() {
        Log.d(TAG, "lowMemory");
    }

    public boolean injectEvent(InputEvent event) {
        Log.d(TAG, "injectEvent " + event);
        // Always reports the event handled; Unity returns whether the engine consumed it.
        return true;
    }
}
