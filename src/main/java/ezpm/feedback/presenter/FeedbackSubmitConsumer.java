/*
 * Takes the String produced by a BackgroundTask step and starts FeedbackPresenter.upload with it.
 * The file is marked as cached, so it is deleted once the upload finishes. Selector 0 comes from
 * submit and 1 from submitWithImage; both branches make the same call.
 */
package ezpm.feedback.presenter;

import io.reactivex.functions.Consumer;

public final class FeedbackSubmitConsumer implements Consumer {
    public final int selector;
    public final FeedbackPresenter presenter;
    public final String text;
    public final String contact;
    public final int type;
    public final String description;

    public FeedbackSubmitConsumer(FeedbackPresenter presenter, String text, String contact, int type, String description, int selector) {
        this.selector = selector;
        this.presenter = presenter;
        this.text = text;
        this.contact = contact;
        this.type = type;
        this.description = description;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object p1) {
        switch (this.selector) {
            case 0:
                String filePath = (String) p1;
                // Arguments are reordered to match upload's signature: description carries the tag
                // and text carries the feedback content.
                this.presenter.upload(this.type, this.text, this.contact, filePath, this.description, true);
                return;
            default:
                String picPath = (String) p1;
                this.presenter.upload(this.type, this.text, this.contact, picPath, this.description, true);
                return;
        }
    }
}
