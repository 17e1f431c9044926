/*
 * Handles the fault-type multi-select result by making sure faultType exists, passing it and the
 * selected items to joinCheckedItemNames, then showing the returned text.
 */
package app.scenario.callback

import ezpm.dialog9.KeyValuePair
import ezpm.dialog9.OnListResultListener
import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.ScenarioAddActivity

class FaultTypeSelectCallback(private val activity: ScenarioAddActivity) : OnListResultListener {

    override fun onResult(rawList: ArrayList<*>) {
        val selectedItems = rawList as ArrayList<KeyValuePair>
        // The empty list is set first so joinCheckedItemNames is not handed null, unless
        // scenarioConfig itself is null, which skips the assignment.
        if (activity.scenarioConfig?.faultType == null) {
            activity.scenarioConfig?.faultType = arrayListOf()
        }

        val result = ScenarioAddActivity.joinCheckedItemNames(activity, activity.scenarioConfig?.faultType, selectedItems)

        activity.binding.textView14.text = result
        activity.updateSaveButtonState()
    }

}
