/*
 * Wraps a list of device rows and converts each one, in order, to a SiteDeviceModel under the same
 * site id. An empty rows list gives an empty list.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class HCBDeviceResponse(
        val rows: List<HCBDevice>
) {

    fun toSiteDeviceModels(systemId: String): List<SiteDeviceModel> {
        val models = mutableListOf<SiteDeviceModel>()
        rows.forEach {
            models.add(it.toSiteDeviceModel(systemId))
        }
        return models
    }
}
