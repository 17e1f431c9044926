package ezpm.activity

import android.app.Activity

/**
 * Told by ConfigManager when the app as a whole goes to the background or comes back.
 */
interface ForegroundListener {

    fun onBackground()

    /**
     * activity is the one whose resume brought the app back.
     */
    fun onForeground(activity: Activity)
}
