/*
 * Binds ResultItem rows to the result list, filling in each unit's name, short name and formatted
 * result. getView inflates a new row only when there is none to recycle. It keeps the row's three
 * text views in a ViewHolder stored as the row's tag, so a recycled row skips the view lookups.
 */
package com.norletia.birimcevirici.birimCevirici;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norletia.mucpro.R;

import java.util.List;

public class UnitAdapter extends ArrayAdapter<ResultItem> {
    UnitAdapter(Context context, int resource, List<ResultItem> data) {
        super(context, resource, data);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultItem item = getItem(position);
        View rowView = convertView;
        ViewHolder holder = null;
        // New rows are always inflated from bc_list1, whatever resource reached the constructor;
        // BC_icerik passes that same layout.
        if (rowView == null) {
            rowView = LayoutInflater.from(getContext()).inflate(R.layout.bc_list1, parent, false);
            holder = new ViewHolder();
            holder.unitNameView = rowView.findViewById(R.id.ana_birim);
            holder.unitShortView = rowView.findViewById(R.id.birim_kisa);
            holder.resultView = rowView.findViewById(R.id.bc_sonuc);
            rowView.setTag(holder);
        } else {
            // A recycled row was created by this method, so its tag is the holder set above.
            holder = (ViewHolder) rowView.getTag();
        }
        holder.unitNameView.setText(item.unitName);
        holder.unitShortView.setText(item.unitShortName);
        holder.resultView.setText(item.result);
        return rowView;
    }

    public class ViewHolder {
        TextView unitNameView;
        TextView resultView;
        TextView unitShortView;
    }
}
