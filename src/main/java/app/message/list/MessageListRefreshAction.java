/*
 * Handles a refresh request from the message list's recycler view by loading the following page.
 * The page counter is bumped first and only then is the reload run with false. The swipe-refresh
 * indicator is dismissed last.
 */
package app.message.list;

import cn.allenex.view.RefreshRecyclerView;

import app.widgets.TaskCallback;

import hik.business.os.convergence.feature.pridatia.MessageListActivity;

public final class MessageListRefreshAction implements TaskCallback {
    public final MessageListActivity activity;
    public final RefreshRecyclerView recyclerView;

    public MessageListRefreshAction(MessageListActivity messageListActivity, RefreshRecyclerView recyclerView) {
        this.activity = messageListActivity;
        this.recyclerView = recyclerView;
    }

    @Override // app.widgets.TaskCallback
    public final void execute() {
        MessageListActivity messageListActivity = this.activity;
        // page advances before reloadMessages(false), so the request asks for the next page.
        messageListActivity.setPage(messageListActivity.getPage() + 1);
        messageListActivity.reloadMessages(false);
        // The indicator is dismissed right after reloadMessages(false) returns, on the same thread
        // that ran execute().
        this.recyclerView.dismissSwipeRefresh();
    }
}
