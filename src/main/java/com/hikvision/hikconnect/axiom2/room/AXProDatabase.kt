package com.hikvision.hikconnect.axiom2.room

import androidx.room.Database
import androidx.room.RoomDatabase
import app.model.AreaPictureDao_Impl
import app.model.DeviceCapDao_Impl

/**
 * The alarm-host module's local database ("ax_pro"): area background pictures and the cached
 * device capabilities. Room builds it through AXProDatabase_Impl.
 */
@Database(entities = [AreaPicture::class, DeviceCap::class], version = 2)
abstract class AXProDatabase : RoomDatabase() {

    abstract fun areaPictureDao(): AreaPictureDao_Impl

    abstract fun deviceCapDao(): DeviceCapDao_Impl
}
