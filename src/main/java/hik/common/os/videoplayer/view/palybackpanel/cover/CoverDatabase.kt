/*
 * Room database at schema version 1 holding the cover_image table, reached through its DAO.
 */
package hik.common.os.videoplayer.view.palybackpanel.cover

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [CoverImage::class], version = 1)
abstract class CoverDatabase : RoomDatabase() {
    abstract fun coverImageDao(): CoverImageDao
}
