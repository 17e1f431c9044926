/*
 * Drives the editing of one zone setting row: handleOptionPress picks a dialog or picker from the
 * row's numeric code. Option ranges come from the presenter's zoneCapInfo and current values from
 * its zoneConfigResp. Each dialog's callback writes the choice into the zone config and into the
 * row item, then hands both to presenter.saveZoneConfig. Some dialogs are cached in fields and
 * built only on the first press, while the cross-zone and linkage dialogs are rebuilt on every
 * press. Their candidate devices come from AlarmHostStatusManager's id lists, filtered by the
 * supported lists in the config.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.StringRes
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.SirenColorTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ZoneTriggerStatusType
import com.hikvision.hikconnect.axiom2.http.bean.constant.ChimeTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.TimeoutTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.DetectorBindCameraActivity
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog.ItemInfo
import ezpm.subsystem.AreaLinkItem
import ezpm.subsystem.AreaLinkSelectDialog
import common.dialog.MultiSelectItemDialog
import ezpm.dialog9.NamedValue
import com.hikvision.hikconnect.axiom2.widget.AreaTypeSelectDialog.ZoneItem as ZoneTypeItem
import com.hikvision.hikconnect.axiom2.widget.AreaTypeSelectDialog as ZoneTypeSelectDialog
import app.text.SettingItem
import app.timepicker.ShareFileHelper as TimePickerBuilder
import ezpm.armprocess.AlarmHostStatusManager
import ezpm.strings.TextUtils2
import ezpm.strings.TextUtils2.concatIntToString
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import app.ui.manualadd.MultiCallback

/**
 * The presenter is optional. When it is null, most rows show nothing, the delay pickers fall back
 * to a 0..60 range, and no save ever happens.
 */
class ZoneSettingHelper(context: DefendZoneSettingListActivity, item: SettingItem, val presenter: DefendZoneSettingListPresenter?) {

    val activity: DefendZoneSettingListActivity = context
    /**
     * The row being edited. Its count selects the branch in handleOptionPress and applyItemValue.
     * Dialog callbacks read this field when they run, so reassigning it also redirects cached
     * dialogs to the new row.
     */
    var zoneItem: SettingItem = item

    /**
     * Built on the first press of row 21 and reused afterwards. buildSubSysItems runs only while
     * this is null, so later config changes do not refresh its items.
     */
    var linkSubSysDialog: MultiSelectItemDialog? = null
    /**
     * Built on the first press of row 81 when keypads exist, then reused. buildKeypadItems is not
     * called again after that.
     */
    var associateChimeDialog: MultiSelectItemDialog? = null
    /**
     * Rebuilt on every press of row 22 while transmitterExternalDetectorCapResp is present;
     * otherwise the first dialog is kept.
     */
    var areaLinkSelectDialog: ZoneTypeSelectDialog? = null
    /**
     * Built only when a CheckTimeList entry matches the config's detectorType. While it stays
     * null, each press of row 69 tries to build it again.
     */
    var checkTimePicker: OptionsPickerView<String>? = null
    /**
     * Holds the latest delay picker; showDelayPicker replaces it on every call.
     */
    var timePicker: TimePickerBuilder? = null

    /**
     * Bounds written by showDelayPicker just before each picker opens, so they always belong to
     * the most recently shown delay picker.
     */
    var delayMax = 0
    var delayMin = 0

    /**
     * Filled by buildSubSysItems. Index 0 holds a select-all entry with id -100, but only when
     * more than one subsystem is listed.
     */
    val subSysItems = arrayListOf<ItemInfo>()
    /**
     * Filled by buildKeypadItems. Index 0 is always the select-all entry with id -100, even when
     * no keypad is listed.
     */
    val keypadItems = arrayListOf<ItemInfo>()
    /**
     * The delay pickers' select listener (MultiCallback.onOptionsSelect, which takes no kind): it
     * turns the picked options back into seconds, refuses a pick outside delayMin..delayMax with a
     * toast and saves the pressed row's delay.
     */
    val timeChangeListener: OnOptionsSelectListener = MultiCallback(this, 0)

    /**
     * Commits zoneItem.value, which holds the raw option code picked in a list dialog. It writes
     * the code into the copy() of the presenter's zoneConfigResp, swaps zoneItem.value for its
     * display text, and then saves. The target field follows zoneItem.count. Counts with no branch
     * save the copy as is. Callers that edit the presenter's config first (counts 25 and 26)
     * depend on the copy being taken after their edit. Example: count 24 with value "30" sets
     * sirenDelayTime to 30 and shows formatDuration(30).
     */
    private fun applyItemValue() {
        // This is null when there is no presenter or no loaded config. The row text below is still
        // converted, but nothing is saved.
        val config = presenter?.run { zoneConfigResp?.copy() }
        val item = zoneItem
        when (item.count) {
            // timeout type
            64 -> {
                // The code goes into the config first. The row then shows the enum's label, or an
                // empty string when getType finds no entry or resId.
                config?.timeoutType = item.value
                val timeout = TimeoutTypeEnum.getType(config?.timeoutType)
                item.value = getStringOrEmpty(timeout?.resId)
            }
            // chime warning type
            67 -> {
                config?.chimeWarningType = item.value
                val chimeType = ChimeTypeEnum.getType(item.value)
                item.value = getStringOrEmpty(chimeType?.resId)
            }
            // siren delay time
            24 -> {
                // A non-numeric value becomes null here, and the display falls back to
                // formatDuration(0).
                config?.sirenDelayTime = item.value?.toIntOrNull()
                item.value = CommonUtils2.formatDuration(config?.sirenDelayTime ?: 0)
            }
            // arm mode
            27 -> {
                // The arm mode code is stored as is, and the row text is left unchanged. The list
                // dialog for row 27 uses the same string as label and value.
                config?.armMode = item.value
            }
            // cross zone associate time
            73 -> {
                // If crossZoneInfo is null, nothing is stored, yet the row still shows the
                // duration of the parsed value, or of 0 when parsing fails.
                config?.crossZoneInfo?.associateTime = item.value?.toIntOrNull()
                item.value = CommonUtils2.formatDuration(config?.crossZoneInfo?.associateTime ?: 0)
            }
            // new key zone trigger type
            74 -> {
                // Only the config is set here; zoneItem.value is not converted to a label.
                config?.newKeyZoneTriggerTypeCfg = item.value
            }
            // zone trigger status
            75 -> {
                config?.zoneStatusCfg = item.value
                // getZoneType is used without a null check, so the label comes from whatever entry
                // it returns for the code.
                val zoneType = ZoneTriggerStatusType.getZoneType(item.value)
                item.value = getStringOrEmpty(zoneType.resId)
            }
        }

        // The save needs both the config and the presenter. The row text has already been replaced
        // even when the save is skipped.
        if (config != null && presenter != null) {
            presenter.saveZoneConfig(config, item)
        }
    }

    /**
     * Opens the editor that matches zoneItem.count, with cap and config read once at the start.
     * List rows go through presenter.showListDialog with applyItemValue as the commit step. Time
     * rows go through showDelayPicker. Linkage rows open multi-select or area dialogs, whose own
     * callbacks save. A count with no branch does nothing.
     */
    fun handleOptionPress() {
        val cap = presenter?.zoneCapInfo
        val config = presenter?.zoneConfigResp
        // the code of the pressed setting row decides which picker is shown
        when (zoneItem.count) {
            // Linked subsystems. autoDismiss is turned off, and setSubSysSelect receives the
            // dialog and saves.
            21 -> {
                if (linkSubSysDialog == null) {
                    buildSubSysItems()
                    linkSubSysDialog = MultiSelectItemDialog(activity, subSysItems).also {
                        it.dialogTitle = getResString(R.string.axiom_LinkageSubSys)
                        it.autoDismiss = false
                        it.callback = ::setSubSysSelect
                    }
                }

                linkSubSysDialog?.show()
            }
            // Arm mode options use the option code as both label and value. A missing opt list
            // gives an empty dialog.
            27 -> presenter?.showListDialog(ArrayList<NamedValue>().apply {
                cap?.armMode?.opt?.forEach { add(NamedValue(it, it)) }
            }, zoneItem, ::applyItemValue, null, null)
            // Zone type dialog. Options come from the first non-null device capability in the
            // fixed order below. For a magnetic contact whose magneticType is "ExternalMagnetic",
            // the externalMagneticNode list is used instead. When no device capability is set, or
            // the chosen one has no opt list, the types come from cap.ZoneTypeList.
            22 -> {
                if (areaLinkSelectDialog == null || presenter?.transmitterExternalDetectorCapResp != null) {
                    val dataList = arrayListOf<ZoneTypeItem>().apply {
                        var typeOpt: List<String>? = null
                        when {
                            presenter?.pircamCap != null -> typeOpt = presenter.pircamCap?.supportZoneType?.opt
                            presenter?.passiveInfraredDetectorCap != null -> typeOpt = presenter.passiveInfraredDetectorCap?.supportZoneType?.opt
                            presenter?.indoorDualTechnologyDetectorCap != null -> typeOpt = presenter.indoorDualTechnologyDetectorCap?.supportZoneType?.opt
                            presenter?.panicButtonCap != null -> typeOpt = presenter.panicButtonCap?.supportZoneType?.opt
                            presenter?.magneticContactCap != null -> {
                                typeOpt = if (presenter.magneticContactItem?.magneticType == "ExternalMagnetic")
                                    presenter.magneticContactCap?.externalMagneticNode?.supportZoneType?.opt
                                else presenter.magneticContactCap?.supportZoneType?.opt
                            }
                            presenter?.slimMagneticContactCap != null -> typeOpt = presenter.slimMagneticContactCap?.supportZoneType?.opt
                            presenter?.curtainInfraredDetectorCap != null -> typeOpt = presenter.curtainInfraredDetectorCap?.supportZoneType?.opt
                            presenter?.glassBreakDetectorCap != null -> typeOpt = presenter.glassBreakDetectorCap?.supportZoneType?.opt
                            presenter?.magnetShockCap != null -> typeOpt = presenter.magnetShockCap?.supportZoneType?.opt
                            presenter?.waterLeakCap != null -> typeOpt = presenter.waterLeakCap?.supportZoneType?.opt
                            presenter?.wirelessSmokeCap != null -> typeOpt = presenter.wirelessSmokeCap?.supportZoneType?.opt
                            presenter?.wirelessGlassBreakCap != null -> typeOpt = presenter.wirelessGlassBreakCap?.supportZoneType?.opt
                            presenter?.temperatureHumidityDetectorCap != null -> typeOpt = presenter.temperatureHumidityDetectorCap?.supportZoneType?.opt
                            presenter?.heatDetectorCap != null -> typeOpt = presenter.heatDetectorCap?.supportZoneType?.opt
                            presenter?.coCap != null -> typeOpt = presenter.coCap?.supportZoneType?.opt
                            presenter?.outdoorCapResp != null -> typeOpt = presenter.outdoorCapResp?.supportZoneType?.opt
                            presenter?.transmitterExternalDetectorCapResp != null -> typeOpt = presenter.transmitterExternalDetectorCapResp?.zoneType?.opt
                        }

                        if (typeOpt != null) for (o in typeOpt) add(ZoneTypeItem(ZoneType.getZoneType(o)))
                        else cap?.run {
                            ZoneTypeList?.forEach {
                                add(ZoneTypeItem(ZoneType.getZoneType(it.type)))
                            }
                        }
                    }

                    // A pick stores the entry's ZoneType value in zoneItem.value and calls
                    // applyItemValue. That method has no branch for count 22, so the new type
                    // reaches saveZoneConfig only through zoneItem.
                    areaLinkSelectDialog = ZoneTypeSelectDialog(activity, dataList, onSelect@{ _ ->
                        val dialog = areaLinkSelectDialog ?: return@onSelect
                        // A selectedIndex of -1 means nothing was picked, and nothing is saved.
                        if (dialog.selectedIndex != -1) {
                            zoneItem.value = dialog.zoneItems[dialog.selectedIndex].zoneType.value
                            applyItemValue()
                        }
                    })
                }

                // Preselects the entry whose type equals the row's current zone type. No match
                // sets the index to -1, which clears the selection.
                val currentValue = zoneItem.zoneType
                if (currentValue != null) {
                    areaLinkSelectDialog?.run {
                        var index = -1
                        for (i in zoneItems.indices) {
                            if (currentValue == zoneItems[i].zoneType.value) {
                                index = i
                                break
                            }
                        }
                        selectedIndex = index
                        adapter?.notifyDataSetChanged()
                    }
                }
                areaLinkSelectDialog?.show()
            }
            // Labels come from ZoneTriggerStatusType, and the raw code is the value that
            // applyItemValue stores under count 75.
            75 -> presenter?.showListDialog(ArrayList<NamedValue>().apply {
                cap?.zoneStatusCfg?.opt?.forEach { add(NamedValue(getStringOrEmpty(ZoneTriggerStatusType.getZoneType(it).resId), it)) }
            }, zoneItem, ::applyItemValue, null, null)
            // Entry delay. Every delay row falls back to a 0..60 second range, and to value 0,
            // when the capability or config is missing.
            61 -> showDelayPicker(cap?.enterDelay?.max ?: 60,
                    cap?.enterDelay?.min ?: 0,
                    config?.enterDelay ?: 0,
                    R.string.ax2_status_label_in_delay_time)
            62 -> showDelayPicker(cap?.exitDelay?.max ?: 60, cap?.exitDelay?.min ?: 0,
                    config?.exitDelay ?: 0,
                    R.string.ax2_status_label_out_delay_time)
            77 -> showDelayPicker(cap?.stayArmDelayTime?.max ?: 60,
                    cap?.stayArmDelayTime?.min ?: 0,
                    config?.stayArmDelayTime ?: 0,
                    R.string.ax2_zone_stay_arm_delay_time)
            63 -> showDelayPicker(cap?.timeout?.max ?: 60,
                    cap?.timeout?.min ?: 0,
                    config?.timeout ?: 0 ,
                    R.string.ax2_RetryTimeoutPeriod)
            // Siren delay options are numbers of seconds. The value string is parsed back with
            // toIntOrNull in applyItemValue.
            24 -> presenter?.showListDialog(ArrayList<NamedValue>().apply {
                cap?.sirenDelayTime?.opt?.forEach { add(NamedValue(CommonUtils2.formatDuration(it), it.toString())) }
            }, zoneItem, ::applyItemValue, null, null)
            // timeoutType.opt is one comma-separated string: "a,b" yields two entries, labelled
            // through TimeoutTypeEnum.
            64 -> presenter?.showListDialog(ArrayList<NamedValue>().apply {
                cap?.timeoutType?.opt?.split(",")?.forEach {
                    add(NamedValue(getStringOrEmpty(TimeoutTypeEnum.getType(it)?.resId), it))
                }
            }, zoneItem, ::applyItemValue, null, null)
            // Chime types are also a comma-separated string, and each label is looked up in
            // ChimeTypeEnum.
            67 -> presenter?.showListDialog(ArrayList<NamedValue>().apply {
                val chimeTypes = cap?.chimeWarningType?.opt?.split(",")
                if (chimeTypes != null && chimeTypes.isNotEmpty()) {
                    chimeTypes.forEach {
                        add(NamedValue(getStringOrEmpty(ChimeTypeEnum.getType(it)?.resId), it))
                    }
                }
            }, zoneItem, ::applyItemValue, null, null)
            // Chime-related keypads. With no supported keypad, a toast is shown and no dialog is
            // built.
            81 -> {
                val supportLinkageKeypadList = presenter?.zoneConfigResp?.supportLinkageKeypadList
                if (supportLinkageKeypadList.isNullOrEmpty()) {
                    showToast(activity.getString(R.string.ax2_no_chime_related_keypad))
                    return
                }

                if (associateChimeDialog == null) {
                    buildKeypadItems()
                    associateChimeDialog = MultiSelectItemDialog(activity, keypadItems).also {
                        it.dialogTitle = getResString(R.string.ax2_chime_related_keypad)
                        it.autoDismiss = false
                        it.callback = ::setChimeRelatedKeypad
                    }
                }

                associateChimeDialog?.show()
            }
            // Check-time picker in whole hours. It is built from the CheckTimeList entry whose
            // detectorType equals the config's. If several entries match, the last one wins,
            // because each match rebuilds the picker. Example: min 2, max 5 lists 2h to 5h;
            // picking index 1 stores checkTime 3 and shows "3h".
            69 -> {
                if (checkTimePicker == null && cap != null) {
                    cap.CheckTimeList?.forEach { item ->
                        if (TextUtils.equals(item.detectorType, config?.detectorType)) {
                            val min = item.min
                            val max = item.max
                            val checkTime = config?.checkTime
                            checkTimePicker = OptionsPickerBuilder(activity) { options1, _, _, _ ->
                                val zoneConfig = presenter?.zoneConfigResp ?: return@OptionsPickerBuilder
                                zoneConfig.checkTime = options1 + min
                                zoneItem.value = "${options1 + min}h"
                                presenter?.saveZoneConfig(zoneConfig, zoneItem)
                            }
                                    .setSubmitText(getResString(R.string.hc_public_ok))
                                    .setCancelText(getResString(R.string.hc_public_cancel))
                                    .setCyclic(false, false, false)
                                    .build<String>()
                            val hours = ArrayList<String>()
                            for (hour in min..max) hours.add("${hour}h")
                            checkTimePicker?.setPicker(hours)
                            // A null checkTime starts on the first hour, min; otherwise the index
                            // is checkTime minus min.
                            checkTimePicker?.setSelectOptions(if (checkTime == null) 0 else checkTime - min)
                        }
                    }
                }
                checkTimePicker?.show()
            }
            71 -> showDelayPicker(cap?.doubleKnockTime?.max ?: 60,
                    cap?.doubleKnockTime?.min ?: 0,
                    config?.doubleKnockTime ?: 0,
                    R.string.ax2_double_knock_time)
            72 -> {
                showCrossZoneDialog()
            }
            // Associate time options are numbers of seconds, and applyItemValue parses them back
            // under count 73.
            73 -> presenter?.showListDialog(ArrayList<NamedValue>().apply {
                cap?.crossZoneCap?.associateTime?.opt?.forEach { add(NamedValue(CommonUtils2.formatDuration(it), it.toString())) }
            }, zoneItem, ::applyItemValue, null, null)
            // Camera binding screen. Only the first related channel is passed. The result returns
            // to the activity's onActivityResult with request code 1033.
            23 -> {
                val bundle = Bundle().apply {
                    putBoolean("com.hikvision.hikconnectEXTRA_FROM_AXIOM", false)
                    if (config != null && !config.RelatedChanList.isNullOrEmpty()) {
                        val relateChan = config.RelatedChanList?.get(0)?.RelatedChan
                        putString("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", relateChan?.cameraSeq)
                        putInt("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", relateChan?.relatedChan ?: 0)
                    }
                    putString("com.hikvision.hikconnect.EXTRA_DEFEND_NAME", config?.zoneName)
                    // This is false when the host config or its capability has not been loaded.
                    putBoolean("com.hikvision.hikconnectEXTRA_TO_SUPPORT_GET_CHANNEL_TRIGGER", presenter?.run { hostConfigCapResp?.HostConfigCap?.isSupportGetVideoChannelTrigger } ?: false)
                }

                val intent = Intent(activity, DetectorBindCameraActivity::class.java)

                intent.putExtras(bundle)

                activity.startActivityForResult(intent, 1033)
            }
            // New-key trigger types reuse the ZoneTriggerStatusType labels; the raw code is the
            // stored value.
            74 -> presenter?.showListDialog(ArrayList<NamedValue>().apply {
                cap?.newKeyZoneTriggerTypeCfg?.opt?.forEach {
                    add(NamedValue(getStringOrEmpty(ZoneTriggerStatusType.getZoneType(it).resId), it))
                }
            }, zoneItem, ::applyItemValue, null, null)
            // Alarm sound interlink. Candidates are the config's supportLinkageZones, preselected
            // from linkageZones. A sizeLimit of -1 leaves the confirm button off.
            25 -> {
                val zoneIds = config?.alarmSoundInterlink?.supportLinkageZones
                val selectedIds = config?.alarmSoundInterlink?.linkageZones
                showLinkageDeviceDialog(zoneIds,
                        selectedIds, R.string.ax2_alarm_sound_interlink, -1, this::setAlarmSoundLinkZone)
            }
            // The size of the capability's linkageZone list becomes the limit. Only a size of 1
            // turns on the confirm button.
            26 -> {
                val zoneIds = config?.relatedPIRCAM?.supportLinkageZones
                val selectedIds = config?.relatedPIRCAM?.linkageZone
                showLinkageDeviceDialog(zoneIds, selectedIds, R.string.ax2_link_pircam_label,
                        cap?.relatedPIRCAM?.linkageZone?.size ?: -1, this::setRelatedPIRCAM)
            }
            78 -> {
                showDelayPicker(cap?.reportSendDelayTime?.max ?: 60,
                        cap?.reportSendDelayTime?.min ?: 0,
                        config?.reportSendDelayTime ?: 0,
                        R.string.ax2_warning_time_name)
            }
        }
    }

    /**
     * Builds the cross-zone target list in three groups: detector and transmitter-linked zones
     * from allIds, transmitter modules from zoneIds, and readOnly camera entries from keyPadIds.
     * An entry qualifies when it is already associated elsewhere, associated by this zone, or in
     * the supported list. The listener stores either one zone or one camera channel in
     * crossZoneInfo, sets isSupportCountDown to match, and saves.
     */
    fun showCrossZoneDialog() {
        val zoneConfig = presenter?.zoneConfigResp
        val dataList = arrayListOf<AreaLinkItem>()
        // The camera group at the end of the list is built from keyPadIds.
        val ipcDeviceList = AlarmHostStatusManager.keyPadIds
        // Only the first associated zone counts as preselected; -1 marks none.
        val selectedId = if (zoneConfig?.crossZoneInfo?.isAssociated == true) {
                if ((zoneConfig.crossZoneInfo?.associateZoneCfg?.size ?: 0) > 0) {
                    zoneConfig.crossZoneInfo?.associateZoneCfg?.get(0)
                } else -1
        } else -1

        //第一次先遍历区域，不添加 IPC
        for (deviceInfo in AlarmHostStatusManager.allIds) {
            if (deviceInfo.typeEnum == ExtDevType.Detector || deviceInfo.typeEnum == ExtDevType.Transmitter) {
                // Detectors use their own id, and transmitters use their relateZoneId.
                val id = if (deviceInfo.typeEnum == ExtDevType.Detector) {
                    deviceInfo.id
                } else {
                    deviceInfo.relateZoneId
                }
                // Transmitter access modules are skipped here; the loop over zoneIds below adds
                // transmitter modules.
                if (id == null || deviceInfo.accessModuleType == AccessModuleTypeEnum.TRANSMITTER.type) continue

                val zoneId = id
                val zoneName = deviceInfo.name
                        ?: activity.getString(R.string.zone_name_format, zoneId.plus(1))
                val alreadyLinked = zoneConfig?.crossZoneInfo?.alreadyAssociatedZone?.contains(id)
                        ?: false
                // ownLinked is true when the zone is associated with this zone or another one. It
                // is passed to the item, and entries that are neither linked nor supported are
                // dropped.
                val ownLinked = alreadyLinked ||
                        (zoneConfig?.crossZoneInfo?.associateZoneCfg?.contains(zoneId) == true)

                if (!(ownLinked ||
                            (zoneConfig?.crossZoneInfo?.supportAssociatedZone?.contains(zoneId) == true))) {
                    continue
                }

                val info = ExtDeviceModelEnum.findByModel(deviceInfo.model)
                // The image falls back from the model's image to the detector type's wired image,
                // then to the generic detector image.
                var smallImgId = info?.smallImg ?: deviceInfo.detectorType?.wiredSmallResId ?: ExtDevType.Detector.wiredSmallResId
                val s = deviceInfo.subSysName

                // Detectors with a connected camera show a camera image, using the 180 image for
                // the two listed PDQP15 models.
                if (deviceInfo.cameraConnected == true)
                    smallImgId = if (info == ExtDeviceModelEnum.DS_PDQP15AM_LM_WE || info == ExtDeviceModelEnum.DS_PDQP15AM_LM_WB)
                        R.drawable.ax2_180_pircam_list_img
                    else
                        R.drawable.axiom2_device_list_outdoor_camera

                // An entry is checked when its id equals the preselected zone id.
                dataList.add(AreaLinkItem(s ?: "", zoneId, zoneName, smallImgId, selectedId != null && zoneId == selectedId, ownLinked))
            }
        }

        //加入发射器
        for (zone in AlarmHostStatusManager.zoneIds) {
            if (AccessModuleTypeEnum.TRANSMITTER.type == zone.moduleType) {
                if (zone.relateZoneId == null) continue

                val zoneId = zone.relateZoneId!!
                val name = zone.name
                        ?: activity.getString(R.string.zone_name_format, zoneId.plus(1))

                val info = ExtDeviceModelEnum.findByModel(zone.model)
                // An unknown transmitter model uses the transmitter868 image.
                val smallImgId = info?.smallImg ?: R.drawable.axiom2_device_list_transmitter868
                val alreadyLinked = zoneConfig?.crossZoneInfo?.alreadyAssociatedZone?.contains(zoneId) == true
                val ownLinked = alreadyLinked || (zoneConfig?.crossZoneInfo?.associateZoneCfg?.contains(zoneId) == true)
                if (ownLinked || (zoneConfig?.crossZoneInfo?.supportAssociatedZone?.contains(zoneId) == true)) {
                    val sys = zone.subSysName
                    dataList.add(AreaLinkItem(sys ?: "", zoneId, name, smallImgId, selectedId != null && zoneId == selectedId, ownLinked))
                }
            }
        }

        // Zones are sorted by zoneName on their own. Cameras are sorted separately and appended,
        // so all cameras always follow all zones.
        if (dataList.size > 1) dataList.sortWith(Comparator { o1, o2 ->
            o1.zoneName.compareTo(o2.zoneName, ignoreCase = true)
        })

        val cameras = arrayListOf<AreaLinkItem>()

        //添加 Ipc
        for (ipc in ipcDeviceList) {
            val ipcName = ipc.name ?: ipc.id.concatIntToString("IPC ")
            val hasBound: Boolean
            // Only the first linked channel is marked as bound.
            val selectedIPCId: Int? = zoneConfig?.crossZoneInfo?.linkageChannelID?.firstOrNull()
            hasBound = selectedIPCId != null && ipc.id == selectedIPCId
            var ownBind = false

            //已关联的
            if (zoneConfig?.crossZoneInfo?.alreadyLinkageChannelID?.contains(ipc.id) == true) {
                ownBind = true
            } else if (zoneConfig?.crossZoneInfo?.linkageChannelID?.contains(ipc.id) == true) {
                ownBind = true
            } else if (zoneConfig?.crossZoneInfo?.supportLinkageChannelID?.contains(ipc.id) == true) {
                ownBind = false
            } else {
                continue
            }
            // The trailing true is the readOnly flag that the listener uses to tell cameras from
            // zones.
            cameras.add(AreaLinkItem(ipc.subSysName ?: "",
                        ipc.id,
                        ipcName,
                        R.drawable.ax2_device_list_ipc,
                        hasBound,
                        ownBind,
                        true))
        }

        //摄像机排序
        if (cameras.size > 1) cameras.sortWith(Comparator { o1, o2 ->
            o1.zoneName.compareTo(o2.zoneName, ignoreCase = true)
        })

        dataList.addAll(cameras)

        // With no candidates, a toast is shown and no dialog is built.
        if (dataList.size == 0) {
            showToast(getResString(R.string.axiom_no_linked_zone))
            return
        }

        // Index 0 is the select-all row. When select-all is on, the placeholder with zoneIndex -1
        // is kept, so the stored zone or channel list ends up null. Any other index takes the
        // picked item.
        val listener: (AreaLinkSelectDialog) -> Unit = { dialog ->
            if (dialog.selectedIndex != -1) {
                var areaItem = AreaLinkItem("", -1, "", 0, false, null)
                if (dialog.selectedIndex == 0) {
                    if (!dialog.isSelectAll) {
                        areaItem = dialog.selectedItem
                    }
                } else {
                    areaItem = dialog.selectedItem
                }

                //关联的是 IPC 设备 (readOnly: the seventh AreaLinkItem value, set true for the cameras above)
                if(areaItem.readOnly){
                    // A camera target clears the zone association and turns the count-down off. A
                    // zone target does the reverse and clears the camera channel.
                    zoneConfig?.crossZoneInfo?.apply {
                        isSupportCountDown = false
                        associateZoneCfg = mutableListOf()
                        linkageChannelID = if (areaItem.zoneIndex != -1) mutableListOf(areaItem.zoneIndex) else null
                    }
                }else {
                    zoneConfig?.crossZoneInfo?.apply {
                        isSupportCountDown = true
                        associateZoneCfg = if (areaItem.zoneIndex != -1) mutableListOf(areaItem.zoneIndex) else null
                        linkageChannelID = null
                    }
                }

                // The row shows the select-all label for index 0, otherwise the picked entry's
                // name.
                zoneItem.value = if (dialog.selectedIndex == 0) {
                    getResString(R.string.defence_as_linked_selectall)
                } else {
                    //区域、IPC 名称
                    dialog.selectedItem.zoneName
                }

                if (zoneConfig != null && presenter != null) presenter.saveZoneConfig(
                    zoneConfig,
                    zoneItem
                )
            }
        }

        val crossZoneDialog = AreaLinkSelectDialog(activity, dataList, listener)

        crossZoneDialog.show()
        crossZoneDialog.titleView?.setText(R.string.ax2_cross_zone)
        crossZoneDialog.isShowConfirm = true

    }

    /**
     * Stores the checked keypad ids in ascending order. An empty selection is stored as a list
     * holding only 0, not as an empty list. The row then shows the select-all label or the count
     * of checked keypads.
     */
    private fun setChimeRelatedKeypad(dialog: DialogInterface, which: Int) {
        val zoneConfig = presenter?.zoneConfigResp ?: return
        val dialog = dialog as MultiSelectItemDialog
        if(dialog.selectedSet.isNotEmpty()) {
            zoneConfig.relatedKeypadNo =
                ArrayList(dialog.selectedSet.toSortedSet())
        } else {
            zoneConfig.relatedKeypadNo = arrayListOf(0)
        }

        zoneItem.value = activity.getString(if(dialog.isSelectAll) R.string.defence_as_linked_selectall else R.string.object_selected_num, dialog.selectedSet.size)
        presenter?.saveZoneConfig(zoneConfig, zoneItem)
    }

    /**
     * Unlike the keypad callback, an empty selection here is stored as an empty list, sorted
     * ascending otherwise.
     */
    private fun setSubSysSelect(dialog: DialogInterface, which: Int) {
        val zoneConfig = presenter?.zoneConfigResp ?: return
        val dialog = dialog as MultiSelectItemDialog
        zoneConfig.linkageSubSystem = ArrayList(dialog.selectedSet.toSortedSet())
        zoneItem.value = activity.getString(if(dialog.isSelectAll) R.string.defence_as_linked_selectall else R.string.selected_num, dialog.selectedSet.size)
        presenter?.saveZoneConfig(zoneConfig, zoneItem)
    }

    /**
     * Keeps only the pressed item. A checked item stores its zoneIndex as the single linkage zone,
     * and an unchecked one stores a list holding 0. applyItemValue then saves a config copy taken
     * after this change.
     */
    private fun setAlarmSoundLinkZone(dialog: AreaLinkSelectDialog) {
        val zoneConfig = presenter?.zoneConfigResp ?: return

        val selectedLinkZoneInfo = dialog.selectedItem

        zoneConfig.alarmSoundInterlink?.apply {
            linkageZones = selectedLinkZoneInfo.checked.takeIf { it }?.let { listOf(selectedLinkZoneInfo.zoneIndex) } ?: listOf(0)
        }

        applyItemValue()
    }

    /**
     * Same rule as the alarm sound link, applied to relatedPIRCAM.linkageZone.
     */
    private fun setRelatedPIRCAM(dialog: AreaLinkSelectDialog) {
        val zoneConfig = presenter?.zoneConfigResp ?: return

        val selectedLinkZoneInfo = dialog.selectedItem

        zoneConfig.relatedPIRCAM?.apply {
            linkageZone = selectedLinkZoneInfo.takeIf { it.checked }?.let { listOf(it.zoneIndex) } ?: listOf(0)
        }

        applyItemValue()
    }

    /**
     * Both 0 and null give an empty string, so an enum entry without a label shows nothing.
     */
    fun getStringOrEmpty(stringId: Int?) =
            if (stringId == null || stringId == 0) "" else getResString(stringId)

    fun getResString(stringId: Int): String = activity.getString(stringId)

    /**
     * Uses a minute and second picker when max is under one hour (3600 s), otherwise an hour,
     * minute and second picker, and preselects value split into those units. Example: value 125
     * with max 300 selects 2 min 5 s; value 3725 with max 7200 selects 1 h 2 min 5 s. Only the
     * minute picker receives min.
     */
    fun showDelayPicker(max: Int, min: Int, value: Int, titleId: Int) {
        delayMax = max
        delayMin = min
        val listener = timeChangeListener
        if (max < 60 * 60) {
            val picker = TimePickerBuilder(10)
                    .apply {
                        initPickerOptions(this@ZoneSettingHelper.activity)
                        buildMinuteOptions(max, min)
                        disableCyclic()
                        setOptionsSelectListener(listener)
                    }
            timePicker = picker
            val minute = value / 60
            picker.setSelectedMinuteSecond(minute, value - minute * 60)
            picker.setTitle(getResString(titleId))
            picker.buildPicker().show()
            return
        }

        val picker = TimePickerBuilder(10)
                .apply {
                    initPickerOptions(this@ZoneSettingHelper.activity)
                    buildHourOptions(max)
                    disableCyclic()
                    setOptionsSelectListener(listener)
                }
        timePicker = picker
        val hour = value / 3600
        val minute = (value - hour * 3600) / 60
        picker.setSelectedHms(hour, minute, value - hour * 3600 - minute * 60)
        picker.setTitle(getResString(titleId))
        picker.buildPicker().show()
    }

    fun showToast(msg: String?) {
        // A null message is shown as an empty toast.
        activity.showToast(msg.orEmpty())
    }

    /**
     * Lists the devices from ipcZoneIds whose id is in zoneIds, checking those found in
     * selectedIds. A null zoneIds lists nothing and ends in the no-zone toast. The listener
     * receives the dialog when a selection is made.
     */
    fun showLinkageDeviceDialog(
            zoneIds: List<Int>?, selectedIds: List<Int>?,
            @StringRes titleId: Int, sizeLimit: Int,
            listener: (AreaLinkSelectDialog) -> Unit) {
        val dataList = arrayListOf<AreaLinkItem>()
        AlarmHostStatusManager.ipcZoneIds.forEach { deviceInfo ->
            if (zoneIds == null || !zoneIds.contains(deviceInfo.id)) return@forEach
            var imgResId = 0
            val info = ExtDeviceModelEnum.findByModel(deviceInfo.model)

            if (info != null) {
                imgResId = info.smallImg
                // The two siren models take their image from the siren colour when that colour is
                // known.
                if (info == ExtDeviceModelEnum.DS_PS1_E_WB || info == ExtDeviceModelEnum.DS_PS1_E_WE) {
                    val colorInfo = SirenColorTypeEnum.findByColor(deviceInfo.sirenColor)
                    if (colorInfo != null) imgResId = colorInfo.normalImgId
                } else {
                    if (deviceInfo.cameraConnected == true)
                        imgResId = if (info == ExtDeviceModelEnum.DS_PDQP15AM_LM_WE || info == ExtDeviceModelEnum.DS_PDQP15AM_LM_WB)
                            R.drawable.ax2_180_pircam_list_img
                        else
                            R.drawable.axiom2_device_list_outdoor_camera
                }
            } else {
                // Without a known model, the detector type's wired image is used, otherwise the
                // device type's small image.
                imgResId = if (deviceInfo.detectorType != null) {
                    deviceInfo.detectorType?.wiredSmallResId ?: 0
                } else {
                    deviceInfo.typeEnum.smallImgResId
                }
            }

            dataList.add(AreaLinkItem(deviceInfo.subSysName ?: "", deviceInfo.id, deviceInfo.name ?: "",
                        imgResId, selectedIds != null && selectedIds.contains(deviceInfo.id), null))
        }

        if (dataList.size == 0) {
            showToast(getResString(R.string.axiom_no_linked_zone))
            return
        }

        val linkDialog = AreaLinkSelectDialog(activity, dataList, listener)
        linkDialog.show()
        linkDialog.titleView?.setText(titleId)
        // The confirm button is turned on only for a limit of exactly 1.
        if (sizeLimit == 1) linkDialog.isShowConfirm = true
    }

    /**
     * Rebuilds keypadItems from supportLinkageKeypadList, checking ids already in relatedKeypadNo.
     * A keypad with no card reader name is shown as the receiver label plus its id. Select-all is
     * checked only when every listed keypad is linked. With no keypads it is still added, checked.
     */
    fun buildKeypadItems() {
        keypadItems.clear()
        var isSelectAll = true
        val keypadIds = presenter?.zoneConfigResp?.supportLinkageKeypadList

        if (presenter != null && keypadIds != null) {
            keypadIds.forEach { id ->
                val keypadName = AlarmHostStatusManager.cardReaderIds.firstOrNull { it.id == id }?.name
                        ?: activity.getString(R.string.ax2_keypad_receiver) + " " + id

                if (presenter.zoneConfigResp?.relatedKeypadNo?.contains(id) == true) {
                    keypadItems.add(ItemInfo(keypadName, true, true, false, id))
                } else {
                    keypadItems.add(ItemInfo(keypadName, false, true, false, id))
                    isSelectAll = false
                }
            }
        }

        val selectAll = getResString(R.string.select_all)
        keypadItems.add(0, ItemInfo(selectAll, isSelectAll, true, true, -100))
    }

    /**
     * Lists the supported subsystems, then appends any linked subsystem missing from that list. It
     * sorts by name ignoring case, and prepends select-all only when more than one item exists.
     * isSelectAll looks only at supported entries. Example: supported [1,2] with linked [2,5]
     * gives 1 unchecked, 2 and 5 checked, and select-all unchecked.
     */
    fun buildSubSysItems() {
        subSysItems.clear()
        val subSysEnabledList = presenter?.zoneConfigResp?.supportLinkageSubSystemList

        var isSelectAll = true

        if (presenter != null && subSysEnabledList != null) {
            var subSysName : String
            subSysEnabledList.forEach { id ->
                subSysName = DeviceConfigCache.getInstance().findSubsysName(id)
                        ?: activity.getString(R.string.subsystem_name_format, id)
                if (presenter.zoneConfigResp?.linkageSubSystem?.contains(id) == true) {
                    subSysItems.add(ItemInfo(subSysName, true, true, false, id))
                } else {
                    subSysItems.add(ItemInfo(subSysName, false, true, false, id))
                    isSelectAll = false
                }
            }
        }

        // linked subsystems missing from the supported list are added as selected
        presenter?.zoneConfigResp?.linkageSubSystem?.forEach { id ->
            if(subSysItems.find { it.id == id } == null){
                val subSysName = DeviceConfigCache.getInstance().findSubsysName(id)
                    ?: activity.getString(R.string.subsystem_name_format, id)
                subSysItems.add(ItemInfo(subSysName, true, true, false, id))
            }
        }

        // Sorting happens before select-all is inserted, so the select-all entry always stays
        // first.
        if (subSysItems.size > 1) subSysItems.sortWith(Comparator { o1, o2 ->
            o1.name!!.compareTo(o2.name!!, ignoreCase = true)
        })

        if (subSysItems.size > 1) subSysItems.add(0, ItemInfo(getResString(R.string.select_all), isSelectAll, true, true, -100))
    }
}
