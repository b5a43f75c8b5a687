/*
 * Robolectric tests of the launcher's home screen. Device installs fake apps and sends system
 * broadcasts, and each test reads the result from views, the app database, the cache file under
 * key main and the shadow application's queue of started activities. setUp takes the application
 * and calls Device.freshStart, so background loading runs inline and each test gets a new database
 * helper instead of one left by an earlier test. The helpers find a laid-out tile by its label,
 * long-press it to reach the options dialog, press a dialog button and pop the next started
 * intent; longPress and press settle the main looper where the app posts work.
 */
package com.altefen.simplelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.altefen.baselib.utils.CacheUtil;
import com.altefen.simplelauncher.bean.AppBean;
import com.altefen.simplelauncher.db.AppDBHelper;
import com.altefen.simplelauncher.main.LauncherActionReceiver;
import com.altefen.simplelauncher.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        // Without this, app loading would run on a real io thread and a test would read the views
        // before they are filled.
        Device.freshStart();
    }

    private static GridView dock(MainActivity home) {
        return home.findViewById(R.id.main_bottom);
    }

    /** The tile that shows the app's name, as laid out in the grid. */
    private static View tile(GridView grid, String name) {
        // Only children laid out in the grid are searched, so a tile scrolled out of view is not
        // found even if the adapter holds it.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.item_app_tv_name);
            if (name.contentEquals(label.getText())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no tile " + name + " in " + Device.names(grid));
    }

    private static Dialog longPress(View tile) {
        tile.performLongClick();
        Device.settle();
        // The latest dialog Robolectric recorded is taken to be the one the long press opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void press(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        Device.settle();
    }

    private Intent nextStarted() {
        // Pops the oldest recorded start, or returns null when nothing has started since the last
        // pop or clear.
        return shadowOf(mApp).getNextStartedActivity();
    }

    @Test
    public void homeOpensWithPagesDockWallpaperAndStatusSpacer() throws Exception {
        for (int i = 0; i < 26; i++) {
            Device.install("App" + i, "org.example.app" + i, 1600000000000L + i);
        }
        // The cache under key main holds the dock's package names; writing it before start puts
        // App3 in the dock.
        new CacheUtil<ArrayList<String>>().saveCache(mApp, new ArrayList<>(Arrays.asList("org.example.app3")), "main");
        // A wallpaper is set so that the container gets a background from it.
        WallpaperManager.getInstance(mApp).setBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        MainActivity home = Device.startHome();

        // 26 installed apps and the launcher itself, one of them in the dock: 26 on the pages.
        ViewPager pager = home.findViewById(R.id.main_viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // Page 0 is full at 25 tiles in 5 columns, so the 26th app goes to page 1.
        assertEquals(25, Device.page(home, 0).getAdapter().getCount());
        assertEquals(5, Device.page(home, 0).getNumColumns());
        assertEquals(Arrays.asList("App3"), Device.names(dock(home)));
        assertNotNull(home.findViewById(R.id.main_container).getBackground());
        int statusBar = mApp.getResources().getDimensionPixelSize(
                mApp.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(statusBar > 0);
        // The expected height comes from the same status_bar_height lookup that ScreenUtil makes.
        assertEquals(statusBar, home.findViewById(R.id.main_statue_height).getLayoutParams().height);
    }

    @Test
    public void tapOnPageRecordsTheLaunchAndStartsTheApp() {
        Device.install("Alpha", "org.example.alpha", 1600000000000L);
        Device.install("Beta", "org.example.beta", 1600000001000L);
        MainActivity home = Device.startHome();

        tile(Device.page(home, 0), "Alpha").performClick();
        Device.settle();
        Intent launch = nextStarted();
        // The launch targets the activity Device registered: the package name plus .Main.
        assertEquals(new ComponentName("org.example.alpha", "org.example.alpha.Main"), launch.getComponent());
        assertEquals(android.R.anim.fade_in, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
        // The first tap writes a row with count 1 to the app table.
        assertEquals(1, storedCount("org.example.alpha"));

        tile(Device.page(home, 0), "Alpha").performClick();
        Device.settle();
        assertEquals(2, storedCount("org.example.alpha"));
        // Beta was never tapped, so it has no row at all.
        assertEquals(-1, storedCount("org.example.beta"));

        // The next load carries the stored count and time.
        Device.sendBroadcast(Intent.ACTION_WALLPAPER_CHANGED, null);
        // The wallpaper broadcast above also reloads the list; Alpha is found by name because the
        // page order is not asserted here.
        AppBean alpha = (AppBean) Device.page(home, 0).getAdapter().getItem(Device.names(Device.page(home, 0)).indexOf("Alpha"));
        assertEquals(2, alpha.getCount());
        assertEquals(storedTime("org.example.alpha"), alpha.getTime());

        // Uninstalled since the list loaded: the tap starts nothing, and home stays.
        shadowOf(mApp).clearNextStartedActivities();
        // Only the package manager changes, with no broadcast, so Beta's old tile is still shown.
        Device.uninstall("org.example.beta");
        tile(Device.page(home, 0), "Beta").performClick();
        Device.settle();
        assertNull(nextStarted());
    }

    private int storedCount(String packageName) {
        try (Cursor cursor = AppDBHelper.getInstance(mApp).getReadableDatabase()
                .rawQuery("select count from app where package = ?", new String[]{packageName})) {
            // -1 marks a package with no row, kept apart from any stored count.
            return cursor.moveToNext() ? cursor.getInt(0) : -1;
        }
    }

    private long storedTime(String packageName) {
        try (Cursor cursor = AppDBHelper.getInstance(mApp).getReadableDatabase()
                .rawQuery("select time from app where package = ?", new String[]{packageName})) {
            assertTrue(cursor.moveToNext());
            return cursor.getLong(0);
        }
    }

    @Test
    public void tapInDockStartsTheApp() {
        Device.install("Alpha", "org.example.alpha", 1600000000000L);
        new CacheUtil<ArrayList<String>>().saveCache(mApp, new ArrayList<>(Arrays.asList("org.example.alpha")), "main");
        MainActivity home = Device.startHome();

        // No settle is needed here: a dock tap starts the activity before returning.
        tile(dock(home), "Alpha").performClick();
        assertEquals(new ComponentName("org.example.alpha", "org.example.alpha.Main"), nextStarted().getComponent());

        // Uninstalled since the list loaded: the tap starts nothing, and home stays.
        Device.uninstall("org.example.alpha");
        tile(dock(home), "Alpha").performClick();
        assertNull(nextStarted());
    }

    @Test
    public void longPressOpensTheOptionsDialogAtTheBottom() {
        Device.install("Alpha", "org.example.alpha", 1600000000000L);
        Device.install("Beta", "org.example.beta", 1600000001000L);
        new CacheUtil<ArrayList<String>>().saveCache(mApp, new ArrayList<>(Arrays.asList("org.example.beta")), "main");
        MainActivity home = Device.startHome();

        Dialog dialog = longPress(tile(Device.page(home, 0), "Alpha"));
        WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
        // The dialog sits at the bottom, full screen width and one third of screen height; a
        // screen 1920 pixels high gives 640, and integer division drops any remainder.
        assertEquals(Gravity.BOTTOM, window.gravity);
        assertEquals(mApp.getResources().getDisplayMetrics().widthPixels, window.width);
        assertEquals(mApp.getResources().getDisplayMetrics().heightPixels / 3, window.height);
        assertEquals(R.style.Animation_Bottom_Dialog, window.windowAnimations);
        // Pressing this button on a page tile adds the app to the dock, as the next test shows.
        assertEquals("设置常用", ((TextView) dialog.findViewById(R.id.app_option_btn_main)).getText().toString());
        press(dialog, R.id.app_option_btn_dismiss);
        assertFalse(dialog.isShowing());

        Dialog dockDialog = longPress(tile(dock(home), "Beta"));
        assertEquals("取消常用", ((TextView) dockDialog.findViewById(R.id.app_option_btn_main)).getText().toString());
    }

    @Test
    public void dockOnAndOffMovesTheAppAndKeepsFiveAtMost() {
        for (int i = 1; i <= 6; i++) {
            Device.install("App" + i, "org.example.app" + i, 1600000000000L + i);
        }
        MainActivity home = Device.startHome();

        for (int i = 1; i <= 6; i++) {
            // Each press appends the app to the dock list and closes the dialog.
            Dialog dialog = longPress(tile(Device.page(home, 0), "App" + i));
            press(dialog, R.id.app_option_btn_main);
            assertFalse(dialog.isShowing());
        }
        // The sixth pushed out the first.
        assertEquals(Arrays.asList("org.example.app2", "org.example.app3", "org.example.app4", "org.example.app5",
                "org.example.app6"), new CacheUtil<List<String>>().getCache(mApp, "main"));
        // The dock follows the cached order, and the app that was pushed out is back among the
        // page tiles.
        assertEquals(Arrays.asList("App2", "App3", "App4", "App5", "App6"), Device.names(dock(home)));
        assertTrue(Device.names(Device.page(home, 0)).contains("App1"));

        // Removing an app from the middle keeps the others in order and returns App4 to the page.
        press(longPress(tile(dock(home), "App4")), R.id.app_option_btn_main);
        assertEquals(Arrays.asList("org.example.app2", "org.example.app3", "org.example.app5", "org.example.app6"),
                new CacheUtil<List<String>>().getCache(mApp, "main"));
        assertFalse(Device.names(dock(home)).contains("App4"));
        assertTrue(Device.names(Device.page(home, 0)).contains("App4"));
    }

    @Test
    public void dialogStartsUninstallWallpaperDetailsAndSettings() {
        Device.install("Alpha", "org.example.alpha", 1600000000000L);
        MainActivity home = Device.startHome();
        // Uninstall and details both address the app as package: plus its package name.
        Uri alpha = Uri.parse("package:org.example.alpha");

        press(longPress(tile(Device.page(home, 0), "Alpha")), R.id.app_option_btn_uninstall);
        Intent uninstall = nextStarted();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(alpha, uninstall.getData());

        press(longPress(tile(Device.page(home, 0), "Alpha")), R.id.app_option_btn_wallpaper);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("选择壁纸", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        press(longPress(tile(Device.page(home, 0), "Alpha")), R.id.app_option_btn_detail);
        Intent details = nextStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals(alpha, details.getData());

        press(longPress(tile(Device.page(home, 0), "Alpha")), R.id.app_option_btn_setting);
        assertEquals(new ComponentName(mApp, SettingActivity.class), nextStarted().getComponent());
    }

    @Test
    public void detailsThatCannotStartShowAToast() {
        Device.install("Alpha", "org.example.alpha", 1600000000000L);
        MainActivity home = Device.startHome();
        // No activity on this device handles the details screen.
        shadowOf(mApp).checkActivities(true);

        // With activity checking on, starting an intent that no activity resolves throws, and the
        // app answers with a toast and closes the dialog.
        Dialog dialog = longPress(tile(Device.page(home, 0), "Alpha"));
        press(dialog, R.id.app_option_btn_detail);
        assertEquals("进入应用详情失败", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void systemChangesReloadWallpaperAndList() throws Exception {
        Device.install("Alpha", "org.example.alpha", 1600000000000L);
        Device.install("Beta", "org.example.beta", 1600000001000L);
        // The controller is kept so that the test can destroy the activity at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Device.settle();
        MainActivity home = controller.get();
        // No wallpaper has been set yet, so the container starts without a background.
        assertNull(home.findViewById(R.id.main_container).getBackground());

        WallpaperManager.getInstance(mApp).setBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        Device.sendBroadcast(Intent.ACTION_WALLPAPER_CHANGED, null);
        Drawable wallpaper = home.findViewById(R.id.main_container).getBackground();
        assertNotNull(wallpaper);

        Device.install("Gamma", "org.example.gamma", 1600000002000L);
        Device.sendBroadcast(Intent.ACTION_PACKAGE_ADDED, "org.example.gamma");
        assertTrue(Device.names(Device.page(home, 0)).contains("Gamma"));
        // A package change also reloads the wallpaper, which gives a new drawable instance.
        assertNotSame(wallpaper, home.findViewById(R.id.main_container).getBackground());

        Device.uninstall("org.example.beta");
        Device.sendBroadcast(Intent.ACTION_PACKAGE_REMOVED, "org.example.beta");
        // The uninstall and its broadcast together remove Beta from the page.
        assertFalse(Device.names(Device.page(home, 0)).contains("Beta"));

        // A home that is gone leaves no receiver behind.
        controller.destroy();
        for (ShadowApplication.Wrapper registered : shadowOf(mApp).getRegisteredReceivers()) {
            assertFalse(registered.getBroadcastReceiver() instanceof LauncherActionReceiver);
        }
    }

    @Test
    public void backReturnsToTheFirstPageAndStays() {
        // Thirty apps plus the launcher need more than one page of 25, so page 1 exists.
        for (int i = 0; i < 30; i++) {
            Device.install("App" + i, "org.example.app" + i, 1600000000000L + i);
        }
        MainActivity home = Device.startHome();
        ViewPager pager = home.findViewById(R.id.main_viewPager);
        pager.setCurrentItem(1);

        // Back on a later page moves to page 0 instead of finishing home.
        home.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(home.isFinishing());
    }

    @Test
    public void noLaunchableAppShowsAToast() {
        // The launcher's own LAUNCHER entry is the only one on this device: take it away too.
        shadowOf(mApp.getPackageManager()).clearIntentFilterForActivity(new ComponentName(mApp, MainActivity.class));
        // With nothing launchable the list is empty, and home reports this with a toast.
        Device.startHome();
        assertEquals("找不到安装的app", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Native graphics mode makes drawing produce real pixels, so the bars can be counted in a
     * bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loadingDialogDrawsFiveLinesOnPrimaryUntilHidden() {
        MainActivity home = Device.startHome();
        home.showBaseProgressDialog();
        Device.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        View loading = dialog.findViewById(com.altefen.baselib.R.id.flex_loading_view);
        Bitmap drawn = Bitmap.createBitmap(loading.getWidth(), loading.getHeight(), Bitmap.Config.ARGB_8888);
        loading.draw(new Canvas(drawn));
        int primary = mApp.getResources().getColor(R.color.colorPrimary);
        int lines = 0;
        // The middle row crosses every bar, because each bar is centered and at least a third of
        // the height. A primary pixel whose left neighbour is not primary starts a new bar, so the
        // row P P . . P P . counts two.
        for (int x = 0, y = drawn.getHeight() / 2; x < drawn.getWidth(); x++) {
            if (drawn.getPixel(x, y) == primary && (x == 0 || drawn.getPixel(x - 1, y) != primary)) {
                lines++;
            }
        }
        assertEquals(5, lines);

        // Hiding dismisses the same dialog that showBaseProgressDialog built.
        home.hideBaseProgreddDialog();
        assertFalse(dialog.isShowing());
    }
}
