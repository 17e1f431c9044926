/*
 * A recycler adapter over plain strings that holds job-title choices, along with a selected title
 * and a listener set by its owner. Every row is a SelectableViewHolder built from the
 * item_common_type layout, and the holder receives the adapter itself.
 */
package hik.business.os.convergence.feature.account.otherlogin.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import ezpm.adapter.SelectableViewHolder;
import ezpm.batchadd.CallbackDispatcher;

import hik.business.os.convergence.R;

public class ChooseJobTitleAdapter extends RecyclerAdapter<String> {
    /**
     * Set by ChooseJobTitleFragment before the items are added; it may be null or empty when no
     * title has been chosen yet.
     */
    public String selectedTitle;
    public CallbackDispatcher listener;

    public ChooseJobTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder class and layout.
        return new SelectableViewHolder(this, parent, getContext(), R.layout.item_common_type, 0);
    }
}
