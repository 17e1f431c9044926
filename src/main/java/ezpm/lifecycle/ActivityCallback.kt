package ezpm.lifecycle

import androidx.fragment.app.FragmentActivity

/**
 * Work that needs a live activity: it is handed the activity once one is resumed (LifecycleTasks,
 * MainPageEventHandler queue it until then).
 */
fun interface ActivityCallback {
    fun onActivity(activity: FragmentActivity)
}
