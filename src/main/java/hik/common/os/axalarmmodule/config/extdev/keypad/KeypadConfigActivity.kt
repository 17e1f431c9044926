/*
 * Shows and edits the settings of one keypad sub-device of an alarm panel. onCreate reads the
 * sub-device serial from the intent and finds that device's info in the shared alarm store. It
 * then wires every row to the presenter and asks the presenter for the keypad's current settings
 * and its capabilities. The presenter answers through showKeypadInfo, showLinkedSubSystem,
 * onSubSystemAddSuccess and onRemoveChildDevice. Each row stays hidden until the reported info
 * carries its field. Picker and sheet limits come from presenter.keypadCap, and the last reported
 * info is cached in fields that later clicks read back.
 */
package hik.common.os.axalarmmodule.config.extdev.keypad

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.bigkoo.pickerview.view.OptionsPickerView

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatString
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.common.utils.StringUtil
import hik.common.os.axalarmmodule.config.extdev.base.BaseExtDevConfigActivity
import hik.common.os.axalarmmodule.config.model.KeypadInfo
import hik.common.os.axalarmmodule.constant.DeactivationModeEnum
import hik.common.os.axalarmmodule.constant.SingleKeyFunctionEnum
import hik.common.os.axalarmmodule.constant.WizardTypeEnum
import hik.common.os.axalarmmodule.databinding.ActivityKeyPadSettingAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.cap.extdev.ExtDevBasicCap
import hik.common.os.axalarmmodule.http.cap.keypad.KeypadLinkageParamCap
import hik.common.os.axalarmmodule.http.cap.lock.ModuleLockParamCap
import hik.common.os.axalarmmodule.main.AlarmMainActivity
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog
import hik.common.os.commonwidget.dialog.xpop.Contract
import hik.common.os.commonwidget.dialog.xpop.OptionsPickerModel
import hik.common.os.commonwidget.dialog.xpop.Popup

class KeypadConfigActivity : BaseExtDevConfigActivity(), KeypadConfigContract.IKeypadConfigView {

    /**
     * Stored by dataCallback when the subsystem dialog asks to add a subsystem, and used by
     * onSubSystemAddSuccess to hand the updated list back to that dialog.
     */
    private var addClickListener: Contract<String>? = null
    /**
     * Last attempt count reported by the device; while null the attempts picker opens on its first
     * row.
     */
    private var mMaxTryTimes: Int? = null
    /**
     * Last lock time reported by the device; while null, tapping the lock-time row does nothing.
     */
    private var mLockTimes: Int? = null
    /**
     * Built on first use, which in onCreate is bindRuntime, so deviceId is read at that moment.
     */
    private val presenter: KeypadConfigPresenter by lazy {
        KeypadConfigPresenter(this,deviceId ,this)
    }
    /**
     * Assigned in onCreate before initView or any presenter callback touches it.
     */
    private lateinit var binding: ActivityKeyPadSettingAxalarmmoduleBinding
    private var mExtDeviceModelInfo: ExtDeviceModelInfo? = null
    private var mMaxConnectDlg: OptionsPickerView<String>? = null
    private var mExtDevInfo: ExtDeviceInfo? = null
    /**
     * Left null unless the intent carries the extra; the value 1019 hides the delete button.
     */
    private var mFromCode: Int? = null
    private var mSubDeviceSerial: String? = null
    /**
     * Set to 1 or 2 by the key rows just before their sheet opens; onOptionSelect reads it to know
     * which key the chosen function belongs to.
     */
    private var keyId = 1
    /**
     * Taken from the current user's childDevSettingMgr; only true lifts the overlay and enables
     * delete.
     */
    private var systemManagement: Boolean? = null

    // Opens the "add subsystem" dialog and keeps the listener to report the new list to
    private val dataCallback: (Contract<String>) -> Unit = { listener ->
        showAddSubSysDlg(presenter.subSystemNameMaxSize, presenter.subSystemNameMinSize)
        addClickListener = listener
    }


    /**
     * Falls back to an empty serial when the extra is missing, then keeps the first mapped
     * sub-device whose serial matches it. If the panel is not in the store or no serial matches,
     * mExtDevInfo stays null, so the title and model info are null too.
     */
    private fun initIntentExtra() {
        intent.apply {
            mSubDeviceSerial = getStringExtra("intent_sub_device_serial") ?: ""
            val device = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
            val subDevices = device?.subDevices ?: emptyList()
            mExtDevInfo =
                LegacySubDeviceMapper.toExtDeviceInfoList(deviceId.deviceSerial, subDevices, null, true)
                    .firstOrNull { it.serialNumber == mSubDeviceSerial }
            mExtDeviceModelInfo = ExtDeviceModelUtil.getDeviceModel(mExtDevInfo?.model, this@KeypadConfigActivity)
            // The hasExtra check keeps mFromCode null rather than 0 when the extra is absent.
            if (hasExtra("INTENT_FROM_CODE")) {
                mFromCode = getIntExtra("INTENT_FROM_CODE", 0)
            }
        }
    }


    /**
     * Must run after initIntentExtra, because it reads mExtDevInfo, mFromCode and
     * mExtDeviceModelInfo. It only wires listeners and sets states from the store; row contents
     * come later from showKeypadInfo.
     */
    private fun initView() {
        binding.titleBar.apply {
            setTitle(mExtDevInfo?.name)
            addBackButtonFinish()
        }
        binding.editNameItem?.setOnClickListener {
            val name = binding.editNameItem?.content
            var extDevBasicCap = presenter.keypadCap
            // The name length limits come from the basic capability; if it has not arrived yet,
            // both are null and the dialog gets no bounds.
            val maxLength = (extDevBasicCap?.extDevBasicCap?.properties as ExtDevBasicCap.ExtDevBasicObj?)?.name?.maxLength?.toInt()
            val minlength = (extDevBasicCap?.extDevBasicCap?.properties as ExtDevBasicCap.ExtDevBasicObj?)?.name?.minLength?.toIntOrNull()
            showEditNameDlg(
                name,
                maxLength,
                minlength
            )
        }

        binding.btnDel.visibility = if (mFromCode == 1019) View.GONE else View.VISIBLE
        binding.btnDel.setOnClickListener {
            showDeleteDialog()
        }

        // Asks the presenter for subsystem-name limits while opening the dialog with the currently
        // linked subsystems; an "add" inside the dialog goes through dataCallback.
        binding.subSystemItem.setOnClickListener {
            presenter.getSubSystemNameCap()
            showSubSysDlg(keypadInfo?.linkedSubsystem, dataCallback)
        }

        binding.deactivationMode.setOnClickListener {
            var keypadCap=presenter.keypadCap
            val arrayList =
                (keypadCap?.extDevBasicCap?.properties as ExtDevBasicCap.ExtDevBasicObj?)?.deactivationMode?.enum

            // Sheet type 1 is routed to setDeactivationMode by onOptionSelect; the choices are the
            // enum values the capability lists.
            showActionSheetListDlg(
                1,
                arrayList,
                binding.deactivationMode.title,
                binding.deactivationMode.content
            )

        }

        binding.bgLedItem.setOnSwitchListener { _, isSwitch ->
            presenter.setBacklight(isSwitch)
        }

        binding.keypadWithoutpwd.setOnSwitchListener { _, isSwitch ->
            presenter.setArmWithoutPwd(isSwitch)
        }

        binding.alarmVoice.setOnSwitchListener { _, isSwitch ->
            presenter.setSilentPanicAlarm(isSwitch)
        }

        binding.muteMedical.setOnSwitchListener { _, isSwitch ->
            presenter.setSilentMedicalAlarm(isSwitch)
        }

        binding.chimeIndicator.setOnSwitchListener { _, isSwitch ->
            presenter.setChime(isSwitch)
        }

        binding.activeDelay.setOnSwitchListener { _, isSwitch ->
            presenter.setDelayZone(isSwitch)
        }
        //单键功能
        binding.keypadFirstKey.setOnClickListener {
            // Both key rows offer the same function list from the linkage capability; sheet types
            // 2 and 3 end in the same setKeyFunction call, and keyId alone tells the keys apart.
            keyId = 1
            var keypadCap=presenter.keypadCap
            val arrayList =
                (keypadCap?.keypadLinkageParamCap?.properties as KeypadLinkageParamCap.KeypadLinkageParamObj?)?.singleKeys?.items?.properties?.singleFunction?.enum
            showActionSheetListDlg(
                2,
                arrayList,
                binding.keypadFirstKey.title,
                binding.keypadFirstKey.content
            )
        }
        binding.keypadSecondKey.setOnClickListener {
            keyId = 2
            var keypadCap=presenter.keypadCap

            val arrayList =
                (keypadCap?.keypadLinkageParamCap?.properties as KeypadLinkageParamCap.KeypadLinkageParamObj?)?.singleKeys?.items?.properties?.singleFunction?.enum

            showActionSheetListDlg(
                3,
                arrayList,
                binding.keypadSecondKey.title,
                binding.keypadSecondKey.content
            )
        }
        binding.mostTriesTimesItem.setOnClickListener {
            showMaxConnectDialog(mMaxTryTimes)
        }

        binding.lockedTimeItem.setOnClickListener {
            var keypadCap=presenter.keypadCap


            // When the capability lacks limits, the range falls back to 1 to 1800; request code
            // 102 is what onTimeSelect matches to save the value.
            val minimum = (keypadCap?.moduleLockParamCap?.properties as ModuleLockParamCap.ModuleLockParamObj?)?.lockTime?.minimum?.toInt()?:1
            val maximum = (presenter.keypadCap?.moduleLockParamCap?.properties as ModuleLockParamCap.ModuleLockParamObj?)?.lockTime?.maximum?.toInt()?:1800

            mLockTimes?.let {
                showTimeSelectPopup(
                    maximum,
                    minimum,
                    it,
                    102,
                    R.string.ax_alarm_locked_duration
                )
            }
        }

        binding.functionButton.setOnSwitchListener { _, isSwitch ->
            presenter.setFunctionButtons(isSwitch)
        }

        binding.buttonSound.setOnSwitchListener { _, isSwitch ->
            presenter.setButtonSound(isSwitch)
        }

        binding.alarmSound.setOnSwitchListener { _, isSwitch ->
            presenter.setAlarmSound(isSwitch)
        }


        // The guide rows appear only for models that define a userGuideId, and the id is appended
        // to the guide address opened in the browser.
        mExtDeviceModelInfo?.let {
            it.userGuideId?.run {
                binding.userGuideLine?.visibility = View.VISIBLE
                binding.userGuide?.visibility = View.VISIBLE
                binding.userGuide?.setOnClickListener {
                    jumpToSystemBrose("https://guide.example/analysisQR/showQR/" + this)
                }
            }
        }

        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        systemManagement = currentUser?.childDevSettingMgr
        // The overlay is lifted only when the store marks the device "online" and the user may
        // manage child devices; any other status, or a missing user, keeps it covering the rows.
        val isStatus = mExtDevInfo?.onlineStatus == "online" && systemManagement == true
        showOffline(isStatus)
        binding.btnDel?.isEnabled = systemManagement == true

    }

    /**
     * Fills one row per value from minNum to maxNum inclusive; with the fallbacks 3 and 180 that
     * is 178 rows. If the capability gives a minimum above its maximum, the list is empty.
     */
    private fun showMaxConnectDialog(maxTryTimes: Int?) {
        val options = ArrayList<OptionsPickerModel>()
        var keypadCap=presenter.keypadCap

        val minNum: Int = (keypadCap?.moduleLockParamCap?.properties as ModuleLockParamCap.ModuleLockParamObj?)?.maxTryTimes?.minimum?.toInt() ?: 3
        val maxNum: Int = (presenter.keypadCap?.moduleLockParamCap?.properties as ModuleLockParamCap.ModuleLockParamObj?)?.maxTryTimes?.maximum?.toInt() ?: 180

        for (i in minNum..maxNum) {
            val model = OptionsPickerModel(i.toString())
            options.add(model)
        }

        // The picker rows start at minNum and this index uses the same offset: a stored 5
        // gives index 2, which is row "5" when minNum is 3. Stored values of minNum or less, or
        // none, open on the first row.
        val default = if (maxTryTimes != null && maxTryTimes - minNum > 0) {
            maxTryTimes - minNum
        } else {
            0
        }

        Popup.showLinkageOptionsPickerPopup(
            context = this@KeypadConfigActivity,
            title = getString(R.string.ax_alarm_invalid_attempts_before_lock),
            buttonString = getString(R.string.ax_alarm_public_ok),
            list = options,
            options1 = default,
            optionsSelectListener = {
                LogUtil.d("optionsPickerPop", it.toList().toString())
                it.toList().let { list ->
                    if (list.isNotEmpty()) {
                        // Converts the chosen row index back by the same offset of minNum: row 0
                        // is sent as minNum.
                        presenter.setMaxTryTimes(list[0] + minNum)
                    }
                }
            }
        )

    }

    /**
     * True hides the overlay. False shows it, and setting a null click listener still marks the
     * view clickable, so taps land on the overlay instead of the rows beneath.
     */
    private fun showOffline(status: Boolean) {
        if (status) {
            binding.viewConver?.visibility = View.GONE
        } else {
            binding.viewConver?.visibility = View.VISIBLE
            binding.viewConver?.setOnClickListener(null)
        }
    }

    override fun addSubSystem(name: String) {
        presenter.addSubSystem(name)
    }

    /**
     * Order matters here: the binding and intent data are ready before initView. bindRuntime
     * precedes the two fetches, and missing serial or version values are sent as empty strings.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKeyPadSettingAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initIntentExtra()
        presenter.bindRuntime(deviceId)
        initView()
        presenter.getKeypadInfo(mSubDeviceSerial)
        presenter.getKeypadInfoCap(mSubDeviceSerial?:"",mExtDevInfo?.version?:"")



    }

    /**
     * Types 2 and 3 both save a key function for whichever key keyId names; any other type is
     * ignored.
     */
    override fun onOptionSelect(optionType: Int, name: String?, value: String?) {
        when (optionType) {
            1 -> {
                presenter.setDeactivationMode(value)
            }
            3 -> {
                presenter.setKeyFunction(keyId, value)
            }
            2 -> {
                presenter.setKeyFunction(keyId, value)
            }
            else -> {
            }
        }
    }

    /**
     * After removal, returns to the main screen with refresh type 4, clearing the activities above
     * it.
     */
    override fun onRemoveChildDevice() {
        AlarmMainActivity.enter(
            context =  this,
            refreshType = 4,
            clearTop = true, deviceId =deviceId
        )
    }

    /**
     * Rebuilds the selection from the cached linked subsystems plus the new id and passes it to
     * the listener kept by dataCallback; if no add was started, the listener is null and nothing
     * happens.
     */
    override fun onSubSystemAddSuccess(subId: Int) {
        val list = getNewSubMultiPopupList(subId, keypadInfo?.linkedSubsystem)
                addClickListener?.onValueChanged(list)
    }

    /**
     * Only request code 102, the lock time, is handled; other codes are dropped.
     */
    override fun onTimeSelect(timeOptionType: Int, time: Int) {
        when (timeOptionType) {
            102 -> presenter.setLockTime(time)

        }
    }

    /**
     * Runs whenever the serial is non-null, which includes the empty string stored when the intent
     * had no serial.
     */
    override fun removeChildDevice() {
        mSubDeviceSerial?.run {
            presenter.removeChildDevice(this)
        }
    }

    override fun setName(name: String) {
       presenter.setName(name)
    }

    override fun setSubSystem(list: List<Int>) {
        presenter.setSubSys(list)
    }

    /**
     * Last info the presenter reported; the subsystem dialog and onSubSystemAddSuccess read its
     * linked subsystems.
     */
    private var keypadInfo: KeypadInfo? = null
    /**
     * Rows are revealed only for non-null fields and are never hidden again here, so a later
     * report missing a field leaves that row showing its old value. The signal and find-me tests
     * are shown even when the info is null.
     */
    override fun showKeypadInfo(keypadInfo: KeypadInfo?) {
        this.keypadInfo = keypadInfo
        keypadInfo?.apply {
            name?.run {
                binding.editNameItem?.visibility = View.VISIBLE

                binding.editNameItem?.content =  this

                 // A reported name also replaces the title taken from the store in initView.
                 binding.titleBar?.setTitle(this)

            }
        }

        initSubsysList(
            keypadInfo?.linkedSubsystem, keypadInfo?.supportLinkSubsystem
        )


        keypadInfo?.armWithoutCode?.let {
            binding.tvKeypadWithoutPwd.visibility = View.VISIBLE
            binding.keypadWithoutpwd.visibility = View.VISIBLE
            binding.keypadWithoutpwd.setSwitchState(it)
            // The hint under this switch is shown only while arming without a code is on.
            binding.tvWithoutPwd?.visibility = if (it) View.VISIBLE else View.GONE
        }
        keypadInfo?.backlight?.let {
            binding.bgLedItem.visibility = View.VISIBLE
            binding.bgLedItem.setSwitchState(it)
        }
        keypadInfo?.chime?.let {
            binding.chimeIndicator.visibility = View.VISIBLE
            binding.chimeIndicator.setSwitchState(it)
        }
        keypadInfo?.delayZone?.let {
            binding.activeDelay.visibility = View.VISIBLE
            binding.activeDelay.setSwitchState(it)
        }

        binding.signalTest.visibility = View.VISIBLE
        binding.signalTest.setOnClickListener {
            DeviceOperateFragmentDialog.newInstance(
                deviceId ,
                mSubDeviceSerial,
                WizardTypeEnum.WIZARD_SIGNAL.type
            ).show(supportFragmentManager, null)
        }

        binding.findmeTest.visibility = View.VISIBLE
        binding.findmeTest.setOnClickListener {
            DeviceOperateFragmentDialog.newInstance(
                deviceId ,
                mSubDeviceSerial,
                WizardTypeEnum.WIZARD_FIND_ME.type
            ).show(supportFragmentManager, null)
        }

        keypadInfo?.deactivationMode?.let {
            binding.deactivationMode.visibility = View.VISIBLE
            // If the enum has no match for the value, the row is shown but keeps whatever content
            // it had.
            DeactivationModeEnum.getMode(it)?.apply {
                binding.deactivationMode.content = getString(resId)
            }
        }
        keypadInfo?.firstKey?.apply {
            binding.keypadFirstKey.visibility = View.VISIBLE
            // The two keys share one format string, told apart by the numerals "I" and "II".
            binding.keypadFirstKey.title =
                this@KeypadConfigActivity.getFormatString(R.string.ax_alarm_function_key_format, "I"
                )
            SingleKeyFunctionEnum.getKeyFunction(function)?.apply {
                binding.keypadFirstKey.content = getString(resId)
            }
        }
        keypadInfo?.secondKey?.apply {
            binding.keypadSecondKey.visibility = View.VISIBLE

            binding.keypadSecondKey.title = this@KeypadConfigActivity.getFormatString(R.string.ax_alarm_function_key_format, "II"
            )
            SingleKeyFunctionEnum.getKeyFunction(function)?.apply {
                binding.keypadSecondKey.content = getString(resId)
            }
        }
        keypadInfo?.maxTryTimes?.let {
            binding.mostTriesTimesItem.visibility = View.VISIBLE
            binding.mostTriesTimesItem.setContent(it.toInt().toString())
            // Cached so the attempts picker can open on the current value.
            mMaxTryTimes = it.toInt()
        }
        keypadInfo?.lockTime?.let {
            binding.lockedTimeItem.visibility = View.VISIBLE
            binding.lockedTimeItem.setContent(StringUtil.getTimeFormat(it.toInt()))
            mLockTimes = it.toInt()
            // The tip shows for short lock times: 60 shows it, while 90 or more hides it.
            binding.lockedTimeTip.visibility = if (it.toInt() < 90) View.VISIBLE else View.GONE
        }
        keypadInfo?.functionButton?.let {
            binding.functionButton.visibility = View.VISIBLE
            binding.functionButtonTip.visibility = View.VISIBLE
            binding.functionButton.setSwitchState(it)
        }
        keypadInfo?.silentPanicAlarm?.let {
            // The silent panic and silent medical rows depend on functionButton in the same
            // report; flipping the function-button switch does not change their visibility until
            // the next report.
            binding.alarmVoice.visibility = if (keypadInfo?.functionButton == true) View.VISIBLE else View.GONE
            binding.alarmVoice.setSwitchState(it)
        }
        keypadInfo?.silentMedicalAlarm?.let {
            binding.muteMedical.visibility = if (keypadInfo?.functionButton == true) View.VISIBLE else View.GONE
            binding.muteMedical.setSwitchState(it)
        }
        keypadInfo?.buttonSound?.let {
            binding.buttonSound.visibility = View.VISIBLE
            binding.buttonSound.setSwitchState(it)
        }
        keypadInfo?.alarmSound?.let {
            binding.alarmSound.visibility = View.VISIBLE
            binding.alarmSound.setSwitchState(it)
        }
    }




    /**
     * Unlike the other rows, this one is filled by its own presenter callback.
     */
    override fun showLinkedSubSystem(text: String) {

       binding.subSystemItem.visibility = View.VISIBLE
       binding.subSystemItem.setContent(text)
    }

    companion object {
        /**
         * Writes the serial and from-code under the same keys initIntentExtra reads, and the
         * device id under "INTENT_DEVICE_ID"; fromCode may be null.
         */
        fun startActivity(context: Context,deviceId: DeviceId, deviceInfo: ExtDeviceInfo,fromCode:Int?=null) {
            val intent = Intent(context, KeypadConfigActivity::class.java)
            intent.putExtra("intent_sub_device_serial", deviceInfo.serialNumber)
            intent.putExtra("INTENT_FROM_CODE", fromCode)
            intent.putExtra("INTENT_DEVICE_ID",deviceId)
            context.startActivity(intent)
        }
    }


}
