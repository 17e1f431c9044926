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
        // A non-null holder of another type throws here, before dismiss. A null holder only
        // skips finishing the task.
        ConsentHolder consentHolder = (ConsentHolder) this.dialog.bannerInfo.param;
        if (consentHolder != null) {
            consentHolder.callback.finish(true);
        }
        this.dialog.dismiss();
    }
}
