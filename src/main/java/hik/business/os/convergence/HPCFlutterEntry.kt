package hik.business.os.convergence

import android.content.Context
import android.util.ArrayMap
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import app.torvarex.AppHelper
import ezpm.databinding.HpcAlarmSocketListener
import ezpm.callbacks5.PageTracker
import ezpm.feedback.callback.FeedbackCallback
import ezpm.feedback.callback.PageSwitcher
import ezpm.activitylog.NavigationLogger
import ezpm.websocket.WebSocketRefresher
import com.google.gson.reflect.TypeToken
import hik.common.os.arinfodisplay.switchboard.SwitchPortInfo
import hik.business.os.convergence.entry.IHPCFlutterEntry
import hik.business.os.convergence.manager.arpanel.ARPanelManager
import hik.business.os.convergence.manager.arpanel.ARSwitherCallback
import hik.business.os.ep2.activity.BaseFlutterActivity
import hik.common.os.arinfodisplay.ARInfoDisplay
import hik.common.os.arinfodisplay.switchboard.SwitchInfo

/**
 * Flutter的入口类
 *
 */
@Route(path = "/flutter/hpcFlutter")
class HPCFlutterEntry : IHPCFlutterEntry {

    override fun init(context: Context) {}

    /**
     * Readiness comes from PageTracker's enabled flag, not from any state held in this class.
     */
    override fun isFlutterReady(): Boolean {
        return PageTracker.enabled
    }

    /**
     * 使用当前上下文打开AR面板，参数不被使用
     */
    override fun sendFlutterParams(arguments: Map<Any, Any>) {
        // Flutter's "notifyUpdateARSwitchPhysicalInfo": the switch physical info changed, so the AR
        // assets are fetched again. runCatching swallows any failure. With no current context
        // nothing is fetched. The arguments are never read.
        runCatching {
            val context = AppHelper.instance.currentContext
            if (context != null) {
                ARPanelManager.downloadAssets(context.applicationContext)
            }
        }
    }

    /**
     * 更新开关面板信息
     * @param arguments 参数 portInfos：端口信息对象  ipAddress：String
     */
    override fun updateFlutterParams(arguments: Map<Any, Any>) {
        runCatching {
            // Round-tripping through JSON turns the untyped map into a JsonObject, so portInfos
            // can be parsed as the port map (port number -> port info).
            val json = ARPanelManager.gson.toJson(arguments)
            val jsonObject = ARPanelManager.gson.fromJson(json, JsonObject::class.java)
            val portInfos = jsonObject.getAsJsonObject("portInfos")
            val ipElement: JsonElement = jsonObject.get("ipAddress") ?: JsonNull.INSTANCE
            // A missing, null or non-primitive ipAddress becomes an empty string instead of
            // failing.
            val ipAddress = if (ipElement.isJsonPrimitive) ipElement.asString else ""
            val type = object : TypeToken<ArrayMap<Int, SwitchPortInfo>>() {}.type
            val portMap = ARPanelManager.gson.fromJson<ArrayMap<Int, SwitchPortInfo>>(portInfos, type)
            // A missing portInfos gives a null map and this throws. runCatching catches it, so the
            // display is left unchanged.
            val info = SwitchInfo(ARSwitherCallback.pollingSerial, ipAddress, portMap!!)
            ARInfoDisplay.updateSwitchInfo(info)
        }
    }

    /**
     * 退出Flutter界面
     */
    override fun finishFlutter() {
        AppHelper.instance.finishMainFlutterStack()
    }

    /**
     * Flutter界面埋点监听
     * @param activity 当前Activity
     * @param event 事件
     * @param details 事件详情
     */
    override fun onFlutterEvent(activity: BaseFlutterActivity, event: String, details: String) {
        NavigationLogger.log(activity, event, details)
    }

    /**
     * 打开Flutter界面tab时
     * @param activity 需要承接该Flutter页面的Activity
     * @param pageName flutter当前界面名称
     */
    override fun openFlutterTab(activity: FragmentActivity, pageName: String) {
        // Opening a tab reports the page to PageTracker as stopped, while openFlutterRoute reports
        // it as started.
        PageTracker.onPageStopped(activity, pageName)
    }

    /**
     * 打开Flutter界面route时
     * @param activity 需要承接该Flutter页面的Activity
     * @param pageName flutter当前界面名称
     */
    override fun openFlutterRoute(activity: FragmentActivity, pageName: String) {
        PageTracker.onPageStarted(activity, pageName)
    }

    /**
     * 切换Activity对应的开关，首次使用时创建并缓存
     * @param activity 需要承接该Flutter页面的Activity
     * @param showFeedback 开关状态
     */
    override fun openFlutterWithFlag(activity: FragmentActivity, showFeedback: Boolean) {
        (PageTracker.pageStates.getOrPut(activity) { PageSwitcher(0, activity) } as FeedbackCallback)
            .setSubmitEnabled(showFeedback)
    }

    /**
     * 注册告警监听
     */
    override fun closeFlutter() {
        // closeFlutter adds channelHandler and resetFlutter removes it. Both use the same
        // instance, so removal matches the earlier registration.
        WebSocketRefresher.addListener(channelHandler)
    }

    /**
     * 移除告警监听
     */
    override fun resetFlutter() {
        WebSocketRefresher.removeListener(channelHandler)
    }

    /**
     * Created once per entry instance. Adding and removing the listener rely on this single
     * reference.
     */
    val channelHandler = HpcAlarmSocketListener()

}
