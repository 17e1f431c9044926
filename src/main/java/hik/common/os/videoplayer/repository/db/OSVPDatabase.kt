/*
 * Room database that stores the record_file and record_event tables and is shared as one instance
 * per process. getDatabase builds it lazily with double-checked locking on the companion object.
 * The result is kept in a volatile field, so callers on any thread get the same object. The DAOs
 * are then taken from that instance.
 */
package hik.common.os.videoplayer.repository.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import hik.common.os.videoplayer.repository.db.dao.RecordEventDao
import hik.common.os.videoplayer.repository.db.dao.RecordFileDao
import hik.common.os.videoplayer.repository.db.entity.RecordEventEntity
import hik.common.os.videoplayer.repository.db.entity.RecordFileEntity
import hik.common.os.videoplayer.utils.LogUtils

/**
 * 视频数据库
 */
@Database(
    entities = [
        RecordFileEntity::class, // 录像文件表
        RecordEventEntity::class // 录像事件表
    ],
    version = 1
)
abstract class OSVPDatabase : RoomDatabase() {
    companion object {
        private const val TAG = "OSVPDatabase"

        // 默认数据库名称
        private const val DEFAULT_DB_NAME = "video_player_database"

        @Volatile
        private var INSTANCE: OSVPDatabase? = null

        /**
         * 获取数据库实例
         */
        fun getDatabase(context: Context): OSVPDatabase {
            LogUtils.d(
                TAG,
                "getDatabase: start instanceExists=${INSTANCE != null}, dbName=$DEFAULT_DB_NAME"
            )
            // 单例模式：如果已有实例，直接返回
            return INSTANCE ?: synchronized(this) {
                // Second check under the lock: a thread that waited while another built the
                // database returns that instance from getDatabase instead of creating a second
                // one.
                INSTANCE?.let { return it }
                LogUtils.d(
                    TAG,
                    "getDatabase: create database dbName=$DEFAULT_DB_NAME"
                )

                // 构建数据库实例
                val instance = Room.databaseBuilder(
                    context.applicationContext, // 使用 ApplicationContext
                    OSVPDatabase::class.java, // 数据库类
                    DEFAULT_DB_NAME // 数据库名称
                )
                    .build()

                // Stored before the lock is released, so later callers return early without
                // synchronizing.
                INSTANCE = instance
                LogUtils.d(TAG, "getDatabase: database created dbName=$DEFAULT_DB_NAME")

                instance
            }
        }
    }

    // 提供 DAO 的抽象方法
    abstract fun RecordFileDao(): RecordFileDao

    abstract fun RecordEventDao(): RecordEventDao
}
