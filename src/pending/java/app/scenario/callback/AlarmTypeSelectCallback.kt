/*
 * Handles the alarm-type multi-select result like the other type callbacks, but after showing the
 * joined text it also refreshes the associated-zone text and the alarm-logic view.
 */
package app.scenario.callback

import ezpm.dialog9.KeyValuePair
import ezpm.dialog9.OnListResultListener
import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.ScenarioAddActivity

class AlarmTypeSelectCallback(private val activity: ScenarioAddActivity) : OnListResultListener {

    override fun onResult(rawList: ArrayList<*>) {
        val selectedItems = rawList as ArrayList<KeyValuePair>
        if (activity.scenarioConfig?.alarmType == null) {
            activity.scenarioConfig?.alarmType = arrayListOf()
        }

        val result = ScenarioAddActivity.joinCheckedItemNames(activity, activity.scenarioConfig?.alarmType, selectedItems)

        activity.binding.textView14.text = result
        // These refreshes run only after alarmType has gone through joinCheckedItemNames, so they
        // see the updated list.
        activity.updateAssociatedZoneText()
        activity.updateAlarmLogicView()
        activity.updateSaveButtonState()
    }
}
