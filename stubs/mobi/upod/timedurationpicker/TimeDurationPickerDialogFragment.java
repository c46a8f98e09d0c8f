// Stand-in for the time-duration picker library, which no registry here serves: a text field for
// hours, minutes and seconds in a dialog.
package mobi.upod.timedurationpicker;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public abstract class TimeDurationPickerDialogFragment extends DialogFragment
        implements TimeDurationPickerDialog.OnDurationSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TimeDurationPickerDialog(getActivity(), this, getInitialDuration());
    }

    /**
     * In milliseconds.
     */
    public long getInitialDuration() {
        return 0;
    }
}
