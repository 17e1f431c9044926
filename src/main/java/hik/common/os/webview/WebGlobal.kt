/*
 * Holds process-wide settings and factories for the web view layer, each a mutable property that
 * callers may replace before use. Factories such as uiProvider and persistence are called on
 * demand, so a replacement affects later calls only. Assigning isDebuggable notifies every
 * registered OnChanged listener.
 */
package hik.common.os.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import hik.common.os.webview.annotation.DebugApi
import hik.common.os.webview.basic.Persistence
import hik.common.os.webview.basic.SadpFunctions
import hik.common.os.webview.basic.SharePreferencePersistence
import hik.common.os.webview.basic.StatisticEvent
import hik.common.os.webview.ui.DefaultUiProvider
import hik.common.os.webview.ui.UiProvider

/**
 * 基础接口或参数
 */
object WebGlobal {

    /**
     * 打开email时回调
     */
    var emailResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * json 转换
     */
    var jsonConvertor: JsonConvertor = GsonConvertor

    /**
     * createWebUiProvider
     */
    var uiProvider: (FragmentActivity, WrapperWebView) -> UiProvider =
        { activity, webView ->
            DefaultUiProvider(activity, webView)
        }

    /**
     * 存储实现
     */
    var persistence: (Context) -> Persistence = { SharePreferencePersistence(it) }

    /**
     * 获取刘海屏高度
     */
    var displayCutoutHeight: ((Activity) -> Int)? = null

    /**
     * 初始化sadp的函数
     */
    var sadpFunctions: SadpFunctions? = null

    /**
     * 统计事件
     */
    var statisticEvent: StatisticEvent? = null

    /**
     * ContentProvider 的 authorities
     */
    var providerAuthority: String = ""

    /**
     * 是否处于debug模式，默认为true
     */
    @DebugApi
    var isDebuggable: Boolean = true
        set(value) {
            field = value
            // Listeners are called synchronously in registration order, since the set is a
            // LinkedHashSet; registering the same object twice adds it only once.
            debugListeners.forEach { it.debuggableChanged(value) }
        }

    /**
     * 清空缓存
     */
    fun clearCache(context: Context) = persistence(context).clearCache()


    /**
     * 标记调试标记状态的回调
     */
    private val debugListeners = LinkedHashSet<OnChanged>()

    /**
     * Registration and removal only affect later assignments to isDebuggable; the current value is
     * not delivered on registering.
     */
    @DebugApi
    internal fun register(onChanged: OnChanged) {
        debugListeners.add(onChanged)
    }

    @DebugApi
    internal fun unregister(onChanged: OnChanged) {
        debugListeners.remove(onChanged)
    }

    @DebugApi
    interface OnChanged {
        /**
         * Receives the new value each time isDebuggable is assigned, even if it equals the old
         * one.
         */
        fun debuggableChanged(debuggable: Boolean)
    }
}
