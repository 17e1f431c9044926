/*
 * Room access to the arc_info table, with an insert that replaces on key clash, a delete, and
 * reads of all rows or of one installerId's rows.
 */
package hik.business.os.convergence.model.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import hik.business.os.convergence.feature.device.arc.model.ArcInfoEntity

@Dao
interface ArcServiceDao {
    /**
     * A row with the same primary key is overwritten instead of failing with a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(arcInfoEntity: ArcInfoEntity)

    @Delete
    fun delete(arcInfoEntity: ArcInfoEntity)

    @Query("select * from arc_info ")
    fun findArcInfo(): List<ArcInfoEntity>

    @Query("select * from arc_info where installerId = :installerId")
    fun findArcInfo(installerId: String): List<ArcInfoEntity>
}
