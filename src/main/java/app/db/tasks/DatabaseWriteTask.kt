/*
 * Runs a blocking write on the area-picture database inside a transaction (performBlocking with
 * isReadOnly false and inTransaction true), handing the site id, items and group id to the write
 * block, then reports success as true.
 */
package app.db.tasks

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.model.DeviceCapStore
import ezpm.alarm.CaptureDispatcher as WriteBlock
import java.util.concurrent.Callable

class DatabaseWriteTask(
    @JvmField val kind: Int,
    @JvmField val siteId: String?,
    @JvmField val items: List<*>?,
    @JvmField val groupId: String?
) : Callable<Any?> {
    override fun call(): Any? {
        return when (kind) {
            // Kind 0 stands inline in AlarmModuleDbHelper.deleteQuickOperateBySubSysId (its fromCallable).
            else -> {
                val recordDao = DeviceCapStore.database!!.areaPictureDao()
                performBlocking(
                    recordDao.db as RoomDatabase,
                    false,
                    true,
                    WriteBlock(22, siteId!!, recordDao, items, groupId!!)
                )
                // Reached only when the write returns; a thrown error propagates instead.
                true
            }
        }
    }
}
