package com.hikvision.hikconnect.axiom2.util.launch

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import ezpm.flutter.FlutterLaunchParams
import app.core.GsonUtils
import hik.common.os.hc.ax2.api.Ax2FlutterLauncherService

class FlutterContract :
    ActivityResultContract<FlutterLaunchParams, Map<String, @JvmSuppressWildcards Any?>>() {


    override fun createIntent(
        context: Context,
        input: FlutterLaunchParams
    ): Intent {

        // The launcher service builds the intent from the route and arguments.
        return ARouter.getInstance().navigation(Ax2FlutterLauncherService::class.java)
            .launchIntent(context, input.route, input.arguments)
    }


    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Any?> {
        val mapTypeToken = TypeToken.getParameterized(
            Map::class.java,
            String::class.java,
            Any::class.java
        ).type
        // Reads the JSON string stored under "result" and decodes it into a map; no intent or no
        // "result" extra gives an empty map. The resultCode is ignored.
        return GsonUtils.getGson().fromJson(intent?.getStringExtra("result"), mapTypeToken) ?: emptyMap()
    }


}
