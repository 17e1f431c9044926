/*
 * Supplies the intent that opens a Flutter page for the ax2 launcher service. launchIntent builds
 * it with AppUtils2.createFlutterIntent, init does nothing, and openFlutterPage defers to the
 * interface's default.
 */
package hik.business.os.ep2.impl

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route

import ezpm.utils.AppUtils2

import hik.common.os.hc.ax2.api.Ax2FlutterLauncherService

@Route(path = "/ep2flutter/ax2flutterLauncher")
class AxFlutterLauncherImpl : Ax2FlutterLauncherService {
    override fun init(context: Context?) {

    }

    override fun openFlutterPage(context: Context, route: String, arguments: Map<String, Any?>?) {
        super.openFlutterPage(context, route, arguments)
    }

    override fun launchIntent(context: Context, route: String?, arguments: Map<String, Any?>?): Intent {
        // The route!! assertion throws NullPointerException when route is null.
        val intent =
            AppUtils2.createFlutterIntent(context, route!!, arguments)
        return intent
    }
}
