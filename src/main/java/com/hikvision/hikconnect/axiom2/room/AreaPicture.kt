package com.hikvision.hikconnect.axiom2.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.enums.SubStatusLookup
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo

/**
 * The background picture chosen for one area of a device, per user (table area_picture). picture
 * is the local file path; alarm is stored as an integer (0 is false).
 */
@Entity(tableName = "area_picture")
data class AreaPicture(
    @ColumnInfo(name = "device_id")
    var deviceId: String?,
    @ColumnInfo(name = "area_id")
    var areaId: Int,
    @ColumnInfo(name = "user_name")
    var userName: String?,
    @PrimaryKey(autoGenerate = true)
    var id: Int?,
    var picture: String?,
    @ColumnInfo(name = "area_name")
    var areaName: String? = null,
    var status: String? = null,
    var alarm: Boolean? = null
) {

    /** The stored area as a subsystem row (a missing alarm flag is false; the status only when stored). */
    fun convertToSubsys(): SubsysInfo {
        val subsysInfo = SubsysInfo(areaId, null, areaName, alarm ?: false, picture,
            dbId = id, deviceId = deviceId)
        status?.let {
            subsysInfo.status = SubStatusLookup.fromStatus(it)
        }
        return subsysInfo
    }
}
