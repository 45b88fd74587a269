// Stand-in for Play services' GoogleApiClient: connects to the device's own location service (android.location.LocationManager).
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);

    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);

    }

    public static class Builder {

        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public Builder addApi(Api api) {
            // The location API is the only one there is here
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }

    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    // The location listeners registered through this client, removed again on disconnect
    private final List<LocationListener> updates = new ArrayList<>();
    private boolean connected = false;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        callbacks = new ArrayList<>(builder.callbacks);
        failedListeners = new ArrayList<>(builder.failedListeners);
    }

    // Reports onConnected at once, or onConnectionFailed when the context has no location service
    public void connect() {
        if (connected) return;
        if (getLocationManager() == null) {
            for (OnConnectionFailedListener listener : failedListeners) {
                listener.onConnectionFailed(new ConnectionResult(ConnectionResult.API_UNAVAILABLE, null, "The location service is not available"));
            }
            return;
        }
        connected = true;
        for (ConnectionCallbacks callback : callbacks) {
            callback.onConnected(null);
        }
    }

    public void disconnect() {
        for (LocationListener listener : updates) {
            getLocationManager().removeUpdates(listener);
        }
        updates.clear();
        connected = false;
    }

    public Context getContext() {
        return context;
    }

    // For the location stand-ins: the context's location service, null when it has none
    public LocationManager getLocationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    // For the location stand-ins: GPS fixes every interval ms, delivered on the main looper until disconnect()
    public void requestGpsUpdates(long interval, LocationListener listener) {
        if (!connected) {
            throw new IllegalStateException("GoogleApiClient is not connected");
        }
        getLocationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0, listener, Looper.getMainLooper());
        updates.add(listener);
    }

}
