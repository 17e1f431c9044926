/*
 * Declares the view and presenter interfaces for adding a device by hand. The view shows a chosen
 * model and its subtypes and lists choices in an action sheet. The presenter adds nothing to the
 * base contract.
 */
package com.hikvision.hikconnect.axiom2.add.device

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

class ManualAddDeviceContract {
    interface ManualAddDeviceView : BaseContract.BaseView {
        fun showModel(extDevModelEnum: ExtDeviceModelEnum?, isFromScan: Boolean)
        fun showSubtype(subtypes: String?, hideModelName: Boolean = true)
        fun showActionSheet(items: MutableList<ActionSheetListDialog.ActionSheetItem>)
    }

    interface Presenter : BaseContract.Presenter {

    }
}
