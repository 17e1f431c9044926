/*
 * Maps a PIR camera detector's linkage parameter JSON. Its abbreviated upper-case keys are bound
 * to readable Kotlin names through @SerializedName. Anti-masking settings and picture settings sit
 * in their own nested objects, AMParam and PicParam. Every field is nullable, so a key missing
 * from the device reply leaves that field null.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * 红外摄像探测器联动参数：防遮挡、指示灯、抓图参数、灵敏度与触发限制
 */
class PIRCamLinkageParamResp : BasePropResp() {
    var childDevID: String? = null

    @SerializedName("AMEnabled")
    var antiMaskingEnabled: Boolean? = null

    @SerializedName("AMParam")
    var antiMaskingParam: AMParam? = null
    var buzzerEnabled: Boolean? = null
    var heartBeatInterval: Int? = null
    var heartbeatLoss: Int? = null

    @SerializedName("LEDEnabled")
    var ledEnabled: Boolean? = null

    @SerializedName("PicParam")
    var picParam: PicParam? = null
    var relatedResourceInfo: List<RelateResourceItemResp>? = null
    var sensitivityLevel: String? = null
    var triggerInterval: Int? = null
    var triggerNumLimited: Int? = null

    /**
     * Each field reads an "AM"-prefixed key, so renaming the Kotlin property alone does not break
     * parsing.
     */
    class AMParam {
        @SerializedName("AMDelayTime")
        var antiMaskingDelayTime: Int? = null

        @SerializedName("AMMode")
        var antiMaskingMode: String? = null

        @SerializedName("AMPulseInterval")
        var antiMaskingPulseInterval: Int? = null

        @SerializedName("AMSensitivity")
        var antiMaskingSensitivity: String? = null
    }

    /**
     * Holds a picture count per resolution key, plus picColorResolution, which has no annotation
     * and so matches its JSON key by name.
     */
    class PicParam {
        @SerializedName("FHDPicNum")
        var fhdPicNum: Int? = null

        @SerializedName("HDPicNum")
        var hdPicNum: Int? = null
        var picColorResolution: String? = null

        @SerializedName("QQVGAPicNum")
        var qQVGAPicNum: Int? = null

        @SerializedName("QVGAPicNum")
        var qVGAPicNum: Int? = null

        @SerializedName("VGAPicNum")
        var vgaPicNum: Int? = null
    }
}
