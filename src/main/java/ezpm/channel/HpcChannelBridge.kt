/*
 * Native-to-Flutter messenger: each override hands one argument and a fixed Flutter method name to
 * the inherited dispatch, so the Kotlin name and the Flutter name can differ. attachMessenger
 * creates a MethodChannel for each BinaryMessenger and stores it in the inherited channels map.
 * The two calls that expect a reply wrap their ResumeCallback and post a RunnableDispatcher to the
 * main thread. The selector passed to it is 5 or 6. showSuccessToast sends nothing to Flutter and
 * shows the toast natively.
 */
package ezpm.channel

import app.bridge.ChannelCallbacks
import app.flutter.bridge.FlutterRenderBridge
import app.flutter.bridge.MainThreadPoster
import app.device.dispatch.ResumeCallback
import app.torvarex.AppHelper
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import unnamed.RunnableDispatcher

/**
 * 负责 native → Flutter 方向的消息发送。
 *
 * 每个 [BinaryMessenger] 在 [attachMessenger] 时登记一个对应的 [MethodChannel]。
 */
internal object HpcChannelBridge : FlutterRenderBridge(), ChannelCallbacks {

    override fun refreshDeviceStatus(arguments: HashMap<*, *>) {
        dispatch(arguments, "refreshDeviceStatus")
    }

    override fun arcStatusChanged(arguments: String?) {
        dispatch(arguments, "arcStatusChanged")
    }

    override fun notifyCheckLogin(arguments: Map<*, *>) {
        dispatch(arguments, "notifyCheckLogin")
    }

    /**
     * The argument is the Boolean false, not an empty string or null like the other no-argument
     * events.
     */
    override fun exceptionShowMessage() {
        dispatch(false, "exception_show_message")
    }

    /**
     * Null is sent as the argument here and in refreshSiteList, while most other no-argument
     * events send an empty string.
     */
    override fun refreshCustomerList() {
        dispatch(null, "refreshCustomerList")
    }

    override fun didChangeHCBPackages() {
        dispatch("", "didChangeHCBPackages")
    }

    override fun updateCompanyAuthStatus(arguments: Any) {
        dispatch(arguments, "updateCompanyAuthStatus")
    }

    override fun activeLicenseSucceed(number: Int) {
        dispatch(number, "activeLicenseSucceed")
    }

    override fun refreshSiteDetail(map: Any?) {
        dispatch(map, "refreshSiteDetail")
    }

    override fun popFlutterPage() {
        dispatch("", "popFlutterPage")
    }

    override fun sendOfflinePaymentContact(content: String) {
        dispatch(content, "offlinePaymentContact")
    }

    override fun previewWindowSizeChanged(arguments: HashMap<*, *>) {
        dispatch(arguments, "previewWindowSizeChanged")
    }

    override fun deviceSecuritySetSuccess(serial: String) {
        dispatch(serial, "deviceSecuritySetSuccess")
    }

    override fun notifySiteDetailAddDevice() {
        dispatch("", "notifySiteDetailAddDevice")
    }

    /**
     * The Flutter side listens for addSiteSuccess, not onSiteCreated.
     */
    override fun onSiteCreated() {
        dispatch("", "addSiteSuccess")
    }

    override fun reloadTopology(arguments: Any?) {
        dispatch(arguments, "reloadTopology")
    }

    /**
     * Sent under deviceTransferSuccess; the list is passed as is, with untyped elements.
     */
    override fun onDevicesTransferred(success: List<*>) {
        dispatch(success, "deviceTransferSuccess")
    }

    override fun refreshSiteList() {
        dispatch(null, "refreshSiteList")
    }

    override fun updateWebSocketData(message: HashMap<*, *>) {
        dispatch(message, "updateWebSocketData")
    }

    override fun checkCloudStorageConfigStatus() {
        dispatch("", "checkCloudStorageConfigStatus")
    }

    override fun pointsServiceRequest(arguments: Map<*, *>) {
        dispatch(arguments, "pointsServiceRequest")
    }

    override fun deviceTimeSyncResult(arguments: HashMap<*, *>) {
        dispatch(arguments, "deviceTimeSyncResult")
    }

    /**
     * Sent to Flutter as needRefreshHealthDevices.
     */
    override fun onHealthEnableChanged() {
        dispatch("", "needRefreshHealthDevices")
    }

    override fun updateSiteInfo(param: Map<*, *>) {
        dispatch(param, "updateSiteInfo")
    }

    override fun flutter_page_blur(arguments: Boolean) {
        dispatch(arguments, "flutter_page_blur")
    }

    override fun enableDrawCoBrandingStatus(isOSSCustomized: Boolean) {
        dispatch(isOSSCustomized, "enableDrawCoBrandingStatus")
    }

    override fun connectWifiResult(type: Int) {
        dispatch(type, "connectWifiResult")
    }

    override fun networkConnectivityChanged(arguments: Map<*, *>) {
        dispatch(arguments, "networkConnectivityChanged")
    }

    override fun main_switch_tab(arguments: String) {
        dispatch(arguments, "main_switch_tab")
    }

    override fun pop_flutter_offline_purchase_tips() {
        dispatch("", "pop_flutter_offline_purchase_tips")
    }

    override fun updatePersonPhone(arguments: Map<*, *>) {
        dispatch(arguments, "updatePersonPhone")
    }

    override fun update_account_email(arguments: String) {
        dispatch(arguments, "update_account_email")
    }

    override fun updateHcBindAccount() {
        dispatch("", "updateHcBindAccount")
    }

    /**
     * The Flutter method name comes from the caller, so any event name is sent on unchecked.
     */
    override fun onBandEvent(
        eventName: String,
        arguments: Map<*, *>,
    ) {
        dispatch(arguments, eventName)
    }

    override fun popFlutterOneLevelToSitePage(arg: Any?) {
        dispatch(arg, "popFlutterOneLevelToSitePage")
    }

    /**
     * Sent to Flutter as popSiteDetailRefresh, not backToSiteList.
     */
    override fun backToSiteList() {
        dispatch("", "popSiteDetailRefresh")
    }

    override fun arPanelNoCallback(arguments: Map<*, *>) {
        dispatch(arguments, "arPanelNoCallback")
    }

    /**
     * No Flutter method takes this toast, so it is shown natively on the main thread over the
     * current activity (the add-success toast when no message is given); no activity, no toast.
     */
    fun showSuccessToast(message: String?) {
        MainThreadPoster.post(
            Runnable {
                // Returning here leaves only the posted Runnable, so with no current activity
                // nothing is shown.
                val activity = AppHelper.getInstance().currentActivity ?: return@Runnable
                // A null message falls back to the add-success string resource.
                CommonUtils2.showSuccessToast(activity, message ?: activity.getString(R.string.kOSCVGAddSuccess))
            },
        )
    }

    override fun attachMessenger(messenger: BinaryMessenger) {
        // No method call handler is set, so this channel only sends from native to Flutter.
        val channel = MethodChannel(messenger, "hpc_method_channel_native_2_flutter")
        // Attaching the same messenger again replaces its earlier channel in the map.
        channels[messenger] = channel
    }

    override fun onMapWithListener(
        arguments: Map<*, *>,
        callback: ResumeCallback,
    ) {
        // The callback is wrapped in FunctionResultHandler. It is posted to the main thread inside
        // a RunnableDispatcher together with selector 6 and the arguments.
        val result1 = FunctionResultHandler(callback)
        MainThreadPoster.post(
            RunnableDispatcher(
                6,
                arguments,
                result1,
            ),
        )
    }

    override fun sendMessageForResult(
        arguments: Map<*, *>,
        callback: ResumeCallback,
    ) {
        // This works like onMapWithListener but uses selector 5 and the FunctionResult wrapper.
        // Keep the two selectors distinct.
        val result1 = FunctionResult(callback)
        // Posting returns at once, so the callback runs later, after the dispatcher has run on the
        // main thread.
        MainThreadPoster.post(
            RunnableDispatcher(
                5,
                arguments,
                result1,
            ),
        )
    }
}
