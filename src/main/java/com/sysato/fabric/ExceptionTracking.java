/*
 * Sends caught exceptions to Crashlytics once setEnabled() has been called. Before that,
 * exceptions are only written to the log through Timber.
 */
package com.sysato.fabric;

import com.crashlytics.android.Crashlytics;
import com.sysato.log.Timber;

public class ExceptionTracking {


    /**
     * This flag is static and process-wide, and nothing here sets it back to false.
     */
    private static boolean isEnabled = false;

    public static void logException(final String message) {
        logException(new Exception(message));
    }


    public static void logException(final Throwable throwable) {
        if (isEnabled) {
            Timber.e("logException() | exception == " + throwable);
            Crashlytics.logException(throwable);
        } else
            Timber.e("Exception (no tracking active): " + throwable);
    }

    public static void setEnabled() {
        Timber.v("setEnabled()");
        isEnabled = true;
    }
}
