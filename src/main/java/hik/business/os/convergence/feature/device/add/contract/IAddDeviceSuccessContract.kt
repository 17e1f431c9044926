package hik.business.os.convergence.feature.device.add.contract

import hik.business.os.convergence.component.mvp.BaseView
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.StorageBoxTrailCapability

/**
 * Contract for the screen a presenter drives while searching for and adding a device.
 * showDevOpsCheckResult carries the device status, the plugin status and the device serial.
 */
interface IAddDeviceSuccessContract {
    interface View : BaseView {
        fun showDeviceList(list: ArrayList<*>)
        fun showSearchResult(code: Int, msg: List<*>)
        fun updateProgress(code: Int, reportInterval: Long)
        fun showDevOpsCheckResult(deviceStatus: Int, pluginStatus: Int, deviceSerial: String)
        fun setLoading(isLoading: Boolean)
        fun showDeviceAreaRight(siteDevice: SiteDeviceModel?, siteModel: SiteModel?)
        fun showStorageBoxCapability(trailCapability: StorageBoxTrailCapability?)
    }
}
