/*
 * Holds ARouter navigation until RouteDelegate.initialized is set. When the flag is already set,
 * process continues the route at once. Otherwise it takes RouteDelegate.initLock, adds the
 * postcard and callback to pendingCallbacks, and passes RouteDelegate.run a lambda that replays
 * the queue in arrival order.
 */
package hik.business.os.convergence.app

import android.content.Context

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

import app.device.RouteDelegate

import app.log.Logger2

/**
 * 在初始化完成前拦截路由并暂存，初始化完成后再继续这些路由。
 */
class ArouterInitInterceptor : IInterceptor {
    /**
     * Shared by every process call on this instance, so one lambda can replay routes queued by
     * several calls; either element of a pair may be null.
     */
    @JvmField
    val pendingCallbacks =
        java.util.ArrayList<kotlin.Pair<com.alibaba.android.arouter.facade.Postcard?, com.alibaba.android.arouter.facade.callback.InterceptorCallback?>>()

    override fun init(context: Context) {
        Logger2.debug(
                "quancey",
                "\u2705 \u62e6\u622a\u5668\u521d\u59cb\u5316\u5b8c\u6210 | \u7c7b\u540d: ArouterInitInterceptor"
        )
    }

    override fun process(
        postcard: Postcard?, callback: InterceptorCallback?
    ) {
        Logger2.debug("quancey", "arouter没有初始化完成")
        // Fast path without taking the lock; when callback is null the route is dropped here.
        if (RouteDelegate.initialized) {
            callback?.onContinue(postcard)
            return
        }

        // Re-checked under RouteDelegate.initLock, since initialization may finish between the
        // unlocked check above and here.
        synchronized(RouteDelegate.initLock) {
            if (!RouteDelegate.initialized) {
                Logger2.debug("quancey", "arouter没有初始化完成")
                pendingCallbacks.add(kotlin.Pair(postcard, callback))
                // 初始化完成后继续所有暂存的路由
                val lambda = object : () -> Unit {
                    override fun invoke(): Unit {
                        Logger2.debug(
                                "quancey",
                                "wait for initialize, success"
                        )

                        // Replay works on a local snapshot so the onContinue calls never iterate
                        // pendingCallbacks itself; with A queued before B, A continues first.
                        val conv = java.util.ArrayList<kotlin.Pair<com.alibaba.android.arouter.facade.Postcard?, com.alibaba.android.arouter.facade.callback.InterceptorCallback?>>()
                        pendingCallbacks.let { conv.addAll(it) }

                        pendingCallbacks.clear()
                        conv.forEach { it.second?.onContinue(it.first) }
                        return
                    }
                }
                // Each uninitialized call registers its own lambda, and the first one to run
                // drains the whole queue, so later ones find it empty.
                RouteDelegate.run(App.getInstance(), lambda)
                return
            }
        }

        // Reached when initialization finished between the fast-path check and acquiring the lock.
        callback?.onContinue(postcard)
    }
}
