package hik.common.os.axalarmmodule.cache.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.main.model.SubsysInfo

@Entity(tableName = "sub_system")
data class SubSystemEntity(@ColumnInfo(name = "device_id") var deviceId: String,
                           @ColumnInfo(name = "area_id") var areaId: Int,
                           @ColumnInfo(name = "user_name") var userName: String,

                           @PrimaryKey(autoGenerate = true)
                           @ColumnInfo(name = "id") var id: Int? = null,
                           @ColumnInfo(name = "picture") var picture: String? = null,
                           @ColumnInfo(name = "area_name") var areaName: String? = null,
                           @ColumnInfo(name = "status") var status: String? = null,
                           @ColumnInfo(name = "alarm") var alarm: Boolean? = null) {

    @Ignore
    fun convertToSubsys(): SubsysInfo {
        // A null alarm becomes false, the second constructor argument is always null, and the Room
        // id is passed on as dbId.
        val subsysInfo = SubsysInfo(areaId, null, areaName, alarm ?: false, picture,
            dbId = id, deviceId = deviceId)
        status?.let {
            // When status is null, SubsysInfo keeps its own default status; otherwise the stored
            // string is mapped through SubStatusEnum.getStatusEnum.
            subsysInfo.status = SubStatusEnum.getStatusEnum(it)
        }
        return subsysInfo
    }
}
