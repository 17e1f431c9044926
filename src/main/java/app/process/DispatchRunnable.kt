package app.process

/**
 * The UI-thread step that RemoteConfigActivity.deviceOfflineStatus runs in its PC-web mode when the
 * configured device goes offline (kind 29, target the activity). Written from its one caller.
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        // Its effect is in no file (the caller goes on to updateOnlineStatus(false) itself); nothing is done.
    }
}
