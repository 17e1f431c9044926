package ezpm.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.log.Logger2
import app.popup.SwitchRunnable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Registered once for the whole app. It tells whether the app is in the foreground, notifies
 * ForegroundListeners when that changes, and fills the TaskPages that flows register by key.
 *
 * A resume makes the app foreground at once. A pause only schedules the background check
 * (SwitchRunnable kind 13) after CHECK_DELAY ms, and the next resume cancels it, so moving between
 * the app's own activities never reports a background.
 */
class ConfigManager private constructor() : Application.ActivityLifecycleCallbacks {

    @JvmField
    var isForeground = false

    @JvmField
    val listeners: MutableList<ForegroundListener> = CopyOnWriteArrayList()

    private val handler = Handler(Looper.getMainLooper())
    private var check: Runnable? = null
    private val pages = LinkedHashMap<String, TaskPage>()

    /**
     * Registers page under key, replacing any page registered under it before.
     */
    fun put(key: String, page: TaskPage) {
        pages[key] = page
    }

    fun getTaskPage(key: String): TaskPage? = pages[key]

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        pages.forEach(ActivityListUpdater(activity, 1))
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        val wasBackground = !isForeground
        isForeground = true
        check?.let { handler.removeCallbacks(it) }
        if (wasBackground) {
            for (listener in listeners) {
                // One failing listener is only logged, so the rest are still notified.
                try {
                    listener.onForeground(activity)
                } catch (ex: Exception) {
                    Logger2.d("ForegroundCallbacks", "Listener threw exception!:$ex")
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        check?.let { handler.removeCallbacks(it) }
        val backgroundCheck = SwitchRunnable(this, 13)
        check = backgroundCheck
        handler.postDelayed(backgroundCheck, CHECK_DELAY)
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        pages.forEach(ActivityListUpdater(activity, 0))
    }

    companion object {
        private const val CHECK_DELAY = 500L

        @JvmField
        @Volatile
        var instance: ConfigManager? = null

        /**
         * Creates the instance and registers it with the application; a second call returns the
         * first instance.
         */
        @JvmStatic
        fun init(application: Application): ConfigManager {
            instance?.let { return it }
            val manager = ConfigManager()
            instance = manager
            application.registerActivityLifecycleCallbacks(manager)
            return manager
        }

        /**
         * Throws IllegalStateException before init has run.
         */
        @JvmStatic
        fun get(): ConfigManager =
            instance ?: throw IllegalStateException("ConfigManager is not initialised, call init first")

        @JvmStatic
        fun getInstance(): ConfigManager = get()
    }
}
