package ezpm.wakelock

import android.app.Activity
import android.view.WindowManager
import dev.fluttercommunity.plus.wakelock.NoActivityException
import unnamed.ConstantsHolder
import unnamed.ScanOwner

/**
 * The wakelock plugin's host side (the API that WakelockApi.setUp hands the Flutter messages to):
 * keeps the screen of the attached activity on while Flutter asks for it.
 */
class WakelockController : ConstantsHolder {

    /** The attached activity; null while none is attached. */
    var activityHolder: ActivityRef? = null

    /**
     * Sets or clears FLAG_KEEP_SCREEN_ON on the attached activity's window.
     */
    fun toggle(message: ScanOwner) {
        val activity = activityHolder?.target as Activity? ?: throw NoActivityException()
        if (message.enabled!!) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /** Holds the activity the plugin is attached to. */
    class ActivityRef(@JvmField var target: Any?)
}
