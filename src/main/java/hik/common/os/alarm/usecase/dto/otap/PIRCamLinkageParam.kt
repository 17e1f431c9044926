/*
 * Holds a set of camera linkage settings as a kotlinx.serialization data class, with nested
 * anti-masking and picture blocks. Every property is nullable and defaults to null, so an object
 * that lacks any key still decodes.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PIRCamLinkageParam(
    val childDevID: String? = null,
    @SerialName("AMEnabled")
    val antiMaskingEnabled: Boolean? = null,
    @SerialName("AMParam")
    val antiMaskingParam: AMParam? = null,
    val buzzerEnabled: Boolean? = null,
    val heartBeatInterval: Int? = null,
    val heartbeatLoss: Int? = null,
    @SerialName("LEDEnabled")
    val ledEnabled: Boolean? = null,
    @SerialName("PicParam")
    val picParam: PicParam? = null,
    val relatedResourceInfo: List<RelateResourceItem>? = null,
    val sensitivityLevel: String? = null,
    val triggerInterval: Int? = null,
    val triggerNumLimited: Int? = null,
) {
    /**
     * Nested block that travels under the outer "AMParam" key; each property maps to an
     * "AM"-prefixed key.
     */
    @Serializable
    data class AMParam(
        @SerialName("AMDelayTime")
        val antiMaskingDelayTime: Int? = null,
        @SerialName("AMMode")
        val antiMaskingMode: String? = null,
        @SerialName("AMPulseInterval")
        val antiMaskingPulseInterval: Int? = null,
        @SerialName("AMSensitivity")
        val antiMaskingSensitivity: String? = null,
    )

    /**
     * Nested block under "PicParam"; for example qVGAPicNum maps to "QVGAPicNum", while
     * picColorResolution keeps its own name.
     */
    @Serializable
    data class PicParam(
        @SerialName("FHDPicNum")
        val fhdPicNum: Int? = null,
        @SerialName("HDPicNum")
        val hdPicNum: Int? = null,
        val picColorResolution: String? = null,
        @SerialName("QQVGAPicNum")
        val qQVGAPicNum: Int? = null,
        @SerialName("QVGAPicNum")
        val qVGAPicNum: Int? = null,
        @SerialName("VGAPicNum")
        val vgaPicNum: Int? = null,
    )
}
