/*
 * One class plays three roles. As a Consumer1 it logs an sadp close result, with kind choosing
 * between the success and failure messages. As the H5 delegate it opens online pages through
 * RouterFacade.openWebView, and as the Flutter route resolver it supplies the activity class. The
 * companion holds a shared INSTANCE of kind 0 and a volatile initialized flag, which run reads
 * with double-checked locking to decide whether a callback runs now or is posted to the main
 * thread.
 */
package app.device

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import ezpm.dispatch11.DispatchRunnable
import app.functional.Consumer1
import app.log.Logger2
import app.navigation.EntryProvider
import app.router.RouterFacade
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.ep2.activity.CommonFlutterActivity
import hik.common.os.universalrouter.AbsRouteFlutterActivity
import hik.common.os.universalrouter.callback.IH5Delegate
import hik.common.os.universalrouter.callback.IRouteFlutter

class RouteDelegate(@JvmField val kind: Int) : Consumer1<Any?>, IH5Delegate, IRouteFlutter {
    private fun logCloseFailed(t: Throwable?) {
        Logger2.d("App", "sadp 关闭失败")
    }

    private fun logCloseSucceeded(result: Boolean?) {
        Logger2.d("App", "sadp 关闭成功")
    }

    // Kind 1 receives the sadp close result, any other kind its error
    override fun accept(t: Any?) {
        // Kind 1 casts t to Boolean? and any other kind casts it to Throwable?, so a value of the
        // other type throws ClassCastException. INSTANCE, with kind 0, always takes the failure
        // path.
        if (this.kind == 1) {
            logCloseSucceeded(t as Boolean?)
        } else {
            logCloseFailed(t as Throwable?)
        }
    }

    override fun classForRoute(path: String): Class<out AbsRouteFlutterActivity> {
        // Whatever the frame entry returns for the path, this always answers
        // CommonFlutterActivity.
        EntryProvider.getFrameEntry().classForRoute(path)
        return CommonFlutterActivity::class.java
    }

    // Local pages are not opened by this delegate
    override fun pushLocal(context: Context, url: String, requestCode: Int?, extraData: String?) {
    }

    override fun pushOnlineWithFullPath(context: Context, fullPath: String, requestCode: Int?, extraData: String?) {
        // Only paths containing "localtitle" get a native title. For "…/page?localtitle=Help" the
        // title is "Help", and when the text appears only outside the query the title is "".
        if (fullPath.contains("localtitle")) {
            val localTitle = Uri.parse(fullPath).getQueryParameter("localtitle")
            RouterFacade.openWebView(context, fullPath, bundleOf("result_extra_data_external" to extraData, "nativeTitleText" to (localTitle ?: "")), requestCode)
        } else {
            RouterFacade.openWebView(context, fullPath, bundleOf("result_extra_data_external" to extraData), requestCode)
        }
    }

    override fun pushOnlineWithUrl(context: Context, url: String, requestCode: Int?, extraData: String?) {
        val cacheUrl = CloudRetrofitClient.getInstance().getCacheUrl()
        var path = url
        // One leading slash is removed before the path is appended directly to the cache URL, so
        // "/a/b" becomes "a/b".
        if (url.startsWith("/")) {
            path = url.substring(1)
        }
        RouterFacade.openWebView(context, cacheUrl + path, bundleOf("result_extra_data_external" to extraData), requestCode)
    }

    companion object {
        /**
         * initLock serialises the recheck and the post in run.
         */
        @JvmField
        val initLock: Any = Any()
        @JvmField
        val INSTANCE: RouteDelegate = RouteDelegate(0)
        @JvmField
        @Volatile
        var initialized: Boolean = false

        // Runs the callback at once when initialized, otherwise schedules it on the main thread
        @JvmStatic
        fun run(context: App, callback: () -> Any?) {
            if (initialized) {
                callback.invoke()
                return
            }
            synchronized(initLock) {
                // The flag is rechecked under the lock. If initialization finished in between, the
                // callback is run directly once the lock is released.
                if (!initialized) {
                    // The callback is wrapped in a DispatchRunnable with the code 11 and runs
                    // later on the main thread, not on the caller's thread. run returns without
                    // invoking it.
                    Handler(Looper.getMainLooper()).post(DispatchRunnable(11, context, callback))
                    return
                }
            }
            // This line is reached only when the flag turned true between the two checks. The
            // callback then runs at once on the caller's thread.
            callback.invoke()
        }
    }
}
