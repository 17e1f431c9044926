/*
 * Keeps one process-wide Room database named "ax_pro", the migration from schema 1 to 2, and an
 * in-memory map of ISAPI data keyed by class name. getDatabase must run before saveIsapiData,
 * because that method dereferences instance with !!. reloadAll and loadCachedConfig each wrap a
 * callable in y_2, and both read their arguments from AppConfig.c() at call time.
 */
package com.hikvision.hikconnect.axiom2.room

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import isapicache.CacheLoadCallable
import isapicache.DeviceInfoCallable
import isapicache.IsapiRecord
import common.AppConfig
import common.JsonUtil
import io.reactivex.y_2

object AXProDatabaseHelper {

    @JvmField
    var instance: AXProDatabase? = null

    @JvmField
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 在区域图片表中添加名称、状态、报警三个字段
            database.execSQL("ALTER TABLE area_picture ADD COLUMN area_name Text DEFAULT NULL")
            // The two text columns default to null on existing rows.
            database.execSQL("ALTER TABLE area_picture ADD COLUMN status Text DEFAULT NULL")
            // Existing rows get an alarm value of 0 rather than null.
            database.execSQL("ALTER TABLE area_picture ADD COLUMN alarm Integer DEFAULT 0")
        }
    }

    @JvmStatic
    fun getDatabase(context: Context): AXProDatabase {
        if (instance == null)
            // Building from applicationContext keeps the singleton from holding the caller's
            // context. Version 1 databases go through MIGRATION_1_2. Any other missing path is
            // dropped and rebuilt, which loses the stored records.
            instance = Room.databaseBuilder(context.applicationContext,
                    AXProDatabase::class.java,
                    "ax_pro")
                    .addMigrations(MIGRATION_1_2)
                    .fallbackToDestructiveMigration()
                    .build()
        return instance!!
    }

    @JvmStatic
    fun loadCachedConfig(): y_2<*> {
        val host = AppConfig.c().b()
        val loginName = AppConfig.c().g()
        return y_2.fromCallable(DeviceInfoCallable(loginName, host))
    }

    /***********************************内存缓存***********************************/
    @JvmField
    val isapiDataCache = hashMapOf<String, IsapiData>()

    @JvmStatic
    fun reloadAll(): y_2<*> {
        val host = AppConfig.c().b()
        val version = AppConfig.c().r
        // The map is emptied before the callable is even created, so reads see no entries until
        // something writes to it again.
        isapiDataCache.clear()
        return y_2.fromCallable(CacheLoadCallable(0,host, version))
    }

    @JvmStatic
    @WorkerThread
    fun saveIsapiData(clz: Class<*>, data: IsapiData) {
        val host: String = AppConfig.c().b()
        val version = AppConfig.c().r
        val isapiDao = instance!!.b()
        isapiDao.a(host, clz.name)
        val content = JsonUtil.d(data)
        val e = IsapiRecord(host, null, version, content, clz.name)
        instance!!.b().b(e)
        // The key is the class name, the same key Axiom2SettingPresenterV2 uses to look up
        // HostConfigCapResp.
        isapiDataCache[clz.name] = data
    }
}
