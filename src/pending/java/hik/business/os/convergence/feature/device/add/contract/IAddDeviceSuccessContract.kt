package hik.business.os.convergence.feature.device.add.contract

import hik.business.os.convergence.component.mvp.BaseView
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.StorageBoxTrailCapability

/**
 * Contract for the screen a presenter drives while searching for and adding a device. showAddError
 * carries both an error code and a separate result value.
 */
interface IAddDeviceSuccessContract {
    interface View : BaseView {
        fun showDeviceList(list: ArrayList<*>)
        fun showSearchResult(code: Int, msg: List<*>)
        fun updateProgress(code: Int, reportInterval: Long)
        fun showAddError(code: Int, result: Int, msg: String)
        fun setLoading(isLoading: Boolean)
        fun showSiteDevice(addDeviceModel: SiteDeviceModel, siteModel: SiteModel)
        fun showStorageBoxCapability(trailCapability: StorageBoxTrailCapability?)
    }
}
