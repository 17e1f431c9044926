/*
 * Shows and edits the settings of one relay output: its name, linkage type, linked subsystems,
 * alarm event types, delay mode and delay time, and a manual on/off switch. onCreate wires click
 * handlers on the rows, then creates RelaySettingPresenter and hands it the launch intent. The
 * presenter reports back through showRelayStatus, which stores the output info, capabilities and
 * status in fields and redraws the rows for the current linkage type. Each row opens a dialog that
 * is built on first use and then reused, and each choice in it is passed to a presenter update
 * method. The dialogs and the redraw code share the item lists, which are cleared and refilled in
 * place.
 */
package com.hikvision.hikconnect.axiom2.extdev

import ezpm.itemview.EditClickListener
import ezpm.itemview.OnSwitchListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.event.OutputUpdateEvent
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.LinkageType
import com.hikvision.hikconnect.axiom2.http.bean.constant.OutputStatus
import com.hikvision.hikconnect.axiom2.http.bean.constant.OutputSubtypeEnum
import com.hikvision.hikconnect.axiom2.util.DelayPickerBuilder
import app.util4.CommonUtils2 as TimeUtil
import com.hikvision.hikconnect.axiom2.view.HeadItemLayout
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import ezpm.dialog9.ConfirmCallback
import ezpm.dialog9.EditTextDialogBuilder as EditTextDialog
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import kotlinx.android.synthetic.main.activity_relay_setting_axiom2_component.*
import org.greenrobot.eventbus.EventBus

class RelaySettingActivity : BaseActivity(), RelaySettingContract.RelayView {

    /**
     * Set only in showRelayStatus, and only together with outputCapInfo; null until the presenter
     * first reports both.
     */
    private var outputInfo: OutputInfo? = null
    private var outputCapInfo: OutputCapInfo? = null
    private var relayStatus: OutputStatus? = null
    private var presenter: RelaySettingPresenter? = null
    private var skipCloseRelayEvent: Boolean = false  // when set, the next status refresh does not post OutputUpdateEvent

    /**
     * Option lists behind the action-sheet dialogs; each is filled once, when its dialog is first
     * built.
     */
    private val linkageTypeItems = ArrayList<ActionSheetListDialog.ActionSheetItem>()
    private val delayTypeItems = ArrayList<ActionSheetListDialog.ActionSheetItem>()
    private val zoneItems = ArrayList<ActionSheetListDialog.ActionSheetItem>()
    //provide ui refresh data
    private val alarmEventItems = ArrayList<MultiSelectDialog.ItemInfo>()
    /**
     * Rebuilt by updateSubsystemContent on every status refresh; the same list instance is given
     * to subsystemDialog when it is created.
     */
    private val subsystemItems = ArrayList<MultiSelectDialog.ItemInfo>()

    /**
     * Compared with the incoming request code in onActivityResult; only a result carrying this
     * code and RESULT_OK changes the name.
     */
    private val requestCode: Int = 100

    /**
     * Each dialog below is created the first time its row is tapped, then kept and shown again, so
     * options fixed at creation time are not rebuilt later.
     */
    private var delayTypeDialog: ActionSheetListDialog<ActionSheetListDialog.ActionSheetItem>? = null
    private var outputTypeDialog: ActionSheetListDialog<ActionSheetListDialog.ActionSheetItem>? = null
    private var zoneDialog: ActionSheetListDialog<ActionSheetListDialog.ActionSheetItem>? = null
    private var outPutDelayTimePV: OptionsPickerView<String>? = null
    /**
     * set the alarm event types
     */
    private var alarmEventTypeDialog: MultiSelectDialog<MultiSelectDialog.ItemInfo>? = null
    private var subsystemDialog: MultiSelectDialog<MultiSelectDialog.ItemInfo>? = null

    private var deviceNameDialog: EditTextDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_relay_setting_axiom2_component)
        initViews()
        initPresenter()
    }

    fun initViews() {
        title_bar.setTitleRes(R.string.setting)
        title_bar.addDefaultBackButton()

        head_item.setSerialVisible(View.GONE)
        head_item.setOnEditClickListener(object : EditClickListener {
            override fun onEditClick() {
                // The edit icon does nothing until the presenter has reported data; the dialog
                // starts with the current name, or none if outputInfo is still null.
                if (outputInfo == null && outputCapInfo == null) {
                    return
                }
                showDeviceNameDialog(outputInfo?.name)
            }
        })
        output_type_item.setOnClickListener {
            showLinkageTypeDialog()
        }
        relate_zone_item.setOnClickListener {
            showZoneDialog()
        }
        alarm_event_type_item.setOnClickListener {
            showAlarmEventDialog()
        }
        relate_subsys_item.setOnClickListener {
            showSubsystemDialog()
        }
        output_delay_type_item.setOnClickListener {
            showDelayTypeDialog()
        }
        output_delay_time_item.setOnClickListener {
            showDelayTimeDialog()
        }
        manual_switch_item.setOnSwitchListener(object : OnSwitchListener {
            override fun onSwitchChanged(view: SwitchItemLayout?, isOpen: Boolean) {
                // The new switch position is not used; the presenter receives the last reported
                // status and decides the toggle from it.
                presenter?.toggleOutput(relayStatus)
            }
        })

    }

    fun initPresenter() {
        presenter = RelaySettingPresenter(this, this)
        // Cleared before the presenter starts loading so the alarm-event list holds only entries
        // built from data this presenter reports.
        alarmEventItems.clear()
        presenter?.initFromIntent(intent)
    }

    /**
     * Callback from the presenter with fresh data. If either the info or the capabilities are
     * null, the whole update is ignored and the screen keeps showing the previous values.
     */
    override fun showRelayStatus(relayInfo: OutputInfo?, relayCapInfo: OutputCapInfo?, status: OutputStatus?) {

        if ((relayInfo == null) || relayCapInfo == null) {
            return
        }
        this.outputInfo = relayInfo
        this.outputCapInfo = relayCapInfo
        this.relayStatus = status

        head_item.setName(outputInfo?.name)
        device_type_item.setContent(getString(ExtDevType.OutputModule.nameResId))

        updateLayoutByLinkage()
        // A null durationConstOutputEnable counts as constant output, so the delay-time row is
        // hidden.
        if (outputInfo?.durationConstOutputEnable ?: true) {
            output_delay_type_item.setContent(
                    getString(R.string.always_open_close))
            output_delay_time_item.visibility = View.GONE
        } else {
            output_delay_type_item.setContent(getString(R.string.timing))
            output_delay_time_item.visibility = View.VISIBLE
            // With no stored duration the row shows 5 seconds, the same fallback minimum the
            // picker uses.
            output_delay_time_item.setContent(TimeUtil.formatDuration(outputInfo?.duration ?: 5))
        }
        // One-shot switch: when the flag is set, this refresh posts no OutputUpdateEvent and the
        // flag is reset, so the next refresh posts one again.
        if (skipCloseRelayEvent) {
            skipCloseRelayEvent = false
        } else {
            EventBus.getDefault().post(OutputUpdateEvent())
        }
    }

    fun showLinkageTypeDialog() {
        if (outputTypeDialog == null) {
            linkageTypeItems.clear()
            // Options are the text values of LinkageType in declaration order; the tapped text,
            // not the index, is sent to the presenter.
            for (item in LinkageType.values()) {
                linkageTypeItems.add(ActionSheetListDialog.ActionSheetItem(
                        item.getValue()))
            }
            outputTypeDialog = ActionSheetListDialog(this, linkageTypeItems,
                    object : ActionSheetListDialog.OnActionItemClickListener {
                        override fun onActionItemClick(selectedIndex: Int) {
                            presenter?.updateLinkage(
                                    linkageTypeItems[selectedIndex].text)
                        }
                    })
        }
        outputTypeDialog?.show()
    }

    /**
     * show the dialog that edits the device name
     * @param item the current name
     */
    private fun showDeviceNameDialog(item: String?) {

        // Built once; later calls only reshow it with the given name. An empty or null entry shows
        // an error toast and reopens the dialog instead of calling the presenter.
        if (deviceNameDialog == null) {
            deviceNameDialog = EditTextDialog(
                    this, object : ConfirmCallback {
                override fun confirm(inputText: String?) {
                    if ((inputText == null) || inputText.isEmpty()) {
                        showToast(R.string.kErrorDeviceNameNull)
                        showDeviceNameDialog(item)
                    } else {
                        presenter?.updateName(inputText)
                    }
                }
            }).apply {
                setTitle(getString(R.string.axiom_device_name))
                setNegativeButton(R.string.hc_public_cancel)
                setPositiveButton(R.string.hc_public_confirm)
                setHint(R.string.hint_input_name)
                createDialog()
            }
        }
        deviceNameDialog?.showWithText(item)

    }

    /**
     * Options come from the delay_type string array. The index is mapped to a flag only: index 0
     * means constant output and any other index means timed output.
     */
    fun showDelayTypeDialog() {

        if (delayTypeDialog == null) {
            delayTypeItems.clear()
            val delayTypes = resources.getStringArray(
                    R.array.delay_type)
            for (delay in delayTypes) {
                delayTypeItems.add(ActionSheetListDialog.ActionSheetItem(delay))
            }
            delayTypeDialog = ActionSheetListDialog(this, delayTypeItems,
                    object : ActionSheetListDialog.OnActionItemClickListener {
                        override fun onActionItemClick(selectedIndex: Int) {
                            presenter?.updateDurationConstOutput(selectedIndex == 0)
                        }
                    })
        }
        delayTypeDialog?.show()
    }

    fun showDelayTimeDialog() {

        if (outPutDelayTimePV == null) {
            // Range comes from the capabilities, with 5 to 600 seconds when they are missing;
            // because the picker is cached, the range and start position are fixed at the first
            // tap.
            val maxDelayTime: Int = outputCapInfo?.duration?.max ?: 600
            val minDelayTime: Int = outputCapInfo?.duration?.min ?: 5
            // Splits the stored duration into minutes and seconds for the start position, e.g. 125
            // s gives minute 2 and second 5.
            var selectVal: Int = outputInfo?.duration ?: 0
            val hour: Int = selectVal / 3600
            selectVal -= hour * 3600
            val min: Int = selectVal / 60
            val selectSec: Int = selectVal - min * 60
            // in the first minute the seconds column starts at the minimum delay
            val selectOption: Int = if (min == 0) selectSec - minDelayTime else selectSec
            // Sets the start columns to minutes and the adjusted seconds index, e.g. 30 s with a 5
            // s minimum selects minute 0, index 25.
            outPutDelayTimePV = DelayPickerBuilder().setContext(this).setRange(maxDelayTime,
                    minDelayTime).setCyclic(false).setSelectOptions(min, selectOption).setOnOptionsSelectListener(
                    object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, option2: Int,
                                                     options3: Int, v: View?) {
                            // Reverses the start-position mapping: minute 0 adds the minimum back
                            // (index 25 gives 30 s), other minutes give index plus minutes times
                            // 60 (minute 2, index 5 gives 125 s).
                            val delayTime = if (options1 == 0) (option2 + minDelayTime)
                            else (option2 +
                                    options1 * 60)
                            presenter?.updateDuration(delayTime)
                        }
                    }).build()
        }
        outPutDelayTimePV?.show()
    }

    fun showZoneDialog() {

        if (zoneDialog == null) {
            zoneItems.clear()
            LinkageType.getLinkageType(
                    outputInfo?.linkage)
            zoneDialog = ActionSheetListDialog(this, zoneItems,
                    object : ActionSheetListDialog.OnActionItemClickListener {
                        override fun onActionItemClick(selectedIndex: Int) {
                            zoneItems[selectedIndex].text
                            val params: ArrayList<Int> = ArrayList<Int>()
                            if (params.isNotEmpty()) {
                                presenter?.updateZoneEvent(params)
                            }
                        }
                    })
        }

        zoneDialog?.show()
    }

    fun showAlarmEventDialog() {

        if (alarmEventTypeDialog == null) {
            // Shares alarmEventItems with updateAlarmEventContent, so the checks shown come from
            // the last refresh that had a non-empty minorType.
            alarmEventTypeDialog = MultiSelectDialog(this, alarmEventItems)
            alarmEventTypeDialog?.setDialogTitle(getString(R.string.alarm_event_type))
            alarmEventTypeDialog?.listener = object : MultiSelectDialog.OnConfirmListener {
                override fun onConfirm(itemList: ArrayList<MultiSelectDialog.ItemInfo>?) {
                    // A null or empty list sends nothing. Otherwise the checked rows are sent,
                    // even if none is checked, which sends an empty list.
                    if ((itemList == null) || itemList.isEmpty()) {
                        return
                    }
                    val outputSubTypeList = ArrayList<String>()
                    for (item in itemList) {
                        if (item.name.isNullOrEmpty() || !item.checked) {
                            continue
                        }
                        // Row ids were set to positions in OutputSubtypeEnum.values(), so the id
                        // maps back to the enum constant whose name is sent; this depends on the
                        // enum order staying the same between building and confirming.
                        outputSubTypeList.add(OutputSubtypeEnum.values()[item.id].name)
                    }

                    presenter?.updateMinorType(outputSubTypeList)
                }
            }
        }
        alarmEventTypeDialog?.show()
    }

    /**
     * Lists the subsystems to link; a leading row with id -100 stands for all of them.
     */
    fun showSubsystemDialog() {
        if (subsystemDialog == null) {
            subsystemDialog = MultiSelectDialog(this, subsystemItems)
            subsystemDialog?.setDialogTitle(getString(R.string.relate_subsys))
            subsystemDialog?.listener = object : MultiSelectDialog.OnConfirmListener {
                override fun onConfirm(itemList: ArrayList<MultiSelectDialog.ItemInfo>?) {
                    if ((itemList == null) || itemList.isEmpty()) {
                        return
                    }
                    val selectSubsystemList = ArrayList<Int>()
                    for (item in itemList) {
                        // The all row is skipped, so only real subsystem numbers are sent; if
                        // nothing is checked, no update is made.
                        if (item.checked && !item.isSelectAll) {
                            selectSubsystemList.add(item.id)
                        }
                    }
                    if (selectSubsystemList.isNotEmpty()) {
                        presenter?.updateSubSystem(selectSubsystemList)
                    }
                }
            }
        }
        subsystemDialog?.show()
    }

    /**
     * Shows the linkage text, then shows only the rows that apply to that type. ALARM shows alarm
     * event and subsystem rows, ARMING and DISARMING only subsystems, ZONE only the zone row,
     * MANUAL_CTRL only the switch.
     */
    fun updateLayoutByLinkage() {

        output_type_item.setContent(outputInfo?.linkage)
        // With no linkage, or a text getLinkageType does not map to a type, row visibility stays
        // as it was.
        if (outputInfo?.linkage == null) {
            return
        }
        val type = LinkageType.getLinkageType(
                outputInfo?.linkage)
        if (type != null) {
            when (type) {
                LinkageType.ALARM -> {
                    alarm_event_type_item.visibility = View.VISIBLE
                    relate_subsys_item.visibility = View.VISIBLE
                    relate_zone_item.visibility = View.GONE
                    manual_switch_item.visibility = View.GONE
                    updateAlarmEventContent()
                    updateSubsystemContent()
                }
                LinkageType.ARMING -> {
                    alarm_event_type_item.visibility = View.GONE
                    relate_subsys_item.visibility = View.VISIBLE
                    relate_zone_item.visibility = View.GONE
                    manual_switch_item.visibility = View.GONE
                    updateSubsystemContent()
                }
                LinkageType.DISARMING -> {
                    alarm_event_type_item.visibility = View.GONE
                    relate_subsys_item.visibility = View.VISIBLE
                    relate_zone_item.visibility = View.GONE
                    manual_switch_item.visibility = View.GONE
                    updateSubsystemContent()
                }
                LinkageType.ZONE -> {
                    alarm_event_type_item.visibility = View.GONE
                    relate_subsys_item.visibility = View.GONE
                    relate_zone_item.visibility = View.VISIBLE
                    manual_switch_item.visibility = View.GONE
                    updateZoneContent()
                }
                LinkageType.MANUAL_CTRL -> {
                    alarm_event_type_item.visibility = View.GONE
                    relate_subsys_item.visibility = View.GONE
                    relate_zone_item.visibility = View.GONE
                    manual_switch_item.visibility = View.VISIBLE
                    if (relayStatus != null) {
                        // Only OutputStatus.off shows the switch as off; any other reported status
                        // shows it as on, and a null status leaves it unchanged.
                        if (relayStatus === OutputStatus.off) {
                            manual_switch_item.setSwitchState(false)
                        } else {
                            manual_switch_item.setSwitchState(true)
                        }
                    }
                }
            }
        }

    }

    /**
     * Rebuilds subsystemItems from the linked subsystems and writes the summary text. With no
     * subSystem list the row is emptied and the items are left unchanged.
     */
    fun updateSubsystemContent() {
        if (outputInfo?.subSystem != null) {
            var allSelected = true
            if (outputCapInfo?.subSystemNo != null) {
                subsystemItems.clear()
                val max: Int = outputCapInfo?.subSystemNo?.max  ?: 0
                val min: Int = outputCapInfo?.subSystemNo?.min  ?: 0
                // One row per number in the capability range, checked if linked; e.g. min 1, max
                // 3, subSystem [1, 3] gives rows 1 and 3 checked and 2 unchecked, so allSelected
                // becomes false.
                for (i in min..max) {
                    if (outputInfo?.subSystem!!.contains(i)) {
                        subsystemItems.add(MultiSelectDialog.ItemInfo(getString(R.string.subsystem_name_format, (i)), true,
                                true, false, i))
                    } else {
                        subsystemItems.add(MultiSelectDialog.ItemInfo(getString(R.string.subsystem_name_format, (i)), false,
                                true, false, i))
                        allSelected = false
                    }
                }

                // The all row goes first and is checked only when every number in the range is
                // linked.
                if (allSelected) {
                    subsystemItems.add(0,
                            MultiSelectDialog.ItemInfo(getString(R.string.all), true, true, true, -100))
                } else {
                    subsystemItems.add(0,
                            MultiSelectDialog.ItemInfo(getString(R.string.all), false, true, true, -100))
                }
            } else {
                // Without a capability range, only the linked subsystems are listed, all checked,
                // and no all row is added.
                allSelected = false
                subsystemItems.clear()
                for (i in outputInfo?.subSystem!!) {
                    subsystemItems.add(MultiSelectDialog.ItemInfo(getString(R.string.subsystem_name_format, (i)), true,
                            true, false, i))
                }
            }

            // Shows the all text when every subsystem is linked; otherwise the checked numbers are
            // joined with commas, e.g. rows 1 and 3 give the formatted names for 1 and 3.
            val temp = StringBuilder()
            if (allSelected) {
                temp.append(getString(R.string.all))
            } else {
                for (item in subsystemItems) {
                    if (!item.isSelectAll && item.checked) {
                        if (temp.isNotEmpty()) {
                            temp.append(",")
                        }
                        temp.append(getString(R.string.subsystem_name_format, item.id))
                    }
                }
            }
            relate_subsys_item.setContent(temp.toString())
        } else {
            relate_subsys_item.setContent("")
        }
    }

    /**
     * handle the show by the relative minorType
     */
    fun updateAlarmEventContent() {
        // Builds one row per OutputSubtypeEnum constant, checked when its name is in minorType,
        // and joins the checked labels for the row text.
        val subtypes = outputInfo?.minorType
        val list = OutputSubtypeEnum.values()
        // When minorType is null or empty, the row text is cleared but alarmEventItems keeps its
        // previous rows.
        if (subtypes != null && subtypes.isNotEmpty()) {
            alarmEventItems.clear()
            // Row ids are the enum positions, which the alarm-event confirm handler uses to look
            // the constant up again.
            for ((index, value) in list.withIndex()) {
                if (subtypes.contains(list[index].name)) {
                    alarmEventItems.add(MultiSelectDialog.ItemInfo(getString(value.resId), true, true,
                            false, index))
                } else {
                    alarmEventItems.add(MultiSelectDialog.ItemInfo(getString(value.resId), false, true,
                            false, index))
                }
            }

            val temp = StringBuilder()
            for (item in alarmEventItems) {
                if (item.checked) {
                    if (temp.isNotEmpty()) {
                        temp.append(",")
                    }
                    temp.append(item.name)
                }
            }
            alarm_event_type_item.setContent(temp.toString())
        } else {
            alarm_event_type_item.setContent("")
        }

    }

    fun updateZoneContent() {
        val relateZoneList = outputInfo?.zoneEvent
        if ((relateZoneList != null) && (relateZoneList.size > 0)) {
            relateZoneList[0]
        } else {
            // A missing or empty zone list clears the row text.
            relate_zone_item.setContent("")
        }
    }

    override fun onDestroy() {

        super.onDestroy()
        delayTypeDialog?.dismiss()
        outputTypeDialog?.dismiss()
        outPutDelayTimePV?.dismiss()
        zoneDialog?.dismiss()
        alarmEventTypeDialog?.dismiss()
        subsystemDialog?.dismiss()
    }

    override fun onActivityResult(requestCodes: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCodes, resultCode, data)

        // The result is used only when the code matches requestCode and RESULT_OK is set.
        if (resultCode == Activity.RESULT_OK && requestCodes == requestCode) {
            // A missing extra becomes an empty string, which is still passed to updateName.
            val relateDevName: String = data?.getStringExtra("com.hikvision.hikconnectEXTRA_WIRELESS_DEVICE_NAME") ?: ""
            presenter?.updateName(relateDevName)
        }
    }

    companion object {
        /**
         * Intent extra key for the relay item passed to this screen.
         */
        val INTENT_KEY = "INTENT_RELAY_ITEM"
    }
}
