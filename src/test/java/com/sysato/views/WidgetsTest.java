/*
 * Exercises the debug counter view, the number picker fed by a DurationFactory, Duration labels
 * and the duration picker dialog under Robolectric. Every test runs with the default zone moved
 * off UTC, so duration labels must not depend on it.
 */
package com.sysato.views;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysato.android.support.R;
import com.sysato.misc.Duration;
import com.sysato.misc.DurationFactory;
import com.sysato.misc.counting.DebugCounterData;
import com.sysato.misc.counting.DebugCounterView;
import com.sysato.views.picker.CustomNumberPicker;
import com.sysato.views.picker.PickerDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private static final long MINUTE = 60_000L;

    /**
     * The rows follow values() order: APPLE is row 0 and PEAR is row 1.
     */
    private enum Fruit { APPLE, PEAR }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runOutsideUtc() {
        // Berlin is an hour or two ahead of UTC, so a label formatted as a time of day in the
        // default zone would read "01:05" instead of "00:05".
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
    }

    /**
     * Each row holds the name at child 0, the count at child 1 and the reset control at child 2.
     */
    private static String count(DebugCounterView view, int row) {
        ViewGroup rows = view.findViewById(R.id.debug_counter_view_contentContainer);
        return ((TextView) ((ViewGroup) rows.getChildAt(row)).getChildAt(1)).getText().toString();
    }

    @Test
    public void debugCounterViewShowsResetsAndRereadsCounts() {
        // The counts are stored before the view exists, so the view must read them from
        // DebugCounterData.
        DebugCounterData.inc(Fruit.PEAR, app);
        DebugCounterData.inc(Fruit.PEAR, app);
        DebugCounterView view = (DebugCounterView) LayoutInflater.from(app).inflate(R.layout.view_debug_counter, null);
        view.setData(new DebugCounterData(Fruit.values(), app));
        assertEquals("Fruit", ((TextView) view.findViewById(R.id.debug_counter_view_labelView)).getText().toString());
        ViewGroup pearRow = (ViewGroup) ((ViewGroup) view.findViewById(R.id.debug_counter_view_contentContainer)).getChildAt(1);
        assertEquals("PEAR", ((TextView) pearRow.getChildAt(0)).getText().toString());
        assertEquals("2", count(view, 1));

        pearRow.getChildAt(2).performClick();
        assertEquals("0", count(view, 1));
        // A count raised after setData stays hidden until the refresh control is clicked.
        DebugCounterData.inc(Fruit.APPLE, app);
        assertEquals("0", count(view, 0));
        view.findViewById(R.id.debug_counter_view_refreshImageView).performClick();
        assertEquals("1", count(view, 0));
    }

    @Test
    public void numberPickerStartsOnTheCurrentDurationAndHandsOverTheChosenOne() {
        CustomNumberPicker<Duration> picker = new CustomNumberPicker<>(app);
        // With these arguments the picker starts on the 10-minute label and its last label is 30
        // minutes.
        picker.setData(new DurationFactory(10 * MINUTE, 5 * MINUTE, 30 * MINUTE, true));
        // Displayed labels are indexed from the minimum value, so value minus minimum gives the
        // label's position.
        assertEquals("00:10", picker.getDisplayedValues()[picker.getValue() - picker.getMinValue()]);

        List<Duration> chosen = new ArrayList<>();
        picker.setOnChangeListener(chosen::add);
        int last = picker.getMaxValue();
        // What NumberPicker calls when the user scrolls to the last label.
        picker.onValueChange(picker, picker.getValue(), last);
        assertEquals("00:30", picker.getDisplayedValues()[last - picker.getMinValue()]);
        // 30 × 60,000 = 1,800,000 ms, matching the "00:30" label.
        assertEquals(30 * MINUTE, chosen.get(0).getDurationMs());
    }

    @Test
    public void durationLabelIsTheSameInEveryZone() {
        assertEquals("00:05", new Duration(5 * MINUTE, 0).getUiValue());
    }

    @Test
    public void durationDialogStartsAtTheInitialDurationAndHandsOverTheSetOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the lambda write the result; -1 shows the listener never ran.
        final long[] set = {-1};
        // 90,000 ms shows as "0:01:30". On OK its digits "00130" give 130, read as (0 × 60 + 1) ×
        // 60 + 30 = 90 seconds, so the same 90,000 comes back.
        new PickerDialogFragment().init(90_000L, (view, duration) -> set[0] = duration)
                .show(activity.getSupportFragmentManager(), "picker");
        // Idling runs the pending fragment transaction so the dialog is created and shown.
        shadowOf(getMainLooper()).idle();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The alert dialog dispatches button clicks through a posted message, so the listener runs
        // only once the looper is idled.
        shadowOf(getMainLooper()).idle();
        assertEquals(90_000L, set[0]);
    }
}
