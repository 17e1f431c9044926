package app.linkage.presenter;

import app.functional.Consumer1;

import java.util.List;

/**
 * Written from its callers (no file holds it): LinkageRuleStepSetPresenter's consumers that hand a
 * request's result to the presenter's static for it. Kind 0 is the trigger events' error
 * (handleEventError), 1 the site rules' error (handleTriggerError, likely; its body is the same as
 * handleActionError's), 2 the PTZ items (onPtzItemsLoaded) and any other kind the actions' error
 * (handleActionError).
 */
public final class PresenterResultConsumer implements Consumer1 {
    public final LinkageRuleStepSetPresenter presenter;
    public final int kind;

    public PresenterResultConsumer(LinkageRuleStepSetPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                LinkageRuleStepSetPresenter.handleEventError(presenter, (Throwable) value);
                return;
            case 1:
                LinkageRuleStepSetPresenter.handleTriggerError(presenter, (Throwable) value);
                return;
            case 2:
                LinkageRuleStepSetPresenter.onPtzItemsLoaded(presenter, (List) value);
                return;
            default:
                LinkageRuleStepSetPresenter.handleActionError(presenter, (Throwable) value);
        }
    }
}
