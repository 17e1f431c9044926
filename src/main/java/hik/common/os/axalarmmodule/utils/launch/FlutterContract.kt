/*
 * Builds a launch intent for a Flutter route through the Ax2FlutterLauncherService that ARouter
 * finds, and turns the "result" string extra on the returned intent from JSON into a map with
 * string keys.
 */
package hik.common.os.axalarmmodule.utils.launch

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.hc.ax2.api.Ax2FlutterLauncherService

class FlutterContract : ActivityResultContract<FlutterStarter, Map<String, Any>?>() {

    override fun createIntent(context: Context, input: FlutterStarter): Intent {
        // The service is looked up again on every launch, and the result is not cached.
        val service = ARouter.getInstance().navigation(Ax2FlutterLauncherService::class.java)
        return service.launchIntent(context, input.route, input.param)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Any>? {
        // The result code is ignored, so a missing intent or a missing "result" extra gives null.
        intent?.getStringExtra("result")?.let {
            return JsonUtils.fromJson(
                it,
                TypeToken.getParameterized(Map::class.java, String::class.java, Any::class.java).type
            ) as Map<String, Any>?
        }
        return null
    }
}
