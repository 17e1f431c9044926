/*
 * Routes taps on the sub-system settings screen by actionType. 0 goes back, 1 asks for a new name
 * if the user may manage the subsystem, and any other value handles the background picture.
 */
package talvito

import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingActivity
import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog

class SubSettingClickListener(
    val activity: Axiom2SubSettingActivity,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> activity.onBackPressed()
            1 -> if (activity.canManageSubSystem) {
                val currentName = activity.binding.subSysNameTv?.text.toString()
                activity.showNameInputDialog(currentName)
            } else {
                activity.showToast(activity.getString(R.string.ax_alarm_no_permission))
            }
            else -> {
                // A custom picture is shown, so clearing is offered alongside picking; otherwise
                // the picker opens directly.
                if (activity.pendingName != null) {
                    // The dialog is built once and reused. Its item order must match
                    // ActionSheetClickHandler, where index 0 clears and any other index opens the
                    // album.
                    if (activity.actionDialog == null) {
                        val items = mutableListOf(
                            ActionSheetListDialog.ItemInfo(activity.getString(R.string.ax_alarm_clear_background)),
                            ActionSheetListDialog.ItemInfo(activity.getString(R.string.ax_alarm_select_album))
                        )
                        activity.actionDialog = ActionSheetListDialog(activity, items, ActionSheetClickHandler(activity))
                    }
                    activity.actionDialog?.show()
                } else {
                    activity.openImagePicker()
                }
            }
        }
    }
}
