/*
 * Wraps a Bitmap in a BitmapDrawable. Any exception thrown while building it is printed, and null
 * is returned instead.
 */
package com.altefen.baselib.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableUtil {
    public static Drawable convertFromBitmap(Bitmap bitmap) {
        Drawable drawable = null;
        try {
            drawable = new BitmapDrawable(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
