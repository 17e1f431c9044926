/*
 * Builds and maintains the settings list for a zone that sits behind a transmitter, on top of the
 * generic zone presenter it extends. loadZoneData starts with the transmitter configuration.
 * addDetectorOptions queues capability and output requests, handleResult stores each response in
 * presenter fields, and addCustomOptions turns those fields into SettingItems inserted at computed
 * positions. Items are identified by their count tag, so the insertion helpers first remove the
 * tags they own, which lets handleCustomItem and onOptionItemChanged rebuild parts of the list.
 * activity must be assigned before any call that shows a dialog, localizes text or reads view.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.text.AmModeText

import app.text.AlarmStatusText

import app.text.PortCfgText

import app.text.VoltageOutputText

import app.enums.ScenarioTypeLookup

import app.enums.OutputModuleStatusLookup
import android.annotation.SuppressLint
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import com.hikvision.hikconnect.axiom2.constant.ScenarioTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterParam
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.model.AlarmStatusEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmModeEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.PortCfgEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.VoltageOutputEnum
import app.model.DeviceCapStore
import app.detector.DetectorContract
import ezpm.devicesetting.ActionDispatcher
import app.zone.callback.DetectorSetObserver
import app.zone.callback.TransmitterOutputSubscriber
import app.zone.callback.TransmitterSettingObserver
import app.util4.CommonUtils2
import app.text.SettingItem

/**
 * Presenter for one transmitter-backed zone; the fields below are plain public state that callers
 * fill in before loading, and the inherited capability and config fields are filled by
 * handleResult.
 */
@SuppressLint("CheckResult")
class TransmitterPresenter(view: DetectorContract, zoneIndex: Int) :
    DefendZoneSettingListPresenter(
        view,
        zoneIndex
    ) {
    /**
     * Gates both the transmitter-internal items and the detector items in addCustomOptions; while
     * false, neither group is added.
     */
    @JvmField
    var isSupported: Boolean = false

    /**
     * Sent as TransmitterParam.id when loading and stamped onto the TransmitterResp when saving,
     * so load and save address the same transmitter.
     */
    @JvmField
    var transmitterId: Int = 0

    /**
     * When non-null, addDetectorOptions also requests the single output config and possibly the
     * output capability for this id; when null, no output request is queued.
     */
    @JvmField
    var outputId: Int? = null

    /**
     * Returned by getZoneNo, so the base presenter sees this value as the zone number rather than
     * the constructor's zoneIndex.
     */
    @JvmField
    var index: Int = 0

    /**
     * Backs the view override and supplies the context for every localized string, so it has to be
     * set before the first load.
     */
    lateinit var activity: DefendZoneSettingListActivity

    /**
     * Sends an edited output to the device; the target id comes from the outputInfo loaded earlier
     * by handleResult, or 0 when none was loaded, while the parameter only supplies the request
     * body.
     */
    fun saveOutputConfig(
        outputInfo: OutputInfo,
        item: SettingItem
    ) {
        // The waiting dialog is shown before subscribing; closing it is left to the subscriber
        // passed below.
        activity.showWaitingDialog()
        subscribeAsync(Axiom2HttpUtil.setOutputConfig(
            deviceSerial,
            this.outputInfo?.id ?: 0,
            ConfigOutputInfo().apply {
                Output = outputInfo
            }
        ), TransmitterOutputSubscriber(item, this, outputInfo, activity))
    }

    /**
     * Rebuilds the sub-items that depend on the detector contact mode, starting at the given
     * position, and returns the position just after the last inserted item so callers can keep
     * inserting there.
     */
    fun addContactModeItems(
        detectorContactModeItemIndex: Int,
        zoneConfigResp: ZoneConfigResp,
        mOptionList: MutableList<SettingItem>
    ): Int {
        // Tags 1746 to 1749 are the items this method and addPulseDurationItem create; removing
        // them first keeps repeated calls from stacking duplicates when the contact mode changes.
        val iterator = mOptionList.iterator()
        while (iterator.hasNext()) {
            when (iterator.next().count) {
                1746, 1747, 1748, 1749 -> {
                    iterator.remove()
                }
            }
        }
        // Example: called with 5 in roller shutter mode, pulse time lands at 5 and pulse count at
        // 6, and 7 is returned; with any other mode the list only loses the old sub-items and 5
        // comes back unchanged.
        var index = detectorContactModeItemIndex
        //卷帘模式：脉冲时间和脉冲次数
        if (zoneConfigResp.detectorContactMode == AlarmStatusEnum.RollerShutter.status) {
            // A null pulse time is formatted as 0, and a null pulse count is shown as an empty
            // string.
            mOptionList.add(
                index++,
                ActionDispatcher.buildDescItem(
                    1746,
                    R.string.ax2_pulse_time,
                    false,
                    CommonUtils2.formatDuration(zoneConfigResp.impulseCountTime ?: 0)
                )
            )
            mOptionList.add(
                index++,
                ActionDispatcher.buildDescItem(
                    1747,
                    R.string.ax2_pulse_count,
                    false,
                    zoneConfigResp.impulsesBeforeAlarm?.toString() ?: ""
                )
            )
        } else if (zoneConfigResp.detectorContactMode == AlarmStatusEnum.NC.status ||
            zoneConfigResp.detectorContactMode == AlarmStatusEnum.NO.status
        ) {
            // For NC and NO the input mode item is tagged 1748, which handleCustomItem uses to
            // rebuild the pulse duration right after it.
            mOptionList.add(
                index++,
                SettingItem(
                    1,
                    R.string.ax2_detector_input_mode_label,
                    OutputModuleStatusLookup.getStatusText(
                        activity,
                        zoneConfigResp.detectorInputMode
                    )
                ).apply {
                    count = 1748
                }
            )
            // The pulse duration item, if shown, goes directly after the input mode item, and the
            // returned position accounts for it.
            index = addPulseDurationItem(index, zoneConfigResp, mOptionList)
        }
        return index
    }

    /**
     * Inserts the pulse duration item at the given position and returns the next free position,
     * which is the input plus one when the item was added and the input unchanged otherwise.
     */
    fun addPulseDurationItem(
        duationIndex: Int,
        zoneConfigResp: ZoneConfigResp,
        mOptionList: MutableList<SettingItem>
    ): Int {
        var index = duationIndex
        // Any existing 1749 item is dropped first, so switching the input mode away from pulse
        // removes it and switching back does not add a second copy.
        val intelligentDetectorsOptionAdapter =
            mOptionList.firstOrNull { it.count == 1749 }
        if (intelligentDetectorsOptionAdapter != null) {
            mOptionList.remove(intelligentDetectorsOptionAdapter)
        }
        // 输入方式为脉冲时显示脉冲时长
        if (transmitterExternalDetectorCapResp?.detectorContactModeList.orEmpty().isNotEmpty()
            && OutputModuleStatusEnum.Pulse.status == zoneConfigResp.detectorInputMode
        ) {
            mOptionList.add(
                index,
                SettingItem(
                    1,
                    R.string.ax2_module_pulse_duration,
                    CommonUtils2.formatDuration(zoneConfigResp.pulseDuration ?: 0)
                ).apply {
                    count = 1749
                }
            )
            index++
        }
        return index
    }

    /**
     * Queues the extra requests a transmitter zone needs; results come back through handleResult,
     * and cached capabilities skip their request.
     */
    override fun addDetectorOptions(list: ArrayList<Any>, detectorType: DetectorType?) {
        // Capabilities already fetched for this device are looked up by response class name, so a
        // cached transmitter capability avoids a network call.
        val subCapsList = DeviceCapStore.capsByClassName
        //transmitter
        transmitterCapResp =
            subCapsList[TransmitterCapResp::class.java.name] as TransmitterCapResp?
        //能力集
        if (transmitterCapResp == null) {
            // Only requested when the cache had no entry; otherwise the cached object from the
            // line above is used as is.
            list.add(Axiom2HttpUtil.getTransmitterCap(deviceSerial))
        }
        //外置探头能力集
        val transmitterParam = TransmitterParam()
        // The external detector capability is always requested, filtered by the current detector
        // type; a null type sends a null filter.
        transmitterParam.wiredDetectorType = detectorType?.value
        list.add(
            Axiom2HttpUtil.getTransmitterExternalDetectorCap(
                deviceSerial,
                transmitterParam
            )
        )


        //output 能力集
        outputCapResp = subCapsList[OutputCapResp::class.java.name] as OutputCapResp?

        //单个output设置
        outputInfo = null
        // Output data is only fetched when an output id is known; outputInfo was cleared just
        // above, so without an id no stale output config survives into addCustomOptions.
        outputId?.let { outId ->
            list.add(
                Axiom2HttpUtil.getOutputSingleConfig(
                    deviceSerial,
                    outId
                )
            )
            // 已有output能力集且主机能力集不支持单个output时不再请求
            val needOutputCap = outputCapResp == null ||
                    hostConfigCapResp?.let {
                        // Example: with a cached output capability and a host capability whose
                        // isSptSingleOutput is false, nothing more is requested; with no host
                        // capability at all the elvis yields true and the capability is fetched
                        // again.
                        it.HostConfigCap?.ExDevice?.isSptSingleOutput == true
                    } ?: true
            if (needOutputCap) {
                list.add(
                    Axiom2HttpUtil.getOutputCap(
                        deviceSerial,
                        outId
                    )
                )
            }
        }
    }

    /**
     * Stores the detector type and status flag for later reloads, then loads the transmitter
     * config instead of running the base zone load; the base load is reached through
     * loadBaseZoneData.
     */
    override fun loadZoneData(type: DetectorType?, isSup: Boolean, isKNX: Boolean) {
        detectorType = type
        statusRequested = isSup
        loadTransmitterConfig(type, isSup, isKNX)
    }

    /**
     * Returns the lateinit activity, so reading view before activity is assigned throws.
     */
    override val view: DetectorContract
        get() = activity

    /**
     * Localizes each status code and joins them with commas; for example two codes give
     * "textA,textB", and a null or empty list gives an empty string.
     */
    fun joinDescriptions(array: List<String>?): String {
        val sb = StringBuilder()
        array?.forEach {
            val descString = OutputModuleStatusLookup.getStatusText(activity, it)
            if (sb.isNotEmpty()) {
                sb.append(",")
            }
            sb.append(descString)
        }
        return sb.toString()
    }

    /**
     * Saves transmitter settings after stamping transmitterId onto the item, so the id sent always
     * matches the one used to load.
     */
    override fun handleTransmitter(transmitterItem: TransmitterResp, item: SettingItem?) {
        activity.showWaitingDialog()
        transmitterItem.setTransmitterId(transmitterId)
        subscribeAsync(Axiom2HttpUtil.setTransmitterConfig(
            deviceSerial,
            transmitterItem
        ), DetectorSetObserver(this, transmitterItem, item, activity, 10))
    }

    /**
     * The zone number reported to the base presenter is the index field, not the constructor
     * argument.
     */
    override fun getZoneNo(): Int {
        return index
    }

    /**
     * Routes each response from the queued requests into the matching field by runtime type;
     * responses of other types are ignored here.
     */
    override fun handleResult(result: Any) {
        var transmitterExternalDetectorItem: TransmitterExternalDetectorItem? = null
        when (result) {
            is TransmitterResp -> {
                transmitterResp = result
            }
            is TransmitterExternalDetectorResp -> {
                transmitterExternalDetectorItem = result.resultList?.get(0)
            }
            is TransmitterCapResp -> {
                transmitterCapResp = result
            }
            is TransmitterExternalDetectorCapResp -> {
                transmitterExternalDetectorCapResp = result
            }
            is OutputCapResp -> {
                outputCapResp = result
            }
            is ConfigOutputInfo -> {
                // Only the inner Output of a ConfigOutputInfo is kept; it is later read by
                // addCustomOptions and by saveOutputConfig for the target id.
                outputInfo = result.Output
            }
        }
    }

    /**
     * Inserts the transmitter and detector items into the base option list, then appends test and
     * bypass options.
     */
    override fun addCustomOptions(optionList: MutableList<SettingItem>) {
        val isSupported = isSupported
        val activity = activity
        // The first item of the list is dropped before any positions are computed, so all indices
        // below refer to the shortened list.
        optionList.removeAt(0)
        val index = optionList.indexOfFirst {
            it.code == R.string.ax2_arm_mode
        }
        // 插入到布防方式之后，没有布防方式时插入到项 21 之后
        var optionListSelectIndex = if (index > 0) {
            index + 1
        } else {
            optionList.indexOfFirst {
                it.count == 21
            } + 1
        }
        //添加转发器内部输出控制
        if (transmitterResp != null && isSupported) {
            // The cursor optionListSelectIndex advances with every insert, so the items below
            // appear in source order: voltage, port, port-specific items, tamper, moved, heart
            // beat and offline time.
            transmitterResp?.apply {

                //添加电压输出
                if (transmitterCapResp?.voltageOutput != null) {
                    // Each transmitter item is added only when the capability reports the matching
                    // field, even if the config carries a value.
                    optionList.add(
                        optionListSelectIndex++,
                        SettingItem(
                            1,
                            R.string.ax2_transmitter_voltage_output_label,
                            VoltageOutputText.localizeVoltageOutput(activity, voltageOutput)
                        ).apply {
                            count = 1701
                        }
                    )
                }

                //口控制
                if (transmitterCapResp?.portCfg != null) {
                    optionList.add(
                        optionListSelectIndex++,
                        SettingItem(
                            1,
                            R.string.ax2_transmitter_port_cfg_label,
                            PortCfgText.localizePortCfg(activity, portCfg)
                        ).apply {
                            count = 1702
                        }
                    )

                    // Items from either port mode are cleared before the current mode's items are
                    // inserted, so after a rebuild only the items of the active port configuration
                    // remain.
                    optionList.removeAll {
                        it.count == 1745 ||
                                it.count == 1772 ||
                                it.count == 1773 ||
                                it.count == 1707 ||
                                it.count == 1708 ||
                                it.count == 1709 ||
                                it.count == 1710 ||
                                it.count == 1711
                    }

                    when (portCfg) {
                        PortCfgEnum.Output.status -> {
                            // Only the first scenario type of the output is used; the displayed
                            // text is the localized string when the lookup knows the type, else
                            // the raw type, else an empty string.
                            val scenarioType =
                                outputInfo?.scenarioType?.firstOrNull()
                            optionList.add(
                                optionListSelectIndex++,
                                ActionDispatcher.buildDescItem(
                                    1707,
                                    R.string.ax2_module_relay_scenario,
                                    false,
                                    ScenarioTypeLookup.fromType(
                                        scenarioType
                                    )?.stringId?.let { activity.getString(it)
                                    } ?: scenarioType ?: ""))
                            // Arm and disarm scenarios have separate configs; any other scenario
                            // yields null, and the items below then show null-derived status text
                            // and a zero pulse duration.
                            val outputScenarioConfig =
                                when (scenarioType) {
                                    ScenarioTypeEnum.Arm.type -> outputInfo?.armCfg
                                    ScenarioTypeEnum.Disarm.type -> outputInfo?.disarmCfg
                                    else -> null
                                }

                            // The minor type item exists only for the arm scenario.
                            if (scenarioType == ScenarioTypeEnum.Arm.type) {
                                optionList.add(
                                    optionListSelectIndex++,
                                    ActionDispatcher.buildDescItem(
                                        1711,
                                        R.string.axiom_output_minorType,
                                        false,
                                        joinDescriptions(outputScenarioConfig?.armType)
                                    )
                                )
                            }
                            // 执行方式
                            optionList.add(
                                optionListSelectIndex++,
                                ActionDispatcher.buildDescItem(
                                    1708,
                                    R.string.ax2_module_relay_mode,
                                    false,
                                    OutputModuleStatusLookup.getStatusText(
                                        activity,
                                        outputScenarioConfig?.relayMode
                                    )
                                )
                            )
                            // 脉冲时长
                            if (outputScenarioConfig?.relayMode == OutputModuleStatusEnum.Pulse.status) {
                                // The pulse duration item is inserted only when the relay mode is
                                // pulse, between the relay mode item and the contact status item.
                                optionList.add(
                                    optionListSelectIndex++,
                                    ActionDispatcher.buildDescItem(
                                        1710,
                                        R.string.ax2_module_pulse_duration,
                                        false,
                                        CommonUtils2.formatDuration(
                                            outputScenarioConfig?.pulseDuration ?: 0
                                        )
                                    )
                                )
                            }
                            //常开常闭
                            optionList.add(
                                optionListSelectIndex++,
                                ActionDispatcher.buildDescItem(
                                    1709,
                                    R.string.ax2_status_label_slim_contact,
                                    false,
                                    OutputModuleStatusLookup.getStatusText(
                                        activity,
                                        outputScenarioConfig?.contactStatus
                                    )
                                )
                            )
                        }
                        // The anti-masking items depend on the zone capability, not the
                        // transmitter capability; AM mode and AM delay also need non-empty option
                        // lists.
                        PortCfgEnum.AntiMasking.status -> {
                            if (zoneCapInfo?.antiMasking != null) {
                                optionList.add(
                                    optionListSelectIndex++,
                                    SettingItem(
                                        1,
                                        R.string.ax2_detector_anti_masking_enabled,
                                        AlarmStatusText.localizeAlarmStatus(
                                            activity,
                                            zoneConfigResp?.antiMasking
                                        )
                                    ).apply {
                                        count = 1745
                                    }
                                )
                                if (zoneCapInfo?.AMMode?.opt.orEmpty().isNotEmpty()) {
                                    optionList.add(
                                        optionListSelectIndex++,
                                        SettingItem(
                                            1,
                                            R.string.ax2_detector_am_mode,
                                            AmModeText.localizeAmMode(
                                                activity,
                                                zoneConfigResp?.AMMode
                                            )
                                        ).apply {
                                            count = 1772
                                        }
                                    )
                                }
                                if (zoneCapInfo?.AMDelayTime?.opt.orEmpty().isNotEmpty()) {
                                    optionList.add(
                                        optionListSelectIndex++,
                                        SettingItem(
                                            1,
                                            R.string.ax2_detector_am_delay_time,
                                            CommonUtils2.formatDurationOrEmpty(zoneConfigResp?.AMDelayTime)
                                        ).apply {
                                            count = 1773
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
                //防拆
                if (transmitterCapResp?.tamperPortEnabled != null) {
                    // Tamper and moved alarm are type 2 items whose value is the literal "on" or
                    // "off", and a null setting shows "off".
                    optionList.add(
                        optionListSelectIndex++,
                        SettingItem(
                            2,
                            R.string.ax2_transmitter_tamper_port_label,
                            if (tamperPortEnabled == true) "on" else "off"
                        ).apply {
                            count = 1704
                        }
                    )
                }
                //位移
                if (transmitterCapResp?.movedAlarmEnabled != null) {
                    optionList.add(
                        optionListSelectIndex++,
                        SettingItem(
                            2,
                            R.string.ax2_transmitter_moved_alarm_label,
                            if (movedAlarmEnabled == true) "on" else "off"
                        ).apply {
                            count = 1705
                        }
                    )
                }
                // Computed before the heart beat item because that item's selected flag depends on
                // whether the offline time item will follow it.
                val excommPacketLossVisible = transmitterCapResp?.exCommPacketLoss != null
                //检测周期
                if (transmitterCapResp?.heartBeatInterval != null) {
                    optionList.add(
                        optionListSelectIndex++,
                        SettingItem(
                            1,
                            R.string.heart_beat_range_title,
                            CommonUtils2.formatDuration(heartBeatInterval ?: 0)
                        ).apply {
                            count = 1706
                            // Exactly one of heart beat and offline time carries selected when the
                            // heart beat item is present: the heart beat item when offline time is
                            // hidden, otherwise the offline time item.
                            selected = !excommPacketLossVisible
                            bottomDesc = getStringRes(R.string.detetor)
                        }
                    )
                }
                //外体连接超时判定时间
                if (excommPacketLossVisible) {
                    optionList.add(
                        optionListSelectIndex++, SettingItem(
                            1,
                            R.string.ax2_determine_offline_time,
                            exCommPacketLoss?.toString().orEmpty()
                        ).apply {
                            count = 1712
                            selected = true
                            bottomDesc = getStringRes(R.string.detetor)
                        }
                    )
                }
            }
        }

        //添加转发器对应探头的控制
        zoneConfigResp?.apply {
            // Inside this block this refers to zoneConfigResp, and isSupported is the local copy
            // read at the top of the method.
            if (isSupported) {
                //探测器类型、触发次数
                optionList.add(
                    optionListSelectIndex++,
                    ActionDispatcher.buildDescItem(
                        1742,
                        R.string.host_detector_type,
                        false,
                        DetectorType.getDetectorTypeStr(activity, detectorType))
                )
                // Unlike the detector type item, the trigger count item has no index and is
                // appended at the end of the list, after the cursor position.
                optionList.add(
                    ActionDispatcher.buildDescItem(
                        1743,
                        R.string.ax2_trigger_num,
                        false,
                        swingerLimitActivation?.toString().orEmpty()
                    )
                )
                // 常开常闭放在这些项中最靠后的一项之后
                val indexList = ArrayList<Int>()
                // Each lookup appends the position of the first item with that tag, or -1 when
                // absent, and the largest position decides where the contact mode item goes.
                addOptionIndex(indexList, 22, optionList)
                addOptionIndex(indexList, 77, optionList)
                addOptionIndex(indexList, 62, optionList)
                addOptionIndex(indexList, 80, optionList)
                addOptionIndex(indexList, 63, optionList)
                addOptionIndex(indexList, 64, optionList)
                //探测器常开常闭
                var maxIndex = 0

                // maxIndex starts at 0 and -1 entries never win. Example: tags found at 3 and 7
                // put the contact mode item at 8; none found puts it at 1.
                indexList.forEach {
                    maxIndex = maxOf(it, maxIndex)
                }
                optionList.add(
                    maxIndex + 1,
                    ActionDispatcher.buildDescItem(
                        1744,
                        R.string.ax2_detector_contact_mode_label,
                        false,
                        AlarmStatusText.localizeAlarmStatus(activity, detectorContactMode)
                    )
                )
                // Adding 2 points just past the contact mode item at maxIndex + 1, where its
                // sub-items are inserted; the returned position is where the tamper mode item
                // goes.
                maxIndex += 2
                val tamperModeIndex = addContactModeItems(maxIndex, this, optionList)
                //门磁防拆模式
                if (zoneConfigResp?.detectorTamperMode != null && transmitterResp?.tamperPortEnabled == true) {
                    optionList.add(
                        tamperModeIndex,
                        ActionDispatcher.buildDescItem(
                            1750,
                            R.string.ax2_detector_tamper_mode_label,
                            false,
                            AlarmStatusText.localizeAlarmStatus(
                                activity,
                                zoneConfigResp?.detectorTamperMode
                            )
                        )
                    )

                }
            }
        }
        // Marks whatever item ends up last after all insertions, including the appended trigger
        // count item when it was added.
        optionList.last().selected = true
        // Test options are added only when the transmitter capability is loaded; zone test support
        // comes from the external detector capability and may be null.
        transmitterCapResp?.apply {
            addTestOptions(optionList, isSupportSignalTest, transmitterExternalDetectorCapResp?.isSupportZoneTest,
                isSupportFindMe, null)
        }

        val isNotSupportByPass = transmitterExternalDetectorCapResp?.isNotSupportByPass

        // Bypass is added unless the capability explicitly says it is unsupported, so a missing
        // capability or a null flag still adds it.
        val needAddBypassOption = isNotSupportByPass != true
        if (needAddBypassOption) {
            addBypassOption(optionList)
        }
    }

    /**
     * Rebuilds dependent items after the user changes one of them; tags other than 1748 and 1744
     * fall through with no change.
     */
    override fun handleCustomItem(
        zoneConfig: ZoneConfigResp,
        item: SettingItem,
        optionList: MutableList<SettingItem>
    ) {
        when (item.count) {
            1748 -> {
                // The rebuild starts right after the changed item; indexOf returns -1 when the
                // item is not in the list, which makes the insertion start at 0.
                val index = optionList.indexOf(item)
                addPulseDurationItem(index + 1, zoneConfig, optionList)
            }
            1744 -> {
                addContactModeItems(optionList.indexOf(item) + 1, zoneConfig, optionList)
            }
        }
    }

    /**
     * Once a transmitter config is loaded, changing item 22 or the detector type item reloads the
     * whole transmitter config instead of the base handling; any other change, or no config, goes
     * to the base presenter.
     */
    override fun onOptionItemChanged(zoneConfig: ZoneConfigResp, item: SettingItem?) {
        if (transmitterResp != null) {
            if (item != null && (item.count == 22 || item.count == 1742)) {
                if (item.count == 1742) {
                    // The new detector type is read back from the edited zone config and pushed to
                    // the activity before reloading, so the reload and the screen use the same
                    // type.
                    detectorType = DetectorType.getDetectorType(zoneConfig.detectorType)
                    activity.detectorType = detectorType
                }
                // The reload passes true for hasPowerInfo no matter what the first load used.
                loadTransmitterConfig(detectorType, statusRequested, true)
            } else {
                super.onOptionItemChanged(zoneConfig, item)
            }
        } else {
            super.onOptionItemChanged(zoneConfig, item)
        }
    }


    /**
     * Fetches the transmitter config for transmitterId and hands the result, along with the type
     * and both flags, to TransmitterSettingObserver.
     */
    fun loadTransmitterConfig(
        type: DetectorType?,
        hasZoneStatus: Boolean,
        hasPowerInfo: Boolean
    ) {
        activity.showWaitingDialog()
        val transmitterParam = TransmitterParam()
        transmitterParam.id = transmitterId

        subscribeAsync(Axiom2HttpUtil.getTransmitterConfig(
            deviceSerial,
            transmitterParam
        ),
            TransmitterSettingObserver(
                this,
                type,
                hasZoneStatus,
                hasPowerInfo,
                activity
            )
        )
    }

    /**
     * Private bridge to the base loadZoneData; calling loadZoneData on the presenter would reach
     * the override and load the transmitter config again.
     */
    private fun superLoadZoneData(
        type: DetectorType?,
        hasZoneStatus: Boolean,
        hasPowerInfo: Boolean
    ) {
        super.loadZoneData(type, hasZoneStatus, hasPowerInfo)
    }

    companion object {
        // 供设置回调回退到基类的区域加载
        @JvmStatic
        fun loadBaseZoneData(
            presenter: TransmitterPresenter,
            type: DetectorType?,
            hasPowerInfo: Boolean
        ) {
            // Forces hasZoneStatus to true rather than using the statusRequested value stored by
            // loadZoneData.
            presenter.superLoadZoneData(type, true, hasPowerInfo)
        }

        // 记录第一个对应项的位置，没有时记为 -1
        @JvmStatic
        fun addOptionIndex(
            indexList: ArrayList<Int>,
            action: Int,
            optionList: MutableList<SettingItem>
        ) {
            // indexOfFirst yields -1 when no item has the tag, and that -1 is stored like any
            // other position.
            indexList.add(optionList.indexOfFirst {
                it.count == action
            })
        }
    }
}
