/*
 * Each method runs one SQL statement on record_event, except deleteExpiredEvents(days), which
 * computes a cutoff and calls the query overload. Rows carry an isValid flag. The setAllInvalid
 * methods set it to 0 within a time window, the delete*Invalid methods remove rows left at 0, and
 * every read except getEvent and the expiry query returns only rows with isValid = 1.
 * deleteAllByDevice and delete ignore the flag.
 */
package hik.common.os.videoplayer.repository.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import hik.common.os.videoplayer.repository.db.entity.RecordEventEntity
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.TimeUnit

/**
 * 录像事件表 record_event 的访问接口（实现为 RecordEventDao_Impl）
 */
@Dao
interface RecordEventDao {

    @Insert
    fun insert(entity: RecordEventEntity)

    @Insert
    fun insertAll(events: List<RecordEventEntity>)

    /**
     * REPLACE deletes the conflicting row and inserts the new one, so every column takes the new
     * entity's value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateValidEvents(events: List<RecordEventEntity>)

    @Update
    fun update(entity: RecordEventEntity)

    @Query("DELETE FROM record_event WHERE deviceSerial = :deviceSerial")
    fun deleteAllByDevice(deviceSerial: String)

    @Query(
        """
        DELETE FROM record_event 
        WHERE deviceSerial = :serial 
          AND channelNo = :channelNo 
          AND isValid = 0
    """
    )
    fun deleteInvalidEventsByDeviceAndChannel(serial: String, channelNo: Int)

    @Query(
        """
        DELETE FROM record_event 
        WHERE deviceSerial = :serial AND isValid = 0
    """
    )
    fun deleteInvalidEventsByDevice(serial: String)

    @Query("DELETE FROM record_event WHERE isValid = 0")
    fun deleteAllInvalidEvents()

    /**
     * Matches only rows lying wholly inside the window. For example, the window 1000 to 2000
     * removes an invalid row spanning 1200 to 1800 but keeps one spanning 900 to 1500.
     */
    @Query(
        """
        DELETE FROM record_event 
        WHERE deviceSerial = :serial 
          AND channelNo = :channelNo
          AND beginTime >= :beginTime 
          AND endTime <= :endTime
          AND isValid = 0
    """
    )
    fun deleteByTimeRange(serial: String, channelNo: Int, beginTime: Long, endTime: Long)

    @Query(
        """
        UPDATE record_event 
        SET isValid = 0 
        WHERE deviceSerial = :deviceSerial AND channelNo = :channelNo AND beginTime >= :beginTime 
          AND endTime <= :endTime 
    """
    )
    fun setAllInvalidByDeviceAndChannel(deviceSerial: String, channelNo: Int, beginTime: Long, endTime: Long)

    @Query(
        """
        UPDATE record_event 
        SET isValid = 0 
        WHERE deviceSerial = :deviceSerial AND channelNo = :channelNo AND beginTime >= :beginTime
          AND endTime <= :endTime 
          AND targetType = :targetType
    """
    )
    fun setAllInvalidByType(deviceSerial: String, channelNo: Int, targetType: Int, beginTime: Long, endTime: Long)

    /**
     * @param expireTime updateTime 早于该时间（毫秒）的记录被删除
     */
    @Query("DELETE FROM record_event WHERE updateTime < :expireTime")
    fun deleteExpiredEvents(expireTime: Long)

    /**
     * 删除 days 天之前更新的记录
     */
    fun deleteExpiredEvents(days: Int) {
        // For example, days = 7 gives a cutoff of now minus 604800000 ms. days = 0 removes every
        // row updated before the current millisecond.
        deleteExpiredEvents(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days.toLong()))
    }

    @Query(
        """
        DELETE FROM record_event 
        WHERE deviceSerial = :deviceSerial 
          AND channelNo = :channelNo 
          AND targetType = :targetType 
          AND beginTime = :beginTime 
          AND endTime = :endTime
    """
    )
    /**
     * Matches on all five columns and ignores isValid; when no row matches, the table is left
     * unchanged.
     */
    fun delete(deviceSerial: String, channelNo: Int, targetType: Int, beginTime: Long, endTime: Long)

    @Query(
        """
        SELECT COUNT(*) FROM record_event 
        WHERE deviceSerial = :serial 
          AND channelNo = :channelNo 
          AND isValid = 1
    """
    )
    fun countValidEvents(serial: String, channelNo: Int): Int

    @Query(
        """
        SELECT * FROM record_event 
        WHERE deviceSerial = :deviceSerial 
          AND channelNo = :channelNo 
          AND isValid = 1
        ORDER BY beginTime DESC
    """
    )
    /**
     * The Flow emits again after each write to record_event, newest beginTime first.
     */
    fun getValidEventsByDeviceAndChannel(deviceSerial: String, channelNo: Int): Flow<List<RecordEventEntity>>

    @Query(
        """
        SELECT * FROM record_event 
        WHERE deviceSerial = :deviceSerial 
          AND channelNo = :channelNo 
          AND targetType = :targetType 
          AND beginTime = :beginTime 
          AND endTime = :endTime
    """
    )
    /**
     * Returns null when no row matches. The query has no ORDER BY, so if rows share these five
     * values, which one is returned is not fixed.
     */
    fun getEvent(deviceSerial: String, channelNo: Int, targetType: Int, beginTime: Long, endTime: Long): RecordEventEntity?

    @Query(
        """
        SELECT * FROM record_event 
        WHERE deviceSerial = :deviceSerial 
          AND channelNo = :channelNo 
          AND targetType = :targetType 
          AND isValid = 1
        ORDER BY beginTime DESC
    """
    )
    fun getValidEventsByType(deviceSerial: String, channelNo: Int, targetType: Int): List<RecordEventEntity>

    @Query(
        """
        SELECT * FROM record_event 
        WHERE deviceSerial = :serial 
          AND channelNo = :channelNo 
          AND beginTime >= :beginTime 
          AND endTime <= :endTime 
          AND isValid = 1
        ORDER BY beginTime ASC
    """
    )
    /**
     * Uses the same containment rule as deleteByTimeRange, but sorts oldest first.
     */
    fun getValidEventsByTimeRange(serial: String, channelNo: Int, beginTime: Long, endTime: Long): List<RecordEventEntity>
}
