/*
 * Shows the bundled asset photos as a grid of thumbnails and, through a long-press context menu,
 * lets the user set one as wallpaper or share it. onCreate registers a wallpaper-changed receiver,
 * sizes the thumbnails from the display and builds a PhotoAdapter. The adapter's holders send taps
 * to onPhotoSelected, which opens the content activity at that index, and they build the context
 * menu whose ids onContextItemSelected decodes. A wallpaper action first gets storage write
 * permission. It then either streams the asset into WallpaperManager, or copies it into a public
 * Pictures folder, registers it with the media store and offers an attach-data chooser. The
 * wallpaperPending flag is set before a wallpaper write and cleared by the receiver or on failure,
 * so the success toast only follows a request made here.
 */
package com.priravel.Car.ChevroletCorvetteWallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Photo index showing the gallery thumbnails.
 */
public class Gallery185499 extends AndromoActivity implements PhotoSelectListener {
    /**
     * Evaluated once when the class loads, as the inverse of
     * FeatureSupport.isWallpaperDisabled(); the holder and context menu read it as well.
     */
    private static boolean wallpaperEnabled = !FeatureSupport.isWallpaperDisabled();
    /**
     * Static like wallpaperEnabled, so the static nested holder can read it when it attaches its
     * listener and fills the context menu.
     */
    private static boolean shareEnabled = true;
    /**
     * One helper shared by every instance of this activity; isAdsEnabled asks it with the key
     * "none".
     */
    private static AndromoActivity.AdsHelper helper = new AndromoActivity.AdsHelper();

    /**
     * Created in onCreate only when the layout contains the recycler view, so it stays null
     * otherwise.
     */
    PhotoAdapter adapter;
    /**
     * -1 means not yet resolved; onCreate fills it once from PhotoIndexResolver.resolve and keeps
     * any value already set.
     */
    int photoIndex = -1;
    /**
     * RecyclerView displaying the items.
     */
    protected RecyclerView recyclerView;
    /**
     * LayoutManager used by recyclerView.
     */
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Request code for WRITE_EXTERNAL_STORAGE Runtime Permission
     */
    int permissionRequestCode;
    /**
     * Position of the menu item pending action
     */
    private int pendingMenuPosition;
    private int unusedPosition = -1;
    /**
     * Whether a system request to set wallpaper is pending or not.
     */
    private boolean wallpaperPending = false;
    /**
     * Receiver to follow up on wallpaper changes.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Size of the thumbnail images in pixels.
     */
    private int thumbnailSize = 0;
    /**
     * Number of columns to use for the grid.
     */
    private int columnCount = 0;
    /**
     * The type of layout to use
     */
    private int layoutMode = 1;

    /**
     * Handles wallpaper change broadcasts.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The broadcast arrives for any wallpaper change, including ones made by other apps;
            // the flag limits the success toast to changes this activity requested, and clearing
            // it shows the toast only once per request.
            if (Gallery185499.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery185499.this.wallpaperPending = false;
            }
        }
    }

    private Uri copyPhotoToPictures(int position, boolean newFileForEachCopy) {
        final String photoPath = getPhotoPath(position);
        if (photoPath != "") {
            Uri photoUri = Uri.parse(photoPath);
            if (photoUri != null) {
                String fileName = photoUri.getLastPathSegment();
                // The extension keeps its leading dot, so "photo.jpg" gives ".jpg", and it is
                // appended directly to the base name.
                String fileExt = fileName.substring(fileName.lastIndexOf("."));
                if (newFileForEachCopy) {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        fileExt = ".jpg";
                    } else {
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else if (fileName == null || "".equals(fileName)) {
                    fileName = "image";
                    fileExt = ".jpg";
                }
                File targetDir;
                // From API 8 the public Pictures directory is requested directly; older versions
                // build the same location from the storage root plus "Pictures".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    targetDir = new File(
                            Environment
                                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Chevrolet Corvette Wallpaper");
                } else {
                    targetDir = new File(Environment.getExternalStorageDirectory()
                            + File.separator + "Pictures" + File.separator
                            + "Chevrolet Corvette Wallpaper");
                }
                // Creates every missing directory in the chain so that the FileOutputStream below
                // can open its file.
                if (!targetDir.exists())
                    targetDir.mkdirs();
                String targetFileUri = targetDir.getAbsolutePath();
                if (targetFileUri != null)
                    targetFileUri = uniqueFileUri(targetFileUri, fileName, fileExt);
                Uri mediaUri = null;
                File targetFile = null;
                if (targetFileUri != null) {
                    mediaUri = Uri.parse(targetFileUri);
                    if (mediaUri != null)
                        targetFile = new File(mediaUri.getPath());
                }
                if (targetFile != null) {
                    try {
                        // openFd works only on assets stored uncompressed in the package; a
                        // compressed asset makes it throw, and the catch below then deletes the
                        // target and shows the failure toast.
                        copyAssetToFile(getResources().getAssets().openFd(photoPath), targetFile);
                        // Asks the media scanner to index the new file, so that galleries and the
                        // media store lookup in findMediaUri can find it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mediaUri));
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        targetFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                // Returned even when the copy failed; the partial file is then removed, so the
                // URI names no file and the caller goes no further.
                return mediaUri;
            }
        }
        return null;
    }

    /**
     * Looks up the media store image row whose DATA column equals the file's absolute path and
     * returns the base URI with that row id appended, for example .../images/media/42. With no
     * matching row and an existing file it inserts a row holding only the path and returns the
     * inserted URI; otherwise it returns null.
     */
    private static Uri findMediaUri(Context context, File file) {
        String targetFile = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID},
                        MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{targetFile}, null);
        // The cursor is closed on both branches before anything is returned.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            cursor.close();
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, String.valueOf(id));
        } else {
            if (cursor != null)
                cursor.close();
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DATA, targetFile);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    private static String uniqueFileUri(String path, String fileName, String fileExt) {
        String result = fileName + fileExt;
        int index = 0;
        File file = new File(path, result);
        while (file.exists()) {
            index++;
            result = fileName + index + fileExt;
            file = new File(path, result);
        }
        return "file://" + path + File.separator + result;
    }

    /**
     * Streams the asset into outFile in 8 KiB chunks. Errors are printed and rethrown, so
     * copyPhotoToPictures can delete the file and report the failure.
     */
    private static void copyAssetToFile(AssetFileDescriptor asset, File outFile)
            throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buffer = new byte[8192];
            int read;
            in = new BufferedInputStream(asset.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outFile));
            // read returns -1 at the end of the stream; only the bytes actually read are written,
            // so the last short chunk carries no leftover buffer contents.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            // Both streams are closed whether or not the copy succeeded; an error while closing is
            // printed and rethrown too.
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    /**
     * Returns the asset path of the photo at the specified position.
     *
     * @param position Position of the photo in the adapter
     * @return Asset path of the photo or an empty string if the photo does not exist.
     */
    private String getPhotoPath(int position) {
        // Reads R.array.Gallery185499_photo_files, while the grid lists
        // R.array.Gallery185499_photo_index_files, so a grid position indexes this array; the two
        // must share their order, and this one must be at least as long. An empty entry yields an
        // empty path, which callers treat as no photo.
        String[] files = getResources().getStringArray(R.array.Gallery185499_photo_files);
        if (files[position] != "")
            return PhotoAdapter.PHOTO_PATH + files[position];
        return "";
    }

    /**
     * Below API 9, unless WallpaperSupport.isLegacy() says otherwise, the asset is streamed
     * straight into WallpaperManager; every other case goes through shareOrSetWallpaper.
     * wallpaperPending is set before the write so the receiver accepts the resulting broadcast,
     * and it is reset on failure so a later unrelated change shows no toast.
     */
    private void setAsWallpaper(int position) {
        if (!wallpaperEnabled)
            return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
                && !WallpaperSupport.isLegacy()) {
            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                try {
                    wallpaperPending = true;
                    InputStream stream = getResources().getAssets().open(photoPath);
                    try {
                        WallpaperManager.getInstance(this).setStream(stream);
                    } finally {
                        stream.close();
                    }
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        } else
            shareOrSetWallpaper(position);
    }

    /**
     * Copies the photo into Pictures, resolves a media store URI for the copy and opens an
     * attach-data chooser where the user picks a wallpaper or other target app. wallpaperEnabled
     * is always true past the guard, so the copy is always named "wallpaper" with a numeric
     * suffix.
     */
    private void shareOrSetWallpaper(int position) {
        if (!wallpaperEnabled)
            return;
        String photoPath = getPhotoPath(position);
        if (photoPath != "") {
            Uri imageUri = copyPhotoToPictures(position, wallpaperEnabled);
            Uri mediaUri = findMediaUri(this, new File(imageUri.getPath()));
            if (mediaUri != null) {
                Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                attachIntent.setDataAndType(mediaUri, "image/*");
                attachIntent.putExtra("mimeType", "image/*");
                // These grants let the chosen app open the media store URI that the intent
                // carries.
                attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(attachIntent,
                        getString(R.string.set_as_chooser_title));
                // The chooser is started with NEW_TASK set, so it opens as a new task.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(chooserIntent);
                } catch (ActivityNotFoundException e) {
                    // When no activity can handle the chooser, the system picker is used if
                    // WallpaperSupport allows it; otherwise the asset is streamed into
                    // WallpaperManager here, with the same pending-flag handling as
                    // setAsWallpaper.
                    if (WallpaperSupport.useSystemPicker()) {
                        WallpaperSupport.requestWallpaper(this);
                        return;
                    }
                    try {
                        if (photoPath != "") {
                            wallpaperPending = true;
                            InputStream stream = getResources().getAssets().open(photoPath);
                            try {
                                WallpaperManager.getInstance(this).setStream(stream);
                            } finally {
                                stream.close();
                            }
                        }
                    } catch (IOException ex) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                                .show();
                    } catch (NullPointerException npe) {
                    }
                }
            }
        }
    }

    /**
     * Loads the detail activity class by name and starts it through ActivityNavigator with the
     * tapped position as "index_position". CLEAR_TOP reuses an instance already on the back stack
     * by closing the activities above it. If the class cannot be loaded, the tap does nothing.
     */
    @Override
    public final void onPhotoSelected(int position) {
        try {
            Class<?> activityClass = Class
                    .forName("com.priravel.Car.ChevroletCorvetteWallpaper.Gallery185499_Content");
            Intent intent = new Intent(this, activityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityNavigator.start(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    protected final boolean isNavigationUpEnabled() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getTitleText() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery185499_activity_title);
    }

    @Override
    protected final boolean isAdsEnabled() {
        // Ads for this screen depend on the shared helper's answer for the key "none".
        return Gallery185499.helper.isEnabled(this, "none");
    }

    @Override
    protected final void setPhotoIndexLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public final void loadAds() {
        super.loadAds();
        // Fills the contentAdLayout view after the base class has loaded its ads; onCreate also
        // calls AdLoader.load on the same view.
        AdLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id carries the adapter position and the group id carries the action, as set in
        // onCreateContextMenu. A holder that is not bound reports NO_POSITION, which falls through
        // to the superclass.
        int position = item.getItemId();
        if (position != RecyclerView.NO_POSITION) {
            switch (item.getGroupId()) {
                // The wallpaper route writes a copy into public storage, so it needs
                // WRITE_EXTERNAL_STORAGE. The position is saved in pendingMenuPosition because the
                // permission prompt answers later, through onRequestPermissionsResult.
                case PhotoAdapter.PhotoViewHolder.MENU_TYPE_WALLPAPER:
                    if (wallpaperEnabled) {
                        // 2 is the request code that onRequestPermissionsResult checks before it
                        // resumes the wallpaper action.
                        permissionRequestCode = 2;
                        pendingMenuPosition = position;
                        // Request storage permission if needed
                        if ((ActivityCompat.checkSelfPermission(Gallery185499.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {
                            // When a rationale is due, a dialog explains first; only its OK button
                            // requests the permission, and Cancel leaves the saved position
                            // unused.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(
                                    Gallery185499.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(
                                        R.string.file_save_permission_request);
                                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Gallery185499.this,
                                                    new String[]{
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    permissionRequestCode);
                                        }
                                    }
                                };
                                new AlertDialog.Builder(Gallery185499.this).setMessage(message)
                                        .setPositiveButton(android.R.string.ok, clickListener)
                                        .setNegativeButton(android.R.string.cancel, clickListener)
                                        .create().show();
                            } else {
                                // The literal 2 matches permissionRequestCode and the code checked
                                // in onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(Gallery185499.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                        } else {
                            setAsWallpaper(pendingMenuPosition);
                        }
                    }
                    return true;
                // No menu group added by the holder uses id 2; an item with that group is consumed
                // without any action.
                case 2:
                    return true;
                // Sharing sends no copied file; the stream extra is a content URI on the app's
                // FileAssetProvider authority followed by the asset path, so the receiver reads
                // the image through that provider. The type is always image/jpeg, whatever the
                // file's extension.
                case PhotoAdapter.PhotoViewHolder.MENU_TYPE_SHARE:
                    if (shareEnabled) {
                        Intent sharingIntent = null;
                        if (shareEnabled) {
                            sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("image/jpeg");
                            final String photoPath = getPhotoPath(position);
                            if (photoPath != "") {
                                sharingIntent.putExtra(
                                        Intent.EXTRA_STREAM,
                                        Uri.parse("content://com.priravel.Car.ChevroletCorvetteWallpaper.provider.FileAssetProvider/"
                                                + photoPath));
                                // Wrapping the send in a chooser titled with share_using lets the
                                // user pick the target each time.
                                sharingIntent = Intent.createChooser(sharingIntent,
                                        getString(R.string.share_using));
                            } else {
                                sharingIntent = null;
                            }
                        }
                        if (sharingIntent != null) {
                            startActivity(sharingIntent);
                        }
                    }
                    return true;
                default:
            }
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Registers the wallpaper receiver first, which onDestroy unregisters. It then resolves the
     * photo index, builds the layout and, when the recycler exists, sizes the thumbnails, picks
     * the layout manager and attaches the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, wallpaperFilter);
        if (photoIndex == -1)
            photoIndex = PhotoIndexResolver.resolve(this);
        initLayout();
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            // The thumbnail size starts at a third of the smaller screen side. The column count is
            // rounded up, then the width is split evenly. For 1080x1920: min(360,640)=360,
            // 1080/360=3 columns, size 360. For 1000x1600: 333, 1000/333=3 but 1000/333.0≈3.003,
            // so 4 columns and size 250.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            if (columnCount < (double) display.getWidth() / thumbnailSize)
                columnCount++;
            thumbnailSize = display.getWidth() / columnCount;
            RecyclerView.LayoutManager layoutManager;
            recyclerView.setHasFixedSize(true);
            // layoutMode is fixed at 1 here, so a grid of columnCount columns is used; 0 and any
            // other value give a vertical list.
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            this.layoutManager = layoutManager;
            recyclerView.setLayoutManager(this.layoutManager);
            adapter = new PhotoAdapter(this, thumbnailSize, this);
            if (layoutMode == 1) {
                // Spacing is added only in grid mode, 4.0 being the value handed to
                // SpacingItemDecoration.
                recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }
        // Ads load whether or not the recycler view was found.
        AdLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; without it the receiver would stay
        // registered after the activity is gone.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Code 2 belongs to the wallpaper permission request. A grant resumes the wallpaper action
        // at the saved position; a denial or an empty result array, as when the prompt is
        // cancelled, does nothing further.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setAsWallpaper(pendingMenuPosition);
            }
            return;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Binds each name in R.array.Gallery185499_photo_index_files to a grid cell and loads its
     * thumbnail from the PHOTO_PATH asset folder through the shared ImageCache; taps and context
     * menus are handled by PhotoViewHolder.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        /**
         * getPhotoPath uses the same prefix, so the thumbnails and the wallpaper and share actions
         * resolve names in one asset folder.
         */
        static final String PHOTO_PATH = "Gallery185499/gallery_0/";
        /**
         * Cache of the rendered photo images.
         */
        private ImageCache imageCache = null;
        int photoFilesArrayId = R.array.Gallery185499_photo_index_files;
        /**
         * The resources provider.
         */
        Resources resources;
        /**
         * List of photo filenames
         */
        String[] photoFiles;
        /**
         * Handler for click events on thumbnails.
         */
        private PhotoSelectListener selectListener;
        private final LayoutInflater inflater;
        /**
         * Size of the thumbnails in pixels
         */
        private int thumbnailSizePx;

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener, View.OnCreateContextMenuListener {
            /**
             * Handler for click events on the thumbnail.
             */
            private PhotoSelectListener selectListener;
            ImageView thumbnail = null;

            /**
             * The context menu listener is attached only when wallpaper or sharing is enabled, so
             * a long press does nothing otherwise. The thumbnail gets fixed square layout params
             * of thumbnailSizePx.
             */
            public PhotoViewHolder(View itemView, int thumbnailSizePx, PhotoSelectListener selectListener) {
                super(itemView);
                this.selectListener = selectListener;
                itemView.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSizePx, thumbnailSizePx));
                }
            }

            @Override
            public final void onClick(View view) {
                // The position is read at click time, so it follows later adapter changes; a
                // holder that is no longer bound passes NO_POSITION on as it is.
                if (selectListener != null) {
                    selectListener.onPhotoSelected(getAdapterPosition());
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v,
                                                  ContextMenu.ContextMenuInfo menuInfo) {
                // Each item carries its action as the group id and the photo position as the item
                // id; onContextItemSelected decodes them the same way.
                final int adapterPosition = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(MENU_TYPE_WALLPAPER, adapterPosition, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(MENU_TYPE_SHARE, adapterPosition, 0, R.string.photo_context_menu_share);
                }
            }

            /**
             * Identifier for the context menu group for wallpaper actions
             */
            public static final int MENU_TYPE_WALLPAPER = 1;
            /**
             * Identifier for the context menu group for share actions
             */
            public static final int MENU_TYPE_SHARE = 3;
        }

        /**
         * Initializes the adapter.
         */
        public PhotoAdapter(Context context, int thumbnailSizePx, PhotoSelectListener selectListener) {
            // The file list is read once here, so the item count stays fixed for the adapter's
            // lifetime.
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoFilesArrayId);
            this.thumbnailSizePx = thumbnailSizePx;
            this.selectListener = selectListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            if (photoHolder != null && photoHolder.thumbnail != null) {
                // The tag marks the view as waiting for imagePath while the task is handed to the
                // cache. When the cache returns a drawable straight away, it is shown and the tag
                // is cleared.
                String imagePath = PHOTO_PATH + photoFiles[position];
                ImageLoadTask imageTask = new ImageLoadTask(photoHolder.thumbnail, imagePath);
                photoHolder.thumbnail.setTag(imagePath);
                BitmapDrawable drawable = imageCache.load(imagePath, imageTask);
                if (drawable != null) {
                    photoHolder.thumbnail.setImageDrawable(drawable);
                    photoHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every holder is created with the same thumbnailSizePx, so every cell in the grid has
            // the same square size.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view, thumbnailSizePx, selectListener);
        }

    }
}
