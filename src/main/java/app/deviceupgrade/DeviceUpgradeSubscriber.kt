/*
 * Turns an alarm-host status response into the row list shown by the device upgrade screen. For
 * each of ten device categories, onNext walks the requested ids and pairs the matching status
 * entry from the response with the upgrade info held in that category's map. Only when both exist
 * does it build a DeviceUpgradeInfo2, ask the presenter to judge connection, signal and repeater
 * flags and set the reason text, and append the row to the presenter's shared pendingDevices list.
 * That list is cleared only on page 0, so later pages add to earlier ones, and each call re-splits
 * the whole list into two headed groups handed to the callback. finally_ and onError both work on
 * presenter.deviceView, cast to the activity types.
 */
package app.deviceupgrade

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradeActivity
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradePresenter
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.upgrade.DeviceUpgradeInfo2
import ezpm.usermanage.DispatchFunction2

/**
 * The ten id lists and ten info maps are paired by category. An id becomes a row only if it is
 * also a key in its map and appears in the matching status list. Here devices is read only for the
 * count handed to the callback.
 */
class DeviceUpgradeSubscriber constructor(
    private val presenter: DeviceUpgradePresenter,
    private val zoneIds: ArrayList<out Number>,
    private val keypadIds: ArrayList<out Number>,
    private val remoteIds: ArrayList<out Number>,
    private val cardReaderIds: ArrayList<out Number>,
    private val sirenIds: ArrayList<out Number>,
    private val repeaterIds: ArrayList<out Number>,
    private val outputModIds: ArrayList<out Number>,
    private val outputIds: ArrayList<out Number>,
    private val extensionIds: ArrayList<out Number>,
    private val transmitterIds: ArrayList<out Number>,
    private val callback: DispatchFunction2,
    val devices: List<Any>,
    private val zoneUpgradeInfos: LinkedHashMap<Int, OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>,
    private val keypadUpgradeInfos: LinkedHashMap<Int, OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>,
    private val remoteUpgradeInfos: LinkedHashMap<Int, OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>,
    private val cardReaderUpgradeInfos: LinkedHashMap<Int, OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>,
    private val sirenUpgradeInfos: LinkedHashMap<Int, OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>,
    private val repeaterUpgradeInfos: LinkedHashMap<Int, OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>,
    private val outputModUpgradeInfos: LinkedHashMap<Int, OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>,
    private val outputUpgradeInfos: LinkedHashMap<Int, OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>,
    private val extensionUpgradeInfos: LinkedHashMap<Int, OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>,
    private val transmitterUpgradeInfos: LinkedHashMap<Int, OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>,
    view: UpgradeView?
) : BaseISAPISubscriber<Any>(view) {
    // Hides the waiting dialog and calls refreshComplete on the view. The casts throw
    // ClassCastException unless presenter.deviceView is both a BaseActivity and a
    // DeviceUpgradeActivity.
    override fun finally_() {
        (presenter.deviceView as BaseActivity).dismissWaitingDialog()
        (presenter.deviceView as DeviceUpgradeActivity).refreshComplete()
    }

    // Lets the base class handle the failure first. It then shows the empty state only when the
    // first page failed in mode 1; a failure on a later page, or in another mode, leaves the
    // view's rows untouched here.
    override fun onError(e: Throwable) {
        super.onError(e)
        if (presenter.pageIndex == 0 && presenter.mode == 1) {
            (presenter.deviceView as DeviceUpgradeActivity).showEmpty()
        }
    }

    // Builds rows category by category in a fixed order: zones, keypads, remotes, card readers,
    // sirens, repeaters, output modules, outputs, extension modules, transmitters. Within a
    // category, rows follow the order of the id list, not the status list. Because find takes the
    // first status entry with that id, an id listed twice yields two rows.
    override fun onNext(data: Any) {
        // This unchecked cast throws ClassCastException for any payload other than
        // AlarmHostStatusResp. After it, data is smart-cast for the rest of the method.
        data as AlarmHostStatusResp
        val deviceView = presenter.deviceView
        val pendingDevices = presenter.pendingDevices
        // pendingDevices belongs to the presenter and outlives this subscriber. Page 0 starts a
        // fresh list, while any other page index appends to what earlier pages left, so the
        // callback below always receives every row loaded so far.
        if (presenter.pageIndex == 0) pendingDevices.clear()

        // A null or empty zone list skips all zone ids, even ones present in zoneUpgradeInfos. The
        // same guard is repeated for every category below.
        if (!data.alarmHostStatus?.zoneList.isNullOrEmpty()) {
            zoneIds.forEach {
                val id = it.toInt()
                // Inside the find lambda, it is the zone status entry, while id holds the outer
                // number after toInt. A fractional id such as 3.7 is therefore truncated to 3
                // before matching.
                val zoneStatus = data.alarmHostStatus?.zoneList?.find { id == it.Zone.id }
                val zoneUpgradeInfo = zoneUpgradeInfos.get(id)
                // Both sides are needed. An id with a status entry but no upgrade info, or upgrade
                // info but no status entry, produces no row.
                if (zoneStatus != null && zoneUpgradeInfo != null) {
                    // This val shadows the lambda's it, so from here on it means the new row, not
                    // the id.
                    val it = DeviceUpgradeInfo2()
                    val chargeValue = zoneStatus.Zone?.chargeValue
                    val powerSupplySource = zoneStatus.Zone?.powerSupplySource
                    val is5GModuleConnected = zoneStatus.Zone?.isViaRepeater
                    val onlineStatus = zoneStatus.Zone?.onlineStatus


                    // Each upgrade-info field is copied only when non-null. A null in the response
                    // therefore leaves whatever DeviceUpgradeInfo2 holds by default instead of
                    // overwriting it.
                    zoneUpgradeInfo.moduleType?.also { value -> it.moduleType = value }
                    zoneUpgradeInfo.moduleModel?.also { value -> it.moduleModel = value }
                    // moduleID and realSignal are converted with toInt, which truncates rather
                    // than rounds.
                    zoneUpgradeInfo.moduleID?.also { value -> it.moduleId = value.toInt() }
                    zoneUpgradeInfo.status?.also { value -> it.status = value }
                    zoneUpgradeInfo.failedReason?.also { value -> it.failedReason = value }
                    zoneUpgradeInfo.curVersion?.also { value -> it.curVersion = value }
                    zoneUpgradeInfo.latestVersion?.also { value -> it.latestVersion = value }


                    zoneUpgradeInfo.moduleName?.also { value -> it.moduleName = value }
                    zoneUpgradeInfo.detectorType?.also { value -> it.detectorType = value }
                    // cameraConnected is stored in upgradeEnabled; nothing later in this method
                    // reads it.
                    zoneUpgradeInfo.cameraConnected?.also { value -> it.upgradeEnabled = value }
                    zoneUpgradeInfo.realSignal?.also { value -> it.realSignal = value.toInt() }
                    zoneUpgradeInfo.signalType?.also { value -> it.signalType = value }
                    // For zones the status fields go into row fields with other names: chargeValue
                    // into channelNo, powerSupplySource into upgradeTip, isViaRepeater into
                    // upgrading and onlineStatus into upgradeFlag. The checks below read
                    // channelNo, upgradeTip and upgrading, so these assignments must stay before
                    // them.
                    chargeValue?.also { _ ->
                        it.channelNo = chargeValue.toInt()
                    }
                    powerSupplySource?.also { _ ->
                        it.upgradeTip = powerSupplySource
                    }
                    is5GModuleConnected?.also { _ ->
                        it.upgrading = is5GModuleConnected
                    }
                    onlineStatus?.also { _ ->
                        it.upgradeFlag = onlineStatus
                    }

                    // A zone counts as poorly connected when its power source is battery or
                    // unknown, its charge is below 50, and its version string does not contain
                    // 0.0.0. For example, upgradeTip battery, channelNo 30 and curVersion V1.0.2
                    // give true. A null channelNo falls back to 65 and gives false. A null
                    // curVersion makes contains yield null, which is not true, so it does not
                    // block the result.
                    val isPoorConnection = (it.upgradeTip == "battery" || it.upgradeTip == null )&& (it.channelNo ?: 65) < 50 && it.curVersion?.contains("0.0.0") != true
                    // This is computed for every zone but used only in the else branch below.
                    val isSignalPoor = presenter.isSignalPoor(
                        it.realSignal,
                        it.signalType,
                        it.curVersion
                    )
                    // A null upgrading counts as false, so missing repeater data never sets this
                    // flag.
                    val is5GModuleEnable = it.upgrading == true

                    // 这些型号不做信号判断
                    if (presenter.supportedModels.contains(it.moduleModel)) {

                        // Listed models are judged with the signal flag forced to false and a null
                        // signal type. Only the connection and repeater flags can shape their
                        // reason text.
                        presenter.updateReasonText(
                            isPoorConnection,
                            false,
                            is5GModuleEnable,
                            it,
                            null
                        )
                    } else {
                        // Every other zone passes the real signal verdict and its signal type.
                        presenter.updateReasonText(isPoorConnection, isSignalPoor, is5GModuleEnable, it, it.signalType)
                    }
                    // The row is added only after updateReasonText has received it, so it enters
                    // the shared list already processed.
                    pendingDevices.add(it)
                }
            }
        }

        // Keypads, and every category after them, fill the row through it.update instead of
        // copying field by field. The checks below read the row after update has run, so update
        // must stay first.
        if (!data.alarmHostStatus?.exDevStatus?.keypadList.isNullOrEmpty()) {
            keypadIds.forEach {
                val id = it.toInt()
                // Keypad entries are matched through the nullable keypad member, so an entry whose
                // keypad is null never matches.
                val keypadStatus =
                    data.alarmHostStatus?.exDevStatus?.keypadList?.find { id == it.keypad?.id }
                val keypadUpgradeInfo = keypadUpgradeInfos.get(id)
                if (keypadStatus != null && keypadUpgradeInfo != null) {
                    val it = DeviceUpgradeInfo2()

                    // 主电源
                    val mainPowerSupply = keypadStatus.keypad?.mainPowerSupply
                    val batteryStatus = keypadStatus.keypad?.batteryStatus
                    val chargeValue = keypadStatus.keypad?.chargeValue
                    val is5GModuleConnected = keypadStatus.keypad?.isViaRepeater
                    val onlineStatus = keypadStatus.keypad?.onlineStatus

                    it.update(
                        keypadUpgradeInfo,
                        mainPowerSupply,
                        batteryStatus,
                        chargeValue,
                        is5GModuleConnected,
                        onlineStatus
                    )

                    // Unlike zones, keypads get the connection verdict from the presenter. It is
                    // fed from forceUpgrade, upgradeDesc, channelNo and curVersion as they stand
                    // after update.
                    val isPoorConnection = presenter.isConnectionPoor(
                        it.forceUpgrade,
                        it.upgradeDesc,
                        it.channelNo,
                        it.curVersion
                    ) // isPoorConnection
                    val isSignalPoor = presenter.isSignalPoor(
                        it.realSignal,
                        it.signalType,
                        it.curVersion
                    )
                    val is5GModuleEnable = it.upgrading == true

                    presenter.updateReasonText(
                        isPoorConnection,
                        isSignalPoor,
                        is5GModuleEnable,
                        it,
                        it.signalType
                    )
                    pendingDevices.add(it)
                }
            }
        }

        // Remotes are matched and filled the same way as keypads, but they are judged differently
        // below.
        if (!data.alarmHostStatus?.exDevStatus?.remoteList.isNullOrEmpty()) {
            remoteIds.forEach {
                val id = it.toInt()
                val deviceStatusData =
                    data.alarmHostStatus?.exDevStatus?.remoteList?.find { id == it.remote?.id }
                val deviceUpgradeInfo = remoteUpgradeInfos.get(id)

                if (deviceStatusData != null && deviceUpgradeInfo != null) {
                    val it = DeviceUpgradeInfo2()

                    // 主电源
                    val mainPowerSupply = deviceStatusData.remote?.mainPowerSupply
                    val batteryStatus = deviceStatusData.remote?.batteryStatus
                    val chargeValue = deviceStatusData.remote?.chargeValue
                    val is5GModuleConnected = deviceStatusData.remote?.isViaRepeater
                    val onlineStatus = deviceStatusData.remote?.onlineStatus

                    it.update(
                        deviceUpgradeInfo,
                        mainPowerSupply,
                        batteryStatus,
                        chargeValue,
                        is5GModuleConnected,
                        onlineStatus
                    )

                    // Remotes skip both the connection and the signal checks and pass a null
                    // signal type. Only the repeater flag can affect their reason text.
                    val isPoorConnection = false
                    val isSignalPoor = false
                    val is5GModuleEnable = it.upgrading == true

                    presenter.updateReasonText(isPoorConnection, isSignalPoor, is5GModuleEnable, it, null)
                    pendingDevices.add(it)
                }
            }
        }

        // Card readers repeat the keypad steps against cardReaderList and cardReaderUpgradeInfos:
        // match by id, fill through update, run all three checks, then set the reason text.
        if (!data.alarmHostStatus?.exDevStatus?.cardReaderList.isNullOrEmpty()) {
            cardReaderIds.forEach {
                val id = it.toInt()
                val cardReaderStatus =
                    data.alarmHostStatus?.exDevStatus?.cardReaderList?.find { id == it.cardReader?.id }
                val cardReaderUpgradeInfo = cardReaderUpgradeInfos.get(id)
                if (cardReaderStatus != null && cardReaderUpgradeInfo != null) {
                    val it = DeviceUpgradeInfo2()

                    // 主电源
                    val mainPowerSupply = cardReaderStatus.cardReader?.mainPowerSupply
                    val batteryStatus = cardReaderStatus.cardReader?.batteryStatus
                    val chargeValue = cardReaderStatus.cardReader?.chargeValue
                    val is5GModuleConnected = cardReaderStatus.cardReader?.isViaRepeater
                    val onlineStatus = cardReaderStatus.cardReader?.onlineStatus


                    it.update(
                        cardReaderUpgradeInfo,
                        mainPowerSupply,
                        batteryStatus,
                        chargeValue,
                        is5GModuleConnected,
                        onlineStatus
                    )

                    val isPoorConnection = presenter.isConnectionPoor(
                        it.forceUpgrade,
                        it.upgradeDesc,
                        it.channelNo,
                        it.curVersion
                    ) // isPoorConnection
                    val isSignalPoor = presenter.isSignalPoor(
                        it.realSignal,
                        it.signalType,
                        it.curVersion
                    )
                    val is5GModuleEnable = it.upgrading == true

                    presenter.updateReasonText(
                        isPoorConnection,
                        isSignalPoor,
                        is5GModuleEnable,
                        it,
                        it.signalType
                    )
                    pendingDevices.add(it)
                }
            }
        }

        // Sirens, repeaters, output modules and outputs below follow the same keypad steps, each
        // against its own status list, id list and info map.
        if (!data.alarmHostStatus?.exDevStatus?.sirenList.isNullOrEmpty()) {
            sirenIds.forEach {
                val id = it.toInt()
                val deviceStatusData =
                    data.alarmHostStatus?.exDevStatus?.sirenList?.find { id == it.siren?.id }
                val deviceUpgradeInfo = sirenUpgradeInfos.get(id)
                if (deviceStatusData != null && deviceUpgradeInfo != null) {
                    val it = DeviceUpgradeInfo2()

                    // 主电源
                    val mainPowerSupply = deviceStatusData.siren?.mainPowerSupply
                    val batteryStatus = deviceStatusData.siren?.batteryStatus
                    val chargeValue = deviceStatusData.siren?.chargeValue
                    val is5GModuleConnected = deviceStatusData.siren?.isViaRepeater
                    val onlineStatus = deviceStatusData.siren?.onlineStatus

                    it.update(
                        deviceUpgradeInfo,
                        mainPowerSupply,
                        batteryStatus,
                        chargeValue,
                        is5GModuleConnected,
                        onlineStatus
                    )

                    val isPoorConnection = presenter.isConnectionPoor(
                        it.forceUpgrade,
                        it.upgradeDesc,
                        it.channelNo,
                        it.curVersion
                    ) // isPoorConnection
                    val isSignalPoor = presenter.isSignalPoor(
                        it.realSignal,
                        it.signalType,
                        it.curVersion
                    )
                    val is5GModuleEnable = it.upgrading == true

                    presenter.updateReasonText(
                        isPoorConnection,
                        isSignalPoor,
                        is5GModuleEnable,
                        it,
                        it.signalType
                    )
                    pendingDevices.add(it)
                }
            }
        }

        // Repeater entries also report isViaRepeater, read the same way as for the other
        // categories.
        if (!data.alarmHostStatus?.exDevStatus?.repeaterList.isNullOrEmpty()) {
            repeaterIds.forEach {
                val id = it.toInt()
                val deviceStatusData =
                    data.alarmHostStatus?.exDevStatus?.repeaterList?.find { id == it.repeater?.id }
                val deviceUpgradeInfo = repeaterUpgradeInfos.get(id)
                if (deviceStatusData != null && deviceUpgradeInfo != null) {
                    val it = DeviceUpgradeInfo2()

                    // 主电源
                    val mainPowerSupply = deviceStatusData.repeater?.mainPowerSupply
                    val batteryStatus = deviceStatusData.repeater?.batteryStatus
                    val chargeValue = deviceStatusData.repeater?.chargeValue
                    val is5GModuleConnected = deviceStatusData.repeater?.isViaRepeater
                    val onlineStatus = deviceStatusData.repeater?.onlineStatus

                    it.update(
                        deviceUpgradeInfo,
                        mainPowerSupply,
                        batteryStatus,
                        chargeValue,
                        is5GModuleConnected,
                        onlineStatus
                    )

                    val isPoorConnection = presenter.isConnectionPoor(
                        it.forceUpgrade,
                        it.upgradeDesc,
                        it.channelNo,
                        it.curVersion
                    ) // isPoorConnection
                    val isSignalPoor = presenter.isSignalPoor(
                        it.realSignal,
                        it.signalType,
                        it.curVersion
                    )
                    val is5GModuleEnable = it.upgrading == true

                    presenter.updateReasonText(isPoorConnection, isSignalPoor, is5GModuleEnable, it, it.signalType)
                    pendingDevices.add(it)
                }
            }
        }

        // Output modules are matched on outputMod.id; an entry with a null outputMod is never
        // matched.
        if (!data.alarmHostStatus?.exDevStatus?.outputModList.isNullOrEmpty()) {
            outputModIds.forEach {
                val id = it.toInt()
                val deviceStatusData =
                    data.alarmHostStatus?.exDevStatus?.outputModList?.find { id == it.outputMod?.id }
                val deviceUpgradeInfo = outputModUpgradeInfos.get(id)
                if (deviceStatusData != null && deviceUpgradeInfo != null) {
                    val it = DeviceUpgradeInfo2()

                    // 主电源
                    val mainPowerSupply = deviceStatusData.outputMod?.mainPowerSupply
                    val batteryStatus = deviceStatusData.outputMod?.batteryStatus
                    val chargeValue = deviceStatusData.outputMod?.chargeValue
                    val is5GModuleConnected = deviceStatusData.outputMod?.isViaRepeater
                    val onlineStatus = deviceStatusData.outputMod?.onlineStatus

                    it.update(
                        deviceUpgradeInfo,
                        mainPowerSupply,
                        batteryStatus,
                        chargeValue,
                        is5GModuleConnected,
                        onlineStatus
                    )

                    val isPoorConnection = presenter.isConnectionPoor(
                        it.forceUpgrade,
                        it.upgradeDesc,
                        it.channelNo,
                        it.curVersion
                    ) // isPoorConnection
                    val isSignalPoor = presenter.isSignalPoor(
                        it.realSignal,
                        it.signalType,
                        it.curVersion
                    )
                    val is5GModuleEnable = it.upgrading == true

                    presenter.updateReasonText(
                        isPoorConnection,
                        isSignalPoor,
                        is5GModuleEnable,
                        it,
                        it.signalType
                    )
                    pendingDevices.add(it)
                }
            }
        }

        // Outputs are matched on output.id from exDevStatus.outputList, a separate list from the
        // output modules above.
        if (!data.alarmHostStatus?.exDevStatus?.outputList.isNullOrEmpty()) {
            outputIds.forEach {
                val id = it.toInt()
                val deviceStatusData =
                    data.alarmHostStatus?.exDevStatus?.outputList?.find { id == it.output?.id }
                val deviceUpgradeInfo = outputUpgradeInfos.get(id)
                if (deviceStatusData != null && deviceUpgradeInfo != null) {
                    val it = DeviceUpgradeInfo2()

                    // 主电源
                    val mainPowerSupply = deviceStatusData.output?.mainPowerSupply
                    val batteryStatus = deviceStatusData.output?.batteryStatus
                    val chargeValue = deviceStatusData.output?.chargeValue
                    val is5GModuleConnected = deviceStatusData.output?.isViaRepeater
                    val onlineStatus = deviceStatusData.output?.onlineStatus

                    it.update(
                        deviceUpgradeInfo,
                        mainPowerSupply,
                        batteryStatus,
                        chargeValue,
                        is5GModuleConnected,
                        onlineStatus
                    )

                    val isPoorConnection = presenter.isConnectionPoor(
                        it.forceUpgrade,
                        it.upgradeDesc,
                        it.channelNo,
                        it.curVersion
                    ) // isPoorConnection
                    val isSignalPoor = presenter.isSignalPoor(
                        it.realSignal,
                        it.signalType,
                        it.curVersion
                    )
                    val is5GModuleEnable = it.upgrading == true

                    presenter.updateReasonText(
                        isPoorConnection,
                        isSignalPoor,
                        is5GModuleEnable,
                        it,
                        it.signalType
                    )
                    pendingDevices.add(it)
                }
            }
        }

        // Extension modules are read from alarmHostStatus.extensionList, not from exDevStatus like
        // the other peripheral lists, and are matched on extensionModule.id.
        if (!data.alarmHostStatus?.extensionList.isNullOrEmpty()) {
            extensionIds.forEach {
                val id = it.toInt()
                val deviceStatusData =
                    data.alarmHostStatus?.extensionList?.find { id == it.extensionModule?.id }
                val deviceUpgradeInfo = extensionUpgradeInfos.get(id)
                if (deviceStatusData != null && deviceUpgradeInfo != null) {
                    val it = DeviceUpgradeInfo2()

                    // 主电源
                    val mainPowerSupply = deviceStatusData.extensionModule?.mainPowerSupply
                    val batteryStatus = deviceStatusData.extensionModule?.batteryStatus
                    val chargeValue = deviceStatusData.extensionModule?.chargeValue
                    val is5GModuleConnected = deviceStatusData.extensionModule?.isViaRepeater
                    val onlineStatus = deviceStatusData.extensionModule?.onlineStatus


                    it.update(
                        deviceUpgradeInfo,
                        mainPowerSupply,
                        batteryStatus,
                        chargeValue,
                        is5GModuleConnected,
                        onlineStatus
                    )

                    val isPoorConnection = presenter.isConnectionPoor(
                        it.forceUpgrade,
                        it.upgradeDesc,
                        it.channelNo,
                        it.curVersion
                    ) // isPoorConnection
                    val isSignalPoor = presenter.isSignalPoor(
                        it.realSignal,
                        it.signalType,
                        it.curVersion
                    )
                    val is5GModuleEnable = it.upgrading == true

                    presenter.updateReasonText(
                        isPoorConnection,
                        isSignalPoor,
                        is5GModuleEnable,
                        it,
                        it.signalType
                    )
                    pendingDevices.add(it)
                }
            }
        }

        // Transmitters are the last category, so their rows come last within whichever group they
        // fall into.
        if (!data.alarmHostStatus?.exDevStatus?.transmitterList.isNullOrEmpty()) {
            transmitterIds.forEach {
                val id = it.toInt()
                val deviceStatusData =
                    data.alarmHostStatus?.exDevStatus?.transmitterList?.find { id == it.transmitter?.id }
                val deviceUpgradeInfo = transmitterUpgradeInfos.get(id)
                if (deviceStatusData != null && deviceUpgradeInfo != null) {
                    val it = DeviceUpgradeInfo2()

                    // 主电源
                    val mainPowerSupply = deviceStatusData.transmitter?.mainPowerSupply
                    val batteryStatus = deviceStatusData.transmitter?.batteryStatus
                    val chargeValue = deviceStatusData.transmitter?.chargeValue
                    val is5GModuleConnected = deviceStatusData.transmitter?.isViaRepeater
                    val onlineStatus = deviceStatusData.transmitter?.onlineStatus

                    it.update(
                        deviceUpgradeInfo,
                        mainPowerSupply,
                        batteryStatus,
                        chargeValue,
                        is5GModuleConnected,
                        onlineStatus
                    )

                    val isPoorConnection = presenter.isConnectionPoor(
                        it.forceUpgrade,
                        it.upgradeDesc,
                        it.channelNo,
                        it.curVersion
                    ) // isPoorConnection
                    val isSignalPoor = presenter.isSignalPoor(
                        it.realSignal,
                        it.signalType,
                        it.curVersion
                    )
                    val is5GModuleEnable = it.upgrading == true

                    presenter.updateReasonText(
                        isPoorConnection,
                        isSignalPoor,
                        is5GModuleEnable,
                        it,
                        it.signalType
                    )
                    pendingDevices.add(it)
                }
            }
        }
        // 合并可以升级和不能可以升级的设备
        val result = ArrayList<DeviceUpgradeInfo2>()
        // Rows whose upgradeDone is true or null go to the first group; only an explicit false
        // goes to the second. Together the two filters place each row exactly once, in its
        // original order. For example, three rows with true, null and false give: header, row1,
        // row2, header, row3.
        val pendingUpgradeDevices = pendingDevices.filter { it.upgradeDone != false }
        val upgradeDoneDevices = pendingDevices.filter { it.upgradeDone == false }
        // A group with no rows gets no header either, so an empty pendingDevices yields an empty
        // result. Each header is a bare DeviceUpgradeInfo2 with only upgradeToken set here,
        // holding a localized title. getString needs deviceView to be a BaseActivity.
        if(!pendingUpgradeDevices.isNullOrEmpty()) {
            result.add(DeviceUpgradeInfo2().apply {
                upgradeToken = (deviceView as BaseActivity).getString(R.string.ax2_could_update_device)
            })
            result.addAll(pendingUpgradeDevices)
        }
        // The second group is headed by the upgrade-not-allowed string.
        if(!upgradeDoneDevices.isNullOrEmpty()) {
            result.add(DeviceUpgradeInfo2().apply {
                upgradeToken = (deviceView as BaseActivity).getString(R.string.ax2_upgrading_not_allowed)
            })
            result.addAll(upgradeDoneDevices)
        }
        // The count is the size of devices, not of result, so header rows and ids that found no
        // match do not change it.
        val count = devices.size
        // The callback receives the full accumulated list on every page, not just this page's
        // rows.
        callback.invoke(result, count)
    }


}
