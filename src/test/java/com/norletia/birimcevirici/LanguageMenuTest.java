/*
 * Robolectric tests of the grid's language picker, its menu popup and the back key, each starting
 * the app afresh. The chosen language is stored under the dil_kod key of the default shared
 * preferences and is read again at launch. Grid labels are checked through freshly built cell
 * views.
 */
package com.norletia.birimcevirici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norletia.birimcevirici.birimCevirici.MainMenu;
import com.norletia.mucpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** The language picker, the menu popup and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class LanguageMenuTest {

    private static String label(MainMenu menu, int position) {
        GridView grid = menu.findViewById(R.id.gridView1);
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    public void pickedLanguageIsStoredAndReloadsTheGrid() throws Exception {
        MainMenu menu = AppStart.launch();
        assertEquals("Mass", label(menu, 0));
        menu.findViewById(R.id.dilsecRl).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Eight languages are listed; entry 1, Deutsch, stores DE and relabels cells 0 and 1.
        assertEquals(8, popup.getMenu().size());
        assertEquals("Deutsch", popup.getMenu().getItem(1).getTitle());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        // Posted main-thread work must run before the preference and the new labels are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DE", PreferenceManager.getDefaultSharedPreferences(menu).getString("dil_kod", ""));
        assertEquals("Masse", label(menu, 0));
        assertEquals("Länge", label(menu, 1));
    }

    @Test
    public void launchReappliesTheStoredLanguage() throws Exception {
        // A language stored before launch is applied at start, so TR gives the Turkish label of
        // cell 0.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("dil_kod", "TR").commit();
        MainMenu menu = AppStart.launch();
        assertEquals("Kütle", label(menu, 0));
    }

    @Test
    public void menuEntriesOpenTheStorePages() throws Exception {
        MainMenu menu = AppStart.launch();
        String[] pages = new String[2];
        int[] entries = {R.id.others_rl, R.id.rateUs};
        // The menu is reopened for each entry because picking an entry dismisses the popup.
        for (int i = 0; i < 2; i++) {
            menu.findViewById(R.id.menu).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(entries[i]).performClick();
            Intent page = shadowOf(menu).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            pages[i] = page.getDataString();
            assertFalse(popup.isShowing());
        }
        // The two entries must open different ACTION_VIEW addresses.
        assertNotEquals(pages[0], pages[1]);
    }

    @Test
    public void backOnTheGridClosesBothScreens() throws Exception {
        MainMenu menu = AppStart.launch();
        // Back on the grid finishes it. After the looper runs, it has also finished the splash
        // activity kept by AppStart.
        menu.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
        assertTrue(AppStart.splash.get().isFinishing());
    }
}
