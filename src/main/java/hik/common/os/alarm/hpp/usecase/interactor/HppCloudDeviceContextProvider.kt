/*
 * Turns a device id into the cloud context (device serial, cloud scene, addition info) that
 * platform requests need. The alarm store is checked first, and a template config id found there
 * selects the template-config scene. Otherwise the device and its site are read from the device
 * and site stores. The site's system type then picks either the default scene or a team-site scene
 * keyed by the site id. The addition info is computed once up front and shared by every branch.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import ezpm.store.DeviceStore
import ezpm.store.SiteStore
import hik.common.os.alarm.entiies.model.deviceSerial
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.usecase.interactor.AdditionInfoCalculator
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.otapclient.kmp.consts.CloudScene

class HppCloudDeviceContextProvider(
    private val deviceStore: DeviceStore,
    private val siteStore: SiteStore,
    private val additionInfoCalculator: AdditionInfoCalculator,
    private val alarmStore: AlarmStore,
) : CloudDeviceContextProvider {
    override fun invoke(id: String): CloudDeviceContext {
        // 获取告警主机
        val device = alarmStore.getDevice(id)
        val tmpId = device?.templateConfigId
        val additionInfo = mapOf("additionInfo" to additionInfoCalculator(id))
        return if (tmpId != null) {
            CloudDeviceContext(
                deviceSerial = device.deviceSerial,
                cloudScene = CloudScene.TemplateConfig(templateConfigId = tmpId),
                additionInfo,
            )
        } else {
            // Without a template config id, the device must exist in the device store and its site
            // in the site store. The non-null assertions throw if either is missing.
            val device = deviceStore.getDevice(id)!!
            val site = siteStore.getSite(device.siteId)!!
            if (site.systemType == 1) {
                CloudDeviceContext(
                    deviceSerial = device.deviceSerial,
                    cloudScene = CloudScene.Default,
                    additionInfo,
                )
            } else {
                CloudDeviceContext(
                    deviceSerial = device.deviceSerial,
                    cloudScene = CloudScene.TeamSite(siteId = site.siteId),
                    additionInfo,
                )
            }
        }
    }
}
