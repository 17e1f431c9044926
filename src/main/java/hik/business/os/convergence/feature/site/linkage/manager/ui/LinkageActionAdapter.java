/*
 * Recycler adapter for a list of linkage template actions. Every row, whatever its view type, is a
 * LinkageActionViewHolder inflated from item_linkage_template_action and given the adapter itself.
 * The public detailActivity and listener fields are never set here, so the owner has to assign
 * them.
 */
package hik.business.os.convergence.feature.site.linkage.manager.ui;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import ezpm.linkageui.LinkageActionViewHolder;
import app.device.TaskDispatcher;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity;
import hik.business.os.convergence.feature.site.linkage.template.model.LinkageTemplateActionModel;

/**
 * <p>
 * 联动动作列表数据适配器
 */
public class LinkageActionAdapter extends RecyclerAdapter<LinkageTemplateActionModel> {
    public LinkageTemplateDetailActivity detailActivity;
    public TaskDispatcher listener;

    public LinkageActionAdapter(Context context) {
        super(context);
    }


    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new LinkageActionViewHolder(this, parent, getContext(), R.layout.item_linkage_template_action);
    }
}
