/*
 * Recycler adapter for the feedback-type picker list. Every row, whatever its view type, is a
 * SelectItemViewHolder inflated from item_common_type that reports selection through itemHelper.
 */
package hik.business.os.convergence.feature.me.feedback;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import app.feedback.SelectItemViewHolder;
import app.feedback.TypeSelectListener;

import hik.business.os.convergence.R;

public class FeedbackTypeAdapter extends RecyclerAdapter {

    public TypeSelectListener itemHelper;

    public int viewType;

    public FeedbackTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup viewGroup, int viewType) {
        // itemHelper is read as each holder is created, so it must be set before the list first
        // lays out; each holder keeps the value it received.
        return new SelectItemViewHolder(this, viewGroup, getContext(), R.layout.item_common_type, itemHelper, 0);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder((BaseViewHolder) holder, position);
    }
}
