/*
 * Adapter for the trigger rows of a linkage template, typed to RuleTriggerBean. Every row uses the
 * same trigger layout, and each LinkageTriggerViewHolder receives the adapter itself rather than a
 * context. The detail-activity and source-listener fields are public and are set by outside code
 * after construction.
 */
package hik.business.os.convergence.feature.site.linkage.template.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import ezpm.devicelist.ItemClickListener;
import ezpm.linkage2.LinkageTriggerViewHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity;
import hik.business.os.convergence.model.bean.RuleTriggerBean;

public class LinkageTriggerAdapter extends RecyclerAdapter<RuleTriggerBean> {

    public LinkageTemplateDetailActivity detailActivity;
    public ItemClickListener sourceListener;

    public LinkageTriggerAdapter(Context context) {
        super(context);
    }

    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        Context context = getContext();
        int layoutId = R.layout.item_linkage_template_trigger;
        // There is only one view type, so viewType is ignored, and the holder is given this
        // adapter together with the parent and layout.
        viewHolder = new LinkageTriggerViewHolder(this,parent,  layoutId);
        return viewHolder;
    }
}
