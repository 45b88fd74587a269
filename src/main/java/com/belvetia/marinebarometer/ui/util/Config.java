package com.belvetia.marinebarometer.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvetia.marinebarometer.MBApplication;

public class Config {
    public static final String LOG_PREFIX = "@@@MB@@@";

    public static String PREFS_NAME = "MB_PREFS";
    public static SharedPreferences getSharedPreferences() {
        return MBApplication.CONTEXT.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Converts a pressure between mb/hPa and another unit.
     * @param f unit the pressure is given in
     * @param u unit to convert to
     * @param p pressure value
     * @return the converted pressure
     */
    public static Float convertPressure(String f, String u, Float p) {
        if (f.equals(u)) return p;
        if (f.equals("mb") || f.equals("hPa")) {
            return convertPressureFromMb(p, u);
        } else {
            return convertPressureToMb(p, f);
        }
    }

    public static Float convertPressureFromMb(Float p, String u) {
        Float n = 0f;
        switch (u) {
            case "mb":
            case "hPa":
                n = p;
                break;
            case "mmHg":
                n = p * 29.92f / 1013.25f*25.4f;
                break;
            case "inHg":
                n = p * 0.029528745f;
                break;
            case "kPa":
                n = p * .1f;
                break;
        }
        return Float.parseFloat("" + Math.round(n * 1000) / 1000f);
    }

    /**
     * Converts a pressure from the given unit to mb.
     * @param p pressure value
     * @param u unit the pressure is given in
     * @return the pressure in mb
     */
    public static Float convertPressureToMb(Float p, String u) {
        Float n = 0f;
        switch (u) {
            case "mb":
            case "hPa":
                n = p;
                break;
            case "mmHg":
                n = p / 0.7500301f;
                break;
            case "inHg":
                n = p * 33.865307f;
                break;
            case "kPa":
                n = p * 10f;
                break;
        }
        return Float.parseFloat("" + Math.round(n * 1000) / 1000f);
    }


    public static Float convertFeetToMeters(Float f) {
        return Float.parseFloat("" + Math.round(f * 304.8) / 1000f);
    }

    public static Float convertMetersToFeet(Float m) {
        return Float.parseFloat("" + Math.round(m * 3280.84) / 1000f);
    }

    public static Float convertLength(String f, String u, Float l) {
        if (f.equals(u)) return l;
        if (f.equals("meters")) {
            return convertMetersToFeet(l);
        } else {
            return convertFeetToMeters(l);
        }
    }
}
