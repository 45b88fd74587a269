/*
 * Shows live barometric readings: a listener keeps the newest pressure-sensor value, and a
 * one-second timer samples it into a list of up to 14 values when averaging is on, or a single
 * value when it is off. Each tick turns the mean into station and sea-level pressure, stores a
 * reading in the shared MBApplication state once a latitude is known, and redraws the screen.
 * Location comes from the fused location API after a permission check and is written into
 * MBApplication's static latitude, longitude and location fields. onCreate must obtain the sensor
 * before onResume registers the listener and starts refresh; onPause undoes the connection, timer
 * and listener. The save button copies the latest reading into Realm.
 */
package com.belvetia.marinebarometer.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.belvetia.marinebarometer.MBApplication;
import com.belvetia.marinebarometer.R;
import com.belvetia.marinebarometer.data.RealmReading;
import com.belvetia.marinebarometer.ui.common.MBFragment;
import com.belvetia.marinebarometer.ui.settings.Settings;
import com.belvetia.marinebarometer.ui.util.Config;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as its own Google API connection callback, connection-failure listener and location
 * listener, so the client built in startLocation and the update request in onConnected both report
 * back to this instance.
 */
public class BarometerFragment extends MBFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Request code sent with the permission request and checked again in
     * onRequestPermissionsResult; the two must match for location to start after the user grants
     * access.
     */
    private static final int PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION = 7;
    /**
     * Request code for the system dialog that asks the user to change location settings; the
     * dialog is started against the activity, not this fragment.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 3;

    /**
     * Built fresh by each startLocation call and reused by onConnected to request updates, so
     * startLocation must run before the client connects.
     */
    private LocationRequest mLocationRequest = null;
    /**
     * Created once and reused across resumes; onPause disconnects it and startLocation connects it
     * again.
     */
    private GoogleApiClient mGoogleApiClient = null;

    private Settings settings = null;

    /**
     * Arguments bundle is empty; nothing in this class reads it.
     */
    public static BarometerFragment newInstance() {
        BarometerFragment fragment = new BarometerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static, so they are shared by every instance of the fragment and reassigned by each
     * onCreate.
     */
    private static SensorManager mSensorManager = null;
    private static Sensor mPressure = null;
    private static List<Sensor> deviceSensors = null;

    /**
     * Copy-on-write because the timer thread adds and removes samples while the UI thread reads
     * its size in drawDots and refresh clears it; each loop over it sees a stable snapshot.
     */
    List<Float> values = new CopyOnWriteArrayList<Float>();

    TextView date = null;
    TextView location = null;
    TextView slp = null;
    TextView sp = null;
    TextView station_elevation = null;
    TextView sensor_offset = null;
    /**
     * Fourteen dots, one per slot of the averaging window; drawDots turns a dot red once its slot
     * holds a sample.
     */
    ImageView dot_0 = null;
    ImageView dot_1 = null;
    ImageView dot_2 = null;
    ImageView dot_3 = null;
    ImageView dot_4 = null;
    ImageView dot_5 = null;
    ImageView dot_6 = null;
    ImageView dot_7 = null;
    ImageView dot_8 = null;
    ImageView dot_9 = null;
    ImageView dot_10 = null;
    ImageView dot_11 = null;
    ImageView dot_12 = null;
    ImageView dot_13 = null;
    /**
     * Labels paired with dot_0 to dot_13; each takes the same red or blue colour as its dot.
     */
    TextView text_0 = null;
    TextView text_1 = null;
    TextView text_2 = null;
    TextView text_3 = null;
    TextView text_4 = null;
    TextView text_5 = null;
    TextView text_6 = null;
    TextView text_7 = null;
    TextView text_8 = null;
    TextView text_9 = null;
    TextView text_10 = null;
    TextView text_11 = null;
    TextView text_12 = null;
    TextView text_13 = null;
    /**
     * Holds the averaging display; refresh shows it only when averaging is enabled in settings.
     */
    RelativeLayout top_container = null;




    ImageView refresh = null;

    /**
     * Only one timer runs at a time: refresh cancels the previous one before making a new one, and
     * onPause cancels it.
     */
    private Timer timer = null;
    /**
     * Null until the first sensor event, and the timer adds no sample while it is null; after that
     * it keeps the latest value, including across refreshes.
     */
    Float last_sensor_value = null;

    /**
     * Does no computing of its own: it only publishes the newest value for the timer task to
     * sample once a second.
     */
    SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {

            // The first value of a pressure event is the pressure in hPa, which the rest of the
            // code treats as millibars.
            last_sensor_value = event.values[0];

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Sensor lookup happens here, before onResume registers the listener with mPressure.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        mPressure = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);

        deviceSensors = mSensorManager.getSensorList(Sensor.TYPE_PRESSURE);

    }

    /**
     * Each resume asks for or starts location, starts sensor events, and restarts the sampling
     * timer with an empty window.
     */
    @Override
    public void onResume() {

        super.onResume();

        checkLocationPermissions();

        mSensorManager.registerListener(sensorEventListener, mPressure, SensorManager.SENSOR_DELAY_NORMAL);

        // Clears old samples and starts a new timer, so averaging begins again after every resume.
        refresh();

    }

    /**
     * Stops location, the timer and sensor events in turn so nothing keeps sampling or updating
     * the shared reading while the fragment is paused.
     */
    @Override
    public void onPause() {

        if (mGoogleApiClient!= null) {

            mGoogleApiClient.disconnect();

        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Pairs with the registration in onResume; without it the listener would keep receiving
        // events while paused.
        mSensorManager.unregisterListener(sensorEventListener,mPressure);

        super.onPause();

    }

    /**
     * Binds every view and button; loadLastReading and drawDots later write into these fields from
     * UI-thread runnables.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the layout's own sizes are used without attaching to the
        // container.
        View view = inflater.inflate(R.layout.fragment_barometer, null);

        date = view.findViewById(R.id.date);
        location = view.findViewById(R.id.location);
        slp = view.findViewById(R.id.slp);
        sp = view.findViewById(R.id.sp);
        station_elevation = view.findViewById(R.id.station_elevation);
        sensor_offset = view.findViewById(R.id.sensor_offset);
        dot_0 = view.findViewById(R.id.dot_0);
        dot_1 = view.findViewById(R.id.dot_1);
        dot_2 = view.findViewById(R.id.dot_2);
        dot_3 = view.findViewById(R.id.dot_3);
        dot_4 = view.findViewById(R.id.dot_4);
        dot_5 = view.findViewById(R.id.dot_5);
        dot_6 = view.findViewById(R.id.dot_6);
        dot_7 = view.findViewById(R.id.dot_7);
        dot_8 = view.findViewById(R.id.dot_8);
        dot_9 = view.findViewById(R.id.dot_9);
        dot_10 = view.findViewById(R.id.dot_10);
        dot_11 = view.findViewById(R.id.dot_11);
        dot_12 = view.findViewById(R.id.dot_12);
        dot_13 = view.findViewById(R.id.dot_13);
        text_0 = view.findViewById(R.id.text_0);
        text_1 = view.findViewById(R.id.text_1);
        text_2 = view.findViewById(R.id.text_2);
        text_3 = view.findViewById(R.id.text_3);
        text_4 = view.findViewById(R.id.text_4);
        text_5 = view.findViewById(R.id.text_5);
        text_6 = view.findViewById(R.id.text_6);
        text_7 = view.findViewById(R.id.text_7);
        text_8 = view.findViewById(R.id.text_8);
        text_9 = view.findViewById(R.id.text_9);
        text_10 = view.findViewById(R.id.text_10);
        text_11 = view.findViewById(R.id.text_11);
        text_12 = view.findViewById(R.id.text_12);
        text_13 = view.findViewById(R.id.text_13);
        refresh = view.findViewById(R.id.refresh);
        top_container = view.findViewById(R.id.top_container);

        // The refresh button restarts averaging from an empty window with current settings.
        refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                refresh();

            }

        });

        // Saves whatever reading the timer built last; the button does nothing until a location
        // fix has let the timer build one.
        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (MBApplication.last_reading != null) {

                    // Opens the default Realm, pulls in its latest state, writes a copy of the
                    // reading in one transaction and closes the instance, so no Realm stays open
                    // on the UI thread.
                    Realm realm = Realm.getDefaultInstance();
                    realm.refresh();
                    realm.beginTransaction();
                    realm.copyToRealm(MBApplication.last_reading);
                    realm.commitTransaction();
                    realm.close();
                }

            }

        });

        // Text stays blank until loadLastReading finds a reading to show.
        date.setText("");
        location.setText("");
        slp.setText("");
        sp.setText("");
        station_elevation.setText("");
        sensor_offset.setText("");

        return view;

    }

    /**
     * Hook from MBFragment: sets the activity title and restarts sampling, just as a resume does.
     */
    @Override
    public void didBecomeActive() {

        super.didBecomeActive();

        getActivity().setTitle("Current Reading");

        refresh();

    }

    /**
     * Set on the first location update; nothing else in this class reads it.
     */
    boolean first_update = false;

    /**
     * Resets the sample window, reapplies the averaging setting to the display, replaces the
     * timer, and shows the stored reading at once instead of waiting for the first tick.
     */
    private void refresh() {

        values.clear();

        // Settings are cached in the field that the timer task reads on each tick; loadLastReading
        // refreshes it as well.
        settings = Settings.getSettings();

        if (settings.getAverage() == true) {

            top_container.setVisibility(View.VISIBLE);

        } else {

            top_container.setVisibility(View.GONE);

        }

        // Cancelling first keeps two timers from adding samples to the same list at once, which
        // would fill the window twice as fast.
        if (this.timer != null) {

            this.timer.cancel();
            this.timer = null;

        }

        // made here, so that the next refresh or onPause can cancel it
        final Timer timer = new Timer();
        this.timer = timer;

        // Scheduling runs on a separate thread; the timer may be cancelled by another refresh or
        // onPause before this thread reaches it, which the catch below absorbs.
        new Thread() {

            @Override
            public void run() {

                // Runs once a second on the timer's own thread, so any change to views must go
                // through runOnUiThread.
                TimerTask timer_task = new TimerTask() {

                    @Override
                    public void run() {

                        // An exception left uncaught in a TimerTask ends the Timer thread, so
                        // failures such as getActivity() returning null after detach are printed
                        // and the next tick still runs.
                        try {

                            if (last_sensor_value != null) {


                                // Averaging keeps a sliding window of the last 14 samples: when
                                // the list is full the oldest is dropped before the new one is
                                // added, so its size never goes past 14.
                                if (settings.getAverage() == true) {

                                    if (values.size() == 14) {
                                        values.remove(0);
                                    }

                                    values.add(last_sensor_value);

                                } else {

                                    // Without averaging the list holds just the newest value, so
                                    // the mean below is that value and only dot_0 turns red.
                                    values.clear();
                                    values.add(last_sensor_value);

                                }

                            }

                            // Nothing is computed until at least one sample exists, so the
                            // division by size never divides by zero.
                            if (values.size() > 0) {

                                Float pressure_sum = 0f;

                                for (Float val : values) {

                                    pressure_sum += val;

                                }

                                // Worked case: samples 989.8 and 990.2 average 990.0; with
                                // elevation 1000 the correction below is 1013.25 −
                                // 0.99312465^5.2561 × 1013.25 ≈ 36.08, calibration 1.5 gives
                                // station 991.5 and sea level ≈ 1027.58.
                                Float average_sensor_pressure = pressure_sum / values.size();

                                // Pressure difference between sea level and the station elevation (standard atmosphere)
                                double elevation_correction = 1013.25 - (Math.pow((1 - (6.87535 * settings.getElevation()) / 1000000), 5.2561) * 1013.25);

                                // Station pressure is the averaged sensor pressure plus the calibration offset
                                double hpa_station_pressure = average_sensor_pressure + settings.getCalibration();

                                // Calibrate to sea level
                                double hpa_sea_level = elevation_correction + hpa_station_pressure;

                                // A reading is built only once a location is known; until then the
                                // previous reading, if any, stays in MBApplication and is not
                                // redisplayed by the timer.
                                if (MBApplication.latitude != null) {

                                    // A new object on each tick replaces the shared reading, which
                                    // the save button copies into Realm and loadLastReading
                                    // displays.
                                    MBApplication.last_reading = new RealmReading();
                                    MBApplication.last_reading.setCreated(new Date());
                                    MBApplication.last_reading.setLatitude(MBApplication.latitude);
                                    MBApplication.last_reading.setLongitude(MBApplication.longitude);
                                    MBApplication.last_reading.setStation_elevation(settings.getElevation());
                                    MBApplication.last_reading.setStation_pressure((float) hpa_station_pressure);
                                    MBApplication.last_reading.setSea_level_pressure((float) hpa_sea_level);
                                    MBApplication.last_reading.setCalibration_factor(settings.getCalibration());
                                    MBApplication.last_reading.setAverage_sensor_pressure(average_sensor_pressure);

                                    // Reloads settings and posts the text update to the UI thread,
                                    // so a settings change shows up within a second.
                                    loadLastReading();
                                }

                            }

                            // Dots are redrawn on every tick even without a location, so the
                            // window's progress shows before any reading exists.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    drawDots();
                                }
                            });

                        } catch (Exception e) {

                            e.printStackTrace();

                        }

                    }
                };

                // Starts with no delay and repeats every 1000 ms, so 14 seconds fill the averaging
                // window.
                try {
                    timer.scheduleAtFixedRate(timer_task, 0, 1000);
                } catch (IllegalStateException e) {
                    // cancelled before it was scheduled
                }

            }

        }.start();

        // Runs right away on the calling thread, so any stored reading shows before the first
        // tick.
        loadLastReading();

    }

    /**
     * Colours dot and label i red when the window holds more than i samples, otherwise blue; e.g.
     * with 3 samples dots 0 to 2 are red and 3 to 13 blue. Must run on the UI thread.
     */
    private void drawDots() {

        for (int ix = 0; ix < 14; ix++) {

            if (values.size() > ix) {


                switch (ix) {
                    case 0:
                        dot_0.setImageResource(R.mipmap.reddot);
                        text_0.setTextColor(getResources().getColor(R.color.colorRed));
                        break;
                    case 1:
                        dot_1.setImageResource(R.mipmap.reddot);
                        text_1.setTextColor(getResources().getColor(R.color.colorRed));
                        break;
                    case 2:
                        dot_2.setImageResource(R.mipmap.reddot);
                        text_2.setTextColor(getResources().getColor(R.color.colorRed));
                        break;
                    case 3:
                        dot_3.setImageResource(R.mipmap.reddot);
                        text_3.setTextColor(getResources().getColor(R.color.colorRed));
                        break;
                    case 4:
                        dot_4.setImageResource(R.mipmap.reddot);
                        text_4.setTextColor(getResources().getColor(R.color.colorRed));
                        break;
                    case 5:
                        dot_5.setImageResource(R.mipmap.reddot);
                        text_5.setTextColor(getResources().getColor(R.color.colorRed));
                        break;
                    case 6:
                        dot_6.setImageResource(R.mipmap.reddot);
                        text_6.setTextColor(getResources().getColor(R.color.colorRed));
                        break;
                    case 7:
                        dot_7.setImageResource(R.mipmap.reddot);
                        text_7.setTextColor(getResources().getColor(R.color.colorRed));
                        break;
                    case 8:
                        dot_8.setImageResource(R.mipmap.reddot);
                        text_8.setTextColor(getResources().getColor(R.color.colorRed));
                        break;
                    case 9:
                        dot_9.setImageResource(R.mipmap.reddot);
                        text_9.setTextColor(getResources().getColor(R.color.colorRed));
                        break;
                    case 10:
                        dot_10.setImageResource(R.mipmap.reddot);
                        text_10.setTextColor(getResources().getColor(R.color.colorRed));
                        break;
                    case 11:
                        dot_11.setImageResource(R.mipmap.reddot);
                        text_11.setTextColor(getResources().getColor(R.color.colorRed));
                        break;
                    case 12:
                        dot_12.setImageResource(R.mipmap.reddot);
                        text_12.setTextColor(getResources().getColor(R.color.colorRed));
                        break;
                    case 13:
                        dot_13.setImageResource(R.mipmap.reddot);
                        text_13.setTextColor(getResources().getColor(R.color.colorRed));
                        break;
                }

            } else {

                // Slots with no sample yet are set back to blue, which also resets dots left red
                // before refresh cleared the list.
                switch(ix) {
                    case 0:
                        dot_0.setImageResource(R.mipmap.bluedot);
                        text_0.setTextColor(getResources().getColor(R.color.colorBlue));
                        break;
                    case 1:
                        dot_1.setImageResource(R.mipmap.bluedot);
                        text_1.setTextColor(getResources().getColor(R.color.colorBlue));
                        break;
                    case 2:
                        dot_2.setImageResource(R.mipmap.bluedot);
                        text_2.setTextColor(getResources().getColor(R.color.colorBlue));
                        break;
                    case 3:
                        dot_3.setImageResource(R.mipmap.bluedot);
                        text_3.setTextColor(getResources().getColor(R.color.colorBlue));
                        break;
                    case 4:
                        dot_4.setImageResource(R.mipmap.bluedot);
                        text_4.setTextColor(getResources().getColor(R.color.colorBlue));
                        break;
                    case 5:
                        dot_5.setImageResource(R.mipmap.bluedot);
                        text_5.setTextColor(getResources().getColor(R.color.colorBlue));
                        break;
                    case 6:
                        dot_6.setImageResource(R.mipmap.bluedot);
                        text_6.setTextColor(getResources().getColor(R.color.colorBlue));
                        break;
                    case 7:
                        dot_7.setImageResource(R.mipmap.bluedot);
                        text_7.setTextColor(getResources().getColor(R.color.colorBlue));
                        break;
                    case 8:
                        dot_8.setImageResource(R.mipmap.bluedot);
                        text_8.setTextColor(getResources().getColor(R.color.colorBlue));
                        break;
                    case 9:
                        dot_9.setImageResource(R.mipmap.bluedot);
                        text_9.setTextColor(getResources().getColor(R.color.colorBlue));
                        break;
                    case 10:
                        dot_10.setImageResource(R.mipmap.bluedot);
                        text_10.setTextColor(getResources().getColor(R.color.colorBlue));
                        break;
                    case 11:
                        dot_11.setImageResource(R.mipmap.bluedot);
                        text_11.setTextColor(getResources().getColor(R.color.colorBlue));
                        break;
                    case 12:
                        dot_12.setImageResource(R.mipmap.bluedot);
                        text_12.setTextColor(getResources().getColor(R.color.colorBlue));
                        break;
                    case 13:
                        dot_13.setImageResource(R.mipmap.bluedot);
                        text_13.setTextColor(getResources().getColor(R.color.colorBlue));
                        break;
                }

            }

        }
    }

    /**
     * Refreshes cached settings and writes the shared reading into the text views on the UI
     * thread, or blanks them when there is no reading; it is safe to call from the timer thread.
     */
    private void loadLastReading() {

        settings = Settings.getSettings();

        Log.d("@@@", "MBApplication.last_reading -->" + MBApplication.last_reading);

        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (MBApplication.last_reading != null) {

                    // Coordinates are shown to four decimal places, e.g. "51.5007, -0.1246".
                    location.setText(String.format("%.4f", MBApplication.last_reading.getLatitude()) + ", " + String.format("%.4f", MBApplication.last_reading.getLongitude()));

                    SimpleDateFormat timeFormat = null;

                    // "24 Hour" gives a form like "1430 GMT, Mar 05, …"; any other value gives the
                    // 12-hour form with an AM/PM marker, e.g. "0230 PM …".
                    if (settings.getTime_format().equals("24 Hour")) {
                        timeFormat = new SimpleDateFormat("HHmm zzz, MMM dd, yyyy");
                    } else {
                        timeFormat = new SimpleDateFormat("hhmm a zzz, MMM dd, yyyy");
                    }

                    // Only the value "UTC" forces UTC; any other value keeps the device's default
                    // time zone.
                    if (settings.getTimezone().equals("UTC")) {
                        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    }

                    date.setText(timeFormat.format(MBApplication.last_reading.getCreated()));

                    // Precision "low" shows whole numbers, "high" two decimals, and any other
                    // value one decimal; e.g. 1027.58 shows as "1028", "1027.58" or "1027.6".
                    String number_format = "%.1f";

                    if (settings.getPrecision_display().equals("low")) {
                        number_format = "%.0f";
                    } else if (settings.getPrecision_display().equals("high")) {
                        number_format = "%.2f";
                    }

                    // Readings are stored in millibars and converted to the chosen pressure unit
                    // only for display, with the unit name appended.
                    slp.setText(String.format(number_format, Config.convertPressure("mb", settings.getPressure_units(), MBApplication.last_reading.getSea_level_pressure())) + " " + settings.getPressure_units());
                    sp.setText(String.format(number_format, Config.convertPressure("mb", settings.getPressure_units(), MBApplication.last_reading.getStation_pressure())) + " " + settings.getPressure_units());
                    // Stored elevation is treated as feet and converted to the chosen length unit.
                    station_elevation.setText("Station elevation " + String.format(number_format, Config.convertLength("feet", settings.getElevation_units(), MBApplication.last_reading.getStation_elevation())) + " " + settings.getElevation_units());

                    String sensor_offset_plus_minus = "";

                    // A plus sign is added by hand for zero or positive offsets because the format
                    // only adds a minus for negatives; e.g. 1.5 shows "+1.5" and −0.8 shows
                    // "-0.8".
                    if (MBApplication.last_reading.getCalibration_factor().floatValue() >= 0) {
                        sensor_offset_plus_minus = "+";
                    }

                    sensor_offset.setText("Sensor offset " + sensor_offset_plus_minus + String.format(number_format, Config.convertPressure("mb", settings.getPressure_units(), MBApplication.last_reading.getCalibration_factor())) + " " + settings.getPressure_units());

                } else {

                    // Reached when no location has ever produced a reading, leaving every text
                    // field blank.
                    date.setText("");
                    location.setText("");
                    slp.setText("");
                    sp.setText("");
                    station_elevation.setText("");
                    sensor_offset.setText("");

                }
            }
        });

    }

    /**
     * Kept per fragment instance, so the prompt appears at most once for each instance.
     */
    private boolean location_permission_requested = false;

    /**
     * Starts location only when fine and coarse access are both granted; otherwise asks for both
     * once, and onRequestPermissionsResult starts location if the user accepts.
     */
    private void checkLocationPermissions() {

        if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            Log.d("@@@", "HAVE FINE LOCATION");
            startLocation();

        } else if (!location_permission_requested) {

            // asked once: a denial is not asked again each time the page resumes
            location_permission_requested = true;
            Log.d("@@@", "NEED FINE LOCATION");
            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION);

        }

    }

    /**
     * Reuses the client on later calls, sets up a high-accuracy request, checks whether device
     * settings allow it, and then connects; onConnected continues once the connection is made.
     */
    private void startLocation() {

        if (mGoogleApiClient == null) {

            mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

        }

        // Asks for an update every 500 ms, accepting them as often as every 250 ms.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(500);
        mLocationRequest.setFastestInterval(250);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);

        // The settings check is queued on the client and reports back through the callback below,
        // which may run after connect() has been called.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult result) {

                final Status status = result.getStatus();
                result.getLocationSettingsStates();

                // Only the resolution case acts: it shows the system dialog to change settings.
                // Success and the unavailable case just log, and location still goes ahead with
                // whatever the device provides.
                switch (status.getStatusCode()) {

                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied.
                        Log.d("@@@", "LOCATION OK");
                        break;

                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                        Log.d("@@@", "LOCATION RESOLUTION_REQUIRED");
                        // If the dialog intent cannot be sent the error is dropped, and location
                        // carries on with the current settings.
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);

                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }

                        break;

                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:

                        // Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog.


                        Log.d("@@@", "LOCATION SETTINGS_CHANGE_UNAVAILABLE");

                        break;
                }
            }

        });

        // Connecting leads to onConnected or onConnectionFailed; after onPause's disconnect, the
        // next resume reconnects here.
        mGoogleApiClient.connect();

    }

    /**
     * Only index 0 is checked, which is fine location since it comes first in the array requested;
     * coarse location is not checked here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Log.d("@@@", "onRequestPermissionsResult");

        if (requestCode == PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            startLocation();

        } else {
            // Any other request code, an empty result from a cancelled prompt, or a denial is
            // passed on to the superclass without starting location.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Returns true only when every listed permission is granted; an empty array returns true.
     */
    private boolean hasPermissionsGranted(String[] permissions) {

        for (String permission : permissions) {

            if (ActivityCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {

                return false;

            }

        }

        return true;

    }

    /**
     * Seeds the shared position from the last known fix so a reading can be built right away, then
     * subscribes this fragment for ongoing updates.
     */
    @Override
    public void onConnected(Bundle bundle) {

        Log.d("@@@", "Location connected");

        try {

            // May be null when the device has no recent fix; the shared fields then stay as they
            // were until the first update arrives.
            Location lkl = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

            if (lkl != null) {

                MBApplication.latitude = lkl.getLatitude();
                MBApplication.longitude = lkl.getLongitude();
                MBApplication.location = lkl;
                Log.d("@@@", "Latitude: " + String.valueOf(lkl.getLatitude()) + "Longitude: " + String.valueOf(lkl.getLongitude()));

            }

            // Throws SecurityException if location permission has been revoked since the check; it
            // is caught and printed so the fragment keeps running without location.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

        } catch (SecurityException e) {

            e.printStackTrace();
        }
    }

    /**
     * Each update overwrites the shared position that the timer task copies into the next reading.
     */
    @Override
    public void onLocationChanged(Location lkl) {

        MBApplication.latitude = lkl.getLatitude();
        MBApplication.longitude = lkl.getLongitude();
        MBApplication.location = lkl;

        if (!first_update) {

            first_update = true;

        }

        Log.d("@@@", "Update Latitude: " + String.valueOf(lkl.getLatitude()) + "Longitude: " + String.valueOf(lkl.getLongitude()));

    }

    /**
     * Only logs; the shared location fields keep their last values.
     */
    @Override
    public void onConnectionSuspended(int i) {

        Log.d("@@@", "Location suspended");

    }

    /**
     * Clears the shared position so the timer stops building new readings until a later connection
     * supplies a fix.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        Log.d("@@@", "Location failed: " + connectionResult.getErrorMessage());

        MBApplication.latitude = null;
        MBApplication.longitude = null;
        MBApplication.location = null;

    }

}
