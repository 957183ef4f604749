/*
 * Reads the game's saved user id for Java code, from the preferences file named by the package
 * name plus UnityPlayerActivity.SUFFIX_PREFERENCE.
 */
package com.rallano.strategy.animalracing.unityInterface;

import android.content.Context;

import com.rallano.strategy.animalracing.MyApplication;
import com.rallano.strategy.animalracing.UnityPlayerActivity;

public class UnityBridge {
    /**
     * The user id that the game keeps in its PlayerPrefs; "" when it has none.
     */
    public static String getUserId() {
        // Uses the application rather than an activity, so MyApplication.instance must already be
        // set.
        Context context = MyApplication.instance;
        return context.getSharedPreferences(context.getPackageName() + UnityPlayerActivity.SUFFIX_PREFERENCE, Context.MODE_PRIVATE)
                .getString("user_id", "");
    }
}
