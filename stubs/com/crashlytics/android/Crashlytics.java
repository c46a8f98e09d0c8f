// Stand-in for Crashlytics, Fabric's crash-report kit, which no registry here serves: it writes
// what it would send to Android's log.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static final String TAG = "Crashlytics";

    /**
     * Sends the exception when the kit is started; otherwise it is dropped.
     */
    public static void logException(Throwable throwable) {
        if (Fabric.getKit(Crashlytics.class) == null) {
            Log.w(TAG, "Crashlytics is not started, dropped: " + throwable);
        } else {
            Log.e(TAG, "logException", throwable);
        }
    }
}
