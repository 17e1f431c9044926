package ezpm.activitystack

import androidx.fragment.app.FragmentActivity
import java.util.LinkedList

/**
 * The open Flutter host activities, newest first: each one adds itself at the head in onCreate and
 * removes itself in onDestroy. Channel handlers take the newest as the current activity.
 */
object ActivityHolder {

    @JvmField
    val activities: LinkedList<FragmentActivity> = LinkedList()

    /**
     * The newest open Flutter activity; throws NoSuchElementException when none is open.
     */
    @JvmStatic
    fun currentActivity(): FragmentActivity = activities.first

    @JvmStatic
    fun current(): FragmentActivity = currentActivity()

    @JvmStatic
    fun getActivity(): FragmentActivity = currentActivity()
}
