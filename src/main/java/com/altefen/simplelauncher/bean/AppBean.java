/*
 * Holds one launcher entry: label, icon, package name, a count, a time and a main flag. Setters
 * return this, so they can be chained as in ConvertFromResolveInfo. Install time is looked up from
 * PackageManager on demand. getColor derives an accent colour from the icon through Palette and
 * falls back to a theme colour. Two beans are equal when their package names match.
 */
package com.altefen.simplelauncher.bean;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;

import com.altefen.simplelauncher.R;

/**
 * APK数据
 */

public class AppBean {
    /**
     * Name and package name default to empty strings, so their getters return "" rather than null
     * when never set.
     */
    private String mName = "";
    private Drawable mIcon;
    private String mPackageName = "";
    private int mCount = 0;
    private long mTime = 0;
    private boolean isMain = false;

    public long getInstallTime(Context context) {
        // Stays 0 when the package is not found, for example after it was uninstalled.
        long time = 0;
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            // Flags 0 request only the basic PackageInfo; firstInstallTime is in milliseconds
            // since the epoch.
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            time = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return time;
    }

    public boolean isMain() {
        return isMain;
    }

    public AppBean setMain(boolean main) {
        isMain = main;
        return this;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public AppBean setIcon(Drawable icon) {
        mIcon = icon;
        return this;
    }

    /**
     * Any failure falls back to colorTextBlack: a null icon, an icon without a positive intrinsic
     * size (createBitmap throws), or no vibrant swatch (s is null, so getRgb throws).
     */
    @TargetApi(Build.VERSION_CODES.O)
    public int getColor(Context context) {
        try {
            Palette targetPalette = Palette.generate(drawableToBitmap(mIcon));
            Palette.Swatch s = targetPalette.getVibrantSwatch();
            return s.getRgb();
        } catch (Exception e) {
            e.printStackTrace();
            return ContextCompat.getColor(context, R.color.colorTextBlack);
        }
    }

    public String getName() {
        return mName;
    }

    public AppBean setName(String name) {
        mName = name;
        return this;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public AppBean setPackageName(String packageName) {
        mPackageName = packageName;
        return this;
    }

    public int getCount() {
        return mCount;
    }

    public AppBean setCount(int count) {
        mCount = count;
        return this;
    }

    public long getTime() {
        return mTime;
    }

    public AppBean setTime(long time) {
        mTime = time;
        return this;
    }

    /**
     * 检查包名
     */
    @Override
    public boolean equals(Object obj) {
        // Callers must pass a non-null AppBean, because the unchecked cast and the method call
        // would throw otherwise; name, icon and other fields play no part.
        AppBean bean = (AppBean) obj;
        return getPackageName().equals(bean.getPackageName());
    }


    /**
     * 从ResolveInfo生成AppBean
     */
    public static AppBean ConvertFromResolveInfo(Context context, ResolveInfo resolveInfo) {
        // A null ResolveInfo gives null, not an empty bean.
        if (resolveInfo == null) {
            return null;
        }

        AppBean appBean = new AppBean();
        // Errors are caught and the partly filled bean is still returned; because the chain runs
        // icon, name, package, a failing loadLabel leaves the package name as "".
        try {
            PackageManager packageManager = context.getPackageManager();
            appBean.setIcon(resolveInfo.loadIcon(packageManager))
                    .setName(resolveInfo.loadLabel(packageManager).toString())
                    .setPackageName(resolveInfo.activityInfo.applicationInfo.packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appBean;
    }

    /***
     * 把Drawable 转换成 Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The bitmap matches the drawable's intrinsic size. A translucent drawable gets ARGB_8888
        // to keep alpha, and an opaque one gets RGB_565 at 2 bytes per pixel, so a 48x48 opaque
        // icon takes 4608 bytes instead of 9216.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the whole bitmap, or draw would paint the drawable at whatever
        // bounds it already had.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;

    }
}
