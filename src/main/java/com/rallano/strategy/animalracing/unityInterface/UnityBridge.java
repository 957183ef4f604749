package com.rallano.strategy.animalracing.unityInterface;

import android.content.Context;

import com.rallano.strategy.animalracing.MyApplication;

public class UnityBridge {
    /**
     * The user id that the game keeps in its PlayerPrefs; "" when it has none.
     */
    public static String getUserId() {
        Context context = MyApplication.instance;
        return context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE)
                .getString("user_id", "");
    }
}
