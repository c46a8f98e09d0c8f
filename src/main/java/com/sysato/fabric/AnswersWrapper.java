/*
 * Sends custom analytics events to Answers, but only while the ANSWERS_ENABLED preference is true;
 * otherwise each call returns without doing anything. Failures while reading package info or
 * logging the event are caught and passed to ExceptionTracking, so callers never see an exception.
 */
package com.sysato.fabric;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

public class AnswersWrapper {

    public static void notifyUpdate(final Context context) {
        if (!Preference.ANSWERS_ENABLED.getBool(context))
            return;

        // The value stays "ERROR" if the package info lookup fails, so an update event is still
        // sent, named UPDATE_ERROR.
        String versionName = "ERROR";
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            // For example, versionName 1.2 and versionCode 12 give the event name UPDATE_1.2_12.
            versionName = packageInfo.versionName + "_" + packageInfo.versionCode;
        } catch (Exception e) {
            ExceptionTracking.logException(e);
        }
        try {
            Answers.getInstance().logCustom(new CustomEvent("UPDATE_" + versionName));
        } catch (Exception e) {
            ExceptionTracking.logException(e);
        }

    }


    public static void logCustomEvent(final Context context, final String eventLabel) {
        if (!Preference.ANSWERS_ENABLED.getBool(context))
            return;
        try {
            Answers.getInstance().logCustom(new CustomEvent(eventLabel));
        } catch (Exception e) {
            ExceptionTracking.logException(e);
        }
    }
}
