package com.altefen.simplelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSpinner;
import android.widget.GridView;
import android.widget.Switch;

import com.altefen.baselib.utils.CacheUtil;
import com.altefen.simplelauncher.bean.AppBean;
import com.altefen.simplelauncher.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        Device.freshStart();
        Device.install("Kiwi", "org.example.kiwi", 1600000000000L);
        Device.install("Fig", "org.example.fig", 1600000001000L);
        Device.install("Lemon", "org.example.lemon", 1600000002000L);
    }

    private static MainActivity startHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.settle();
        return home;
    }

    private static SettingActivity openSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Device.settle();
        return settings;
    }

    private static GridView firstPage(MainActivity home) {
        ViewPager pager = home.findViewById(R.id.main_viewPager);
        return (GridView) ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
    }

    private static List<String> names(MainActivity home) {
        GridView page = firstPage(home);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < page.getAdapter().getCount(); i++) {
            names.add(((AppBean) page.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void pickedSortIsSavedAndHomeReloadsInThatOrder() {
        MainActivity home = startHome();
        assertEquals(Arrays.asList("SimpleLauncher", "Kiwi", "Fig", "Lemon"), names(home));

        AppCompatSpinner sort = openSettings().findViewById(R.id.set_sort);
        assertEquals(8, sort.getCount());
        sort.setSelection(6);
        Device.settle();

        assertEquals(Integer.valueOf(6), new CacheUtil<Integer>().getCache(mApp, "sort"));
        assertEquals(Arrays.asList("SimpleLauncher", "Lemon", "Kiwi", "Fig"), names(home));
    }

    @Test
    public void randomColoursSwitchColoursTilesAndShowsOnReopening() {
        assertNull(firstPage(startHome()).getChildAt(0).getBackground());

        Switch random = openSettings().findViewById(R.id.switch_random_color);
        assertFalse(random.isChecked());
        random.performClick();
        assertEquals(Boolean.TRUE, new CacheUtil<Boolean>().getCache(mApp, "randomcolor"));

        assertTrue(firstPage(startHome()).getChildAt(0).getBackground() instanceof ColorDrawable);
        assertTrue(((Switch) openSettings().findViewById(R.id.switch_random_color)).isChecked());
    }

    @Test
    public void hideSwitchLeavesTheLauncherOutOfTheNextLoad() {
        assertTrue(names(startHome()).contains("SimpleLauncher"));

        ((Switch) openSettings().findViewById(R.id.switch_hide)).performClick();
        assertEquals(Boolean.TRUE, new CacheUtil<Boolean>().getCache(mApp, "hide"));

        assertEquals(Arrays.asList("Kiwi", "Fig", "Lemon"), names(startHome()));
    }

    @Test
    public void backButtonClosesSettings() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.set_btn_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
