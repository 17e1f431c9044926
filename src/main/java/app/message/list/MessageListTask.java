/*
 * A Runnable that does one of three things to a message list, chosen by the mode fixed in the
 * constructor. Mode 0 shows the refreshing state. Mode 1 may open a review prompt. Any other mode
 * reloads the messages with true.
 */
package app.message.list;

import app.feedback.ReviewPrompt;

import hik.business.os.convergence.feature.pridatia.MessageListActivity;

public final class MessageListTask implements Runnable {
    public final int mode;
    public final MessageListActivity activity;

    public MessageListTask(MessageListActivity messageListActivity, int mode) {
        this.mode = mode;
        this.activity = messageListActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        MessageListActivity messageListActivity = this.activity;
        switch (i) {
            case 0:
                messageListActivity.showRefreshing();
                break;
            case 1:
                // The check is strictly greater than five. With 5 entries in the temp list nothing
                // happens; with 6 the prompt is shown.
                if (messageListActivity.getTempList().size() > 5) {
                    ReviewPrompt.showReviewPrompt(messageListActivity);
                }
                break;
            default:
                messageListActivity.reloadMessages(true);
                break;
        }
    }
}
