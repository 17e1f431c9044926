/*
 * Provides a general Flutter container whose look and route come from the launching intent. Before
 * the parent's onCreate it picks an opaque theme when asked and makes the orientation follow the
 * activity behind. After the parent's onCreate it logs a route diagnostic. On destroy, a deploy
 * route held in the companion's currentRoute triggers a "flutterVCDealloc" message through the
 * channel bridge.
 */
package hik.business.os.ep2.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import ezpm.bridge.BridgeHolder
import app.log.Logger2
import app.strings.logPair
import ezpm.utils.AppUtils2
import hik.business.os.ep2.R
import io.flutter.plugin.common.MethodChannel

/** 容器 */
class CommonFlutterActivity : BaseFlutterActivity(), MethodChannel.MethodCallHandler {
    companion object {
        /**
         * Held in the companion, so it is shared by every instance and survives this activity.
         * onDestroy reads it to decide whether to notify.
         */
        var currentRoute: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 如果传递了 use_opaque_theme 参数，设置为不透明主题
        if (intent.getBooleanExtra("use_opaque_theme", false)) {
            // setTheme is called before super.onCreate, so the theme applies when the views are
            // created.
            setTheme(R.style.Theme_Ep2Frame_White)
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
        //当前路由
        val savedRoute = savedInstanceState?.getString("route", "")
        var route = savedRoute
        // An intent route overrides the saved one. A saved bundle without "route" yields ""
        // through the given default.
        intent?.getStringExtra("route")?.apply {
            route = this
        }
        // With no saved state, this logs the text "null".
        logPair("onCreate route: ", savedRoute.toString(), "CommonFlutterActivity")
        super.onCreate(savedInstanceState)
        // initialRoute is only read after the parent's onCreate, and it fills in when neither the
        // saved state nor the intent gave a route.
        if (route.isNullOrEmpty()) {
            route = this.initialRoute
        }

        // with(AppUtils2) brings logRouteDiagnostic into scope as an extension on the possibly
        // null route.
        with(AppUtils2) {
            route.logRouteDiagnostic(
            buildString {
                append(
                    "onCreate instance=${System.identityHashCode(this@CommonFlutterActivity)} taskId=$taskId"
                )
                append(" backgroundMode=${intent?.getStringExtra("background_mode")}")
                append(" useOpaqueTheme=${intent?.getBooleanExtra("use_opaque_theme", false)}")
                append(" isBeforeLogin=${intent?.getBooleanExtra("isBeforeLogin", false)}")
            }
        )
        }
    }

    override fun onDestroy() {
        // Stack frame index 2 is logged as the caller. getOrNull yields null instead of throwing
        // if the trace is shorter.
        Logger2.d(
            "CommonFlutterActivity",
            "onDestroy isFinishing=$isFinishing" +
                " isChangingConfigurations=$isChangingConfigurations" +
                " caller=${Thread.currentThread().stackTrace.getOrNull(2)}"
        )

        // 部署页面销毁时发送 flutterVCDealloc 通道消息
        if (currentRoute == "hik_router_deploy_page/prepare" || currentRoute == "/deploy/home") {
            // The message is dispatched before super.onDestroy tears down channels and removes the
            // cached engine.
            BridgeHolder.channelBridge.dispatch(currentRoute!!, "flutterVCDealloc")
        }
        super.onDestroy()
    }
}
