package ezpm.pages

/**
 * Opens a page when it is invoked. Written from its one builder (ezpm.sitedetail2
 * SiteDeviceActionHandler): kind 20 wraps the AlarmHostRemoteConfigActivity launcher
 * (app.dispatch4.SyncRetryTask kind 3) that is to run once the "AlarmHost" module is ready, as
 * UniversalRouterHandler.downloadAndShowModule's goPage opens its page once its module is ready.
 */
class GoPageAction(@JvmField val launcher: Runnable, @JvmField val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            20 -> launcher.run()
            else -> throw IllegalStateException("GoPageAction kind $kind is not built by the program")
        }
    }
}
