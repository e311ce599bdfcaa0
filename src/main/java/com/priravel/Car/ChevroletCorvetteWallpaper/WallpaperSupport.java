package com.priravel.Car.ChevroletCorvetteWallpaper;

import android.app.Activity;
import android.content.Intent;

/**
 * The build's wallpaper switches, and the system's wallpaper picker.
 */
final class WallpaperSupport {
    /**
     * Legacy mode is off in this build.
     */
    private static final boolean LEGACY_MODE = false;
    /**
     * When no app takes the photo, this build sets it itself rather than opening the system's
     * picker, which would not show this photo.
     */
    private static final boolean USE_SYSTEM_PICKER = false;

    private WallpaperSupport() {
    }

    static boolean isLegacy() {
        return LEGACY_MODE;
    }

    static boolean useSystemPicker() {
        return USE_SYSTEM_PICKER;
    }

    static void requestWallpaper(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
