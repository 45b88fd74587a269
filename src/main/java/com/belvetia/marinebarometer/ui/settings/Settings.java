/*
 * Holds the user's display and correction preferences in memory and copies them to and from the
 * shared preferences returned by Config. getSettings builds a new instance from the stored keys,
 * falling back to the same defaults the fields start with. Setters change only the instance until
 * save writes all eight keys back. Separate instances do not see each other's changes until one
 * saves and the other is reloaded.
 */
package com.belvetia.marinebarometer.ui.settings;

import android.content.SharedPreferences;

import com.belvetia.marinebarometer.ui.util.Config;

public class Settings {

    private String timezone = "Device";

    private Boolean average = true;
    private Float elevation = 0.0f;
    private Float calibration = 0.0f;

    private String time_format = "24 Hour";
    private String elevation_units = "feet";
    private String pressure_units = "mb";
    private String precision_display = "normal";

    /**
     * Each call reads storage anew, and with nothing stored the result equals a fresh new
     * Settings().
     */
    public static Settings getSettings() {
        Settings settings = new Settings();

        SharedPreferences sharedPreferences = Config.getSharedPreferences();

        settings.average = sharedPreferences.getBoolean("average", true);
        // The settings screen keeps elevation in feet, converting to and from the chosen display
        // unit, and adds calibration as an offset to the averaged sensor pressure.
        settings.elevation = sharedPreferences.getFloat("elevation", 0.0f);
        settings.calibration = sharedPreferences.getFloat("calibration", 0.0f);
        settings.timezone = sharedPreferences.getString("timezone", "Device");

        settings.time_format = sharedPreferences.getString("time_format", "24 Hour");
        settings.elevation_units = sharedPreferences.getString("elevation_units", "feet");
        settings.pressure_units = sharedPreferences.getString("pressure_units", "mb");

        settings.precision_display = sharedPreferences.getString("precision_display", "normal");

        return settings;
    }

    /**
     * Writes every field, so saving an older instance overwrites keys changed through another
     * instance since it was loaded.
     */
    public void save() {
        SharedPreferences.Editor editor = Config.getSharedPreferences().edit();

        editor.putBoolean("average", average);
        editor.putFloat("elevation", elevation);
        editor.putFloat("calibration", calibration);
        editor.putString("timezone", timezone);

        editor.putString("time_format", time_format);
        editor.putString("elevation_units", elevation_units);
        editor.putString("pressure_units", pressure_units);

        editor.putString("precision_display", precision_display);

        // commit writes synchronously before returning, so a getSettings call right after sees the
        // new values.
        editor.commit();
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public Boolean getAverage() {
        return average;
    }

    public void setAverage(Boolean average) {
        this.average = average;
    }

    public Float getElevation() {
        return elevation;
    }

    public void setElevation(Float elevation) {
        this.elevation = elevation;
    }

    public Float getCalibration() {
        return calibration;
    }

    public void setCalibration(Float calibration) {
        this.calibration = calibration;
    }

    public String getTime_format() {
        return time_format;
    }

    public void setTime_format(String time_format) {
        this.time_format = time_format;
    }

    public String getElevation_units() {
        return elevation_units;
    }

    public void setElevation_units(String elevation_units) {
        this.elevation_units = elevation_units;
    }

    public String getPressure_units() {
        return pressure_units;
    }

    public void setPressure_units(String pressure_units) {
        this.pressure_units = pressure_units;
    }

    public String getPrecision_display() {
        return precision_display;
    }

    public void setPrecision_display(String precision_display) {
        this.precision_display = precision_display;
    }
}
