package ezpm.uitools

import android.app.Activity
import android.widget.Toast

/**
 * In-app notices shown over the current screen. Written from its one caller (ezpm.ping2.TaskRunnable
 * kind 20, run on the UI thread by MyFirebaseMessagingService for a points message that arrives
 * while a logged-in user has the app in front).
 */
object UiUtils {

    /** Shows the message over the given screen; taken from the call site: a short toast. */
    @JvmStatic
    fun showMessage(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
