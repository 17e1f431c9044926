/*
 * Carries a choice from the receive-mode sheet back to the event rule screen. It passes the edited
 * rule, its position, message level and mode into the fragment's onRuleSaved, which hands the save
 * to the presenter.
 */
package hik.business.os.convergence.feature.site.eventrule.activity;

import hik.business.os.convergence.feature.site.eventrule.fragment.ReceiveModeFragment;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;

public final class ReceiveModeCallback implements ReceiveModeFragment.Callback {
    private final EventRuleItemListener listener;

    public ReceiveModeCallback(EventRuleItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveModeChanged(EventRuleModel model, int position, Integer msgLevel, int mode) {
        listener.fragment.onRuleSaved(model, position, null, null, msgLevel, 0, mode);
    }
}
