/*
 * Chooses the SaaS URL set and parameters for a device. A template config id from the alarm store
 * selects the template URLs with a single configId entry; otherwise the default URLs get siteId
 * from the device store and teamFlag from that site's systemType.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import ezpm.store.DeviceStore
import ezpm.store.SiteStore
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.usecase.interactor.SaasContextProvider
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.alarm.usecase.request.platform.SaasUrls

internal class HppSaasContextProvider(
    private val saasUrls: SaasUrls,
    private val templateSaasUrls: SaasUrls,
    private val deviceStore: DeviceStore,
    private val siteStore: SiteStore,
    private val alarmStore: AlarmStore
) : SaasContextProvider {
    override fun invoke(id: String): SaasContext {
        // A device absent from the alarm store is handled like one without a template id.
        val device = alarmStore.getDevice(id)
        val templateConfigId = device?.templateConfigId
        // 如果存在模板 Id, 则使用模板地址
        if (templateConfigId != null) {
            return SaasContext(templateSaasUrls, mapOf("configId" to templateConfigId))
        }
        val paramMap = mutableMapOf<String, Any>()
        val hppDevice = deviceStore.getDevice(id)
        // A device missing from the device store makes !! throw NullPointerException, and a
        // missing site does the same below.
        paramMap["siteId"] = hppDevice!!.siteId

        val site = siteStore.getSite(hppDevice.siteId)
        paramMap["teamFlag"] = site!!.systemType
        return SaasContext(saasUrls, paramMap)
    }
}
