/*
 * Tracks the app's activities through application-wide lifecycle callbacks. A start/stop counter
 * picks which foreground or background message goes to UserSubmitLog.d. Each created or resumed
 * activity becomes the remembered top activity, and that also updates
 * StreamManager.isInModulePage. initLifecycle must run before currActivity can return anything.
 */
package hik.common.os.usersubmitlog.xlog.app

import android.app.Activity
import android.app.Application
import hik.common.os.usersubmitlog.stream.StreamManager
import hik.common.os.usersubmitlog.ui.LogManagerActivity
import hik.common.os.usersubmitlog.ui.LogSettingActivity
import hik.common.os.usersubmitlog.ui.StreamManagerActivity
import hik.common.os.usersubmitlog.ui.StreamSettingActivity
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.common.os.usersubmitlog.xlog.ktx.registerActivityLifecycleCallbacks
import java.lang.ref.SoftReference

class AppLifecycleHandler(
    private val context: Application
) {

    /**
     * Started minus stopped activities, where anything above zero counts as foreground. For
     * example, moving from A to B starts B (count 2) before A stops (count 1), so A's stop still
     * reads as foreground.
     */
    private var activityCount = 0

    /**
     * A soft reference, so holding the top activity does not by itself keep it from being
     * collected; currActivity then returns null.
     */
    private var topActivityRef: SoftReference<Activity>? = null

    fun currActivity(): Activity? = topActivityRef?.get()

    /**
     * Reports the current state, not a change, and runs on every resume and stop, so the same
     * message can repeat.
     */
    private fun isForeground() {
        if (activityCount > 0) {
            UserSubmitLog.d("App生命周期", "applicationWillEnterForeground")
        } else {
            UserSubmitLog.d("App生命周期", "applicationDidEnterBackground")
        }
    }


    private fun setTopActivityRef(value: SoftReference<Activity>?) {
        val act = value?.get()
        StreamManager.isInModulePage = ( //标记当前是否在本模块页面
            act is LogSettingActivity ||
                    act is LogManagerActivity ||
                    act is StreamManagerActivity ||
                    act is StreamSettingActivity
        )
        topActivityRef = value
    }

    fun initLifecycle() {
        context.registerActivityLifecycleCallbacks(
            activityCreated = { a, _ ->
                setTopActivityRef(SoftReference(a))
            },
            activityStarted = { _ ->
                activityCount++
            },
            activityStopped = { a ->
                activityCount--
                isForeground()
                UserSubmitLog.d("Activity生命周期", "${a.javaClass.simpleName}, onStop")
            },
            activityResumed = { a ->
                setTopActivityRef(SoftReference(a))
                isForeground()
                UserSubmitLog.d("Activity生命周期", "${a.javaClass.simpleName}, onResume")
            })
    }
}
