/*
 * Fetches the business type of one site device from the cloud API and returns it as a Kotlin
 * Result. The Oblatix info is looked up by the siteId argument, while the request itself carries
 * siteBeanFinal.id. The device's serial, category, subtype, type and version, plus the URL type,
 * the decoded token and the area domain, all go into one BizTypeParam.
 */
package hik.business.os.convergence.feature.device.server

import hik.business.os.convergence.feature.device.remoteconfig.model.BizType
import hik.business.os.convergence.feature.device.remoteconfig.model.BizTypeParam
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.utils.rx.awaitFirstData

/**
 * 设备业务类型加载器
 */
internal class BizTypeResultLoader(
    private val siteId: String,
    private val device: SiteDeviceModel,
    private val urlType: String,
    private val siteBeanFinal: SiteModel
) {
    /**
     * Any exception from the lookup, the request or the await is caught by runCatching and
     * returned as a failure instead of being thrown.
     */
    suspend fun load(): Result<BizType> = runCatching {
        val oblatixBean = RepositoryManager.getInstance().getOblatixInfoBySiteId(siteId)
        // Without Oblatix info for the site, the token and area domain are sent as empty strings.
        val param = BizTypeParam(
            device.deviceSerial,
            device.deviceCategory.value,
            device.deviceSubType.value,
            device.deviceType,
            device.deviceVersion,
            urlType,
            siteBeanFinal.id,
            oblatixBean?.getDecodeAccessToken() ?: "",
            oblatixBean?.areaDomain ?: ""
        )
        CloudRetrofitClient.getInstance().api.getBizType(param).awaitFirstData()
    }
}
