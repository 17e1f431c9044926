package hik.common.os.axalarmmodule.cache.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One cached capability of a device (or of a device type / sub-device) in the device_cap table.
 */
@Entity(tableName = "device_cap")
data class DeviceCapEntity(@ColumnInfo(name = "device_id") var deviceId: String? = null,
                           @ColumnInfo(name = "version") var version: String? = null,
                           @ColumnInfo(name = "device_type") var deviceType: String? = null,
                           @ColumnInfo(name = "cap") var cap: String? = null,

                           @PrimaryKey(autoGenerate = true)
                           @ColumnInfo(name = "db_id") var dbId: Int? = null,
                           @ColumnInfo(name = "resource_category") var resourceCategory: String? = null,
                           @ColumnInfo(name = "domain") var domain: String? = null,
                           @ColumnInfo(name = "function") var function: String? = null,
                           @ColumnInfo(name = "sub_device_id") var subDeviceId: String? = null,
                           @ColumnInfo(name = "sub_device_version") var subDeviceVersion: String? = null,
                           @ColumnInfo(name = "is_product_profile") var isProductProfile: Boolean = false)
