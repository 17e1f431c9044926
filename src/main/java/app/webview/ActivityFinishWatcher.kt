/*
 * Lifecycle callback that ties finishing the watched activity to another activity coming to the
 * foreground. The first resume of any other activity unregisters the watcher and posts a
 * FinishActivityTask for the watched activity on that other activity's decor view, 500 ms later.
 * If the watched activity is destroyed first, the watcher only unregisters, so no task is posted.
 */
package app.webview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import hik.hpc.webview.common.BaseActivity

/**
 * 监听 Activity 生命周期：其他 Activity 恢复时取消注册并延迟处理被监听的 activity；被监听的 activity 销毁时取消注册
 */
 class ActivityFinishWatcher(
    private val activity: BaseActivity,
    private val application: Application
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the watched activity's destruction matters; other activities being destroyed leave
        // the watcher registered.
        if (activity == this@ActivityFinishWatcher.activity) {
            application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity != this@ActivityFinishWatcher.activity) {
            // Unregistering before posting means a later resume cannot queue a second finish task.
            application.unregisterActivityLifecycleCallbacks(this)
            activity.window.decorView.postDelayed(FinishActivityTask(this@ActivityFinishWatcher.activity, 0), 500)
        }
    }

}
