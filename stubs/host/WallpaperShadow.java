/*
 * Stand-in for the host, not part of the launcher: Robolectric's WallpaperManager keeps the
 * wallpaper that is set, but its getDrawable() never reads it back (the system service behind it
 * is empty). This shadow hands back the home-screen wallpaper that was set. Registered for every
 * run in robolectric.properties; on the test classpath only.
 */
package host;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

@Implements(WallpaperManager.class)
public class WallpaperShadow extends ShadowWallpaperManager {

    @Implementation
    protected Drawable getDrawable() {
        // With no wallpaper set this returns null; the platform gives its built-in default.
        Bitmap wallpaper = getBitmap(WallpaperManager.FLAG_SYSTEM);
        return wallpaper == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), wallpaper);
    }
}
