/*
 * Forwards a row click to the holder's itemClickCallback as a selection of its current adapter
 * position, and does nothing when no callback is set.
 */
package ezpm.linkageui;

import android.view.View;

import hik.business.os.convergence.feature.site.linkage.manager.ui.LinkageRuleHolder;

public final class RuleDetailClickListener implements View.OnClickListener {
    public final LinkageRuleHolder holder;

    public RuleDetailClickListener(LinkageRuleHolder linkageRuleHolder) {
        this.holder = linkageRuleHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.itemClickCallback == null) {
            return;
        }
        this.holder.itemClickCallback.onSelected(this.holder.getAdapterPosition());
    }
}
