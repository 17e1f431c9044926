/*
 * Turns a list of associated channels into rows showing each channel's name and its cloud storage
 * state. Callers fill the public channels list directly, and count, item and view lookups all read
 * it, so the list needs notifyDataSetChanged after edits. Rows are recycled through a TextViewPair
 * holder kept in the view tag.
 */
package hik.business.os.convergence.feature.device.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.log.StringFormatter;
import ezpm.proxychannel.TextViewPair;
import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelModel;

import java.util.ArrayList;

public class AssociatedChannelListAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<AssociatedChannelModel> channels = new ArrayList<AssociatedChannelModel>();

    public AssociatedChannelListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return channels.size();
    }

    @Override
    public final Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id no longer matches the same channel after the
        // list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextViewPair holder;
        View itemView;
        // A new row is inflated and its two text views are cached in the tag. A recycled row
        // reuses that holder, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new TextViewPair();
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.box_channel_item_layout, parent, false);
            holder.labelView = (TextView) itemView.findViewById(R.id.channel_name);
            holder.valueView = (TextView) itemView.findViewById(R.id.cloud_storage_state);
            itemView.setTag(holder);
        } else {
            holder = (TextViewPair) convertView.getTag();
            itemView = convertView;
        }
        AssociatedChannelModel channel = channels.get(position);
        // For a null entry the row keeps whatever text the recycled view already held.
        if (channel != null) {
            holder.labelView.setText(channel.getName());
            int cloudStatus = channel.getCloudStatus();
            // Status 2 and status 0 each map to a fixed string. Any other value shows the expiry
            // date, formatted as d/MMM/yyyy and inserted into the valid-period template.
            if (cloudStatus == 2) {
                holder.valueView.setText(R.string.kOSCVGCloudStorageDisabled);
            } else if (cloudStatus == 0) {
                holder.valueView.setText(R.string.kOSCVGCloudStorageInactivated);
            } else {
                String expireDate = CommonUtils2.formatTimeForZone(channel.getExpireDate(), "d/MMM/yyyy");
                String validityPeriod = StringFormatter.format(context, R.string.kOSCVGValidPeriodToTime, new Object[]{expireDate});
                holder.valueView.setText(validityPeriod);
            }
        }
        return itemView;
    }
}
