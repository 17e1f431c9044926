/*
 * Does blocking work for the settings presenter and is meant to run off the main thread. Kind 0
 * deletes the area pictures that match the given value and the presenter's device: it reads the
 * AreaPicture rows, deletes each stored file, then removes the rows and returns Unit. Every other
 * kind renames the device and returns whatever updateDeviceName returns.
 */
package ezpm.setting

import android.app.Activity
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.room.AreaPicture
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingPresenter
import ezpm.callbacks.DispatchFunction as DaoStatement
import app.model.DeviceCapStore as AXiom2RoomCreator
import ezpm.service.ServiceLocator
import java.io.File
import java.util.concurrent.Callable

class DeviceCallable(
    private val presenter: Axiom2SettingPresenter,
    private val value: String?,
    private val kind: Int
) : Callable<Any?> {

    override fun call(): Any? {
        if (this.kind == 0) {
            // Removes the stored picture files first, then the matching database rows
            val dao = AXiom2RoomCreator.getDatabase(this.presenter.context).areaPictureDao()
            // Kind 0 needs a non-null value; a null throws before any file or row is touched.
            val value = this.value!!
            val deviceId = this.presenter.deviceId
            @Suppress("UNCHECKED_CAST")
            val pictures = performBlocking(
                dao.database as RoomDatabase,
                true,
                false,
                DaoStatement(value, deviceId, 11)
            ) as List<AreaPicture>

            for (picture in pictures) {
                val path = picture.picture
                if (path != null) {
                    val file = File(path)
                    if (file.exists()) {
                        // The result of delete is not checked, so a file that stays on disk still
                        // has its row removed below.
                        file.delete()
                    }
                }
            }

            performBlocking(
                AXiom2RoomCreator.getDatabase(this.presenter.context).areaPictureDao().database as RoomDatabase,
                false,
                true,
                DaoStatement(value, deviceId, 10)
            )
            return Unit
        } else {
            val service = ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service
            // The new name must be given here; a null value throws before the service is called.
            return service.updateDeviceName(this.presenter.context as Activity, this.presenter.deviceId, this.value!!)
        }
    }
}
