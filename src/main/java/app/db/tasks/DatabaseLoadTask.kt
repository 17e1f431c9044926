/*
 * Runs, by kind, one of three blocking lookups as a Callable. Kind 2 passes both keys to the alarm
 * service's quick-operate query. Kind 3 runs a read-only block on the area-picture database. Every
 * other kind, 0 and 1 included, rebuilds stored capability rows from JSON into the classes they
 * name and caches the IsapiData ones in DeviceCapStore.
 */
package app.db.tasks

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.room.DeviceCap
import app.model.DeviceCapStore
import ezpm.callbacks.DispatchFunction as QueryBlock
import app.util4.CommonUtils2
import hik.common.os.axalarmmodule.service.AlarmModuleInnerServiceImpl
import java.util.concurrent.Callable

class DatabaseLoadTask(
    @JvmField val primaryKey: String?,
    @JvmField val secondaryKey: String?,
    @JvmField val kind: Int
) : Callable<Any?> {
    /**
     * Class.forName below throws this when a stored row names a class that cannot be loaded.
     */
    @Throws(ClassNotFoundException::class)
    override fun call(): Any? {
        return when (kind) {
            // Kind 0 stands inline in AlarmModuleDbHelper.getAllDeviceSubSys (its fromCallable).
            // Kind 1: Lottie's own lambda (LottieCompositionFactory), merged here by R8; nothing in the program builds it.
            2 -> {
                AlarmModuleInnerServiceImpl.queryQuickOperates(
                    primaryKey!!,
                    secondaryKey!!
                )
            }
            3 -> {
                // Throws NullPointerException if DeviceCapStore.database is still null.
                val recordDao = DeviceCapStore.database!!.areaPictureDao()
                performBlocking(
                    recordDao.db as RoomDatabase,
                    true,
                    false,
                    QueryBlock(primaryKey!!, secondaryKey!!, 11)
                )
            }
            else -> {
                val capDao = DeviceCapStore.database!!.deviceCapDao()
                @Suppress("UNCHECKED_CAST")
                val caps = performBlocking(
                    capDao.db as RoomDatabase,
                    true,
                    false,
                    QueryBlock(primaryKey!!, secondaryKey, 13)
                ) as List<DeviceCap>
                // Restore cached capability objects keyed by their class name
                caps.forEach { deviceCap ->
                    val clazz = Class.forName(deviceCap.type)
                    val parsed = CommonUtils2.fromJsonClass(deviceCap.cap, clazz)

                    // Results that are not IsapiData are dropped, a later row of the same class
                    // replaces the earlier entry, and this branch returns Unit.
                    if (parsed is IsapiData) {
                        DeviceCapStore.capsByClassName[clazz.name] = parsed
                    }
                }
            }
        }
    }
}
