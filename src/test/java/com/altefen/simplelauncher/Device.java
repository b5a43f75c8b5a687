package com.altefen.simplelauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.altefen.simplelauncher.bean.AppBean;
import com.altefen.simplelauncher.db.AppDBHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, done by hand here: apps installed in Robolectric's package manager, and the
 * broadcasts that Android itself would send; and a look at what home shows.
 */
public class Device {

    public static void install(String label, String packageName, long installTime) {
        install(label, packageName, installTime, null);
    }

    public static void install(String label, String packageName, long installTime, Drawable icon) {
        // Robolectric's package manager is what the app queries when it lists installed apps.
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        packageManager.installPackage(info);
        // The launchable activity is always <package>.Main; uninstall builds the same name to
        // remove it.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // A MAIN plus LAUNCHER filter makes the package show up as launchable, like the launcher's
        // own entry.
        packageManager.addIntentFilterForActivity(component, filter);
        if (icon != null) {
            packageManager.setUnbadgedApplicationIcon(packageName, icon);
        }
    }

    public static void uninstall(String packageName) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        // Undoes install in reverse order: filter, then activity, then package.
        packageManager.clearIntentFilterForActivity(component);
        packageManager.removeActivity(component);
        packageManager.removePackage(packageName);
    }

    /** Sends what Android sends after a change: ACTION_PACKAGE_ADDED, _REMOVED, ... */
    public static void sendBroadcast(String action, String packageName) {
        Intent intent = new Intent(action);
        if (packageName != null) {
            // Package broadcasts carry package:<name> as data, for example
            // package:org.example.gamma.
            intent.setData(Uri.fromParts("package", packageName, null));
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Runs what the receivers posted, so the caller sees the reloaded home right away.
        settle();
    }

    /**
     * A test's start: the app's background (io) work runs at once, on the thread that starts it,
     * and the database helper that the app keeps for its whole process is let go, as a new process
     * would.
     */
    public static void freshStart() throws ReflectiveOperationException {
        // trampoline runs io work inline on the calling thread, so no test has to wait for another
        // thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Field helper = AppDBHelper.class.getDeclaredField("sHelper");
        helper.setAccessible(true);
        // sHelper is static and would outlive a single test; it is set back to null.
        helper.set(null, null);
    }

    /** Runs what the app posted to the main thread. */
    public static void settle() {
        // Runs every task on the main looper that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static MainActivity startHome() {
        // setup takes the activity through create, start, postCreate, resume and visible.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return home;
    }

    /** The grid of one of home's pages. */
    public static GridView page(MainActivity home, int index) {
        ViewPager pager = home.findViewById(R.id.main_viewPager);
        // instantiateItem returns the page's fragment; that fragment's root view is the grid
        // itself.
        return (GridView) ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** The names of the apps that a grid (a page or the dock) shows, in order. */
    public static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Adapter items are AppBean, and getName is the label the tile shows.
            names.add(((AppBean) grid.getAdapter().getItem(i)).getName());
        }
        return names;
    }
}
