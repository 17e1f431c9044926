/*
 * Runs picture-store work for a background thread. Mode 0 returns the stored picture path if its
 * file still exists, and any other mode deletes that file and clears the path in the database.
 * Records are looked up by picture id, the presenter's username and its device id.
 */
package talvito

import androidx.room.util.performBlocking
import app.model.AreaPictureWriteAction
import app.model.DeviceCapStore
import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingPresenter
import java.io.File
import java.util.concurrent.Callable

class PictureDeleteTask(
    val presenter: Axiom2SubSettingPresenter,
    val pictureId: Int,
    val mode: Int
) : Callable<Any?> {

    override fun call(): Any? {
        when (mode) {
            0 -> {
                // Read mode
                val db = DeviceCapStore.getDatabase(presenter.activity).areaPictureDao()
                val record = db.queryAreaPicture(pictureId, presenter.username, presenter.deviceId)
                return when {
                    // An empty string stands for no picture, so the result is never null, which
                    // RxJava's fromCallable would reject.
                    record?.picture != null && File(record.picture!!).exists() -> record.picture
                    else -> ""
                }
            }
            else -> {
                // Delete mode
                val db = DeviceCapStore.getDatabase(presenter.activity).areaPictureDao()
                val record = db.queryAreaPicture(pictureId, presenter.username, presenter.deviceId)
                if (record != null) {
                    val path = record.picture
                    if (path != null) {
                        val file = File(path)
                        // If the file is already gone, the record keeps its path and nothing is
                        // written.
                        if (file.exists()) {
                            file.delete()
                            record.picture = null

                            val writeDb = DeviceCapStore.getDatabase(presenter.activity).areaPictureDao()
                            // The record with its cleared path is handed to
                            // AreaPictureWriteAction, which performBlocking runs on the dao's
                            // database.
                            performBlocking(
                                writeDb.database,
                                false,
                                true,
                                AreaPictureWriteAction(writeDb, record, 0)
                            )
                        }
                    }
                }
                // Unit, not null, is returned for the same reason as in mode 0.
                return Unit
            }
        }
    }
}
