/*
 * Sets up the shared web view layer for the application. The pool is initialised and the cache
 * cleared first, then global hooks for logging, file-provider authority, statistics, notch height
 * and sadp functions are installed, and finally module settings are initialised.
 */
package hik.business.os.convergence.app

import android.app.Application
import ezpm.analytics.WebViewStatistics
import ezpm.util6.SystemUtils
import app.log.Logger2
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.common.os.webview.WebGlobal
import hik.common.os.webview.WebViewPool
import hik.common.os.webview.utils.Loggable
import hik.common.os.webview.utils.WLog
import hik.hpc.webview.message.ModuleSettings
import app.callback6.AccountPrefs as AppPreferences
import app.router.RouterFacade

/**
 * HPC Webview 组件初始化
 *
 */
object HpcWebInitializer {
    /**
     * Runs once, on first access to the object, so before the body of the first doInit call.
     */
    init {
        // Preferences backing the dokit debug switch and url
        val debugPreferences = AppPreferences.getInstance().preferences

        val urlPreferences = AppPreferences.getInstance().preferences
    }

    fun doInit( app: Application ){
        WebViewPool.init(app)
        WebGlobal.clearCache(app)
        // Debug messages go to Logger2, and errors go with their exception to UserSubmitLog.
        WLog.impl = object : Loggable {
            override fun d(tag: String, msg: String) {
                Logger2.debug(tag, msg)
            }
            override fun e(tag: String, msg: String, exception: Throwable) {
                UserSubmitLog.e(tag, msg, exception)
            }
        }
        // A package "a.b" gives "a.b.fileprovider".
        WebGlobal.providerAuthority = "${app.packageName}.fileprovider"
        WebGlobal.statisticEvent = WebViewStatistics()
        // Adding 0.5 before toInt rounds to nearest: 90 px at density 3.0 gives 30.5, so 30 dp.
        WebGlobal.displayCutoutHeight = {
            val height = SystemUtils.getNotchHeight(it)
            // Cutout height converted from pixels to dp
            (height / it.resources.displayMetrics.density + 0.5f).toInt()
        }
        WebGlobal.sadpFunctions = RouterFacade(13)
        WebGlobal.isDebuggable = false
        ModuleSettings.init(null)
    }
}
