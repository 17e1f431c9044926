/*
 * Declares the one view callback a rename screen gets, carrying the device id and its new name.
 */
package hik.business.os.convergence.feature.device.hcc.contract

import hik.business.os.convergence.component.mvp.BaseView

interface IModifyHccDeviceNameContract {
    interface View: BaseView {
        fun onDeviceNameModified(deviceid:String,deviceName:String)
    }
}
