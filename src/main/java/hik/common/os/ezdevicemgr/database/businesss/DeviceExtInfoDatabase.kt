/*
 * Room database holding only DeviceExtInfo at schema version 1. Its DAO is created lazily, once,
 * under a lock, and shared by all callers.
 */
package hik.common.os.ezdevicemgr.database.businesss

import androidx.room.Database
import androidx.room.RoomDatabase
import hik.common.os.ezdevicemgr.model.business.DeviceExtInfo

@Database(
    entities = [DeviceExtInfo::class],
    version = 1,
    exportSchema = false
)
abstract class DeviceExtInfoDatabase : RoomDatabase() {

    val deviceExtInfoDao: DeviceExtInfoDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createDeviceExtInfoDao() }

    abstract fun createDeviceExtInfoDao(): DeviceExtInfoDao
}
