/*
 * Shows the counters of one DebugCounterData: a heading label, then one row per enum value with
 * its name, its stored count and a reset icon. The child views are looked up in onFinishInflate,
 * so the view must be inflated from a layout that holds the debug_counter_view ids. setData must
 * then follow before any refresh. refreshNow rebuilds every row from the preferences; it runs on
 * setData, on a click of the refresh icon and after each reset.
 */
package com.sysato.misc.counting;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysato.android.support.R;

/**
 * Diese View zeigt die Zählerstände pro Enum-Wert an.<br><br>
 * Die Werte werden in den Preferences persistiert. Ein einzelner Wert kann auf 0 gesetzt werden.
 */
public class DebugCounterView extends LinearLayout {

    private DebugCounterData data;
    private TextView labelTextView;
    private LinearLayout contentContainer;
    private View refreshIconView;


    public DebugCounterView(Context context) {
        super(context);
    }

    public DebugCounterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DebugCounterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @DrawableRes
    private int CLEAR_ICON_ID = R.drawable.ic_delete_black_24dp;

    /**
     * Only inflation calls this, so a view built in code keeps null children.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        labelTextView = findViewById(R.id.debug_counter_view_labelView);
        refreshIconView = findViewById(R.id.debug_counter_view_refreshImageView);
        contentContainer = findViewById(R.id.debug_counter_view_contentContainer);

        // Re-reads all counters, for example after inc was called elsewhere. refreshNow reads
        // data, so setData must run before the icon is used.
        refreshIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshNow();
            }
        });

        // Stacks the heading and the content container from the layout vertically.
        this.setOrientation(LinearLayout.VERTICAL);


    }

    /**
     * Setzt die Daten für diesen View.
     */
    public void setData(DebugCounterData data) {

        this.data = data;

        // Setzt den Label für den View, die ID-Werte folgen darunter.
        labelTextView.setText(data.getLabel());

        // Erstmaliges Refresh
        refreshNow();
    }

    private void refreshNow() {

        // Old rows are dropped first; otherwise each refresh would append a second set.
        contentContainer.removeAllViews();

        // getEntries builds fresh entries, and each one reads its count from the preferences at
        // this moment.
        for (final DebugCounterData.CounterEntry entry : data.getEntries()) {

            // Label
            TextView label = new TextView(getContext());
            label.setText(entry.getLabel());

            // Value
            TextView value = new TextView(getContext());
            value.setText(entry.getValue());

            // Clear für einzelne Werte
            ImageView resetImage = new ImageView(getContext());
            resetImage.setImageResource(CLEAR_ICON_ID);
            resetImage.setBackgroundColor(getResources().getColor(R.color.light_yellow));
            resetImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reset writes 0, and the full rebuild then shows it; the row is not
                    // updated in place.
                    entry.reset();
                    refreshNow();
                }
            });

            // Horizontaler Container
            LinearLayout horizontalContainer = new LinearLayout(getContext());

            // These sizes are raw pixels: a 20 px gap above each row.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 20, 0, 0);

            horizontalContainer.setLayoutParams(layoutParams);
            horizontalContainer.setOrientation(LinearLayout.HORIZONTAL);

            // Fixed widths of 350 and 100 px keep the label and value columns aligned across rows.
            label.setLayoutParams(new LayoutParams(350, LayoutParams.WRAP_CONTENT));
            value.setLayoutParams(new LayoutParams(100, LayoutParams.WRAP_CONTENT));
            LayoutParams layoutParamsResetImage = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            resetImage.setLayoutParams(layoutParamsResetImage);
            resetImage.setPadding(8, 8, 8, 8);

            // Nebeneinander stellen: Label, Wert, Button
            horizontalContainer.addView(label);
            horizontalContainer.addView(value);
            horizontalContainer.addView(resetImage);

            // In Content reinstellen
            contentContainer.addView(horizontalContainer);


        }

    }
}
