/*
 * Checks the index screen that the launcher opens: its title, one grid cell per index photo, the
 * column count and cell size expected for a screen width, each cell's photo and the hidden ad
 * slot. The last test checks that a finished load leaves a view alone once its tag has moved to
 * another photo.
 */
package com.priravel.Car.ChevroletCorvetteWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class GalleryIndexTest {

    /**
     * At mdpi one dp is one pixel, so this screen is 1000 px wide and 1600 px tall.
     */
    @Test
    @Config(qualifiers = "w1000dp-h1600dp-mdpi")
    public void launcherStartsIndexShowingEachPhotoInTheComputedGrid() throws IOException {
        Activity index = AppLauncher.launch();

        assertTrue(index instanceof Gallery185499);
        assertEquals(index.getString(R.string.Gallery185499_activity_title), index.getTitle().toString());
        RecyclerView grid = index.findViewById(R.id.recycler);
        String[] files = index.getResources().getStringArray(R.array.Gallery185499_photo_index_files);
        // The child count equals the file count only while every cell fits on the screen, since
        // the grid lays out just the visible cells.
        assertEquals(files.length, grid.getChildCount());
        // A third of 1000 px is 333 px, which leaves a remainder: 4 columns of 250 px.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        for (int i = 0; i < files.length; i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            assertEquals(250, thumbnail.getLayoutParams().width);
            assertEquals(250, thumbnail.getLayoutParams().height);
            // Comparing the top-left pixel of the decoded asset with that of the shown bitmap
            // tells the photos apart; AppLauncher has already run the queued loads.
            assertEquals(Photos.colour(index, Gallery185499.PhotoAdapter.PHOTO_PATH + files[i]),
                    Photos.shownColour(thumbnail));
        }
        assertEquals(View.GONE, index.findViewById(R.id.contentAdLayout).getVisibility());
    }

    /**
     * 1080 divides by 3 with no remainder, so 3 columns of 1080 / 3 = 360 px are expected.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void widthWithoutRemainderKeepsThreeColumns() {
        RecyclerView grid = AppLauncher.launch().findViewById(R.id.recycler);

        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(360, grid.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
    }

    @Test
    public void loadedPhotoIsNotShownInAViewHandedToAnotherPhoto() {
        Context context = RuntimeEnvironment.getApplication();
        ImageView recycled = new ImageView(context);
        ImageLoadTask task = new ImageLoadTask(recycled, Photos.path(context, 1));
        // Retagging after the task is made mimics a recycled view rebound to photo 0 while photo 1
        // still loads.
        recycled.setTag(Photos.path(context, 0));

        // Runnable::run decodes on the test thread; idling the main looper then delivers
        // onPostExecute.
        task.executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        // The tag no longer equals the task's path, so the view must get no drawable and keep
        // photo 0's tag.
        assertNull(recycled.getDrawable());
        assertEquals(Photos.path(context, 0), recycled.getTag());
    }
}
