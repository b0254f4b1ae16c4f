/*
 * Test helper that drives the app from the launcher intent to the category grid, and from a grid
 * cell into a converter screen. launch starts MainActivity and waits for its splash thread to
 * start the next activity. It checks that this activity is MainMenu and then sets it up.
 * openFromGrid taps a cell of that menu and sets up the converter it starts. The two static
 * controllers keep the splash and grid reachable, so tests can later pause, resume or inspect
 * them.
 */
package com.norletia.birimcevirici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.widget.GridView;

import com.norletia.birimcevirici.birimCevirici.BC_icerik;
import com.norletia.birimcevirici.birimCevirici.MainMenu;
import com.norletia.mucpro.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the launcher does: MainActivity, whose splash thread opens MainMenu. */
final class AppStart {
    static ActivityController<MainActivity> splash;
    static ActivityController<MainMenu> grid;

    static MainMenu launch() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        splash = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        Intent next = null;
        // The next activity is started from the splash thread, not the test thread, so this polls
        // up to 250 times at 20 ms each, about five seconds, before the assertion fails.
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the splash opened nothing", next);
        assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
        grid = Robolectric.buildActivity(MainMenu.class, next).setup();
        // Runs the work the menu posted to the main looper during setup, so the grid is filled
        // before the menu is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return grid.get();
    }

    /** Taps a grid cell and starts the converter that the tap opens. */
    static BC_icerik openFromGrid(MainMenu menu, int position) {
        GridView grid = menu.findViewById(R.id.gridView1);
        // The cell view is built from the adapter only to give performItemClick a view; the
        // position is passed again as the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(BC_icerik.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BC_icerik.class, next).setup().get();
    }
}
