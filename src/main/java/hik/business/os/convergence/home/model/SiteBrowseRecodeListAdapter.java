/*
 * Shows a list of SiteBrowseModel items as rows built by SiteBrowseRecodeListHolder, each inflated
 * from the site browse record item layout. A caller registers one OnItemClickListener, which
 * receives the row position on tap, and can then turn that position back into its model with get.
 */
package hik.business.os.convergence.home.model;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;

public class SiteBrowseRecodeListAdapter extends RecyclerAdapter<SiteBrowseModel> {
    private OnItemClickListener mOnItemClickListener;

    public SiteBrowseRecodeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<SiteBrowseModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new SiteBrowseRecodeListHolder(parent, R.layout.home_site_browse_recode_item_layout);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<SiteBrowseModel> holder, int position) {
        // The listener is set again on every bind, so a recycled row reports the position it was
        // last bound to; with no listener set, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(position);
        });
        super.onBindViewHolder(holder, position);
    }

    public void setOnItemClickListener(SiteBrowseRecodeListAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public SiteBrowseModel get(int position) {
        // Positions outside 0 to size minus one, such as -1 or size itself, give null instead of
        // an exception.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
