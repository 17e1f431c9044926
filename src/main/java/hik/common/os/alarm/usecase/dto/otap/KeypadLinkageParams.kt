/*
 * Defines the serializable data model for keypad linkage parameters as one tree of data classes.
 * Every field is nullable and defaults to null, so a key missing from the input decodes to null.
 * The nested classes group sound, LED, time segment and key settings.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KeypadLinkageParams(
    val childDevID: String? = null,
    val soundPromptParam: SoundPromptParamBean? = null,
    @SerialName("LEDPromptEnabled")
    val ledPromptEnabled: Boolean? = null,
    @SerialName("LEDPromptParam")
    val lEDPromptParam: LEDPromptParamBean? = null,
    @SerialName("LEDTimeCfgList")
    val ledTimeCfgList: List<LEDTimeCfgListBean>? = null,
    val wakeUpTime: Int? = null,
    val armWithoutCode: Boolean? = null,
    val buttonEnabled: Boolean? = null,
    val chimeIndicationEnabled: Boolean? = null,
    val delayZoneIndication: Boolean? = null,
    val heartBeatInterval: Int? = null,
    val heartbeatLoss: Int? = null,
    val attribute: String? = null,
    val company: String? = null,  //默认空
    val phoneNum: String? = null,  //默认空
    val operationMode: String? = null,
    val activeDelayEnabled: Boolean? = null,
    val armAndDisarmAuthority: String? = null,
    val singleKeys: List<SingleKeysBean>? = null,
    val armKeys: List<SingleKeysBean>? = null,
    val disarmKeys: List<SingleKeysBean>? = null,
    val lampKeys: List<SingleKeysBean>? = null
) {
    /**
     * functionButtonItem nests a FunctionButtonItemBean inside the sound settings.
     */
    @Serializable
    data class SoundPromptParamBean(
        val functionSound: Boolean? = null,
        val functionButtonItem: FunctionButtonItemBean? = null,
        val buttonSound: Boolean? = null,
        val alarmSound: Boolean? = null,
        val remoteArmAndDisarm: Boolean? = null,
        val armingAndDisarming: Boolean? = null
    )

    @Serializable
    data class FunctionButtonItemBean(
        val mutePanicAlarm: Boolean? = null,
        val muteMedicalAlarm: Boolean? = null
    )

    @Serializable
    data class LEDPromptParamBean(
        val backlightEnabled: Boolean? = null,
        val backlightBrightness: Int? = null,
        val faultIndicatorEnabled: Boolean? = null,
        val armIndicationEnabled: Boolean? = null
    )

    /**
     * Each list entry only wraps one TimeSegmentBean, giving an extra object level per entry.
     */
    @Serializable
    data class LEDTimeCfgListBean(
        val timeSegment: TimeSegmentBean? = null
    )

    /**
     * beginTime and endTime stay raw strings, with no format check or parsing here.
     */
    @Serializable
    data class TimeSegmentBean(
        val id: Int? = null,
        val enabled: Boolean? = null,
        val beginTime: String? = null,
        val endTime: String? = null
    )

    /**
     * One shape serves all four key lists: singleKeys, armKeys, disarmKeys and lampKeys.
     */
    @Serializable
    data class SingleKeysBean(
        val keyID: Int? = null,
        val singleFunction: String? = null,
        val nightModeID: Int? = null,
        val groupID: Int? = null
    )
}
