package com.priravel.Car.ChevroletCorvetteWallpaper;

import android.app.Activity;

/**
 * Reads the photo index that a tap on a thumbnail hands on in the "index_position" extra.
 */
final class PhotoIndexResolver {
    private PhotoIndexResolver() {
    }

    static int resolve(Activity activity) {
        return activity.getIntent().getIntExtra("index_position", 0);
    }
}
