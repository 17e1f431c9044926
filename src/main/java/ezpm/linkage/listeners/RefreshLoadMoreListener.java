package ezpm.linkage.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ezpm.linkageui.ActionCallback;

import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerActivity;

/**
 * LinkRuleManagerActivity's pull-to-refresh listener (also handed to its LinkageRuleAdapter as the
 * ActionCallback, and run by triggerRefresh). Written from its caller and the files beside it:
 * the activity's own first load (ezpm.ui.DispatchRunnable kind 9) is loadRules(true, true), and
 * the event-rule page's pull-to-refresh (ezpm.eventrule.EventRuleRefreshListener) reloads with
 * every flag set the same way.
 */
public final class RefreshLoadMoreListener implements SwipeRefreshLayout.OnRefreshListener, ActionCallback {
    public final LinkRuleManagerActivity activity;

    public RefreshLoadMoreListener(LinkRuleManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Restarts paging at page 1 with the loading dialog; loadRules ends the spinner itself.
        activity.loadRules(true, true);
    }
}
