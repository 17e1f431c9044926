/*
 * Forwards a throwable from an activate or deactivate request to ArcServiceManagePresenter,
 * together with an int code captured at construction. Kind 0 calls onActivateFailed, and any other
 * kind calls onDeactivateFailed.
 */
package ezpm.arc;

import io.reactivex.functions.Consumer;

public final class ArcRelevanceErrorHandler implements Consumer {

    public final int kind;
    public final ArcServiceManagePresenter presenter;
    /**
     * Fixed when the handler is built, so each subscription carries its own code into the failure
     * handler.
     */
    public final int errorCode;

    public ArcRelevanceErrorHandler(ArcServiceManagePresenter presenter, int errorCode, int kind) {

        this.kind = kind;
        this.presenter = presenter;
        this.errorCode = errorCode;
    }

    @Override
    public final void accept(Object obj) {
        switch(kind){
            case 0:
                {
                    int code = errorCode;
                    Throwable error = (Throwable)obj;
                    ArcServiceManagePresenter.onActivateFailed(presenter, code, error);
                    return;
                }
            default:
                {
                    int code = errorCode;
                    Throwable error = (Throwable)obj;
                    ArcServiceManagePresenter.onDeactivateFailed(presenter, code, error);
                    return;
                }
        }

    }
}
