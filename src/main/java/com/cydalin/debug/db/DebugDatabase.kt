/*
 * Holds the Room database of debug records, opened from the application context under the file
 * name ezpm_debug.db.
 */
package com.cydalin.debug.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cydalin.common.GlobalHolder
import com.cydalin.debug.streamevent.db.StreamEventDao
import com.cydalin.debug.streamevent.db.StreamEventEntity

/**
 * The player's debug records (the stream-event list). No schema is exported.
 */
@Database(entities = [StreamEventEntity::class], exportSchema = false, version = 1)
abstract class DebugDatabase : RoomDatabase() {

    abstract fun streamEventDao(): StreamEventDao

    companion object {
        /**
         * Built on first use and shared afterwards; the lazy lock gives concurrent first callers
         * the same instance.
         */
        val debugDatabase: DebugDatabase by lazy {
            Room.databaseBuilder(GlobalHolder.application, DebugDatabase::class.java, "ezpm_debug.db").build()
        }
    }
}
