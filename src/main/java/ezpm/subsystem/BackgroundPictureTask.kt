/*
 * Looks up the area picture record for the activity's subsystem id, user name and device serial,
 * then either reports its picture path or removes the picture, depending on the mode given at
 * construction. Both branches use the same three-part lookup key. The result comes back as Any?: a
 * String in mode 0 and Unit in every other mode.
 */
package ezpm.subsystem

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.model.AreaPictureWriteAction
import app.model.DeviceCapStore
import com.hikvision.hikconnect.axiom2.setting.subsystem.TalviToActivity
import java.io.File
import java.util.concurrent.Callable

class BackgroundPictureTask(
    private val activity: TalviToActivity,
    private val mode: Int
) : Callable<Any?> {
    // Mode 0 returns the stored background picture path, any other mode deletes it
    override fun call(): Any? {
        return when (mode) {
            0 -> {
                val areaPictureDao = DeviceCapStore.getDatabase(activity).areaPictureDao()
                val userName = activity.userName
                val deviceSerial = activity.deviceSerial
                val subysId = activity.subsystemId
                val areaPicture = areaPictureDao.queryAreaPicture(subysId, userName, deviceSerial)
                // A missing record or a null picture gives an empty string instead of null, so
                // every mode-0 outcome is a non-null String.
                if (areaPicture == null || areaPicture.picture == null) {
                    ""
                } else {
                    // A recorded path whose file is no longer on disk also gives "", so a stale
                    // row is treated the same as having no picture.
                    if (!File(areaPicture.picture!!).exists()) {
                        ""
                    } else {
                        areaPicture.picture
                    }
                }
            }
            else -> {
                val areaPictureDao2 = DeviceCapStore.getDatabase(activity).areaPictureDao()
                val userName2 = activity.userName
                val deviceSerial2 = activity.deviceSerial
                val subysId2 = activity.subsystemId
                val areaPicture2 = areaPictureDao2.queryAreaPicture(subysId2, userName2, deviceSerial2)
                // With no record there is nothing to delete or write back, and the branch still
                // returns Unit.
                if (areaPicture2 != null) {
                    val picturePath = areaPicture2.picture
                    if (picturePath != null) {
                        val file = File(picturePath)
                        if (file.exists()) {
                            // The result of delete is ignored, so the row is cleared even if the
                            // file could not be removed.
                            file.delete()
                        }
                    }
                    // Only the picture field is nulled: the record itself is kept and written
                    // back.
                    areaPicture2.picture = null
                    val areaPictureDao3 = DeviceCapStore.getDatabase(activity).areaPictureDao()
                    // Runs the write action against the DAO's Room database and blocks the caller
                    // until it completes, so the cleared record is stored before call returns.
                    performBlocking(
                        areaPictureDao3.database as RoomDatabase,
                        false,
                        true,
                        AreaPictureWriteAction(areaPictureDao3, areaPicture2, 0)
                    )
                }
                Unit
            }
        }
    }
}
