package hik.business.os.convergence.feature.device.hcc.presenter

import hik.business.os.convergence.component.mvp.AbsPresenter
import hik.business.os.convergence.component.mvp.BaseView
import hik.business.os.convergence.feature.device.hcc.contract.IModifyHccDeviceNameContract

/**
 * Binds the view through AbsPresenter and takes the rename's success path from the submit
 * listener.
 */
class ModifyHccDeviceNamePresenter (view:IModifyHccDeviceNameContract.View): AbsPresenter<IModifyHccDeviceNameContract.View>(view) {

    /**
     * The rename request succeeded: the listener's loading indicator is dismissed here and the
     * view gets the device id and its new name.
     */
    fun onModifyDeviceNameSuccess(deviceId: String, deviceName: String) {
        view?.hideLoading()
        view?.onDeviceNameModified(deviceId, deviceName)
    }
}
