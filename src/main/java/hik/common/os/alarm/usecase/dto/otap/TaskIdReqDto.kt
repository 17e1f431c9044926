package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Task ID request model.
 */
@Serializable
data class TaskIdReqDto(
    @SerialName("taskID")
    val taskId: String? = null,
)
