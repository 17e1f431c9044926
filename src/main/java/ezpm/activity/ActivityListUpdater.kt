/*
 * Adds or removes one captured activity in a TaskPage's activity list; the String key is ignored.
 */
package ezpm.activity

import android.app.Activity

import java.util.function.BiConsumer

class ActivityListUpdater(
    val activity: Activity,
    val mode: Int
): BiConsumer<String, TaskPage> {
    override fun accept(t: String, u: TaskPage) {
        when (mode) {
            // Mode 0 removes; every other mode adds.
            0 -> u.activities.remove(activity)
            else -> u.activities.add(activity)
        }
    }
}
