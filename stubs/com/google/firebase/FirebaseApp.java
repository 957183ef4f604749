// Stand-in for Firebase's app initialiser: there is no Firebase project here, so it only logs the call.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    /**
     * Returns nothing here; Firebase returns the initialised FirebaseApp.
     */
    public static void initializeApp(Context context) {
        Log.d("FirebaseApp", "initializeApp " + context.getPackageName());
    }
}
