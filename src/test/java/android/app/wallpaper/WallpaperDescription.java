package android.app.wallpaper;

/**
 * Host shim for the tests: Robolectric 4.18.1's wallpaper shadow names this Android 16 class,
 * which the SDK 35 runtime lacks, so WallpaperManager cannot load without it.
 */
public final class WallpaperDescription {
}
