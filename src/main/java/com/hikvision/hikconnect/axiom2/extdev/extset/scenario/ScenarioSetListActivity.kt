/*
 * Shows the linkage scenarios set up for the output held in currentOutput, with one card per
 * scenario type, and lets the user open, add or delete them. onCreate binds the layout and calls
 * refreshScenarioViews. That method hides all seven cards, then shows one card for each entry of
 * scenarioType whose matching config object is non-null, filling in relay mode, pulse duration,
 * contact status and rows specific to that type. Tapping a card or an add row starts
 * ScenarioAddActivity with request code 13. On RESULT_OK, onActivityResult reloads currentOutput
 * from DeviceConfigCache and redraws the cards. Tapping a delete button builds a copy without that
 * type and passes it to a confirmation dialog.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.scenario

import app.enums.OutputModuleStatusLookup
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.AlarmTypeEnum
import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import com.hikvision.hikconnect.axiom2.constant.ScenarioTypeEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityScenarioSettingListAxiom2ComponentBinding

import ezpm.ui.binding.AppDialogClickListener
import app.util4.DeviceConfigCache
import app.util4.CommonUtils2
import ezpm.playview.DialogClickListener

/**
 * Axiom2模块绑定继电器的联动场景设置页
 */
class ScenarioSetListActivity : ScenarioBaseActivity(), View.OnClickListener {

    /**
     * Holds the fallback value formatted as the pulse duration whenever a scenario config has a
     * null pulseDuration.
     */
    companion object {
        /**
         * 初识值
         */
        const val initialValue = 0
    }

    /**
     * Must be assigned in onCreate before refreshScenarioViews or any click runs, because every
     * view access goes through it and it is lateinit.
     */
    lateinit var binding: ActivityScenarioSettingListAxiom2ComponentBinding
    /**
     * On each refresh this is reassigned from currentOutput.scenarioType, and it stays null when
     * currentOutput or its list is null. It is read for the count of types that controls delete
     * buttons and for the check that hides the add row.
     */
    var scenarioTypes: MutableList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setContentView so that the title bar and click listeners
        // below can use its views.
        binding = ActivityScenarioSettingListAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.addDefaultBackButton()
        binding.titleBar.setTitleRes(R.string.ax2_module_relay_scenario)
        binding.addLinkageEventTypeLl.setOnClickListener(this)
        binding.addLinkageEventTypeEmptyRl.setOnClickListener(this)
        // Draws the cards once from whatever currentOutput holds when the activity is created.
        // Later redraws come only from onActivityResult.
        refreshScenarioViews()
    }

    /**
     *刷新联动场景配置视图
     */
    fun refreshScenarioViews() {
        // Every card starts hidden, so a type that is absent from scenarioType, or whose config is
        // null, stays hidden after a redraw.
        binding.eventAlarmGl.visibility = View.GONE
        binding.eventArmGl.visibility = View.GONE
        binding.eventDisarmGl.visibility = View.GONE
        binding.eventClearAlarmGl.visibility = View.GONE
        binding.eventFaultGl.visibility = View.GONE
        binding.eventManualGl.visibility = View.GONE
        binding.eventScheduleGl.visibility = View.GONE
        val outputModuleCfg = currentOutput
        scenarioTypes = outputModuleCfg?.scenarioType
        // A null list counts as 0 here.
        val scenarioTypeCount = scenarioTypes?.size ?: 0
        // Delete buttons appear only when at least two types are configured. For example,
        // ["alarm"] gives a count of 1, so the button is GONE; two types give 2, so it is VISIBLE.
        // The single remaining type therefore cannot be deleted from this screen.
        val visibility = if (scenarioTypeCount > 1) View.VISIBLE else View.GONE
        // An empty, non-null list hides the whole scroll view and returns early, so the add-row
        // visibility at the end is not updated in that case. A null list goes to the else branch
        // instead: the scroll view is shown, the loop is skipped, and the add row is shown.
        if (outputModuleCfg?.scenarioType?.isEmpty() == true) {
            binding.eventScrollView.visibility = View.GONE
            return
        } else {
            binding.eventScrollView.visibility = View.VISIBLE
            // Each string in scenarioType is matched against the seven ScenarioTypeEnum values.
            // Strings that match none are ignored. A repeated type redraws the same card.
            if (outputModuleCfg?.scenarioType != null)
                for (type in outputModuleCfg.scenarioType) {
                    if (type == ScenarioTypeEnum.Alarm.type) {
                        // If the type is listed but its config is null, this skips to the next
                        // type and the card stays hidden from the reset above.
                        outputModuleCfg?.alarmCfg ?: continue
                        binding.eventAlarmGl.visibility = View.VISIBLE
                        binding.eventDeleteAlarm.setOnClickListener(this)
                        binding.eventAlarmGl.setOnClickListener(this)
                        binding.eventDeleteAlarm.visibility = visibility
                        binding.alarmSubEventTypeTv.text =
                            getAlarmTypeNames(outputModuleCfg.alarmCfg?.alarmType)
                        // The sub-system row and the combine-mode row are shown only when the
                        // alarm types include ZoneAlarmAndTamper. Otherwise both rows are hidden.
                        if (outputModuleCfg.alarmCfg?.alarmType?.contains(AlarmTypeEnum.ZoneAlarmAndTamper.type) == true) {
                            binding.alarmSubSysLl.visibility = View.VISIBLE
                            binding.alarmSubSysTv.text =
                                joinDeviceNames(
                                    outputModuleCfg.alarmCfg?.associateZoneCfg,
                                    outputModuleCfg.alarmCfg?.linkageChannelID
                                )
                            val alarmLogic = outputModuleCfg.alarmCfg?.alarmLogic
                            // The combine-mode row needs a non-null alarmLogic and more than one
                            // linked item, counted as associated zones plus linkage channels. For
                            // example, 1 zone and 1 channel give 2, so the row is shown. If
                            // associateZoneCfg is null, the let yields null and the count becomes
                            // 0, whatever the channels are.
                            if (alarmLogic != null && ((outputModuleCfg.alarmCfg?.associateZoneCfg?.let { it.size + (outputModuleCfg.alarmCfg?.linkageChannelID?.size ?: 0) } ?: 0) > 1)) {
                                binding.alarmCombineModeLl.visibility = View.VISIBLE
                                // The logic value "and" is shown as the on-status string; any
                                // other non-null value is shown as off.
                                binding.alarmCombineModeTv.text = getString(if (alarmLogic == "and") R.string.ax2_status_on else R.string.ax2_status_off)
                            } else {
                                binding.alarmCombineModeLl.visibility = View.GONE
                            }
                        } else {
                            binding.alarmSubSysLl.visibility = View.GONE
                            binding.alarmCombineModeLl.visibility = View.GONE
                        }
                        binding.alarmRelayModeTv.text =
                            OutputModuleStatusLookup.getStatusText(this, outputModuleCfg.alarmCfg?.relayMode)
                        // The pulse-duration row is shown only when relayMode equals the Pulse
                        // status. Every other mode, or null, hides it. The same rule is repeated
                        // for every card below except Schedule.
                        if (outputModuleCfg.alarmCfg?.relayMode == OutputModuleStatusEnum.Pulse.status) {
                            binding.alarmPulseDurationLl.visibility = View.VISIBLE
                            // A null pulseDuration is formatted as initialValue, which is 0.
                            binding.alarmPulseDurationTv.text = CommonUtils2.formatDuration(outputModuleCfg.alarmCfg?.pulseDuration ?: initialValue)
                        } else {
                            binding.alarmPulseDurationLl.visibility = View.GONE
                        }
                        binding.alarmContactStatusTv.text = OutputModuleStatusLookup.getStatusText(this, outputModuleCfg.alarmCfg?.contactStatus)
                    } else if (type == ScenarioTypeEnum.Arm.type) {
                        // The Arm card follows the same pattern as Alarm, without the zone rows.
                        // Its sub-event text comes from armType through getOutputStatusNames.
                        outputModuleCfg?.armCfg ?: continue
                        binding.eventArmGl.visibility = View.VISIBLE
                        binding.eventDeleteArm.setOnClickListener(this)
                        binding.eventArmGl.setOnClickListener(this)
                        binding.eventDeleteArm.visibility = visibility
                        binding.armSubEventTypeTv.text = getOutputStatusNames(outputModuleCfg.armCfg?.armType)
                        binding.armRelayModeTv.text =
                            OutputModuleStatusLookup.getStatusText(this, outputModuleCfg.armCfg?.relayMode)
                        if (outputModuleCfg.armCfg?.relayMode == OutputModuleStatusEnum.Pulse.status) {
                            binding.armPulseDurationLl.visibility = View.VISIBLE
                            binding.armPulseDurationTv.text = CommonUtils2.formatDuration(outputModuleCfg.armCfg?.pulseDuration ?: initialValue)
                        } else {
                            binding.armPulseDurationLl.visibility = View.GONE
                        }
                        binding.armContactStatusTv.text = OutputModuleStatusLookup.getStatusText(this, outputModuleCfg.armCfg?.contactStatus)
                    } else if (type == ScenarioTypeEnum.Disarm.type) {
                        // The Disarm card has no sub-event row. It shows only relay mode, pulse
                        // duration and contact status.
                        outputModuleCfg?.disarmCfg ?: continue
                        binding.eventDisarmGl.visibility = View.VISIBLE
                        binding.eventDisarmGl.setOnClickListener(this)
                        binding.eventDeleteDisarm.setOnClickListener(this)
                        binding.eventDeleteDisarm.visibility = visibility
                        binding.disarmRelayModeTv.text = OutputModuleStatusLookup.getStatusText(this, outputModuleCfg.disarmCfg?.relayMode)
                        if (outputModuleCfg.disarmCfg?.relayMode == OutputModuleStatusEnum.Pulse.status) {
                            binding.disarmPulseDurationLl.visibility = View.VISIBLE
                            binding.disarmPulseDurationTv.text = CommonUtils2.formatDuration(outputModuleCfg.disarmCfg?.pulseDuration ?: initialValue)
                        } else {
                            binding.disarmPulseDurationLl.visibility = View.GONE
                        }
                        binding.disarmContactStatusTv.text = OutputModuleStatusLookup.getStatusText(this, outputModuleCfg.disarmCfg?.contactStatus)
                    } else if (type == ScenarioTypeEnum.ClearAlarm.type) {
                        // The ClearAlarm card is laid out the same way as Disarm, reading from
                        // clearAlarmCfg.
                        outputModuleCfg?.clearAlarmCfg ?: continue
                        binding.eventClearAlarmGl.visibility = View.VISIBLE
                        binding.eventClearAlarmGl.setOnClickListener(this)
                        binding.eventDeleteClearAlarm.setOnClickListener(this)
                        binding.eventDeleteClearAlarm.visibility = visibility
                        binding.clearAlarmRelayModeTv.text =
                            OutputModuleStatusLookup.getStatusText(this, outputModuleCfg.clearAlarmCfg?.relayMode)
                        if (outputModuleCfg.clearAlarmCfg?.relayMode == OutputModuleStatusEnum.Pulse.status) {
                            binding.clearAlarmPulseDurationLl.visibility = View.VISIBLE
                            binding.clearAlarmPulseDurationTv.text = CommonUtils2.formatDuration(outputModuleCfg.clearAlarmCfg?.pulseDuration ?: initialValue)
                        } else {
                            binding.clearAlarmPulseDurationLl.visibility = View.GONE
                        }
                        binding.clearAlarmContactStatusTv.text = OutputModuleStatusLookup.getStatusText(this, outputModuleCfg.clearAlarmCfg?.contactStatus)
                    } else if (type == ScenarioTypeEnum.Fault.type) {
                        // The Fault card adds a sub-event row built from faultType, and otherwise
                        // matches Arm.
                        outputModuleCfg?.faultCfg ?: continue
                        binding.eventFaultGl.visibility = View.VISIBLE
                        binding.eventFaultGl.setOnClickListener(this)
                        binding.eventDeleteFault.setOnClickListener(this)
                        binding.eventDeleteFault.visibility = visibility
                        binding.faultSubEventTypeTv.text = getOutputStatusNames(outputModuleCfg.faultCfg?.faultType)
                        binding.faultRelayModeTv.text =
                            OutputModuleStatusLookup.getStatusText(this, outputModuleCfg.faultCfg?.relayMode)
                        if (outputModuleCfg.faultCfg?.relayMode == OutputModuleStatusEnum.Pulse.status) {
                            binding.faultPulseDurationLl.visibility = View.VISIBLE
                            binding.faultPulseDurationTv.text = CommonUtils2.formatDuration(outputModuleCfg.faultCfg?.pulseDuration ?: initialValue)
                        } else {
                            binding.faultPulseDurationLl.visibility = View.GONE
                        }
                        binding.faultContactStatusTv.text = OutputModuleStatusLookup.getStatusText(this, outputModuleCfg.faultCfg?.contactStatus)
                    } else if (type == ScenarioTypeEnum.Manual.type) {
                        // The Manual card sets relay mode and pulse duration but has no
                        // contact-status row.
                        outputModuleCfg?.manualCfg ?: continue
                        binding.eventManualGl.visibility = View.VISIBLE
                        binding.eventManualGl.setOnClickListener(this)
                        binding.eventDeleteManual.setOnClickListener(this)
                        binding.eventDeleteManual.visibility = visibility
                        binding.manualRelayModeTv.text =
                            OutputModuleStatusLookup.getStatusText(this, outputModuleCfg.manualCfg?.relayMode)
                        if (outputModuleCfg.manualCfg?.relayMode == OutputModuleStatusEnum.Pulse.status) {
                            binding.manualPulseDurationLl.visibility = View.VISIBLE
                            binding.manualPulseDurationTv.text = CommonUtils2.formatDuration(outputModuleCfg.manualCfg?.pulseDuration ?: initialValue)
                        } else {
                            binding.manualPulseDurationLl.visibility = View.GONE
                        }
                    } else if (type == ScenarioTypeEnum.Schedule.type) {
                        // After this guard scheduleCfg is known to be non-null. It is a property
                        // read, so it is not smart-cast, and the lines below use !! instead.
                        outputModuleCfg?.scheduleCfg ?: continue
                        binding.eventScheduleGl.visibility = View.VISIBLE
                        binding.eventDeleteSchedule.setOnClickListener(this)
                        binding.eventScheduleGl.setOnClickListener(this)
                        binding.eventDeleteSchedule.visibility = visibility
                        // Only the first two schedule entries are shown. A segment appears only
                        // when its timeSegment.enabled is exactly true, so a null enabled or a
                        // null timeSegment hides it. The size check also guards an empty list.
                        if (outputModuleCfg.scheduleCfg!!.size > 0 && outputModuleCfg.scheduleCfg!![0].timeSegment?.enabled == true) {
                            binding.scheduleOneContactStatusLl.visibility = View.VISIBLE
                            binding.scheduleTimeOneLl.visibility = View.VISIBLE
                            binding.scheduleTimeOneLabelTv.text = getString(R.string.ax2_time_segment, "1")
                            // The segment text is "beginTime-endTime". A null time would be
                            // printed as "null" by Kotlin string templating.
                            binding.scheduleTimeOneTv.text = "${outputModuleCfg.scheduleCfg!![0].timeSegment?.beginTime}-${outputModuleCfg.scheduleCfg!![0].timeSegment?.endTime}"
                            binding.scheduleOneContactStatusTv.text = OutputModuleStatusLookup.getStatusText(this, outputModuleCfg.scheduleCfg!![0].timeSegment?.contactStatus)
                        } else {
                            binding.scheduleOneContactStatusLl.visibility = View.GONE
                            binding.scheduleTimeOneLl.visibility = View.GONE
                        }
                        // The second segment is checked on its own, so segment 2 can be visible
                        // while segment 1 is hidden.
                        if (outputModuleCfg.scheduleCfg!!.size > 1 && outputModuleCfg.scheduleCfg!![1].timeSegment?.enabled == true) {
                            binding.scheduleTimeTwoLl.visibility = View.VISIBLE
                            binding.scheduleTwoContactStatusLl.visibility = View.VISIBLE
                            binding.scheduleTimeTwoLabelTv.text = getString(R.string.ax2_time_segment, "2")
                            binding.scheduleTimeTwoTv.text = "${outputModuleCfg.scheduleCfg!![1].timeSegment?.beginTime}-${outputModuleCfg.scheduleCfg!![1].timeSegment?.endTime}"
                            binding.scheduleTwoContactStatusTv.text = OutputModuleStatusLookup.getStatusText(this, outputModuleCfg.scheduleCfg!![1].timeSegment?.contactStatus)
                        } else {
                            binding.scheduleTimeTwoLl.visibility = View.GONE
                            binding.scheduleTwoContactStatusLl.visibility = View.GONE
                        }
                    }
                }
        }
        // Seven entries match the seven types handled above, so the add row is hidden once the
        // list has 7 elements. The check counts entries, not distinct types.
        if (scenarioTypes?.size == 7) {
            binding.addLinkageEventTypeLl.visibility = View.GONE
        } else {
            binding.addLinkageEventTypeLl.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        // Delete buttons open the confirmation dialog, card bodies open the editor for that type,
        // and both add rows open the editor with no type. A null view or an unknown id does
        // nothing.
        when (v?.id) {
            R.id.event_delete_alarm -> {
                showDeleteDialog(ScenarioTypeEnum.Alarm.type)
            }
            R.id.event_delete_arm -> {
                showDeleteDialog(ScenarioTypeEnum.Arm.type)
            }
            R.id.event_delete_disarm -> {
                showDeleteDialog(ScenarioTypeEnum.Disarm.type)
            }
            R.id.event_delete_clear_alarm -> {
                showDeleteDialog(ScenarioTypeEnum.ClearAlarm.type)
            }
            R.id.event_delete_fault -> {
                showDeleteDialog(ScenarioTypeEnum.Fault.type)
            }
            R.id.event_delete_manual -> {
                showDeleteDialog(ScenarioTypeEnum.Manual.type)
            }
            R.id.event_delete_schedule -> {
                showDeleteDialog(ScenarioTypeEnum.Schedule.type)
            }
            R.id.event_alarm_gl -> {
                openAddActivity(ScenarioTypeEnum.Alarm.type)
            }
            R.id.event_arm_gl -> {
                openAddActivity(ScenarioTypeEnum.Arm.type)
            }
            R.id.event_disarm_gl -> {
                openAddActivity(ScenarioTypeEnum.Disarm.type)
            }
            R.id.event_clear_alarm_gl -> {
                openAddActivity(ScenarioTypeEnum.ClearAlarm.type)
            }
            R.id.event_fault_gl -> {
                openAddActivity(ScenarioTypeEnum.Fault.type)
            }
            R.id.event_manual_gl -> {
                openAddActivity(ScenarioTypeEnum.Manual.type)
            }
            R.id.event_schedule_gl -> {
                openAddActivity(ScenarioTypeEnum.Schedule.type)
            }
            R.id.add_linkage_event_type_ll, R.id.add_linkage_event_type_empty_rl -> {
                val addEventIntent = Intent(this, ScenarioAddActivity::class.java)
                // Unlike openAddActivity, no EXTRA_ACTION_TYPE extra is put here. It shares
                // request code 13, so a RESULT_OK also triggers the reload in onActivityResult.
                startActivityForResult(addEventIntent, 13)
            }
        }
    }

    /**
     * 展示删除弹窗
     */
    fun showDeleteDialog(type: String) {
        // If currentOutput is null, the chain stops and no dialog is shown. The type is removed
        // from the copy's scenarioType before the copy reaches the dialog listener.
        currentOutput?.copy()
            ?.apply {
                scenarioType.remove(type)
            }
            ?.let {
                // Deleting the Manual type shows its own warning message; every other type uses
                // the generic delete confirmation.
                val msg = if (ScenarioTypeEnum.Manual.type == type) {
                    R.string.ax2_del_manual_msg
                } else {
                    R.string.delete_confirm
                }
                // The positive button receives the edited copy through DialogClickListener. The
                // negative button gets a separate listener and does not refresh this screen.
                AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setPositiveButton(R.string.hc_public_ok, DialogClickListener(2, this, it))
                    .setNegativeButton(R.string.hc_public_cancel, AppDialogClickListener(25))
                    .create().show()
            }
    }

    /**
     * 进入新增联动事件页面
     */
    fun openAddActivity(type: String) {
        val addIntent = Intent(this, ScenarioAddActivity::class.java)
        // The extra carries the ScenarioTypeEnum type string so ScenarioAddActivity opens on the
        // tapped card's scenario.
        addIntent.putExtra("com.hikvision.hikconnect.EXTRA_ACTION_TYPE", type)
        startActivityForResult(addIntent, 13)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 13 with RESULT_OK are handled. A cancel or any other code
        // leaves currentOutput and the cards as they are.
        if (requestCode == 13 && resultCode == RESULT_OK) {
            // The edited configuration is read back from the shared DeviceConfigCache singleton
            // and replaces currentOutput before the cards are redrawn from it.
            currentOutput = DeviceConfigCache.getInstance().outputInfo
            refreshScenarioViews()
        }
    }
}
