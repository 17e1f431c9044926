/*
 * Handles the results of event-rule requests made through an EventRuleManagePresenter and pushes
 * them to its screen. Each instance is bound to one presenter, one page number and one kind, and
 * accept picks the handler by kind. The list and set handlers refill the presenter's rule list and
 * stop the screen's load-more once the last page is shown. The delete and error handlers only
 * update the screen. Every screen call is skipped while no view is attached.
 */
package ezpm.eventrule4;

import ezpm.eventrule3.EventRuleObserver;
import app.functional.Consumer1;
import app.log.Logger2;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.component.mvp.BaseActivity;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;
import hik.business.os.convergence.model.bean.EventRuleBean;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

public final class EventRuleConsumer implements Consumer1 {

    /**
     * Selects the handler: 0 is a rule-list page, 1 a delete result, 2 a set result, and any other
     * value an error.
     */
    public final int kind;
    public final EventRuleManagePresenter presenter;
    /**
     * Page number handed to every handler; 1 or less counts as the first page.
     */
    public final int page;

    public EventRuleConsumer(EventRuleManagePresenter presenter, int page, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public final void accept(Object obj) {
        // The cast in each branch must match the kind, so kind 0 or 2 needs an EventRuleBean, 1 a
        // Boolean and any other kind a Throwable; a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                handleRuleList(this.presenter, this.page, (EventRuleBean) obj);
                return;
            case 1:
                handleDeleteResult(this.presenter, this.page, (Boolean) obj);
                return;
            case 2:
                handleSetResult(this.presenter, this.page, (EventRuleBean) obj);
                return;
            default:
                handleError(this.presenter, this.page, (Throwable) obj);
                return;
        }
    }

    public static void handleRuleList(EventRuleManagePresenter eventRuleManagePresenter, int i, EventRuleBean eventRuleBean) {
        // Total page count is kept in retryCount, and both list handlers compare the page number
        // against it to decide when load-more ends.
        eventRuleManagePresenter.retryCount = eventRuleBean.getTotalPage();
        // The presenter's state is updated even when no view is attached; only the screen calls
        // below are skipped.
        eventRuleManagePresenter.fillEventRules(eventRuleBean.getRows(), i <= 1);
        if (eventRuleManagePresenter.isViewAttached()) {
            ((EventRuleManageActivity) EventRuleManagePresenter.viewOf(eventRuleManagePresenter)).stopRefreshing();
            ((EventRuleObserver) EventRuleManagePresenter.viewOf(eventRuleManagePresenter)).hideLoading();
            ((EventRuleManageActivity) EventRuleManagePresenter.viewOf(eventRuleManagePresenter)).setRuleList(i, eventRuleManagePresenter.eventRules);
            // Load-more stops only on or past the last page with a non-empty list; with totalPage
            // 3, page 2 returns here, while page 3 holding 10 rules reaches stopLoadMore.
            if (i < eventRuleManagePresenter.retryCount || eventRuleManagePresenter.eventRules.size() <= 0) {
                return;
            }
            ((EventRuleManageActivity) EventRuleManagePresenter.viewOf(eventRuleManagePresenter)).stopLoadMore();
        }
    }

    /**
     * The Boolean result is never read; any delivered value is shown as a success, and the page
     * number goes to applyExceptionResult.
     */
    public static void handleDeleteResult(EventRuleManagePresenter eventRuleManagePresenter, int i, Boolean result) {
        if (eventRuleManagePresenter.isViewAttached()) {
            ((EventRuleObserver) EventRuleManagePresenter.viewOf(eventRuleManagePresenter)).hideLoading();
            ((EventRuleManageActivity) EventRuleManagePresenter.viewOf(eventRuleManagePresenter)).showSuccess(App.sInstance.getString(R.string.kOSCVGEditSuccess));
            ((EventRuleManageActivity) EventRuleManagePresenter.viewOf(eventRuleManagePresenter)).applyExceptionResult(i);
        }
    }

    /**
     * Unlike handleRuleList, this reads no new page total, so the check below uses the retryCount
     * stored by the last list load, and the list is refilled only while a view is attached.
     */
    public static void handleSetResult(EventRuleManagePresenter eventRuleManagePresenter, int i, EventRuleBean eventRuleBean) {
        if (eventRuleManagePresenter.isViewAttached()) {
            ((EventRuleManageActivity) EventRuleManagePresenter.viewOf(eventRuleManagePresenter)).stopRefreshing();
            ((EventRuleObserver) EventRuleManagePresenter.viewOf(eventRuleManagePresenter)).hideLoading();
            ((EventRuleManageActivity) EventRuleManagePresenter.viewOf(eventRuleManagePresenter)).showSuccess(App.sInstance.getString(R.string.kOSCVGEditSuccess));
            ((EventRuleManageActivity) EventRuleManagePresenter.viewOf(eventRuleManagePresenter)).applyExceptionResult(3);
            eventRuleManagePresenter.fillEventRules(eventRuleBean.getRows(), i <= 1);
            ((EventRuleManageActivity) EventRuleManagePresenter.viewOf(eventRuleManagePresenter)).setRuleList(i, eventRuleManagePresenter.eventRules);
            if (i < eventRuleManagePresenter.retryCount || eventRuleManagePresenter.eventRules.size() <= 0) {
                return;
            }
            ((EventRuleManageActivity) EventRuleManagePresenter.viewOf(eventRuleManagePresenter)).stopLoadMore();
        }
    }

    public static void handleError(EventRuleManagePresenter eventRuleManagePresenter, int i, Throwable throwable) {
        if (eventRuleManagePresenter.isViewAttached()) {
            ((EventRuleObserver) EventRuleManagePresenter.viewOf(eventRuleManagePresenter)).hideLoading();
            // The throwable is mapped to an ErrorInfo before it is shown, and the list refresh is
            // then told the page together with the value 3.
            ErrorInfo errorInfo = ErrorMapper.toErrorInfo(throwable);
            ((BaseActivity) ((EventRuleObserver) EventRuleManagePresenter.viewOf(eventRuleManagePresenter))).showError(errorInfo);
            ((EventRuleManageActivity) ((EventRuleObserver) EventRuleManagePresenter.viewOf(eventRuleManagePresenter))).notifyListRefresh(i, 3);
        }
        // Logging runs whether or not a view is attached, serializing the whole throwable with the
        // shared Gson instance.
        Logger2.error("EventRuleManagePresenter", GsonUtils.GSON.toJson(throwable));
    }

    /**
     * The second argument is ignored; otherwise this matches the three-argument constructor.
     */
    public EventRuleConsumer(EventRuleManagePresenter presenter, int ignored, int page, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.page = page;
    }
}
