/*
 * Reads and writes device capability data in a SQLite file that is opened only if it already
 * exists, in front of an in-memory cache class reached through reflection. Lookups check the cache
 * first, then query the get_functions table and copy any hit into the cache; writes go to both.
 * The database handle and the reflected methods are set up lazily on first use and then kept for
 * the life of the process, with no locking around that setup.
 */
package hik.business.os.convergence.model.db

import android.database.sqlite.SQLiteDatabase
import hik.business.os.convergence.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.Method

object FlutterAppDatabase {

    private const val DB_NAME = "b_os_net_device_cap.db"

    private var db: SQLiteDatabase? = null

    private fun createDatabase(): SQLiteDatabase? {
        val dbFile = App.sInstance!!.getDatabasePath(DB_NAME)

        // Returns null instead of creating the file, so queries below give null or do nothing
        // until the file exists; the check repeats on each call while db stays null.
        if (!dbFile.exists()) return null

        return SQLiteDatabase.openDatabase(
            dbFile.path,
            null,
            SQLiteDatabase.OPEN_READWRITE
        )
    }

    private fun getDb(): SQLiteDatabase? {
        if (db == null) db = createDatabase()
        return db
    }

    // 通过反射获取 CapMemoryCache 内部对象
    private var _addCache: Method? = null
    private var _getCache: Method? = null

    // 打开 CapMemoryCache 类中的私有方法
    private fun getCacheObj() {
        // Both methods are looked up once and reused; Class.forName throws if the cache class
        // cannot be loaded.
        if (_addCache != null && _getCache != null) return

        Class.forName("com.example.b_os_device_cap_cache.CapMemoryCache")
            .apply {
                _addCache = getDeclaredMethod(
                    "addCache",
                    String::class.java, String::class.java, String::class.java
                ).apply {
                    isAccessible = true
                }

            }.apply {
                _getCache = getDeclaredMethod(
                    "getCache",
                    String::class.java, String::class.java
                ).apply {
                    isAccessible = true
                }
            }

    }

    private fun getAddCache(): Method {
        getCacheObj()
        return _addCache!!
    }

    private fun getGetCache(): Method {
        getCacheObj()
        return _getCache!!
    }


    fun findDynamicCapability(uniqueId: String, identifier: String): String? {
        // 1. 优先存取内存缓存（如果有数据，直接返回）
        getGetCache().invoke(null, uniqueId, identifier)?.let { return it as String }

        val db = getDb() ?: return null
        val capData = db.rawQuery(
            "SELECT cap_data FROM get_functions WHERE version_model = ? AND function_id = ?",
            arrayOf(uniqueId, identifier)
        ).use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
        if (capData != null) {
            // Back-fills the cache so the next lookup for the same pair skips the query.
            getAddCache().invoke(null, uniqueId, identifier, capData)
            return capData
        }
        return null
    }

    /**
     * Gives the stored work_mode when a row matches, an empty string when no row has this serial,
     * and null when the database file is absent.
     */
    fun findWorkMode(serial: String): String? {
        getDb()?.rawQuery(
            "SELECT work_mode FROM work_mode WHERE serial = ?",
            arrayOf(serial)
        )?.use { cursor ->
            return if (cursor.moveToFirst()) {
                cursor.getString(0)
            } else {
                ""
            }
        }
        return null
    }

    // 插入或替换 (Insert or Replace) : 用于将新的能力集写入本地
    fun insertDynamicCapability(uniqueId: String, identifier: String, capData: String) {
        // When the database file is absent no row is stored, but the cache below is still updated.
        getDb()?.execSQL(
            "INSERT OR REPLACE INTO get_functions (version_model, function_id, cap_data) VALUES (?, ?, ?)",
            arrayOf(uniqueId, identifier, capData)
        )
        // 2. 同步写入内存缓存
        getAddCache().invoke(null, uniqueId, identifier, capData)
    }

    // 删除 get_functions 表中的数据，并清空内存缓存
    suspend fun clear() {
        getDb()?.execSQL("DELETE FROM get_functions")
        // 3. 在主线程清空内存缓存
        Class.forName("com.example.b_os_device_cap_cache.CapMemoryCache")
            .getDeclaredMethod("clear")
            .apply { isAccessible = true }
            .run {
                // Only the cache clear moves to the main thread; the DELETE above runs on the
                // caller's dispatcher.
                withContext(Dispatchers.Main) { invoke(null) }
            }
    }
}
