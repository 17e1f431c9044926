/*
 * Recycler adapter for abnormal-statistics rows. A flag fixed at construction picks the holder
 * type, and each bind sets a click listener that reports the row's position to the optional
 * OnItemClickListener.
 */
package hik.business.os.convergence.feature.home.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;

public class StaticsAbnormalListAdapter extends RecyclerAdapter<StaticsAbnormalModel> {

    /**
     * Defaults to false, so the one-argument constructor always yields SiteDataListHolder rows.
     */
    private boolean mIsPridaTia = false;

    public StaticsAbnormalListAdapter(Context context) {
        super(context);
    }

    public StaticsAbnormalListAdapter(Context context, boolean isPridaTia) {
        super(context);
        mIsPridaTia = isPridaTia;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    private void handleItemClick(int position, View view) {
        // Clicks are ignored until a listener is set.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public BaseViewHolder<StaticsAbnormalModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // true gives plain name and count rows; false gives SiteDataListHolder rows, which also
        // tint an indicator by position.
        if (mIsPridaTia) {
            return new StaticsAbnormalListHolder(parent, R.layout.home_statics_abnormal_item_layout);
        } else {
            return new SiteDataListHolder(parent, R.layout.home_site_type_data);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<StaticsAbnormalModel> holder, int position) {
        // The position is captured at bind time, so the callback receives the index from the last
        // bind.
        holder.itemView.setOnClickListener(v -> handleItemClick(position, v));
        super.onBindViewHolder(holder, position);
    }

    public StaticsAbnormalModel get(int position) {
        // Out-of-range indices return null instead of throwing: with 2 items, get(2) gives null.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }
}
