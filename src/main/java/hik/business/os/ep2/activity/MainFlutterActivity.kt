/*
 * Hosts the home page in a Flutter container and binds itself to the IHPCMainPageTaskEntry
 * service, which also receives activity results and destroy. Two saved-state flags limit state
 * recovery. After a restore from saved state, onPostResume marks a rebuild once. On the next
 * recreation onCreate passes a null bundle to the parent and never marks again. Start and stop
 * turn the portal state on and off for other modules. setupMethodChannel also sets a delegate on
 * the academy plugin through reflection.
 */
package hik.business.os.ep2.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import app.flutter.bridge.PortalChannelHandler
import app.log.Logger2
import app.text2.Helpers
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.service.ServiceLocator
import hik.business.os.convergence.entry.IHPCMainPageTaskEntry
import hik.business.os.ep2.nativeview.academy.ComponentBAcademyPlugin
import io.flutter.embedding.engine.FlutterEngine

/**
 * 容纳首页的容器
 * */
class MainFlutterActivity : BaseFlutterActivity() {
    /**
     * True only when a saved bundle exists and neither flag in it is set. Only then does
     * onPostResume mark a rebuild.
     */
    var restoredFromState: Boolean = false
    /**
     * Saved under KEY_REBUILD. A true value makes the next onCreate give the parent a null bundle.
     */
    var flutterRebuild: Boolean = false
    /**
     * Saved under KEY_RECOVERED. Once true it stays true through later saves, so marking happens
     * at most once per chain of restores.
     */
    var recoveryAttempted = false

    override fun setupMethodChannel(flutterEngine: FlutterEngine) {
        super.setupMethodChannel(flutterEngine)
        Logger2.d("登录埋点", "首页渲染 反射和注册教学中心开始  ")
        // Passing null to field.set writes a static field. It is set to a lambda that returns
        // null, so the field is non-null. Any reflection failure is swallowed, and engine setup
        // goes on.
        try {
            val clazz = ComponentBAcademyPlugin::class.java
            val field = clazz.getDeclaredField("viewGenerateDelegate")
            field.isAccessible = true
            // 设置一个非空的 delegate
            field.set(
                null,
                { _: Context?, _: Any? -> null } // 这样字段不再是 null
            )
        } catch (e: Exception) {
            // 忽略异常
        }
        Logger2.d("登录埋点", "首页渲染 反射和注册教学中心结束  ")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first, so the share callback for request 10086 fires. After that, every
        // result, whatever its code, is forwarded to the task entry.
        super.onActivityResult(requestCode, resultCode, data)
        (ServiceLocator.resolve(IHPCMainPageTaskEntry::class.java) as IHPCMainPageTaskEntry).onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Helpers.logLong(
            SystemClock.elapsedRealtime(),
            "MainFlutterActivity onCreate start elapsed=",
            "FlutterRender"
        )
        Logger2.d("登录埋点", "首页渲染 开始执行全部的oncreate")
        // For example, a bundle with rebuild=true and recovered=true gives rebuildRequested and
        // recoveryAttempted as true and restoredFromState as false. A bundle with both flags false
        // gives restoredFromState as true, and no bundle gives false.
        val rebuildRequested = savedInstanceState?.getBoolean(KEY_REBUILD, false) ?: false
        recoveryAttempted = savedInstanceState?.getBoolean(KEY_RECOVERED, false) ?: false
        restoredFromState = savedInstanceState != null && !rebuildRequested && !recoveryAttempted
        // On a requested rebuild the saved state is discarded, so the parent starts as if freshly
        // launched.
        super.onCreate(
            if (rebuildRequested) {
                null
            } else {
                savedInstanceState
            }
        )
        // On API 26 the orientation follows the activity behind. Large or bigger screens use the
        // "orientation" value stored in preferences, defaulting to portrait, and all other screens
        // use portrait.
        requestedOrientation = if (Build.VERSION.SDK_INT == 26) {
            ActivityInfo.SCREEN_ORIENTATION_BEHIND
        } else {
            if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                getSharedPreferences("convergence_sharePreferences", Context.MODE_PRIVATE).getInt(
                    "orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                )
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        // 绑定活动，再进行逻辑处理
        (ARouter.getInstance().navigation(IHPCMainPageTaskEntry::class.java) as IHPCMainPageTaskEntry).bindMainActivity(
            this
        )
        Logger2.d("登录埋点", "首页渲染 执行完全部的oncreate")
        Helpers.logLong(
            SystemClock.elapsedRealtime(),
            "MainFlutterActivity onCreate end elapsed=",
            "FlutterRender"
        )
    }

    override fun onPostResume() {
        super.onPostResume()
        // Only a plain restore from saved state marks a rebuild.
        if (!restoredFromState) {
            return
        }
        // Posted to the decor view, so the check runs after the current resume work. isDestroyed
        // and isFinishing are tested at that later time.
        window.decorView.post {
            // Both flags are set together. onSaveInstanceState then writes them, so the next
            // recreation starts with a null bundle and does not mark again.
            if (!flutterRebuild && !recoveryAttempted && !isDestroyed && !isFinishing) {
                recoveryAttempted = true
                flutterRebuild = true
            }
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A new instance after a rebuild saves flutterRebuild as false but recoveryAttempted as
        // true. That stops further rebuilds while keeping later saved state.
        outState.putBoolean(KEY_REBUILD, flutterRebuild)
        outState.putBoolean(KEY_RECOVERED, recoveryAttempted)
    }

    override fun onStart() {
        Logger2.d("FlutterRender",
            "MainFlutterActivity onStart caller=${Thread.currentThread().stackTrace.getOrNull(2)}"
        )
        Logger2.d("FlutterRender", "MainFlutterActivity onStart begin")
        super.onStart()
        Logger2.d("登录埋点", "首页渲染 开始执行onStart")
        //通知 子模块开启 流程
        PortalChannelHandler.notifyPortalState(true)
        Logger2.d("登录埋点", "首页渲染 执行完onStart")
        Logger2.d("FlutterRender", "MainFlutterActivity onStart end")
    }

    override fun onStop() {
        Logger2.d("FlutterRender", "MainFlutterActivity onStop")
        // The parent's onStop reports first, and then portal state turns off.
        super.onStop()
        //通知 子模块暂停 流程
        PortalChannelHandler.notifyPortalState(false)
    }

    override fun onDestroy() {
        Logger2.d("FlutterRender", "MainFlutterActivity onDestroy")
        (ARouter.getInstance().navigation(IHPCMainPageTaskEntry::class.java) as IHPCMainPageTaskEntry).onDestroy()
        // The task entry is told before the parent's onDestroy detaches channels and may drop the
        // cached engine.
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val now = SystemClock.elapsedRealtime()
        Logger2.d("FlutterRender",
            "MainFlutterActivity onWindowFocusChanged hasFocus=$hasFocus elapsed=$now"
        )
        Logger2.d("登录埋点", "首页渲染 第一帧出来的时候")
        super.onWindowFocusChanged(hasFocus)
    }


    companion object {
        const val DEFAULT_FLAG = 0
        private const val KEY_REBUILD = "main_flutter_rebuild"
        private const val KEY_RECOVERED = "main_flutter_recovery_attempted"
    }
}
