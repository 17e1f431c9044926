/*
 * Opens two Room databases encrypted through SQLCipher with one shared passphrase and keeps them
 * in volatile fields for other code to read. init must run before db or extInfoDb are used. It
 * builds both databases, then probes each one in a background coroutine. If a probe throws, that
 * database is closed, its file is deleted, and it is rebuilt from the same builder.
 */
package hik.common.os.ezdevicemgr.database

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room.databaseBuilder
import hik.common.os.platformclient.util.MD5Util
import hik.common.os.ezdevicemgr.database.businesss.DeviceExtInfoDatabase
import hik.common.os.playersdk.internal.PlayerSDKLog
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

@SuppressLint("StaticFieldLeak")
/**
 * desc  : 数据库创建管理器
 *
 */
object DatabaseManager {

    private const val DB_NAME = "oblatixDevice.db"
    private const val EXT_INFO_DB_NAME = "deviceExtInfo.db"
    @Volatile
    var  db :OblatixDeviceDatabase? = null
    @Volatile
    var  extInfoDb :DeviceExtInfoDatabase? = null

    init {
        System.loadLibrary("sqlcipher")
    }

    /**
     * Failures are logged and swallowed, so the rebuild that follows still runs.
     */
    internal fun deleteDatabaseFile(dbFile: File){
        if (dbFile.exists()) {              // 若要删除的数据库存在
            try {
                SQLiteDatabase.deleteDatabase(dbFile)
            } catch (e: Exception) {
                PlayerSDKLog.e(
                    "OSPS-SupportSQLite",
                    "delete failed: ${e.message}"
                )
            }
        }
    }

    fun init(context: Context,hardwareCode: String) {
        // The same hardware code gives the same key, so existing files stay readable. A different
        // code makes opening throw, which the probes below handle by recreating the file.
        val passPhrase: ByteArray = MD5Util.getMD5String(hardwareCode).toByteArray(Charsets.UTF_8)
        val factory = SupportOpenHelperFactory(passPhrase)
        val databaseBuilder = databaseBuilder(
            context, OblatixDeviceDatabase::class.java,
            DB_NAME
        ).fallbackToDestructiveMigration().openHelperFactory(factory)
        db = databaseBuilder
            .build()

        val extInfoDatabaseBuilder = databaseBuilder(
            context, DeviceExtInfoDatabase::class.java,
            EXT_INFO_DB_NAME
        ).fallbackToDestructiveMigration().openHelperFactory(factory)
        extInfoDb = extInfoDatabaseBuilder
            .build()

        // Room opens the file only on the first query, so a wrong key or a corrupt file surfaces
        // here rather than in build().
        GlobalScope.launch {
            try {
                db?.oblatixDeviceDao?.loadDeviceByDeviceSerial("")
            }catch (t: Throwable) {
                // 数据库无法打开时删除并重建
                t.printStackTrace()

                // The field is cleared before closing, so other threads see null instead of a
                // closed database while the file is replaced.
                val staleDb = db
                db = null
                staleDb?.close()
                val dbFile = context.getDatabasePath(DatabaseManager.DB_NAME)
                deleteDatabaseFile(dbFile)
                db = databaseBuilder.build()
            }

            try {
                DatabaseManager.extInfoDb?.deviceExtInfoDao?.insertOrUpdate()
            }catch (t: Throwable) {
                // 数据库无法打开时删除并重建
                t.printStackTrace()

                val staleExtInfoDb = extInfoDb
                extInfoDb = null
                staleExtInfoDb?.close()
                val dbFile = context.getDatabasePath(DatabaseManager.EXT_INFO_DB_NAME)
                deleteDatabaseFile(dbFile)
                extInfoDb = extInfoDatabaseBuilder.build()
            }
        }

    }

}
