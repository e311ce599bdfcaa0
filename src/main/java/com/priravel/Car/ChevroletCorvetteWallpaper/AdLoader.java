/*
 * Stand-in for the ad service, which is not built in: it loads no ads, and hides the ad slot of a
 * screen whose ads are off.
 */
package com.priravel.Car.ChevroletCorvetteWallpaper;

import android.view.View;
import android.widget.LinearLayout;

final class AdLoader {
    private AdLoader() {
    }

    static void load(AndromoActivity activity, LinearLayout adLayout) {
        adLayout.setVisibility(activity.isAdsEnabled() ? View.VISIBLE : View.GONE);
    }
}
