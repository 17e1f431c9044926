package app.model

import androidx.room.RoomDatabase

/**
 * The dao of the device_cap table of the alarm-host database: the capabilities read from a
 * device, kept as JSON per device and user (see DeviceCapStore).
 */
class DeviceCapDao_Impl(@JvmField val primary: RoomDatabase) {

    val db: RoomDatabase
        get() = primary

    @JvmField
    val insertionAdapter = MultiEntityInsertAdapter(1)
}
