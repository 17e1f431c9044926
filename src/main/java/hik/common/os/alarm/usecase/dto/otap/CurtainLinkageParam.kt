/*
 * Holds curtain linkage settings as a kotlinx-serialization model with nested AM parameters and a
 * list of related resources. Every property is nullable and defaults to null, so a key missing
 * from the input decodes to null rather than failing.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CurtainLinkageParam(
    @SerialName("AMEnabled")
    val aMEnabled: Boolean? = null,

    @SerialName("AMParam")
    val aMParam: AMParam? = null,

    val alwaysActiveEnabled: Boolean? = null,
    val curtainType: String? = null,

    val directionIdentification: String? = null,

    val heartBeatInterval: Int? = null,
    val heartbeatLoss: Int? = null,

    @SerialName("LEDEnabled")
    val ledEnabled: Boolean? = null, // LED灯显示使能 Indicator used for displaying LED

    val microwaveSensitivity: Int? = null, // 微波灵敏度等级

    @SerialName("PIRSensitivityLevel")
    val pirSensitivityLevel: String? = null,

    val relatedResourceInfo: List<RelatedResourceInfo>? = null,
    val triggerNumLimited: Int? = null, // 最大可上报事件次数
) {

    /**
     * Decoded from the object under the "AMParam" key, whose fields also use the uppercase "AM"
     * prefix.
     */
    @Serializable
    data class AMParam(
        @SerialName("AMDelayTime")
        val aMDelayTime: Int? = null,
        @SerialName("AMMode")
        val aMMode: String? = null,
        @SerialName("AMPulseInterval")
        val aMPulseInterval: Int? = null,

        // 灵敏度等级 Sensitivity
        @SerialName("AMSensitivity")
        val aMSensitivity: String? = null,
    )

    /**
     * One entry of relatedResourceInfo; the list itself may be null or empty.
     */
    @Serializable
    data class RelatedResourceInfo(
        val index: Int? = null, // 联动对象索引
        val rc: String? = null,
    )
}
