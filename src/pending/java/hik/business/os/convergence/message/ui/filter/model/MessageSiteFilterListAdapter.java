/*
 * Binds the top site level of the message filter, with no header or back action. Row 0 is a plain
 * option marked with a radio icon when selected. Each later row is a site. A site without devices
 * shows the marker when selected. A site with devices shows selection by its text color instead.
 * Row taps report their position through the listener.
 */
package hik.business.os.convergence.message.ui.filter.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;

public class MessageSiteFilterListAdapter extends RecyclerAdapter<BaseMassageFilterModel> {

    private OnItemClickListener mOnItemClickListener;

    public MessageSiteFilterListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<BaseMassageFilterModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new SiteViewHolder(parent, R.layout.message_site_filter_select_item_layout);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<BaseMassageFilterModel> holder, final int position) {
        // The click listener is set again on every bind, so a recycled row reports the position it
        // was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener == null) {
                    return;
                }

                mOnItemClickListener.onItemClick(position);
            }
        });

        if (holder instanceof SiteViewHolder) {
            SiteViewHolder viewHolder = (SiteViewHolder) holder;
            BaseMassageFilterModel baseMassageFilterModel = get(position);
            if (baseMassageFilterModel instanceof SiteFilterModel) {
                SiteFilterModel siteFilterModel = (SiteFilterModel) baseMassageFilterModel;

                viewHolder.text.setText(baseMassageFilterModel.getValue());

                // The marker is hidden and the normal color restored before the position checks,
                // so recycled rows start from a neutral state.
                viewHolder.rightImage.setVisibility(View.GONE);
                viewHolder.text.setTextColor(getContext().getResources().getColor(R.color.filter_text_nor_color));
                if (position == 0) {
                    if (baseMassageFilterModel.isSelect()) {
                        viewHolder.rightImage.setVisibility(View.VISIBLE);
                        viewHolder.rightImage.setBackgroundResource(R.drawable.ic_common_radio_n);
                    } else {
                        viewHolder.rightImage.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.rightImage.setVisibility(View.GONE);
                    // isHaveDevice decides how selection is shown. For example, a selected site
                    // without devices gets the radio marker, while a selected site with devices
                    // gets the highlight text color and no marker.
                    boolean isHaveDeviceData = siteFilterModel.isHaveDevice();
                    if (!isHaveDeviceData) {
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
        // The base class binding runs after this adapter's own view setup.
        super.onBindViewHolder(holder, position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Returns null for an out-of-range position, and the instanceof check then skips setting up
     * the row.
     */
    public BaseMassageFilterModel get(int position) {
        if (position < 0 || position >= mData.size()) return null;
        return mData.get(position);
    }

    /**
     * Unlike the device and channel adapters, this listener has no back callback, because the site
     * list has no header row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    private class SiteViewHolder extends BaseViewHolder<BaseMassageFilterModel> {

        TextView text;
        ImageView rightImage;

        SiteViewHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            text = findViewById(R.id.site_list_item_text_view);
            rightImage = findViewById(R.id.site_list_right_item_image_view);
        }
    }
}
