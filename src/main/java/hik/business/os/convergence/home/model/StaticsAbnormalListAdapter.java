/*
 * Feeds StaticsAbnormalModel items to StaticsAbnormalListHolder rows inflated from the abnormal
 * statistics item layout. Row taps are forwarded as positions to a single OnItemClickListener that
 * callers set, and get resolves such a position to its model, returning null for positions outside
 * the list.
 */
package hik.business.os.convergence.home.model;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;

public class StaticsAbnormalListAdapter extends RecyclerAdapter<StaticsAbnormalModel> {

    private OnItemClickListener mOnItemClickListener;

    public StaticsAbnormalListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<StaticsAbnormalModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new StaticsAbnormalListHolder(parent, R.layout.home_statics_abnormal_item_layout);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<StaticsAbnormalModel> holder, int position) {
        // Replacing the click listener on each bind keeps a recycled row from reporting the
        // position of an item it showed before.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(position);
        });
        super.onBindViewHolder(holder, position);
    }

    public void setOnItemClickListener(StaticsAbnormalListAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public StaticsAbnormalModel get(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
