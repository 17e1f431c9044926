/*
 * Reduces the arm states of one device's subsystems to a single code for a scene group. Only
 * subsystems whose ids appear in linkageSubSystems count, so that list must be set before either
 * updateArmStatus call. The no-argument call reads the device from the alarm store of lazily
 * provided dependencies and passes its subsystems to the list overload.
 */
package hik.common.os.axalarmmodule.main.model

import hik.common.os.alarm.entiies.model.AlarmSubsystem
import hik.common.os.axalarmmodule.api.model.ISceneSmartUIModel
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper

class SceneSmartUIMalGroupModel(
    sceneSmartID: Int?,
    private val deviceId: DeviceId
) : ISceneSmartUIModel {

    /**
     * Resolved on first use, so building the model never touches the provider.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    override var sceneSmartUICategory = 0
    override var sceneSmartUIType = 2
    override var sceneSmartID: Int? = sceneSmartID
    override var sceneSmartUIName: String = ""
    override var isAddToLocal = false
    override var enabled: Boolean = false

    var linkageSubSystems: List<Int>? = null
    var armStatus: Int? = null      //1,Arm; 2,全部未布防；3,不同状态；4,未关联子系统；

    fun updateArmStatus() {
        // An unknown device gives an empty list, which ends with armStatus 4.
        val subsystems = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subsystems.orEmpty()
        updateArmStatus(subsystems)
    }

    fun updateArmStatus(subsystems: List<AlarmSubsystem>) {
        val subsysInfoList = LegacySubsystemMapper.toSubsysInfoList(subsystems)
        var subs = ArrayList<SubsysInfo>()
        for (subsysInfo in subsysInfoList) {
            // While linkageSubSystems is null nothing matches, so the result is 4.
            if (linkageSubSystems?.contains(subsysInfo.id) == true) {
                subs.add(subsysInfo);
            }
        }

        if (subs.isEmpty()) {
            armStatus = 4
            return
        }

        var stayArmCount = 0
        var awayArmCount = 0

        subs.forEach {
            when (it.status) {
                // Stay and away both add to stayArmCount; any other or null status adds to
                // awayArmCount.
                SubStatusEnum.stay, SubStatusEnum.away -> {
                    stayArmCount++
                }
                else -> awayArmCount++
            }
        }

        // Example: three linked subsystems, two in stay or away and one not, fill neither count
        // fully and give 3.
        armStatus = if (stayArmCount == subs.size) {
            1
        } else if (awayArmCount == subs.size) {
            2
        } else {
            3
        }
    }
}
