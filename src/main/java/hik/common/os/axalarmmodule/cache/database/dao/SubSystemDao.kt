/*
 * Room implements the abstract queries against sub_system, and each of them is keyed by user name
 * and device id, with area id picking one subsystem. The open update method is the merge path: it
 * reads each subsystem's row and then either inserts or updates it, all inside one transaction.
 */
package hik.common.os.axalarmmodule.cache.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import hik.common.os.axalarmmodule.cache.database.entity.SubSystemEntity
import hik.common.os.axalarmmodule.main.model.SubsysInfo

@Dao
abstract class SubSystemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: SubSystemEntity)

    @Delete
    abstract fun deleteSubSystem(entity: SubSystemEntity)

    @Query("DELETE FROM sub_system WHERE user_name=:user_name AND device_id=:device_id AND area_id=:area_id")
    abstract fun deleteSubSystemById(user_name: String?, device_id: String?, area_id: Int)

    @Query("DELETE FROM sub_system WHERE user_name=:user_name AND device_id=:device_id")
    abstract fun deleteAllByUserDevice(user_name: String?, device_id: String?)

    @Update
    abstract fun updateSubSystem(entity: SubSystemEntity)

    /**
     * Returns null when the user and device have no row for that area, which is the case update
     * turns into an insert.
     */
    @Query("SELECT * FROM sub_system WHERE user_name=:user_name AND device_id=:device_id AND area_id=:area_id")
    abstract fun getSubSystemById(user_name: String?, device_id: String?, area_id: Int): SubSystemEntity?

    @Query("SELECT * FROM sub_system WHERE user_name=:user_name AND device_id=:device_id ORDER BY area_id ASC")
    abstract fun getAllByUserDevice(user_name: String?, device_id: String?): List<SubSystemEntity>

    /**
     * Stores the name, status and alarm flag of each subsystem: a stored row is updated (its picture
     * kept), a subsystem with no row gets a new one.
     */
    @Transaction
    open fun update(subsysList: List<SubsysInfo>, user_name: String, device_id: String) {
        // A stored subsystem missing from subsysList keeps its row, because this loop never
        // deletes anything.
        subsysList.forEach { info ->
            val entity = getSubSystemById(user_name, device_id, info.id)
            if (entity == null) {
                // A new row takes its picture from info.picture; an existing row's picture is
                // never touched in the branch below.
                insert(SubSystemEntity(device_id, info.id, user_name, null, info.picture, info.name,
                    info.status?.status, info.alarm))
            } else {
                entity.areaName = info.name
                // status?.status writes null when info has no status, which overwrites any status
                // already stored.
                entity.status = info.status?.status
                entity.alarm = info.alarm
                updateSubSystem(entity)
            }
        }
    }
}
