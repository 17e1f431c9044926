package app.linkage.presenter;

import app.functional.Consumer1;
import app.log.Logger2;

import ezpm.linkagestepsetcontract.ILinkageRuleStepSetView;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

/**
 * Written from its callers (no file holds it): the error consumer of LinkageRuleStepSetPresenter's
 * PTZ item request (kind 0) and rule update (kind 1). Both end as the presenter's other requests
 * do (saveRule's error, app.ui.manualadd.MultiCallback kind 24): the error is logged, then, while
 * the view is attached, loading is hidden and the error shown.
 */
public final class LinkageErrorConsumer implements Consumer1 {
    public final LinkageRuleStepSetPresenter presenter;
    public final int kind;

    public LinkageErrorConsumer(LinkageRuleStepSetPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        Logger2.error("LinkageRuleStepSetPresenter", GsonUtils.GSON.toJson(throwable));
        ErrorInfo errorInfo = ErrorMapper.toErrorInfo(throwable);
        if (presenter.isViewAttached()) {
            ((ILinkageRuleStepSetView) presenter.getViewInstance()).hideLoading();
            ((LinkageRuleStepSetActivity) presenter.getViewInstance()).showError(errorInfo);
        }
    }
}
