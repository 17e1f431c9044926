/*
 * Converts KMP models through the Legacy*Mapper objects and either returns the result or stores it
 * in the data manager that AlarmDeviceRuntimeRegistry gives for the device id. Only getHostStatus
 * reads data itself, pulling the device from the KMP alarm store. Every other method works solely
 * on its arguments. The only state the class holds is the lazily created dependency holder, so the
 * methods have no required call order among themselves.
 */
package hik.common.os.axalarmmodule.main.kmp.projection

import android.content.Context
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.AlarmPermissionCapSchema
import hik.common.os.alarm.entiies.model.AlarmPermissionPolicy
import hik.common.os.alarm.entiies.model.AlarmResource
import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.alarm.entiies.model.AlarmSubsystem
import hik.common.os.alarm.entiies.model.AlarmSupportModels
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo

/**
 * 中文说明：
 * 当前默认复用层实现。
 */
internal class AlarmLegacyCacheProjectorImpl : AlarmLegacyCacheProjector {

    /**
     * Resolved on the first getHostStatus call rather than at construction, then reused. Kotlin's
     * default lazy makes that first resolution synchronized across threads.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    override fun getHostStatus(deviceId: String): HostStatusResp? {
        // A device absent from the store yields null rather than an empty response, so callers
        // must handle the null.
        val device = kmpDependencies.alarmStore.getDevice(deviceId) ?: return null
        return LegacyHostMapper.toHostStatusResp(device)
    }

    override fun projectHost(deviceId: String, device: AlarmDevice): LegacyHostProjection {
        // Pure conversion with no store write. The TF card status is copied twice: into
        // hostStatusInfo.tfStatus by the mapper and into its own field here.
        return LegacyHostProjection(
            hostStatusInfo = LegacyHostMapper.toHostStatusInfo(device),
            tfCardStatus = device.tfCardStatus,
            isDirectTalk = device.isDirectTalk
        )
    }

    override fun projectResources(
        deviceId: String,
        resources: List<AlarmResource>,
        resourceCaps: List<AlarmResource>
    ) {
        val dataManager = AlarmDeviceRuntimeRegistry.dataManager(deviceId)
        // Resources and capabilities are mapped and set as two separate lists on the same data
        // manager. An empty input produces an empty list, not null.
        dataManager.setResourceList(LegacyResourceMapper.toResourceRespList(resources))
        dataManager.setResourceCapList(LegacyResourceMapper.toResourceRespList(resourceCaps))
    }

    override fun projectSubDevices(
        deviceId: String,
        subDevices: List<AlarmSubDevice>,
        subDevicesSorted: Boolean
    ): List<ExtDeviceInfo> {
        return LegacySubDeviceMapper.toExtDeviceInfoList(
            deviceId = deviceId,
            subDevices = subDevices,
            subDevicesSorted = subDevicesSorted
        )
    }

    override fun projectSubsystems(
        deviceId: String,
        subsystems: List<AlarmSubsystem>
    ): List<SubsysInfo> {
        return LegacySubsystemMapper.toSubsysInfoList(subsystems)
    }

    override fun projectUserPermissionCap(
        deviceId: String,
        cap: AlarmPermissionCapSchema?
    ) {
        val dataManager = AlarmDeviceRuntimeRegistry.dataManager(deviceId)
        // cap may be null; how a null is turned into the stored value is decided by
        // LegacyUserPermissionMapper.
        dataManager.userPermissionCap = (
            LegacyUserPermissionMapper.toUserPermissionCapListCap(cap)
        )
    }

    override fun projectUserPermissionList(
        deviceId: String,
        policies: List<AlarmPermissionPolicy>
    ) {
        val dataManager = AlarmDeviceRuntimeRegistry.dataManager(deviceId)
        dataManager.setUserPermissionCapList(
            LegacyUserPermissionMapper.toUserPermissionCapRespList(policies)
        )
    }

    override fun projectSupportModels(
        deviceId: String,
        supportModels: AlarmSupportModels,
        context: Context
    ) {
        val dataManager = AlarmDeviceRuntimeRegistry.dataManager(deviceId)
        // The mapper gets the data manager directly and performs the writes itself, so nothing is
        // returned here.
        LegacySupportModelMapper.project(
            dataManager = dataManager,
            supportModels = supportModels,
            context = context
        )
    }

}
