/*
 * Supplies log entries to a RecyclerView, with one LogEntryView per row. The list is loaded from
 * LogDatabase once, in the constructor, and is never reloaded. Showing newer entries therefore
 * needs a new adapter.
 */
package com.sysato.log;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sysato.android.support.R;

import java.util.List;

public class LogAdapter extends RecyclerView.Adapter<LogAdapter.ViewHolder> {

    private List<LogEntry> logEntries;

    /**
     * This throws a RuntimeException through LogDatabase's init check if LogDatabase.init() has
     * not run yet.
     */
    public LogAdapter() {
        this.logEntries = LogDatabase.getLogEntries();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // The cast works only if the root element of view_log_entry is a LogEntryView.
        LogEntryView itemLayoutView = (LogEntryView) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_log_entry, null);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.logEntryView.bind(logEntries.get(position));
    }

    @Override
    public int getItemCount() {
        return logEntries.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final LogEntryView logEntryView;

        ViewHolder(final LogEntryView itemView) {
            super(itemView);
            logEntryView = itemView;
        }
    }
}
