/*
 * Backs the time zone list view with a single selection that is stored as a zone reference, not as
 * a position. The constructor copies the given zones into the adapter's own list.
 * setSelectedPosition and selectByDescription change selectedZone and trigger a redraw. getView
 * then shows the check icon only on the row whose value equals the selected zone's value.
 */
package hik.business.os.convergence.site.create.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.site.create.constant.TIME_ZONE_INDEX;

import java.util.ArrayList;
import java.util.List;

/**
 * 时区列表适配器
 */
public class TimeZoneAdapter<T> extends BaseAdapter {
    private ArrayList<TIME_ZONE_INDEX> zones = new ArrayList<>();
    private Context context;

    private TIME_ZONE_INDEX selectedZone;

    /**
     * This constructor leaves the zone list empty, and nothing in this class adds items later, so
     * the count stays 0.
     */
    public TimeZoneAdapter(Context context) {
        this.context = context;
    }

    public TimeZoneAdapter(Context context, List<TIME_ZONE_INDEX> items) {
        this.context = context;
        zones.clear();
        zones.addAll(items);
    }

    public void setSelectedPosition(int position) {
        // The position must be within 0 to size minus 1, or ArrayList.get throws
        // IndexOutOfBoundsException.
        selectedZone = zones.get(position);
        notifyDataSetChanged();
    }

    public void selectByDescription(String des) {
        // The loop has no break, so if several zones share a description, the last one wins. If
        // none matches, the previous selection is kept.
        for (TIME_ZONE_INDEX zone : zones) {
            if (zone.getDes().equals(des)) {
                selectedZone = zone;
            }
        }
        notifyDataSetChanged();
    }

    public TIME_ZONE_INDEX getSelectedZone() {
        return selectedZone;
    }

    @Override
    public int getCount() {
        return zones == null ? 0 : zones.size();
    }

    @Override
    public Object getItem(int position) {
        return zones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        TimeZoneViewHolder holder;
        // Rows are recycled: a new row is inflated only when convertView is null, and its holder
        // is stored as the tag so later calls skip findViewById.
        if (view == null) {
            holder = new TimeZoneViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.time_zone_adapter_item_layout, parent, false);
            holder.nameText = (TextView) view.findViewById(R.id.general_adapter_text_view);
            holder.checkIcon = (ImageView) view.findViewById(R.id.general_adapter_image_view);
            view.setTag(holder);
        } else {
            holder = (TimeZoneViewHolder) view.getTag();
        }
        TIME_ZONE_INDEX zone = zones.get(position);
        holder.nameText.setText(zone.getDes());
        // The match is made by getValue rather than by reference. Recycled rows must also have the
        // icon hidden explicitly, or a stale check mark would remain.
        if (selectedZone != null && selectedZone.getValue() == zone.getValue()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }

        return view;
    }

    class TimeZoneViewHolder {
        private TextView nameText;

        private ImageView checkIcon;
    }
}
