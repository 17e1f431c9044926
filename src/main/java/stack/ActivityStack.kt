package stack

import android.app.Activity

/**
 * The pages that the web router opened, keyed by the URL they were opened for, in opening order
 * (HPCCommonWebRouter.present records them; pop walks them from the newest back to a URL).
 */
object ActivityStack {

    val activityHashMap = LinkedHashMap<String, Activity>()

    fun addActivity(activity: Activity, url: String) {
        activityHashMap.remove(url)
        activityHashMap[url] = activity
    }
}
