package com.hikvision.hikconnect.axiom2.extdev.extset.scenario

import android.app.TimePickerDialog
import android.os.Bundle
import app.dalrimex.DispatchFunction0
import app.enums.OutputModuleStatusLookup
import app.listeners.TimeSetListener
import app.scenario.callback.ArmTypeSelectCallback
import app.scenario.callback.ContactStatusClickListener
import app.scenario.callback.FaultTypeSelectCallback
import app.scenario.callback.RelayModeClickListener
import app.scenario.callback.ScenarioTimeSelectListener
import app.timepicker.ShareFileHelper
import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import com.hikvision.hikconnect.axiom2.constant.ScenarioTypeEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityScenarioAddAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import ezpm.dialog9.ActionSheetSelectListDialog
import ezpm.dialog9.KeyValuePair
import ezpm.dialog9.MultiSelectDialog2
import ezpm.dialog9.OnActionItemSelectedListener
import ezpm.dialog9.OnListResultListener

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

    /**
     * Edits go to a copy, as the list page's delete does, so the cached output is left as it is
     * until the save succeeds.
     */
    private val output = currentOutput?.copy()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScenarioAddAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.addDefaultBackButton()
        // The list page passes the type when an existing scenario is opened; its add entries pass
        // none.
        val actionType = intent.getStringExtra(EXTRA_ACTION_TYPE)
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
        // The pickers offer the output capability's options (its arm scenario's, as the pulse
        // range above); each listener applies its pick to the edited config and the text it shows.
        val cap = outputCapResp?.OutputCap?.armCfg
        binding.textView5.setOnClickListener { showStatusSheet(cap?.relayMode?.opt) { RelayModeClickListener(this, it) } }
        binding.textView4.setOnClickListener { showDurationPicker() }
        for (view in listOf(binding.textView1, binding.textView6, binding.textView7)) {
            view.setOnClickListener { showStatusSheet(cap?.contactStatus?.opt) { ContactStatusClickListener(it, view, this) } }
        }
        for (view in listOf(binding.startTimeOneTv, binding.endTimeOneTv, binding.startTimeTwoTv, binding.endTimeTwoTv)) {
            view.setOnClickListener { TimePickerDialog(this, TimeSetListener(view, this, 1), 0, 0, true).show() }
        }
        binding.textView14.setOnClickListener {
            when (actionType) {
                ScenarioTypeEnum.Arm.type -> showTypePicker(cap?.armType?.opt, scenarioConfig?.armType, ArmTypeSelectCallback(this))
                // The fault statuses are the ones after Away in OutputModuleStatusEnum.
                ScenarioTypeEnum.Fault.type -> showTypePicker(
                    OutputModuleStatusEnum.values().filter { it > OutputModuleStatusEnum.Away }.map { it.status },
                    scenarioConfig?.faultType, FaultTypeSelectCallback(this)
                )
            }
        }
        // Saved as the list page saves a delete; on success the page closes with RESULT_OK
        // (DispatchFunction0 kind 7) and the list reloads the cached output.
        binding.button.isEnabled = false
        binding.button.setOnClickListener { output?.let { saveOutputConfig(it, DispatchFunction0(this, 7) as () -> Unit) } }
    }

    /** An action sheet of the statuses' names; the listener gets the choices and the picked index. */
    private fun showStatusSheet(statuses: List<String>?, listener: (ArrayList<KeyValuePair>) -> OnActionItemSelectedListener) {
        val choices = ArrayList(statuses.orEmpty().map { KeyValuePair(OutputModuleStatusLookup.getStatusText(this, it), it) })
        ActionSheetSelectListDialog(this, choices as ArrayList<Any>, listener(choices)).show()
    }

    /** The pulse duration picker over the capability's range, opened on the current duration. */
    private fun showDurationPicker() {
        val seconds = scenarioConfig?.pulseDuration ?: 0
        durationPickerDialog = ShareFileHelper(10).apply {
            initPickerOptions(this@ScenarioAddActivity)
            if (maxPulseDuration < 3600) buildMinuteOptions(maxPulseDuration, minPulseDuration) else buildHourOptions(maxPulseDuration)
            disableCyclic()
            setOptionsSelectListener(ScenarioTimeSelectListener(this@ScenarioAddActivity))
            if (maxPulseDuration < 3600) setSelectedMinuteSecond(seconds / 60, seconds % 60)
            else setSelectedHms(seconds / 3600, seconds % 3600 / 60, seconds % 60)
            buildPicker().show()
        }
    }

    /** A multi-select list of the types, the current ones checked; its confirm hands the checked ones on as name / type pairs. */
    private fun showTypePicker(types: List<String>?, current: List<String>?, result: OnListResultListener) {
        val items = types.orEmpty().map { MultiSelectDialog.ItemInfo(OutputModuleStatusLookup.getStatusText(this, it), current?.contains(it) == true, type = it) }
        MultiSelectDialog2(this, items).apply {
            callback = OnListResultListener { list ->
                result.onResult(ArrayList(list.filterIsInstance<MultiSelectDialog.ItemInfo>().filter { it.checked }.map { KeyValuePair(it.name, it.type) }))
                dismiss()
            }
        }.show()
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
