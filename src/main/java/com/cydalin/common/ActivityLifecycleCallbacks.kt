/*
 * Tracks whether the app is in the foreground by counting started activities, and keeps the held
 * foreground activity and the debug float window in step with resume and pause. When the count
 * drops to zero it records the background time, saves P2P selection info and posts a delayed
 * main-thread message that sets background clear after 15 minutes. The next start cancels that
 * message and, depending on how long the app was away, restarts preconnects, fetches tokens or
 * re-fires the network change. These privacy-dependent steps run only when privacy auth is
 * granted.
 */
package com.cydalin.common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import com.cydalin.debug.floatwindow.FloatWindow
import com.cydalin.preconnect.Preconnect
import java.lang.ref.WeakReference

class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    // Runs the delayed work scheduled when the app goes to the background
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_STOP_PRECONNECT) {
                StreamClientManager.setBackgroundClear(true)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {
        FloatWindow.get()?.activityDetach(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // When no activity is held yet, the comparison against null still passes, so the first
        // resumed activity is recorded. The float window, detached on pause, is attached on every
        // resume, also when the same activity comes back.
        GlobalHolder.foregroundActivity?.get().let {
            if (it != activity) {
                GlobalHolder.foregroundActivity?.clear()
                GlobalHolder.foregroundActivity = WeakReference(activity)
            }
            FloatWindow.get()?.activityAttach(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    /**
     * Counts activities between onStart and onStop; reaching 0 in onActivityStopped is what marks
     * the app as backgrounded.
     */
    private var startedCount = 0
    override fun onActivityStarted(activity: Activity) {
        LogHelper.d(Const.COM_TAG) { "onActivityStarted ${activity.localClassName} $startedCount" }
        // The foreground flag, not the count, decides the transition, so only the first start
        // after going to the background runs this block.
        if (!GlobalHolder.isAppForeground) {
            GlobalHolder.lastForegroundTime = System.currentTimeMillis()
            GlobalHolder.isAppForeground = true
            if (GlobalHolder.hasPrivacyAuth) {
                handler.removeMessages(MSG_STOP_PRECONNECT)
                // Intervals use elapsedRealtime, which keeps counting in deep sleep and ignores
                // wall-clock changes. Example: away 4 minutes gives 240000 ms, above the 180000
                // preconnect threshold but below 300000 and 1800000, so only the preconnects
                // restart. While backgroundTime is still 0, the difference is the whole time since
                // boot.
                val curBackgroundTime = SystemClock.elapsedRealtime()
                if (curBackgroundTime - backgroundTime > BACKGROUND_RESTART_PRECONNECT_TIME) {
                    Preconnect.startAllPreconnect(6, 5)
                }
                if (curBackgroundTime - backgroundTime > BACKGROUND_FETCH_TOKEN_TIME) {
                    AccountHandler.getAccountHandler()?.fetchMoreTokens(true)
                }
                // 后台时间超过5分钟，触发监听网络事件
                if (curBackgroundTime - backgroundTime > 300 * Const.SECOND) {
                    NetworkHelper.instance.onNetworkChange()
                }

                // Reset here whether or not the 15-minute message already fired and set it to
                // true.
                StreamClientManager.setBackgroundClear(false)

            }
        }
        startedCount++

    }

    /**
     * Set only when the app goes to the background with privacy auth; starts at 0.
     */
    private var backgroundTime: Long = 0
    override fun onActivityStopped(activity: Activity) {
        LogHelper.d(Const.COM_TAG) { "onActivityStopped ${activity.localClassName} $startedCount" }
        startedCount--
        if (startedCount == 0) {
            GlobalHolder.lastBackgroundTime = System.currentTimeMillis()
            GlobalHolder.isAppForeground = false
            if (GlobalHolder.hasPrivacyAuth) {
                StreamClientManager.saveP2pSelectInfo()
                backgroundTime = SystemClock.elapsedRealtime()
                // Removing any pending message first keeps a single timer, counted from the latest
                // background entry.
                handler.removeMessages(MSG_STOP_PRECONNECT)
                handler.sendEmptyMessageDelayed(MSG_STOP_PRECONNECT, BACKGROUND_STOP_PRECONNECT_TIME)
            }
        }
    }

    companion object {
        /**
         * Millisecond durations: 180000, 900000 and 1800000.
         */
        const val BACKGROUND_RESTART_PRECONNECT_TIME = Const.MINUTE * 3
        const val BACKGROUND_STOP_PRECONNECT_TIME = Const.MINUTE * 15
        const val BACKGROUND_FETCH_TOKEN_TIME = Const.MINUTE * 30
        private const val MSG_STOP_PRECONNECT = 1

        /**
         * Reads ActivityThread's private activity map through reflection and returns the
         * activities whose records are not marked stopped. Any exception is logged, and the
         * activities gathered before it are returned, so the list may be empty or partial.
         */
        @SuppressLint("PrivateApi")
        fun getStartedActivityList():List<Activity> {
            val list = ArrayList<Activity>()
            try {
                val activityThread = Class.forName("android.app.ActivityThread")
                val currentActivityThread = activityThread.getMethod("currentActivityThread").invoke(null)
                val mActivities = activityThread.getDeclaredField("mActivities")
                mActivities.isAccessible = true
                val activities = mActivities[currentActivityThread] as Map<*, *>
                for (activityRecord in activities.values) {
                    val activityRecordClass = activityRecord!!.javaClass
                    val paused = activityRecordClass.getDeclaredField("stopped")
                    paused.isAccessible = true
                    if (!paused.getBoolean(activityRecord)) {
                        val activityField = activityRecordClass.getDeclaredField("activity")
                        activityField.isAccessible = true
                        val activity = activityField[activityRecord] as Activity
                        list.add(activity)
                    }
                }
            } catch (e: Exception) {
                LogHelper.w(Const.COM_TAG, e)
            }
            return list
        }
    }

}
