/*
 * Result handler for FeedbackPresenter.upload. It carries the cache flag and file path into the
 * presenter's success or failure routine, chosen by the selector.
 */
package ezpm.feedback.presenter;

import io.reactivex.functions.Consumer;

public final class FeedbackResultConsumer implements Consumer {
    public final int selector;
    public final FeedbackPresenter presenter;
    public final boolean cache;
    public final String filePath;

    public FeedbackResultConsumer(FeedbackPresenter presenter, boolean cache, String filePath, int selector) {
        this.selector = selector;
        this.presenter = presenter;
        this.cache = cache;
        this.filePath = filePath;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object p1) {
        // upload passes 0 as the onNext consumer and 1 as the onError consumer, so under that
        // wiring the default branch receives a Throwable.
        switch (this.selector) {
            case 0:
                Boolean isSuccess = (Boolean) p1;
                FeedbackPresenter.onSubmitSuccess(this.presenter, this.cache, this.filePath);
                return;
            default:
                String path = this.filePath;
                Throwable error = (Throwable) p1;
                FeedbackPresenter.onSubmitFailure(this.presenter, this.cache, path, error);
                return;
        }
    }
}
