/*
 * Binds a flat list of filter entries where row 0 is a bold header with a back icon and each later
 * row shows a channel's source name. A tap anywhere on a row reports its position to the listener,
 * and a tap on the header's left icon reports a back action. Rows after the header show the
 * right-hand marker only when the entry is selected. Entries that are not
 * SiteDeviceChannelFilterModel get listeners attached but their views are left as they were.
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

public class MessageSiteDeviceChannelFilterListAdapter extends RecyclerAdapter<BaseMassageFilterModel> {

    private OnItemClickListener mOnItemClickListener;

    public MessageSiteDeviceChannelFilterListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<BaseMassageFilterModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new ChannelViewHolder(parent, R.layout.message_site_device_filter_select_item_layout);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<BaseMassageFilterModel> holder, final int position) {
        // The position is captured when the row is bound, so the listener reports the position the
        // row had at that time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener == null) {
                    return;
                }

                mOnItemClickListener.onItemClick(position);
            }
        });

        if (holder instanceof ChannelViewHolder) {
            ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
            // Attached on every row, but the left icon is made visible only on row 0. On other
            // rows it stays invisible, yet invisible views keep their space.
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

            if (baseMassageFilterModel instanceof SiteDeviceChannelFilterModel) {
                SiteDeviceChannelFilterModel massageFilterModel = (SiteDeviceChannelFilterModel) baseMassageFilterModel;
                viewHolder.text.setText(massageFilterModel.getSourceName());

                // Text size, typeface and icon visibility are reset on every bind because holders
                // are recycled. Without this, a row reused from the header position would keep the
                // large bold style.
                viewHolder.text.setTextSize(16.0F);
                viewHolder.text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewHolder.leftImage.setVisibility(View.INVISIBLE);
                viewHolder.rightImage.setVisibility(View.GONE);


                if (position == 0) {
                    viewHolder.text.setTextSize(18.0F);
                    viewHolder.text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    viewHolder.leftImage.setVisibility(View.VISIBLE);
                } else {
                    if (baseMassageFilterModel.isSelect()) {
                        viewHolder.rightImage.setVisibility(View.VISIBLE);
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
     * Returns null for an out-of-range position instead of throwing. The instanceof check during
     * binding then skips the row.
     */
    public BaseMassageFilterModel get(int position) {
        if (position < 0 || position >= mData.size()) return null;
        return mData.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onBackClick();
    }


    private class ChannelViewHolder extends BaseViewHolder<BaseMassageFilterModel> {

        ImageView leftImage;
        TextView text;
        ImageView rightImage;

        ChannelViewHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            leftImage = findViewById(R.id.left_item_image_view);
            text = findViewById(R.id.item_text_view);
            rightImage = findViewById(R.id.right_item_image_view);

            // The marker drawable is set once when the holder is created. Binding only changes
            // whether it is shown.
            rightImage.setBackgroundResource(R.drawable.ic_common_radio_n);
        }
    }
}
