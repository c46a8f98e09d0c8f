/*
 * Item shown in a picker: an integer key and a display label.
 */
package com.sysato.views.picker;

public interface PickerEntry {
    int getKey();
    String getUiValue();
}
