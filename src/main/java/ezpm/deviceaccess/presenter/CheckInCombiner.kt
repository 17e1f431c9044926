package ezpm.deviceaccess.presenter

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.AddedNumBean
import hik.business.os.convergence.model.bean.CheckInRules

/**
 * Kind 0 bundles the check-in inputs.
 */
class CheckInCombiner(val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?>,
    io.reactivex.functions.Function4<Any, Any, Any, Any, Any> {
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any = invoke(t1, t2, t3, t4)!!

    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
    ): Any? {
        // Arguments are cast without checks. A wrong type in any position throws
        // ClassCastException.
        when (kind) {
            0 -> {
                // Kind 0 expects site, site device, rules and added count in this order, matching
                // CheckInBundle's fields.
                val model = first as SiteModel
                val siteDeviceModel = second as SiteDeviceModel
                val rules = third as CheckInRules
                val totalNum = fourth as AddedNumBean
                return CheckInBundle(model, siteDeviceModel, rules, totalNum)
            }
            // Other kinds: Compose's own lambda (platform selection behaviors), merged here by R8; nothing in the program builds them.
            else -> return null
        }
    }
}
