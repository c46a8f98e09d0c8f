/*
 * Keeps the map settings in one private SharedPreferences file behind a single lazily created
 * instance: a saved style URL, a draft style URL and two switches. Writes use apply, so they
 * return at once and reach disk later.
 */
package com.sysato.androidtest.mapbox;

import android.content.Context;
import android.content.SharedPreferences;

class PrefUtils {

	private SharedPreferences sharedPreferences;
	private static PrefUtils instance;
	private static String KEY_TEMP_STYLE = "temp_style";
	private static String KEY_STYLE = "style";
	private static String KEY_HIDE_ALL = "hide_all";
	private static String KEY_USE_TRANSITION = "use_transition";
	private static String KEY_TRANSITION_DELAY = "delay";
	private static String KEY_TRANSITION_DURATION = "duration";

	/**
	 * Later calls return the same instance and ignore their Context.
	 */
	public static PrefUtils getInstance(Context context) {
		if (instance == null) {
			instance = new PrefUtils(context);
		}
		return instance;
	}

	private PrefUtils(Context context) {
		this.sharedPreferences =
				context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
	}

	String getTempStyle() {
		// With no draft stored this returns the saved style, and with neither stored, the built-in
		// default URL.
		return sharedPreferences.getString(KEY_TEMP_STYLE, getStyle());
	}

	void setTempStyle(String styleUrl) {
		sharedPreferences.edit().putString(KEY_TEMP_STYLE, styleUrl).apply();
	}

	String getStyle() {
		return sharedPreferences
				.getString(KEY_STYLE, "http://tiles.example/radar.json");
	}

	void setStyle(String styleUrl) {
		sharedPreferences.edit().putString(KEY_STYLE, styleUrl).apply();
	}

	boolean hideAll() {
		// Both switches are on until they are first set.
		return sharedPreferences.getBoolean(KEY_HIDE_ALL, true);
	}

	void setHideAll(boolean shouldHideAll) {
		sharedPreferences.edit().putBoolean(KEY_HIDE_ALL, shouldHideAll)
				.apply();
	}

	boolean useTransition() {
		return sharedPreferences.getBoolean(KEY_USE_TRANSITION, true);
	}

	void setUseTransition(boolean useTransition) {
		sharedPreferences.edit().putBoolean(KEY_USE_TRANSITION, useTransition)
				.apply();
	}
}
