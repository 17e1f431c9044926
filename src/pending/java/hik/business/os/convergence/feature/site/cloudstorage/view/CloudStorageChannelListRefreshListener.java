/*
 * Pull-to-refresh listener for the cloud-storage channel list. Each refresh launches the
 * activity's refreshPageData coroutine in the activity's lifecycle scope, so the work is cancelled
 * when that lifecycle is destroyed.
 */
package hik.business.os.convergence.feature.site.cloudstorage.view;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ezpm.cloudstorage.ChannelListCompanion;
import app.coroutine.CoroutineLauncher;

/*
 * Reloads the page data when the channel list is pulled to refresh.
 */
public final class CloudStorageChannelListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Held so that each refresh can reach the activity's lifecycle scope.
     */
    public final CloudStorageChannelListActivity activity;

    public CloudStorageChannelListRefreshListener(CloudStorageChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        ChannelListCompanion companion = CloudStorageChannelListActivity.Companion;
        CloudStorageChannelListActivity activity = this.activity;
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                new CloudStorageChannelListActivity$refreshPageData$1(activity, null), 3);
    }
}
