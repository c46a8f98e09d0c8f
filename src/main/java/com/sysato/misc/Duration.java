package com.sysato.misc;

import com.sysato.views.picker.PickerEntry;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Duration implements PickerEntry {

    private final static DateFormat TIME_FORMAT  = new SimpleDateFormat("HH:mm", Locale.US);

    static {
        // A duration, not a time of day: formatted in UTC, it shows the same in every zone.
        TIME_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private long durationValue;
    private int key;

    /**
     * The index is the picker key; DurationFactory numbers entries from 0.
     */
    public Duration (long value, int index) {
        this.durationValue = value;
        this.key = index;
    }

    @Override
    public String getUiValue() {
        // Formats the millisecond value through Date as an HH:mm string.
        return TIME_FORMAT.format(new Date(durationValue));
    }

    @Override
    public int getKey() {
        return key;
    }

    public long getDurationMs() {
        return durationValue;
    }

}
