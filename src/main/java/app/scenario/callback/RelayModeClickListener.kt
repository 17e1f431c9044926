/*
 * Stores the relay mode picked from an action list and shows its key, showing the pulse-duration
 * row only when the stored value equals the Pulse status.
 */
package app.scenario.callback

import android.view.View
import ezpm.dialog9.KeyValuePair
import ezpm.dialog9.OnActionItemSelectedListener
import app.util4.CommonUtils2
import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.ScenarioAddActivity

internal class RelayModeClickListener(
    private val activity: ScenarioAddActivity,
    private val relayModes: ArrayList<KeyValuePair>
) : OnActionItemSelectedListener {
    override fun onActionItemClick(index: Int) {
        activity.scenarioConfig?.relayMode = relayModes[index].value
        activity.binding.textView5.text = relayModes[index].key
        activity.binding.linearLayout4.visibility = if (OutputModuleStatusEnum.Pulse.status == relayModes[index].value) View.VISIBLE else View.GONE
        
        // An existing pulseDuration is reformatted into textView4 on every mode change; when it is
        // null, the label keeps its previous text.
        activity.scenarioConfig?.pulseDuration?.let { duration ->
            activity.binding.textView4.text = CommonUtils2.formatDuration(duration.toInt())
        }
        activity.updateSaveButtonState()
    }
}
