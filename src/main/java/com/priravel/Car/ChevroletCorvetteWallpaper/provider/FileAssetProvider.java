/*
 * Serves the package's assets as files through content URIs. openAssetFile turns the URI path into
 * an asset name and opens it as a file descriptor, getType guesses the MIME type from the path's
 * extension, and the query and write methods all throw. No state is kept between calls.
 */
package com.priravel.Car.ChevroletCorvetteWallpaper.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;

/**
 * Lets other apps read the app's assets: a URI's path names the asset, as in
 * content://com.priravel.Car.ChevroletCorvetteWallpaper.provider.FileAssetProvider/Gallery185499/gallery_0/photo_1.jpg.
 * It is read-only, so every other operation is refused.
 */
public class FileAssetProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            return getContext().getAssets().openFd(uri.getPath().substring(1));
        } catch (IOException ex) {
            // Callers of ContentResolver.openInputStream expect FileNotFoundException, so any
            // IOException, such as a missing asset, is rewrapped with the URI in its message.
            throw new FileNotFoundException(uri + ": " + ex.getMessage());
        }
    }

    @Override
    public String getType(Uri uri) {
        // A path ending in .jpg yields image/jpeg; an extension the table doesn't know yields
        // null.
        return URLConnection.guessContentTypeFromName(uri.getPath());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
