/*
 * Error handler for the two background preparation steps in FeedbackPresenter. It sends a
 * Throwable to the presenter's submit-error or upload-error handler, chosen by a selector fixed at
 * construction.
 */
package ezpm.feedback.presenter;

import io.reactivex.functions.Consumer;

public final class FeedbackErrorConsumer implements Consumer {
    public final int selector;
    public final FeedbackPresenter presenter;

    public FeedbackErrorConsumer(FeedbackPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object p1) {
        // submit passes 0 for its large-file step; any other value, such as the one
        // submitWithImage passes, takes the default branch.
        switch (this.selector) {
            case 0:
                FeedbackPresenter.handleSubmitError(this.presenter, (Throwable) p1);
                return;
            default:
                FeedbackPresenter.handleUploadError(this.presenter, (Throwable) p1);
                return;
        }
    }
}
