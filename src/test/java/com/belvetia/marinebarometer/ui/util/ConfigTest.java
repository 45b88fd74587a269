/*
 * Checks Config's unit conversions: 1013.25 mb into hPa, kPa, inHg and mmHg against fixed expected
 * values, and 1000 feet to meters and back. It also checks that each pressure unit, converted from
 * mb and back again, returns the start value to within 0.01.
 */
package com.belvetia.marinebarometer.ui.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConfigTest {

    @Test
    public void convertsMbIntoEachUnitAndFeetToMetersAndBack() {
        assertEquals(1013.25f, Config.convertPressure("mb", "hPa", 1013.25f), 0.001);
        assertEquals(101.325f, Config.convertPressure("mb", "kPa", 1013.25f), 0.001);
        assertEquals(29.92f, Config.convertPressure("mb", "inHg", 1013.25f), 0.001);
        assertEquals(759.968f, Config.convertPressure("mb", "mmHg", 1013.25f), 0.001);
        assertEquals(304.8f, Config.convertLength("feet", "meters", 1000f), 0.001);
        assertEquals(1000f, Config.convertLength("meters", "feet", 304.8f), 0.001);
    }

    @Test
    public void eachUnitConvertsToMbAndBackToTheSameValue() {
        for (String unit : new String[]{"hPa", "kPa", "inHg", "mmHg"}) {
            float value = Config.convertPressure("mb", unit, 1013.25f);
            assertEquals(unit, 1013.25f, Config.convertPressure(unit, "mb", value), 0.01);
        }
        // 760 mmHg, the standard atmosphere, comes back as about 1013.3 mb, checked only to within
        // 0.1.
        assertEquals(1013.3f, Config.convertPressure("mmHg", "mb", 760f), 0.1);
    }
}
