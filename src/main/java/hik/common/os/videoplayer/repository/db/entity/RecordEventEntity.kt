/*
 * Row of the record_event table, keyed by device serial, channel, target type, begin time and end
 * time. Rows differing only in updateTime or isValid share one key.
 */
package hik.common.os.videoplayer.repository.db.entity

import androidx.room.Entity

/**
 * 录像事件数据库实体
 *
 */
@Entity(
    tableName = "record_event",
    primaryKeys = ["deviceSerial", "channelNo", "targetType", "beginTime", "endTime"]
)
data class RecordEventEntity(
    val deviceSerial: String,
    val channelNo: Int,
    val targetType: Int,
    val beginTime: Long,
    val endTime: Long,
    val updateTime: Long,
    val isValid: Int
) {
}
