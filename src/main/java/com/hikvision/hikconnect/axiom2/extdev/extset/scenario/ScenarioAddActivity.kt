package com.hikvision.hikconnect.axiom2.extdev.extset.scenario

import android.os.Bundle
import app.timepicker.ShareFileHelper
import com.hikvision.hikconnect.axiom2.constant.ScenarioTypeEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityScenarioAddAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import ezpm.dialog9.KeyValuePair

/**
 * Axiom2模块继电器联动场景的新增/编辑页: edits one scenario of the current output. The list page
 * (ScenarioSetListActivity) starts it with request code 13 and reloads on RESULT_OK.
 */
class ScenarioAddActivity : ScenarioBaseActivity() {

    lateinit var binding: ActivityScenarioAddAxiom2ComponentBinding

    /**
     * The scenario being edited (relay mode, pulse duration, contact status and the arm, alarm or
     * fault types). Null when the page was opened without a scenario type.
     */
    var scenarioConfig: OutputInfo.OutputScenarioConfig? = null

    /**
     * The entries of the schedule scenario; the page edits the first two. Null when the output
     * holds none.
     */
    var scheduleConfigs: MutableList<OutputInfo.ScheduleCfg?>? = null

    /**
     * The pulse duration picker, kept so that ScenarioTimeSelectListener can turn the picked
     * options back into seconds.
     */
    var durationPickerDialog: ShareFileHelper? = null

    /**
     * The pulse duration range of the output capability, in seconds (0 when no capability is
     * cached).
     */
    val maxPulseDuration: Int
        get() = outputCapResp?.OutputCap?.armCfg?.pulseDuration?.max ?: 0

    val minPulseDuration: Int
        get() = outputCapResp?.OutputCap?.armCfg?.pulseDuration?.min ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScenarioAddAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The list page passes the type when an existing scenario is opened; its add entries pass
        // none.
        val actionType = intent.getStringExtra(EXTRA_ACTION_TYPE)
        // Edits go to a copy, as the list page's delete does, so the cached output is left as it
        // is until a save.
        val output = currentOutput?.copy()
        scenarioConfig = when (actionType) {
            ScenarioTypeEnum.Alarm.type -> output?.alarmCfg
            ScenarioTypeEnum.Arm.type -> output?.armCfg
            ScenarioTypeEnum.Disarm.type -> output?.disarmCfg
            ScenarioTypeEnum.ClearAlarm.type -> output?.clearAlarmCfg
            ScenarioTypeEnum.Fault.type -> output?.faultCfg
            ScenarioTypeEnum.Manual.type -> output?.manualCfg
            else -> null
        }
        scheduleConfigs = output?.scheduleCfg
    }

    /**
     * Makes sure the first schedule entry exists with a time segment, so that index 0 can be
     * written. Does nothing while scheduleConfigs is null.
     */
    fun ensureFirstSchedule() {
        ensureSchedules(1)
    }

    /**
     * Makes sure the first two schedule entries exist with a time segment, so that index 1 can be
     * written. Does nothing while scheduleConfigs is null.
     */
    fun ensureTwoSchedules() {
        ensureSchedules(2)
    }

    /**
     * Called by the page's pickers (relay mode, pulse duration, contact status, the arm / alarm /
     * fault types, the schedule times) right after each applies its pick to the edited config: the
     * save button (the binding's one Button) is enabled once something has been picked. No file
     * shows a further condition.
     */
    fun updateSaveButtonState() {
        binding.button.isEnabled = true
    }

    private fun ensureSchedules(count: Int) {
        val schedules = scheduleConfigs ?: return
        while (schedules.size < count) {
            schedules.add(null)
        }
        for (index in 0 until count) {
            val schedule = schedules[index] ?: OutputInfo.ScheduleCfg().also { schedules[index] = it }
            if (schedule.timeSegment == null) {
                // A segment that is being filled in is in use.
                schedule.timeSegment = OutputInfo.TimeSegment().apply { enabled = true }
            }
        }
    }

    companion object {

        const val EXTRA_ACTION_TYPE = "com.hikvision.hikconnect.EXTRA_ACTION_TYPE"

        /**
         * Replaces the content of types with the values of the picked items and returns their names
         * joined by ",", the form the list page shows.
         */
        @JvmStatic
        fun joinCheckedItemNames(
            activity: ScenarioAddActivity,
            types: MutableList<String>?,
            selectedItems: List<KeyValuePair>
        ): String {
            types?.clear()
            val names = StringBuilder()
            selectedItems.forEach { item ->
                item.value?.let { types?.add(it) }
                if (names.isNotEmpty()) names.append(",")
                names.append(item.key)
            }
            return names.toString()
        }
    }
}
