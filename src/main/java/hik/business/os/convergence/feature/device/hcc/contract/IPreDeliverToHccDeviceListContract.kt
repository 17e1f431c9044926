/*
 * Declares the view side of a device list screen, which can show a text message or a list of
 * device models.
 */
package hik.business.os.convergence.feature.device.hcc.contract

import hik.business.os.convergence.component.mvp.BaseView
import hik.business.os.convergence.feature.device.hcc.model.PreDeliverToHccDeviceModel

import java.util.ArrayList

interface IPreDeliverToHccDeviceListContract {
    interface View : BaseView {
        fun showMessage(msg:String)
        fun showDeviceList(data : ArrayList<PreDeliverToHccDeviceModel>)
    }
}
