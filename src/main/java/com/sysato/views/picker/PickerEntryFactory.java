/*
 * Supplies picker entries in order and the index to select initially.
 */
package com.sysato.views.picker;

public interface PickerEntryFactory<T extends PickerEntry> {
    T[] getEntries();
    int getSelectedIndex();
}
