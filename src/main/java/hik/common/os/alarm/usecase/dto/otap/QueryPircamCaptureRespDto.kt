/*
 * Serializable response for a capture query, holding task status fields and an optional list of
 * nested picture entries.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class QueryPircamCaptureRespDto(

    val taskID: String? = null,
    val status: String? = null,
    val remainTime: Int? = null,
    val statusException: String? = null,
    val filePathType: String? = null,
    val pictureInfoList: List<PictureInfoListDto>? = null
) {
    /**
     * Every field here and above defaults to null, so keys missing from the input decode to null
     * instead of failing.
     */
    @Serializable
    data class PictureInfoListDto(
        val picture: String? = null,
        val cameraPosition: String? = null
    )
}
