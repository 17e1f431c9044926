/*
 * Recycler adapter for site browse-record rows. Each row is a SiteBrowseRecodeListHolder, and each
 * bind sets a click listener that reports the row's position to the optional OnItemClickListener.
 */
package hik.business.os.convergence.feature.home.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;

public class SiteBrowseRecodeListAdapter extends RecyclerAdapter<SiteBrowseModel> {

    public SiteBrowseRecodeListAdapter(Context context) {
        super(context);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    private void handleItemClick(int position, View view) {
        // Clicks are ignored until setOnItemClickListener is called.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public BaseViewHolder<SiteBrowseModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new SiteBrowseRecodeListHolder(parent, R.layout.home_site_browse_recode_item_layout);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<SiteBrowseModel> holder, int position) {
        // The lambda captures the position from this bind, so a click reports the index the row
        // had when it was last bound.
        holder.itemView.setOnClickListener(v -> handleItemClick(position, v));
        super.onBindViewHolder(holder, position);
    }

    public SiteBrowseModel get(int position) {
        // An index out of range returns null instead of throwing: with 3 items, get(3) and get(-1)
        // both give null.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }
}
