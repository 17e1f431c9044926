/*
 * Acts as both the activity-result callback and the pull-to-refresh listener for
 * CloudStorageActivity. A returning result scrolls the page to the top and asks the host activity
 * to refresh. A swipe reloads cloud storage info for the current site, using an empty id when no
 * site model is set, and a null presenter makes the swipe do nothing.
 */
package ezpm.cloudstorage

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageActivity

class CloudStorageActivityCallback(val activity: CloudStorageActivity) :
    ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(activityResult: ActivityResult) {
        activity.binding?.scrollView?.smoothScrollTo(0, 0)
        activity.hostActivity?.refreshData()
    }

    override fun onRefresh() {
        activity.presenter?.loadCloudStorageInfo(activity.siteModel?.id ?: "", false)
    }
}
