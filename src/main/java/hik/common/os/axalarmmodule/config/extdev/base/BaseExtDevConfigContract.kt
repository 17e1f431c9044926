/*
 * Declares the view and presenter interfaces shared by external device config screens, covering
 * subsystem naming and creation and the removal of a child device.
 */
package hik.common.os.axalarmmodule.config.extdev.base

import hik.common.os.axalarmmodule.common.base.BaseContract

class BaseExtDevConfigContract {
    interface IBaseExtDevConfigView : BaseContract.View {
        fun onSubSystemAddSuccess(subId: Int)

        fun onRemoveChildDevice()
    }


    interface IBaseExtDevConfigPresenter : BaseContract.Presenter {
        fun getSubSystemNameCap()
        fun addSubSystem(name: String)
        fun removeChildDevice(subDeviceSerial: String)
    }
}
