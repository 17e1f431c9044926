package com.hikvision.hikconnect.axiom2.extdev

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle

import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.http.bean.KeypadCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

import app.helpers.CommonHelpers
import app.timepicker.ShareFileHelper
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.ConfirmCallback
import ezpm.dialog9.EditTextDialogBuilder
import ezpm.dialog9.IntercomSirenInfo
import ezpm.dialog9.IntercomSounderSelectDialog
import ezpm.dialog9.MultiSelectDialog2
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OperationModeHolder
import ezpm.dialog9.OperationModeSelectDialog
import ezpm.extdev.KeypadCompanyInputListener
import ezpm.extdev.KeypadPhoneNoConfirm
import ezpm.launcher.ActivityLauncher

/**
 * The settings page of one keypad. Its rows are handled by ezpm.extdev's dispatchers
 * (KeypadSettingClickListener by row, KeyPadSwitchListener for switches, pickers and the
 * brightness slider), which read and keep their dialogs, option lists and the loaded settings on
 * this activity; every change goes through the presenter and KeypadSettingSubscriber, which hands
 * the accepted settings back through showKeypadSettings.
 */
class KeyPadSettingActivity : BaseActivity(), KeyPadSettingContract.KeyPadSettingView {

    @JvmField
    var presenter: KeyPadSettingPresenter? = null

    // The settings, capability and lock state last handed to showKeypadSettings.
    var keypadInfo: KeypadInfo? = null
    var keypadCap: KeypadCapResp.KeypadCap? = null
    var moduleLock: ModuleLockResp.ModuleLock? = null

    // Read from the capability store when the lock-time picker is first built.
    var moduleLockCapResp: ModuleLockCapResp? = null

    // Extras of AppHelper.startKeypadSettingActivity
    var keypadId: Int = -1
    var signalStrength: Int? = null
    var realSignalStrength: Int? = null
    var currentSignalType: String? = null
    var isAbnormal: Boolean? = null
    var abnormalReason: String? = null
    var deviceModel: ExtDeviceModelEnum? = null
    private var modelKey: String? = null
    private var flag: Int = 1
    private var fromSingleAlarm: Boolean? = null

    // Dialogs and pickers, built on their row's first click and kept for later clicks.
    var armDisarmAuthDialog: ActionSheetListDialog2? = null
    var buzzerVolumeDialog: ActionSheetListDialog2? = null
    var operationModeDialog: OperationModeSelectDialog? = null
    var deleteDialog: AlertDialog? = null
    var intercomSirenDialog: IntercomSounderSelectDialog? = null
    var wakeUpTimePicker: OptionsPickerView<String>? = null
    var linkageSubSysDialog: MultiSelectDialog2? = null
    var lockTimePicker: OptionsPickerView<String>? = null
    var lockTimePickerHelper: ShareFileHelper? = null
    var maxTryTimesPicker: OptionsPickerView<String>? = null
    var heartBeatIntervalDialog: ActionSheetListDialog2? = null
    var packetLossDialog: ActionSheetListDialog2? = null
    private var renameDialog: EditTextDialogBuilder? = null
    private var phoneNoDialog: EditTextDialogBuilder? = null
    private var companyDialog: EditTextDialogBuilder? = null

    // The items of those dialogs; a listener reads the picked position's item from the same list.
    val armDisarmAuthList = ArrayList<NamedValue>()
    val buzzerVolumeList = ArrayList<NamedValue>()
    val operationModeList = ArrayList<OperationModeHolder>()
    val intercomSirenList = ArrayList<IntercomSirenInfo>()
    val linkageSubSysList = ArrayList<MultiSelectDialog.ItemInfo>()
    @JvmField
    val heartBeatIntervalList = ArrayList<NamedValue>()
    @JvmField
    val packetLossList = ArrayList<NamedValue>()
    val firstKeyFunctionItems = ArrayList<NamedValue>()
    val secondKeyFunctionItems = ArrayList<NamedValue>()

    // The LED schedule page (KeypadTimeSettingActivity) answers under this code.
    val timeSettingRequestCode = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_key_pad_setting_axiom2_component)

        keypadId = intent.getIntExtra("keypad_id_key", -1)
        flag = intent.getIntExtra("flag_key", 1)
        modelKey = intent.getStringExtra("model_key")
        signalStrength = intent.getIntExtra("signal_strength", -1)
        realSignalStrength = intent.getIntExtra("real_signal_strength", -1)
        currentSignalType = intent.getStringExtra("signal_type")
        // The two abnormal extras are put only when known, so an absent one stays null here.
        if (intent.hasExtra("com.hikvision.hikconnectEXTRA_ABNORMAL")) {
            isAbnormal = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", false)
        }
        abnormalReason = intent.getStringExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON")
        fromSingleAlarm = intent.getBooleanExtra("INTENT_FROM_SINGLE_ALARM", false)
        deviceModel = ExtDeviceModelEnum.findByModel(modelKey)

        presenter = KeyPadSettingPresenter(this, this)
    }

    /**
     * Keeps the settings, capability and lock state that the row dispatchers read.
     */
    override fun showKeypadSettings(
        keyPadConfigInfo: KeypadInfo?,
        keypadCap: KeypadCapResp.KeypadCap?,
        deviceUseAble: ModuleLockResp.ModuleLock?
    ) {
        this.keypadInfo = keyPadConfigInfo
        this.keypadCap = keypadCap
        this.moduleLock = deviceUseAble
    }

    fun showRenameDialog(name: String?) {
        // Built once, with the capability's name length limit (32 if absent); later calls only
        // refresh the shown name.
        if (renameDialog == null) {
            val dialog = EditTextDialogBuilder(this, ConfirmCallback { input ->
                presenter?.let {
                    val info = it.buildKeypadInfo()
                    info.keypad?.name = input
                    CommonHelpers.submitKeypadSetting(info.keypad?.id, it, info, 1)
                }
            })
            dialog.dialogBuilder.setTitle(R.string.ax2_device_name)
            dialog.maxLength = keypadCap?.name?.max ?: 32
            dialog.setNegativeButton(R.string.hc_public_cancel)
            dialog.setPositiveButton(R.string.hc_public_ok)
            dialog.setHint(R.string.hint_input_name)
            dialog.createDialog()
            renameDialog = dialog
        }
        renameDialog?.showWithText(name)
    }

    /**
     * Opens the phone-number input; KeypadPhoneNoConfirm checks the input, reopens this dialog on
     * a rejected one and saves an accepted one.
     */
    fun showPhoneNoDialog() {
        if (phoneNoDialog == null) {
            val dialog = EditTextDialogBuilder(this, KeypadPhoneNoConfirm(this))
            keypadCap?.phoneNo?.max?.let { dialog.maxLength = it }
            dialog.setNegativeButton(R.string.hc_public_cancel)
            dialog.setPositiveButton(R.string.hc_public_ok)
            dialog.createDialog()
            phoneNoDialog = dialog
        }
        phoneNoDialog?.showWithText(keypadInfo?.keypad?.phoneNo)
    }

    /**
     * KeypadCompanyInputListener rejected the company input: the company input opens again.
     */
    fun onInvalidInput() {
        if (companyDialog == null) {
            val dialog = EditTextDialogBuilder(this, KeypadCompanyInputListener(this))
            keypadCap?.company?.max?.let { dialog.maxLength = it }
            dialog.setNegativeButton(R.string.hc_public_cancel)
            dialog.setPositiveButton(R.string.hc_public_ok)
            dialog.createDialog()
            companyDialog = dialog
        }
        companyDialog?.showWithText(keypadInfo?.keypad?.company)
    }

    /**
     * The LED schedule page returns the first segment's start and end time. They are kept on the
     * presenter (KeypadSettingSubscriber's operation 8 stores them into keypadInfo once the device
     * accepts them) and sent with the rest of the schedule, as the schedule switch sends it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != timeSettingRequestCode || resultCode != RESULT_OK || data == null) {
            return
        }
        val presenter = presenter ?: return
        presenter.selectedKeyId = data.getStringExtra("key_start_time")
        presenter.selectedKeyName = data.getStringExtra("key_end_time")
        val info = presenter.buildKeypadInfo()
        info.keypad?.setLEDCFG = KeypadInfo.SetLEDCFG().apply {
            timeCFGList = ArrayList()
        }
        presenter.keypadInfo?.keypad?.setLEDCFG?.timeCFGList?.apply {
            info.keypad?.setLEDCFG?.timeCFGList?.addAll(this.map { it.copy() })
        }
        info.keypad?.setLEDCFG?.timeCFGList?.firstOrNull()?.timeSegment?.apply {
            if (!presenter.selectedKeyId.isNullOrEmpty()) {
                beginTime = presenter.selectedKeyId
            }
            if (!presenter.selectedKeyName.isNullOrEmpty()) {
                endTime = presenter.selectedKeyName
            }
        }
        CommonHelpers.submitKeypadSetting(info.keypad?.id, presenter, info, 8)
    }

    override fun onBackPressed() {
        // Opened with flag 2, the main screen reopens on the keypad type unless the page came from
        // a single alarm, as the other device setting pages do.
        if (flag == 2 && fromSingleAlarm != true) {
            ActivityLauncher.openAxiom2Main(this, ExtDevType.KeyPad.number, true)
        }
        finish()
    }
}
