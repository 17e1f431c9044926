/*
 * Declares what a local device-add screen must implement so its presenter can push discovery
 * results, refresh requests and routing events to it; the view is also a LifecycleOwner.
 */
package hik.business.os.convergence.feature.device.add.manual.contract

import androidx.lifecycle.LifecycleOwner
import hik.business.os.convergence.component.mvp.BaseView

interface ILocalDeviceAddContract {
    interface View : BaseView, LifecycleOwner {
        fun onSelectSite(sequence: String)

        fun onCustomWebRoute(mode: String)

        fun onRefreshRequested()

        fun onWebFinished()

        /**
         * 发送SADP列表
         * @param content 发送内容
         * @param type 描述，面向前端
         */
        fun showTips(content: String, type: String)

        fun onBatchConfigureAddedDevicesIndex()
    }
}
