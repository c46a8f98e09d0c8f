/*
 * Checks MainApplication's startup under Robolectric: the Answers and Crashlytics flags it stores
 * on first run, the kits it starts from them, the version event it sends when the package is
 * replaced, and that LogFragment refuses to build its view without DB logging.
 */
package com.sysato.androidtest.mapbox;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.sysato.fabric.Preference;
import com.sysato.log.LogFragment;

import io.fabric.sdk.android.Fabric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void freshInstallStoresBothFlagsAndStartsBothKits() {
        // Robolectric creates the application class that the manifest names.
        assertTrue(app instanceof MainApplication);
        assertTrue(Preference.ANSWERS_ENABLED.getBool(app));
        assertTrue(Preference.CRASHLYTICS_ENABLED.getBool(app));
        assertNotNull(Answers.getInstance());
        assertNotNull(Fabric.getKit(Crashlytics.class));
    }

    @Test
    public void storedFalseStaysAndItsKitIsNotStarted() {
        // Calling onCreate again after storing false shows that a stored flag is not reset to
        // true.
        Preference.ANSWERS_ENABLED.setFalse(app);
        app.onCreate();
        assertFalse(Preference.ANSWERS_ENABLED.getBool(app));
        assertNull(Answers.getInstance());
        assertNotNull(Fabric.getKit(Crashlytics.class));
    }

    @Test
    public void updateSendsItsVersionEventOnlyWhileAnswersIsEnabled() {
        Intent replaced = new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName());
        // Idling the main looper lets the receiver handle each broadcast before the next step
        // runs.
        app.sendBroadcast(replaced);
        shadowOf(getMainLooper()).idle();
        Preference.ANSWERS_ENABLED.setFalse(app);
        app.sendBroadcast(replaced);
        shadowOf(getMainLooper()).idle();
        // Only the first broadcast, sent while Answers was on, logs an event.
        assertEquals(1, ShadowLog.getLogsForTag(Answers.TAG).size());
        assertEquals("logCustom UPDATE_1.0_1", ShadowLog.getLogsForTag(Answers.TAG).get(0).msg);
    }

    @Test
    public void logFragmentNeedsDbLogging() {
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> new LogFragment().onCreateView(LayoutInflater.from(app), null, null));
        assertEquals("To use this fragment you have to enable DB logging", e.getMessage());
    }
}
