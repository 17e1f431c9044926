/*
 * Pairs a view and a presenter for linked devices of a subsystem. The presenter loads a
 * subsystem's linked device list, and the view gets the list, refresh state, the subsystem's basic
 * info, and separate empty and error callbacks.
 */
package hik.common.os.axalarmmodule.setting.subsystem.linkeddev

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo

class LinkedDeviceContract {
    interface ILinkedDeviceView : BaseContract.View {
        /**
         * refresh
         */
        fun refresh()
        /**
         * refresh complete
         */
        fun refreshComplete()
        /**
         * get linked devices
         */
        fun onGetLinkedMultiDevList(list: List<MultiExtDeviceItemInfo>)

        fun setLinkedMoreButtonStatus(enable: Boolean)

        fun updateCurrentSubSysBasicInfo(subSysBasicInfo: SingleSubsystemBasicDTO)

        fun onRefreshEmptyView()

        fun onRefreshError()

    }
    interface ILinkedDevicePresenter : BaseContract.Presenter {
        /**
         * Takes the subsystem id with two separate cache flags; this interface does not define how
         * the flags combine.
         */
        fun getLinkedDeviceList(subsystemId: String, hasCachedList: Boolean, useCache: Boolean)
    }
}
