/*
 * Relays a rule row's switch toggle to the holder's ruleEventListener as onEnabledChanged, with
 * the position read at toggle time and the new checked state; ignored when no listener is set.
 */
package ezpm.linkageui;

import com.dalsabex.hui.huiwitch.HUISwitch;

import hik.business.os.convergence.feature.site.linkage.manager.ui.LinkageRuleHolder;

public final class RuleSwitchCheckListener implements HUISwitch.OnCheckedChangeListener {
    public final LinkageRuleHolder holder;

    public RuleSwitchCheckListener(LinkageRuleHolder linkageRuleHolder) {
        this.holder = linkageRuleHolder;
    }

   @Override
    public void onCheckedChanged(HUISwitch hUISwitch, boolean z) {
        if (this.holder.ruleEventListener != null) {
            this.holder.ruleEventListener.onEnabledChanged(this.holder.getAdapterPosition(), z);
        }
    }
}
