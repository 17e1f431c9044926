/*
 * Holds a serializable, nullable list of tamper inputs, each with an enabled flag, identifier and
 * input mode.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OutputModuleTamperInputParam(
    val tamperInputList: List<TamperInput>? = null
) {
    /**
     * Every field defaults to null, so missing keys decode to null, and the identifier reads from
     * the key "ID".
     */
    @Serializable
    data class TamperInput(
        val enabled: Boolean? = null,
        @SerialName("ID")
        val id: Int? = null,
        val inputMode: String? = null
    )
}
