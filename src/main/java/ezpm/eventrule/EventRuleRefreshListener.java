/*
 * Pull-to-refresh listener that reloads the activity's event rules each time the swipe gesture
 * fires, passing true for all three loadRules flags.
 */
package ezpm.eventrule;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;

public final class EventRuleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EventRuleManageActivity activity;

    public EventRuleRefreshListener(EventRuleManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadRules(true, true, true);
    }
}
