// Stand-in for the time-duration picker library, which no registry here serves: a text field for
// hours, minutes and seconds in a dialog.
package mobi.upod.timedurationpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class TimeDurationPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDurationSetListener {
        void onDurationSet(TimeDurationPicker view, long duration);
    }

    private final TimeDurationPicker picker;
    private final OnDurationSetListener listener;

    /**
     * The picker starts at the given duration; OK hands the picker's duration to the listener.
     */
    public TimeDurationPickerDialog(Context context, OnDurationSetListener listener, long duration) {
        super(context);
        this.listener = listener;
        picker = new TimeDurationPicker(context);
        picker.setDuration(duration);
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onDurationSet(picker, picker.getDuration());
    }
}
