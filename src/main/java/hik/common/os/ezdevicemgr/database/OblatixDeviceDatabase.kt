/*
 * Room database for camera, device and play-system-config entities at schema version 7, opened by
 * DatabaseManager. Its DAO is created on first use, under a lock, so concurrent callers share one
 * instance.
 */
package hik.common.os.ezdevicemgr.database

import androidx.room.Database
import androidx.room.RoomDatabase
import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.ezdevicemgr.model.config.PlaySystemConfigEntity
import hik.common.os.ezdevicemgr.model.device.DeviceInfo

@Database(
    entities = [CameraInfo::class, DeviceInfo::class, PlaySystemConfigEntity::class],
    version = 7,
    exportSchema = false
)
abstract class OblatixDeviceDatabase : RoomDatabase() {

    val oblatixDeviceDao: OblatixDeviceDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createOblatixDeviceDao() }

    abstract fun createOblatixDeviceDao(): OblatixDeviceDao
}
