/*
 * Turns taps on transmitter, output-module and external-zone setting rows into edits of the
 * presenter's device configuration, with each row identified by item.count. handleSwitchPress
 * flips the two on/off rows. handleOptionPress builds a list of raw device values with localized
 * labels from the presenter's capability responses, or opens a time picker or a multi-select
 * dialog instead. After a choice, a callback picked by count range passes a copy of the matching
 * configuration to applyZoneValue, applyOutputValue or an inline transmitter branch. Each of these
 * writes the raw value from item.title into the copy, replaces item.title with display text and
 * hands both to the presenter.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.text.AmModeText

import app.text.AlarmStatusText

import app.text.PortCfgText

import app.text.VoltageOutputText

import app.enums.ScenarioTypeLookup

import app.enums.OutputModuleStatusLookup
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import com.hikvision.hikconnect.axiom2.constant.ScenarioTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterParam
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.model.AlarmStatusEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmModeEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.PortCfgEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.VoltageOutputEnum
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import ezpm.dialog9.MultiSelectDialog2
import ezpm.dialog9.NamedValue
import app.device.dispatch.DispatchHandler as PickerSelectListener
import app.timepicker.ShareFileHelper
import app.util4.CommonUtils2
import app.zone.callback.ArmTypeSelectCallback
import app.zone.callback.DetectorSetObserver
import app.zone.callback.PressHandler
import app.text.SettingItem

/**
 * 透传器设置项的开关与选项编辑交互。
 */
class TransmitterHelper(
    val activity: DefendZoneSettingListActivity,
    var item: SettingItem,
    val presenter: TransmitterPresenter?,
) : PressHandler {
    /**
     * The picker built by the last showTimePicker call; it stays null until a duration row is
     * tapped.
     */
    var timePicker: ShareFileHelper? = null

    /**
     * Upper bound in seconds passed to the last showTimePicker call; this class only writes it.
     */
    var pickerMax: Int = 0

    var pickerMin: Int = 0

    /**
     * Shared by both picker layouts in showTimePicker as the options-select listener, and built
     * once with this helper as its owner.
     */
    val pickerListener = PickerSelectListener(this, 19)


    /**
     * Static appliers that take a helper whose item.title still holds the raw selected value, so
     * they must run before anything else relabels the row.
     */
    companion object {
        fun applyOutputValue(output: TransmitterHelper) {
            val self = output.activity
            // Without a presenter or a loaded output configuration there is nothing to edit or
            // save, so the selection is dropped silently.
            val p = output.presenter ?: return
            // Edits go to this copy, which is passed to saveOutputConfig at the end, rather than
            // being written to outputInfo directly.
            val newConfig = p.outputInfo?.copy() ?: return
            when(output.item.count) {
                // 输出模块 场景类型
                1707 -> {
                    // Creates the list when the device reported none, so the chosen type can
                    // always be stored as its only entry.
                    val scenarioValueList = newConfig.scenarioType ?: kotlin.run {
                        newConfig.scenarioType = mutableListOf<String>()
                        newConfig.scenarioType
                    }
                    scenarioValueList?.clear()
                    scenarioValueList?.add(output.item.title)

                    if (output.item.title == ScenarioTypeEnum.Arm.type) {
                        val armTypeList = newConfig.armCfg?.armType?.takeIf { it.isNotEmpty() }

                        // 布防场景下没有布防类型时，默认取能力集中的第一个
                        if (newConfig.armCfg == null || armTypeList == null) {
                            if (newConfig.armCfg?.armType == null) {
                                newConfig.armCfg?.armType = mutableListOf()
                            }
                            // The first armType option in the output capability becomes the
                            // default. If the capability lists none, firstOrNull gives null and
                            // that null is added.
                            val defaultType = p.outputCapResp?.OutputCap?.armCfg?.armType?.opt?.firstOrNull()
                            newConfig.armCfg?.armType?.add(defaultType)
                        }
                    }

                    val key  =  output.item.title
                    val enumVal = ScenarioTypeLookup.fromType(key)
                    // Shows the localized scenario name when the lookup knows the raw type.
                    // Otherwise it keeps the raw string, or an empty string if that is null too.
                    output.item.title = enumVal?.let { self.getString(it.stringId) } ?: key ?: ""
                }

                // arm/disarm型 继电器模式
                1708 -> {
                    // Relay mode is stored on whichever of armCfg or disarmCfg matches the current
                    // scenario type. If neither matches, nothing is stored, but the title is still
                    // relabelled and the config is still saved.
                    val scenarioTypeConfig = getActiveScenarioConfig(newConfig)
                    scenarioTypeConfig?.relayMode = output.item.title
                    output.item.title = OutputModuleStatusLookup.getStatusText(self, output.item.title)
                }

                // arm/disarm型 持续时间
                1710 -> {
                    val scenarioTypeConfig = getActiveScenarioConfig(newConfig)
                    // A title that is not a whole number stores null here, and the label below
                    // then shows the duration for 0 seconds.
                    scenarioTypeConfig?.pulseDuration = output.item.title?.toIntOrNull()
                    output.item.title = CommonUtils2.formatDuration(scenarioTypeConfig?.pulseDuration ?: 0)
                }

                // arm/disarm型 输出状态
                1709 -> {
                    val scenarioTypeConfig = getActiveScenarioConfig(newConfig)
                    scenarioTypeConfig?.contactStatus = output.item.title
                    output.item.title = OutputModuleStatusLookup.getStatusText(self, output.item.title)
                }
            }

            // Every count, including ones no branch handles, still passes the copy and the item to
            // the presenter.
            p.saveOutputConfig(newConfig, output.item)
        }

        // Picks the per-scenario block by the first entry of scenarioType. Arm gives armCfg,
        // Disarm gives disarmCfg, and a missing or other type gives null, which turns every write
        // through the result into a no-op.
        fun getActiveScenarioConfig(newConfig: OutputInfo?): OutputInfo.OutputScenarioConfig? {
            val currentType = newConfig?.scenarioType?.firstOrNull()
            return when (currentType) {
                ScenarioTypeEnum.Arm.type -> newConfig?.armCfg
                ScenarioTypeEnum.Disarm.type -> newConfig?.disarmCfg
                else -> null
            }
        }

        fun applyZoneValue(zone: TransmitterHelper) {
            val self = zone.activity
            val p = zone.presenter ?: return
            // Same pattern as the output applier: edits go to a copy of the zone configuration,
            // and a missing presenter or configuration aborts the change.
            val currentZone = p.zoneConfigResp?.copy() ?: return
            when (zone.item.count) {
                // 外置防区
                //detectorType 探测器类型
                1742 -> {
                    currentZone.detectorType = zone.item.title
                    zone.item.title = DetectorType.getDetectorTypeStr(self, zone.item.title)
                    val zoneCopy = zone.item
                    val selfCopy = p.activity

                    // The waiting dialog opens before the capability request, which is issued
                    // asynchronously.
                    selfCopy.showWaitingDialog()
                    val zoneTransmitterParam = TransmitterParam().apply {
                        setWiredDetectorType(currentZone.detectorType)
                    }

                    // 切换探测器类型后需重新获取外置探测器能力
                    p.subscribeAsync(Axiom2HttpUtil.getTransmitterExternalDetectorCap(p.deviceSerial, zoneTransmitterParam), DetectorSetObserver(currentZone, zoneCopy, p, selfCopy))
                    return
                }

                // swinger limit activation
                1743 -> {
                    // Swinger limit keeps its raw number as the title, since no label conversion
                    // is applied.
                    currentZone.swingerLimitActivation = zone.item.title?.toIntOrNull()
                }

                //探测器的 触点 模式
                1744 -> {
                    currentZone.detectorContactMode = zone.item.title
                    zone.item.title = AlarmStatusText.localizeAlarmStatus(self, zone.item.title)
                }

                //抗遮挡模式
                1745 -> {
                    currentZone.antiMasking = zone.item.title
                    zone.item.title = AlarmStatusText.localizeAlarmStatus(self, zone.item.title)

                }

                // AM 模式
                1772 -> {
                    currentZone.AMMode = zone.item.title
                    zone.item.title = AmModeText.localizeAmMode(self, zone.item.title)
                }

                // AM 延时时间
                1773 -> {
                    // Non-numeric input stores null. formatDurationOrEmpty is given that nullable
                    // value directly, with no 0 fallback as in other duration rows.
                    currentZone.AMDelayTime = zone.item.title?.toIntOrNull()
                    zone.item.title = CommonUtils2.formatDurationOrEmpty(currentZone.AMDelayTime)
                }

                //脉冲计数时间
                1746 -> {
                    currentZone.impulseCountTime = zone.item.title?.toIntOrNull()
                    zone.item.title = CommonUtils2.formatDuration(currentZone.impulseCountTime ?: 0)
                }

                //报警前脉冲数
                1747 -> {
                    // The pulse count is stored as an Int but left as the raw string in the title.
                    currentZone.impulsesBeforeAlarm = zone.item.title?.toIntOrNull()
                }

                //工作模式
                1748 -> {
                    currentZone.detectorInputMode = zone.item.title
                    zone.item.title = OutputModuleStatusLookup.getStatusText(self, zone.item.title)
                }

                // 脉冲持续时间
                1749 -> {
                    currentZone.pulseDuration = zone.item.title?.toIntOrNull()
                    zone.item.title = CommonUtils2.formatDuration(currentZone.pulseDuration ?: 0)
                }

                //防拆模式
                1750 -> {
                    currentZone.detectorTamperMode = zone.item.title
                    zone.item.title = AlarmStatusText.localizeAlarmStatus(self, zone.item.title)
                }
            }
            // Reached by every count except 1742, which returned early after starting its request.
            p.saveZoneConfig(currentZone, zone.item)
        }
    }

    /**
     * Capability block for the scenario type currently in outputInfo. It is null when there is no
     * presenter, no output info or an unknown type, so callers either fall back to defaults or
     * list no options.
     */
    fun getScenarioCap(): OutputCapInfo.OutputScenarioConfigCap? {
        val currentType = presenter?.outputInfo?.scenarioType?.firstOrNull()
        return when (currentType) {
            ScenarioTypeEnum.Arm.type ->
                presenter?.outputCapResp?.OutputCap?.armCfg

            ScenarioTypeEnum.Disarm.type ->
                presenter?.outputCapResp?.OutputCap?.armCfg

            else -> null
        }
    }

    /**
     * Values are in seconds. max decides the layout: below 3600 the picker shows minutes and
     * seconds, and otherwise it shows hours, minutes and seconds. The title comes from
     * presenter.getStringRes(shortCode), so it is null when there is no presenter.
     */
    fun showTimePicker(max: Int, min: Int, currentSeconds: Int, shortCode: Int) {
        pickerMax = max
        pickerMin = min

        val self = presenter
        val listener = pickerListener
        val ctx = activity

        if (max < 3600) {
            // Duration in seconds (< 1 hour) - show minutes + seconds
            val bf = ShareFileHelper(10)
            bf.initPickerOptions(ctx)
            bf.buildMinuteOptions(max, min)
            bf.disableCyclic()
            bf.setOptionsSelectListener(listener)
            timePicker = bf
            // Splits the current value for preselection, e.g. 125 seconds gives 2 minutes and 5
            // seconds.
            val totalMinutes = currentSeconds / 60
            bf.setSelectedMinuteSecond(totalMinutes, currentSeconds - totalMinutes * 60)
            bf.setTitle(self?.getStringRes(shortCode))
            val picker = bf.buildPicker()
            picker.show()
        } else {
            // Duration in seconds (>= 1 hour) - show hours + minutes + seconds
            val bf = ShareFileHelper(10)
            bf.initPickerOptions(ctx)
            bf.buildHourOptions(max)
            bf.disableCyclic()
            bf.setOptionsSelectListener(listener)
            timePicker = bf
            // E.g. 3725 seconds gives 1 hour with a remainder of 125, which splits into 2 minutes
            // and 5 seconds.
            val totalHours = currentSeconds / 3600
            val remainder = currentSeconds - totalHours * 3600
            val remainderMinutes = remainder / 60
            val remainderSeconds = remainder - remainderMinutes * 60
            bf.setSelectedHms(totalHours, remainderMinutes, remainderSeconds)
            bf.setTitle(self?.getStringRes(shortCode))
            val picker = bf.buildPicker()
            picker.show()
        }
    }


    /**
     * The current state is read from item.value, but the new state string goes into item.title:
     * "off" when the value was "on", otherwise "on". Any value other than "on" counts as off.
     */
    override fun handleSwitchPress() {
        val isCurrentlyOn = item.value == "on"
        val newValue = !isCurrentlyOn
        item.title = if (isCurrentlyOn) "off" else "on"
        presenter?.let { p ->
            val transmitterConfig = p.transmitterResp?.copy() ?: return
            when (item.count) {
                // Tamper Port 开关
                1704 -> transmitterConfig.setTamperPortEnabled(newValue)

                // Moved Alarm 开关
                1705 -> transmitterConfig.setMovedAlarmEnabled(newValue)
            }
            // Counts other than 1704 and 1705 still send the unchanged copy.
            p.handleTransmitter(transmitterConfig, item)
        }
    }

    override fun handleOptionPress() {
        // Each NamedValue pairs a display label with the raw value that the callback later stores.
        val options = mutableListOf<NamedValue>()

        val self = activity
        val pres = presenter

        when {
            item.count == 1712 -> {
                // External communication packet loss
                val e = pres?.transmitterCapResp?.exCommPacketLoss
                val maxRange = pres?.transmitterCapResp?.exCommPacketLoss
                if (e != null && maxRange != null) {
                    var minVal = e.min
                    val maxVal = maxRange.max
                    // Lists every integer from min to max inclusive, e.g. min 0 and max 3 give 0,
                    // 1, 2, 3. The break on equality stops the increment from overflowing when max
                    // is Int.MAX_VALUE. If min is greater than max, the list stays empty and no
                    // dialog opens.
                    while (minVal <= maxVal) {
                        options.add(NamedValue(minVal.toString(), minVal.toString()))
                        if (minVal == maxVal) break
                        minVal++
                    }
                }
            }

            item.count == 1706 -> {
                pres?.transmitterCapResp?.heartBeatInterval?.opt?.forEach { heartbeat ->
                    options.add(NamedValue(CommonUtils2.formatDuration(heartbeat ?: 0), heartbeat.toString()))
                }
            }

            item.count == 1702 -> {
                pres?.transmitterCapResp?.portCfg?.opt?.forEach { config ->
                    options.add(NamedValue(PortCfgText.localizePortCfg(self, config), config))
                }
            }

            item.count == 1701 -> {
                pres?.transmitterCapResp?.voltageOutput?.opt?.forEach { voltage ->
                    options.add(NamedValue(VoltageOutputText.localizeVoltageOutput(self, voltage), voltage))
                }
            }

            // The two scenario options are fixed here rather than read from capabilities.
            item.count == 1707 -> {
                // Output Scenario Type (Arm/Disarm)
                options.add(NamedValue(pres?.getStringRes(ScenarioTypeEnum.Arm.stringId), ScenarioTypeEnum.Arm.type))
                options.add(NamedValue(pres?.getStringRes(ScenarioTypeEnum.Disarm.stringId), ScenarioTypeEnum.Disarm.type))
            }

            item.count == 1708 -> {
                // Relay Mode
                getScenarioCap()?.relayMode?.opt?.forEach { mode ->
                    options.add(NamedValue(OutputModuleStatusLookup.getStatusText(self, mode), mode))
                }
            }
            item.count == 1711 -> {
                // The current selection is read from the active scenario block of outputInfo, and
                // the choices come from getScenarioCap.
                val config = getActiveScenarioConfig(pres?.outputInfo)

                // Armed/disarmed type (multi-select checkboxes)
                val selectedItems = config?.armType
                val itemList = mutableListOf<MultiSelectDialog.ItemInfo>()
                val armTypeOpt = getScenarioCap()?.armType?.opt
                armTypeOpt?.forEach { armType ->
                    val showText = OutputModuleStatusLookup.getStatusText(self, armType)
                    // Only the second ItemInfo argument differs between the branches: it is true
                    // for arm types already present in the configuration.
                    if (selectedItems != null && selectedItems.contains(armType)) {
                        itemList.add(MultiSelectDialog.ItemInfo(showText, true, true, false, 0, armType))
                    } else {
                        itemList.add(MultiSelectDialog.ItemInfo(showText, false, true, false, 0, armType))
                    }
                }
                val multiSelectDialog = MultiSelectDialog2(self, itemList)
                val outputMinorType = pres?.getStringRes(R.string.axiom_output_minorType) ?: ""
                multiSelectDialog.setDialogTitle(outputMinorType)
                val callback = ArmTypeSelectCallback(this, multiSelectDialog, item)
                multiSelectDialog.callback = callback
                // The dialog stays open until ArmTypeSelectCallback closes it. The return skips
                // the list dialog and the selection callback below.
                multiSelectDialog.autoDismiss = false
                multiSelectDialog.show()
                return
            }
            item.count == 1710 -> {
                val duration = getScenarioCap()?.pulseDuration
                // If the capability is missing, the range defaults to 0 to 60 seconds.
                val maxDuration = duration?.max ?: 60
                val minDuration = duration?.min ?: 0

                // 去掉显示值中的单位后得到当前秒数
                val extractNum = item.value.replace("s", "").replace("min", "").replace("h", "")
                val currentSeconds = extractNum.toIntOrNull() ?: 0
                showTimePicker(maxDuration, minDuration, currentSeconds, item.code)
                return
            }

            item.count == 1709 -> {
                getScenarioCap()?.contactStatus?.opt?.forEach { status ->
                    options.add(NamedValue(OutputModuleStatusLookup.getStatusText(self, status), status))
                }
            }

            //探测类型
            item.count == 1742 -> {
                // The detector type capability is a comma-separated string, split here into
                // individual raw types.
                val zoneValueSplit = pres?.zoneCapInfo?.detectorType?.opt?.split(",")
                val notSupportTransmitterList = pres?.zoneCapInfo?.accessModuleNotSupportDetectorList?.find { it.accessModuleType == AccessModuleTypeEnum.TRANSMITTER.type }?.notSupportDetectorType
                val notSupportTransmitterOption = notSupportTransmitterList?.opt

                // 过滤透传器不支持的探测器类型
                zoneValueSplit?.forEach {
                    // Drops types listed as unsupported for the TRANSMITTER access module. If that
                    // module has no entry, every type is offered.
                    if (notSupportTransmitterOption?.contains(it) != true) {
                        options.add(NamedValue(DetectorType.getDetectorTypeStr(self, it), it))
                    }
                }
            }
            //抗遮挡模式
            item.count == 1745 -> {
                pres?.zoneCapInfo?.antiMasking?.opt?.forEach { item ->
                    options.add(NamedValue(AlarmStatusText.localizeAlarmStatus(self, item), item))
                }
            }

            item.count == 1772 -> {
                // AM 模式
                pres?.zoneCapInfo?.AMMode?.opt?.forEach { item ->
                    options.add(NamedValue(AmModeText.localizeAmMode(self, item), item))
                }
            }

            item.count == 1773 -> {
                // AM 延时时间
                pres?.zoneCapInfo?.AMDelayTime?.opt?.forEach { item ->
                    options.add(NamedValue(CommonUtils2.formatDurationOrEmpty(item), item.toString()))
                }
            }

            // swinger limit activation
            item.count == 1743 -> {
                // A missing capability gives a 0 to 0 range, so only "0" is offered.
                val min = pres?.zoneCapInfo?.swingerLimitActivation?.min ?: 0
                val max = pres?.zoneCapInfo?.swingerLimitActivation?.max ?: 0
                for (count in min..max) {
                    options.add(NamedValue(count.toString(), count.toString()))
                    if (count == max) {
                        break
                    }
                }
            }
            //探测器触点模式
            item.count == 1744 -> {
                // Contact mode, impulse count time and impulse count come from the
                // external-detector capability, which the 1742 applier requests again after the
                // detector type changes.
                pres?.transmitterExternalDetectorCapResp?.detectorContactMode?.opt?.forEach { item ->
                    options.add(NamedValue(AlarmStatusText.localizeAlarmStatus(self, item), item))
                }
            }
            // 脉冲计数时间
            item.count == 1746 -> {
                pres?.transmitterExternalDetectorCapResp?.impulseCountTime?.opt?.forEach { item ->
                    options.add(NamedValue(CommonUtils2.formatDuration(item.toIntOrNull() ?: 0), item))
                }
            }
            //报警前脉冲数
            item.count == 1747 -> {
                pres?.transmitterExternalDetectorCapResp?.impulsesBeforeAlarm?.opt?.forEach { item ->
                    options.add(NamedValue(item, item))
                }
            }

            //工作模式
            item.count == 1748 -> {
                pres?.zoneCapInfo?.detectorInputMode?.opt?.forEach { item ->
                    options.add(NamedValue(OutputModuleStatusLookup.getStatusText(self, item), item))
                }
            }
            // 脉冲持续时间
            item.count == 1749 -> {
                val durationMax = pres?.zoneCapInfo?.pulseDuration?.max ?: 60
                val durationMin = pres?.zoneCapInfo?.pulseDuration?.min ?: 0
                // Unlike row 1710, the current value is taken from the zone configuration rather
                // than parsed from the label, and it defaults to 0 when absent.
                val curr = pres?.zoneConfigResp?.pulseDuration
                showTimePicker(durationMax, durationMin, curr ?: 0, item.code)
                return
            }

            //防拆模式
            item.count == 1750 -> {
                pres?.zoneCapInfo?.detectorTamperMode?.opt?.forEach { item ->
                    options.add(NamedValue(AlarmStatusText.localizeAlarmStatus(self, item),item))
                }
            }

        }

        // 选择后的回调：外置防区、输出模块场景、透传器本身
        val itemId = item.count
        val selectBack: () -> Unit
        // Counts 1741 to 1773 are zone rows and go to applyZoneValue. Output rows 1707 to 1710 go
        // to applyOutputValue. Everything else, including a null count, falls to the transmitter
        // branch.
        if (itemId != null && itemId in 1741..1773) {
            selectBack = { applyZoneValue(this) }
        } else if (itemId != 1707 && itemId != 1709 && itemId != 1708 && itemId != 1710) {
            // The lambda copies transmitterResp when the user picks, not when the dialog opens. If
            // no response is loaded by then, the pick is dropped.
            selectBack = {
                val transmitterConfig = presenter?.transmitterResp?.copy()
                if (presenter != null && transmitterConfig != null) {
                    when (item.count) {
                        1706 -> {
                            transmitterConfig.heartBeatInterval = item.title?.toIntOrNull()
                            item.title = CommonUtils2.formatDuration(transmitterConfig.heartBeatInterval ?: 0)
                        }
                        // Packet loss keeps its raw number as the title.
                        1712 -> transmitterConfig.exCommPacketLoss = item.title?.toIntOrNull()
                        1701 -> {
                            transmitterConfig.voltageOutput = item.title
                            item.title = VoltageOutputText.localizeVoltageOutput(activity, item.title)
                        }
                        1702 -> {
                            transmitterConfig.portCfg = item.title
                            item.title = PortCfgText.localizePortCfg(activity, item.title)
                        }
                    }
                    // The non-null check above allows presenter to be used here without a safe
                    // call, since it is a val.
                    presenter.handleTransmitter(transmitterConfig, item)
                }
            }
        } else {
            selectBack = { applyOutputValue(this) }
        }

        //显示弹窗
        if (options.isNotEmpty()) {
            // An empty option list, such as one caused by a missing capability, means no dialog
            // and no change.
            pres?.showListDialog(options, item, selectBack, null, null)
        }
    }
}
