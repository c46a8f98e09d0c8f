package com.sysato.misc;

import com.sysato.views.picker.PickerEntryFactory;

import java.util.ArrayList;

public class DurationFactory implements PickerEntryFactory<Duration> {


    Duration[] entries;
    int indexSelected = -1;

    /*
        zeroAllowed: der Wert 0 wird als erster Eintrag aufgenommen.
     */
    public DurationFactory(long currentVal, long stepMs, long maxMs, boolean zeroAllowed) {
        // If currentVal is above the last step, e.g. step 5000, max 12000, value 12000, the last
        // entry is selected.
        if (currentVal > maxMs) {
            currentVal = maxMs;
        }
        ArrayList<Duration> entries = new ArrayList<>();
        long currentMs;
        int index = 0;
        if (zeroAllowed) {
            currentMs = 0;
        } else {
            currentMs = stepMs;
        }
        // stepMs must be positive or this never ends.
        while (currentMs <= maxMs) {
            // Keys and the selected index are both 0-based entry indexes.
            if (currentMs >= currentVal && indexSelected == -1) {
                indexSelected = index;
            }
            entries.add(new Duration(currentMs, index));
            index++;
            currentMs += stepMs;
        }
        if (indexSelected == -1) {
            indexSelected = entries.size() - 1;
        }
        this.entries = entries.toArray(new Duration[entries.size()]);
    }

    @Override
    public Duration[] getEntries() {
        return entries;
    }

    @Override
    public int getSelectedIndex() {
        return indexSelected;
    }

}
