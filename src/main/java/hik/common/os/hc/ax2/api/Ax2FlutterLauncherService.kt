/*
 * Lets callers open a Flutter page by route: implementers supply only the Intent, and the default
 * method starts it.
 */
package hik.common.os.hc.ax2.api

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @Des: 供Flutter端使用的Service
 */
interface Ax2FlutterLauncherService : IProvider {
    /**
     * @Des:跳转到flutter页面
     */
    fun openFlutterPage(
        context: Context,
        route: String,
        param: Map<String, Any?>?
    ) {
        // Starts whatever launchIntent builds, using the caller's Context.
        context.startActivity(
            launchIntent(
                context,
                route,
                param
            )
        )
    }

    fun launchIntent(context: Context, route: String?, param: Map<String, Any?>?): Intent
}
