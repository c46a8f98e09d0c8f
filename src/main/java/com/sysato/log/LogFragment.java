/*
 * Displays the stored log entries in a vertical list, with buttons to clear and reload them.
 * onCreateView throws unless LogDatabase.init() has run. LogAdapter reads its list only when it is
 * constructed, so a refresh installs a new adapter instead of notifying the old one.
 */
package com.sysato.log;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sysato.android.support.R;

public class LogFragment extends Fragment {


    private RecyclerView logLayout;
    private Button clearButton;
    private Button refreshButton;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_log, container, false);

        // This check runs after inflation but before any adapter is built, because the LogAdapter
        // constructor reads the database.
        if (!LogDatabase.isDbLoggingEnabled())
            throw new RuntimeException("To use this fragment you have to enable DB logging");

        logLayout = fragmentView.findViewById(R.id.fragment_log_recyclerView);

        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        logLayout.setLayoutManager(llm);


        logLayout.setAdapter(new LogAdapter());


        clearButton = fragmentView.findViewById(R.id.fragment_log_clearButton);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Rows are deleted first and the adapter is rebuilt afterwards, so the list shows
                // as empty.
                LogDatabase.clearAllLogEntries();
                refresh();
            }
        });


        refreshButton = fragmentView.findViewById(R.id.fragment_log_refreshButton);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
               refresh();
            }
        });

        return fragmentView;
    }

    /**
     * Each new LogAdapter reloads all entries from the database.
     */
    private void refresh(){
        logLayout.setAdapter(new LogAdapter());
    }


}
