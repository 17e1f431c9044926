package hik.business.os.ep2.impl

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import ezpm.channel.DeviceUpgradeChannel
import ezpm.channel.FirmwareQueryChannel
import ezpm.channel.HpcChannelBridge
import ezpm.channel.HppEventChannel
import ezpm.channel.RalmeNoPlugin
import app.device.dispatch.ResumeCallback
import app.bridge.ChannelCallbacks
import app.bridge.MessageSink
import ezpm.json.JsonUtils

import hik.business.os.convergence.entry.IHPPNativeToFlutterEntry

/**
 * Adapter for the entry interface. Most calls are passed unchanged to HpcChannelBridge.
 * onMessageD2, onMessageF and onMessageJ go to HppEventChannel instead. sendMessage, sendListData
 * and sendMapData dispatch to their own channels under fixed method names.
 */
@Route(path = "/ep2flutter/IHPPNativeToFlutterEntry")
class HPPNativeToFlutterImpl : IHPPNativeToFlutterEntry, ChannelCallbacks, MessageSink {
    /**
     * Singletons are captured once at construction; every call on this object uses the same two
     * handlers.
     */
    private val flutterChannelHandler: HpcChannelBridge = HpcChannelBridge.instance
    private val eventHandler: HppEventChannel = HppEventChannel.instance;

    override fun init(context: Context?) {
    }

    override fun onHashMapA(arguments: HashMap<*, *>) {
        flutterChannelHandler.onHashMapA(arguments)
    }

    override fun onStringA3(arguments: String?) {
        flutterChannelHandler.onStringA3(arguments)
    }

    override fun onMapA6(arguments: Map<*, *>) {
        flutterChannelHandler.onMapA6(arguments)
    }

    override fun onCompleteB5() {
        flutterChannelHandler.onCompleteB5()
    }

    /**
     * The callback is passed through untouched; when it is resumed depends only on the bridge.
     */
    override fun onMapWithListener(arguments: Map<*, *>, callback: ResumeCallback) {
        flutterChannelHandler.onMapWithListener(arguments, callback)
    }

    override fun onObjectI5(arguments: Any) {
        flutterChannelHandler.onObjectI5(arguments)
    }

    override fun onStringJ(serial: String) {
        flutterChannelHandler.onStringJ(serial)
    }

    override fun onMapJ0(arguments: Map<*, *>) {
        flutterChannelHandler.onMapJ0(arguments)
    }

    override fun onCompleteK3() {
        flutterChannelHandler.onCompleteK3()
    }

    override fun sendMessage(arguments: Any) {
        // A failing dispatch is printed and swallowed, so the caller never sees the exception.
        try {
            DeviceUpgradeChannel.instance.dispatch(arguments, "updateResult")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCompleteO3() {
        flutterChannelHandler.onCompleteO3()
    }

    override fun onIntP4(value: Int) {
        flutterChannelHandler.onIntP4(value)
    }

    override fun onHashMapR6(arguments: HashMap<*, *>) {
        flutterChannelHandler.onHashMapR6(arguments)
    }

    override fun onCompleteT0() {
        flutterChannelHandler.onCompleteT0()
    }

    override fun onMapU4(arguments: Map<*, *>) {
        flutterChannelHandler.onMapU4(arguments)
    }

    override fun onStringV0(arguments: String) {
        flutterChannelHandler.onStringV0(arguments)
    }

    override fun onListV5(success: ArrayList<*>) {
        flutterChannelHandler.onListV5(success)
    }

    override fun onCompleteA2() {
        flutterChannelHandler.onCompleteA2()
    }

    override fun onStringMapB7(eventName: String, arguments: Map<*, *>) {
        flutterChannelHandler.onStringMapB7(eventName, arguments)
    }

    override fun onCompleteC() {
        flutterChannelHandler.onCompleteC()
    }

    override fun onMapD(param: Map<*, *>) {
        flutterChannelHandler.onMapD(param)
    }

    override fun onMapD1(arguments: Map<*, *>) {
        flutterChannelHandler.onMapD1(arguments)
    }

    /**
     * Sent to the event channel, not the bridge.
     */
    override fun onMessageD2(arguments: String) {
        eventHandler.onMessageD2(arguments)
    }

    override fun onMessageF(arguments: String) {
        eventHandler.onMessageF(arguments)
    }

    override fun onCompleteG4() {
        flutterChannelHandler.onCompleteG4()
    }

    override fun onHashMapI1(arguments: HashMap<*, *>) {
        flutterChannelHandler.onHashMapI1(arguments)
    }

    override fun onMessageJ(arguments: String) {
        eventHandler.onMessageJ(arguments)
    }

    override fun sendListData(map: MutableList<*>) {
        // The list is serialized with Gson first, so the Flutter side receives a JSON string. For
        // example, [1, 2] arrives as "[1,2]".
        val json = JsonUtils.getGson().toJson(map)
        FirmwareQueryChannel.instance.dispatch(json, "updateModels")
    }

    override fun onCompleteK() {
        flutterChannelHandler.onCompleteK()
    }

    override fun onObjectL(result: Any?) {
        flutterChannelHandler.onObjectL(result)
    }

    override fun onBooleanM1(result: Boolean) {
        flutterChannelHandler.onBooleanM1(result)
    }

    override fun onStringO(content: String) {
        flutterChannelHandler.onStringO(content)
    }

    override fun onObjectP6(device: Any?) {
        flutterChannelHandler.onObjectP6(device)
    }

    override fun onHashMapR5(message: HashMap<*, *>) {
        flutterChannelHandler.onHashMapR5(message)
    }

    override fun onMapWithListenerS(arguments: Map<*, *>, callback: ResumeCallback) {
        flutterChannelHandler.onMapWithListenerS(arguments, callback)
    }

    override fun onCompleteS3() {
        flutterChannelHandler.onCompleteS3()
    }

    override fun onCompleteS4() {
        flutterChannelHandler.onCompleteS4()
    }

    override fun sendMapData(map: HashMap<*, *>) {
        // Serialized to a JSON string like sendListData, but sent on the LAN upgrade channel.
        val json = JsonUtils.getGson().toJson(map)
        RalmeNoPlugin.instance.dispatch(json, "updateLanStatus");
    }

    override fun onObjectV3(result: Any?) {
        flutterChannelHandler.onObjectV3(result)
    }

    override fun onBooleanW3(result: Boolean) {
        flutterChannelHandler.onBooleanW3(result)
    }

    override fun onIntX6(result: Int) {
        flutterChannelHandler.onIntX6(result)
    }

    override fun onStringY(arguments: String) {
        flutterChannelHandler.onStringY(arguments)
    }

    override fun onMapZ2(arguments: Map<*, *>) {
        flutterChannelHandler.onMapZ2(arguments)
    }

    override fun onCompleteZ3() {
        flutterChannelHandler.onCompleteZ3()
    }

    override fun onCompleteZ4() {
        flutterChannelHandler.onCompleteZ4()
    }
}
