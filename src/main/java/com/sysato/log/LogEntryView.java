/*
 * A row view that shows one log entry's timestamp, tag and message. The three text views are
 * looked up once in onFinishInflate(), so bind() works only on a view inflated from XML that has
 * those child ids. bind() then fills the text views from a LogEntry.
 */
package com.sysato.log;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysato.android.support.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogEntryView extends LinearLayout {

    /**
     * The pattern shows day and month with no year. For example, 14:05:09 on 3 March prints as
     * 03.03 14:05:09.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM HH:mm:ss", Locale.GERMAN);

    private TextView logTimestampTextView;
    private TextView logTagTextView;
    private TextView logMessageTextView;



    public LogEntryView(final Context context) {
        super(context);
    }

    public LogEntryView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public LogEntryView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Lookups happen here because the child views exist only after inflation finishes. The
        // constructors run before the children are added.
        logTimestampTextView = findViewById(R.id.view_log_entry_timestamp);
        logTagTextView = findViewById(R.id.view_log_entry_tag);
        logMessageTextView = findViewById(R.id.view_log_entry_message);
    }

    public void bind(final LogEntry entry) {
        // The timestamp is treated as epoch milliseconds, which is what java.util.Date expects.
        logTimestampTextView.setText(DATE_FORMAT.format(new Date(entry.getTimestamp())));
        logTagTextView.setText(entry.getTag());
        logMessageTextView.setText(entry.getMessage());
    }
}
