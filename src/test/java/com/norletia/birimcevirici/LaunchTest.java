/*
 * Checks that the launch path ends on a grid of 26 cells whose labels and icons follow the
 * birimler and birimler_simge resource arrays in order.
 */
package com.norletia.birimcevirici;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.norletia.birimcevirici.birimCevirici.MainMenu;
import com.norletia.mucpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: splash, then the category grid. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensMenuWithTheCategoryGrid() throws Exception {
        MainMenu menu = AppStart.launch();
        GridView grid = menu.findViewById(R.id.gridView1);
        ListAdapter cells = grid.getAdapter();
        String[] labels = menu.getResources().getStringArray(R.array.birimler);
        TypedArray icons = menu.getResources().obtainTypedArray(R.array.birimler_simge);
        // Each cell is built from the adapter and compared by index; the icon check uses the
        // resource id its drawable was created from.
        assertEquals(26, cells.getCount());
        for (int i = 0; i < cells.getCount(); i++) {
            View cell = cells.getView(i, null, grid);
            assertEquals(labels[i], ((TextView) cell.findViewById(R.id.textView1)).getText().toString());
            ImageView icon = cell.findViewById(R.id.imageView1);
            assertEquals(icons.getResourceId(i, 0), shadowOf(icon.getDrawable()).getCreatedFromResId());
            // Prints each label so the test output shows the grid order.
            System.out.println("cell " + i + ": " + labels[i]);
        }
        // The typed array is recycled only after the loop has finished reading it.
        icons.recycle();
    }
}
