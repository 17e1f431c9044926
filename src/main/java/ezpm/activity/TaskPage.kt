package ezpm.activity

import android.app.Activity

/**
 * The activities opened since a flow registered this page with ConfigManager.put; ConfigManager
 * adds each new activity and drops each destroyed one. finishAll closes the whole flow.
 */
class TaskPage {

    @JvmField
    val activities: MutableList<Activity> = ArrayList()

    /**
     * Finishes every activity of the page that is not already finishing, newest first, and empties
     * the page.
     */
    fun finishAll() {
        val opened = ArrayList(activities)
        activities.clear()
        for (i in opened.indices.reversed()) {
            val activity = opened[i]
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }
}
