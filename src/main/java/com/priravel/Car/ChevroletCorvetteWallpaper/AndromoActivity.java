package com.priravel.Car.ChevroletCorvetteWallpaper;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: sets up the layout, title, Up button and ads through the hooks that
 * each screen overrides.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /**
     * Tells whether ads of a network are on.
     */
    static final class AdsHelper {
        /**
         * Ads are on for every network except "none".
         */
        boolean isEnabled(Context context, String network) {
            return !"none".equals(network);
        }
    }

    protected abstract boolean isNavigationUpEnabled();

    public abstract String[] getActivityClasses();

    protected abstract String getTitleText();

    protected abstract String getActivityTitle();

    protected abstract boolean isAdsEnabled();

    protected abstract void setPhotoIndexLayout();

    /**
     * Sets the screen's layout, title and Up button, then loads its ads.
     */
    protected void initLayout() {
        setPhotoIndexLayout();
        setTitle(getActivityTitle());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(isNavigationUpEnabled());
        loadAds();
    }

    /**
     * Hook for the screen's ads; a screen that shows ads extends it.
     */
    public void loadAds() {
    }
}
