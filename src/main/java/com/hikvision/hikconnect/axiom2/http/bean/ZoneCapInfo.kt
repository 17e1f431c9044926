package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * What a zone (wired or wireless) lets the user set: the allowed values and ranges of its
 * settings, the zone types it offers with the settings each type supports, the detector check
 * times, and its cross-zone, PIR-camera, keypad and channel linkage support. A setting the device
 * leaves out stays null and is not offered.
 */
@Keep
class ZoneCapInfo {
    var ZoneTypeList: List<ZoneTypeCap>? = null
    var armMode: OptionListResp? = null
    var zoneStatusCfg: OptionListResp? = null
    var newKeyZoneTriggerTypeCfg: OptionListResp? = null
    var detectorType: OptionResp? = null
    var detectorInputMode: OptionListResp? = null
    var detectorTamperMode: OptionListResp? = null
    var antiMasking: OptionListResp? = null
    var antiMaskingEnabled: OptionBooleanListResp? = null
    var AMMode: OptionListResp? = null
    var AMDelayTime: IntOptionList? = null
    var timeoutType: OptionResp? = null
    var chimeWarningType: OptionResp? = null
    var sirenDelayTime: IntOptionList? = null
    var enterDelay: RangeResp? = null
    var exitDelay: RangeResp? = null
    var stayArmDelayTime: RangeResp? = null
    var timeout: RangeResp? = null
    var doubleKnockTime: RangeResp? = null
    var reportSendDelayTime: RangeResp? = null
    var reportSendDelayTimeEnabled: OptionBooleanListResp? = null
    var swingerLimitActivation: RangeResp? = null
    var pulseDuration: RangeResp? = null
    var CheckTimeList: List<CheckTime>? = null
    var crossZoneCap: CrossZoneCap? = null
    var relatedPIRCAM: RelatedPircamCap? = null
    var supportLinkageKeypadList: List<Int>? = null
    /** The range of subsystem numbers the zone can be linked to. */
    var subSystemNo: RangeResp? = null
    /** Only its presence is read: the zone can be linked to camera channels. */
    var RelatedChan: Any? = null
    var accessModuleNotSupportDetectorList: List<AccessModuleNotSupportDetector>? = null

    /** A zone type the zone offers and the names of the settings (ZoneProperty) that type has. */
    @Keep
    class ZoneTypeCap {
        var type: String? = null
        var supportProperty: List<String>? = null
    }

    /** The numbers (seconds) a setting may take. */
    @Keep
    class IntOptionList {
        var opt: List<Int>? = null
    }

    /** The detector check interval range, in hours, for one detector type. */
    @Keep
    class CheckTime {
        var detectorType: String? = null
        var min: Int = 0
        var max: Int = 0
    }

    @Keep
    class CrossZoneCap {
        var associateTime: IntOptionList? = null
    }

    @Keep
    class RelatedPircamCap {
        var linkageZone: LinkageZoneCap? = null
    }

    /** How many zones may be linked; null when there is no limit. */
    @Keep
    class LinkageZoneCap {
        var size: Int? = null
    }

    /** The detector types that zones behind one access module type (e.g. a transmitter) can't take. */
    @Keep
    class AccessModuleNotSupportDetector {
        var accessModuleType: String? = null
        var notSupportDetectorType: OptionListResp? = null
    }
}
