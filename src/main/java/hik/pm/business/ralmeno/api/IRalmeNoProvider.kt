/*
 * Declares, as an ARouter IProvider, calls to refresh status, reset it for listed devices, and
 * start or stop an upgrade.
 */
package hik.pm.business.ralmeno.api

import com.alibaba.android.arouter.facade.template.IProvider

interface IRalmeNoProvider : IProvider {
    /**
     * 更新设备升级状态
     */
    fun updateAllStatus()
    fun resetStatusIfNeed(deviceList: List<String>)
    fun startUpgrade(deviceInfo: Map<String, Any>)
    fun stopUpgrade(deviceSerial: String)
}
