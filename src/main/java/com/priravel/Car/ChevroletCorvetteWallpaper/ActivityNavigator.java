package com.priravel.Car.ChevroletCorvetteWallpaper;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the screen that an intent names.
 */
final class ActivityNavigator {
    private ActivityNavigator() {
    }

    static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
