package app.linkage.presenter;

import app.functional.Consumer1;

import ezpm.linkagestepsetcontract.ILinkageRuleStepSetView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;

/**
 * Written from its callers (no file holds it). Kind 0 is the success of
 * LinkageRuleStepSetPresenter.saveRule, the new rule's save, which delivers the new rule's id: as
 * the update's RuleSaveConsumer does, loading is hidden and the screen closes with RESULT_OK, with
 * the add-success text (the other version of the screen's onAddSuccess(guid) shows
 * kOSCVGAddSuccess). Any other kind is the trigger types' error, handed to the presenter's
 * handleTriggerError.
 */
public final class LinkageResultConsumer implements Consumer1 {
    public final LinkageRuleStepSetPresenter presenter;
    public final int kind;

    public LinkageResultConsumer(LinkageRuleStepSetPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind != 0) {
            LinkageRuleStepSetPresenter.handleTriggerError(presenter, (Throwable) value);
            return;
        }
        if (presenter.isViewAttached()) {
            ((ILinkageRuleStepSetView) presenter.getViewInstance()).hideLoading();
            LinkageRuleStepSetActivity activity = (LinkageRuleStepSetActivity) presenter.getViewInstance();
            activity.showSuccess(activity.getString(R.string.kOSCVGAddSuccess));
            // -1 is Activity.RESULT_OK, set before finish so the caller receives it.
            activity.setResult(-1);
            activity.finish();
        }
    }
}
