package app.functions

import ezpm.util6.GsonUtils
import hik.business.os.convergence.component.mvx.IDViewModelFactory
import hik.business.os.convergence.feature.site.share.SiteShareActivity
import hik.common.os.universalrouter.UniversalRouter

/**
 * Kind 0 reads the site id: from the router params on a router launch, else from the "siteId" extra
 * that the plain intent of CommonServiceImpl.go2SiteShare puts (as SiteShareStateActivity reads it).
 * Other kinds build the view model factory from the activity's info.
 */
class SiteShareLazyProvider(val activity: SiteShareActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val params = UniversalRouter.getParams(activity.intent)
                    ?: return activity.intent.getStringExtra("siteId") ?: ""
                val map: Map<*, *> = GsonUtils.GSON.fromJson(params, Map::class.java)
                // Throws if "siteId" is missing or is not a string.
                map["siteId"] as String
            }

            else ->{
                // Reading info forces its lazy (kind 0). Its value must be a String.
                IDViewModelFactory(activity.application, activity.info as String)
            }
        }
    }

}
