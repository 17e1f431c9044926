/*
 * MVP contract for device ordering: the presenter saves a device list in its given order, and the
 * view shows devices and learns when saving succeeded.
 */
package hik.common.os.axalarmmodule.main.device.sort

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

class DeviceSortContract {
    interface IDeviceSortPresenter : BaseContract.Presenter {
        fun saveDeviceSequence(sortList: List<ExtDeviceInfo>)

    }

    interface IDeviceSortView : BaseContract.View {
        fun showDeviceList(list: MutableList<ExtDeviceInfo>)

        fun onSaveDeviceSequenceSuccess()
    }
}
