/*
 * Handles the result of a multi-select day dialog. When at least one day is checked, it replaces
 * the given week plan's days and copies its times from the activity's current views. It then adds
 * the plan to the activity's list, refreshes the date text and closes the dialog. Otherwise it
 * shows a toast and leaves the dialog open.
 */
package app.listeners

import ezpm.dialog9.MultiSelectDialog2
import ezpm.dialog9.OnListResultListener
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.PushTimeSettingActivity
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

class DaySelectionListener(
    private val activity: PushTimeSettingActivity,
    private val weekPlan: MessageSendPhoneAdvancedInfo.WeekPlanCfgInfo,
    private val dialog: MultiSelectDialog2
) : OnListResultListener{
    override fun onResult(rawList: ArrayList<*>?) {
        // This is an unchecked cast; a null list stays null and falls through to the toast below.
        val selectList = rawList as ArrayList<MultiSelectDialog.ItemInfo>?
        var checkedItem: MultiSelectDialog.ItemInfo?
        val weekPlans = activity.weekPlans
        if (!selectList.isNullOrEmpty()) {
            checkedItem = null
            // This first loop only tests whether any item is checked, stopping at the first one
            // found.
            for (itemInfo in selectList) {
                if (itemInfo.checked) {
                    checkedItem = itemInfo
                    break
                }
            }
            if (checkedItem != null) {
                // Days are replaced, not merged: an existing list is cleared so that days now
                // unchecked drop out.
                if (weekPlan.dayOfWeek == null) {
                    weekPlan.dayOfWeek = ArrayList()
                } else {
                    weekPlan.dayOfWeek?.clear()
                }
                // The times are read from the screen's text views, so the plan takes whatever is
                // displayed at this moment.
                weekPlan.startTime=activity.binding.pushStartTimeTv.getText().toString()
                weekPlan.endTime=activity.binding.pushEndTimeTv.getText().toString()
                for (itemInfo in selectList) {
                    if (itemInfo.checked) {
                        weekPlan.dayOfWeek?.add(itemInfo.id)
                    }
                }
                // The contains check keeps the same plan from being added twice when the dialog is
                // used again, and it relies on the plan's equals.
                if (!weekPlans.contains(weekPlan)) {
                    weekPlans.add(weekPlan)
                }
                activity.binding.pushDateTv.setText(activity.getWeekDaysText())
                dialog.dismiss()

                return
            }
        }
        // This is reached for a null list, an empty list or a list with nothing checked, and the
        // dialog is not dismissed.
        activity.showToast(activity.getString(
            R.string.ax2_select_least_format,
            java.lang.Integer.valueOf(1)
        ))
    }
}
