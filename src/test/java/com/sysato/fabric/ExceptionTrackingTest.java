/*
 * Checks that ExceptionTracking writes only to the log under its own tag until setEnabled is
 * called, and afterwards passes the exception on to the started Crashlytics kit. Both outcomes are
 * read back through Robolectric's ShadowLog.
 */
package com.sysato.fabric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.sysato.log.Timber;

import io.fabric.sdk.android.Fabric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** In an app that never starts Crashlytics, so tracking starts off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExceptionTrackingTest {

    @Test
    public void exceptionsReachCrashlyticsOnlyOnceTrackingIsEnabled() {
        Timber.plant(new Timber.DebugTree());
        // Crashlytics is started here, so an empty Crashlytics log below means nothing called
        // Crashlytics.logException. With no started kit, that call would still write a warning
        // under the Crashlytics tag.
        Fabric.with(RuntimeEnvironment.getApplication(), new Crashlytics());
        ExceptionTracking.logException("first");
        // The message shows the string was wrapped in a java.lang.Exception.
        assertEquals("Exception (no tracking active): java.lang.Exception: first",
                ShadowLog.getLogsForTag("ExceptionTracking").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag(Crashlytics.TAG).isEmpty());

        ExceptionTracking.setEnabled();
        ExceptionTracking.logException("second");
        // The started kit logs the throwable it was given, so its message proves "second" was
        // forwarded.
        assertEquals("second", ShadowLog.getLogsForTag(Crashlytics.TAG).get(0).throwable.getMessage());
    }
}
