package com.hikvision.hikconnect.axiom2.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One cached device capability (table device_cap): the capability object as JSON (cap) and its
 * class name (type), stored per device.
 */
@Entity(tableName = "device_cap")
data class DeviceCap(
    @ColumnInfo(name = "device_id")
    var deviceId: String?,
    var version: String?,
    var cap: String?,
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null,
    var type: String?
)
