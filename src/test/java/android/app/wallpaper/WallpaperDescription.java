/*
 * Test host only: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which the
 * SDK 35 jar lacks, so WallpaperManager could not load. An empty class lets it load.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
