package ezpm.upgrade3;

import android.view.View;

import hik.business.os.convergence.databinding.ActivityPickCompanyUpgradeBinding;
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity;

/**
 * Type 0 toggles the subscribe-service check and any other value toggles the agreement check of
 * the force-upgrade panel (UserUpgradeActivity.bindForceUpgrade sets them so). The selection is
 * kept only in the image's selected state.
 */
public final class ToggleSelectClickListener implements View.OnClickListener {
    public final int type;
    public final ActivityPickCompanyUpgradeBinding binding;

    public ToggleSelectClickListener(ActivityPickCompanyUpgradeBinding activityPickCompanyUpgradeBinding, int type) {
        this.type = type;
        this.binding = activityPickCompanyUpgradeBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                View subscribeServiceIv = this.binding.forceAccountUpgrade.subscribeServiceIv;
                // Each click flips the state, so two clicks restore the original selection.
                subscribeServiceIv.setSelected(!subscribeServiceIv.isSelected());
                return;
            default:
                View agreeIv = this.binding.forceAccountUpgrade.agreeIv;
                agreeIv.setSelected(!agreeIv.isSelected());
                return;
        }
    }
}
