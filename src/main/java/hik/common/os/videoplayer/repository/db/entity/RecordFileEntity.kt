/*
 * Row of the record_file table, keyed by device serial, channel, type, start time and end time.
 * The updateTime and isValid columns are not part of a row's identity.
 */
package hik.common.os.videoplayer.repository.db.entity

import androidx.room.Entity

/**
 * 录像文件数据库实体
 *
 */
@Entity(
    tableName = "record_file",
    primaryKeys = ["deviceSerial", "channelNo", "type", "startTime", "endTime"]
)
data class RecordFileEntity(
    val deviceSerial: String,
    val channelNo: Int,
    val type: Int,
    val startTime: Long,
    val endTime: Long,
    val updateTime: Long,
    val isValid: Int
) {
}
