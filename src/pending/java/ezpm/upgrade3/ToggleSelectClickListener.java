package ezpm.upgrade3;

import android.view.View;
import android.widget.ImageView;

import hik.business.os.convergence.databinding.ActivityPickCompanyUpgradeBinding;
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity;

/**
 * Type 0 toggles the first check image and any other value toggles the second. The selection is
 * kept only in the image's selected state.
 */
public final class ToggleSelectClickListener implements View.OnClickListener {
    public final int type;
    public final ActivityPickCompanyUpgradeBinding binding;

    public ToggleSelectClickListener(ActivityPickCompanyUpgradeBinding activityPickCompanyUpgradeBinding, int i) {
        this.type = i;
        this.binding = activityPickCompanyUpgradeBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                int i = UserUpgradeActivity.stableFlags;
                ImageView firstCheckImage = this.binding.contentLayout.firstCheckImage;
                // Each click flips the state, so two clicks restore the original selection.
                firstCheckImage.setSelected(!firstCheckImage.isSelected());
                return;
            default:
                int i2 = UserUpgradeActivity.stableFlags;
                ImageView secondCheckImage = this.binding.contentLayout.secondCheckImage;
                secondCheckImage.setSelected(!secondCheckImage.isSelected());
                return;
        }
    }
}
