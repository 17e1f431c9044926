/*
 * Flattens the basic info and siren linkage responses into nullable fields for the siren settings
 * page. convert copies each value across, reading volumes from sceneVolume and LED switches from
 * sceneLEDControl.
 */
package hik.common.os.axalarmmodule.config.model

import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.SirenLinkageParamsResp

/**
 * 警号配置页展示的信息：基本信息与联动参数中的相关字段
 */
class SirenInfo {
    var name: String? = null
    var deactivationMode: String? = null
    var linkedSubsystem: List<Int>? = null
    var supportLinkSubsystem: List<Int>? = null

    // 声音提示音量：报警、布撤防、延时布撤防
    var volumeAlarm: Int? = null
    var volumeArmDisarmed: Int? = null
    var volumeDelayArmDisarm: Int? = null

    // 灯光提示：报警、布撤防、延时布撤防
    var ledAlarm: Boolean? = null
    var ledArmDisarm: Boolean? = null
    var ledDelayArmDisarm: Boolean? = null

    var armIndication: Int? = null
    var alarmDuration: Int? = null

    /**
     * Either part may be null; its fields then stay null.
     */
    fun convert(basic: BaseExtDevBasicResp?, linkage: SirenLinkageParamsResp?) {
        // Every field is assigned on each call, so a null part on a later call clears values that
        // an earlier call set.
        name = basic?.name
        deactivationMode = basic?.deactivationMode
        linkedSubsystem = basic?.linkageSubSystems
        supportLinkSubsystem = basic?.supportLinkageSubSystems
        // Each of the three scenes takes its volume and its LED flag from the same-named field of
        // the two scene objects.
        volumeAlarm = linkage?.sceneVolume?.alarm
        volumeArmDisarmed = linkage?.sceneVolume?.armedAndDisarmed
        volumeDelayArmDisarm = linkage?.sceneVolume?.armingAndDisarming
        ledAlarm = linkage?.sceneLEDControl?.alarm
        ledArmDisarm = linkage?.sceneLEDControl?.armedAndDisarmed
        ledDelayArmDisarm = linkage?.sceneLEDControl?.armingAndDisarming
        armIndication = linkage?.armIndication
        alarmDuration = linkage?.alarmDuration
    }
}
