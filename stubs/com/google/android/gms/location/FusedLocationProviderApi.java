// Stand-in for Play services' fused location provider: hands on to the device's GPS provider (android.location.LocationManager).
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    // The last known GPS fix, or null
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager locationManager = client.getLocationManager();
        return locationManager == null ? null : locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    // GPS fixes at the request's interval, handed to the listener on the main looper until the client disconnects
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        client.requestGpsUpdates(request.interval, new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        });
    }

}
