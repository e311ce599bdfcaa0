package com.priravel.Car.ChevroletCorvetteWallpaper;

/**
 * Handler for a tap on a photo thumbnail.
 */
interface PhotoSelectListener {
    void onPhotoSelected(int position);
}
