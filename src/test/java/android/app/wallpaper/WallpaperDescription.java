package android.app.wallpaper;

/**
 * Test shim: Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which SDK 35 lacks,
 * so WallpaperManager can't load under SDK 35 without it. It carries nothing.
 */
public final class WallpaperDescription
{
}
