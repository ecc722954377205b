package com.bosch.de.tt.evlazo.service.alarm.galarm;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Helper to check if necessary components to support Google Play Services are present.
 */
public class PlayServicesUtil {

    private static final String TAG = "PlayServicesUtil";

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Returns true only when Play Services is available; otherwise a dialog is shown or the
     * activity is finished.
     */
    public static boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int resultCode = availability.isGooglePlayServicesAvailable(activity,
                GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);

        if (resultCode != ConnectionResult.SUCCESS) {
            // These codes can be resolved by the user; while an update is running, the updating
            // dialog is used instead.
            if (resultCode == ConnectionResult.SERVICE_MISSING
                    || resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                    || resultCode == ConnectionResult.SERVICE_DISABLED
                    || resultCode == ConnectionResult.SERVICE_INVALID) {
                // If error can be resolved this should prompt the user to update google play services
                int dialogCode = availability.isPlayServicesPossiblyUpdating(activity, resultCode)
                        ? ConnectionResult.SERVICE_UPDATING : resultCode;
                availability
                        .getErrorDialog(activity, dialogCode, PLAY_SERVICES_RESOLUTION_REQUEST, null)
                        .show();
            } else {
                // Any other failure cannot be resolved, so the calling activity is closed.
                Log.e(TAG, "Oops! This device is not supported!");
                activity.finish();
            }

            return false;
        }

        return true;
    }
}
