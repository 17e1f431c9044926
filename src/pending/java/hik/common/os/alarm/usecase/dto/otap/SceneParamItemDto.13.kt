package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so payloads missing any nested key still decode, and callers
 * must null-check each level.
 */
@Serializable
class SceneParamItemDto (
    val executionResult: ExecutionResultDto? = null,

){
    @Serializable
    class ExecutionResultDto (
        val linkCameraParam: LinkCameraParamDto? = null
    ){
        @Serializable
        data class LinkCameraParamDto (
            val linkageCamera: List<LinkageCameraDto>? = null
        ){
            @Serializable
            data class LinkageCameraDto (
                val videoID: Int? = null,
                val childDevID: String? = null,
                val relator: String? = null,
                val cameraSeq: String? = null
            )
        }

    }

}
