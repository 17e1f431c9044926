/*
 * Runs one deferred navigation once an activity is handed to it: action 0 opens the site detail
 * route with the site serialized as JSON, action 1 opens the deploy home, and any other value
 * opens the deploy home from a site.
 */
package ezpm.app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation.EntryProvider
import ezpm.util6.GsonUtils
import ezpm.lifecycle.ActivityCallback
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.model.repository.SiteDataManager

class PageAction (val targetId: String?, val actionType: Int) : ActivityCallback {
    override fun onActivity(activity: FragmentActivity) {
        when (actionType) {
            0 -> {
                // Action 0 needs a non-null targetId; if SiteDataManager finds no site for it,
                // nothing is opened.
                val model = SiteDataManager.get(targetId!!)
                if (model != null){
                    val params = hashMapOf<String, Any?>()
                    params["siteModel"] = GsonUtils.GSON.toJson(model);
                    EntryProvider.getFrameEntry().openRoute("site_detail_page", params)
                }
            }
            1 -> BusinessViewManager.openDeployHome(activity, targetId, "")
            else -> BusinessViewManager.openDeployHomeFromSite(activity, targetId, "")
        }
    }
}
