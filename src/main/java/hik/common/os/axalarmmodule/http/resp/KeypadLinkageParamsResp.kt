/*
 * Keypad linkage parameters as a data class, so equality, copy and toString cover the constructor
 * properties. The nested beans are plain classes and compare by reference. Keep on the class and
 * on every nested bean stops code shrinking from removing or renaming them, which field-name-based
 * parsing relies on. SerializedName maps the uppercase LED keys to camelCase properties.
 */
package hik.common.os.axalarmmodule.http.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 键盘联动参数：提示音、指示灯、按键功能等
 */
@Keep
data class KeypadLinkageParamsResp(
    var childDevID: String? = null,
    var soundPromptParam: SoundPromptParamBean? = null,
    @SerializedName("LEDPromptEnabled")
    var ledPromptEnabled: Boolean? = null,
    @SerializedName("LEDPromptParam")
    var lEDPromptParam: LEDPromptParamBean? = null,
    @SerializedName("LEDTimeCfgList")
    var ledTimeCfgList: List<LEDTimeCfgListBean>? = null,
    var wakeUpTime: Int? = null,
    var armWithoutCode: Boolean? = null,
    var buttonEnabled: Boolean? = null,
    var chimeIndicationEnabled: Boolean? = null,
    var delayZoneIndication: Boolean? = null,
    var heartBeatInterval: Int? = null,
    var heartbeatLoss: Int? = null,
    var attribute: String? = null,
    var company: String? = null,
    var phoneNum: String? = null,
    var operationMode: String? = null,
    var activeDelayEnabled: Boolean? = null,
    var armAndDisarmAuthority: String? = null,
    var singleKeys: MutableList<SingleKeysBean>? = null,
    var armKeys: MutableList<SingleKeysBean>? = null,
    var disarmKeys: MutableList<SingleKeysBean>? = null,
    var lampKeys: MutableList<SingleKeysBean>? = null,
) : BasePropResp() {

    @Keep
    class SoundPromptParamBean {
        var functionSound: Boolean? = null
        /**
         * A nested object holding the mute options for function buttons, not a flag.
         */
        var functionButtonItem: FunctionButtonItemBean? = null
        var buttonSound: Boolean? = null
        var alarmSound: Boolean? = null
        var remoteArmAndDisarm: Boolean? = null
        var armingAndDisarming: Boolean? = null
    }

    @Keep
    class FunctionButtonItemBean {
        var mutePanicAlarm: Boolean? = null
        var muteMedicalAlarm: Boolean? = null
    }

    @Keep
    class LEDPromptParamBean {
        var backlightEnabled: Boolean? = null
        /**
         * An Int with no range check here.
         */
        var backlightBrightness: Int? = null
        var faultIndicatorEnabled: Boolean? = null
        var armIndicationEnabled: Boolean? = null
    }

    @Keep
    class LEDTimeCfgListBean {
        /**
         * Each entry wraps one TimeSegmentBean, whose begin and end times stay strings.
         */
        var timeSegment: TimeSegmentBean? = null
    }

    @Keep
    class TimeSegmentBean {
        /**
         * id and enabled belong to the segment, so each time slot can be switched on or off on its
         * own.
         */
        var id: Int? = null
        var enabled: Boolean? = null
        var beginTime: String? = null
        var endTime: String? = null
    }

    /**
     * Shared by singleKeys, armKeys, disarmKeys and lampKeys, so all four lists use the same entry
     * shape.
     */
    @Keep
    class SingleKeysBean {
        var keyID: Int? = null
        var singleFunction: String? = null
        var nightModeID: Int? = null
        var groupID: Int? = null
    }
}
