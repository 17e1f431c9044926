/*
 * Click handler for the register-mode screen, branching on action. Action 0 opens the wireless
 * receiver picker when the content layout is visible and the fragment is refreshing; otherwise it
 * starts RegisterModActivity. Any other action shows an action sheet of device types built from
 * the fragment's type codes. The sheet is stored on the fragment and shared across clicks.
 */
package app.axiom2.setting.options

import android.content.Intent
import android.view.View
import ezpm.devicesetting.ActionDispatcher
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import ezpm.dispatch6.CallbackAdapter
import com.hikvision.hikconnect.axiom2.constant.RegisterModeDevTypeEnum
import com.hikvision.hikconnect.axiom2.setting.system.RegisterModActivity
import com.hikvision.hikconnect.axiom2.setting.system.fragment.RegisterModeFragment

class RegisterModeClickListener(val fragment: RegisterModeFragment, val action: Int):
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                val view = fragment.binding!!.contentLayout
                if (view.visibility == View.VISIBLE && fragment.refreshing) {
                    var receiver: String? = null
                    // The tag is passed as the receiver device type only when it is a String. Any
                    // other tag, or none, passes null.
                    if (fragment.binding!!.receiverView.tag is String) {
                        receiver = fragment.binding!!.receiverView.tag as String
                    }
                    ActionDispatcher.startWirelessReceiverSelect(2, fragment.context, deviceType = receiver)
                } else {
                    fragment.startActivity(Intent(fragment.context, RegisterModActivity::class.java))
                }
            }
            else -> {
                // The sheet is the fragment's own dialog class (actionSheetDialog), so its items are ActionSheetItems (text, value).
                val items = ArrayList<ActionSheetListDialog.ActionSheetItem>()
                fragment.items.forEach {devTypeCode ->
                    val devTypeEnum = RegisterModeDevTypeEnum.values().find { it.type == devTypeCode }
                    if (devTypeEnum != null) {
                        items.add(
                            ActionSheetListDialog.ActionSheetItem(
                                fragment.getString(devTypeEnum.devType.nameResId),
                                devTypeEnum.devType.name
                            )
                        )
                    }
                }
                // Sorting is skipped for zero or one item, where order cannot change.
                if (items.size > 1) {
                    items.sortWith(SortComparator(0))
                }
                // The dialog and its callback are built once with the items of the first click and
                // then reused. Later changes to fragment.items do not reach an existing sheet.
                if (fragment.actionSheetDialog == null) {
                    // A detached fragment has no context. Returning here keeps requireContext from
                    // throwing, and nothing is shown.
                    if (fragment.context == null) return
                    fragment.actionSheetDialog = ActionSheetListDialog(fragment.requireContext(), items, CallbackAdapter(2, fragment, false, items))
                }
                fragment.actionSheetDialog?.show()
            }
        }
    }


}
