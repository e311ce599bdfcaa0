package com.priravel.Car.ChevroletCorvetteWallpaper;

/**
 * The build's switch that turns the wallpaper action off.
 */
final class FeatureSupport {
    /**
     * This build ships the switch off, so the wallpaper action is shown.
     */
    private static final boolean WALLPAPER_ACTION_DISABLED = false;

    private FeatureSupport() {
    }

    static boolean isWallpaperDisabled() {
        return WALLPAPER_ACTION_DISABLED;
    }
}
