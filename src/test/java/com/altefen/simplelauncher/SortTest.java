/*
 * A single test installs four apps whose install time, launch count, last use and icon colour each
 * give a different order. It then selects each of the eight sort indexes in turn through the cache
 * and starts a new home. For each index it compares the first page with the expected order. Native
 * graphics mode gives the solid-colour icons real drawing.
 */
package com.altefen.simplelauncher;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.drawable.ShapeDrawable;

import com.altefen.baselib.utils.CacheUtil;
import com.altefen.simplelauncher.db.AppDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/** The eight sort orders that settings offer, as home shows them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SortTest {

    /**
     * The package name is derived from the app name, so "Kiwi" becomes org.example.kiwi. The icon
     * is a solid 48 by 48 square of one colour.
     */
    private static void install(String name, long installTime, int launches, long lastUse, int iconColor) {
        String packageName = "org.example." + name.toLowerCase();
        ShapeDrawable icon = new ShapeDrawable();
        icon.getPaint().setColor(iconColor);
        icon.setIntrinsicWidth(48);
        icon.setIntrinsicHeight(48);
        Device.install(name, packageName, installTime, icon);
        // The row is inserted positionally, so the values follow the table's column order:
        // package, last use, launches.
        AppDBHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("insert into app values ( ? , ? , ? )", new Object[]{packageName, lastUse, launches});
    }

    @Test
    public void homeFollowsEachSortOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Device.freshStart();
        // name, install time, launches, last use, icon colour (its red: 255, 128, 255, 0)
        install("Kiwi", 1600000000001L, 2, 1600000000002L, 0xFFFF0080);
        install("Lemon", 1600000000002L, 4, 1600000000004L, 0xFF8000FF);
        install("Fig", 1600000000003L, 1, 1600000000003L, 0xFFFF0000);
        install("Mango", 1600000000004L, 3, 1600000000001L, 0xFF00FF40);
        // Colour ties on red break on green and then blue. Kiwi and Fig both have red 255 and
        // green 0, so Fig (blue 0) comes before Kiwi (blue 128).
        String[][] expected = {
                {"Kiwi", "Lemon", "Fig", "Mango"}, // 0 install time up
                {"Mango", "Fig", "Lemon", "Kiwi"}, // 1 install time down
                {"Lemon", "Mango", "Kiwi", "Fig"}, // 2 launches down
                {"Fig", "Kiwi", "Mango", "Lemon"}, // 3 launches up
                {"Lemon", "Fig", "Kiwi", "Mango"}, // 4 last use down
                {"Mango", "Kiwi", "Fig", "Lemon"}, // 5 last use up
                {"Mango", "Lemon", "Kiwi", "Fig"}, // 6 name down
                {"Mango", "Lemon", "Fig", "Kiwi"}, // 7 colour: red, then green, then blue, up
        };
        for (int sort = 0; sort < expected.length; sort++) {
            // The index must be saved before startHome, since each new home picks up the order in
            // force.
            new CacheUtil<Integer>().saveCache(app, sort, "sort");
            List<String> shown = Device.names(Device.page(Device.startHome(), 0));
            // The launcher's own tile is dropped so that each row compares only the four installed
            // apps.
            shown.remove("SimpleLauncher");
            assertEquals("sort " + sort, Arrays.asList(expected[sort]), shown);
        }
    }
}
