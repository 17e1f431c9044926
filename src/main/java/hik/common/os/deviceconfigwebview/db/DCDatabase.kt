/*
 * Room database of PersistentResponse rows at schema version 1, reached through ResponseDao.
 */
package hik.common.os.deviceconfigwebview.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [PersistentResponse::class], exportSchema = false, version = 1)
abstract class DCDatabase : RoomDatabase() {

    abstract fun getResponseDao(): ResponseDao
}
