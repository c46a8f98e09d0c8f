/*
 * Checks, requests and reports the fine and coarse location permissions for an Activity.
 * hasLocationPermissions and allGranted both post a LocationPermissionsChangedEvent on EventBus,
 * carrying whether both permissions are held. getLocationPermissionStatus only builds a text and
 * posts nothing, so event subscribers can call it without posting again. requestPermissions starts
 * the system dialog with PERMISSIONS_REQUEST_LOCATION, and allGranted takes the results that come
 * back with that code.
 */
package com.sysato.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.sysato.log.Timber;
import com.sysato.misc.EventBus;
import com.sysato.misc.LocationPermissionsChangedEvent;

public class PermissionUtils {

    /**
     * This is the only request code that allGranted recognizes.
     */
    public static final int PERMISSIONS_REQUEST_LOCATION = 42;


    public static String getLocationPermissionStatus(Activity activity) {

        String result;

        // A null activity gives a marker text instead of throwing.
        if (activity == null) {
            result = "ERROR_ACTIVITY_NULL";
        } else {

            StringBuilder stringBuilder = new StringBuilder();

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                stringBuilder.append("FINE = OK ");
            } else {
                stringBuilder.append("FINE = FAIL ");
            }

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                stringBuilder.append("COARSE = OK ");
            } else {
                stringBuilder.append("COARSE = FAIL ");
            }

            // For example, fine granted and coarse denied gives "FINE = OK COARSE = FAIL ", with a
            // trailing space.
            result = stringBuilder.toString();

        }

        return result;
    }





    /**
     * Ist die Activity null, wird false geliefert.
     */
    public static boolean hasLocationPermissions(Activity activity) {

        // Stays false for a null activity, and then no event is posted.
        boolean result = false;

        // --- Nachsehen, ob Berechtigung überhaupt vorhanden ist
        if (activity == null) {
            Timber.e("activity == null, cant check permissions");
        } else {

            // Each permission is checked and logged separately, and the event and the result need
            // both to be granted. An event is posted on every call that has an activity, even when
            // nothing changed.
            boolean fineGranted = false;
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                fineGranted = true;
                Timber.v("fineGranted == true");
            } else {
                Timber.w("fineGranted == false");
            }

            boolean coarseGranted = false;
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                coarseGranted = true;
                Timber.v("coarseGranted == true");
            } else {
                Timber.w("coarseGranted == false");
            }

            // --- Event abschicken

            raiseEvent(fineGranted && coarseGranted);

            // --- Ergebnis

            result = fineGranted && coarseGranted;

        }

        return result;

    }



    /**
     * Fragt die FINE- und COARSE-Location-Permission über die übergebene Activity an.
     */
    public static void requestPermissions(Activity activity) {

        // There is no null check here, so callers must pass a live activity. The array order, fine
        // then coarse, is what allGranted relies on.
        Timber.v("requestPermissions()");

        // Normal execution, ask permission
        ActivityCompat.requestPermissions(activity, new String[]{
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION},
                PermissionUtils.PERMISSIONS_REQUEST_LOCATION);
    }

    /**
     * Nur bei allen Permissions true, sonst false<br><br>
     * Bei erkanntem requestCode wird ein LocationPermissionsChangedEvent gefeuert
     */
    public static boolean allGranted(int requestCode, String[] permissions, int[] grantResults) {

        boolean result;

        // The permissions array is not read: results are taken by position, index 0 as fine and
        // index 1 as coarse, matching the order in requestPermissions.
        switch (requestCode) {

            case PERMISSIONS_REQUEST_LOCATION: {

                boolean fineGranted = false;
                // The length checks cover an interrupted request, which delivers an empty array.
                // Then both are false, the result is false and a false event is still posted. With
                // only one result, such as {GRANTED}, coarse stays false and so does the result.
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted, yay!
                    fineGranted = true;
                } else {
                    Timber.w("fineGranted == false");
                }

                boolean coarseGranted = false;
                if (grantResults.length > 1 && grantResults[1] ==
                        PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted, yay!
                    coarseGranted = true;
                } else {
                    Timber.w("coarseGranted == false");
                }

                // --- Event abschicken
                raiseEvent(coarseGranted  && fineGranted);

                result = fineGranted && coarseGranted;

                break;
            }

            // Any other code returns false without posting an event.
            default: {
                result = false;
                Timber.w("unrecognized requestCode code: " + requestCode);
            }

        }

        return result;

    }

    private static void raiseEvent(boolean allGranted) {
        // Each event carries only the combined state, not the two permissions separately.
        EventBus.raise( new LocationPermissionsChangedEvent(allGranted));
    }

}
