package ezpm.foreground

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.log.Logger2
import app.popup.SwitchRunnable
import ezpm.activity.ForegroundListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells whether the app is in the foreground, from the activity lifecycle. An app counts as gone
 * to the background only when no activity has resumed within CHECK_DELAY ms of the last pause, so
 * moving from one activity to the next is not reported. The background check runs as
 * SwitchRunnable kind 13 on the main thread.
 */
class ForegroundCallbacks private constructor() : Application.ActivityLifecycleCallbacks {

    /** True from the first resume until the background check finds the app paused. */
    @JvmField
    @Volatile
    var foreground = false

    private val handler = Handler(Looper.getMainLooper())
    private var check: Runnable? = null

    @JvmField
    val listeners: MutableList<ForegroundListener> = CopyOnWriteArrayList()

    val isForeground: Boolean
        get() = foreground

    val isBackground: Boolean
        get() = !foreground

    override fun onActivityResumed(activity: Activity) {
        val wasBackground = !foreground
        foreground = true
        check?.let { handler.removeCallbacks(it) }
        if (wasBackground) {
            for (listener in listeners) {
                // One failing listener does not keep the others from being told.
                try {
                    listener.onForeground(activity)
                } catch (ex: Exception) {
                    Logger2.d(TAG, "Listener threw exception!:$ex")
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        check?.let { handler.removeCallbacks(it) }
        val runnable = SwitchRunnable(this, 13)
        check = runnable
        handler.postDelayed(runnable, CHECK_DELAY)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {
        private const val TAG = "ForegroundCallbacks"
        const val CHECK_DELAY = 500L

        @JvmField
        @Volatile
        var instance: ForegroundCallbacks? = null

        /**
         * Creates the callbacks once and registers them with the application; later calls return
         * the same instance.
         */
        @JvmStatic
        fun init(application: Application): ForegroundCallbacks {
            synchronized(ForegroundCallbacks::class.java) {
                val current = instance
                if (current != null) {
                    return current
                }
                val created = ForegroundCallbacks()
                application.registerActivityLifecycleCallbacks(created)
                instance = created
                return created
            }
        }

        @JvmStatic
        fun get(): ForegroundCallbacks {
            return instance
                ?: throw IllegalStateException("ForegroundCallbacks is not initialised, call init(Application) first")
        }
    }
}
