/*
 * Room generates the implementation of this abstract class, including the three DAO getters, from
 * the three listed entities. The version is 3 and schema export is off, so no schema file is
 * written. Under Room's rules, changing an entity's columns calls for a higher version and a
 * migration or a destructive fallback when the database is built.
 */
package hik.common.os.axalarmmodule.cache.database

import androidx.room.Database
import androidx.room.RoomDatabase
import hik.common.os.axalarmmodule.cache.database.dao.DeviceCapDao
import hik.common.os.axalarmmodule.cache.database.dao.QuickOperateDao
import hik.common.os.axalarmmodule.cache.database.dao.SubSystemDao
import hik.common.os.axalarmmodule.cache.database.entity.DeviceCapEntity
import hik.common.os.axalarmmodule.cache.database.entity.QuickOperateEntity
import hik.common.os.axalarmmodule.cache.database.entity.SubSystemEntity

/**
 * The alarm module's database (alarm_module_db): capabilities, subsystems and quick operations.
 */
@Database(entities = [DeviceCapEntity::class, SubSystemEntity::class, QuickOperateEntity::class],
    version = 3, exportSchema = false)
abstract class AlarmModuleDatabase : RoomDatabase() {

    abstract fun deviceCapDao(): DeviceCapDao

    abstract fun quickOperateDao(): QuickOperateDao

    abstract fun subSystemDao(): SubSystemDao
}
