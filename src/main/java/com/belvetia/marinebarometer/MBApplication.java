/*
 * Keeps process-wide static state (application context, latest reading, current position) and sets
 * up Realm when the process starts.
 */
package com.belvetia.marinebarometer;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.belvetia.marinebarometer.data.RealmReading;

import io.realm.Realm;

public class MBApplication extends Application {

    public static Context CONTEXT = null;

    public static RealmReading last_reading = null;

    public static Double latitude = null;
    public static Double longitude = null;
    public static Location location = null;

    @Override
    public void onCreate() {
        super.onCreate();

        CONTEXT = this;

        // Needed before any Realm instance is opened.
        Realm.init(this);
    }
}
