// Stand-in for Answers, Fabric's analytics kit, which no registry here serves: it writes what it
// would send to Android's log.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Answers extends Kit {

    public static final String TAG = "Answers";

    /**
     * The started Answers kit, or null when Fabric did not start one.
     */
    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    public void logCustom(CustomEvent event) {
        Log.i(TAG, "logCustom " + event.getEventName());
    }
}
