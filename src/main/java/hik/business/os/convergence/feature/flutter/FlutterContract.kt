/*
 * Adapts a Flutter page launch to the Activity Result API. createIntent looks up the
 * Ax2FlutterLauncherService provider through RouterFacade and asks it for a launch intent that
 * carries the input map. parseResult turns the returned intent back into a map.
 */
package hik.business.os.convergence.feature.flutter

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.router.RouterFacade
import ezpm.util6.GsonUtils
import ezpm.util6.MapStringObjectType
import hik.common.os.hc.ax2.api.Ax2FlutterLauncherService
import hik.common.os.universalrouter.UniversalRouter

/**
 * flutter界面启动通过Intent传递数据
 */
class FlutterContract : ActivityResultContract<Map<String, Any>?, Map<String, Any>>() {

    override fun createIntent(context: Context, input: Map<String, Any>?): Intent {
        RouterFacade.getInstance()
        val findProviderException =
            RouterFacade.findProvider(Ax2FlutterLauncherService::class.java) as Ax2FlutterLauncherService

        // No page name is passed here, unlike FlutterJsonResultContract, so only the input map
        // reaches the launcher.
        return findProviderException.launchIntent(context, null, input)

    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Any> {
        // A null intent yields an empty map rather than null.
        if (intent == null) {
            return emptyMap()
        } else {
            val result = UniversalRouter.getResult(intent)
            val mapType = MapStringObjectType()
            // The router result is JSON text, which Gson parses into a string-keyed map with
            // MapStringObjectType as the target type.
            return GsonUtils.GSON.fromJson(result, mapType)
        }
    }
}
