/*
 * Flattens three device responses into one set of nullable fields for the keypad settings page:
 * basic info, keypad linkage parameters and module lock parameters. convert copies each value
 * across, walking nested objects with safe calls, so a missing response or a missing nested part
 * yields null for the matching fields.
 */
package hik.common.os.axalarmmodule.config.model

import hik.common.os.axalarmmodule.http.dto.ModuleLockParamDTO
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.KeypadLinkageParamsResp
import hik.common.os.axalarmmodule.model.KeyFunction

/**
 * 键盘配置页展示的信息：基本信息、联动参数（提示音、灯光、功能键）与锁定参数
 */
class KeypadInfo {
    var name: String? = null
    var deactivationMode: String? = null
    var linkedSubsystem: List<Int>? = null
    var supportLinkSubsystem: List<Int>? = null

    var armWithoutCode: Boolean? = null
    var backlight: Boolean? = null
    var chime: Boolean? = null
    var delayZone: Boolean? = null

    /** 单键功能：键 1、键 2 */
    var firstKey: KeyFunction? = null
    var secondKey: KeyFunction? = null

    var functionButton: Boolean? = null
    var silentPanicAlarm: Boolean? = null
    var silentMedicalAlarm: Boolean? = null
    var buttonSound: Boolean? = null
    var alarmSound: Boolean? = null

    var maxTryTimes: Int? = null
    var lockTime: Int? = null

    /**
     * Any part may be null; its fields then stay null. The fields are those the presenter's
     * setters change.
     */
    fun convert(basic: BaseExtDevBasicResp?, linkage: KeypadLinkageParamsResp?, moduleLock: ModuleLockParamDTO?) {
        // Every field is assigned on each call, so a null part on a later call clears values that
        // an earlier call set.
        name = basic?.name
        deactivationMode = basic?.deactivationMode
        linkedSubsystem = basic?.linkageSubSystems
        supportLinkSubsystem = basic?.supportLinkageSubSystems
        armWithoutCode = linkage?.armWithoutCode
        // Backlight comes from the LED prompt part, and the sound fields below come from the sound
        // prompt part. If either part is missing, its fields become null.
        backlight = linkage?.lEDPromptParam?.backlightEnabled
        chime = linkage?.chimeIndicationEnabled
        delayZone = linkage?.delayZoneIndication
        // Takes the first single-key entry with keyID 1 (keyID 2 for the second key). If IDs
        // repeat, later entries are ignored, and if none matches, the key is null.
        firstKey = linkage?.singleKeys?.firstOrNull { it.keyID == 1 }?.let { KeyFunction(it.keyID, it.singleFunction) }
        secondKey = linkage?.singleKeys?.firstOrNull { it.keyID == 2 }?.let { KeyFunction(it.keyID, it.singleFunction) }
        functionButton = linkage?.soundPromptParam?.functionSound
        // The two mute flags sit one level deeper, under functionButtonItem.
        silentPanicAlarm = linkage?.soundPromptParam?.functionButtonItem?.mutePanicAlarm
        silentMedicalAlarm = linkage?.soundPromptParam?.functionButtonItem?.muteMedicalAlarm
        buttonSound = linkage?.soundPromptParam?.buttonSound
        alarmSound = linkage?.soundPromptParam?.alarmSound
        maxTryTimes = moduleLock?.maxTryTimes
        lockTime = moduleLock?.lockTime
    }
}
