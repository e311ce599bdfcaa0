/*
 * Follows a tap from the index to the photo screen: the second thumbnail must start the photo
 * screen with index_position 1, and that screen must show photo 1 under the gallery title.
 */
package com.priravel.Car.ChevroletCorvetteWallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PhotoScreenTest {

    @Test
    public void tapOnSecondThumbnailOpensItsPhoto() throws IOException {
        Activity index = AppLauncher.launch();
        ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(1).performClick();

        // Robolectric only records the started intent, so the test starts it itself through
        // AppLauncher.start, which also runs the photo load.
        Intent opened = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery185499_Content.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("index_position", -1));
        Activity photo = AppLauncher.start(opened);
        assertEquals(index.getString(R.string.Gallery185499_activity_title), photo.getTitle().toString());
        // The photo screen's content view is a bare ImageView, so it is the content frame's first
        // child.
        ImageView shown = (ImageView) ((ViewGroup) photo.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Photos.colour(photo, Photos.path(photo, 1)), Photos.shownColour(shown));
    }
}
