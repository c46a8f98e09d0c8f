// Stand-in for the time-duration picker library, which no registry here serves: a text field for
// hours, minutes and seconds in a dialog.
package mobi.upod.timedurationpicker;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import java.util.Locale;

/**
 * Shows a duration as "h:mm:ss"; the digits typed are read as hours, two of minutes and two of
 * seconds, so "130" is one minute and thirty seconds.
 */
public class TimeDurationPicker extends EditText {

    public TimeDurationPicker(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_TIME);
    }

    public void setDuration(long millis) {
        long seconds = millis / 1000;
        setText(String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    /**
     * In milliseconds.
     */
    public long getDuration() {
        String digits = getText().toString().replaceAll("\\D", "");
        long value = digits.isEmpty() ? 0 : Long.parseLong(digits);
        return ((value / 10000 * 60 + value / 100 % 100) * 60 + value % 100) * 1000;
    }
}
