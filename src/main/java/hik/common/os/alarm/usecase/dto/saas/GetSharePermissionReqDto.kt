/*
 * Serializable request data holding device serials and an optional control scene index.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

/**
 * controlSceneIndex defaults to null, so callers may leave it out.
 */
@Serializable
data class GetSharePermissionReqDto(
    val deviceSerials: List<String>,
    val controlSceneIndex: Int? = null,
)
