/*
 * Supplies the unit-category grid: one inflated row per category, each showing an icon and a
 * label.
 */
package localization;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norletia.mucpro.R;

import unitconverter.UnitsFragment;

public class UnitGridAdapter extends BaseAdapter {
    private AppCompatActivity activity;
    private String[] labels;
    private int[] icons;

    public UnitGridAdapter(AppCompatActivity activity, String[] labels, int[] icons) {
        this.labels = labels;
        this.icons = icons;
        this.activity = activity;
    }

    /**
     * The item and the count come from the static UnitsFragment.unitNames, not from labels. That
     * array must be loaded first, and labels and icons need at least as many entries or getView
     * throws.
     */
    @Override // android.widget.Adapter
    public String getItem(int pos) {
        return UnitsFragment.unitNames[pos];
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return UnitsFragment.unitNames.length;
    }

    @Override // android.widget.Adapter
    public long getItemId(int pos) {
        return pos;
    }

    @Override // android.widget.Adapter
    public View getView(int pos, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored. Even positions get the
        // left row layout and odd positions the right, so position 3 uses gridview_row_right.
        View rowView = this.activity.getLayoutInflater().inflate(pos % 2 == 0 ? R.layout.gridview_row_left : R.layout.gridview_row_right, null);
        ImageView icon = rowView.findViewById(R.id.imageView1);
        TextView txt = rowView.findViewById(R.id.textView1);
        // The holder only groups the two views for this call and is not kept as a view tag.
        RowHolder textRowHolder = new RowHolder(txt, icon);
        textRowHolder.iconView.setImageResource(this.icons[pos]);
        textRowHolder.titleView.setText(this.labels[pos]);
        return rowView;
    }

    private static class RowHolder {
        private final ImageView iconView;
        private final TextView titleView;

        RowHolder(TextView titleView, ImageView iconView) {
            this.titleView = titleView;
            this.iconView = iconView;
        }
    }
}
