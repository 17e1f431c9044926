/*
 * Applies a contact-status choice to whichever view opened the action list: the target's id
 * selects the first schedule, the second schedule or the scenario itself, showing the pair's key
 * and storing its value.
 */
package app.scenario.callback

import android.view.View
import ezpm.dialog9.KeyValuePair
import ezpm.dialog9.OnActionItemSelectedListener
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.ScenarioAddActivity

internal class ContactStatusClickListener(
    private val contactStatusChoices: ArrayList<KeyValuePair>,
    private val target: View?,
    private val activity: ScenarioAddActivity
):
    OnActionItemSelectedListener {
    override fun onActionItemClick(index: Int) {
        // An index outside contactStatusChoices throws here, before any view or config changes.
        val chosenItem = contactStatusChoices[index]
        // A null target or any other id changes nothing, but the save button state is still
        // refreshed below.
        when (target?.id) {
            R.id.scheduleContactStatusOneTv -> {
                activity.binding.textView6.text = chosenItem.key
                activity.ensureFirstSchedule()
                activity.scheduleConfigs?.get(0)?.timeSegment?.contactStatus = chosenItem.value
            }

            R.id.scheduleContactStatusTwoTv -> {
                activity.binding.textView7.text = chosenItem.key
                activity.ensureTwoSchedules()
                activity.scheduleConfigs?.get(1)?.timeSegment?.contactStatus = chosenItem.value
            }

            R.id.contactStatusTv -> {
                activity.scenarioConfig?.contactStatus = chosenItem.value
                activity.binding.textView1.text = chosenItem.key
            }
        }
        activity.updateSaveButtonState()
    }
}
