/*
 * Shows and edits the settings of one siren attached to an alarm host. onCreate reads the siren's
 * id, model, name, serial, colour and online state from the launching Intent and wires the rows to
 * listeners. Switch rows report to this activity, and other rows report to
 * SirenSettingClickListener or SirenPickerListener objects that each carry an integer tag. It then
 * creates a SirenSettingPresenter and starts merged requests for the siren configuration, the
 * siren capabilities and, for administrator-level models, the admin permission capability.
 * bindSirenData stores the configuration, capability and permission objects in fields and shows a
 * row only when the capability and, for most rows, the current value are both present. A switch
 * change asks the presenter for a config object, changes one flag and saves it.
 * parameterConfigEnabled decides whether the editable rows, rename and delete are offered at all.
 */
package com.hikvision.hikconnect.axiom2.extdev

import app.enums.SirenColorLookup

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.SirenColorTypeEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivitySirenSettingAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.extdev.model.AlarmLinkedEventEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.SirenCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog.ItemInfo
import app.model.DeviceCapStore
import ezpm.common.CommonDialogHelper
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import ezpm.dialog9.EditTextDialogBuilder
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.MultiSelectDialog2
import ezpm.dialog9.NamedValue
import ezpm.extdev.MultiCallback
import ezpm.extdev.SirenPickerListener
import ezpm.extdev.SirenSettingClickListener
import ezpm.armprocess.AlarmHostStatusManager
import app.timepicker.ShareFileHelper
import ezpm.launcher.ActivityLauncher
import ezpm.itemview.OnSwitchListener
import app.axiom2.observer.ResponseObserver
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.service.ServiceLocator
import app.axiom2.setting.options.SortComparator
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import io.reactivex.Observable

/**
 * Implements OnSwitchListener so every switch row registered in onCreate reports to
 * onSwitchChanged, which tells the rows apart by view id.
 */
class SirenSettingActivity : BaseActivity(), OnSwitchListener {

    companion object {
        const val ZERO4 = 0
    }
    /**
     * Dismissed in onDestroy, together with alertDialog, so a dialog still open when the activity
     * goes away is not left attached to a destroyed window.
     */
    var dialog: ActionSheetListDialog<*>? = null
    var alertDialog: AlertDialog? = null
    /**
     * Request code 100; onActivityResult only acts on a result with this code and RESULT_OK.
     */
    val renameRequestCode = 0x64
    lateinit var binding: ActivitySirenSettingAxiom2ComponentBinding
    /**
     * Defaults to 2 and is overwritten from "flag_key" in onCreate; exitPage reopens the main
     * screen only when the value is 1.
     */
    var entryFlag = 2
    var modelName: String? = null
    /**
     * Both signal values default to -1 when the Intent does not carry them.
     */
    var signalStrength: Int? = null
    var realSignalStrength: Int? = null
    var signalType: String? = null
    var seqNo: String? = null
    var sirenColor: String? = null
    var abnormal: Boolean? = null
    var deviceName: String? = null
    /**
     * Read from "online_status_key" with a default of true; updateOfflineTip uses it to cover the
     * page when the siren is offline.
     */
    var onlineStatus: Boolean = true

    /**
     * getIntExtra returns 0 when the extra is missing, so after onCreate this is never null and
     * the `!!` in the request block holds.
     */
    var sirenId: Int? = null
    var fromSingleAlarm: Boolean? = null
    /**
     * Null until bindSirenData runs; updateVolumeView and refreshViews read these fields rather
     * than taking parameters, so bindSirenData assigns them before it calls either one.
     */
    var sirenInfo: SirenInfo? = null
    var sirenCapResp: SirenCapResp? = null
    var commonDialog: CommonDialogHelper? = null
    var alarmDurationHelper: ShareFileHelper? = null
    /**
     * Recomputed from modelName on every refreshViews call; onCreate reads it right after its own
     * refreshViews call to decide whether to show the user guide row.
     */
    var extDeviceModel: ExtDeviceModelEnum? = null
    /**
     * Built on the first showNameDialog call and reused afterwards.
     */
    var nameInputDialog: EditTextDialogBuilder? = null
    var abnormalReason: String? = null
    /**
     * Read once when the activity is constructed. The cast yields null when the store has no
     * entry, and bindSirenData compares its partitionNum with the subsystem count to choose the
     * "all partitions" label.
     */
    val alarmHostCap: AlarmHostCap? =
        DeviceCapStore.capsByClassName.get(AlarmHostCap::class.java.name) as AlarmHostCap?
    var adminPermissionCap: AdminPermissionCapResp? = null

    // Without a remote permission record the user may configure everything
    val parameterConfigEnabled: Boolean = DeviceConfigCache.getInstance().remotePermission.let {
        // When a record exists, a null parameterConfig counts as false. The value is fixed when
        // the activity is constructed, so a later permission change takes effect only when the
        // activity is created again.
        if (it == null) true else it.parameterConfig ?: false
    }
    var deleteDialog: AlertDialog? = null
    /**
     * Created in onCreate; every switch branch and onActivityResult return without saving while
     * it, or the siren it has loaded, is null.
     */
    var presenter: SirenSettingPresenter? = null

    var linkageSubSysDialog: MultiSelectDialog2? = null
    var linkedZoneDialog: MultiSelectDialog2? = null
    var alarmEventDialog: MultiSelectDialog2? = null
    var heartBeatDialog: ActionSheetListDialog2? = null
    var packetLossDialog: ActionSheetListDialog2? = null
    var intercomDurationPicker: OptionsPickerView<String>? = null
    var alarmDurationPicker: OptionsPickerView<String>? = null

    val heartBeatItems = ArrayList<NamedValue>()

    val packetLossItems = ArrayList<NamedValue>()

    /**
     * Rebuilt by bindSirenData. When it holds more than one entry, index 0 is a select-all entry
     * with id -100, and the subsystem entries follow.
     */
    val subSystemItems = ArrayList<ItemInfo>()

    /**
     * Rebuilt by bindSirenData from the siren's supported zones, with the zone id stored as a
     * string in type and the same select-all entry at index 0 when there is more than one zone.
     */
    val linkedZoneItems = ArrayList<ItemInfo>()

    /**
     * Rebuilt by bindSirenData from the capability's event options, with the event value in type
     * and a leading select-all entry when there is more than one option.
     */
    val alarmEventItems = ArrayList<ItemInfo>()

    /**
     * Each branch follows the same steps: return silently when no siren is loaded yet, get a
     * config object from createSirenItemInfo, set the one field that belongs to the toggled row to
     * the new state, and pass it to saveSirenConfig with the siren id and an integer tag that
     * differs from row to row. The tags are passed unchanged, so a new row needs its own value.
     * Only one field is assigned per call; the rest of the object is whatever createSirenItemInfo
     * returned.
     */
    override fun onSwitchChanged(switchItemLayout: SwitchItemLayout, isChecked: Boolean) {
        when {
            switchItemLayout.id == R.id.led_item -> {
                // The guard comes before createSirenItemInfo, so the switch can change on screen
                // without any save when the configuration has not arrived yet.
                if (presenter == null || presenter!!.siren == null) return
                val createSirenItemInfo = presenter!!.createSirenItemInfo()
                createSirenItemInfo.Siren.LEDEnabled = isChecked
                presenter!!.saveSirenConfig(
                    createSirenItemInfo.Siren.id,
                    createSirenItemInfo,
                    2
                )
            }
            switchItemLayout.id == R.id.local_alarm_item -> {
                if (presenter == null || presenter!!.siren == null) return
                val createSirenItemInfo2 = presenter!!.createSirenItemInfo()
                createSirenItemInfo2.Siren.tamperEnabled = isChecked
                presenter!!.saveSirenConfig(
                    createSirenItemInfo2.Siren.id,
                    createSirenItemInfo2,
                    4
                )
            }
            switchItemLayout.id == R.id.arm_disarm_led_item -> {
                if (presenter == null || presenter!!.siren == null) return
                val createSirenItemInfo3 = presenter!!.createSirenItemInfo()
                // A fresh IndicatorCfg replaces the one on the returned object, so only LEDEnabled
                // is assigned here and the buzzer field keeps whatever the IndicatorCfg
                // constructor gives it.
                createSirenItemInfo3.Siren.ArmAndDisarmIndicatorCfg =
                    AlarmHostStatusResp.IndicatorCfg()
                createSirenItemInfo3.Siren.ArmAndDisarmIndicatorCfg.LEDEnabled = isChecked
                presenter!!.saveSirenConfig(
                    createSirenItemInfo3.Siren.id,
                    createSirenItemInfo3,
                    5
                )
            }
            switchItemLayout.id == R.id.arm_disarm_buzzer_item -> {
                if (presenter == null || presenter!!.siren == null) return
                val createSirenItemInfo4 = presenter!!.createSirenItemInfo()
                // As in the arm/disarm LED branch, a new IndicatorCfg is attached and only
                // buzzerEnabled is assigned on it.
                createSirenItemInfo4.Siren.ArmAndDisarmIndicatorCfg =
                    AlarmHostStatusResp.IndicatorCfg()
                createSirenItemInfo4.Siren.ArmAndDisarmIndicatorCfg.buzzerEnabled = isChecked
                presenter!!.saveSirenConfig(
                    createSirenItemInfo4.Siren.id,
                    createSirenItemInfo4,
                    6
                )
            }
            switchItemLayout.id == R.id.alarm_volume_item -> {
                if (presenter == null || presenter!!.siren == null) return
                val createSirenItemInfo5 = presenter!!.createSirenItemInfo()
                createSirenItemInfo5.Siren.buzzEnabled = isChecked
                presenter!!.saveSirenConfig(
                    createSirenItemInfo5.Siren.id,
                    createSirenItemInfo5,
                    15
                )
            }
            switchItemLayout.id == R.id.alarm_led_item -> {
                if (presenter == null || presenter!!.siren == null) return
                val createSirenItemInfo6 = presenter!!.createSirenItemInfo()
                createSirenItemInfo6.Siren.alarmStrobeFlashEnabled = isChecked
                presenter!!.saveSirenConfig(
                    createSirenItemInfo6.Siren.id,
                    createSirenItemInfo6,
                    10
                )
            }
            switchItemLayout.id == R.id.trial_alarm_item -> {
                if (presenter == null || presenter!!.siren == null) return
                val createSirenItemInfo7 = presenter!!.createSirenItemInfo()
                createSirenItemInfo7.Siren.tryAlarmEnabled = isChecked
                presenter!!.saveSirenConfig(
                    createSirenItemInfo7.Siren.id,
                    createSirenItemInfo7,
                    13
                )
            }
            switchItemLayout.id == R.id.lid_open_disarm -> {
                if (presenter == null || presenter!!.siren == null) return
                val createSirenItemInfo8 = presenter!!.createSirenItemInfo()
                createSirenItemInfo8.Siren.disarmTamperEnabled = isChecked
                // These last branches take the id from presenter.siren rather than from the built
                // object; the guard above ensures siren is non-null, and `!!` throws if its id is
                // null.
                presenter!!.saveSirenConfig(
                    presenter!!.siren?.id!!,
                    createSirenItemInfo8,
                    19
                )
            }
            switchItemLayout.id == R.id.intercom_service -> {
                if (presenter == null || presenter!!.siren == null) return
                val createSirenItemInfo9 = presenter!!.createSirenItemInfo()
                createSirenItemInfo9.Siren.intercomEnabled = isChecked
                presenter!!.saveSirenConfig(
                    presenter!!.siren?.id!!,
                    createSirenItemInfo9,
                    22
                )
            }
            switchItemLayout.id == R.id.chime_indicator -> {
                if (presenter == null || presenter!!.siren == null) return
                val createSirenItemInfo10 = presenter!!.createSirenItemInfo()
                createSirenItemInfo10.Siren.chimeIndicationEnabled = isChecked
                presenter!!.saveSirenConfig(
                    presenter!!.siren?.id!!,
                    createSirenItemInfo10,
                    21
                )
            }
            switchItemLayout.id == R.id.buzzer_indicator -> {
                if (presenter == null || presenter!!.siren == null) return
                val createSirenItemInfo11 = presenter!!.createSirenItemInfo()
                createSirenItemInfo11.Siren.buzzerIndicationEnabled = isChecked
                presenter!!.saveSirenConfig(
                    presenter!!.siren?.id!!,
                    createSirenItemInfo11,
                    20
                )
            }
        }
    }

    /**
     * Uses the cached zone name when there is one. Otherwise it formats a 1-based number from the
     * 0-based id: zone 0 becomes zone_name_format with 1, and zone 4 with 5.
     */
    fun getZoneName(zoneId: Int): String {
        val zoneStatusResp = Axiom2DataManager.getInstance().zoneMap.get(zoneId)
        return (if (zoneStatusResp != null && zoneStatusResp.name != null) zoneStatusResp.name else getString(
            R.string.zone_name_format,
            (zoneId + 1)
        )) as String
    }

    /**
     * With entryFlag 1 and fromSingleAlarm not true, it opens the Axiom2 main screen with the
     * siren type number before finishing. In every other case it only finishes.
     */
    fun exitPage() {
        if (entryFlag == 1) {
            if (fromSingleAlarm != true) {
                ActivityLauncher.openAxiom2Main(this, ExtDevType.Siren.number, true)
            }
        }
        finish()
    }

    /**
     * Back is routed through exitPage instead of the default handling, so the main-screen reopen
     * rule applies to the system back key too.
     */
    override fun onBackPressed() {
        exitPage()
    }

    /**
     * Hides the cover view when online. When offline, the cover is shown and setOnClickListener
     * makes it clickable even with a null listener, so it takes the taps meant for the rows
     * beneath it.
     */
    fun updateOfflineTip() {
        if (onlineStatus) {
            binding.viewConver.visibility = View.GONE
            return
        }
        binding.viewConver.visibility = View.VISIBLE
        binding.viewConver.setOnClickListener(null)
    }

    /**
     * Shows the volume row only when both the capability and the siren report a volume. A null
     * supportVolumeIDList lets every siren adjust its volume; otherwise the row stays visible but
     * disabled for ids not in the list, for example id 2 with a list of 1 and 3.
     */
    fun updateVolumeView() {
        val sirenCapResp = sirenCapResp
        val sirenInfo = sirenInfo
        if (sirenCapResp?.volume != null && sirenInfo?.volume != null) {
            val volumeEnable: Boolean =
                if (sirenCapResp.supportVolumeIDList != null) sirenCapResp.supportVolumeIDList.contains(sirenInfo.id)
                else true
            binding.volumeItem.visibility = View.VISIBLE
            binding.lyVolume.visibility = View.VISIBLE
            // Bounds fall back to 1 and 3 when the capability leaves them out.
            val min: Int = sirenCapResp.volume?.min ?: 1
            val max: Int = sirenCapResp.volume?.max ?: 3
            // The SeekBar always starts at 0, so its max is the span and the row's min holds the
            // offset. With the default bounds of 1 and 3 it gets a max of 2. The bounds are set
            // before the volume, whose progress is counted from min.
            binding.volumeItem.setVolumeMinMax(min, max)
            // The current volume, or 2 when missing, is both set on the control and shown as text.
            binding.volumeItem.setVolume(sirenInfo.volume ?: 2)
            binding.volumeItem.setContent((sirenInfo.volume ?: 2).toString())
            binding.volumeItem.setVolumeEnable(volumeEnable)
        } else {
            binding.volumeItem.visibility = View.GONE
            binding.lyVolume.visibility = View.GONE
        }
    }

    /**
     * Updates the header and the related-device rows from the stored fields. onCreate calls it
     * with Intent values and bindSirenData calls it with server data. When accessModuleType is
     * null, the two related-device rows keep their previous visibility.
     */
    fun refreshViews() {
        val sirenInfo = sirenInfo
        if (sirenInfo != null) {
            val accessModuleType = sirenInfo.accessModuleType
            if (accessModuleType != null) {
                // Only sirens reached through an R3 or RX receiver show which module they hang on
                // and that module's type. Every other access module type hides both rows.
                if (accessModuleType != AccessModuleTypeEnum.R3RECEIVER.type && accessModuleType != AccessModuleTypeEnum.RXRECEIVER.type) {
                    binding.hostDeviceItem.visibility = View.GONE
                    binding.hostDeviceNameItem.visibility = View.GONE
                } else {
                    binding.hostDeviceItem.visibility = View.VISIBLE
                    binding.hostDeviceItem.setTitle(resources.getString(R.string.ax2_related_device_name))
                    var relatedDeviceName = AlarmHostStatusManager.getDeviceName(this.sirenInfo?.relatedAccessModuleID)
                    // Falls back to the extension-module label followed by the module id when the
                    // status manager has no name for it.
                    if (relatedDeviceName == null) relatedDeviceName =
                        getString(R.string.ax2_extension_module) + " " + this.sirenInfo?.relatedAccessModuleID.toString()
                    binding.hostDeviceItem.setContent(relatedDeviceName)
                    binding.hostDeviceNameItem.visibility = View.VISIBLE
                    binding.hostDeviceNameItem.setTitle(resources.getString(R.string.ax2_related_device_type))
                    binding.hostDeviceNameItem.setContent(
                        AlarmHostStatusManager.getAccessModuleName(
                            this,
                            accessModuleType
                        )
                    )
                }
            }
        }
        extDeviceModel = ExtDeviceModelEnum.findByModel(modelName)
        // The two DS_PS1_E models take their photo from the siren colour through SirenColorLookup,
        // falling back to the generic siren image. Every other model uses its own small image, or
        // the wired siren image when the model is unknown.
        if (extDeviceModel != ExtDeviceModelEnum.DS_PS1_E_WE && extDeviceModel != ExtDeviceModelEnum.DS_PS1_E_WB) {
            binding.commonHeadLayout.ivPhoto.setImageResource(extDeviceModel?.smallImg ?: ExtDevType.Siren.wiredSmallResId)
        } else {
            binding.commonHeadLayout.ivPhoto.setImageResource(
                SirenColorLookup.fromColor(sirenColor)?.normalImgId ?: ExtDevType.Siren.smallImgResId
            )
        }
        // Empty values leave the current text alone. bindSirenData turns null name and serial into
        // empty strings, so the header keeps what the Intent supplied.
        if (!deviceName.isNullOrEmpty()) binding.commonHeadLayout.tvName.setText(deviceName)
        if (!seqNo.isNullOrEmpty()) binding.commonHeadLayout.tvSeq.text =
            getString(R.string.scan_device_serial_no) + seqNo
    }

    /**
     * The builder is created once, so maxLength comes from the capability known at the first call
     * (32 when the capability gives no maximum); later calls only show the dialog with the given
     * text.
     */
    fun showNameDialog(name: String) {
        if (nameInputDialog == null) {
            nameInputDialog = EditTextDialogBuilder(this, MultiCallback(this, name))
            nameInputDialog!!.dialogBuilder.setTitle(R.string.ax2_device_name)
            nameInputDialog!!.maxLength = sirenCapResp?.name?.max ?: 32
            nameInputDialog!!.setNegativeButton(R.string.hc_public_cancel)
            nameInputDialog!!.setPositiveButton(R.string.hc_public_ok)
            nameInputDialog!!.setHint(R.string.hint_input_name)
            nameInputDialog!!.createDialog()
        }
        nameInputDialog?.showWithText(name)
    }

    /**
     * Renders everything from one result set. It assigns the three fields first, because
     * refreshViews and updateVolumeView read them, and then resets the header. With
     * parameter-config permission it evaluates each setting row. Without it, only the volume row
     * can be made visible, and only when the admin permission grants siren volume config. The test
     * rows and the offline cover are handled in both modes.
     */
    fun bindSirenData(
        sirenInfo: SirenInfo?,
        sirenCapResp: SirenCapResp?,
        adminPermissionCap: AdminPermissionCapResp?
    ) {
        this.sirenInfo = sirenInfo
        this.sirenCapResp = sirenCapResp
        this.adminPermissionCap = adminPermissionCap
        // Empty strings instead of null make refreshViews skip the header fields the server did
        // not send.
        deviceName = sirenInfo?.name ?: ""
        seqNo = sirenInfo?.seq ?: ""

        refreshViews()

        if (parameterConfigEnabled) {
            // The subsystem row exists only when the capability has a subsystem range. Its entries
            // come from the siren's own supported list when present, otherwise from that range.
            if (sirenCapResp?.subSystemNo != null) {
                binding.subSystemItem.visibility = View.VISIBLE
                subSystemItems.clear()
                // Cleared as soon as any listed subsystem is not linked; it decides both the "all
                // partitions" label and the state of the select-all entry.
                var containAll = true
                val supportLinkageSubSystemList = sirenInfo?.supportLinkageSubSystemList
                if (supportLinkageSubSystemList != null) {
                    for (subSystemId in supportLinkageSubSystemList) {
                        // The `!!` throws if the supported list holds a null id.
                        val subSystemName = DeviceConfigCache.getInstance().findSubsysName(subSystemId!!)
                            ?: getString(R.string.subsystem_name_format, subSystemId)
                        if (sirenInfo.subSystem?.contains(subSystemId) == true) {
                            subSystemItems.add(ItemInfo(subSystemName, true, true, false, subSystemId))
                        } else {
                            subSystemItems.add(ItemInfo(subSystemName, false, true, false, subSystemId))
                            containAll = false
                        }
                    }

                    // Selected subsystems that are not in the supported list are still shown
                    sirenInfo.subSystem?.forEach { subSystemId ->
                        val existing = subSystemItems.firstOrNull { it.id == subSystemId }
                        if (existing == null) {
                            val subSystemName = DeviceConfigCache.getInstance().findSubsysName(subSystemId!!)
                                ?: getString(R.string.subsystem_name_format, subSystemId)
                            subSystemItems.add(ItemInfo(subSystemName, true, true, false, subSystemId))
                        }
                    }
                    // Sorting happens before the select-all entry is inserted, so that entry ends
                    // up first.
                    if (subSystemItems.size > 1) {
                        subSystemItems.sortWith(SortComparator(29))
                    }
                } else {
                    // Missing bounds default to 0, so a capability without bounds gives a single
                    // subsystem 0. Bounds 1 and 4 give four entries, 1 through 4, each checked
                    // when the siren's subsystem list contains it.
                    val min = sirenCapResp.subSystemNo?.min ?: 0
                    val max = sirenCapResp.subSystemNo?.max ?: 0
                    for (i in min..max) {
                        val subSystemName = DeviceConfigCache.getInstance().findSubsysName(i)
                            ?: getString(R.string.subsystem_name_format, i)
                        if (sirenInfo?.subSystem?.contains(i) == true) {
                            subSystemItems.add(ItemInfo(subSystemName, true, true, false, i))
                        } else {
                            subSystemItems.add(ItemInfo(subSystemName, false, true, false, i))
                            containAll = false
                        }
                    }
                }
                val subSystemString = StringBuilder()
                // The label reads "all partitions" only when every entry is linked and the entry
                // count equals the host's partition count. With 4 of 4 linked and partitionNum 4
                // it shows the label; with partitionNum 8 it lists the four names,
                // comma-separated.
                if (containAll && alarmHostCap?.securityCPCap?.partitionNum == subSystemItems.size) {
                    subSystemString.append(getString(R.string.axiom_AllPartition))
                } else {
                    for (itemInfo in subSystemItems) {
                        if (!itemInfo.isSelectAll && itemInfo.checked) {
                            if (subSystemString.isNotEmpty()) {
                                subSystemString.append(",")
                            }
                            subSystemString.append(itemInfo.name)
                        }
                    }
                }
                // The select-all entry has id -100 and is added only when there are at least two
                // choices; it starts checked exactly when containAll is still true.
                if (subSystemItems.size > 1) {
                    if (containAll) subSystemItems.add(
                        0, ItemInfo(
                            getString(R.string.select_all),
                            true,
                            true,
                            true,
                            -100
                        )
                    )
                    else subSystemItems.add(
                        0, ItemInfo(
                            getString(R.string.select_all),
                            false,
                            true,
                            true,
                            -100
                        )
                    )
                }
                // With nothing linked, the row shows the "not related" text instead of an empty
                // value.
                if (subSystemString.isEmpty()) {
                    binding.subSystemItem.setContent(getString(R.string.axiom_notRelated))
                } else {
                    binding.subSystemItem.setContent(subSystemString.toString())
                }
            } else {
                binding.subSystemItem.visibility = View.GONE
            }

            // The zone row needs supported-zone lists from both the capability and the siren.
            if (sirenCapResp?.supportZoneIDList != null && sirenInfo?.supportZoneIDList != null) {
                binding.linkedZoneItem.visibility = View.VISIBLE
                val linkageZoneID = sirenInfo.linkageZoneID
                // Each name is followed by a comma, and the last comma is removed. Linked zones 0
                // and 2 with no cached names give the format strings for 1 and 3 joined by one
                // comma.
                if (linkageZoneID != null && linkageZoneID.isNotEmpty()) {
                    val builder = StringBuilder()
                    for (zoneId in linkageZoneID) {
                        builder.append(getZoneName(zoneId))
                        builder.append(",")
                    }
                    val content = if (builder.isNotBlank()) {
                        builder.deleteCharAt(builder.length - 1)
                        builder.toString()
                    } else {
                        getString(R.string.not_link)
                    }
                    binding.linkedZoneItem.setContent(content)
                } else {
                    binding.linkedZoneItem.setContent(getString(R.string.not_link))
                }
            } else {
                binding.linkedZoneItem.visibility = View.GONE
            }

            // The LED switch depends on the capability alone; a missing value on the siren shows
            // as off.
            if (sirenCapResp?.LEDEnabled != null) {
                binding.ledItem.visibility = View.VISIBLE
                binding.ledItem.setSwitchState(sirenInfo?.LEDEnabled ?: false)
            } else {
                binding.ledItem.visibility = View.GONE
            }

            if (sirenCapResp?.alarmStrobeFlashEnabled != null && sirenInfo?.alarmStrobeFlashEnabled != null) {
                binding.alarmLedItem.visibility = View.VISIBLE
                binding.alarmLedItem.setSwitchState(sirenInfo.alarmStrobeFlashEnabled ?: false)
            } else {
                binding.alarmLedItem.visibility = View.GONE
            }

            if (sirenCapResp?.tamperEnabled != null && sirenInfo?.tamperEnabled != null) {
                binding.localAlarmItem.visibility = View.VISIBLE
                binding.localAlarmItem.setSwitchState(sirenInfo.tamperEnabled ?: false)
            } else {
                binding.localAlarmItem.visibility = View.GONE
            }

            // Without an arm/disarm indicator config on the siren, both indicator rows are hidden
            // whatever the capability says.
            if (sirenInfo?.ArmAndDisarmIndicatorCfg != null) {
                if (sirenCapResp?.ArmAndDisarmIndicatorCfg?.LEDEnabled != null) {
                    binding.armDisarmLedItem.visibility = View.VISIBLE
                    binding.armDisarmLedItem.setSwitchState(sirenInfo.ArmAndDisarmIndicatorCfg?.LEDEnabled ?: false)
                } else {
                    binding.armDisarmLedItem.visibility = View.GONE
                }

                if (sirenCapResp?.ArmAndDisarmIndicatorCfg?.buzzerEnabled != null) {
                    binding.armDisarmBuzzerItem.visibility = View.VISIBLE
                    binding.armDisarmBuzzerItem.setSwitchState(sirenInfo.ArmAndDisarmIndicatorCfg?.buzzerEnabled ?: false)
                } else {
                    binding.armDisarmBuzzerItem.visibility = View.GONE
                }
            } else {
                binding.armDisarmLedItem.visibility = View.GONE
                binding.armDisarmBuzzerItem.visibility = View.GONE
            }

            // Like the LED row, the trial alarm switch needs only the capability and shows off
            // when the siren has no value.
            if (sirenCapResp?.tryAlarmEnabled != null) {
                binding.trialAlarmItem.visibility = View.VISIBLE
                binding.trialAlarmItem.setSwitchState(sirenInfo?.tryAlarmEnabled ?: false)
            } else {
                binding.trialAlarmItem.visibility = View.GONE
            }

            updateVolumeView()

            // The lid-open-disarm row is shown only while the buzzer is enabled and the capability
            // supports it. Its visibility is decided here, so it changes only when bindSirenData
            // runs again.
            if (sirenCapResp?.buzzEnabled != null && sirenInfo?.buzzEnabled != null) {
                binding.alarmVolumeItem.visibility = View.VISIBLE
                binding.alarmVolumeItem.setSwitchState(sirenInfo.buzzEnabled ?: false)

                if (sirenInfo.buzzEnabled == true && sirenCapResp.disarmTamperEnabled != null) {
                    binding.lidOpenDisarm.visibility = View.VISIBLE
                    binding.lidOpenDisarm.setSwitchState(sirenInfo.disarmTamperEnabled == true)
                } else {
                    binding.lidOpenDisarm.visibility = View.GONE
                }
            } else {
                binding.alarmVolumeItem.visibility = View.GONE
                binding.lidOpenDisarm.visibility = View.GONE
            }

            // The interval is shown through CommonUtils2.formatDuration. The loss count below is
            // shown as a plain number.
            if (sirenCapResp?.heartBeatInterval != null && sirenInfo?.heartBeatInterval != null) {
                binding.heartItem.visibility = View.VISIBLE
                if (sirenInfo.heartBeatInterval != null) {
                    binding.heartItem.setContent(
                        CommonUtils2.formatDuration(
                            sirenInfo.heartBeatInterval!!
                        )
                    )
                } else {
                    binding.heartItem.setContent("")
                }
            } else {
                binding.heartItem.visibility = View.GONE
            }

            if (sirenCapResp?.exCommPacketLoss != null) {
                binding.heartBeatLossItem.visibility = View.VISIBLE
                if (sirenInfo?.exCommPacketLoss != null) {
                    binding.heartBeatLossItem.setContent(sirenInfo.exCommPacketLoss.toString())
                } else {
                    binding.heartBeatLossItem.setContent("")
                }
            } else {
                binding.heartBeatLossItem.visibility = View.GONE
            }

            // This row depends on the capability alone and shows empty text when the siren has no
            // duration.
            if (sirenCapResp?.sounderAlarmDuration != null) {
                binding.alarmTime.visibility = View.VISIBLE
                if (sirenInfo?.sounderAlarmDuration == null) {
                    binding.alarmTime.setContent("")
                } else {
                    binding.alarmTime.setContent(
                        CommonUtils2.formatDuration(
                            sirenInfo.sounderAlarmDuration!!
                        )
                    )
                }
            } else {
                binding.alarmTime.visibility = View.GONE
            }

            // This block and the buzzer, chime and intercom blocks below have no else branch. When
            // a value is missing, those rows keep whatever visibility the layout or an earlier
            // call gave them.
            if (sirenCapResp?.alarmLinkedEventCfg != null && sirenInfo?.alarmLinkedEventCfg != null) {
                binding.alarmLinkedEvent.visibility = View.VISIBLE
                binding.lyLinkEvent.visibility = View.VISIBLE
                alarmEventItems.clear()
                val builder = StringBuilder()

                // Options follow the order of the capability's opt list; a value with no matching
                // AlarmLinkedEventEnum entry is skipped and never shown.
                sirenCapResp.alarmLinkedEventCfg?.let { eventCap ->
                    eventCap.opt?.forEach { value ->
                        val event = AlarmLinkedEventEnum.values().find { it.value == value }
                        event?.let {
                            val name = getString(it.resId)
                            val contains = sirenInfo.alarmLinkedEventCfg?.contains(value) ?: false
                            alarmEventItems.add(ItemInfo(name, contains, type = value))
                        }
                    }
                }

                // Joins the checked event names with ", ". Unlike the subsystem row, nothing
                // checked leaves the text empty rather than showing a "not related" label.
                var allChecked = true
                for (item in alarmEventItems) {
                    if (item.checked) {
                        if (builder.isNotEmpty()) builder.append(", ")
                        builder.append(item.name)
                    } else {
                        allChecked = false
                    }
                }

                // As with subsystems, the select-all entry is prepended only for two or more
                // options and is checked only when every option is.
                if (alarmEventItems.size > 1) {
                    alarmEventItems.add(
                        0, ItemInfo(
                            getString(R.string.select_all),
                            allChecked,
                            true,
                            true,
                            -100
                        )
                    )
                }

                binding.alarmLinkedEvent.setContent(builder.toString())
            }

            if (sirenCapResp?.buzzerIndicationEnabled != null && sirenInfo?.buzzerIndicationEnabled != null) {
                binding.buzzerIndicator.visibility = View.VISIBLE
                binding.buzzerIndicator.setSwitchState(sirenInfo.buzzerIndicationEnabled!!)
            }

            if (sirenCapResp?.chimeIndicationEnabled != null && sirenInfo?.chimeIndicationEnabled != null) {
                binding.chimeIndicator.visibility = View.VISIBLE
                binding.chimeIndicator.setSwitchState(sirenInfo.chimeIndicationEnabled!!)
            }

            // The duration row is shown only while intercom is on. The value gets a "min" suffix,
            // and a null duration leaves the row's earlier text in place.
            if (sirenCapResp?.intercomEnabled != null && sirenInfo?.intercomEnabled != null) {
                binding.intercomService.visibility = View.VISIBLE
                binding.intercomService.setSwitchState(sirenInfo.intercomEnabled == true)

                if (sirenInfo.intercomEnabled == true) {
                    binding.intercomDuration.visibility = View.VISIBLE
                    if (sirenInfo.intercomDuration != null) {
                        binding.intercomDuration.setContent(sirenInfo.intercomDuration.toString() + "min")
                    }
                } else {
                    binding.intercomDuration.visibility = View.GONE
                }
            }

            // Every zone the siren supports gets an entry, checked when it is linked. Supported
            // zones 0, 1 and 2 with zone 1 linked give three entries, only zone 1 checked, plus an
            // unchecked select-all entry in front.
            if (sirenCapResp?.supportZoneIDList != null && sirenInfo?.supportZoneIDList != null) {
                linkedZoneItems.clear()
                var containAllZone = true

                sirenInfo.supportZoneIDList?.forEach { id ->
                    val name = getZoneName(id)
                    val checked = sirenInfo.linkageZoneID?.contains(id) ?: false
                    linkedZoneItems.add(ItemInfo(name, checked, type = id.toString()))
                    if (!checked) containAllZone = false
                }

                if (linkedZoneItems.size > 1) {
                    linkedZoneItems.add(
                        0, ItemInfo(
                            getString(R.string.select_all),
                            containAllZone,
                            true,
                            true,
                            -100
                        )
                    )
                }
            }
        } else {
            // The let runs whenever sirenVolumeConfig is non-null, whatever its value, and it
            // relies on updateVolumeView's own checks.
            adminPermissionCap?.remotePermissionCap?.sirenVolumeConfig?.let {
                updateVolumeView()
            }
        }

        // Volume test needs parameter-config permission and a current volume.
        if (parameterConfigEnabled && sirenInfo?.volume != null) {
            binding.volumeTest.visibility = View.VISIBLE
        } else {
            binding.volumeTest.visibility = View.GONE
        }

        // The siren must support signal tests, and a null flag on the siren counts as supported.
        // This check reads the remote permission again, and a missing record counts as no
        // permission here, unlike parameterConfigEnabled. The row is still shown when the app type
        // differs from 1.
        if (sirenCapResp?.isSupportSignalTest == true && sirenInfo?.isSupportSignalTest != false) {
            val parameterConfig = DeviceConfigCache.getInstance().remotePermission?.parameterConfig ?: false
            if (parameterConfig || (ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service).appType != 1) {
                binding.signalTest.visibility = View.VISIBLE
            } else {
                binding.signalTest.visibility = View.GONE
            }
        } else {
            binding.signalTest.visibility = View.GONE
        }

        // Same pattern as the signal test: the capability must say true and the siren must not say
        // false.
        if (sirenCapResp?.isSupportFindMe == true && sirenInfo?.isSupportFindMe != false) {
            binding.findmeTest.visibility = View.VISIBLE
        } else {
            binding.findmeTest.visibility = View.GONE
        }

        // Runs last so the offline cover reflects onlineStatus after all rows have been laid out.
        updateOfflineTip()
    }

    /**
     * The view binding must be set before anything touches binding. The presenter is created
     * before the listeners and the request block, both of which depend on it.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = ActivitySirenSettingAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Every extra has a default, so a missing value becomes 0, 2, -1, false or true rather
        // than null, except the string extras.
        sirenId = intent.getIntExtra("INTENT_SIREN_ID", 0)
        entryFlag = intent.getIntExtra("flag_key", 2)
        modelName = intent.getStringExtra("model_key")
        signalStrength = intent.getIntExtra("signal_strength", -1)
        realSignalStrength = intent.getIntExtra("real_signal_strength", -1)
        signalType = intent.getStringExtra("signal_type")
        deviceName = intent.getStringExtra("dev_name_key")
        seqNo = intent.getStringExtra("seq_key")
        sirenColor = intent.getStringExtra("siren_color")
        // The abnormal extras use the package name joined directly to the key.
        abnormal = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", false)
        abnormalReason = intent.getStringExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON")
        onlineStatus = intent.getBooleanExtra("online_status_key", true)
        fromSingleAlarm = intent.getBooleanExtra("INTENT_FROM_SINGLE_ALARM", false)
        presenter = SirenSettingPresenter(this, this)
        binding.titleBar.setTitleRes(R.string.hc_settings)
        // Each click listener instance carries its own integer tag, and the tag identifies the row
        // it was set on.
        binding.titleBar.addBackButton(SirenSettingClickListener(this, 0))

        // Rename and delete are wired only with parameter-config permission. Otherwise delete is
        // hidden and the name text loses every compound drawable.
        if (parameterConfigEnabled) {
            binding.commonHeadLayout.tvName.setOnClickListener(SirenSettingClickListener(this, 11))
            binding.tvDel.visibility = View.VISIBLE
            binding.tvDel.setOnClickListener(SirenSettingClickListener(this, 12))
        } else {
            binding.tvDel.visibility = View.GONE
            binding.commonHeadLayout.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }

        // All these switch rows share this activity as listener, and onSwitchChanged matches them
        // by view id, so a new switch row needs a branch there too.
        binding.trialAlarmItem.setOnSwitchListener(this)
        binding.heartItem.setOnClickListener(SirenSettingClickListener(this, 13))
        binding.heartBeatLossItem.setOnClickListener(SirenSettingClickListener(this, 14))
        binding.volumeItem.setOnVolumeChangeListener(SirenPickerListener(this, 2))
        binding.ledItem.setOnSwitchListener(this)
        binding.localAlarmItem.setOnSwitchListener(this)
        binding.armDisarmLedItem.setOnSwitchListener(this)
        binding.armDisarmBuzzerItem.setOnSwitchListener(this)
        binding.alarmVolumeItem.setOnSwitchListener(this)
        binding.alarmLedItem.setOnSwitchListener(this)
        binding.lidOpenDisarm.setOnSwitchListener(this)
        binding.buzzerIndicator.setOnSwitchListener(this)
        binding.chimeIndicator.setOnSwitchListener(this)
        binding.intercomService.setOnSwitchListener(this)
        binding.intercomDuration.setOnClickListener(SirenSettingClickListener(this, 1))
        binding.subSystemItem.setOnClickListener(SirenSettingClickListener(this, 2))
        binding.linkedZoneItem.setOnClickListener(SirenSettingClickListener(this, 3))
        binding.alarmTime.setOnClickListener(SirenSettingClickListener(this, 4))
        binding.volumeTest.setOnClickListener(SirenSettingClickListener(this, 7))
        binding.alarmLinkedEvent.setOnClickListener(SirenSettingClickListener(this, 8))
        binding.volumeTest.setDrawableStart(R.drawable.axiom2_status_alarm_volume_n)
        binding.signalTest.setOnClickListener(SirenSettingClickListener(this, 9))
        binding.findmeTest.setOnClickListener(SirenSettingClickListener(this, 10))
        // Called before any server data arrives, so the header shows Intent values at once. It
        // also sets extDeviceModel, which the user guide check below depends on.
        refreshViews()
        // The user guide row is considered only when isHCPLTS is false and the channel type is not
        // NEXECUR.
        if (!(ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service).isHCPLTS
            && (ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService).getHCChannelType() != HCChannelType.NEXECUR
        ) {
            // A known model with a guide uses tag 5. An unknown model falls back to the DS_PS1_B
            // guide with tag 6. A known model without a guide gets no row.
            if (!extDeviceModel?.userGuide.isNullOrEmpty()) {
                binding.userGuide.visibility = View.VISIBLE
                binding.userGuide.setOnClickListener(
                    SirenSettingClickListener(
                        this,
                        5
                    )
                )
            } else if (extDeviceModel == null && !ExtDeviceModelEnum.DS_PS1_B.userGuide.isNullOrEmpty()) {
                binding.userGuide.visibility = View.VISIBLE
                binding.userGuide.setOnClickListener(
                    SirenSettingClickListener(
                        this,
                        6
                    )
                )
            }
        }

        // Load the siren configuration together with its capabilities
        val sirenPresenter = presenter
        if (sirenPresenter != null) {
            // Safe to force because onCreate always assigned sirenId from getIntExtra.
            val id = sirenId!!
            val view = sirenPresenter.view
            val deviceSerial = sirenPresenter.mDeviceId
            if (deviceSerial != null) {
                // mDeviceId is the current device key (empty, never null, when none is set), so
                // the waiting dialog and the requests always start here.
                view.showWaitingDialog()
                val observables = ArrayList<Observable<Any>>()
                // Hosts that support siren search results are asked for this siren by page; other
                // hosts return the configuration of all sirens.
                if (sirenPresenter.hostConfigCap?.HostConfigCap?.ExDevice?.isSptSirenSearchResult == true) {
                    val request = SirenConfigSearchByPageReq().buildRequest(id) as SirenConfigSearchByPageReq
                    observables.add(
                        Axiom2HttpUtil.searchSirenConfigByPage(deviceSerial, request) as Observable<Any>
                    )
                } else {
                    observables.add(Axiom2HttpUtil.getAllSirenConfig(deviceSerial) as Observable<Any>)
                }
                // The siren capability is requested in every case.
                observables.add(Axiom2HttpUtil.getSirenCap(deviceSerial) as Observable<Any>)
                val values = UserLevelEnum.Administrator.values
                // Only administrator-level device models need the admin permission capability. The
                // cached copy is used first, and a request is added only when the cache has none.
                if (values.contains(DeviceConfigCache.getInstance().deviceModel)) {
                    if (sirenPresenter.adminPermissionCap == null) {
                        sirenPresenter.adminPermissionCap =
                            DeviceCapStore.capsByClassName.get(AdminPermissionCapResp::class.java.name) as AdminPermissionCapResp?
                    }
                    if (sirenPresenter.adminPermissionCap == null) {
                        observables.add(Axiom2HttpUtil.getAdminUserPermissionCap(deviceSerial) as Observable<Any>)
                    }
                }
                // merge emits each response as it arrives, in no fixed order, and an error from
                // any source ends the merged stream for the observer.
                val merged = Observable.merge(observables)
                // The observer gets the siren id so it can handle responses for this siren, and an
                // integer tag passed on unchanged.
                sirenPresenter.subscribeAsync(merged, ResponseObserver(id, sirenPresenter, view, 5))
            }
        }
    }

    /**
     * Only a successful rename result is handled. A missing name extra becomes an empty string,
     * and that name is saved through the same presenter path as the switches.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == renameRequestCode) {
            val stringExtra = data?.getStringExtra("com.hikvision.hikconnectEXTRA_WIRELESS_DEVICE_NAME")
                ?: ""
            if (presenter != null && presenter!!.siren != null) {
                val createSirenItemInfo = presenter!!.createSirenItemInfo()
                createSirenItemInfo.Siren.name = stringExtra
                presenter!!.saveSirenConfig(
                    createSirenItemInfo.Siren.id,
                    createSirenItemInfo,
                    1
                )
            }
        }
    }

    /**
     * Only these two dialogs are dismissed here.
     */
    override fun onDestroy() {
        super.onDestroy()

        dialog?.dismiss()
        alertDialog?.dismiss()
    }
}
