/*
 * Declares the MVP contract for a device fault check: the presenter fetches faults, and the view
 * shows their count and a dialog listing the fault text with matching fault items.
 */
package hik.common.os.axalarmmodule.nex

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem

class AlarmFaultCheckContract {

    interface View : BaseContract.View {
        fun showFaultCount(count: Int)

        fun showFaultDialog(faultList: List<String>, faultItemList: List<DeviceFaultCheckItem>)
        fun dismissFaultDialog()
    }

    interface Presenter : BaseContract.Presenter {
        fun getFaultCheck()
    }
}
