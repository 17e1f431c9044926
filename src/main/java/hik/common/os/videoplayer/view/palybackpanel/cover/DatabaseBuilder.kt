/*
 * Lazily builds a single Room database named playback_cover_db with double-checked locking. The
 * volatile field lets other threads see the finished instance. The application context is used, so
 * the caller's context is not retained. A schema version change drops and recreates the stored
 * cover data.
 */
package hik.common.os.videoplayer.view.palybackpanel.cover

import android.content.Context
import androidx.room.Room

object DatabaseBuilder {
    @Volatile
    private var instance: CoverDatabase? = null

    fun getInstance(context: Context): CoverDatabase? {
        if (instance == null) {
            synchronized(
                CoverDatabase::class
            ) {
                if (instance == null) instance = Room.databaseBuilder(
                    context.applicationContext,
                    CoverDatabase::class.java, "playback_cover_db"
                ).fallbackToDestructiveMigration() // 允许在版本升级时销毁并重新创建数据库
                    .build()
            }
        }
        return instance
    }
}
