package com.priravel.Car.ChevroletCorvetteWallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Photo screen: shows the photo at the "index_position" that a tap on the index hands on.
 */
public class Gallery185499_Content extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.Gallery185499_activity_title);
        ImageView photoView = new ImageView(this);
        setContentView(photoView);
        String[] files = getResources().getStringArray(R.array.Gallery185499_photo_files);
        String imagePath = Gallery185499.PhotoAdapter.PHOTO_PATH + files[PhotoIndexResolver.resolve(this)];
        // As on the index, a remaining tag means the photo is still loading.
        photoView.setTag(imagePath);
        BitmapDrawable drawable = ImageCache.getInstance(this).load(imagePath,
                new ImageLoadTask(photoView, imagePath));
        if (drawable != null) {
            photoView.setImageDrawable(drawable);
            photoView.setTag(null);
        }
    }
}
