package com.altefen.simplelauncher;

import android.support.v4.view.ViewPager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher's start: Robolectric is the host. Installs four apps, starts home and prints what
 * it shows, page by page and in the dock.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeExample {

    /**
     * Does not call Device.freshStart, so io work runs on a real background thread and has to be
     * waited for.
     */
    @Test
    public void startHome() throws InterruptedException {
        Device.install("Calendar", "org.example.calendar", 1600000000000L);
        Device.install("Camera", "org.example.camera", 1600000100000L);
        Device.install("Music", "org.example.music", 1600000200000L);
        Device.install("Notes", "org.example.notes", 1600000300000L);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.main_viewPager);
        // The apps load on a background thread: wait for home to show them.
        for (int i = 0; i < 500 && pager.getAdapter() == null; i++) {
            // Up to 500 rounds of 10 ms, about 5 s; the pager gets its adapter once the list
            // arrives.
            Thread.sleep(10);
            Device.settle();
        }
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            // false means no smooth scroll, so the page is current at once.
            pager.setCurrentItem(page, false);
            Device.settle();
            System.out.println("page " + (page + 1) + ": " + Device.names(Device.page(home, page)));
        }
        System.out.println("dock: " + Device.names((GridView) home.findViewById(R.id.main_bottom)));
    }
}
