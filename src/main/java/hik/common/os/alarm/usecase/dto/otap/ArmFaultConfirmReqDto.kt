/*
 * Serializable request carrying an optional subsystem ID and fault-arm prevention flag, both
 * defaulting to null.
 */
package hik.common.os.alarm.usecase.dto.otap

@kotlinx.serialization.Serializable
data class ArmFaultConfirmReqDto(
    val subSystemID: Int? = null,
    /** 是否阻止故障布防 true->阻止; false->不阻止. */
    val preventFaultArm: Boolean? = null
)
