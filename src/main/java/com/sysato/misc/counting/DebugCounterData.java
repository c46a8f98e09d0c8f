/*
 * Keeps persistent counters, one per enum constant, in the default SharedPreferences. The static
 * inc can be called from anywhere that has a Context. An instance wraps an enum array for
 * DebugCounterView and hands out CounterEntry objects that read or reset the stored value anew on
 * each call. Both paths build the key with createKey, so they see the same numbers.
 */
package com.sysato.misc.counting;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * Diese Klasse enthält das Datenmaterial für den DebugCounterView. Diese beinhalten die ganzen Labels
 * im View.
 *
 */
public class DebugCounterData {

    private final Enum[] values;
    private final String label;
    private final SharedPreferences sharedPreferences;

    /**
     * Erzeugt ein Model für den View DebugCounterView.
     *
     * @param values Werte, die angezeigt werden sollen.
     * @param context Context, damit SharedPreferences initialisiert werden kann.
     */
    public DebugCounterData(Enum[] values, Context context) {
        // The label is the simple class name of the first value; an empty array throws here.
        this.label = values[0].getClass().getSimpleName();
        this.values = values;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }


    public static void inc(Enum whichEnum, Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key counts as 0, so the first inc stores 1. apply updates the in-memory
        // preferences at once and writes to disk later.
        final long valueNew = sharedPreferences.getLong(createKey(whichEnum), 0) + 1;
        sharedPreferences.edit().putLong(createKey(whichEnum), valueNew).apply();
    }


    public String getLabel() {
        return label;
    }

    public ArrayList<CounterEntry> getEntries() {
        ArrayList<CounterEntry> list = new ArrayList<>();
        for (Enum entry : values) {
            list.add(toEntry(entry));
        }
        return list;
    }



    private CounterEntry toEntry(final Enum entry) {
        return new CounterEntry() {
            @Override
            public String getLabel() {
                return entry.name();
            }

            @Override
            public String getValue() {
                // Read on each call and not cached, so a refresh shows counts incremented after
                // getEntries ran.
                return DebugCounterData.this.getValue(entry);
            }

            @Override
            public void reset() {
                DebugCounterData.this.reset(entry);
            }

        };
    }

    private String getValue(Enum entry) {
        final long value = sharedPreferences.getLong(createKey(entry), 0);
        return String.valueOf(value);
    }

    private void reset(Enum entry) {
        sharedPreferences.edit().putLong(createKey(entry), 0).apply();
    }

    private static String createKey(Enum e) {
        // Class.toString adds a "class " prefix: constant BAR of enum p.Foo gives the key "class
        // p.Foo.BAR".
        return e.getClass() + "." + e.name();
    }



    public interface CounterEntry {
        String getLabel();
        String getValue();
        void reset();
    }

}
