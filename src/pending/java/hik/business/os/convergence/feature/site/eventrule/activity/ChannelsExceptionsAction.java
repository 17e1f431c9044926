/*
 * Runs when the exception chooser dialog fires for a channel-exceptions row. It reads the rule at
 * the stored position from the listener's fragment adapter and checks edit permission. If that
 * passes, it opens a channel exceptions sheet and stores it on the fragment, so onBatchResult can
 * refresh it later.
 */
package hik.business.os.convergence.feature.site.eventrule.activity;

import hik.business.os.convergence.component.utils.DimenUtils;
import hik.business.os.convergence.feature.site.eventrule.fragment.ChannelsExceptionsFragment;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;

import kotlin.jvm.functions.Function0;

public final class ChannelsExceptionsAction implements Function0 {
    private final EventRuleItemListener listener;
    private final int position;

    public ChannelsExceptionsAction(EventRuleItemListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public Object invoke() {
        // A tap that isFastClick reports as too soon after the last one does nothing, so a double
        // tap does not stack two sheets.
        if (DimenUtils.isFastClick()) {
            return null;
        }
        EventRuleManageFragment fragment = listener.fragment;
        if (fragment.getActivity() == null) {
            return null;
        }
        // The position is read when the action runs, so it indexes whatever list the adapter holds
        // at that moment.
        EventRuleModel ruleModel = (EventRuleModel) fragment.adapter.getData().get(position);
        if (ruleModel != null && EventRuleManageFragment.checkEditPermission(fragment, ruleModel)) {
            fragment.channelsExceptionsFragment = new ChannelsExceptionsFragment(ruleModel,
                    ruleModel.getDeviceCategory(), fragment);
            fragment.channelsExceptionsFragment.cancelOutside = false;
            fragment.channelsExceptionsFragment.show(fragment.getActivity().getSupportFragmentManager());
        }
        return null;
    }
}
