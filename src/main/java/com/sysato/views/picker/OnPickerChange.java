/*
 * Callback that receives the picker entry selected after a value change.
 */
package com.sysato.views.picker;

public interface OnPickerChange <T extends PickerEntry> {
    void onValueSelected(T value);
}
