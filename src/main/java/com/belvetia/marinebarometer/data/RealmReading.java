/*
 * One saved barometer reading, stored by Realm because the class extends RealmObject: the time it
 * was taken, the position, the station, sea-level and average sensor pressures, the station
 * elevation and a calibration factor. Every field uses a boxed type, so null can mean "not set".
 * DataListFragment queries these records ordered by created. DataListAdapter shows each one,
 * reading sea_level_pressure and calibration_factor as millibars.
 */
package com.belvetia.marinebarometer.data;

import io.realm.RealmObject;

import java.util.Date;

public class RealmReading extends RealmObject {

    /**
     * Sort key for the saved-data list, newest first, and the value formatted on the first line of
     * each row.
     */
    private Date created;
    private Double latitude;
    private Double longitude;
    private Float station_pressure;
    private Float sea_level_pressure;
    private Float station_elevation;
    /**
     * The list row prints this converted from millibars, with a "+" in front when it is zero or
     * positive.
     */
    private Float calibration_factor;
    private Float average_sensor_pressure;

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Float getStation_pressure() {
        return station_pressure;
    }

    public void setStation_pressure(Float station_pressure) {
        this.station_pressure = station_pressure;
    }

    public Float getSea_level_pressure() {
        return sea_level_pressure;
    }

    public void setSea_level_pressure(Float sea_level_pressure) {
        this.sea_level_pressure = sea_level_pressure;
    }

    public Float getStation_elevation() {
        return station_elevation;
    }

    public void setStation_elevation(Float station_elevation) {
        this.station_elevation = station_elevation;
    }

    public Float getCalibration_factor() {
        return calibration_factor;
    }

    public void setCalibration_factor(Float calibration_factor) {
        this.calibration_factor = calibration_factor;
    }

    public Float getAverage_sensor_pressure() {
        return average_sensor_pressure;
    }

    public void setAverage_sensor_pressure(Float average_sensor_pressure) {
        this.average_sensor_pressure = average_sensor_pressure;
    }

    /**
     * Every field starts as null rather than zero, so an unfilled reading is distinguishable from
     * a real zero measurement.
     */
    public RealmReading() {
        created = null;
        latitude = null;
        longitude = null;
        station_pressure = null;
        sea_level_pressure = null;
        station_elevation = null;
        calibration_factor = null;
        average_sensor_pressure = null;
    }

}
