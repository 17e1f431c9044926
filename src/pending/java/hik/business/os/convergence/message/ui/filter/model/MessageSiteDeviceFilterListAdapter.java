/*
 * Binds the device level of the message filter as a flat list. Row 0 is a bold header with a back
 * icon, and row 1 is a plain option shown with a radio marker when selected. Each later row is a
 * device. A device with no channels shows the marker when selected. A device that has channels
 * shows selection by switching its text to the highlight color instead. Row taps report their
 * position and header icon taps report a back action through one listener.
 */
package hik.business.os.convergence.message.ui.filter.model;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;

import java.util.List;

public class MessageSiteDeviceFilterListAdapter extends RecyclerAdapter<BaseMassageFilterModel> {

    private OnItemClickListener mOnItemClickListener;

    public MessageSiteDeviceFilterListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<BaseMassageFilterModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new DeviceViewHolder(parent, R.layout.message_site_device_filter_select_item_layout);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<BaseMassageFilterModel> holder, final int position) {
        // The position is captured at bind time, as in the other list adapters.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener == null) {
                    return;
                }

                mOnItemClickListener.onItemClick(position);
            }
        });

        if (holder instanceof DeviceViewHolder) {
            DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
            viewHolder.leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener == null) {
                        return;
                    }
                    mOnItemClickListener.onBackClick();
                }
            });

            BaseMassageFilterModel baseMassageFilterModel = get(position);

            if (baseMassageFilterModel instanceof SiteDeviceFilterModel) {
                SiteDeviceFilterModel massageFilterModel = (SiteDeviceFilterModel) baseMassageFilterModel;
                // The label comes from getValue here, while the channel list shows getSourceName.
                viewHolder.text.setText(baseMassageFilterModel.getValue());

                viewHolder.text.setTextSize(16.0F);
                viewHolder.text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewHolder.leftImage.setVisibility(View.INVISIBLE);
                viewHolder.rightImage.setVisibility(View.GONE);
                // The normal text color is restored on every bind so a recycled row that was
                // highlighted does not keep the highlight color.
                viewHolder.text.setTextColor(getContext().getResources().getColor(R.color.filter_text_nor_color));
                if (position == 0) {
                    viewHolder.text.setTextSize(18.0F);
                    viewHolder.text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    viewHolder.leftImage.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    viewHolder.rightImage.setBackgroundResource(R.drawable.ic_common_radio_n);
                    if (baseMassageFilterModel.isSelect()) {
                        viewHolder.rightImage.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.rightImage.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.rightImage.setVisibility(View.GONE);
                    // A null channel list counts as empty. For example, a selected device whose
                    // channel list is null shows the radio marker, while a selected device with
                    // two channels shows colored text and no marker.
                    List<SiteDeviceChannelFilterModel> siteDeviceChannelFilterModels = massageFilterModel.getSiteDeviceChannelFilterModels();
                    if (siteDeviceChannelFilterModels == null || siteDeviceChannelFilterModels.isEmpty()) {
                        if (baseMassageFilterModel.isSelect()) {
                            viewHolder.rightImage.setVisibility(View.VISIBLE);
                            viewHolder.rightImage.setBackgroundResource(R.drawable.ic_common_radio_n);
                        } else {
                            viewHolder.rightImage.setVisibility(View.GONE);
                        }
                    } else {
                        if (baseMassageFilterModel.isSelect()) {
                            viewHolder.text.setTextColor(getContext().getResources().getColor(R.color.filter_text_select_color));
                        }
                    }

                }
            }

        }
        // The base class binding runs last.
        super.onBindViewHolder(holder, position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Returns null for an out-of-range position, and the instanceof check then leaves the row
     * unconfigured.
     */
    public BaseMassageFilterModel get(int position) {
        if (position < 0 || position >= mData.size()) return null;
        return mData.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onBackClick();
    }


    /**
     * Unlike the channel holder, this one sets no marker drawable at creation. onBindViewHolder
     * sets it for row 1 and for selected devices with no channels.
     */
    private class DeviceViewHolder extends BaseViewHolder<BaseMassageFilterModel> {

        ImageView leftImage;
        TextView text;
        ImageView rightImage;

        DeviceViewHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            leftImage = findViewById(R.id.left_item_image_view);
            text = findViewById(R.id.item_text_view);
            rightImage = findViewById(R.id.right_item_image_view);
        }
    }
}
