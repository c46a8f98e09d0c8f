/*
 * Each constant is a boolean flag in the app's default SharedPreferences, keyed by its name(), for
 * example "ANSWERS_ENABLED". A flag that was never set reads as false, and isSet() tells an unset
 * flag apart from a stored false. Writes use commit(), which is synchronous and returns whether
 * the write succeeded.
 */
package com.sysato.fabric;

import android.content.Context;
import android.preference.PreferenceManager;

public enum Preference {
    ANSWERS_ENABLED,
    CRASHLYTICS_ENABLED;


    public boolean getBool(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(name(), false);
    }

    public boolean setTrue(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(name(), true).commit();

    }

    public boolean setFalse(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(name(), false).commit();
    }

    public boolean isSet(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(name());
    }
}
