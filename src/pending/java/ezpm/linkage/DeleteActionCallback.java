package ezpm.linkage;

import android.content.DialogInterface;
import android.view.View;

import ezpm.dialog10.PositiveClickListener;
import ezpm.linkageui.LinkageActionViewHolder;

import hik.business.os.convergence.feature.site.linkage.template.model.LinkageTemplateActionModel;
import hik.business.os.convergence.model.bean.RuleActionBean;

import java.util.List;

/**
 * Confirm of the "delete this action?" prompt of a template action's device row: the rule action
 * leaves the model's list and its row leaves the holder, which is then bound to the model again
 * (so the action label comes back once the last PTZ row is gone).
 */
public final class DeleteActionCallback implements PositiveClickListener {
    public final LinkageActionViewHolder holder;
    public final View actionView;
    public final List<RuleActionBean> actions;
    public final RuleActionBean bean;
    public final LinkageTemplateActionModel model;

    public DeleteActionCallback(LinkageActionViewHolder holder, View actionView, List<RuleActionBean> actions,
                                RuleActionBean bean, LinkageTemplateActionModel model) {
        this.holder = holder;
        this.actionView = actionView;
        this.actions = actions;
        this.bean = bean;
        this.model = model;
    }

    @Override
    public void onConfirm(DialogInterface dialog) {
        actions.remove(bean);
        holder.deviceListLayout.removeView(actionView);
        holder.setData(model);
    }
}
