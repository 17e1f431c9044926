/*
 * Bridges page JavaScript to native code. Each @JavascriptInterface method takes the string
 * JavaScript passes and forwards it unchanged to a callback method, sometimes under a different
 * name. webPushNative is the only one that first runs base-class handling before notifying the
 * callback.
 */
package hik.common.os.deviceconfigwebview

import android.webkit.JavascriptInterface

import hik.common.os.deviceconfigwebview.model.DeviceInfo

/**
 * The callback is kept as the extended type so its extra methods can be called here, and the same
 * object is also handed to the base class.
 */
class AxHybridProJsInterface(private val jsInterfaceCallback: JsInterfaceCallback, deviceInfo: DeviceInfo)
    : JsInterface(jsInterfaceCallback, deviceInfo) {

    interface JsInterfaceCallback : JsInterface.JsInterfaceCallback {

        fun getInfoByInvokeNative(param: String)

        fun cameraNameWithSerialNum(param: String)

        fun webUpdateNativeDataWithJsonString(param: String)
    }

    @JavascriptInterface
    fun getInfoByInvokeNative(param: String) {
        jsInterfaceCallback.getInfoByInvokeNative(param)
    }

    @JavascriptInterface
    fun invokeNativeWithCameraInfo(param: String) {
        jsInterfaceCallback.cameraNameWithSerialNum(param)
    }

    @JavascriptInterface
    fun updateNativeData(param: String) {
        jsInterfaceCallback.webUpdateNativeDataWithJsonString(param)
    }

    @JavascriptInterface
    override fun webPushNative(param: String){
        handleSkeletonPush(param)
        jsInterfaceCallback.webPushNativeWithJsonString(param)
    }
}
