package app.channel

/**
 * The site list's data channel: DataSyncEntryImpl hands it to the site DataManagerImpl
 * (getSyncCallback) and sets that manager as its dataStore (setDataManager), so native site data
 * changes go to Flutter and Flutter's site data calls come back to the manager.
 */
class SiteManagerChannel private constructor() :
    // The Dart side's channel name is in no file; the class name stands in (calls reach no Dart handler).
    DataChannelHandler("SiteManagerChannel") {
    companion object {
        val instance = SiteManagerChannel()
    }
}
