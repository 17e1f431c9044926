/*
 * Describes the keypad capability data returned by the device as a Gson-mapped bean. The response
 * wraps one KeypadCap, whose fields mostly hold range or option-list descriptors, and nested beans
 * describe single keys and LED time segments. Every property is nullable and starts as null, so a
 * key missing from the JSON leaves it null and callers must check before use.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class KeypadCapResp : BaseResponseStatusResp(), IsapiData {
    /**
     * Maps the JSON key "KeypadCap". The nested properties below carry no annotation, so Gson
     * matches them by their field names, and renaming one changes which key it reads.
     */
    @SerializedName("KeypadCap")
    var keypadCap: KeypadCap? = null

    class KeypadCap {
        var id: RangeResp? = null
        var name: RangeResp? = null
        var keypadAttrib: OptionListResp? = null
        var subSystem: RangeResp? = null
        var fireAlarmEnabled: OptionBooleanListResp? = null
        var alarmVoicePromptEnabled: OptionBooleanListResp? = null
        var muteMedicalAlarmEnabled: OptionBooleanListResp? = null
        var method: OptionListResp? = null
        var color: OptionListResp? = null
        var intercomSirenIdList: List<Int>? = null
        var chimeIndicationEnabled: OptionBooleanListResp? = null
        var backlightBrightness: RangeResp? = null
        var panicAlarmEnabled: OptionBooleanListResp? = null
        var activeDelayEnabled: OptionBooleanListResp? = null
        var alarmBuzzerEnabled: OptionBooleanListResp? = null
        var linkageAddress: OptionNumberListResp? = null
        var armNoticeIndicationEnabled: OptionBooleanListResp? = null
        var attribute: OptionListResp? = null
        var phoneNo: RangeResp? = null
        var operationMode: OptionListResp? = null
        /**
         * These flags are kept as raw strings rather than option lists or booleans, so each holds
         * whatever text the device sends.
         */
        var swipingCardEnabled: String? = null
        var buzzerEnabled: String? = null
        var heartBeatInterval: OptionNumberListResp? = null
        var armWithoutKeyPasswordEnabled: OptionBooleanListResp? = null
        var exCommPacketLoss: RangeResp? = null
        var buttonBuzzerEnabled: OptionBooleanListResp? = null
        var armIndicationEnabled: OptBooleanResp? = null
        var isSupportSignalTest: Boolean? = null
        var powerSupplyType: OptionListResp? = null
        var armStatusIndicationEnabled: OptionBooleanListResp? = null
        var armAndDisarmAuthorityCfg: OptionListResp? = null
        var medicalAlarmEnabled: OptionBooleanListResp? = null
        var subSystemNo: RangeResp? = null
        var relatedAccessModuleID: RangeResp? = null
        var accessModuleType: OptionListResp? = null
        var singleKeys: SingleKeyCap? = null
        var company: RangeResp? = null
        var related: String? = null
        var buzzerVolumeLevel: OptionListResp? = null
        var wakeUpTime: RangeResp? = null
        var armByKeyEnabled: String? = null
        var checkTime: RangeResp? = null
        /**
         * The capitalized property name is the JSON key it matches, and its type is the nested
         * SetLEDCFG bean below.
         */
        var SetLEDCFG: SetLEDCFG? = null
        var seq: RangeResp? = null
        var isSupportFindMe: Boolean? = null
        var faultIndicatorEnabled: OptionBooleanListResp? = null
    }

    class TimeSegment {
        var beginTime: String? = null
        var enabled: String? = null
        var endTime: String? = null
        var id: RangeResp? = null
    }

    /**
     * singleKey is one SingleKeyCapItem object next to maxSize, not a list, so the JSON must
     * supply an object for it.
     */
    class SingleKeyCap {
        var maxSize: Int? = null
        var singleKey: SingleKeyCapItem? = null
    }

    class SingleKeyCapItem {
        var keyID: RangeResp? = null
        var singleFunction: OptionListResp? = null
    }

    /**
     * Holds maxSize plus one TimeSegment descriptor, whose id is a range and whose times and
     * enabled flag are strings.
     */
    class SetLEDCFG {
        var maxSize: Int? = null
        var TimeSegment: TimeSegment? = null
    }
}
