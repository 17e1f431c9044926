package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider; proxy devices are addressed by their String id.
 */
interface AddProxyDeviceService: IProvider {
    fun reloadProxyDevices()

    fun setProxyDeviceEnabled(proxyDeviceId: String,enabled: Boolean)

    fun clearProxyDevices()
}
