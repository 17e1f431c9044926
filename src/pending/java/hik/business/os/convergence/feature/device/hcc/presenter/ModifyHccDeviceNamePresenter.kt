package hik.business.os.convergence.feature.device.hcc.presenter

import hik.business.os.convergence.component.mvp.AbsPresenter
import hik.business.os.convergence.component.mvp.BaseView
import hik.business.os.convergence.feature.device.hcc.contract.IModifyHccDeviceNameContract

/**
 * Adds no logic of its own; it only binds the view through AbsPresenter.
 */
class ModifyHccDeviceNamePresenter (view:IModifyHccDeviceNameContract.View): AbsPresenter<IModifyHccDeviceNameContract.View>(view) {
}
