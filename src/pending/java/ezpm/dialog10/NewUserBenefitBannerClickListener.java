package ezpm.dialog10;

import android.view.View;

import ezpm.dialogtask.ConsentHolder;

import hik.business.os.convergence.component.widget.dialog.NewUserBenefitBannerDialog;

public final class NewUserBenefitBannerClickListener implements View.OnClickListener {
    public final NewUserBenefitBannerDialog dialog;

    public NewUserBenefitBannerClickListener(NewUserBenefitBannerDialog newUserBenefitBannerDialog) {
        this.dialog = newUserBenefitBannerDialog;
    }

    @Override
    public void onClick(View view) {
        // A non-null listener of another type throws here, before dismiss. A null listener only
        // skips enabling the controller.
        ConsentHolder consentHolder = (ConsentHolder) this.dialog.bannerInfo.consentResultListener;
        if (consentHolder != null) {
            consentHolder.controller.setEnabled(true);
        }
        this.dialog.dismiss();
    }
}
