/*
 * Displays time zones in a ListView, one row per entry of items, each showing its description. The
 * row whose getValue() equals that of selectedZone also shows a check icon. TimeZoneActivity fills
 * items and sets selectedZone, then calls notifyDataSetChanged to redraw the rows.
 */
package hik.business.os.convergence.feature.site.create.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ezpm.devicelist.ImageTextHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.create.constant.TIME_ZONE_INDEX;

import java.util.ArrayList;

public class TimeZoneAdapter<T> extends BaseAdapter {
     public Context context;

    /**
     * Untyped list: getView casts each entry to TIME_ZONE_INDEX, so only those may be stored.
     */
    public ArrayList items;

    public TIME_ZONE_INDEX selectedZone;

    public TimeZoneAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
    }


    @Override
    public final int getCount() {
        if (items == null) {
            return 0;
        }

        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageTextHolder holder = null;
        if (convertView == null) {
            holder = new ImageTextHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.time_zone_adapter_item_layout, parent, false);
            holder.nameView = convertView.findViewById(R.id.general_adapter_text_view);
            holder.iconView = convertView.findViewById(R.id.general_adapter_image_view);
            convertView.setTag(holder);
        } else {
            holder = (ImageTextHolder) convertView.getTag();
        }

        TIME_ZONE_INDEX sceneItem = (TIME_ZONE_INDEX) items.get(position);
        holder.nameView.setText(sceneItem.getDes());
        // Visibility is set in both branches, since a recycled row may still carry the previous
        // row's icon state.
        if (selectedZone!=null && selectedZone.getValue() == sceneItem.getValue()) {
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Leaves items and context null, in which case getCount reports 0 rather than failing.
     */
    public TimeZoneAdapter() {}
}
