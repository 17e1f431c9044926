/*
 * Uses the same launch path as FlutterContract, but opens the page named by pageName, which
 * defaults to the sub-device upgrade page. It returns the router's result string without parsing
 * it, so JSON decoding is left to the caller.
 */
package hik.business.os.convergence.feature.flutter

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.router.RouterFacade
import hik.common.os.hc.ax2.api.Ax2FlutterLauncherService
import hik.common.os.universalrouter.UniversalRouter

/**
 * flutter界面启动通过json parameter传递数据
 */
class FlutterJsonResultContract(val pageName: String = "sub_device_upgrade_page") :
    ActivityResultContract<Map<String, Any>?, String?>() {
    override fun createIntent(context: Context, input: Map<String, Any>?): Intent {
        RouterFacade.getInstance()
        val findProviderException =
            RouterFacade.findProvider(Ax2FlutterLauncherService::class.java) as Ax2FlutterLauncherService
        return findProviderException.launchIntent(context, pageName, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // Null means no intent came back, so callers can tell a missing result apart from an empty
        // string.
        return if (intent == null) {
            null
        } else {
            UniversalRouter.getResult(intent)
        }
    }
}
