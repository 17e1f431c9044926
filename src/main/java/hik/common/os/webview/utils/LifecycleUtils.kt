/*
 * Runs a Runnable when a chosen Lifecycle event arrives. Both public extensions delegate to
 * doAction, which adds an observer that fires on every matching event and, by default, removes
 * itself after the first run. @JvmOverloads lets Java callers omit removeIfInvoked.
 */
@file:JvmName("LifecycleUtils")

package hik.common.os.webview.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * lifeEvent：执行 Runnable 的事件
 * removeIfInvoked：执行后是否移除监听者
 */
private fun doAction(
    lifecycle: Lifecycle,
    lifeEvent: Lifecycle.Event,
    removeIfInvoked: Boolean,
    action: Runnable
) {
    // AndroidX lifecycle replays catch-up events to a newly added observer, so doOnResume on an
    // owner that is already resumed runs at once.
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // 如果事件与指定事件相同，则执行 Runnable
            // 如果 removeIfInvoked 为 true，在执行后移除监听者
            if (event == lifeEvent) {
                action.run()
                if (removeIfInvoked) {
                    // Without this removal, the action would run again on each later occurrence,
                    // e.g. every ON_RESUME.
                    lifecycle.removeObserver(this)
                }
            }
        }
    })
}

/**
 * 在 ON_DESTROY 事件时执行 Runnable
 */
@JvmOverloads
fun LifecycleOwner.doOnDestroy(removeIfInvoked: Boolean = true, action: Runnable) {
    doAction(lifecycle, Lifecycle.Event.ON_DESTROY, removeIfInvoked, action)
}

/**
 * 在 ON_RESUME 事件时执行 Runnable
 */
@JvmOverloads
fun LifecycleOwner.doOnResume(removeIfInvoked: Boolean = true, action: Runnable) {
    doAction(lifecycle, Lifecycle.Event.ON_RESUME, removeIfInvoked, action)
}
