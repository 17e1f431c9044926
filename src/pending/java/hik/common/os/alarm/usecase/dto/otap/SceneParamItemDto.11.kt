/*
 * Holds one optional linkage parameter object for serialization, defaulting to null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * The private property is still serialized, and a missing key leaves it null.
 */
@Serializable
data class SceneParamItemDto(

    private val linkageParam: LinkageParamDto? = null,
)
