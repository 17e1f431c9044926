/*
 * Handles the Boolean result of saving a linkage rule step. While a view is attached, it hides
 * loading. On true, it also shows a modify-success message, sets result -1 and finishes the
 * activity.
 */
package ezpm.linkage;

import hik.business.os.convergence.R;
import app.functional.Consumer1;
import app.linkage.presenter.LinkageRuleStepSetPresenter;
import ezpm.linkagestepsetcontract.ILinkageRuleStepSetView;

import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;

public final class RuleSaveConsumer implements Consumer1 {
    public final LinkageRuleStepSetPresenter presenter;

    @Override
    public void accept(Object object) {
       LinkageRuleStepSetPresenter presenter = this.presenter;
        if (presenter.isViewAttached()) {
           ((ILinkageRuleStepSetView) presenter.getViewInstance()).hideLoading();
            // A false result only hides loading, so the screen stays open and shows no message.
            if (((Boolean) object).booleanValue()) {
               // The attached view must be a LinkageRuleStepSetActivity, or this cast throws.
               LinkageRuleStepSetActivity linkageRuleStepSetActivity = (LinkageRuleStepSetActivity) presenter.getViewInstance();
              linkageRuleStepSetActivity.showSuccess(linkageRuleStepSetActivity.getString(R.string.kOSCVGModifySuccess));
                // -1 is Activity.RESULT_OK, which tells the screen that started this activity for
                // a result that the save succeeded.
                linkageRuleStepSetActivity.setResult(-1);
                linkageRuleStepSetActivity.finish();
            }
        }
    }

    public RuleSaveConsumer(LinkageRuleStepSetPresenter presenter) {
        this.presenter = presenter;
    }
}
