/*
 * Declares a presenter contract that adds a device from seq and model, plus an empty view
 * contract.
 */
package hik.common.os.axalarmmodule.add.manual

import hik.common.os.axalarmmodule.common.base.BaseContract

class ManualAddDeviceContract {
    interface Presenter : BaseContract.Presenter {
        fun addDevice(seq: String, model: String)
    }

    interface View : BaseContract.View {
    }
}
