package hik.common.os.ezdevicemgr.database.businesss

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import hik.common.os.ezdevicemgr.model.business.DeviceExtInfo

/**
 * Room access to the DeviceExtInfo table (implemented by DeviceExtInfoDao_Impl).
 */
@Dao
interface DeviceExtInfoDao {

    @Query("DELETE FROM DeviceExtInfo")
    fun clearAll()

    /** Stores the given rows in one transaction; a row with an existing deviceSerial is replaced. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(vararg deviceExtInfo: DeviceExtInfo)

    @Query("SELECT * FROM DeviceExtInfo")
    fun loadAll(): List<DeviceExtInfo>
}
