package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

import app.flutter.bridge.OnceResult

/**
 * ARouter provider; the config is delivered through the result, the device is addressed by its
 * site id and serial, and an error code is turned into its message.
 */
interface Ax2Service : IProvider{
    fun queryConfig(result: OnceResult)
    fun go2AX2Device(siteId: String, deviceSerial: String)
    fun getErrorMessage(errorCode: Int): String
}
