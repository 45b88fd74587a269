// Stand-in for Play services' location SettingsApi: checks the device's GPS provider, the one the fused stand-in uses.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi {

    // SUCCESS when GPS is on (or nothing is requested), RESOLUTION_REQUIRED (fixed in the system location settings)
    // when it is off, SETTINGS_CHANGE_UNAVAILABLE when the device has no GPS
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        LocationManager locationManager = client.getLocationManager();
        Status status;
        if (request.requests.isEmpty()) {
            status = new Status(LocationSettingsStatusCodes.SUCCESS);
        } else if (locationManager == null || !locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            status = new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE);
        } else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null,
                    PendingIntent.getActivity(client.getContext(), 0, settings, PendingIntent.FLAG_IMMUTABLE));
        } else {
            status = new Status(LocationSettingsStatusCodes.SUCCESS);
        }
        return new PendingResult<>(new LocationSettingsResult(status, new LocationSettingsStates()));
    }

}
