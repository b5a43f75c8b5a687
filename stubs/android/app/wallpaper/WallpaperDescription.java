/*
 * Stand-in for the host, not part of the launcher: an empty class of SDK 36 that Robolectric
 * 4.18.1's WallpaperManager shadow names and the SDK 35 jar lacks. On the test classpath only.
 */
package android.app.wallpaper;

public class WallpaperDescription {
}
