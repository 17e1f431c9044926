/*
 * Shows the live status of one external device on an alarm host and opens the matching settings
 * screen for it. initPage creates the presenter, seeds its cached status from extDevInfo, shows
 * that list at once and then calls setRefreshing. refreshStatusData queries the host for just this
 * device and passes the response to an observer built with the presenter and the activity.
 * onDeviceStatusChanged applies pushed host status, and refreshRemoteCtrlEvent merges edited
 * remote-control keys into the cache. All of these share mPresenter.extDevStatus, and gotoSetting
 * reads that cache to fill the settings screen's arguments.
 */
package com.hikvision.hikconnect.axiom2.external

import app.enums.SirenColorLookup

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import app.enums.ExtDeviceModelLookup
import com.hikvision.hikconnect.axiom2.constant.SirenColorTypeEnum
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.extset.obsara.ExtensionSettingActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import app.detector.mapping.ExtDevSource
import app.detector.mapping.ExtDeviceStatusObserver
import app.detector.mapping.SirenStatusObserver
import app.helpers.CommonHelpers
import app.health.ExternalDeviceItemInfo
import app.util5.AppHelper
import app.router.RouterFacade
import ezpm.cache2.DeviceNavigator
import ezpm.launcher.ActivityLauncher
import ezpm.devicesetup.DeviceTaskHandler
import ezpm.devicesetting.ActionDispatcher
import ezpm.device7.AlarmHostInfo
import ezpm.device7.RemoteControlHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExtDeviceStatusActivity : BaseExtStatusActivity(), ExtDevSource {

    /**
     * Assigned only in initPage. Any override that reads it before initPage runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: ExtDeviceStatusPresenter

    override fun gotoSetting() {
        // The cached status is null until initPage or a refresh stores one. In that case online
        // counts as true and the signal, seq and abnormal values stay null.
        val uiState = mPresenter.extDevStatus
        val seq = uiState?.seq
        val online = uiState?.onlineStatus ?: true
        val signal = uiState?.signal
        val realSignal = uiState?.realSignal
        val signalType = uiState?.signalType
        // This is the same object as uiState, read a second time for the abnormal flag, reason and
        // model.
        val ctrlSource = mPresenter.extDevStatus
        val selectedTypeEnum = extDevInfo.typeEnum
        when (selectedTypeEnum) {
            ExtDevType.RemoteControl -> {
                val id = extDevInfo.id
                val tempTitle = extDevInfo.name
                val crossLink = ctrlSource?.abnormalOrNot
                val crossReason = ctrlSource?.abnormalReason
                val ctrlModel = ctrlSource?.model
                val ctrlIntent = Intent(this, RemoteCtrlSettingActivity::class.java)
                ctrlIntent.putExtra("remote_ctrl_id_key", id)
                ctrlIntent.putExtra("flag_key", 2)
                ctrlIntent.putExtra("remote_ctrl_name", tempTitle)
                ctrlIntent.putExtra("remote_ctrl_seq", seq)
                // The optional extras are added only when a value exists, so the remote-control
                // screen sees a missing key rather than a stored null.
                if (ctrlModel != null) {
                    ctrlIntent.putExtra("remote_ctrl_model", ctrlModel)
                }
                if (crossLink != null) {
                    ctrlIntent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", crossLink)
                }
                if (crossReason != null) {
                    ctrlIntent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", crossReason)
                }
                ctrlIntent.putExtra("INTENT_FROM_SINGLE_ALARM", fromSingleAlarm)
                startActivity(ctrlIntent)
            }

            // Unlike the other branches, the siren screen also gets the siren colour from
            // extDevInfo.
            ExtDevType.Siren -> {
                DeviceNavigator.startSirenSetting(
                    this, extDevInfo.id, extDevInfo.model, extDevInfo.name, seq, extDevInfo.sirenColor,
                    signalStrength = signal, online = online, abnormal = ctrlSource?.abnormalOrNot,
                    abnormalReason = ctrlSource?.abnormalReason, realSignalStrength = realSignal,
                    signalType = signalType, alarm = fromSingleAlarm
                )
            }

            ExtDevType.Repeater -> {
                ActivityLauncher.startRepeaterSettings(
                    extDevInfo.id, this, extDevInfo.model, online,
                    ctrlSource?.abnormalOrNot, ctrlSource?.abnormalReason,
                    realSignal, signalType, fromSingleAlarm, 0
                )
            }

            ExtDevType.Output -> {
                // For Output, the first argument is -1 and the device id is passed in two later
                // positions along with accessModuleType. OutputModule below passes the id first
                // and outputId instead. The arguments are positional, so their order must match
                // the launcher exactly.
                ActivityLauncher.startExtDevSettings(
                    -1, this, extDevInfo.model, extDevInfo.name,
                    signal, online, extDevInfo.id, extDevInfo.accessModuleType,
                    ctrlSource?.abnormalReason, extDevInfo.id, realSignal,
                    signalType, fromSingleAlarm, 0
                )
            }

            ExtDevType.OutputModule -> {
                ActivityLauncher.startExtDevSettings(
                    extDevInfo.id, this, extDevInfo.model, extDevInfo.name,
                    signal, online, null, null,
                    ctrlSource?.abnormalReason, extDevInfo.outputId,
                    realSignal, signalType, fromSingleAlarm, 0
                )
            }

            ExtDevType.CardReader -> {
                ActionDispatcher.startCardReaderSettings(
                    extDevInfo.id, this, extDevInfo.model, extDevInfo.name,
                    seq, signalStrength = signal, onlineStatus = online, abnormal = ctrlSource?.abnormalOrNot,
                    abnormalReason = ctrlSource?.abnormalReason, realSignalStrength = realSignal,
                    signalType = signalType, fromSingleAlarm = fromSingleAlarm
                )
            }

            ExtDevType.ExtensionModule -> {
                val id = extDevInfo.id
                val tempTitle = extDevInfo.name
                val ctrlModel = extDevInfo.model
                val ctrlIntent = Intent(this, ExtensionSettingActivity::class.java)
                ctrlIntent.putExtra("com.hikvision.hikconnect.EXTRA_ID", id)
                ctrlIntent.putExtra("com.hikvision.hikconnectEXTRA_DEVICE_NAME", tempTitle)
                ctrlIntent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", seq)
                ctrlIntent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE", ctrlModel)
                ctrlIntent.putExtra("com.hikvision.hikconnectEXTRA_IS_ONLINE", online)
                ctrlIntent.putExtra("INTENT_FROM_SINGLE_ALARM", fromSingleAlarm)
                startActivity(ctrlIntent)
            }

            ExtDevType.Transmitter -> {
                // Multi-channel transmitters get their own screen. A single transmitter is edited
                // as a zone.
                if (extDevInfo.multiTransmitter()) {
                    RouterFacade.openTransmitterSettings(
                        extDevInfo.id, this, extDevInfo.model, extDevInfo.name,
                        seq, online, signal, ctrlSource?.abnormalOrNot,
                        ctrlSource?.abnormalReason, realSignal, signalType, fromSingleAlarm
                    )
                } else {
                    // When no related zone is known, the zone screen opens for zone 0.
                    var zoneId = extDevInfo.relateZoneId
                    if (zoneId == null) {
                        zoneId = 0
                    }
                    // Wired detectors report their own type; wireless ones are treated as transmitter detectors
                    val model = if (extDevInfo.wiredDetector()) {
                        extDevInfo.detectorType?.value ?: ""
                    } else {
                        DetectorType.TRANSMITTER_DETECTOR.value ?: ""
                    }
                    // The detector type passed here comes from the first zone in the cached
                    // status. It is null when that cache or its zone list is missing or empty.
                    DeviceTaskHandler.startZoneSettingActivity(
                        this, zoneId, model, extDevInfo.bypass, extDevInfo.model ?: "", signal,
                        null, online, extDevInfo.id,
                        mPresenter.extDevStatus?.zoneList?.firstOrNull()?.detectorType,
                        null, null, false, ctrlSource?.abnormalOrNot,
                        ctrlSource?.abnormalReason, null, realSignal, signalType, fromSingleAlarm
                    )
                }
            }

            ExtDevType.KeyPad -> {
                val abnormalOrNot = ctrlSource?.abnormalOrNot
                // The abnormal reason is read only when a cached status exists, which gives the
                // same result as a plain safe call. The keypad screen also gets the keypad colour.
                AppHelper.startKeypadSettingActivity(
                    this, extDevInfo.id, extDevInfo.model, extDevInfo.name, seq,
                    signalStrength = signal, isOnline = online, isAbnormal = abnormalOrNot,
                    abnormalReason = if (mPresenter.extDevStatus != null) mPresenter.extDevStatus?.abnormalReason else null,
                    realSignalStrength = realSignal, signalType = signalType,
                    isKeypadKeyPressedStatus = fromSingleAlarm, color = extDevInfo.color
                )
            }

            else -> {
                // Device types with no settings screen fall through here and nothing is launched.
                return
            }
        }
    }

    /**
     * This must run before any other member, because it creates the lateinit presenter that every
     * other method uses.
     */
    override fun initPage() {
        mPresenter = ExtDeviceStatusPresenter(extDevInfo, this)
        val model = extDevInfo.model
        val color = extDevInfo.color
        // The model is looked up by model and colour together, so the same model string can map to
        // different entries.
        val modelEnum = ExtDeviceModelLookup.fromModelAndColor(model, color)
        when (modelEnum) {
            // For these two siren models, the picture follows the siren colour. When the colour is
            // unknown, it falls back to the generic siren image.
            ExtDeviceModelEnum.DS_PS1_E_WE, ExtDeviceModelEnum.DS_PS1_E_WB -> {
                deviceImageIv?.setImageResource(SirenColorLookup.fromColor(extDevInfo.sirenColor)?.bigImgId ?: ExtDevType.Siren.bigImgResId)
            }
            else -> {
                // Without a known model entry, the image for the device type is used.
                deviceImageIv?.setImageResource(modelEnum?.largeImg ?: extDevInfo.typeEnum.bigImgResId)
            }
        }
        // These values are copied from the device-list entry so the page shows them before any
        // network response arrives.
        val statusList = AlarmHostStatusResp.ExtDevStatusInfo()
        statusList.temperature = extDevInfo.temperature
        statusList.signal = extDevInfo.signal
        statusList.realSignal = extDevInfo.realSignal
        statusList.signalType = extDevInfo.signalType
        statusList.chargeValue = extDevInfo.chargeValue
        statusList.charge = extDevInfo.charge
        statusList.tamperEvident = extDevInfo.tamperEvident
        statusList.status = extDevInfo.status
        statusList.model = extDevInfo.model
        statusList.sirenColor = extDevInfo.sirenColor
        val sirenStatus = extDevInfo.typeEnum
        // Storing this on the presenter also gives gotoSetting its seq, signal and online values
        // before the first refresh completes.
        mPresenter.extDevStatus = statusList
        // The built list is passed back to this activity through the presenter's reference, the
        // same path that later updates use.
        mPresenter.activity.onGetStatus(mPresenter.buildStatusList(sirenStatus))
        setRefreshing()
    }

    /**
     * Each branch takes the host's list for this device type and matches the entry by id. A
     * missing list, no matching entry or a null inner object returns without changing the page.
     * ExtensionModule has no branch, so pushed status for it is ignored here.
     */
    override fun onDeviceStatusChanged(event: AlarmHostInfo) {
        var id = extDevInfo.id
        when (extDevInfo.typeEnum) {
            ExtDevType.RemoteControl -> {
                val remoteList = event.status?.exDevStatus?.remoteList ?: return
                val tempZoneStr = remoteList.find { it.remote?.id == id } ?: return
                val uiState = tempZoneStr.remote ?: return
                mPresenter.updateStatus(uiState, ExtDevType.RemoteControl)
            }

            ExtDevType.Siren -> {
                val sirenList = event.status?.exDevStatus?.sirenList ?: return
                val tempZoneStr = sirenList.find { it.siren?.id == id } ?: return
                val seq = tempZoneStr.siren ?: return
                mPresenter.updateStatus(seq, ExtDevType.Siren)
            }

            ExtDevType.Repeater -> {
                val repeaterList = event.status?.exDevStatus?.repeaterList ?: return
                val tempZoneStr = repeaterList.find { it.repeater?.id == id } ?: return
                val zoneInfo = tempZoneStr.repeater ?: return
                mPresenter.updateStatus(zoneInfo, ExtDevType.Repeater)
            }

            ExtDevType.Output -> {
                val outputList = event.status?.exDevStatus?.outputList ?: return
                val tempZoneStr = outputList.find { it.output?.id == id } ?: return
                val model = tempZoneStr.output ?: return
                mPresenter.updateStatus(model, ExtDevType.Output)
            }

            ExtDevType.OutputModule -> {
                val outputModList = event.status?.exDevStatus?.outputModList ?: return
                val tempZoneStr = outputModList.find { it.outputMod?.id == id } ?: return
                val output = tempZoneStr.outputMod ?: return
                mPresenter.updateStatus(output, ExtDevType.OutputModule)
            }

            ExtDevType.CardReader -> {
                val cardReaderList = event.status?.exDevStatus?.cardReaderList ?: return
                val currUser = cardReaderList.find { it.cardReader?.id == id } ?: return
                val cardReader = currUser.cardReader ?: return
                mPresenter.updateStatus(cardReader, ExtDevType.CardReader)
            }

            ExtDevType.Transmitter -> {
                val transmitterList = event.status?.exDevStatus?.transmitterList ?: return
                val dvwaStatus = transmitterList.find { it.transmitter?.id == id } ?: return
                val transmitter = dvwaStatus.transmitter ?: return
                mPresenter.updateStatus(transmitter, ExtDevType.Transmitter)
            }

            ExtDevType.KeyPad -> {
                val keypadList = event.status?.exDevStatus?.keypadList ?: return
                val gatewayInfo = keypadList.find { it.keypad?.id == id } ?: return
                val keypad = gatewayInfo.keypad ?: return
                mPresenter.updateStatus(keypad, ExtDevType.KeyPad)
            }

            else -> {
                return
            }
        }
    }

    /**
     * Updates the device number every time. The version line is touched only as described below.
     */
    fun updateDeviceInfo(deviceNo: Int?, version: String?) {
        setDeviceNo(deviceNo)
        // A null version hides the label only when it is still empty, so a version shown earlier
        // stays visible.
        if (version != null) {
            versionTv?.let {
                CommonHelpers.setConcatText(getString(R.string.detail_version), ": ", version, it)
            }
            versionTv?.visibility = View.VISIBLE
        } else if (versionTv?.text.isNullOrEmpty()) {
            versionTv?.visibility = View.GONE
        }
    }

    /**
     * Replaces the whole list rather than merging it, then calls onRefreshComplete so each status
     * load ends the refresh state started in initPage.
     */
    fun onGetStatus(statusList: List<ExternalDeviceItemInfo>) {
        mStatusList.clear()
        mStatusList.addAll(statusList)
        mAdapter.notifyDataSetChanged()
        onRefreshComplete()
    }

    /**
     * EventBus delivers this on the main thread, so it can safely rebuild the adapter's list here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshRemoteCtrlEvent(event: RemoteControlHolder) {
        // Copy the edited key functions back into the cached status, matching keys by their identifiers
        val info = event.ctrlInfo?.copy()
        mPresenter.extDevStatus?.selKeyList?.forEach {
            val item = info?.SelKeyList?.find { info ->
                info.SelKey.key == it.selKey?.key
            }
            if (item != null) {
                it.selKey?.func = item.SelKey.func
                // The output number is stored as a string in the cached status, whatever its type
                // in the event.
                it.selKey?.outputNo = item.SelKey.outputNo.toString()
            }
        }
        mPresenter.extDevStatus?.combKeyList?.forEach {
            // A combination matches only when its whole keys value is equal. A single key in
            // common is not enough.
            val item = info?.CombKeyList?.find { info ->
                info.CombKey.keys == it.combKey?.keys
            }
            if (item != null) {
                it.combKey?.func = item.CombKey.func
                it.combKey?.outputNo = item.CombKey.outputNo.toString()
            }
        }
        // The list is always rebuilt as a remote-control list, whatever extDevInfo's type is.
        mPresenter.activity.onGetStatus(mPresenter.buildStatusList(ExtDevType.RemoteControl))
    }

    override fun refreshStatusData() {
        val id = extDevInfo.id
        val selectedTypeEnum = extDevInfo.typeEnum
        val c1 = mPresenter.activity
        val d = mPresenter.username
        // Only an online siren uses the single-siren request. An offline siren falls through to
        // the general status query with the siren flag set.
        if (selectedTypeEnum == ExtDevType.Siren && mPresenter.onlineStatus) {
            mPresenter.subscribeAsync(Axiom2HttpUtil.getSirenById(d, id), SirenStatusObserver(mPresenter, c1))
            return
        }
        val statusCond = AlarmHostStatusCondInfo().apply {
            alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond()
        }
        // The condition always names exactly one device. For example, keypad id 3 gives keypad =
        // true and keypadNo = [3].
        val arrayList: ArrayList<Int> = ArrayList()
        arrayList.add(id)
        when (selectedTypeEnum) {
            ExtDevType.KeyPad -> {
                statusCond.alarmHostStatusCond?.keypad = true
                statusCond.alarmHostStatusCond?.keypadNo = arrayList
            }
            ExtDevType.RemoteControl -> {
                statusCond.alarmHostStatusCond?.remote = true
                statusCond.alarmHostStatusCond?.remoteNo = arrayList
            }
            ExtDevType.Output -> {
                statusCond.alarmHostStatusCond?.output = true
                statusCond.alarmHostStatusCond?.outputNo = arrayList
            }
            ExtDevType.OutputModule -> {
                statusCond.alarmHostStatusCond?.outputMod = true
                statusCond.alarmHostStatusCond?.outputModNo = arrayList
            }
            ExtDevType.Siren -> {
                statusCond.alarmHostStatusCond?.siren = true
                statusCond.alarmHostStatusCond?.sirenNo = arrayList
            }
            ExtDevType.Repeater -> {
                statusCond.alarmHostStatusCond?.repeater = true
                statusCond.alarmHostStatusCond?.repeaterNo = arrayList
            }
            ExtDevType.CardReader -> {
                statusCond.alarmHostStatusCond?.cardReader = true
                statusCond.alarmHostStatusCond?.cardReaderNo = arrayList
            }
            ExtDevType.Transmitter -> {
                statusCond.alarmHostStatusCond?.transmitter = true
                statusCond.alarmHostStatusCond?.transmitterNo = arrayList
            }
            ExtDevType.ExtensionModule -> {
                statusCond.alarmHostStatusCond?.extensionModule = true
                statusCond.alarmHostStatusCond?.extensionModuleNo = arrayList
            }
            else -> {}
        }
        // For a type outside the branches above, no flag or id list is set, but the request is
        // still sent. The observer gets the type and id to select this device from the response.
        mPresenter.subscribeAsync(
            Axiom2HttpUtil.getExternalDeviceStatus(d, statusCond),
            ExtDeviceStatusObserver(mPresenter, selectedTypeEnum, id, c1)
        )
    }
}
