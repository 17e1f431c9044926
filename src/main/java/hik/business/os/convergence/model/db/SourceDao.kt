/*
 * Room access to p_source rows, looked up by fileName, with a shared DAO instance created lazily
 * from the app database.
 */
package hik.business.os.convergence.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import hik.business.os.convergence.component.serverfiles.entity.PersistentSource

@Dao
interface SourceDao {

    /**
     * Returns the row id of the written row; an existing row with the same primary key is
     * replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplaceSource(source: PersistentSource): Long

    @Query("select * from p_source where fileName = :fileName limit 1")
    fun findFirstSource(fileName: String): PersistentSource?

    companion object {
        val defaultInstance: SourceDao by lazy { CvgDatabase.instance.getSourceDao() }
    }
}
