/*
 * Starts MainActivity with native rendering, feeds it one GPS position and three pressure samples,
 * prints the title and readouts, and saves a PNG of the window.
 */
package com.belvetia.marinebarometer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvetia.marinebarometer.ui.main.MainActivity;
import com.microsoft.appcenter.AppCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does and plays the device's part: location permission, a pressure
 * sensor and a GPS fix. Run with mvn -B -q test -Dtest=AppStart [-Dpressure=..] [-Dlatitude=..] [-Dlongitude=..].
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Missing properties fall back to the defaults; a non-numeric value throws
        // NumberFormatException before anything starts.
        float pressure = Float.parseFloat(System.getProperty("pressure", "1013.25"));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(System.getProperty("latitude", "41.3851")));
        fix.setLongitude(Double.parseDouble(System.getProperty("longitude", "2.1734")));
        fix.setTime(System.currentTimeMillis());

        // Keeps the AppCenter SDK from making network requests.
        AppCenter.setNetworkRequestsAllowed(false);
        // Granted before the activity is built, so its start-up already sees location access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = controller.get();
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added after get but before setup, so lifecycle code run by setup finds a
        // pressure sensor.
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        shadowOf(sensorManager).addSensor(sensor);
        controller.setup();

        // One location update, delivered once the activity is resumed.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Each round sends the sample, sleeps a real second so time-based work falls due, then
        // idles the main looper to run it.
        for (int second = 0; second < 3; second++) {
            shadowOf(sensorManager).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{pressure}).build());
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("Title: " + activity.getTitle());
        // Prints each readout as its resource entry name and text, such as slp: followed by the
        // sea-level value.
        for (int id : new int[]{R.id.date, R.id.location, R.id.slp, R.id.sp, R.id.station_elevation, R.id.sensor_offset}) {
            System.out.println(activity.getResources().getResourceEntryName(id) + ": " + ((TextView) activity.findViewById(id)).getText());
        }
        View decor = activity.getWindow().getDecorView();
        // Draws the laid-out window into a bitmap of its own size; native graphics mode makes the
        // pixels real.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path: the target directory must exist under the working directory, or
        // FileOutputStream throws.
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        // Tears the activity down through the rest of its lifecycle.
        controller.pause().stop().destroy();
    }
}
