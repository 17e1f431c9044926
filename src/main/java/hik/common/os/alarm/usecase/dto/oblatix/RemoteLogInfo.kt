/*
 * Carries one remote log record for kotlinx serialization, where only id and mandateEnable are
 * read-only.
 */
package hik.common.os.alarm.usecase.dto.oblatix

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLogInfo(
    val id: String,
    val mandateEnable: Int,
    var userId: String,
    var serial: String,
    var mandateTime: Int,
    var createTime: Long,
    var updateTime: Long
)
