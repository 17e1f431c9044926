/*
 * One listener class serves three rule-row controls, chosen by actionType: 0 reports a delete
 * request, 1 expands a collapsed row, and any other value collapses an expanded row. When
 * expanding or collapsing does not apply, because the row has no model or is already in that
 * state, the click instead selects the row through itemClickCallback. Each path returns quietly
 * when the listener or callback it needs is null.
 */
package ezpm.linkageui;

import android.view.View;

import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.feature.site.linkage.manager.ui.LinkageRuleHolder;

/**
 * 规则列表操作按钮点击事件
 */
public final class RuleToggleClickListener implements View.OnClickListener {
    public final LinkageRuleHolder holder;
    public final int actionType;

    public RuleToggleClickListener(LinkageRuleHolder linkageRuleHolder, int i) {
        this.actionType=i;
        this.holder=linkageRuleHolder;
    }

    @Override
    public void onClick(View view) {
        switch (this.actionType) {
            case 0:
                // Without a rule listener the delete click is ignored.
                if (this.holder.ruleEventListener == null) {
                    return;
                }
                this.holder.getAdapterPosition();
                this.holder.ruleEventListener.onDeleteClicked();
                return;
            case 1:
                LinkRuleModel linkRuleModel = this.holder.getData();
                // A null model also falls back to selection instead of expanding.
                if (linkRuleModel == null || linkRuleModel.isExpanded()) {
                    if (this.holder.itemClickCallback == null) {
                        return;
                    }
                    this.holder.itemClickCallback.onSelected(this.holder.getAdapterPosition());
                    return;
                }
                // Stores the flag on the model first, then updates the holder's view to match it.
                linkRuleModel.setExpanded(true);
                holder.updateExpandState(true);
                return;
            default:
                LinkRuleModel linkRuleModel2 = this.holder.getData();
                // This branch catches every actionType other than 0 and 1, so any unexpected value
                // acts as collapse.
                if (linkRuleModel2 == null || !linkRuleModel2.isExpanded()) {
                    if (this.holder.itemClickCallback == null) {
                        return;
                    }
                    this.holder.itemClickCallback.onSelected(this.holder.getAdapterPosition());
                    return;
                }
                linkRuleModel2.setExpanded(false);
                holder.updateExpandState(false);
                return;
        }
    }
}
