/*
 * Declares the presenter–view contract for the list of extension devices under a host. It covers
 * refreshing, deleting child devices, shutter control, counts, items and pull-to-refresh
 * completion.
 */
package hik.common.os.axalarmmodule.main.device

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo

class DeviceContract {
    interface Presenter : BaseContract.Presenter {
        /**
         * Callers that leave out the argument pass true.
         */
        fun refreshExtDev(userCache: Boolean = true)
        fun deleteChildDevice(childId: String)
        fun stopShutter()//停止卷帘杆
    }

    interface View : BaseContract.View {
        fun showAddDevice(isShow: Boolean)
        fun showExtDevCount(count: Int)
        /**
         * This method and the others with empty bodies are optional, so implementers may override
         * them or leave them as no-ops.
         */
        fun showTip(type: String) {}
        fun showInstallButton(isShow: Boolean) {}
        fun showExtDevItem(list: List<MultiExtDeviceItemInfo>)
        fun loadFinish(finished: Boolean)
        fun showExtDevUpgradeDialog(showTip: Boolean, type: String) {}
        fun refresh()
        fun showShutterDialog(duration: Int, isUp: Boolean)
        fun dismissShutterDialog()
        fun pircamCapSuccess(item: ExtDeviceInfo?)
        fun refreshComplete()//为了能下拉正常刷新的回调
        fun showSkeletonView(isShow: Boolean) {}
    }
}
