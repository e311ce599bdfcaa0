package com.priravel.Car.ChevroletCorvetteWallpaper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the gallery's photo assets and what a view shows, for the tests.
 */
final class Photos {
    static final String FOLDER = "Gallery185499/gallery_0/";

    static String path(Context context, int position) {
        return FOLDER + context.getResources().getStringArray(R.array.Gallery185499_photo_files)[position];
    }

    static byte[] bytes(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            return in.readAllBytes();
        }
    }

    static int colour(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    static int shownColour(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }
}
