package android.app.wallpaper;

/**
 * Test-only stand-in, not part of the app: Robolectric 4.18.1's WallpaperManager shadow refers to
 * this class, which Android has only from API 36, so on SDK 35 any WallpaperManager use would
 * throw NoClassDefFoundError without it.
 */
public final class WallpaperDescription {
}
