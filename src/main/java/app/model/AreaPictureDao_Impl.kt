package app.model

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.dbtask.AreaPictureAction
import com.hikvision.hikconnect.axiom2.room.AreaPicture

/**
 * The dao of the area_picture table of the alarm-host database: the background picture of each
 * area, per device and user. Writes go through AreaPictureWriteAction with the adapters below.
 */
class AreaPictureDao_Impl(@JvmField val database: RoomDatabase) {

    val db: RoomDatabase
        get() = database

    @JvmField
    val insertionAdapter = MultiEntityInsertAdapter(0)

    /** Writes a changed row back (UPDATE of the row with the same id). */
    @JvmField
    val deletionAdapter = MultiEntityDeleteOrUpdateAdapter(1)

    /** The picture row of the area, or null when the area has none. */
    fun queryAreaPicture(areaId: Int, userName: String?, deviceId: String?): AreaPicture? =
        performBlocking(database, true, false, AreaPictureAction(userName, deviceId, areaId, 2)) as AreaPicture?
}
