/*
 * Checks the wallpaper item of a thumbnail's long-press menu. With storage permission it must copy
 * the photo into a folder under the public Pictures directory, ask the media scanner to scan the
 * copy and open a set-as chooser, and each further copy takes the next free name. Without
 * permission it asks with request code 2, through a rationale dialog when one is due. A toast must
 * follow only a wallpaper change that the screen itself asked for. Each test launches the index
 * afresh.
 */
package com.priravel.Car.ChevroletCorvetteWallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * Write access to external storage is the one permission these tests grant or withhold.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Folder the copies are expected in, under the public Pictures directory.
     */
    private static File copies() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Chevrolet Corvette Wallpaper");
    }

    private static Activity grantedIndex() {
        Activity index = AppLauncher.launch();
        // The grant is made on the application's shadow after launch, before any item is chosen,
        // so the later permission check passes.
        shadowOf(index.getApplication()).grantPermissions(STORAGE);
        return index;
    }

    private static void chooseWallpaper(Activity index, int position) {
        index.onContextItemSelected(Photos.menuItem(index, position, R.string.photo_context_menu_wallpaper));
        // Idling the main looper runs any work the item posted before the caller looks at its
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wallpaperItemCopiesThePhotoAndOffersItToSetAs() throws Exception {
        Activity index = grantedIndex();

        chooseWallpaper(index, 1);

        // The first broadcast is the scan request; its data is a file URI whose path locates the
        // copy.
        Intent scan = shadowOf(index.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File copy = new File(scan.getData().getPath());
        assertEquals(copies(), copy.getParentFile());
        assertArrayEquals(Photos.bytes(index, Photos.path(index, 1)), Files.readAllBytes(copy.toPath()));
        Intent chooser = shadowOf(index).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(index.getString(R.string.set_as_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // The attach intent must point at a media store image URI rather than the file.
        assertTrue(attach.getData().toString().startsWith("content://media/external/images/media/"));
        // Masking with both grant flags checks that each is set, whatever other flags the intent
        // carries.
        int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        assertEquals(grants, attach.getFlags() & grants);
    }

    @Test
    public void secondCopyGetsTheNextFreeName() {
        Activity index = grantedIndex();

        chooseWallpaper(index, 0);
        // The same photo chosen twice: the first copy is wallpaper.jpg, and the second, finding
        // that name taken, becomes wallpaper1.jpg.
        chooseWallpaper(index, 0);

        assertTrue(new File(copies(), "wallpaper.jpg").exists());
        assertTrue(new File(copies(), "wallpaper1.jpg").exists());
    }

    @Test
    public void missingPermissionIsAskedWithCode2AndOnlyAGrantSetsTheWallpaper() {
        Activity index = AppLauncher.launch();

        chooseWallpaper(index, 1);
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
        // Consumes any intent already recorded, so the null check below sees only what the two
        // results start.
        shadowOf(index).getNextStartedActivity();
        // A denial, and the empty result of an interrupted request, must both start nothing.
        index.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        index.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertNull(shadowOf(index).getNextStartedActivity());

        // Only a granted result carries the action on to the set-as chooser.
        index.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(index).getNextStartedActivity().getAction());
    }

    @Test
    public void rationaleDialogAsksOnlyFromItsPositiveButton() {
        Activity index = AppLauncher.launch();
        // With a rationale due, choosing the item shows a dialog instead of asking at once.
        shadowOf(index.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);

        chooseWallpaper(index, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(index.getString(R.string.file_save_permission_request),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button must leave no permission request on record.
        assertNull(shadowOf(index).getLastRequestedPermission());

        // A second choice shows a new dialog, whose positive button must request the permission
        // with code 2.
        chooseWallpaper(index, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
    }

    @Test
    public void toastOnlyForAWallpaperChangeThisScreenAskedFor() throws Exception {
        Activity index = grantedIndex();
        Intent changed = new Intent(Intent.ACTION_WALLPAPER_CHANGED);
        index.sendBroadcast(changed);
        shadowOf(Looper.getMainLooper()).idle();
        // A change broadcast before any wallpaper was chosen must show no toast.
        assertEquals(0, ShadowToast.shownToastCount());

        // No app takes the photo, so the screen sets it itself.
        shadowOf(index.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that no activity resolves fails, which is
        // how no app takes the photo here.
        chooseWallpaper(index, 1);
        index.sendBroadcast(changed);
        index.sendBroadcast(changed);
        shadowOf(Looper.getMainLooper()).idle();

        // Two change broadcasts after one request must give one toast, so the screen's interest
        // ends with the first.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(index.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }
}
