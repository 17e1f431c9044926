/*
 * Declares how KMP alarm models for one device id become the older host, resource, sub-device,
 * subsystem, permission and support-model objects. Methods with a return type hand the converted
 * objects back to the caller. Methods returning Unit act only by side effect, which in the default
 * implementation means writing into the per-device runtime data manager.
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
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo

/**
 * 中文说明：
 * 复用层接口。
 */
internal interface AlarmLegacyCacheProjector {
    /**
     * Returns null when the KMP store holds no device for this id.
     */
    fun getHostStatus(deviceId: String): HostStatusResp?

    fun projectHost(deviceId: String, device: AlarmDevice): LegacyHostProjection

    fun projectResources(
        deviceId: String,
        resources: List<AlarmResource>,
        resourceCaps: List<AlarmResource>
    )

    fun projectSubDevices(
        deviceId: String,
        subDevices: List<AlarmSubDevice>,
        subDevicesSorted: Boolean
    ): List<ExtDeviceInfo>

    fun projectSubsystems(
        deviceId: String,
        subsystems: List<AlarmSubsystem>
    ): List<SubsysInfo>

    /**
     * cap may be null, and the null is passed on unchanged to the mapping step.
     */
    fun projectUserPermissionCap(
        deviceId: String,
        cap: AlarmPermissionCapSchema?
    )

    fun projectUserPermissionList(
        deviceId: String,
        policies: List<AlarmPermissionPolicy>
    )

    fun projectSupportModels(
        deviceId: String,
        supportModels: AlarmSupportModels,
        context: Context
    )
}
