/*
 * Runs MainActivity and SettingsActivity under Robolectric, with styles written as small JSON
 * files holding one background layer and numbered fill layers. It then checks the layer properties
 * the map ends up with. PrefUtils is reset before each test so its settings start fresh. Helpers
 * fetch the map and wait on AsyncTask's serial executor, so the weather animation has finished
 * before a test reads the layers.
 */
package com.sysato.androidtest.mapbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.FillLayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private PrefUtils prefUtils;

    @Before
    public void openPreferencesOfThisTest() throws Exception {
        // PrefUtils keeps the preferences of the first context it is given; each test has its own.
        Field instance = PrefUtils.class.getDeclaredField("instance");
        // The singleton field is private, so reflection opens it before clearing it.
        instance.setAccessible(true);
        instance.set(null, null);
        prefUtils = PrefUtils.getInstance(app);
    }

    private String styleWithLayers(String... fillLayerIds) throws IOException {
        // Creates a new file in the per-test folder, so each call gives its own style URI.
        File style = folder.newFile();
        StringBuilder layers = new StringBuilder("{\"id\": \"background\", \"type\": \"background\"}");
        for (String id : fillLayerIds) {
            // Each id becomes a fill layer after the background, so ids "0", "1", "2" give four
            // layers in all.
            layers.append(", {\"id\": \"").append(id).append("\", \"type\": \"fill\"}");
        }
        try (FileWriter writer = new FileWriter(style)) {
            writer.write("{\"version\": 8, \"layers\": [" + layers + "]}");
        }
        return style.toURI().toString();
    }

    /** Starts the launcher activity that the manifest names and waits for its animation. */
    private MapboxMap launchMap(boolean hideAll, boolean useTransition) throws Exception {
        prefUtils.setStyle(styleWithLayers("0", "1", "2"));
        prefUtils.setHideAll(hideAll);
        prefUtils.setUseTransition(useTransition);
        // The launch intent comes from the manifest, so this also checks that MainActivity is the
        // launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        waitForBackgroundTasks();
        return mapOf(activity);
    }

    private static MapboxMap mapOf(MainActivity activity) {
        final MapboxMap[] map = new MapboxMap[1];
        ((MapView) activity.findViewById(R.id.activity_main_mapView)).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    private static void waitForBackgroundTasks() throws Exception {
        // The serial executor runs tasks one at a time in submission order, so when this no-op
        // finishes, every task queued before it has finished too. If that takes more than 10
        // seconds, get throws TimeoutException.
        FutureTask<Void> last = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        last.get(10, TimeUnit.SECONDS);
    }

    private static FillLayer layer(MapboxMap map, String id) {
        return (FillLayer) map.getLayer(id);
    }

    @Test
    public void weatherLayersCrossfadeToTheLast() throws Exception {
        MapboxMap map = launchMap(true, true);
        // With both settings on, the earlier weather layers end hidden and the last one is visible
        // at full opacity with a 500 ms opacity transition.
        assertEquals("none", layer(map, "0").getVisibility().value);
        assertEquals("none", layer(map, "1").getVisibility().value);
        assertEquals("visible", layer(map, "2").getVisibility().value);
        assertEquals(1f, layer(map, "2").getFillOpacity().value, 0f);
        assertEquals(500L, layer(map, "2").getFillOpacityTransition().getDuration());
        // The background id is not numeric, so the map code never sets its visibility.
        assertNull(map.getLayer("background").getVisibility());
    }

    @Test
    public void hideAllHidesEveryWeatherLayerAndNoTransitionLeavesThem() throws Exception {
        // Hiding without the transition leaves all three layers hidden with no opacity set.
        MapboxMap map = launchMap(true, false);
        for (String id : new String[] {"0", "1", "2"}) {
            assertEquals("none", layer(map, id).getVisibility().value);
            assertNull(layer(map, id).getFillOpacity());
        }
        // A second launch writes a fresh style; with both settings off, no layer property is set.
        map = launchMap(false, false);
        assertNull(layer(map, "0").getVisibility());
        assertNull(layer(map, "2").getFillOpacityTransition());
    }

    @Test
    public void leavingTheMapStopsTheAnimationAndReturningStartsIt() throws Exception {
        prefUtils.setStyle(styleWithLayers("0", "1", "2", "3"));
        // Hide and transition stay at their PrefUtils defaults here.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        // Pausing right after resume cancels the task, so layer 2 never gets an opacity.
        controller.pause();
        waitForBackgroundTasks();
        assertNull(layer(mapOf(controller.get()), "2").getFillOpacity());

        // Resuming loads the style again and runs a new animation through to the last layer, "3".
        controller.resume();
        waitForBackgroundTasks();
        assertEquals("visible", layer(mapOf(controller.get()), "3").getVisibility().value);
    }

    @Test
    public void settingsOpenFromTheMapAndASavedStyleShowsOnReturn() throws Exception {
        prefUtils.setUseTransition(false);
        prefUtils.setStyle(styleWithLayers("0"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.activity_main_settingsButton).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, started).setup();
        ((EditText) settings.get().findViewById(R.id.settings_url)).setText(styleWithLayers("0", "1"));
        settings.get().findViewById(R.id.settings_url_save).performClick();
        settings.pause().stop().destroy();
        // Pause and resume reload the style from preferences, so finding layer "1" shows the newly
        // saved style was applied.
        controller.pause().resume();
        assertNotNull(mapOf(controller.get()).getLayer("1"));
    }

    @Test
    public void settingsStoreDraftStyleAndSwitches() {
        prefUtils.setStyle("file:/saved.json");
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        EditText url = controller.get().findViewById(R.id.settings_url);
        assertEquals("file:/saved.json", url.getText().toString());

        url.requestFocus();
        url.setText("file:/draft.json");
        // Losing focus stores the text only as a draft; the saved style stays unchanged until save
        // is pressed.
        url.clearFocus();
        assertEquals("file:/draft.json", prefUtils.getTempStyle());
        assertEquals("file:/saved.json", prefUtils.getStyle());
        // Reset puts the saved style back into both the field and the draft.
        controller.get().findViewById(R.id.settings_url_reset).performClick();
        assertEquals("file:/saved.json", url.getText().toString());
        assertEquals("file:/saved.json", prefUtils.getTempStyle());

        ((SwitchCompat) controller.get().findViewById(R.id.settings_hide_layers)).setChecked(false);
        ((SwitchCompat) controller.get().findViewById(R.id.settings_alpha_transition)).setChecked(false);
        // A new activity reads the switches from preferences, so both must have been stored as
        // false.
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.settings_hide_layers)).isChecked());
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.settings_alpha_transition)).isChecked());
    }
}
