package com.cydalin.debug.streamevent.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface StreamEventDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: StreamEventEntity)

    @Update
    fun update(entity: StreamEventEntity)

    /**
     * Events of every kind created in [startTime]..[endTime] (both included), newest first.
     */
    @Query("SELECT * FROM stream_event WHERE createTime BETWEEN :startTime AND :endTime ORDER BY createTime DESC")
    fun getRootStreamEvent(startTime: Long, endTime: Long): List<StreamEventEntity>

    /**
     * Events of one kind created in [startTime]..[endTime] (both included), newest first.
     */
    @Query("SELECT * FROM stream_event WHERE type = :type AND createTime BETWEEN :startTime AND :endTime ORDER BY createTime DESC")
    fun getRootStreamEvent(type: Int, startTime: Long, endTime: Long): List<StreamEventEntity>
}
