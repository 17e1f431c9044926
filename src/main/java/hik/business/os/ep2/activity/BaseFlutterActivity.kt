/*
 * Hosts a Flutter page inside an Android activity, times each lifecycle step and reports it
 * through the IHPCFlutterEntry service. provideFlutterEngine hands out the engine cached under
 * "default_engine_id" when one exists. configureFlutterEngine then wires the page method channel,
 * the plugin channels and a first-frame listener onto that engine, and onDestroy removes these
 * again. onResult and onActivityResult together open a system share sheet for Flutter and report
 * its completion through a stored callback. Subclasses add behaviour through setupMethodChannel
 * and the open lifecycle methods, while onMethodCall, onBackPressed, onResume and the engine hooks
 * are final.
 */
package hik.business.os.ep2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import ezpm.activitystack.ActivityHolder
import app.flutter.bridge.FlutterMethodHandler
import app.flutter.bridge.NativeChannelHandler
import app.flutter.bridge.PluginConfig
import app.adapter2.TaggedDispatcher
import app.log.Logger2
import app.strings.appendAndLog
import app.text2.Helpers
import ezpm.flutter.display.FlutterFirstFrameListener
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.service.ServiceLocator
import callback.ResultCallback
import ezpm.composewrappers.SwitchLambda
import hik.business.os.convergence.entry.IHPCFlutterEntry
import hik.common.os.universalrouter.AbsRouteFlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** Flutter 容器基类，记录生命周期与渲染耗时 */
abstract class BaseFlutterActivity : AbsRouteFlutterActivity(), MethodChannel.MethodCallHandler,
    ResultCallback {
    /**
     * Assigned at the end of setupMethodChannel. Reading it before then throws
     * UninitializedPropertyAccessException, so onMethodCall only works once configureFlutterEngine
     * has run.
     */
    lateinit var unificationMethodCall: FlutterMethodHandler
    /**
     * Callback from the last share request started by onResult. onActivityResult invokes it when
     * request code 10086 returns.
     */
    var resultCallback: SwitchLambda? = null
    /**
     * These timestamps are SystemClock.elapsedRealtime milliseconds. A value of 0 means the step
     * has not happened yet, and reportFlutterEvent prints -1 for it instead of a gap.
     */
    var resumeTime  = 0L
    /**
     * onCreate resets this to false. In this class it is only read, for logs and reports.
     */
    var flutterDisplayed = false
    var onCreateTime  = 0L
    var onCreateEndTime  = 0L
    var engineProvideTime = 0L
    var configureStartTime = 0L
    /**
     * Kept so onDestroy can detach the same listener instance from the renderer.
     */
    private var firstFrameListener: FlutterFirstFrameListener? = null

    /**
     * initialRoute wins when it is non-empty; otherwise the "route" intent extra is used, and any
     * query after "?" is dropped. For example, "/account_login?from=x" gives "/account_login",
     * "?a=1" gives "empty", and no route at all gives "null".
     */
    fun resolveRoute(): String {
        val route = initialRoute?.takeIf { it.isNotEmpty() } ?: intent?.getStringExtra("route")
        return route?.substringBefore("?")?.ifEmpty { "empty" } ?: "null"
    }

    fun logLoginDiagnostic(extra: String) {
        val route = resolveRoute()
        // Diagnostics are written only for login, register and auth pages, matched
        // case-insensitively against the resolved route.
        if (!route.contains("login", ignoreCase = true) &&
            !route.contains("account_register", ignoreCase = true) &&
            !route.contains("account_auth", ignoreCase = true)
        ) {
            return
        }
        StringBuilder(
            "BaseFlutterActivityactivity=${javaClass.simpleName}" +
                " instance=${System.identityHashCode(this)}" +
                " taskId=$taskId" +
                " route=${resolveRoute()}" +
                " "
        ).appendAndLog(
            extra,
            "account_login.page_diagnostic"
        )
    }

    /**
     * Each gap is the time from a recorded timestamp to now, in milliseconds. For example, with
     * onCreateTime 1000 and now 1250, onCreateGap=250. The service is looked up on every call.
     */
    fun reportFlutterEvent(eventName: String, details: String = "") {
        val now = SystemClock.elapsedRealtime()
        val flutterEntry = ServiceLocator.resolve(IHPCFlutterEntry::class.java) as IHPCFlutterEntry
        flutterEntry.onFlutterEvent(this, eventName,
            buildString {
                append("activity=")
                append(javaClass.simpleName)
                append(" route=")
                append(resolveRoute())
                append(" flutterDisplay=")
                append(flutterDisplayed)
                append(" onCreateGap=")
                append(if (onCreateTime > 0L) now - onCreateTime else -1L)
                append(" onResumeGap=")
                append(if (resumeTime > 0L) now - resumeTime else -1L)
                append(" configureGap=")
                append(if (configureStartTime > 0L) now - configureStartTime else -1L)
                append(" ")
                append(details)
            }
        )
    }

    /**
     * Subclasses that override this must call super, or onMethodCall will hit the unassigned
     * unificationMethodCall.
     */
    open fun setupMethodChannel(flutterEngine: FlutterEngine) {
        // 中转渠道
        MethodChannel(flutterEngine.dartExecutor, "hpc_page_method_channel").setMethodCallHandler(
            this
        )
        // 统一方法调用
        NativeChannelHandler(
            this, flutterEngine.dartExecutor, this
        )
        // The handler is created after both channels are registered. It must still be set before
        // any Dart call arrives, because incoming calls are forwarded to it.
        unificationMethodCall = FlutterMethodHandler(this)
    }

    /**
     * Every call on "hpc_page_method_channel" is delegated to the shared handler, and the result
     * is answered there.
     */
    final override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        unificationMethodCall.handleMethodCall(call, result)
    }

    final override fun onBackPressed() {
        val banPhysicalPress = (ServiceLocator.resolve(IHPCFlutterEntry::class.java) as IHPCFlutterEntry).isFlutterReady()
        reportFlutterEvent("flutter.onBackPressed", "banPhysicalPress=$banPhysicalPress isFinishing=$isFinishing")
        logLoginDiagnostic(
            "onBackPressed " +
                "banPhysicalPress=$banPhysicalPress"
        )
        // When the entry reports Flutter ready, the hardware back press is swallowed. Otherwise
        // the default back handling runs. The event is reported in both cases.
        if (banPhysicalPress) {
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateTime = SystemClock.elapsedRealtime()
        reportFlutterEvent("flutter.onCreate.start", "savedStatePresent=${savedInstanceState != null}")
        Logger2.d("FlutterRender",
            "onCreate start elapsed=$onCreateTime savedInstanceState=${savedInstanceState != null}"
        )
        Logger2.d("登录埋点", "首页渲染 添加websocket监听开始  ")
        super.onCreate(savedInstanceState)
        onCreateEndTime = SystemClock.elapsedRealtime()
        flutterDisplayed = false
        // Newest activity goes to the front of the shared list, and onDestroy removes it again.
        // The entry's closeFlutter is called on every creation.
        ActivityHolder.activities.addFirst(this)// 将新的activity添加到activities的开头（不是尾部）
        (ARouter.getInstance().navigation(IHPCFlutterEntry::class.java) as IHPCFlutterEntry).closeFlutter()
        reportFlutterEvent("flutter.onCreate.end")
        Helpers.logLong(SystemClock.elapsedRealtime() - onCreateTime, "onCreate end cost=", "FlutterRender")
        Logger2.d("登录埋点", "首页渲染 添加websocket监听结束  ")
    }

    final override fun onResume() {
        val resumeStartTime = SystemClock.elapsedRealtime()
        resumeTime = resumeStartTime
        reportFlutterEvent("flutter.onResume.start")
        Logger2.d("FlutterRender",
            "onResume start elapsed=$resumeStartTime onCreateGap=${resumeStartTime - onCreateTime} flutterDisplay=$flutterDisplayed"
        )
        super.onResume()
        reportFlutterEvent("flutter.onResume.end")
        Helpers.logLong(SystemClock.elapsedRealtime() - resumeStartTime, "onResume end cost=", "FlutterRender")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val focusTime = SystemClock.elapsedRealtime()
        reportFlutterEvent("flutter.window.focus", "hasFocus=$hasFocus")
        Logger2.d("FlutterRender",
            "onWindowFocusChanged hasFocus=$hasFocus elapsed=$focusTime onCreateGap=${focusTime - onCreateTime} flutterDisplay=$flutterDisplayed"
        )
        logLoginDiagnostic(
            "onWindowFocusChanged " +
                "hasFocus=$hasFocus " +
                "flutterDisplay=$flutterDisplayed " +
                "isFinishing=$isFinishing"
        )
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onStart() {
        val startTime = SystemClock.elapsedRealtime()
        Logger2.d("FlutterRender",
            "onStart start elapsed=$startTime onCreateGap=${startTime - onCreateTime}"
        )
        super.onStart()
        Helpers.logLong(SystemClock.elapsedRealtime() - startTime, "onStart end cost=", "FlutterRender")
    }

    override fun onStop() {
        reportFlutterEvent("flutter.onStop")
        Helpers.logBoolean("onStop flutterDisplay=", "FlutterRender", flutterDisplayed)
        super.onStop()
    }

    final override fun provideFlutterEngine(context: Context): FlutterEngine? {
        engineProvideTime = SystemClock.elapsedRealtime()
        // A cached engine is reused as is. Only when none exists does the parent create a new one.
        if (FlutterEngineCache.getInstance().get("default_engine_id") != null) {
            // 如果引擎存在返回引擎
            val engine = FlutterEngineCache.getInstance().get("default_engine_id")
            Logger2.d("FlutterRender",
                "provideFlutterEngine fromCache=true dartExecutorPresent=${engine != null} " +
                    "elapsed=$engineProvideTime onCreateGap=${engineProvideTime - onCreateTime}"
            )
            Logger2.d("登录埋点", "获取引擎 11111111111  ")
            return engine
        }
        Logger2.d("FlutterRender",
            "provideFlutterEngine fromCache=false creating new engine elapsed=$engineProvideTime onCreateGap=${engineProvideTime - onCreateTime}"
        )
        // 如果引擎不存在创建引擎
        Logger2.d("登录埋点", "获取引擎 2222222222222222222222222  ")
        // engineProvideTime is set on both paths, so configureFlutterEngine can report the gap
        // from engine provision.
        return super.provideFlutterEngine(context)
    }

    final override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        configureStartTime = SystemClock.elapsedRealtime()
        reportFlutterEvent("flutter.configure.start")
        Logger2.d("FlutterRender",
            "configureFlutterEngine start elapsed=$configureStartTime onCreateGap=${configureStartTime - onCreateTime} engineProvideGap=${if (engineProvideTime > 0L) configureStartTime - engineProvideTime else -1L}"
        )
        Logger2.d("登录埋点", "首页渲染 开始注册父类引擎前")
        // Parent configuration runs first. Page channels and TaggedDispatcher channels are then
        // registered on the same dartExecutor that onDestroy tears down.
        super.configureFlutterEngine(flutterEngine)
        Helpers.logLong(
            SystemClock.elapsedRealtime() - configureStartTime,
            "configureFlutterEngine super done cost=",
            "FlutterRender"
        )
        Logger2.d("登录埋点", "首页渲染 开始注册引擎")
        setupMethodChannel(flutterEngine)
        TaggedDispatcher.setUpChannels(PluginConfig.plugins, flutterEngine.dartExecutor)
        Helpers.logLong(
            SystemClock.elapsedRealtime() - configureStartTime,
            "configureFlutterEngine plugins registered cost=",
            "FlutterRender"
        )
        Logger2.d("登录埋点", "首页渲染 结束注册引擎")
        // The first-frame listener is registered last and stored in firstFrameListener, so the
        // matching remove in onDestroy can find it.
        val listener = FlutterFirstFrameListener(this)
        firstFrameListener = listener
        flutterEngine.renderer.addIsDisplayingFlutterUiListener(
            listener
        )
        reportFlutterEvent("flutter.configure.end")
        Helpers.logLong(
            SystemClock.elapsedRealtime() - configureStartTime,
            "configureFlutterEngine end totalCost=",
            "FlutterRender"
        )
    }

    /** 这里面主要负责处理Flutter的分享能力,接收从Flutter分享过来的分享信息 */
    final override fun onResult(
        content: String?, imagePath: String?, resultCallback: SwitchLambda
    ) {
        // A share starts if either part is non-blank, and both parts are joined into one text
        // extra. For example, content "hi" with imagePath null sends "hi".
        if (!content.isNullOrBlank() || !imagePath.isNullOrBlank()) {
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, content.orEmpty() + imagePath.orEmpty())
                this.type = "text/plain"  // 可根据需求设置适当的 MIME 类型
            }
            // 启动分享
            startActivityForResult(Intent.createChooser(intent, ""), 10086)
            // 注册回调
            this.resultCallback = resultCallback
        } else {
            // With nothing to share, the callback completes at once and no share sheet opens.
            resultCallback.invoke(true)
        }
    }

    override fun onDestroy() {
        reportFlutterEvent("flutter.onDestroy", "isChangingConfigurations=$isChangingConfigurations")
        Helpers.logBoolean("onDestroy flutterDisplay=", "FlutterRender", flutterDisplayed)
        logLoginDiagnostic(
            "onDestroy " +
                "flutterDisplay=$flutterDisplayed " +
                "isFinishing=$isFinishing " +
                "isChangingConfigurations=$isChangingConfigurations"
        )
        // Listener and plugin channels are detached from the engine before it may be dropped from
        // the cache, since a cached engine can outlive this activity.
        firstFrameListener?.let { listener ->
            flutterEngine?.renderer?.removeIsDisplayingFlutterUiListener(listener)
        }
        firstFrameListener = null
        flutterEngine?.dartExecutor?.let { engine ->
            TaggedDispatcher.tearDownChannels(PluginConfig.plugins, engine)
        }
        // 移除缓存的引擎
        if (isFinishing && FlutterEngineCache.getInstance().contains("default_engine_id")) {
            // The cached engine is removed only when the activity is really finishing, not on a
            // configuration change. Any failure here is logged and not rethrown.
            try {
                FlutterEngineCache.getInstance().remove("default_engine_id")
            } catch (e: Exception) {
                Logger2.e("登录埋点", "销毁异常: ${e.message}")
            }
        }
        // This undoes the addFirst in onCreate. resetFlutter is then called on the entry before
        // the parent's onDestroy.
        ActivityHolder.activities.remove(this)
        (ARouter.getInstance().navigation(IHPCFlutterEntry::class.java) as IHPCFlutterEntry).resetFlutter()
        super.onDestroy()
    }

    /** 与 Flutter 回传结果 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This must match the request code used in onResult. Any result code, including a cancel,
        // is reported as true.
        val MSG_CODE = 10086
        if (requestCode == MSG_CODE) {
            resultCallback?.invoke(true)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
