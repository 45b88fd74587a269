// Stand-in for Play services' LocationRequest: how often, and how accurately, location updates are wanted.
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval = 0;
    long fastestInterval = 0;
    int priority = PRIORITY_HIGH_ACCURACY;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

}
