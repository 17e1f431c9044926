package app.channel

/**
 * The device list's data channel: DataSyncEntryImpl hands it to the device DataManagerImpl
 * (getSyncConfig) and sets that manager as its dataStore (bindDataManager), so native device data
 * changes go to Flutter and Flutter's device data calls come back to the manager.
 */
class DeviceManagerChannel private constructor() :
    // The Dart side's channel name is in no file; the class name stands in (calls reach no Dart handler).
    DataChannelHandler("DeviceManagerChannel") {
    companion object {
        val instance = DeviceManagerChannel()
    }
}
