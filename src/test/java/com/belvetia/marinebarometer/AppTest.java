/*
 * Runs the app end to end in Robolectric: each test clears MBApplication's statics, builds
 * MainActivity with an injected pressure sensor, then drives its four pager pages (0 reading, 1
 * saved data, 2 settings, 3 help) with clicks, spinner choices, simulated positions and sensor
 * events. The reading page changes on real-time timers, so tests that expect a new value poll
 * through await, which sleeps and idles the main looper. Saves go to Realm and are read back
 * newest first; settings are saved before start when a test needs them at launch.
 */
package com.belvetia.marinebarometer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvetia.marinebarometer.data.RealmReading;
import com.belvetia.marinebarometer.ui.common.MBFragment;
import com.belvetia.marinebarometer.ui.main.BarometerFragment;
import com.belvetia.marinebarometer.ui.main.MainActivity;
import com.belvetia.marinebarometer.ui.settings.Settings;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.microsoft.appcenter.AppCenter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** The app, run as Android runs it: MBApplication, then MainActivity with its real pages. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Requested and granted as a pair; the request check compares this exact order.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Epoch milliseconds; the New York zone set in setUp shifts it back four hours in the saved
     * list.
     */
    private static final long SEP_9_2001 = 1000000000000L; // 01:46:40 UTC

    /**
     * Captured when the instance is made, before setUp changes the default, so tearDown can put it
     * back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SensorManager sensorManager;
    /**
     * One sensor object per test, both registered and named in each event so listeners match it.
     */
    private final Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);

    @Before
    public void setUp() {
        // Pins the device zone, so readings shown in device time end in EDT or EST.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        AppCenter.setNetworkRequestsAllowed(false);
        // These statics outlive a test, so a reading or position from an earlier test could
        // otherwise show up.
        MBApplication.last_reading = null;
        MBApplication.latitude = null;
        MBApplication.longitude = null;
        MBApplication.location = null;
    }

    @After
    public void tearDown() {
        // Only when a test started the activity; pausing also stops the reading page's sampling.
        if (controller != null) controller.pause().stop().destroy();
        TimeZone.setDefault(zone);
    }

    /**
     * Permission is granted and the sensor added before setup, because setup runs the start-up
     * that checks both.
     */
    private void start(boolean permitted) {
        if (permitted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        controller = Robolectric.buildActivity(MainActivity.class);
        activity = controller.get();
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(sensor);
        controller.setup();
    }

    private static Settings settings() {
        return Settings.getSettings();
    }

    private LocationManager locationManager() {
        return (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Sends one GPS location stamped with the current wall and elapsed-realtime clocks, then idles
     * so main-looper listeners run.
     */
    private void fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(41.38512);
        location.setLongitude(2.17339);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager()).simulateLocation(location);
        idle();
    }

    /**
     * Reaches listeners at once, but the reading page shows it only after a later timed sample,
     * hence await.
     */
    private void sense(float pressure) {
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{pressure}).build());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The reading page samples once a second in real time: waits for it, up to 30 s. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each pass sleeps 50 ms so timers fall due, then idles to run them; past the deadline the
        // assertion fails the test.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle();
        }
    }

    /**
     * Uses the tag format the pager gives its fragments; null if that page has not been created.
     */
    private MBFragment page(int position) {
        return (MBFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    private <T extends View> T view(int position, int id) {
        return page(position).getView().findViewById(id);
    }

    private String text(int position, int id) {
        return ((TextView) view(position, id)).getText().toString();
    }

    /**
     * The expected text depends on settings: with defaults a 1000 mb sample gives 1000.0 mb.
     */
    private void reading(String seaLevel) throws InterruptedException {
        fix();
        sense(1000f);
        await(() -> text(0, R.id.slp).equals(seaLevel));
    }

    /**
     * Checks dot_0 to dot_13, found by name, counting those whose drawable came from the red
     * mipmap.
     */
    private int redDots() {
        int red = 0;
        for (int i = 0; i < 14; i++) {
            ImageView dot = view(0, activity.getResources().getIdentifier("dot_" + i, "id", activity.getPackageName()));
            if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.mipmap.reddot) red++;
        }
        return red;
    }

    /**
     * performItemClick with a null view still fires the list's click listener, which changes the
     * spinner; the final assertion checks the spinner now shows the item.
     */
    private void choose(int spinnerId, String item) {
        MaterialSpinner spinner = view(2, spinnerId);
        spinner.expand();
        ListView list = spinner.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        }
        assertEquals(item, spinner.getText().toString());
    }

    /**
     * Selects the item as a tap would, then idles so the page switch and title change run.
     */
    private void navigate(int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        idle();
    }

    /**
     * Index 0 is the latest created reading.
     */
    private static RealmResults<RealmReading> saved() {
        return Realm.getDefaultInstance().where(RealmReading.class).sort("created", Sort.DESCENDING).findAll();
    }

    /**
     * Forces measure and layout at 480 by 800 px so the list binds holders for the visible rows
     * that row and swipe read.
     */
    private RecyclerView list() {
        RecyclerView list = view(1, R.id.itemsRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Null holder, and so an exception, if the position is not bound within that area.
     */
    private String row(int position, int line) {
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(line)).getText().toString();
    }

    /**
     * Swipes with no touch events: reads ItemTouchHelper's private mCallback by reflection and
     * calls onSwiped with LEFT; it expects the helper to be the list's second item decoration.
     */
    private void swipe(int position) throws Exception {
        RecyclerView list = list();
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(1))).onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
    }

    /**
     * An unsaved reading at the test coordinates with no calibration and the sensor average set to
     * the sea-level value.
     */
    private static RealmReading storedReading(long created, float seaLevel) {
        RealmReading reading = new RealmReading();
        reading.setCreated(new Date(created));
        reading.setLatitude(41.38512);
        reading.setLongitude(2.17339);
        reading.setSea_level_pressure(seaLevel);
        reading.setCalibration_factor(0f);
        reading.setAverage_sensor_pressure(seaLevel);
        return reading;
    }

    /** Saves readings of 01:46 and 02:46 UTC, Sep 9 2001 through the save control, then opens the list. */
    private void saveTwoReadingsAndListThem() {
        for (RealmReading reading : new RealmReading[]{storedReading(SEP_9_2001, 1000f), storedReading(SEP_9_2001 + 3600000, 1012.34f)}) {
            // The save control stores whatever last_reading holds, so each reading goes there
            // before its click.
            MBApplication.last_reading = reading;
            view(0, R.id.save).performClick();
        }
        navigate(R.id.navigation_data);
    }

    @Test
    public void startsWithFourPagesAndNavigation() {
        start(true);
        assertEquals(RuntimeEnvironment.getApplication(), MBApplication.CONTEXT);
        assertNotNull(Realm.getDefaultInstance());
        assertEquals("Current Reading", activity.getTitle().toString());
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(4, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu().size());
        // Start-up configures AppCenter even though its network requests are turned off.
        assertTrue(AppCenter.isConfigured());
    }

    @Test
    public void navigationAndPagesSelectEachOtherAndSetTitles() {
        start(true);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        int[] items = {R.id.navigation_home, R.id.navigation_data, R.id.navigation_settings, R.id.navigation_help};
        String[] titles = {"Current Reading", "Saved Data", "Settings", "Help"};
        for (int position : new int[]{1, 2, 3, 0}) {
            navigate(items[position]);
            assertEquals(position, pager.getCurrentItem());
            assertEquals(titles[position], activity.getTitle().toString());
        }
        // The reverse path: paging directly must check the matching navigation item and retitle.
        pager.setCurrentItem(3);
        idle();
        assertTrue(navigation.getMenu().getItem(3).isChecked());
        assertEquals("Help", activity.getTitle().toString());
        assertTrue(text(3, R.id.help_text).contains("Saved Data page lists the saved readings"));
        // recreate makes a new activity, so the field is reread before navigating.
        controller.recreate();
        activity = controller.get();
        navigate(R.id.navigation_data);
        assertEquals("Saved Data", activity.getTitle().toString());
    }

    @Test
    public void readingShowsSeaLevelAndStationPressure() throws Exception {
        start(true);
        reading("1000.0 mb");
        // With no offset and no elevation, station and sea-level pressure are both the 1000 mb
        // sample.
        assertEquals("1000.0 mb", text(0, R.id.sp));
        // Coordinates show four decimals: 41.38512 becomes 41.3851.
        assertEquals("41.3851, 2.1734", text(0, R.id.location));
        assertEquals("Station elevation 0.0 feet", text(0, R.id.station_elevation));
        assertEquals("Sensor offset +0.0 mb", text(0, R.id.sensor_offset));
        // 24-hour HHmm, the New York zone as EDT or EST, then month, day and year.
        assertTrue(text(0, R.id.date), text(0, R.id.date).matches("[0-2]\\d[0-5]\\d E[SD]T, \\w{3} \\d\\d, \\d{4}"));
    }

    @Test
    public void readingCorrectsForOffsetAndElevationInChosenFormats() throws Exception {
        Settings settings = settings();
        // The offset is added to the sensor: 1000 + (-2.5) gives the 997.50 mb station pressure.
        settings.setCalibration(-2.5f);
        // Elevation is kept in feet whatever unit is shown: 1000 ft displays as 304.80 meters.
        settings.setElevation(1000f);
        settings.setElevation_units("meters");
        settings.setPrecision_display("high");
        settings.setTime_format("12 Hour");
        settings.setTimezone("UTC");
        settings.save();
        start(true);
        reading("1033.58 mb");
        assertEquals("997.50 mb", text(0, R.id.sp));
        assertEquals("Station elevation 304.80 meters", text(0, R.id.station_elevation));
        assertEquals("Sensor offset -2.50 mb", text(0, R.id.sensor_offset));
        // 12-hour time with AM or PM in the UTC zone the settings chose.
        assertTrue(text(0, R.id.date), text(0, R.id.date).matches("[01]\\d[0-5]\\d [AP]M UTC, \\w{3} \\d\\d, \\d{4}"));
    }

    @Test
    public void averagesTheLast14SamplesWhileTheDotsTurnRed() throws Exception {
        start(true);
        assertEquals(View.VISIBLE, view(0, R.id.top_container).getVisibility());
        reading("1000.0 mb");
        // Dots turn red as samples accumulate; all 14 red means the window of 14 samples is full.
        await(() -> redDots() == 14);
        assertEquals(activity.getColor(R.color.colorRed), ((TextView) view(0, R.id.text_13)).getCurrentTextColor());
        sense(1014f);
        await(() -> !text(0, R.id.slp).equals("1000.0 mb"));
        // Thirteen samples of 1000 and one of 1014 average to (13 × 1000 + 1014) / 14 = 1001.0.
        assertEquals("1001.0 mb", text(0, R.id.slp));
    }

    @Test
    public void withAveragingOffOnlyTheNewestSampleCounts() throws Exception {
        Settings settings = settings();
        settings.setAverage(false);
        settings.save();
        start(true);
        assertEquals(View.GONE, view(0, R.id.top_container).getVisibility());
        reading("1000.0 mb");
        sense(1010f);
        // Only the newest sample counts, so the value jumps straight from 1000.0 to 1010.0.
        await(() -> text(0, R.id.slp).equals("1010.0 mb"));
    }

    @Test
    public void asksForLocationThenFollowsFixesAndSettingsAnswers() throws Exception {
        start(false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(LOCATION, request.requestedPermissions);
        // GPS is switched off before the grant so the activity, finding it disabled, asks for
        // location to be turned on.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // 0 is PERMISSION_GRANTED for both permissions.
        activity.onRequestPermissionsResult(request.requestCode, LOCATION, new int[]{0, 0});
        // Two requests follow: an intent-sender request with code 3 and an activity for the system
        // location-source settings.
        assertEquals(3, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        fix();
        // One location update sets both the latitude and longitude statics and the stored
        // Location.
        assertEquals(41.38512, MBApplication.latitude, 0);
        assertEquals(2.17339, MBApplication.location.getLongitude(), 0);
        ((BarometerFragment) page(0)).onConnectionFailed(new ConnectionResult(ConnectionResult.API_UNAVAILABLE));
        // The failed connection just reported clears the stored position again.
        assertNull(MBApplication.latitude);
        assertNull(MBApplication.location);
    }

    @Test
    public void asksOnceWhenLocationIsDenied() {
        start(false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, LOCATION, new int[]{-1, -1});
        // pause then resume runs onResume again; the same request object still being the last one
        // proves no new request.
        controller.pause().resume();
        assertTrue("asked again after a denial", request == shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void refreshStartsSamplingOver() throws Exception {
        start(true);
        reading("1000.0 mb");
        // Two red dots show sampling has gone past its first sample.
        await(() -> redDots() >= 2);
        view(0, R.id.refresh).performClick();
        await(() -> redDots() == 1);
        // Twenty refreshes in a row, then pause: any timer one of them left running would keep
        // writing last_reading.
        for (int i = 0; i < 20; i++) view(0, R.id.refresh).performClick();
        controller.pause();
        // Lets queued work finish before last_reading is cleared, so only a running timer can set
        // it again during the 1.5 s wait.
        Thread.sleep(100);
        idle();
        MBApplication.last_reading = null;
        Thread.sleep(1500);
        assertNull("a timer still samples after pause", MBApplication.last_reading);
        controller.resume();
    }

    @Test
    public void saveStoresACopyOfTheLastReading() throws Exception {
        start(true);
        view(0, R.id.save).performClick();
        assertEquals(0, saved().size());
        reading("1000.0 mb");
        view(0, R.id.save).performClick();
        view(0, R.id.save).performClick();
        // Each click stores its own row, even for the same reading.
        assertEquals(2, saved().size());
        assertEquals(1000f, saved().get(0).getSea_level_pressure(), 0);
        assertEquals(41.38512, saved().get(1).getLatitude(), 0);
    }

    @Test
    public void savedDataListsNewestFirst() {
        start(true);
        saveTwoReadingsAndListThem();
        assertEquals(2, list().getAdapter().getItemCount());
        // The later reading, 02:46 UTC, comes first as 2246 EDT, four hours earlier on the
        // previous day.
        assertEquals("2246 EDT, Sep 08, 2001", row(0, R.id.line1));
        // Sea-level text, coordinates and offset run together; 1012.34 at default precision shows
        // as 1012.3.
        assertEquals("1012.3 mb(41.3851, 2.1734) (+0.0 mb)", row(0, R.id.line2));
        assertEquals("2146 EDT, Sep 08, 2001", row(1, R.id.line1));
    }

    @Test
    public void swipingLeftDeletesOnlyWhenConfirmed() throws Exception {
        start(true);
        saveTwoReadingsAndListThem();
        swipe(0);
        // A swipe only opens this confirmation; nothing is deleted yet.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this reading?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        List<Integer> changed = new ArrayList<>(), removed = new ArrayList<>();
        // Records which positions the adapter reports as changed or removed after the answer.
        list().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                changed.add(start);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                removed.add(start);
            }
        });
        // Cancel must report row 0 as changed, not removed, and leave both stored readings in
        // place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue("CANCEL tells the list of no removal", removed.isEmpty());
        assertEquals("the swiped row is redrawn", 0, (int) changed.get(0));
        assertEquals(2, saved().size());
        assertEquals(2, list().getAdapter().getItemCount());
        // Swiping again and confirming removes row 0, the newest reading, from the adapter and
        // from Realm, leaving the 1000 mb one.
        swipe(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of(0), removed);
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals(1, saved().size());
        assertEquals(1000f, saved().get(0).getSea_level_pressure(), 0);
    }

    @Test
    public void spinnersShowAndSaveTheChoices() {
        Settings settings = settings();
        settings.setTimezone("UTC");
        settings.setPressure_units("kPa");
        // Saved before start so the settings page is built showing these values.
        settings.save();
        start(true);
        assertEquals("UTC", text(2, R.id.timezone_spinner));
        assertEquals("kPa", text(2, R.id.pressure_units_spinner));
        choose(R.id.timezone_spinner, "Device");
        choose(R.id.time_format_spinner, "12 Hour");
        choose(R.id.elevation_units_spinner, "meters");
        choose(R.id.pressure_units_spinner, "mmHg");
        choose(R.id.precision_display_spinner, "high");
        choose(R.id.averaging_spinner, "off");
        // Fetched again so the checks see what each choice stored.
        settings = settings();
        assertEquals("Device", settings.getTimezone());
        assertEquals("12 Hour", settings.getTime_format());
        assertEquals("meters", settings.getElevation_units());
        assertEquals("mmHg", settings.getPressure_units());
        assertEquals("high", settings.getPrecision_display());
        assertFalse(settings.getAverage());
    }

    @Test
    public void unitAndPrecisionChangesShowOnReadingAndListPages() throws Exception {
        start(true);
        reading("1000.0 mb");
        view(0, R.id.save).performClick();
        choose(R.id.pressure_units_spinner, "inHg");
        choose(R.id.precision_display_spinner, "low");
        // 1000 mb is about 29.53 inHg; low precision rounds to whole units, giving 30.
        await(() -> text(0, R.id.slp).equals("30 inHg"));
        navigate(R.id.navigation_data);
        // The saved row follows the new unit and precision too, offset included.
        assertEquals("30 inHg(41.3851, 2.1734) (+0 inHg)", row(0, R.id.line2));
    }

    @Test
    public void offsetStepsByATenthBetweenItsEnds() {
        // Set before start so the settings page has a sea-level value to adjust.
        MBApplication.last_reading = storedReading(SEP_9_2001, 1000f);
        start(true);
        assertEquals("1000.0 mb", text(2, R.id.last_reading_sea));
        // Each plus adds 0.1 mb to the saved calibration, and the shown sea-level value follows:
        // 1000.0 + 0.1 = 1000.1.
        view(2, R.id.plus_button).performClick();
        assertEquals("0.1", text(2, R.id.offset));
        assertEquals(0.1f, settings().getCalibration(), 1e-6);
        assertEquals("1000.1 mb", text(2, R.id.last_reading_sea));
        // 0.1 + 120 × 0.1 would be 12.1, but the offset stops at 9.9.
        for (int i = 0; i < 120; i++) view(2, R.id.plus_button).performClick();
        assertEquals("9.9", text(2, R.id.offset));
        // 220 steps down from 9.9 would reach -12.1; it stops at -10.0, putting the sea-level
        // value at 990.0 mb.
        for (int i = 0; i < 220; i++) view(2, R.id.minus_button).performClick();
        assertEquals("-10.0", text(2, R.id.offset));
        assertEquals(-10f, settings().getCalibration(), 1e-6);
        assertEquals("990.0 mb", text(2, R.id.last_reading_sea));
    }

    @Test
    public void elevationIsSavedOnDoneOrEnterAndEmptySavesZero() {
        start(true);
        assertEquals("", text(2, R.id.last_reading_sea));
        MBApplication.last_reading = storedReading(SEP_9_2001, 1000f);
        EditText elevation = view(2, R.id.elevation);
        elevation.setText("1000");
        // Done saves the typed feet value; 1000 ft raises the 1000 mb reading to 1036.1 mb.
        elevation.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1000f, settings().getElevation(), 0);
        assertEquals("1036.1 mb", text(2, R.id.last_reading_sea));
        elevation.setText("");
        // Enter saves too, and empty text saves 0, bringing back 1000.0 mb.
        elevation.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(0f, settings().getElevation(), 0);
        assertEquals("1000.0 mb", text(2, R.id.last_reading_sea));
        // Text that does not parse, such as a lone minus sign, also saves 0.
        elevation.setText("-");
        elevation.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(0f, settings().getElevation(), 0);
        elevation.setText("1000");
        elevation.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Switching to meters converts the shown value: 1000 ft × 0.3048 = 304.8.
        choose(R.id.elevation_units_spinner, "meters");
        assertEquals("304.8", text(2, R.id.elevation));
        // Values typed in meters are stored in feet: 100 / 0.3048 = 328.084.
        elevation.setText("100");
        elevation.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(328.084f, settings().getElevation(), 0.001);
        assertEquals("1012.0 mb", text(2, R.id.last_reading_sea));
        // Reopening the page shows the stored feet back in meters as 100.0.
        navigate(R.id.navigation_settings);
        assertEquals("100.0", text(2, R.id.elevation));
    }

    @Test
    public void linksOpenViewIntentsAndReviewFallsBackToTheWeb() {
        start(true);
        String[] expected = {"http://www.vendor.example/marinebarometer", "mailto:helpdesk@vendor.example?subject=MarineBarometer%20v1.1%20inquiry",
                "market://details?id=com.belvetia.marinebarometer"};
        int[] links = {R.id.website_link, R.id.email_link, R.id.review_link};
        // Each link must start ACTION_VIEW with exactly the expected data.
        for (int i = 0; i < 3; i++) {
            view(2, links[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(expected[i], intent.getDataString());
        }
        // Only the web intent gets a handler; with activity checks on, the market intent finds
        // none, so the third link must fall back to the web address.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.belvetia.marinebarometer"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        view(2, R.id.review_link).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void hudShowsAndHidesTheProgressDialog() {
        start(true);
        // showHud puts up a dialog holding the progress view; idle lets it show.
        activity.showHud();
        idle();
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        assertNotNull(hud.findViewById(R.id.progress));
        activity.hideHud();
        assertFalse(hud.isShowing());
        // A page's showHud and hideHud drive the activity's same dialog object.
        page(1).showHud();
        idle();
        assertTrue(hud.isShowing());
        page(1).hideHud();
        assertFalse(hud.isShowing());
    }
}
