/*
 * Generic external-device presenter that works only from local data. It sends no status request
 * and loads mStatusInfo from the AlarmModuleManager cache under "mDeviceId-serial", or else from
 * the ExtDeviceInfo. Refresh handling is left to the base class, and unlike the card reader
 * presenter it builds no row list and makes no view call after loading.
 */
package hik.common.os.axalarmmodule.status.extdev.presenter

import hik.common.os.axalarmmodule.cache.memory.AlarmModuleManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusContract
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusPresenter
import hik.common.os.axalarmmodule.status.model.applyToExtDevStatusInfo

class CommonExtStatusPresenter(view: ExtDeviceStatusContract.View) : ExtDeviceStatusPresenter(view) {
    var view: ExtDeviceStatusContract.View = view
    override fun getExtDeviceStatus(extDevice: ExtDeviceInfo?, showLoading: Boolean) {
    }

    /**
     * 获取本地缓存数据
     */
    override fun getExtInfoCache(extDeviceInfo: ExtDeviceInfo?) {
        val resultCacheInfo = AlarmModuleManager.instance.getExtDevStatusInfo("$mDeviceId-${extDeviceInfo?.serialNumber ?: ""}") ?: extDeviceInfo?.applyToExtDevStatusInfo()
        mStatusInfo = resultCacheInfo
    }

    /**
     * 处理刷新外设信息
     */
    override fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo) {
        super.handleRefreshData(extDevConfigInfo)
    }
}
