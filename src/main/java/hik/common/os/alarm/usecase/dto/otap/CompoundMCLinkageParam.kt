/*
 * Serializable holder for compound MC linkage settings, where every field defaults to null so that
 * keys missing from the input decode as null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompoundMCLinkageParam(
    val heartBeatInterval: Int? = null,
    val heartbeatLoss: Int? = null,
    val relatedResourceInfo: List<RelateResourceItem>? = null,
    @SerialName("LEDEnabled")
    val ledEnabled: Boolean? = null,
    @SerialName("MCEnabled")
    val mcEnabled: Boolean? = null,
    val alwaysActiveEnabled: Boolean? = null,
    val checkEnabled: Boolean? = null,
    val compoundMCType: String? = null
) {
    /**
     * Each related resource entry may omit either field.
     */
    @Serializable
    data class RelateResourceItem(
        val rc: String? = null,
        val index: Int? = null
    )
}
