package com.priravel.Car.ChevroletCorvetteWallpaper;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/**
 * The app's one cache of decoded photos, keyed by asset path, using an eighth of the app's memory.
 */
final class ImageCache {
    private static ImageCache instance;
    private final LruCache<String, BitmapDrawable> drawables;

    private ImageCache(Context context) {
        int memoryClassMb = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getMemoryClass();
        drawables = new LruCache<String, BitmapDrawable>(memoryClassMb * 1024 * 1024 / 8) {
            @Override
            protected int sizeOf(String path, BitmapDrawable drawable) {
                return drawable.getBitmap().getByteCount();
            }
        };
    }

    static synchronized ImageCache getInstance(Context context) {
        if (instance == null)
            instance = new ImageCache(context.getApplicationContext());
        return instance;
    }

    /**
     * Returns the cached photo at the path, or starts the task that loads it and returns null.
     */
    BitmapDrawable load(String path, ImageLoadTask task) {
        BitmapDrawable drawable = drawables.get(path);
        if (drawable == null)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return drawable;
    }

    void put(String path, BitmapDrawable drawable) {
        drawables.put(path, drawable);
    }
}
