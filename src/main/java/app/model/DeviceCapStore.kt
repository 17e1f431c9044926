/*
 * Holds the process-wide Room database and an in-memory map of device capabilities. Capabilities
 * are stored per device key and class name. getDatabase must run before saveCap, because saveCap
 * dereferences the database field with !!. Saving does two blocking, writable transactional
 * operations on the capability DAO, one keyed by device and class name and one with the new row,
 * and then updates the map. refreshCaps empties the map and hands back an Observable that runs the
 * load task.
 */
package app.model

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.util.performBlocking

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import com.hikvision.hikconnect.axiom2.room.DeviceCap

import app.db.tasks.DatabaseLoadTask
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import ezpm.callbacks.DispatchFunction
import ezpm.qrscan.DispatchLambda
import io.reactivex.Observable

object DeviceCapStore {
    // In-memory copy of the saved capabilities, keyed by capability class name
    val capsByClassName = HashMap<String, IsapiData>()
    /**
     * Set once by getDatabase and reused afterwards.
     */
    var database: AXProDatabase? = null
    // Version 1 to 2 adds the area picture's name, status and alarm columns.
    val migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE area_picture ADD COLUMN area_name Text DEFAULT NULL")
            database.execSQL("ALTER TABLE area_picture ADD COLUMN status Text DEFAULT NULL")
            database.execSQL("ALTER TABLE area_picture ADD COLUMN alarm Integer DEFAULT 0")
        }
    }

    fun refreshCaps(): Observable<*> {
        val currentKeyOrEmpty = DeviceConfigCache.getInstance().currentKeyOrEmpty
        val userNameOrEmpty = DeviceConfigCache.getInstance().deviceNameOrEmpty
        // The map is emptied at call time, before anyone subscribes, and the key and name are also
        // captured at that moment.
        capsByClassName.clear()
        // fromCallable defers the load task until subscription and emits its result once.
        return Observable.fromCallable(DatabaseLoadTask(currentKeyOrEmpty, userNameOrEmpty, 4))
    }

    fun getDatabase(context: Context): AXProDatabase {
        var axProDatabase = this.database
        if (axProDatabase != null) return axProDatabase
        val applicationContext = context.applicationContext
        // Room drops and recreates the tables for any version step that has no migration; only the
        // step from 1 to 2 keeps its data.
        val build = Room.databaseBuilder(applicationContext, AXProDatabase::class.java, "ax_pro")
            .addMigrations(migration).fallbackToDestructiveMigration().build()
        this.database = build
        return build
    }

    fun saveCap(clazz: Class<*>, v: IsapiData) {
        val currentKeyOrEmpty = DeviceConfigCache.getInstance().currentKeyOrEmpty
        val userNameOrEmpty = DeviceConfigCache.getInstance().deviceNameOrEmpty
        val dao = database!!.deviceCapDao()
        // The two boolean flags run the block writable and inside a transaction, and the call
        // blocks the current thread.
        performBlocking(dao.primary as RoomDatabase, false, true, DispatchFunction(currentKeyOrEmpty, clazz.name, 12))
        val cap = DeviceCap(
            deviceId = currentKeyOrEmpty,
            version = userNameOrEmpty,
            cap = CommonUtils2.toJson3(v),
            type = clazz.name
        )
        val insertDao = database!!.deviceCapDao()
        performBlocking(insertDao.primary as RoomDatabase, false, true, DispatchLambda(7, insertDao, cap))
        // The map is updated only after both database calls return, so a throwing call leaves it
        // unchanged.
        capsByClassName[clazz.name] = v
    }
}
