/*
 * Room DAO for the record_file table. Every query filters by deviceSerial and most also by
 * channelNo. Windows take a row only if it lies wholly inside them: startTime at or after the
 * window start and endTime at or before the window end. Reads other than getFile return only rows
 * with isValid = 1. A row that a setAllInvalid query marks 0 therefore stays in the table but
 * drops out of those reads until it is rewritten or removed by one of the isValid = 0 deletes.
 */
package hik.common.os.videoplayer.repository.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import hik.common.os.videoplayer.repository.db.entity.RecordFileEntity
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.TimeUnit

/**
 * 录像文件表 record_file 的访问接口（实现为 RecordFileDao_Impl）
 */
@Dao
interface RecordFileDao {

    /**
     * Uses Room's default ABORT strategy, so a row that clashes with an existing key throws
     * instead of replacing it.
     */
    @Insert
    fun insert(file: RecordFileEntity)

    /**
     * Room runs the list in one transaction, so one clashing row aborts the whole list.
     */
    @Insert
    fun insertAll(files: List<RecordFileEntity>)

    /**
     * REPLACE deletes the clashing row and inserts the new one, so no field of the old row
     * survives.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateValidRecordFiles(files: List<RecordFileEntity>)

    /**
     * Matches by primary key; an entity with no matching row changes nothing.
     */
    @Update
    fun update(file: RecordFileEntity)

    @Query(
        """
        DELETE FROM record_file 
        WHERE deviceSerial = :deviceSerial 
          AND channelNo = :channelNo 
          AND type = :type 
          AND startTime = :startTime 
          AND endTime = :endTime
    """
    )
    /**
     * Needs an exact match on all five columns; a start or end that differs by one millisecond
     * deletes nothing.
     */
    fun delete(deviceSerial: String, channelNo: Int, type: Int, startTime: Long, endTime: Long)

    /**
     * Removes every channel and type of the device, valid or not.
     */
    @Query("DELETE FROM record_file WHERE deviceSerial = :deviceSerial")
    fun deleteAllByDevice(deviceSerial: String)

    /**
     * @param cutoffTime updateTime 早于该时间（毫秒）的记录被删除
     */
    @Query("DELETE FROM record_file WHERE updateTime < :cutoffTime")
    fun deleteExpiredFiles(cutoffTime: Long)

    /**
     * 删除 days 天之前更新的记录
     */
    fun deleteExpiredFiles(days: Int) {
        // For example, days = 7 gives a cutoff of now minus 604,800,000 ms. days = 0 removes every
        // row updated before this moment.
        deleteExpiredFiles(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days.toLong()))
    }

    @Query(
        """
        DELETE FROM record_file 
        WHERE deviceSerial = :deviceSerial 
          AND channelNo = :channelNo 
          AND startTime >= :startTime 
          AND endTime <= :endTime 
          AND isValid = 0
    """
    )
    /**
     * Deletes only invalid rows inside the window; a file that crosses either edge stays.
     */
    fun deleteByTimeRange(deviceSerial: String, channelNo: Int, startTime: Long, endTime: Long)

    @Query("DELETE FROM record_file WHERE isValid = 0")
    fun deleteAllInvalidFiles()

    @Query(
        """
        UPDATE record_file 
        SET isValid = 0 
        WHERE deviceSerial = :deviceSerial AND channelNo = :channelNo AND startTime >= :startTime 
          AND endTime <= :endTime
    """
    )
    /**
     * Marks every type inside the window invalid without deleting anything.
     */
    fun setAllInvalidByDeviceAndChannel(deviceSerial: String, channelNo: Int, startTime: Long, endTime: Long)

    @Query(
        """
        SELECT COUNT(*) FROM record_file 
        WHERE deviceSerial = :deviceSerial 
          AND channelNo = :channelNo 
          AND isValid = 1
    """
    )
    /**
     * Counts over all times and types of the channel.
     */
    fun countValidFiles(deviceSerial: String, channelNo: Int): Int

    @Query(
        """
        SELECT * FROM record_file 
        WHERE deviceSerial = :deviceSerial 
          AND channelNo = :channelNo 
          AND type = :type 
          AND startTime = :startTime 
          AND endTime = :endTime
    """
    )
    /**
     * Has no isValid filter, so it also returns rows marked invalid. It returns null when no row
     * matches.
     */
    fun getFile(deviceSerial: String, channelNo: Int, type: Int, startTime: Long, endTime: Long): RecordFileEntity?

    @Query(
        """
        SELECT * FROM record_file 
        WHERE deviceSerial = :deviceSerial 
          AND channelNo = :channelNo 
          AND startTime >= :startTime 
          AND endTime <= :endTime 
          AND isValid = 1
        ORDER BY startTime ASC
    """
    )
    /**
     * Runs the same query as getValidRecordFilesByTimeRange, oldest first.
     */
    fun getFilesByTimeRange(deviceSerial: String, channelNo: Int, startTime: Long, endTime: Long): List<RecordFileEntity>

    @Query(
        """
        SELECT * FROM record_file 
        WHERE deviceSerial = :deviceSerial 
          AND channelNo = :channelNo 
          AND isValid = 1
        ORDER BY startTime DESC
    """
    )
    /**
     * Room re-emits the list, newest first, whenever record_file changes.
     */
    fun getValidFilesByDeviceAndChannel(deviceSerial: String, channelNo: Int): Flow<List<RecordFileEntity>>

    @Query(
        """
        SELECT * FROM record_file 
        WHERE deviceSerial = :deviceSerial 
          AND channelNo = :channelNo 
          AND type = :type 
          AND isValid = 1
        ORDER BY startTime DESC
    """
    )
    /**
     * Not bounded by time; newest first.
     */
    fun getValidFilesByType(deviceSerial: String, channelNo: Int, type: Int): List<RecordFileEntity>

    @Query(
        """
        SELECT * FROM record_file 
        WHERE deviceSerial = :deviceSerial 
          AND channelNo = :channelNo 
          AND startTime >= :startTime 
          AND endTime <= :endTime 
          AND isValid = 1
        ORDER BY startTime ASC
    """
    )
    fun getValidRecordFilesByTimeRange(deviceSerial: String, channelNo: Int, startTime: Long, endTime: Long): List<RecordFileEntity>

    @Query(
        """
        DELETE FROM record_file 
        WHERE deviceSerial = :deviceSerial AND isValid = 0
    """
    )
    fun deleteInvalidFilesByDevice(deviceSerial: String)

    @Query(
        """
        DELETE FROM record_file 
        WHERE deviceSerial = :deviceSerial 
          AND channelNo = :channelNo 
          AND isValid = 0
    """
    )
    fun deleteInvalidFilesByDeviceAndChannel(deviceSerial: String, channelNo: Int)

    @Query(
        """
        UPDATE record_file 
        SET isValid = 0 
        WHERE deviceSerial = :deviceSerial AND channelNo = :channelNo AND startTime >= :startTime
          AND endTime <= :endTime 
          AND type = :type
    """
    )
    /**
     * Like setAllInvalidByDeviceAndChannel, but limited to one type.
     */
    fun setAllInvalidByType(deviceSerial: String, channelNo: Int, type: Int, startTime: Long, endTime: Long)
}
