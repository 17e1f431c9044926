/*
 * Writes a time picked in a TimePickerDialog into one of two screens, chosen by mode and by the
 * tapped view's id. The hour and minute each pass through CommonUtils2.formatTwoDigits and are
 * joined with ":" between them. In mode 0 the time goes to the first week plan and to the start or
 * end text view of a PushTimeSettingActivity. In any other mode it goes to schedule 0 or 1 and its
 * text view in a ScenarioAddActivity, after which the save button state is refreshed.
 */
package app.listeners

import android.app.TimePickerDialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TimePicker
import ezpm.strings.StringUtils
import app.util4.CommonUtils2
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.ScenarioAddActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.PushTimeSettingActivity

// mode 0 serves PushTimeSettingActivity, any other mode serves ScenarioAddActivity
class TimeSetListener(private val view: View?, private val activity: BaseActivity, private val mode: Int) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(v: TimePicker, hourOfDay: Int, minute: Int) {
        when(mode){
            0->{
                // These casts throw if mode 0 is paired with a view or activity of another type.
                val layout = view as LinearLayout
                val mActivity = activity as PushTimeSettingActivity
                val currentPlan = mActivity.weekPlans
                val mTime = StringUtils.join(
                    CommonUtils2.formatTwoDigits(hourOfDay),
                    ":",
                    CommonUtils2.formatTwoDigits(
                        minute
                    )
                )
                when (layout.id){
                    R.id.pushStartTimeLayout ->{
                        // Only the first plan in weekPlans gets the time; with no plans, the time
                        // is shown on screen but stored nowhere.
                        val planInfo = currentPlan.firstOrNull()
                        planInfo?.startTime =mTime
                        mActivity.binding.pushStartTimeTv.text = mTime

                        val planInfo1 = currentPlan.firstOrNull()
                        val planEndTime = planInfo1?.endTime
                        // When the first plan already has a non-empty end time, it is passed to
                        // updateEndTimeText again after the start changes; a missing or empty end
                        // time skips the call.
                        if (planEndTime != null && planEndTime.isNotEmpty()){

                            // The !! cannot fail here, because the same first element's end time
                            // was just checked to be non-null.
                            val endTime = currentPlan.firstOrNull()?.endTime!!
                            mActivity.updateEndTimeText(endTime)
                        }
                    }
                    R.id.pushEndTimeLayout ->{
                        val planInfo = currentPlan.firstOrNull()
                        planInfo?.endTime = mTime
                        // Unlike the start branch, the end text is not set directly but goes
                        // through updateEndTimeText.
                        mActivity.updateEndTimeText(mTime)
                    }
                }
            }
            else ->{
                val mActivity = activity as ScenarioAddActivity

                val mTime = StringUtils.join(
                    CommonUtils2.formatTwoDigits(hourOfDay),
                    ":",
                    CommonUtils2.formatTwoDigits(
                        minute
                    )
                )
                // The view may be null here; a null or unmatched id changes nothing, but
                // updateSaveButtonState still runs.
                when (view?.id) {
                    R.id.scheduleTimeEndOneTv -> {
                        // ensureFirstSchedule runs before get(0), and ensureTwoSchedules before
                        // get(1). If scheduleConfigs or the time segment is null, only the text
                        // view changes.
                        mActivity.ensureFirstSchedule()
                        mActivity.binding.endTimeOneTv.text = mTime
                        mActivity.scheduleConfigs?.get(0)?.timeSegment?.endTime = mTime
                    }
                    R.id.scheduleTimeStartOneTv -> {
                        mActivity.ensureFirstSchedule()
                        mActivity.binding.startTimeOneTv.text = mTime
                        mActivity.scheduleConfigs?.get(0)?.timeSegment?.beginTime = mTime
                    }
                    R.id.scheduleTimeStartTwoTv -> {
                        mActivity.ensureTwoSchedules()
                        mActivity.binding.startTimeTwoTv.text = mTime
                        mActivity.scheduleConfigs?.get(1)?.timeSegment?.beginTime = mTime
                    }
                    R.id.scheduleTimeEndTwoTv -> {
                        mActivity.ensureTwoSchedules()
                        mActivity.binding.endTimeTwoTv.text = mTime
                        mActivity.scheduleConfigs?.get(1)?.timeSegment?.endTime = mTime
                    }
                }
                // This runs after every branch in this mode, so the button state always follows
                // the latest pick.
                mActivity.updateSaveButtonState()
            }
        }
    }
}
