/*
 * Keeps a static list of screens that callers add to and remove from; finishActivitys closes every
 * listed one and empties the list.
 */
package com.ixvafen.muliao.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open screens, so that logout can close them all. */
public class ActivityUtil {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeSingleActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishActivitys() {
        // Iterates a copy so the list can change during finish without breaking the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
