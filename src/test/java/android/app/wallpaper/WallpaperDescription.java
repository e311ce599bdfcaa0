/*
 * Stand-in for an Android 16 class that Robolectric's WallpaperManager shadow names in its method
 * signatures: the SDK 35 runtime that the tests run on lacks it, so without it WallpaperManager
 * can't load under Robolectric. Nothing calls it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
