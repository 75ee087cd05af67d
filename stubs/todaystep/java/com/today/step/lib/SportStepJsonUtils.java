// Stand-in for the TodayStepCounter library's SportStepJsonUtils: calories and distance from a step count.
package com.today.step.lib;

import java.util.Locale;

public class SportStepJsonUtils {

    // Formula: distance (km) = steps × 0.7 m stride / 1000; calories (kcal) = steps × 0.04; both with two decimals.

    public static String getCalorieByStep(long steps) {
        return String.format(Locale.US, "%.2f", steps * 0.04);
    }

    public static String getDistanceByStep(long steps) {
        return String.format(Locale.US, "%.2f", steps * 0.7 / 1000);
    }
}
