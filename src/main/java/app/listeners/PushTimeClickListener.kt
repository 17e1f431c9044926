/*
 * Handles the clicks on the push time setting screen, with id choosing the control. Kind 0 goes
 * back and kind 1 validates and sends the advanced phone config. Kinds 2 to 4, and every other id,
 * change the screen's state and mark it as having unsaved changes: they toggle the time filter,
 * open a weekday picker, or open a start or end time picker. Week plan data is shared through the
 * activity's weekPlans and weekPlanCap and through DeviceConfigCache. Only the first week plan is
 * read or edited.
 */
package app.listeners

import android.app.TimePickerDialog
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import app.enums.WeekendNameConverter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.PushTimeSettingActivity
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog.ItemInfo
import app.util4.DeviceConfigCache
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.dialog9.MultiSelectDialog2

/**
 * Click handler for the push time setting screen; [id] selects the clicked control.
 */
class PushTimeClickListener(val pushTimeSettingActivity: PushTimeSettingActivity, val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.id) {
            0 -> {
                val activity: PushTimeSettingActivity = this.pushTimeSettingActivity
                activity.onBackPressed()
            }
            1 -> {
                val activity: PushTimeSettingActivity = this.pushTimeSettingActivity
                val weekPlans = activity.weekPlans
                // Validation only happens while the time filter is on. With the filter off, saving
                // goes ahead even when no days are set.
                if (activity.timeFilterOn) {
                    // With the time filter on, at least one day has to be selected
                    val weekDays = (weekPlans.firstOrNull() as MessageSendPhoneAdvancedInfo.WeekPlanCfgInfo?)?.getDayOfWeek()
                    if (weekDays == null || weekDays.isEmpty()) {
                        // The format argument 1 is the minimum number of days. Returning here,
                        // before the waiting dialog appears, means no request is sent.
                        val msg: String = activity.getString(R.string.ax2_select_least_format, 1)
                        activity.showToast(msg)
                        return
                    }
                }
                activity.showWaitingDialog()
                val phoneAdv = MessageSendPhoneAdvancedInfo()
                // saveWeekPlanConfig runs before phoneAdvanced is read from DeviceConfigCache, so
                // the request body is built only after that call.
                activity.saveWeekPlanConfig(activity.timeFilterOn, weekPlans)
                phoneAdv.setPhoneAdvanced(DeviceConfigCache.getInstance().phoneAdvanced)
                val deviceId: String = DeviceConfigCache.getInstance().currentKeyOrEmpty
                val id = phoneAdv.getPhoneAdvanced()?.getId()
                // id!! throws NullPointerException when the cached config has no id. The request
                // runs on the io scheduler, and its result reaches PresenterObserver kind 1 on the
                // main thread.
                Axiom2HttpUtil.setMessageSendPhoneAdvancedConfig(deviceId, id!!, phoneAdv).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(PresenterObserver(activity, 1))
            }
            2 -> {
                val activity: PushTimeSettingActivity = this.pushTimeSettingActivity
                activity.hasUnsavedChanges = true
                // Visibility 8 is View.GONE. A hidden date layout means the filter is currently
                // off, so the click turns it on; any other visibility turns it off.
                if (activity.binding.setDateLayout.getVisibility() == 8) {
                    activity.setTimeFilterOn()
                    activity.timeFilterOn = true
                } else {
                    activity.setTimeFilterOff()
                    activity.timeFilterOn = false
                }
            }
            3 -> {
                val activity: PushTimeSettingActivity = this.pushTimeSettingActivity
                activity.hasUnsavedChanges = true
                val weekDayItemList: ArrayList<ItemInfo> = ArrayList()
                val weekDaySet: HashSet<Int> = HashSet()
                // When there is no first week plan, a fresh WeekPlanCfgInfo is used, so the
                // listener always receives a non-null holder.
                val holderInfo = activity.weekPlans.firstOrNull() as MessageSendPhoneAdvancedInfo.WeekPlanCfgInfo?
                    ?: MessageSendPhoneAdvancedInfo.WeekPlanCfgInfo()
                val checkedDayList = holderInfo.getDayOfWeek()
                if (checkedDayList != null) {
                    for (day: Int in checkedDayList) {
                        weekDaySet.add(day)
                    }
                }
                val capability = activity.weekPlanCap
                if (capability != null) {
                    val range = capability.getDayOfWeek()
                    if (range != null) {
                        // Builds one item for each day from range.min to range.max, inclusive. For
                        // example, min 1 and max 7 gives 7 items, each marked checked if the day
                        // is already in the plan. If min is greater than max, the list stays empty
                        // but the dialog is still shown.
                        var i: Int = range.min
                        val end: Int = range.max
                        if (i <= end) {
                            while (true) {
                                val name: String = WeekendNameConverter.weekendName(activity, i)
                                weekDayItemList.add(ItemInfo(name, weekDaySet.contains(i), true, false, i))
                                if (i == end) {
                                    break
                                }
                                i += 1
                            }
                        }
                        val dialog = MultiSelectDialog2(activity, weekDayItemList)
                        dialog.setDialogTitle(activity.getString(R.string.ax2_set_date))
                        // The listener receives the activity, the holder and the dialog itself,
                        // because autoDismiss is turned off for this dialog.
                        dialog.callback = DaySelectionListener(activity, holderInfo, dialog)
                        dialog.autoDismiss = false
                        dialog.show()
                    }
                }
            }
            4 -> {
                val activity: PushTimeSettingActivity = this.pushTimeSettingActivity
                activity.hasUnsavedChanges = true
                val showTime = activity.binding.pushStartTimeLayout
                // The picker opens at 00:00 in 24-hour mode, and its result goes to a
                // TimeSetListener bound to the start time layout.
                TimePickerDialog(activity, TimeSetListener(showTime, activity, 0), 0, 0, true).show()
            }
            else -> {
                // Any id other than 0 to 4 falls here and opens the same 00:00 picker for the end
                // time layout.
                val activity: PushTimeSettingActivity = this.pushTimeSettingActivity
                activity.hasUnsavedChanges = true
                val showTime = activity.binding.pushEndTimeLayout
                TimePickerDialog(activity, TimeSetListener(showTime, activity, 0), 0, 0, true).show()
            }
        }
    }
}
