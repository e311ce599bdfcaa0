/*
 * Checks the share item of a thumbnail's long-press menu: a chooser titled share_using must wrap
 * an image/jpeg ACTION_SEND whose stream, read through the content resolver, gives photo 1's exact
 * bytes and type.
 */
package com.priravel.Car.ChevroletCorvetteWallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareItemOffersThePhotoThroughTheAssetProvider() throws Exception {
        Activity index = AppLauncher.launch();

        // The item is built as a long press would build it and handed straight to
        // onContextItemSelected.
        index.onContextItemSelected(Photos.menuItem(index, 1, R.string.photo_context_menu_share));

        Intent chooser = shadowOf(index).getNextStartedActivity();
        assertEquals(index.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        ContentResolver resolver = index.getContentResolver();
        // Reading through the resolver, not the assets, checks that the URI's path after the
        // authority names photo 1's asset.
        try (InputStream in = resolver.openInputStream(stream)) {
            assertArrayEquals(Photos.bytes(index, Photos.path(index, 1)), in.readAllBytes());
        }
        assertEquals("image/jpeg", resolver.getType(stream));
        // A path naming no asset must fail as FileNotFoundException, not as another error or an
        // empty stream.
        assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(
                Uri.parse("content://" + stream.getAuthority() + "/Gallery185499/none.jpg")));
    }
}
