package app.message.list;

import app.widgets.TaskCallback;

import hik.business.os.convergence.feature.pridatia.MessageListActivity;

/**
 * Reloads the message list: mode 0 calls reloadMessages(true), any other mode advances page and
 * then calls reloadMessages(false).
 */
public final class MessageListModeAction implements TaskCallback {
    public final int mode;
    public final MessageListActivity activity;

    public MessageListModeAction(MessageListActivity messageListActivity, int mode) {
        this.mode = mode;
        this.activity = messageListActivity;
    }

    @Override // app.widgets.TaskCallback
    public final void execute() {
        int i = this.mode;
        MessageListActivity messageListActivity = this.activity;
        switch (i) {
            case 0:
                messageListActivity.reloadMessages(true);
                break;
            default:
                // Load the next page
                // page is incremented before the reload call, so that call asks for the next page.
                messageListActivity.setPage(messageListActivity.getPage() + 1);
                messageListActivity.reloadMessages(false);
                break;
        }
    }
}
