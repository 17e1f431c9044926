package hik.common.os.ezdevicemgr.model.business

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Whether a device is played under a delegated account. */
@Entity(tableName = "DeviceExtInfo")
data class DeviceExtInfo(
    @PrimaryKey var deviceSerial: String,
    var delegate: Boolean
)
