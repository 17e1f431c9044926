/*
 * Swipe-to-refresh listener that asks the GroupDetailActivity's view model to refresh; both type
 * branches make the same call, so the type code does not change it.
 */
package app.arming.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hik.business.os.convergence.feature.device.arming.GroupDetailActivity;

public final class GroupDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int type;
    public final GroupDetailActivity activity;

    public GroupDetailRefreshListener(GroupDetailActivity groupDetailActivity, int i) {
        this.type = i;
        this.activity = groupDetailActivity;
    }

    @Override
    public final void onRefresh() {
        // The view model is fetched on each refresh rather than stored, so the activity's current
        // instance is used.
        switch (this.type) {
            case 0:
                this.activity.getGroupDetailViewModel().refresh();
                return;
            default:
                this.activity.getGroupDetailViewModel().refresh();
                return;
        }
    }
}
