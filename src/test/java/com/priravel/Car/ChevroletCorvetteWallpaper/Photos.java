package com.priravel.Car.ChevroletCorvetteWallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the gallery's photo assets, what a view shows and a thumbnail's long-press menu, for the
 * tests.
 */
final class Photos {
    static String path(Context context, int position) {
        return Gallery185499.PhotoAdapter.PHOTO_PATH
                + context.getResources().getStringArray(R.array.Gallery185499_photo_files)[position];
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

    /**
     * Builds the long-press menu of the thumbnail at the position, as the window does, and returns
     * its item with that title.
     */
    static MenuItem menuItem(Activity index, int position, int titleId) {
        ContextMenuBuilder menu = new ContextMenuBuilder(index);
        ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(position).createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().equals(index.getString(titleId)))
                return menu.getItem(i);
        }
        throw new AssertionError("no menu item " + index.getString(titleId));
    }
}
