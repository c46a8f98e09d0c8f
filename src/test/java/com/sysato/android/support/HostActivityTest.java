/*
 * Drives HostActivity under Robolectric with an app that turns on DB logging and both Fabric kits.
 * It checks each page and the permission hooks through the views, the stored preferences and
 * Robolectric's shadow log. Helpers switch pages and idle the main looper so the chosen page's
 * views exist before a test reads them. Permission tests either grant location before the activity
 * is built, so the granted hook runs during setup, or leave it missing so setup sends a request
 * and the results are fed in by hand.
 */
package com.sysato.android.support;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.sysato.fabric.Preference;
import com.sysato.log.LogDatabase;
import com.sysato.log.LogEntry;
import com.sysato.log.Timber;
import com.sysato.misc.EventBus;
import com.sysato.misc.LocationPermissionsChangedEvent;
import com.sysato.permissions.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * The Config annotation makes Robolectric create HostApp as the application for every test in this
 * class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostActivityTest.HostApp.class)
public class HostActivityTest {

    /** The README's host app: all support kits. */
    public static class HostApp extends ApplicationBase {
        @Override
        protected Set<SupportKit> useSupportKits() {
            // All three kits are on, so the log page has a database and both Fabric checkboxes
            // have kits to start.
            return SupportKit.include(SupportKit.DB_LOGGING, SupportKit.FABRIC_ANSWERS, SupportKit.FABRIC_CRASHLYTICS);
        }
    }

    /**
     * Fine comes before coarse, the same order as in the status text of STATUS_OK.
     */
    private static final String[] LOCATION = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
    private static final String STATUS_OK = "FINE = OK COARSE = OK ";

    private final Application app = RuntimeEnvironment.getApplication();

    private static HostActivity showPage(HostActivity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.activity_fragment_simple_fragmentViewPager)).setCurrentItem(page, false);
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String text(HostActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the messages logged under the tag, in the order they were logged.
     */
    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void logPageListsTimberRowsClearsAndRefreshes() {
        // Page 2 is the log page; startup has already written rows, so the list is not empty.
        HostActivity activity = showPage(Robolectric.buildActivity(HostActivity.class).setup().get(), 2);
        RecyclerView list = activity.findViewById(R.id.fragment_log_recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 0);

        activity.findViewById(R.id.fragment_log_clearButton).performClick();
        // Right after clearing, this one warning is the only row the adapter counts, even before a
        // refresh.
        Timber.w("written since");
        assertEquals(1, list.getAdapter().getItemCount());
        activity.findViewById(R.id.fragment_log_refreshButton).performClick();

        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // After the refresh the list holds two rows and the warning is the second, so index 1 is
        // the row checked below.
        assertEquals(2, adapter.getItemCount());
        LogEntry entry = LogDatabase.getLogEntries().get(1);
        assertEquals(Log.WARN, entry.getLevel());
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals(new SimpleDateFormat("dd.MM HH:mm:ss").format(new Date(entry.getTimestamp())),
                ((TextView) row.itemView.findViewById(R.id.view_log_entry_timestamp)).getText().toString());
        // Timber tags each entry with the simple name of the calling class, which here is the test
        // class itself.
        assertEquals("HostActivityTest", ((TextView) row.itemView.findViewById(R.id.view_log_entry_tag)).getText().toString());
        assertEquals("written since", ((TextView) row.itemView.findViewById(R.id.view_log_entry_message)).getText().toString());
    }

    @Test
    public void fabricPageStoresFlagsRestartsKitsAndTracks() {
        // Answers is turned off and the kits are set up again, so the Fabric page opens with
        // Answers stopped.
        Preference.ANSWERS_ENABLED.setFalse(app);
        ((ApplicationBase) app).initSupportKits();
        assertNull(Answers.getInstance());
        HostActivity activity = showPage(Robolectric.buildActivity(HostActivity.class).setup().get(), 1);
        CheckBox answers = activity.findViewById(R.id.fragment_fabric_answersCheckbox);
        CheckBox crashlytics = activity.findViewById(R.id.fragment_fabric_crashlyticsCheckbox);
        assertFalse(answers.isChecked());
        assertTrue(crashlytics.isChecked());

        // Checking the box both stores the flag and starts the Answers kit at once.
        answers.performClick();
        assertTrue(Preference.ANSWERS_ENABLED.getBool(app));
        assertNotNull(Answers.getInstance());

        activity.findViewById(R.id.fragment_fabric_handledException).performClick();
        assertEquals("Handled test exception", ShadowLog.getLogsForTag(Crashlytics.TAG).get(0).throwable.getMessage());
        activity.findViewById(R.id.fragment_fabric_clickEventButton).performClick();
        // The custom event is logged with the app's package name.
        assertTrue(messages(Answers.TAG).contains("logCustom " + app.getPackageName()));
        // The unhandled-exception button lets its RuntimeException escape from the click.
        assertThrows(RuntimeException.class, () -> activity.findViewById(R.id.fragment_fabric_unhandledException).performClick());

        crashlytics.performClick();
        assertFalse(Preference.CRASHLYTICS_ENABLED.getBool(app));
    }

    @Test
    public void grantedPermissionsRunTheGrantedHookAtOnce() {
        // Granting before setup means no request is made and the granted hook runs once while the
        // activity starts.
        shadowOf(app).grantPermissions(LOCATION);
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertEquals(singletonList("granted"), activity.calls);
        // Each hook also sends one Answers custom event named after the hook.
        assertEquals(singletonList("logCustom onPermissionsGranted"), messages(Answers.TAG));
    }

    @Test
    public void missingPermissionsAreRequestedAndEachResultLeadsToOneHook() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // With location missing, setup asks for both permissions under the library's location
        // request code and runs no hook yet.
        assertEquals(PermissionUtils.PERMISSIONS_REQUEST_LOCATION, request.requestCode);
        assertTrue(activity.calls.isEmpty());

        // 42 is the code that allGranted accepts, as the next test shows. One denied result leads
        // to the denied hook, and a later all-granted result leads to the granted hook.
        activity.onRequestPermissionsResult(42, LOCATION, new int[] {PERMISSION_GRANTED, PERMISSION_DENIED});
        activity.onRequestPermissionsResult(42, LOCATION, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(asList("denied", "granted"), activity.calls);
        assertEquals(asList("logCustom onPermissionsDenied", "logCustom onPermissionsGranted"), messages(Answers.TAG));
    }

    @Test
    public void allGrantedNeedsBothResultsUnderItsOwnRequestCode() {
        int[] both = {PERMISSION_GRANTED, PERMISSION_GRANTED};
        assertTrue(PermissionUtils.allGranted(42, LOCATION, both));
        // Results count only under the location request code; with code 7 they are ignored.
        assertFalse(PermissionUtils.allGranted(7, LOCATION, both));
        // Fewer results than permissions, such as one result for two permissions or none at all,
        // are never read as granted.
        assertFalse(PermissionUtils.allGranted(42, LOCATION, new int[] {PERMISSION_GRANTED}));
        assertFalse(PermissionUtils.allGranted(42, LOCATION, new int[0]));
    }

    @Test
    public void introPageShowsAppDataStatusAndButtons() {
        final HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertEquals("Host", text(activity, R.id.fragment_intro_appNameTextView));
        assertEquals("7", text(activity, R.id.fragment_intro_versionCodeTextView));
        assertEquals("info", text(activity, R.id.fragment_intro_otherInfoTextView));
        // Neither permission has been granted yet, so both show FAIL.
        assertEquals("FINE = FAIL COARSE = FAIL ", text(activity, R.id.fragment_intro_locationPermissions));

        // A button added after the page is shown goes after the "Before" button, so child 0 and
        // child 1 run in the order they were added.
        activity.introFragment.addButton("After", () -> activity.calls.add("After"));
        LinearLayout buttons = activity.findViewById(R.id.fragment_intro_buttonContainer);
        buttons.getChildAt(0).performClick();
        buttons.getChildAt(1).performClick();
        assertEquals(asList("Before", "After"), activity.calls);

        ShadowActivity.PermissionsRequest startRequest = shadowOf(activity).getLastRequestedPermission();
        // While permissions are missing, the button sends a new request rather than reusing the
        // one from startup.
        activity.findViewById(R.id.fragment_intro_requestPermissionsButton).performClick();
        assertNotSame(startRequest, shadowOf(activity).getLastRequestedPermission());
        shadowOf(app).grantPermissions(LOCATION);
        // Once both are granted, pressing the button again refreshes the status to OK.
        activity.findViewById(R.id.fragment_intro_requestPermissionsButton).performClick();
        assertEquals(STATUS_OK, text(activity, R.id.fragment_intro_locationPermissions));
    }

    @Test
    public void permissionEventRefreshesTheIntroPageWhileStarted() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        shadowOf(app).grantPermissions(LOCATION);
        // While the page is started, the event makes it read the permissions again.
        EventBus.raise(new LocationPermissionsChangedEvent(true));
        assertEquals(STATUS_OK, text(controller.get(), R.id.fragment_intro_locationPermissions));

        controller.pause().stop();
        shadowOf(app).denyPermissions(LOCATION);
        EventBus.raise(new LocationPermissionsChangedEvent(false));
        // After stop the page no longer gets the event, so it still shows OK even though both
        // permissions are now denied.
        assertEquals(STATUS_OK, text(controller.get(), R.id.fragment_intro_locationPermissions));
    }
}
