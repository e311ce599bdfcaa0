package com.priravel.Car.ChevroletCorvetteWallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a photo asset off the main thread and puts it into the cache. The view shows it only
 * while its tag still names that path, since a recycled view may have asked for another photo.
 */
final class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    private final ImageView imageView;
    private final String path;

    ImageLoadTask(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try (InputStream in = imageView.getContext().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null)
            return;
        BitmapDrawable drawable = new BitmapDrawable(imageView.getResources(), bitmap);
        ImageCache.getInstance(imageView.getContext()).put(path, drawable);
        if (path.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
