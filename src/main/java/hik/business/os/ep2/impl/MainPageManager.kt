/*
 * Carries the main Flutter frame's requests in both directions. Some methods start Flutter-hosted
 * activities through plain intents or AppUtils2.createFlutterIntent. Many others send a one-way
 * notice to Flutter through PortalChannelHandler.dispatch under a fixed method name. Three methods
 * use dispatchWithResult instead and wrap an untyped caller callback in a typed result object.
 * openAddDevicePage and openSadpPage first try the channel bound to the calling activity's own
 * engine and broadcast only otherwise. The class holds no state; openNativePage and
 * openFlutterPage write static fields on PresentFlutterActivity and CommonFlutterActivity before
 * starting the activity.
 */
package hik.business.os.ep2.impl

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route

import app.flutter.bridge.DefaultStringResult
import app.flutter.bridge.EmptyStringResult
import app.flutter.bridge.PortalChannelHandler
import app.flutter.bridge.ShowedResult
import ezpm.fragment.FlutterFragmentFactory
import app.log.Logger2
import ezpm.flutter2.FlutterPreviewChannel
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.service.ServiceLocator
import app.support.SupportRouteHandler
import ezpm.utils.AppUtils2

import hik.business.os.convergence.entry.IConstEntry
import hik.business.os.convergence.entry.IEPFrameEntry
import hik.business.os.ep2.activity.BaseFlutterActivity
import hik.business.os.ep2.activity.CommonFlutterActivity
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.business.os.ep2.activity.PresentFlutterActivity
import hik.business.os.ep2.fragment.Ep2FlutterFragment

@Route(path = "/ep2flutter/IEPFrameEntry")
class MainPageManager : IEPFrameEntry {
    /**
     * NEW_TASK together with CLEAR_TASK finishes every activity already in the target task, so
     * MainFlutterActivity starts as its only activity; NEW_TASK also lets a non-Activity context
     * start it.
     */
    override fun applyOrientation(context: Context) {
        val intent = Intent(context, MainFlutterActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /**
     * Unlike applyOrientation, no flags are added, so the main activity is pushed onto the
     * caller's task and nothing below it is cleared.
     */
    override fun destroyPage(context: Context) {
        Logger2.info("SPLASH", "loginSuccessToMain")
        val intent = Intent(context, MainFlutterActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * The intent carries a true show_upgrade_success_dialog flag and the email; the results of the
     * two lookups in between are discarded, so they matter only if a cast fails.
     */
    override fun startActivityForPage(context: Activity, email: String) {
        Logger2.info("SPLASH", "oneHikIdUpgradeSuccessToMain")
        val intent = Intent(context, MainFlutterActivity::class.java)
        // IConstEntry has to be resolvable through both lookups
        ServiceLocator.get(IConstEntry::class.java) as IConstEntry
        intent.putExtra("show_upgrade_success_dialog", true)
        ARouter.getInstance().navigation(IConstEntry::class.java) as IConstEntry
        intent.putExtra("onehikid_email", email)
        context.startActivity(intent)
    }

    override fun onInstallerInfoUpdated() {
        // An empty string is the payload whenever the method name alone carries the notice;
        // notifyFlutterPop, handleBack, refreshUserList and goToLoginPageV1 do the same.
        PortalChannelHandler.dispatch("", "merge_user_info_done")
    }

    override fun setTabIndex(index: Int) {
        PortalChannelHandler.dispatch(index, "update_message_count")
    }

    override fun openNativePage(context: Context, pageName: String, arguments: HashMap<*, *>?) {
        // The cast is unchecked because of erasure, so a key that is not a String fails only where
        // it is later read as one.
        val params = arguments as Map<String, Any?>?
        PresentFlutterActivity.route = pageName
        PresentFlutterActivity.params = params
        PresentFlutterActivity.isBeforeLogin = false
        val intent = Intent(context, PresentFlutterActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        context.startActivity(intent)
    }

    override fun onPersonalizedClick() {
        PortalChannelHandler
            .dispatch("personalized_red_dot_state", "clear_show_badge")
    }

    override fun updateParams(map: Map<*, *>) {
        PortalChannelHandler.dispatch(map, "showCompanyMergeDialog")
    }

    override fun launchPage(content: String, serviceType: Int, imageData: ByteArray?) {
        // All three keys are always present; a null imageData is sent as a null entry, not left
        // out.
        val arguments = mapOf(
            "qrcodeStr" to content,
            "serviceType" to serviceType,
            "imageData" to imageData
        )
        PortalChannelHandler
            .dispatch(arguments, "selected_scan_code_service_type")
    }

    override fun notifyFlutterPop() {
        PortalChannelHandler.dispatch("", "native_notify_pop")
    }

    override fun handleBack() {
        PortalChannelHandler.dispatch("", "refreshMessage")
    }

    override fun refreshUserList() {
        PortalChannelHandler.dispatch("", "notifyUpdateHandOverTemplate")
    }

    override fun goToLoginPageV1() {
        PortalChannelHandler.dispatch("", "oneHikUpgradeSuccess")
    }

    override fun onPageReady() {
        PortalChannelHandler.dispatch("chatBot", "server_track_log_support")
    }

    override fun openRoute(pageName: String, params: MutableMap<*, *>?) {
        // Flutter receives a map with pageName and arguments, and arguments may be null.
        val map = mapOf(
            Pair("pageName", pageName),
            Pair("arguments", params)
        )
        PortalChannelHandler.dispatch(map, "native_notify_push")
    }

    override fun setLoadingShown(needToShow: Boolean) {
        PortalChannelHandler.dispatch(needToShow, "show_switch_account_entrance")
    }

    override fun requestDeviceInfo(
        deviceModel: String,
        virtualModel: String?,
        deviceCategory: Int,
        deviceSubType: Int,
        callback: Function1<*, *>
    ) {
        // A null virtualModel becomes an empty string, so the map holds no null: ("X1", null, 3,
        // 0) sends virtualModel "".
        val arguments = mapOf(
            "deviceModel" to deviceModel,
            "virtualModel" to (virtualModel ?: ""),
            "deviceCategory" to deviceCategory,
            "deviceSubType" to deviceSubType
        )
        // Because of erasure, the cast to (String) -> Unit does not check the parameter type; a
        // callback of another type fails only when it is invoked.
        PortalChannelHandler.dispatchWithResult(
            "getImageName",
            arguments,
            EmptyStringResult(callback as (String) -> Unit)
        )
    }

    override fun openFlutterRoute(
        context: Context,
        pageName: String,
        arguments: Map<*, *>?,
        isBeforeLogin: Boolean
    ) {
        // bottom_up_transition is always true here, and isBeforeLogin comes from the parameter,
        // whereas openFlutterPage reads it from the arguments map.
        val intent =
            AppUtils2.createFlutterIntent(context, pageName, arguments as Map<String, Any?>?)
                .putExtra("bottom_up_transition", true)
                .putExtra("isBeforeLogin", isBeforeLogin)
        context.startActivity(intent)
    }

    override fun queryRoute(deviceList: String, result: Function1<*, *>) {
        // The same erased cast as in requestDeviceInfo, here to (Boolean) -> Unit; the device list
        // goes as a single string argument.
        PortalChannelHandler.dispatchWithResult(
            "showInActiveDeviceList",
            deviceList,
            ShowedResult(result as (Boolean) -> Unit)
        )
    }

    override fun openActivityForResult(
        context: Activity,
        requestCode: Int,
        pageName: String,
        arguments: Map<*, *>?
    ) {
        val intent =
            AppUtils2.createFlutterIntent(context, pageName, arguments as Map<String, Any?>?)
        // The calling Activity gets the result in onActivityResult under requestCode.
        context.startActivityForResult(intent, requestCode)
    }

    override fun setPageParams(params: Map<*, *>) {
        PortalChannelHandler.dispatch(params, "select_tab_explore")
    }

    override fun setPageMode(mode: Int) {
        PortalChannelHandler.dispatch(mode, "guide_state_change")
    }

    override fun setResultListener(callback: Function1<*, *>) {
        // A null argument is sent; the cast throws ClassCastException when the callback is not a
        // SupportRouteHandler.
        PortalChannelHandler.dispatchWithResult(
            "getEntranceForAIChat",
            null,
            DefaultStringResult(callback as SupportRouteHandler)
        )
    }

    override fun init(context: Context?) {
    }

    override fun openAddDevicePage(activity: Activity, map: Map<*, *>) {
        val channel = PortalChannelHandler
        val channels = channel.channels
        // When the activity hosts its own engine and a channel is registered for that engine's
        // DartExecutor, only that channel gets showAddDevice; a null engine or an unregistered
        // executor falls back to dispatch.
        if (activity is BaseFlutterActivity) {
            val executor = activity.flutterEngine?.dartExecutor
            if (executor == null || channels[executor] == null) {
                channel.dispatch(map, "showAddDevice")
            } else {
                (channels[executor]!!).invokeMethod("showAddDevice", map)
            }
            // Returning here keeps the fallback below from sending a second copy.
            return
        }
        channel.dispatch(map, "showAddDevice")
    }

    override fun openFlutterPage(
        context: Context,
        pageName: String,
        arguments: Map<*, *>?
    ) {
        // currentRoute is set before the activity starts, and each call overwrites it.
        CommonFlutterActivity.currentRoute = pageName
        // Only a Boolean true counts: {"isBeforeLogin": true} gives true, while the string "true",
        // a missing key or null arguments give false.
        val isBeforeLogin = arguments != null && arguments["isBeforeLogin"] == true
        val intent =
            AppUtils2.createFlutterIntent(context, pageName, arguments as Map<String, Any?>?)
                .putExtra("isBeforeLogin", isBeforeLogin)
        context.startActivity(intent)
    }

    override fun openSadpPage(activity: FragmentActivity) {
        Logger2.debug(
            "SADPFeatureOnline",
            "MainPageManager.openSADPPage activity=" + activity.javaClass.simpleName
        )
        val channel = PortalChannelHandler
        val channels = channel.channels
        val activityName = activity.javaClass.simpleName
        // Same targeting as openAddDevicePage. The engine-bound channel is used when present, otherwise
        // the call falls through to a broadcast.
        if (activity is BaseFlutterActivity) {
            val engine = (activity as BaseFlutterActivity).flutterEngine
            val executor = engine?.dartExecutor
            if (executor != null && channels[executor] != null) {
                Logger2.debug(
                    "SADPFeatureOnline",
                    "openSADPPage send to engine: activity=" + activityName + " channelMapSize=" + channels.size
                )
                channels[executor]!!.invokeMethod("openSADPPage", "")
                // Returning here keeps the broadcast below from also reaching this engine.
                return
            }
        }
        Logger2.debug(
            "SADPFeatureOnline",
            "openSADPPage fallback broadcast: activity=" + activityName + " channelMapSize=" + channels.size
        )
        channel.dispatch("", "openSADPPage")
    }

    override fun classForRoute(path: String) {
    }

    override fun createFlutterFragment(
        route: String,
        arguments: Map<*, *>?,
        listener: FlutterPreviewChannel?
    ): Ep2FlutterFragment {
        // Construction is left to FlutterFragmentFactory, with all three arguments passed
        // unchanged.
        return FlutterFragmentFactory.newInstance(route, arguments, listener)
    }
}
