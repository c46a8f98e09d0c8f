package com.sysato.views.picker;

import mobi.upod.timedurationpicker.TimeDurationPicker;
import mobi.upod.timedurationpicker.TimeDurationPickerDialog;
import mobi.upod.timedurationpicker.TimeDurationPickerDialogFragment;

/**
 * Time duration picker dialog that forwards the chosen duration to a listener.
 */
public class PickerDialogFragment extends TimeDurationPickerDialogFragment {

    private long initialValue;
    private TimeDurationPickerDialog.OnDurationSetListener listener;

    /**
     * Initializes the dialog.
     *
     * @param initial the initial duration.
     * @param durationSetListener listens to the changed durations.
     * @return the instance of this fragment.
     */
    public PickerDialogFragment init(long initial, TimeDurationPickerDialog.OnDurationSetListener durationSetListener) {
        // Returns this so that init can be chained onto construction.
        initialValue = initial;
        listener = durationSetListener;
        return this;
    }

    /**
     * This is 0 when init was never called.
     */
    @Override
    public long getInitialDuration() {
        return initialValue;
    }

    @Override
    public void onDurationSet(TimeDurationPicker view, long duration) {
        // With no listener, the chosen duration is discarded.
        if (listener != null) {
            listener.onDurationSet(view, duration);
        }
    }
}
