package ezpm.linkage.rule;

import app.adapter2.TaggedDispatcher;
import app.linkrule.LinkRuleListener;

import hik.pm.business.hppfoundation.error.ErrorMapper;

import io.reactivex.functions.Consumer;

/**
 * Error of {@link LinkRulePresenter#loadRulePage}: the loading view (or, with a dispatcher, its
 * refresh state) is ended as on success, and the view is told of the error through onError (no
 * rule belongs to a list error; onRuleError undoes one rule's switch). An error that arrives after
 * the view detached is dropped.
 */
public final class RuleListErrorConsumer implements Consumer<Throwable> {
    public final LinkRulePresenter presenter;
    public final TaggedDispatcher taggedDispatcher;
    /** The page that was requested. */
    public final int page;

    public RuleListErrorConsumer(LinkRulePresenter presenter, TaggedDispatcher taggedDispatcher, int page) {
        this.presenter = presenter;
        this.taggedDispatcher = taggedDispatcher;
        this.page = page;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable throwable) {
        if (!presenter.isViewAttached()) {
            return;
        }
        LinkRuleListener view = (LinkRuleListener) LinkRulePresenter.viewOf(presenter);
        if (taggedDispatcher == null) {
            view.hideLoading();
        } else {
            taggedDispatcher.recordResult(2);
        }
        view.onError(ErrorMapper.toErrorInfo(throwable));
    }
}
