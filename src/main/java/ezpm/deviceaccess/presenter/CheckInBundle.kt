/*
 * Groups the four check-in inputs that CheckInCombiner kind 0 merges: site, site device, rules and
 * added-count bean.
 */
package ezpm.deviceaccess.presenter

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.AddedNumBean
import hik.business.os.convergence.model.bean.CheckInRules

data class CheckInBundle(
    val siteModel: SiteModel,
    val siteDeviceModel: SiteDeviceModel,
    val rules: CheckInRules,
    val totalNum: AddedNumBean,
) {
    /**
     * Only the label differs from the generated form, which prints "Collection"; equals and
     * hashCode stay generated over all four fields.
     */
    override fun toString(): String =
        "Collection(siteModel=$siteModel, siteDeviceModel=$siteDeviceModel, rules=$rules, totalNum=$totalNum)"
}
