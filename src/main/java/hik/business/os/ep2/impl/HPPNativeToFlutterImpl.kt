/*
 * Lets native modules push events and results to the Flutter side without handling channel objects
 * themselves. Each override is a one-line hand-off, and the class keeps no state beyond two
 * references to singleton handler objects. Payloads pass through unchanged, except in the three
 * message methods: one guards its dispatch, and the other two turn a list or map into a JSON
 * string first. Methods that take a ResumeCallback pass it on together with their arguments, so
 * any reply goes wherever HpcChannelBridge sends it.
 */
package hik.business.os.ep2.impl

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import ezpm.channel.DeviceUpgradeChannel
import ezpm.channel.FirmwareQueryChannel
import ezpm.channel.HpcChannelBridge
import ezpm.channel.SadpChannelHandler
import ezpm.channel.RalmeNoPlugin
import app.device.dispatch.ResumeCallback
import app.bridge.ChannelCallbacks
import app.bridge.MessageSink
import app.core.GsonUtils

import hik.business.os.convergence.entry.IHPPNativeToFlutterEntry

/**
 * Adapter for the entry interface. Most calls are passed unchanged to HpcChannelBridge.
 * onSadpDeviceAdd, onSadpDeviceUpdate and onSadpDeviceRemove go to SadpChannelHandler instead.
 * sendMessage, sendMessageList and addMessage dispatch to their own channels under fixed method
 * names.
 */
@Route(path = "/ep2flutter/IHPPNativeToFlutterEntry")
class HPPNativeToFlutterImpl : IHPPNativeToFlutterEntry, ChannelCallbacks, MessageSink {
    /**
     * Points at the HpcChannelBridge object itself, so every forwarded call reaches the one shared
     * bridge.
     */
    private val flutterChannelHandler: HpcChannelBridge = HpcChannelBridge
    /**
     * The SADP handler object, used only by the three onSadpDevice methods.
     */
    private val eventHandler: SadpChannelHandler = SadpChannelHandler;

    override fun init(context: Context?) {
    }

    override fun refreshDeviceStatus(arguments: HashMap<*, *>) {
        // Arguments are passed on as received; this class neither checks nor reshapes any payload
        // except in sendMessageList and addMessage.
        flutterChannelHandler.refreshDeviceStatus(arguments)
    }

    override fun arcStatusChanged(arguments: String?) {
        // A null string is forwarded unchanged, leaving its handling to the bridge.
        flutterChannelHandler.arcStatusChanged(arguments)
    }

    override fun notifyCheckLogin(arguments: Map<*, *>) {
        flutterChannelHandler.notifyCheckLogin(arguments)
    }

    override fun exceptionShowMessage() {
        flutterChannelHandler.exceptionShowMessage()
    }

    override fun refreshCustomerList() {
        flutterChannelHandler.refreshCustomerList()
    }

    override fun didChangeHCBPackages() {
        flutterChannelHandler.didChangeHCBPackages()
    }

    override fun updateCompanyAuthStatus(arguments: Any) {
        flutterChannelHandler.updateCompanyAuthStatus(arguments)
    }

    override fun activeLicenseSucceed(number: Int) {
        // The count goes to the bridge as a plain Int.
        flutterChannelHandler.activeLicenseSucceed(number)
    }

    override fun refreshSiteDetail(map: Any?) {
        flutterChannelHandler.refreshSiteDetail(map)
    }

    override fun popFlutterPage() {
        flutterChannelHandler.popFlutterPage()
    }

    override fun sendOfflinePaymentContact(content: String) {
        flutterChannelHandler.sendOfflinePaymentContact(content)
    }

    override fun previewWindowSizeChanged(arguments: HashMap<*, *>) {
        flutterChannelHandler.previewWindowSizeChanged(arguments)
    }

    override fun deviceSecuritySetSuccess(serial: String) {
        flutterChannelHandler.deviceSecuritySetSuccess(serial)
    }

    override fun notifySiteDetailAddDevice() {
        flutterChannelHandler.notifySiteDetailAddDevice()
    }

    override fun onSiteCreated() {
        flutterChannelHandler.onSiteCreated()
    }

    override fun reloadTopology(arguments: Any?) {
        // The nullable argument is passed on as is.
        flutterChannelHandler.reloadTopology(arguments)
    }

    override fun onDevicesTransferred(success: List<*>) {
        flutterChannelHandler.onDevicesTransferred(success)
    }

    override fun refreshSiteList() {
        flutterChannelHandler.refreshSiteList()
    }

    override fun updateWebSocketData(message: HashMap<*, *>) {
        flutterChannelHandler.updateWebSocketData(message)
    }

    override fun checkCloudStorageConfigStatus() {
        flutterChannelHandler.checkCloudStorageConfigStatus()
    }

    override fun pointsServiceRequest(arguments: Map<*, *>) {
        flutterChannelHandler.pointsServiceRequest(arguments)
    }

    override fun deviceTimeSyncResult(arguments: HashMap<*, *>) {
        flutterChannelHandler.deviceTimeSyncResult(arguments)
    }

    override fun onHealthEnableChanged() {
        flutterChannelHandler.onHealthEnableChanged()
    }

    override fun updateSiteInfo(param: Map<*, *>) {
        flutterChannelHandler.updateSiteInfo(param)
    }

    override fun flutter_page_blur(arguments: Boolean) {
        // The snake_case name is fixed by the override and repeated on the bridge, so renaming one
        // means renaming the others.
        flutterChannelHandler.flutter_page_blur(arguments)
    }

    /**
     * A native popup over the Flutter page shows or goes away: the page's blur follows it (the same
     * "flutter_page_blur" notice that CommonUtils2.showBlurBackground sends when a popup opens).
     */
    override fun setPopupShowing(showing: Boolean) {
        flutterChannelHandler.flutter_page_blur(showing)
    }

    override fun showSuccessToast(message: String?) {
        flutterChannelHandler.showSuccessToast(message)
    }

    override fun enableDrawCoBrandingStatus(isOSSCustomized: Boolean) {
        flutterChannelHandler.enableDrawCoBrandingStatus(isOSSCustomized)
    }

    override fun connectWifiResult(type: Int) {
        flutterChannelHandler.connectWifiResult(type)
    }

    override fun networkConnectivityChanged(arguments: Map<*, *>) {
        flutterChannelHandler.networkConnectivityChanged(arguments)
    }

    override fun main_switch_tab(arguments: String) {
        flutterChannelHandler.main_switch_tab(arguments)
    }

    override fun pop_flutter_offline_purchase_tips() {
        flutterChannelHandler.pop_flutter_offline_purchase_tips()
    }

    override fun updatePersonPhone(arguments: Map<*, *>) {
        flutterChannelHandler.updatePersonPhone(arguments)
    }

    override fun update_account_email(arguments: String) {
        flutterChannelHandler.update_account_email(arguments)
    }

    override fun updateHcBindAccount() {
        flutterChannelHandler.updateHcBindAccount()
    }

    override fun onBandEvent(eventName: String, arguments: Map<*, *>) {
        // The event name travels beside the map, not inside it.
        flutterChannelHandler.onBandEvent(eventName, arguments)
    }

    override fun popFlutterOneLevelToSitePage(arg: Any?) {
        flutterChannelHandler.popFlutterOneLevelToSitePage(arg)
    }

    override fun backToSiteList() {
        flutterChannelHandler.backToSiteList()
    }

    override fun arPanelNoCallback(arguments: Map<*, *>) {
        flutterChannelHandler.arPanelNoCallback(arguments)
    }

    override fun onMapWithListener(arguments: Map<*, *>, callback: ResumeCallback) {
        // The callback goes to the bridge with the arguments; nothing in this class calls it.
        flutterChannelHandler.onMapWithListener(arguments, callback)
    }

    override fun sendMessageForResult(arguments: Map<*, *>, callback: ResumeCallback) {
        // Same hand-off as onMapWithListener: the callback is passed on, not invoked here.
        flutterChannelHandler.sendMessageForResult(arguments, callback)
    }

    override fun onSadpDeviceAdd(arguments: String) {
        // SADP events arrive as strings and go to SadpChannelHandler, not to the main bridge.
        eventHandler.onSadpDeviceAdd(arguments)
    }

    override fun onSadpDeviceUpdate(arguments: String) {
        eventHandler.onSadpDeviceUpdate(arguments)
    }

    override fun onSadpDeviceRemove(arguments: String) {
        eventHandler.onSadpDeviceRemove(arguments)
    }

    override fun onButtonStateChanged(state: Int) {
        // Sent on the main native-to-Flutter bridge, as the support service's other events are.
        // The Dart method name is in no file: the caller's own name stands in for it (placeholder).
        flutterChannelHandler.dispatch(state, "onButtonStateChanged")
    }

    override fun sendMessage(result: Any) {
        // Only this dispatch is guarded: any Exception is printed and swallowed, so the caller
        // never sees a failure from updateResult.
        try {
            DeviceUpgradeChannel.dispatch(result, "updateResult")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun sendMessageList(list: List<*>) {
        // Gson turns the whole list into one JSON string; for example, a list holding one map
        // {model=A} becomes [{"model":"A"}], which is sent as updateModels.
        val json = GsonUtils.getGson().toJson(list)
        FirmwareQueryChannel.dispatch(json, "updateModels")
    }

    override fun addMessage(result: HashMap<*, *>) {
        // Serialized to a JSON string like sendMessageList, but sent on the LAN upgrade channel.
        val json = GsonUtils.getGson().toJson(result)
        // Unlike sendMessage, there is no try here, so a serialization or dispatch exception
        // reaches the caller.
        RalmeNoPlugin.dispatch(json, "updateLanStatus");
    }
}
