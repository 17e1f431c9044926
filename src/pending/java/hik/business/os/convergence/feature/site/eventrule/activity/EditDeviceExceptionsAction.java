/*
 * Runs when the exception chooser dialog fires for a device-exceptions row. It reads the rule at
 * the stored position from the fragment adapter and, if checkEditPermission passes, opens a device
 * exceptions sheet with that position. The sheet is stored on the fragment so onBatchResult can
 * dismiss it.
 */
package hik.business.os.convergence.feature.site.eventrule.activity;

import hik.business.os.convergence.component.utils.DimenUtils;
import hik.business.os.convergence.feature.site.eventrule.fragment.EditDeviceExceptionsFragment;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;

import kotlin.jvm.functions.Function0;

public final class EditDeviceExceptionsAction implements Function0 {
    private final EventRuleItemListener listener;
    private final int position;

    public EditDeviceExceptionsAction(EventRuleItemListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public Object invoke() {
        if (DimenUtils.isFastClick()) {
            return null;
        }
        EventRuleManageFragment fragment = listener.fragment;
        if (fragment.getActivity() == null) {
            return null;
        }
        // The list lookup happens only now, so the position indexes the adapter's list as it is
        // when the chooser runs this action, not as it was at the tap.
        EventRuleModel ruleModel = (EventRuleModel) fragment.adapter.getData().get(position);
        if (ruleModel != null && EventRuleManageFragment.checkEditPermission(fragment, ruleModel)) {
            fragment.editDeviceExceptionsFragment =
                    new EditDeviceExceptionsFragment(position, ruleModel,
                            ruleModel.getDeviceCategory(), fragment);
            fragment.editDeviceExceptionsFragment.cancelOutside = false;
            fragment.editDeviceExceptionsFragment
                    .show(fragment.getActivity().getSupportFragmentManager());
        }
        return null;
    }
}
