package hik.hpc.webview.arouter

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider told when a quick share of the device [deviceSerial] has finished.
 */
interface HcMobileShareService : IProvider {
    fun onQuickShareFinished(deviceSerial: String)
}
