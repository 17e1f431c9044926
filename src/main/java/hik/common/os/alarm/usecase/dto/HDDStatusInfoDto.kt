/*
 * Serializable status record; each nullable field defaults to null, so absent keys still decode.
 */
package hik.common.os.alarm.usecase.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class HDDStatusInfoDto constructor(
    val index: Int? = null,
    val status: Int? = null,
    val hdStatus: String? = null,
    val capacity: Int? = null,
    val phyWriteSizeMB: Int? = null
)
