/*
 * Process-wide watcher for network changes during device setup. Once an initial AP SSID is
 * recorded, any change whose current SSID differs shows a toast and runs the registered callback.
 * Both fields are global state: record the AP and register the callback before changes arrive, and
 * reset or clear them to stop the check.
 */
package hik.common.os.deviceaccess.base.ap.activity

import app.core.AppUtils2

import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.deviceaccess.base.R
import hik.common.os.deviceaccess.base.network.DeviceAccessNetworkManager

/**
 * 监听配网过程中设备AP的变化，AP改变时提示异常并执行优化操作回调
 */
object DeviceAccessApOptimizer {

    private var initAp = ""
    // ap的优化操作回调
    private var optimizerActionCallback:(()->Unit) ?= null

    // 切换设备AP的监听
    val networkChangeListener = object : DeviceAccessNetworkManager.OnChangeListener{
        override fun onChange(
            last: DeviceAccessNetworkManager.MyNetworkInfo,
            current: DeviceAccessNetworkManager.MyNetworkInfo
        ) {
            // An empty initAp turns the check off. With initAp "A", a change to "B" triggers the
            // callback, and a change back to "A" does nothing.
            if (initAp.isNotEmpty() && current.ssid != initAp) {
                // Without an application context, the change is ignored silently.
                val context = AppUtils2.getAppContext()?:return
                // With no callback registered, neither the toast nor any action happens.
                optimizerActionCallback?.let { cb ->
                    // 初始ap不相同 提示异常，走异常流程
                    val msg = context.getString(R.string.osda_ap_exception_msg)
                    ToastEx.show(context, msg)
                    cb.invoke()
                }
            }
        }
    }

    fun initOptimizerActionCallback(callback:()->Unit){
        optimizerActionCallback = callback
    }

    fun clearOptimizerActionCallback(){
        optimizerActionCallback = null
    }

    // 记录当前配网设备的初始ap
    fun initDeviceAp(ap: String){
        initAp = ap
    }

    fun resetDeviceAp(){
        initAp = ""
    }
}
