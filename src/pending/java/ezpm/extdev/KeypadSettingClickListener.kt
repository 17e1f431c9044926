/*
 * Handles taps on the keypad setting rows of KeyPadSettingActivity, with itemId choosing the
 * action. Most branches build a dialog or picker the first time from capability data held on the
 * activity (keypadCap, moduleLock, DeviceCapStore), store it in an activity field for reuse,
 * preselect the keypad's current value and show it. The user's choice goes to a separate listener
 * built with the activity and a small index, and that listener applies it. Other branches call
 * activity methods or start test, time-setting or web screens, passing the keypad id and current
 * readings as intent extras.
 */
package ezpm.extdev

import android.app.AlertDialog
import android.content.Intent
import android.view.View

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.AbnormalReasonEnum
import com.hikvision.hikconnect.axiom2.constant.ArmDisarmAuthEnum
import com.hikvision.hikconnect.axiom2.constant.BuzzerVolumeLevelEnum
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.KeypadTimeSettingActivity
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockCapResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.OperationMode
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity
import app.bias.CallbackRouter
import ezpm.dialog9.ActionSheetListDialog2
import app.helpers.CommonHelpers
import app.model.DeviceCapStore
import app.timepicker.ShareFileHelper
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import ezpm.dialog9.IntercomSirenInfo
import ezpm.dialog9.IntercomSounderSelectDialog
import ezpm.dialog9.MultiSelectDialog2
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OperationModeHolder
import ezpm.dialog9.OperationModeSelectDialog

/**
 * One instance is bound to one row; itemId values 0 to 20 have their own branch, and every other
 * value opens the find-me test screen.
 */
class KeypadSettingClickListener(val activity: KeyPadSettingActivity, val itemId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Inside with(activity), bare names such as keypadCap, keypadInfo and the dialog fields
        // are the activity's members, so the dialogs built here stay cached on the activity across
        // clicks.
        with(activity) {
            when (itemId) {
                // 修改设备名称
                0 -> {
                    showRenameDialog(keypadInfo?.keypad?.name)
                }
                // 布撤防授权
                1 -> {
                    // armDisarmAuthList is appended to only while the dialog is still null, so
                    // repeat clicks reuse the same entries and never add duplicates.
                    if (armDisarmAuthDialog == null) {
                        keypadCap?.armAndDisarmAuthorityCfg?.opt?.forEach {
                            // Capability options with no matching ArmDisarmAuthEnum type are
                            // skipped; if keypadCap or its option list is null, the dialog is
                            // still created, with an empty list.
                            ArmDisarmAuthEnum.values().firstOrNull { type -> type.type == it }?.let { e ->
                                armDisarmAuthList.add(NamedValue(getString(e.resId), it))
                            }

                        }
                        armDisarmAuthDialog = ActionSheetListDialog2(activity, armDisarmAuthList, KeypadActionListener(activity, 0))
                    }

                    armDisarmAuthDialog?.show()
                }
                2 -> {
                    if (buzzerVolumeDialog == null) {
                        keypadCap?.buzzerVolumeLevel?.opt?.forEach {
                            BuzzerVolumeLevelEnum.values().firstOrNull { type -> type.type == it }?.let { e ->
                                buzzerVolumeList.add(NamedValue(if (e.displayResId != 0) getString(e.displayResId) else e.display, it))
                            }

                        }
                        buzzerVolumeDialog = ActionSheetListDialog2(activity, buzzerVolumeList, KeypadLevelListener(activity, 0))
                    }

                    buzzerVolumeDialog?.show()
                }
                3 -> {
                    openSettingPage(1)
                }
                4 -> {
                    openSettingPage(2)
                }
                5 -> {
                    showSecondarySetting()
                }
                6 -> {
                    showExtraSetting()
                }
                7 -> {
                    showMoreSetting()
                }
                8 -> {
                    if (operationModeDialog == null) {
                        // Modes for which OperationMode.getValue returns null are left out of the
                        // selectable list.
                        keypadCap?.operationMode?.opt?.forEach { m ->
                            OperationMode.getValue(m)?.also {
                                operationModeList.add(OperationModeHolder(it))
                            }
                        }
                        operationModeDialog = OperationModeSelectDialog(activity, operationModeList, KeypadSettingCallback(activity, 0))
                    }
                    // Preselection runs on every click, not only on the first build, so the
                    // highlighted mode follows the keypad's latest reported value.
                    keypadInfo?.keypad?.operationMode?.also {
                        operationModeDialog?.selectItemByType(it)
                    }
                    operationModeDialog?.show()

                }
                9 -> {
                    // isAbnormal == true treats null as not abnormal. A device whose upgrade
                    // failed gets its own delete prompt, with delete on the negative button and
                    // listener index 0. It is rebuilt on each click, and the early return keeps
                    // the normal delete dialog from also showing.
                    if (isAbnormal == true && abnormalReason == AbnormalReasonEnum.UPGRADE_FAILED.reason) {
                        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                        builder.setMessage(R.string.ax2_abnormal_device_delete_alert)
                            .setNegativeButton(
                                R.string.delete,
                                KeyPadDialogClickListener(
                                    activity, 0
                                )
                            )
                            .setPositiveButton(R.string.hc_public_cancel, null)
                        val dialog = builder.create()
                        dialog.show()
                        return

                    }
                    // The normal delete confirmation is cached and confirms through listener index
                    // 1.
                    if (deleteDialog == null) {
                        deleteDialog = AlertDialog.Builder(activity)
                            .setMessage(R.string.is_to_delete)
                            .setPositiveButton(
                                R.string.hc_public_ok,
                                KeyPadDialogClickListener(activity, 1)
                            )
                            .setNegativeButton(R.string.hc_public_cancel, null).create()
                    }
                    deleteDialog?.show()
                }
                10 -> {
                    // The != false test is true both when the id list is null and when it is
                    // empty, and in either case the tap does nothing.
                    if ((keypadCap?.intercomSirenIdList?.isEmpty() != false)) return
                    if (intercomSirenDialog == null) {
                        // The "none" choice with id 0 is added first, so it always sits at index 0
                        // and comes before any siren.
                        intercomSirenList.add(
                            IntercomSirenInfo(
                                0,
                                getString(R.string.ax2_none)
                            )
                        )
                        keypadCap?.intercomSirenIdList?.forEach {
                            // Siren ids not found in DeviceConfigCache's queue are skipped, and a
                            // null name becomes an empty label.
                            DeviceConfigCache.getInstance().queue.firstOrNull { e -> e.id == it }?.let { info ->
                                intercomSirenList.add(
                                    IntercomSirenInfo(
                                        it,
                                        info.name ?: ""
                                    )
                                )
                            }
                        }
                        intercomSirenDialog = IntercomSounderSelectDialog(activity, intercomSirenList, KeypadSettingCallback(activity, 1))
                    }
                    keypadInfo?.keypad?.intercomSirenId?.also {
                        intercomSirenDialog?.also { s ->
                            s.selectedIndex = s.items.indexOfFirst { f -> it == f.sirenId }
                            s.adapter?.notifyDataSetChanged()
                        }

                    }
                    intercomSirenDialog?.show()

                }
                11 -> {
                    if (wakeUpTimePicker == null) {
                        val pickerOptions = PickerOptions(1)
                        pickerOptions.textContentCancel = getString(R.string.hc_public_cancel)
                        pickerOptions.textContentConfirm = getString(R.string.hc_public_ok)
                        pickerOptions.textContentTitle = getString(R.string.ax2_keybord_wakeup_time)
                        pickerOptions.context = activity
                        pickerOptions.optionsSelectListener =
                            KeyPadSwitchListener(activity, 17)
                        wakeUpTimePicker = OptionsPickerView<String>(pickerOptions)
                        // Each option is "<n>s" for n from min to max inclusive; with the
                        // fallbacks 1 and 3 the list is "1s", "2s", "3s".
                        val min = keypadCap?.wakeUpTime?.min ?: 1
                        val max = keypadCap?.wakeUpTime?.max ?: 3
                        val optionsList = mutableListOf<String>()
                        for (i in min..max) {
                            optionsList.add("${i}s")
                        }
                        wakeUpTimePicker?.setPicker(optionsList)
                    }
                    keypadInfo?.keypad?.wakeUpTime?.also {
                        // The picker index is the value minus the same minimum used to build the
                        // list: wakeUpTime 2 with min 1 selects index 1, which is "2s".
                        wakeUpTimePicker?.setSelectOptions(it - (keypadCap?.wakeUpTime?.min ?: 1))
                    }
                    wakeUpTimePicker?.show()
                }
                12 -> {
                    // The unlock prompt appears only when the status is exactly "lock"; any other
                    // status, or a null moduleLock, does nothing.
                    if (moduleLock?.status != "lock") return
                    val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                    builder.setMessage(R.string.ax2_unlock_tip)
                        .setNegativeButton(R.string.hc_public_cancel, null)
                        .setPositiveButton(
                            R.string.ax2_unlock,
                            KeyPadDialogClickListener(activity, 2)
                        )
                    val dialog = builder.create()
                    dialog.show()
                }
                13 -> {
                    // The dialog only wraps linkageSubSysList; this branch does not fill it, so
                    // its entries come from whatever the activity already put there.
                    if (linkageSubSysDialog == null) {
                        linkageSubSysDialog = MultiSelectDialog2(activity, linkageSubSysList)
                        linkageSubSysDialog?.setDialogTitle(getString(R.string.axiom_LinkageSubSys))
                        linkageSubSysDialog?.callback = KeyPadSettingListener(activity)
                    }
                    linkageSubSysDialog?.show()
                }
                14 -> {
                    val intent = Intent(activity, KeypadTimeSettingActivity::class.java)
                    // Only the first time segment's begin and end are passed. With no segments the
                    // extras are omitted, and the result comes back through
                    // timeSettingRequestCode.
                    if (!keypadInfo?.keypad?.setLEDCFG?.timeCFGList.isNullOrEmpty()) {
                        val time = keypadInfo?.keypad?.setLEDCFG?.timeCFGList!![0].timeSegment
                        intent.putExtra("key_start_time", time?.beginTime)
                        intent.putExtra("key_end_time", time?.endTime)
                    }
                    startActivityForResult(intent, timeSettingRequestCode)
                }
                15 -> {
                    if (lockTimePicker == null) {
                        // The lock-time capability is looked up by class name and stored on the
                        // activity; if it is absent, the fallbacks 1800 and 5 are used as max and
                        // min.
                        moduleLockCapResp = DeviceCapStore.capsByClassName.get(ModuleLockCapResp::class.java.name) as ModuleLockCapResp?
                        val shareFileHelper = ShareFileHelper(10)
                        shareFileHelper.initPickerOptions(activity)
                        shareFileHelper.buildMinuteOptions(moduleLockCapResp?.moduleLockCap?.lockedTime?.max ?: 1800, moduleLockCapResp?.moduleLockCap?.lockedTime?.min ?: 5)
                        shareFileHelper.disableCyclic()
                        shareFileHelper.setOptionsSelectListener(KeyPadSwitchListener(activity, 16))
                        lockTimePickerHelper = shareFileHelper
                        // Preselection happens only when the picker is first built, so later
                        // clicks show the picker's own last state. A null lockedTime selects (1,
                        // 1).
                        val lockTime = moduleLock?.lockedTime
                        if(lockTime == null){
                            lockTimePickerHelper?.setSelectOptions(1, 1)
                        }else{
                            // lockedTime is split by 60, for example 125 into minute 2 and second
                            // 5. In the minimum's own minute the second index is shifted by the
                            // minimum's remainder: with min 5, a lockedTime of 30 becomes minute
                            // 0, second 25.
                            var minute = lockTime / 60
                            var second = lockTime - 60 * minute
                            if(minute == (moduleLockCapResp?.moduleLockCap?.lockedTime?.min ?: 5) / 60){
                                second -= (moduleLockCapResp?.moduleLockCap?.lockedTime?.min ?: 5) % 60
                            }
                            lockTimePickerHelper?.setSelectOptions(minute, second)
                        }
                        lockTimePickerHelper?.setTitle(getString(R.string.axiom_LockTime))
                        lockTimePicker = lockTimePickerHelper?.buildPicker()

                    }
                    lockTimePicker?.show()
                }
                16 -> {
                    // The current value is read on every click, so the preselection below tracks
                    // the latest maxTryTimes even when the picker is reused.
                    val default = moduleLock?.maxTryTimes
                    if (maxTryTimesPicker == null) {
                        val listData = mutableListOf<String>()
                        // The choices are fixed at 3, 4 and 5 rather than taken from capabilities.
                        for (i in 3..5) {
                            listData.add(i.toString())
                        }
                        val listener = KeyPadSwitchListener(activity, 15)
                        maxTryTimesPicker = OptionsPickerBuilder(activity, listener)
                                .setCancelText(getString(R.string.hc_public_cancel))
                                .setSubmitText(getString(R.string.hc_public_ok))
                                .setCyclic(false, false, false)
                                .build()
                        maxTryTimesPicker?.setPicker(listData)
                    }
                    if (default == null) {
                        maxTryTimesPicker?.setSelectOptions(0)
                    } else {
                        // Index is the value minus 3, so 4 selects index 1. A null value selects
                        // index 0, which is "3".
                        maxTryTimesPicker?.setSelectOptions(default - 3)
                    }
                    maxTryTimesPicker?.show()
                }
                17 -> {
                    if (heartBeatIntervalDialog == null) {

                        // Each option's label is the interval formatted by
                        // CommonUtils2.formatDuration and its value is the number as text; the !!
                        // assumes no null entries in the option list.
                        keypadCap?.heartBeatInterval?.opt?.forEach {
                            heartBeatIntervalList.add(
                                NamedValue(
                                    CommonUtils2.formatDuration(it!!),
                                    it.toString()
                                )
                            )
                        }
                        // Choices are delivered through CallbackRouter with index 2.
                        heartBeatIntervalDialog = ActionSheetListDialog2(activity, heartBeatIntervalList, CallbackRouter(activity, 2))

                    }
                    heartBeatIntervalDialog?.show()
                }
                18 -> {
                    (CommonHelpers.getRouterProvider(Axiom2Service::class.java, "navigation(...)") as Axiom2Service)
                            .gotoWebActivity(
                                    activity, deviceModel?.userGuide!!
                            )
                }
                19 -> {
                    if (packetLossDialog == null) {
                        // Every integer from min to max inclusive becomes an entry whose label and
                        // value are the same text; with no exCommPacketLoss capability the list
                        // stays empty.
                        keypadCap?.exCommPacketLoss?.also {
                            for (i in it.min..it.max) {
                                packetLossList.add(NamedValue(i.toString(), i.toString()))
                            }
                        }
                        packetLossDialog = ActionSheetListDialog2(activity, packetLossList, KeyPadSettingListener(activity))
                    }
                    packetLossDialog?.show()
                }
                20 -> {
                    // Current readings are copied into the extras at click time, so the signal
                    // test screen starts from the values the activity holds right now.
                    val deviceId = keypadId
                    val number = signalStrength
                    val realSignalNumber = realSignalStrength
                    val signalType = currentSignalType
                    val intent = Intent(activity, SignalTestActivity::class.java)
                    intent.putExtra("ext_dev_id_key", deviceId)
                    intent.putExtra("ext_dev_type_key", "keyPad")
                    intent.putExtra("ext_signal_strength", number)
                    intent.putExtra("ext_real_signal", realSignalNumber)
                    intent.putExtra("ext_signal_type", signalType)

                    startActivity(intent)
                }
                else -> {
                    // Any itemId without its own branch lands here and opens the find-me test for
                    // this keypad.
                    val deviceId = keypadId
                    val intent = Intent(activity, FindMeTestActivity::class.java)
                    intent.putExtra("dev_type_key", "keyPad")
                    intent.putExtra("dev_id_key", deviceId)
                    startActivity(intent)
                }
            }
        }

    }
}
