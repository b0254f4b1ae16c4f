/*
 * Robolectric tests of the converter screen. Each test starts from a fresh launch to the grid and
 * opens a category by tapping a cell. The helpers type a value and tap a source unit, read a
 * result row's text, click a button found by its label, and pick an entry from the latest popup
 * menu. Expected strings show results with four decimals unless another count is picked.
 */
package com.norletia.birimcevirici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.norletia.birimcevirici.birimCevirici.BC_icerik;
import com.norletia.birimcevirici.birimCevirici.MainMenu;
import com.norletia.mucpro.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** The converter screen, opened from the grid as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {
    private MainMenu menu;

    @Before
    public void launch() throws Exception {
        menu = AppStart.launch();
    }

    /** Types a value and taps a source unit. */
    private static void convert(BC_icerik screen, String value, int fromUnit) {
        // The unit click after the text makes fromUnit the source; no view is passed, only the
        // position, which is also the row id.
        screen.valueInput.setText(value);
        screen.unitList.performItemClick(null, fromUnit, fromUnit);
    }

    /** The result shown in the row of unit i. */
    private static String shown(BC_icerik screen, int i) {
        // Builds a fresh row view from the adapter, so it reads what the adapter holds rather than
        // a row on screen.
        return ((TextView) screen.resultList.getAdapter().getView(i, null, screen.resultList)
                .findViewById(R.id.bc_sonuc)).getText().toString();
    }

    /** Clicks the button that carries the given word. */
    private static void click(BC_icerik screen, int word) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(word), View.FIND_VIEWS_WITH_TEXT);
        // Fails if the label matches no view or several views, so the clicked button is never
        // ambiguous.
        assertEquals(1, found.size());
        found.get(0).performClick();
    }

    /** Picks the popup entry that the latest popup menu lists at index i. */
    private static void pick(int i) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with its i-th item, as a tap on that entry would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
    }

    @Test
    public void gridCellOpensItsCategoryOnceUntilTheGridResumes() {
        // Position 5 is odd, so the mapping traced in the next test gives 13 + (5 - 1) / 2 = 15.
        BC_icerik screen = AppStart.openFromGrid(menu, 5);
        assertEquals(15, BC_icerik.category);
        assertEquals("Pressure", screen.titleView.getText().toString());
        assertEquals("Pascal", screen.unitList.getAdapter().getItem(0));

        GridView grid = menu.findViewById(R.id.gridView1);
        // A second tap before the grid resumes starts nothing.
        grid.performItemClick(null, 2, 2);
        assertNull(shadowOf(menu).getNextStartedActivity());

        // Pausing and resuming the grid lets it open a converter again; position 2 is even and
        // gives 2 / 2 = 1.
        AppStart.grid.pause().resume();
        AppStart.openFromGrid(menu, 2);
        assertEquals(1, BC_icerik.category);
    }

    @Test
    public void gridPositionsMapToCategories() {
        for (int p = 0; p < 26; p++) {
            menu.openConverter(p, "");
            // Positions 0 and 25 keep their number, odd positions map from 13 upward and even
            // positions to half their value. For example, 3 gives 14 and 4 gives 2.
            int expected = p == 0 || p == 25 ? p : p % 2 == 1 ? 13 + (p - 1) / 2 : p / 2;
            assertEquals("position " + p, expected, BC_icerik.category);
        }
    }

    @Test
    public void convertsTheTypedValueToEveryUnit() {
        BC_icerik screen = AppStart.openFromGrid(menu, 0);
        convert(screen, "2", 0);
        // In this category, 2 of unit 0 is 2000 of unit 1 and 4.4092 of unit 3.
        assertEquals("2000.0000", shown(screen, 1));
        assertEquals("4.4092", shown(screen, 3));
        // A comma is read as the decimal separator, so 2,5 of unit 4 gives 2500 of unit 0.
        convert(screen, "2,5", 4);
        assertEquals("2500.0000", shown(screen, 0));
    }

    @Test
    public void partialInputKeepsTheEarlierResults() {
        BC_icerik screen = AppStart.openFromGrid(menu, 0);
        convert(screen, "2", 0);
        // A lone sign or separator, or a separator after a sign, leaves the results of the last
        // complete number on screen.
        for (String partial : new String[] {"-", ".", ",", "+", "-.", "-,", "+.", "+,"}) {
            screen.valueInput.setText(partial);
            assertEquals(partial, "2000.0000", shown(screen, 1));
        }
    }

    @Test
    public void temperatureUsesEachScalesOffset() {
        BC_icerik screen = AppStart.openFromGrid(menu, 4);
        // The scales differ by offset as well as by factor. 100 of unit 1 is 212 of unit 2, and 0
        // of unit 1 gives the row below, which has 273.15 on unit 0.
        convert(screen, "100", 1);
        assertEquals("212.0000", shown(screen, 2));
        convert(screen, "0", 1);
        String[] iceP = {"273.1500", "0.0000", "32.0000", "491.6700", "0.0000", "150.0000", "0.0000", "7.5000"};
        for (int i = 0; i < iceP.length; i++) {
            assertEquals("scale " + i, iceP[i], shown(screen, i));
        }
        // Converts from a scale whose zero is not unit 1's zero: 0 of unit 5 gives 99.9839 of unit
        // 1.
        convert(screen, "0", 5);
        assertEquals("99.9839", shown(screen, 1));
    }

    @Test
    public void mendedFactorsGiveTheRightUnits() {
        BC_icerik speed = AppStart.openFromGrid(menu, 6);
        // Unit 10 of this category is 299792458 times unit 0, so that value shows exactly 1.
        convert(speed, "299792458", 0);
        assertEquals("1.0000", shown(speed, 10));
        // The grid is resumed before the second open because until then it opens no further
        // converter.
        AppStart.grid.pause().resume();
        BC_icerik force = AppStart.openFromGrid(menu, 14);
        // Here 1 of unit 8 is 1000 of unit 6. Also, 100000000 of unit 0 is written out in full,
        // with no exponent, as 1213780451300000 of unit 9.
        convert(force, "1", 8);
        assertEquals("1000.0000", shown(force, 6));
        convert(force, "100000000", 0);
        assertEquals("1213780451300000.0000", shown(force, 9));
    }

    @Test
    public void decimalsAndFormatPickersReformatTheResults() {
        BC_icerik screen = AppStart.openFromGrid(menu, 0);
        // 1,2345 of unit 0 is 1234.5 of unit 1. Decimals entry 0 keeps two digits. Format entry 1,
        // shown as F2, groups thousands with dots and uses a decimal comma. Decimals entry 2 gives
        // six digits, format entry 2 swaps the two marks, and format entry 0 drops grouping.
        convert(screen, "1,2345", 0);
        screen.findViewById(R.id.ondalik).performClick();
        pick(0);
        assertEquals("1234.50", shown(screen, 1));
        screen.findViewById(R.id.format).performClick();
        pick(1);
        assertEquals("F2", screen.formatView.getText().toString());
        assertEquals("1.234,50", shown(screen, 1));
        screen.findViewById(R.id.ondalik).performClick();
        pick(2);
        assertEquals("1.234,500000", shown(screen, 1));
        screen.findViewById(R.id.format).performClick();
        pick(2);
        assertEquals("1,234.500000", shown(screen, 1));
        screen.findViewById(R.id.format).performClick();
        pick(0);
        assertEquals("1234.500000", shown(screen, 1));
    }

    @Test
    public void clearEmptiesValueAndResults() {
        BC_icerik screen = AppStart.openFromGrid(menu, 0);
        convert(screen, "2", 0);
        // Clear empties the input and every result row.
        click(screen, R.string.temizle);
        assertEquals("", screen.valueInput.getText().toString());
        assertEquals("", shown(screen, 1));
    }

    @Test
    public void copyPutsThePickedNumberOnTheClipboard() {
        BC_icerik screen = AppStart.openFromGrid(menu, 1);
        // Before any conversion, copy raises the once_cevrim toast.
        click(screen, R.string.kopyala);
        assertEquals(screen.getString(R.string.once_cevrim), ShadowToast.getTextOfLatestToast());

        convert(screen, "1,5", 3);
        click(screen, R.string.kopyala);
        // The popup lists one entry per unit, titled short name, colon, result. Picking entry 2
        // copies only the number and toasts the panoya_kop text followed by it.
        assertEquals("cm : 150.0000", ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(2).getTitle());
        pick(2);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("150.0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(screen.getString(R.string.panoya_kop) + "150.0000", ShadowToast.getTextOfLatestToast());
        // With format entry 1 picked, the clipboard still gets 1500000.0000 for unit 0, with no
        // grouping marks.
        screen.findViewById(R.id.format).performClick();
        pick(1);
        click(screen, R.string.kopyala);
        pick(0);
        assertEquals("1500000.0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void readSpeaksThePickedNumber() {
        BC_icerik screen = AppStart.openFromGrid(menu, 1);
        click(screen, R.string.oku);
        assertEquals(screen.getString(R.string.once_cevrim), ShadowToast.getTextOfLatestToast());

        convert(screen, "-2", 3);
        click(screen, R.string.oku);
        pick(1);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test fires onInit with SUCCESS itself before checking the spoken text; the minus
        // sign of -2000 is kept.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("-2000.0000", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void backViewAndBackKeyCloseTheConverter() {
        BC_icerik screen = AppStart.openFromGrid(menu, 0);
        // Both the back view and the back key finish the screen; the grid is resumed in between so
        // the second open is allowed.
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
        AppStart.grid.pause().resume();
        BC_icerik second = AppStart.openFromGrid(menu, 0);
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }
}
