/*
 * Robolectric tests that change one setting at a time on the settings screen. Each test checks the
 * value that setting's widget saves in CacheUtil and how the home page lists or draws its tiles
 * afterwards. Home is started before settings are opened, and then either read again or started
 * anew to see the change. setUp gives each test a fresh device with three apps installed one
 * second apart.
 */
package com.altefen.simplelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatSpinner;
import android.widget.Switch;

import com.altefen.baselib.utils.CacheUtil;
import com.altefen.simplelauncher.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        // Install times rise Kiwi, Fig, Lemon, and that is the order home lists them in by
        // default.
        Device.freshStart();
        Device.install("Kiwi", "org.example.kiwi", 1600000000000L);
        Device.install("Fig", "org.example.fig", 1600000001000L);
        Device.install("Lemon", "org.example.lemon", 1600000002000L);
    }

    /**
     * Runs SettingActivity through setup() and then calls Device.settle, so a test reads its
     * widgets only after both have returned.
     */
    private static SettingActivity openSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Device.settle();
        return settings;
    }

    @Test
    public void pickedSortIsSavedAndHomeReloadsInThatOrder() {
        MainActivity home = Device.startHome();
        assertEquals(Arrays.asList("SimpleLauncher", "Kiwi", "Fig", "Lemon"), Device.names(Device.page(home, 0)));

        AppCompatSpinner sort = openSettings().findViewById(R.id.set_sort);
        // The eight spinner entries match the eight orders SortTest walks through.
        assertEquals(8, sort.getCount());
        // Index 6 sorts by name descending, giving Lemon, Kiwi, Fig, while SimpleLauncher stays
        // first.
        sort.setSelection(6);
        Device.settle();

        assertEquals(Integer.valueOf(6), new CacheUtil<Integer>().getCache(mApp, "sort"));
        // This is the same home instance, never restarted, so the new order comes from the saved
        // selection alone.
        assertEquals(Arrays.asList("SimpleLauncher", "Lemon", "Kiwi", "Fig"), Device.names(Device.page(home, 0)));
    }

    @Test
    public void randomColoursSwitchColoursTilesAndShowsOnReopening() {
        // With random colours off, the first tile has no background at all.
        assertNull(Device.page(Device.startHome(), 0).getChildAt(0).getBackground());

        Switch random = openSettings().findViewById(R.id.switch_random_color);
        assertFalse(random.isChecked());
        random.performClick();
        assertEquals(Boolean.TRUE, new CacheUtil<Boolean>().getCache(mApp, "randomcolor"));

        assertTrue(Device.page(Device.startHome(), 0).getChildAt(0).getBackground() instanceof ColorDrawable);
        // A newly opened settings screen shows the switch checked, matching the true value saved
        // under "randomcolor".
        assertTrue(((Switch) openSettings().findViewById(R.id.switch_random_color)).isChecked());
    }

    @Test
    public void hideSwitchLeavesTheLauncherOutOfTheNextLoad() {
        assertTrue(Device.names(Device.page(Device.startHome(), 0)).contains("SimpleLauncher"));

        ((Switch) openSettings().findViewById(R.id.switch_hide)).performClick();
        assertEquals(Boolean.TRUE, new CacheUtil<Boolean>().getCache(mApp, "hide"));

        // A freshly started home lists only the three installed apps once "hide" is true.
        assertEquals(Arrays.asList("Kiwi", "Fig", "Lemon"), Device.names(Device.page(Device.startHome(), 0)));
    }

    @Test
    public void backButtonClosesSettings() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.set_btn_back).performClick();
        // Pressing back only has to put the activity into finishing for the test to pass.
        assertTrue(settings.isFinishing());
    }
}
