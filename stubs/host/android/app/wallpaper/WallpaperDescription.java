// Stands in for an SDK 36 framework class that android-all 15 lacks and Robolectric's
// ShadowWallpaperManager names in its methods; without it WallpaperManager cannot load on SDK 35.
package android.app.wallpaper;

public final class WallpaperDescription {
}
