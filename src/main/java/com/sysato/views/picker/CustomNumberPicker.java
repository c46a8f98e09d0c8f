/*
 * Shows entry labels in a number picker and reports the chosen entry to a typed listener. setData
 * fills the labels and sets the range from the first and last entry keys. setOnChangeListener
 * registers the picker as its own listener, so each value change reaches onValueChange.
 */
package com.sysato.views.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class CustomNumberPicker<T extends PickerEntry> extends NumberPicker implements NumberPicker.OnValueChangeListener {

    private T[] entries;
    private String[] labels;
    private OnPickerChange<T> changeListener;


    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Entries must be non-empty: an empty array throws when entries[0] is read.
     */
    public void setData(PickerEntryFactory<T> entryFactory) {
        entries = entryFactory.getEntries();

        int i = 0;
        labels = new String[entries.length];
        for (T item: entries) {
            labels[i++] = item.getUiValue();
        }
        setDisplayedValues(labels);

        setMinValue(entries[0].getKey());
        setMaxValue(entries[entries.length - 1].getKey());
        // Set after the range, which would otherwise clamp it to the first entry.
        setValue(entryFactory.getSelectedIndex());

        // Keep the inner text field from taking focus.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

    }

    public void setOnChangeListener(OnPickerChange<T> listener) {
        changeListener = listener;
        setOnValueChangedListener(this);
    }


    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The new value indexes the entries array directly; values at or past its length are
        // dropped, as are changes made with no listener.
        if (entries.length > newVal && changeListener != null) {
            changeListener.onValueSelected(entries[newVal]);
        }
    }
}
