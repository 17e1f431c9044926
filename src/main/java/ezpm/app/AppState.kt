package ezpm.app

/**
 * App-wide state. Written from its callers: app.titlebar.click.TaggedFactory tag 5 (the cancel of
 * ConditionalPopupDialogTask's transfer tip), which clears dialogShowing before finishing the task
 * (no file reads that flag, so what it gates is in no file), and LoginV2Activity.closeLoginPage,
 * which clears isLatestAutoLoginTime. app.transfer.DeviceSelection.lazyHolder yields this instance.
 */
class AppState private constructor() {

    /** Whether an app-wide dialog is showing; false until set. */
    @Volatile
    var dialogShowing: Boolean = false

    /** The auto-login marker that LoginV2Activity.closeLoginPage clears; no file sets it true, so false until set. */
    @Volatile
    var isLatestAutoLoginTime: Boolean = false

    companion object {
        private val instance = AppState()

        @JvmStatic
        fun getInstance(): AppState = instance
    }
}
