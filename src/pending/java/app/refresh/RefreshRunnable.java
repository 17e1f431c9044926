/*
 * Wraps one of three PullToRefreshBase refreshing steps as a Runnable, chosen by flag: 0 calls
 * postRefreshingStart, 1 calls postRefreshingUpdate, and any other value calls postRefreshingEnd.
 * Each call receives the stored view and listener.
 */
package app.refresh;

import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshBase;
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshBase$onRefreshing$listener$1;

public final class RefreshRunnable implements Runnable {
    public final int flag;
    public final PullToRefreshBase refreshBase;
    public final PullToRefreshBase$onRefreshing$listener$1 listener;

    public RefreshRunnable(PullToRefreshBase pullToRefreshBase, PullToRefreshBase$onRefreshing$listener$1 listener, int flag) {
        this.flag = flag;
        this.refreshBase = pullToRefreshBase;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Any flag other than 0 or 1, including a negative one, falls to the end step.
        switch (this.flag) {
            case 0:
                PullToRefreshBase.postRefreshingStart(this.refreshBase, this.listener);
                return;
            case 1:
                PullToRefreshBase.postRefreshingUpdate(this.refreshBase, this.listener);
                return;
            default:
                PullToRefreshBase.postRefreshingEnd(this.refreshBase, this.listener);
        }
    }
}
