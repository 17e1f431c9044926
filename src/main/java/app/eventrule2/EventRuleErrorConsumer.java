/*
 * Handles an error from an event rule operation. When it holds a presenter whose view is attached,
 * it hides the loading state, shows the mapped error and asks the list to refresh using i and
 * ruleIndex. It then always logs the error as JSON.
 */
package app.eventrule2;

import ezpm.eventrule3.EventRuleObserver;
import ezpm.eventrule4.EventRuleManagePresenter;
import app.functional.Consumer1;
import app.log.Logger2;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.component.mvp.BaseActivity;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import kotlin.collections.ArrayDeque;

public final class EventRuleErrorConsumer implements Consumer1 {

    public final int i;
    public final int ruleIndex;
    public final Object presenter;

    public EventRuleErrorConsumer(EventRuleManagePresenter presenter, int i, int ruleIndex) {
        this.presenter = presenter;
        this.i = i;
        this.ruleIndex = ruleIndex;
    }

    @Override
    public void accept(Object obj) {
        // Any argument that is not a Throwable throws ClassCastException here.
        Throwable throwable = (Throwable) obj;
        // The second constructor stores an ArrayDeque here, so an instance built that way goes
        // straight to logging.
        EventRuleManagePresenter presenter = this.presenter instanceof EventRuleManagePresenter
                ? (EventRuleManagePresenter) this.presenter : null;
        if (presenter != null && presenter.isViewAttached()) {
            ((EventRuleObserver) EventRuleManagePresenter.viewOf(presenter)).hideLoading();
            ErrorInfo info = ErrorMapper.toErrorInfo(throwable);
            ((BaseActivity) (EventRuleObserver) EventRuleManagePresenter.viewOf(presenter)).showError(info);
            EventRuleObserver view = (EventRuleObserver) EventRuleManagePresenter.viewOf(presenter);
            int index = ruleIndex;
            ((EventRuleManageActivity) view).notifyListRefresh(i, index);
        }
        Logger2.error("EventRuleManagePresenter", GsonUtils.GSON.toJson(throwable));
    }

    public EventRuleErrorConsumer(int i, int ruleIndex) {
        this.i = i;
        this.ruleIndex = ruleIndex;
        this.presenter = new ArrayDeque<>();
    }
}
