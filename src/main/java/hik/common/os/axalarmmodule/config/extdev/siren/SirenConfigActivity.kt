/*
 * Shows and edits the settings of one siren sub-device of an alarm device. onCreate reads the
 * intent extras and looks the siren up in the alarm store, then binds the presenter, wires the
 * click listeners and asks the presenter for the siren's settings and capabilities. The presenter
 * answers through the view callbacks (showSirenInfo, refreshSirenSwitchState, showLinkedSubSystem,
 * onSubSystemAddSuccess, onRemoveChildDevice). Choices made in dialogs come back through
 * onOptionSelect, onTimeSelect, setName and setSubSystem, which pass them to the presenter using
 * the same type codes that opened the dialogs. The activity also listens for pushed sub-device
 * updates from onCreate until onDestroy.
 */
package hik.common.os.axalarmmodule.config.extdev.siren

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager.ExtDevUpdateListener
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.StringUtil
import hik.common.os.axalarmmodule.config.extdev.base.BaseExtDevConfigActivity
import hik.common.os.axalarmmodule.config.extdev.siren.SirenConfigContract.ISirenConfigView
import hik.common.os.axalarmmodule.config.model.SirenInfo
import hik.common.os.axalarmmodule.constant.AlarmVolumeEnum
import hik.common.os.axalarmmodule.constant.DeactivationModeEnum
import hik.common.os.axalarmmodule.constant.WizardTypeEnum
import hik.common.os.axalarmmodule.databinding.ActivitySirenSettingAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.AlarmMainActivity
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog
import hik.common.os.commonwidget.dialog.xpop.Contract

/**
 * 警号详细设置界面
 */
class SirenConfigActivity : BaseExtDevConfigActivity(), ISirenConfigView, ExtDevUpdateListener {

    /**
     * Serial of the siren being edited; initIntentExtra sets it to "" when the extra is missing,
     * so after onCreate it is never null.
     */
    private var mSubDeviceSerial: String? = null
    /**
     * Entry from the store's sub-device list whose serial matches mSubDeviceSerial; stays null
     * when nothing matches, so the title, the version and the online check then fall back to null
     * or "".
     */
    private var mExtDevInfo: ExtDeviceInfo? = null
    private var mExtDeviceModelInfo: ExtDeviceModelInfo? = null
    /**
     * Stays null unless the intent carries INTENT_FROM_CODE; the value 1019 hides the delete
     * button in showSirenInfo.
     */
    private var mFromCode: Int? = null
    /**
     * Whether the current user may manage sub-device settings; it gates the cover view and the
     * delete button in initView.
     */
    private var systemManagement: Boolean? = null
    /**
     * The last settings shown; the sub-system dialogs read its linked sub-system list.
     */
    private var sirenInfo: SirenInfo? = null
    /**
     * Set only by showSirenInfo; while it is null, tapping the duration row opens no picker.
     */
    private var mAlarmDuration: Int? = null
    /**
     * Callback handed over by the sub-system dialog, kept so onSubSystemAddSuccess can push the
     * updated option list back into that open dialog.
     */
    private var addClickListener: Contract<String>? = null

    /**
     * Created on first use, which is the bindRuntime call in onCreate, after the base class has
     * run its own onCreate.
     */
    private val presenter by lazy {
        SirenConfigPresenter(this, deviceId, this)
    }
    private lateinit var binding: ActivitySirenSettingAxalarmmoduleBinding

    /**
     * The order matters: initIntentExtra must run before initView and the presenter requests,
     * because those read mSubDeviceSerial, mExtDevInfo and mExtDeviceModelInfo.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySirenSettingAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initIntentExtra()
        presenter.bindRuntime(deviceId)
        initView()
        presenter.getSirenInfo(mSubDeviceSerial)
        // The capability request sends "" for a missing serial or firmware version, not null.
        presenter.getSirenInfoCap(mSubDeviceSerial ?: "", mExtDevInfo?.version ?: "")

        //注册子设备刷新监听器
        DataListenerManager.registerExtDevUpdateListener(this)
    }

    /**
     * Unregisters the listener that onCreate registered, so the shared manager stops calling this
     * finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        DataListenerManager.unRegisterExtDevUpdateListener(this)
    }

    /**----------------------UI--------------------*/
    //创建子系统弹框
    private val dataCallback: (Contract<String>) -> Unit = { listener ->
        showAddSubSysDlg(presenter.subSystemNameMaxSize, presenter.subSystemNameMinSize)
        addClickListener = listener
    }

    /**
     * Called with the name typed into the add-sub-system dialog; the result arrives later in
     * onSubSystemAddSuccess.
     */
    override fun addSubSystem(name: String) {
        presenter.addSubSystem(name)
    }

    /**
     * Builds the option list from the new sub-system id plus the sub-systems the siren is already
     * linked to, and hands it to the dialog callback kept in addClickListener.
     */
    override fun onSubSystemAddSuccess(subId: Int) {
        val newSubMultiPopupList = getNewSubMultiPopupList(subId, sirenInfo?.linkedSubsystem)
        addClickListener?.onValueChanged(newSubMultiPopupList)
    }

    /**
     * Each row is shown only when its field is non-null, so a siren lacking a feature keeps that
     * row hidden. A volume value with no AlarmVolumeEnum match still shows its row but leaves the
     * text unchanged.
     */
    override fun showSirenInfo(sirenInfo: SirenInfo) {
        this.sirenInfo = sirenInfo
        val sirenName = sirenInfo.name
        if (sirenName != null) {
            binding.editNameItem?.visibility = View.VISIBLE
            binding.editNameItem?.content = sirenName
            binding.titleBar?.setTitle(sirenName)
            mExtDevInfo?.name = sirenName
        }
        //关联子系统列表
        initSubsysList(sirenInfo.linkedSubsystem, sirenInfo.supportLinkSubsystem)
        //声音提示部分
        binding.lySoundIndication?.visibility = View.VISIBLE
        sirenInfo.volumeAlarm?.let {
            val alarm = it.toInt()
            binding.soundAlarm.setVisibility(View.VISIBLE)
            val alarmVolume = AlarmVolumeEnum.getAlarmVolume(alarm)
            if (alarmVolume != null) {
                binding.soundAlarm.setContent(getString(alarmVolume.resId))
            }
        }
        sirenInfo.volumeArmDisarmed?.let {
            val alarm = it.toInt()
            binding.soundArmDisarm.setVisibility(View.VISIBLE)
            val alarmVolume = AlarmVolumeEnum.getAlarmVolume(alarm)
            if (alarmVolume != null) {
                binding.soundArmDisarm.setContent(getString(alarmVolume.resId))
            }
        }
        sirenInfo.volumeDelayArmDisarm?.let {
            val alarm = it.toInt()
            binding.soundDelay.setVisibility(View.VISIBLE)
            val alarmVolume = AlarmVolumeEnum.getAlarmVolume(alarm)
            if (alarmVolume != null) {
                binding.soundDelay.setContent(getString(alarmVolume.resId))
            }
        }
        //指示灯相关部分
        binding.lyLedIndication.visibility = View.VISIBLE
        sirenInfo.ledAlarm?.let {
            binding.ledAlarm.setVisibility(View.VISIBLE)
            binding.ledAlarm.setSwitchState(it)
        }
        sirenInfo.ledArmDisarm?.let {
            binding.ledArmDisarm.setVisibility(View.VISIBLE)
            binding.ledArmDisarm.setSwitchState(it)
        }
        sirenInfo.ledDelayArmDisarm?.let {
            binding.ledDelay.setVisibility(View.VISIBLE)
            binding.ledDelay.setSwitchState(it)
        }
        sirenInfo.armIndication?.let {
            // Only the value 1 turns the arm-mode switch on; any other number shows it off.
            val isArmMode = it.toInt() == 1
            binding.ledArmMode?.setVisibility(View.VISIBLE)
            binding.ledArmMode?.setSwitchState(isArmMode)
        }
        sirenInfo.alarmDuration?.let {
            val timeLong = it.toInt()
            binding.alarmDuration.setVisibility(View.VISIBLE)
            binding.alarmDuration.setContent(StringUtil.getTimeFormat(timeLong))
            // Kept so the duration picker can start at the current value.
            mAlarmDuration = timeLong
        }
        //通用
        binding.volumeTest.setVisibility(View.VISIBLE)
        binding.signalTest.setVisibility(View.VISIBLE)
        binding.findmeTest.setVisibility(View.VISIBLE)
        sirenInfo.deactivationMode?.let {
            binding.deactivationMode.setVisibility(View.VISIBLE)
            val deactivationModeEnum = DeactivationModeEnum.getMode(it)
            if (deactivationModeEnum != null) {
                binding.deactivationMode.setContent(getString(deactivationModeEnum.resId))
            }
        }
        // Deleting is hidden only when the screen was opened with from-code 1019; in every other
        // case, including no code, the button shows.
        binding.btnDel.visibility = when {
            mFromCode != null && mFromCode == 1019 -> View.GONE
            else -> View.VISIBLE
        }
        binding.btnDel.setOnClickListener {
            showDeleteDialog()
        }
    }

    /**
     * Sets one LED switch from the presenter. A null value changes nothing, and a type other than
     * the three companion constants is ignored.
     */
    override fun refreshSirenSwitchState(value: Boolean?, type: Int) {
        if (value == null) {
            return
        }
        if (type == ALARM_SWITCH_STATE) {
            binding.ledAlarm.setSwitchState(value)
        } else if (type == ARM_SWITCH_STATE) {
            binding.ledArmDisarm.setSwitchState(value)
        } else if (type == DELAY_SWITCH_STATE) {
            binding.ledDelay.setSwitchState(value)
        }

    }

    /**
     * Nothing is added here; the call goes to the listener interface's own update.
     */
    override fun update() {
        super<ExtDevUpdateListener>.update()
    }

    override fun deleteExtDevRefresh(subDeviceIds: List<String>?, failDeviceIds: List<String>?) {
        super<ExtDevUpdateListener>.deleteExtDevRefresh(subDeviceIds, failDeviceIds)
    }

    /**
     * Reacts to a pushed update only when both the parent device serial and the sub-device serial
     * match this screen; only the alarm volume row is refreshed, and only when the value maps to
     * an AlarmVolumeEnum entry.
     */
    override fun updateExtDevStatus(event: RefreshExtDevConfigInfo, deviceId: String, isLocalDev: Boolean) {
        if (deviceId != this.deviceId.deviceSerial) {
            return
        }
        if (event.extDeviceInfo?.serialNumber == mExtDevInfo?.serialNumber) {
            event.alarmvolumn?.let {
                val alarm = it.toInt()
                val alarmVolume = AlarmVolumeEnum.getAlarmVolume(alarm)
                if (alarmVolume != null) {
                    binding.soundAlarm?.setContent(getString(alarmVolume.resId))
                }
            }
        }
    }

    override fun setName(name: String) {
        presenter.setName(name)
    }

    /**
     * Type 101 is the code that the alarm duration row passes to showTimeSelectPopup; other types
     * are ignored.
     */
    override fun onTimeSelect(timeOptionType: Int, time: Int) {
        when (timeOptionType) {
            101 -> {
                presenter.setAlarmDuration(time)
            }

        }
    }

    override fun showLinkedSubSystem(text: String) {
        binding.subSystemItem.visibility = View.VISIBLE
        binding.subSystemItem.content = text
    }

    override fun setSubSystem(list: List<Int>) {
        presenter.setSubSys(list.toMutableList())
    }

    /**
     * The codes match the ones passed to showActionSheetListDlg in initView: 5, 6 and 7 are the
     * three volume rows and 1 is the deactivation mode. Volume values are parsed with toInt, so a
     * non-numeric value throws, while the deactivation mode is passed on as text, even when null.
     */
    override fun onOptionSelect(optionType: Int, showText: String?, value: String?) {
        when (optionType) {
            5 -> if (value != null) {
                presenter.setSoundAlarm(value.toInt())
            }

            6 -> if (value != null) {
                presenter.setSoundArmDisarm(value.toInt())
            }

            7 -> if (value != null) {
                presenter.setSoundDelayArmDisarm(value.toInt())
            }

            1 -> presenter.setDeactivationMode(value)
        }
    }

    /**
     * After the siren has been removed, opens the main alarm screen for the parent device with the
     * arguments 4 and true.
     */
    override fun onRemoveChildDevice() {
        AlarmMainActivity.enter(this, 4, true, deviceId)
    }

    /**
     * Nothing is sent when no serial is set.
     */
    override fun removeChildDevice() {
        mSubDeviceSerial?.let {
            presenter.removeChildDevice(it)
        }
    }

    /**
     * Fills the sub-device fields before any view or presenter work, by mapping the store's
     * sub-devices of the parent into ExtDeviceInfo entries and picking the one with the requested
     * serial.
     */
    private fun initIntentExtra() {
        mSubDeviceSerial = intent.getStringExtra("intent_sub_device_serial") ?: ""
        val alarmDevice = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
        val subDevices = alarmDevice?.subDevices ?: emptyList()

        val deviceList = LegacySubDeviceMapper.toExtDeviceInfoList(
            deviceId = deviceId.deviceSerial,
            subDevices = subDevices,
            subDevicesSorted = true,
        )
        mExtDevInfo = deviceList.firstOrNull { it.serialNumber == mSubDeviceSerial }

        // The model info, which may be null, decides in initView whether the user guide row
        // appears.
        mExtDeviceModelInfo = ExtDeviceModelUtil.getDeviceModel(mExtDevInfo?.model, this@SirenConfigActivity)
        // hasExtra is checked first so that a missing extra leaves mFromCode null instead of
        // getIntExtra's default of 0.
        if (intent.hasExtra("INTENT_FROM_CODE")) {
            mFromCode = intent.getIntExtra("INTENT_FROM_CODE", 0)
        }
    }

    private fun initView() {
        binding.titleBar.setTitle(mExtDevInfo?.name)
        binding.titleBar.addBackButtonFinish()
        //编辑设备名称
        binding.editNameItem?.setOnClickListener {
            val content = binding.editNameItem?.content
            // Name length limits come from the capabilities the presenter has loaded; both are
            // null until those arrive.
            val maxLength = presenter.sirenCap?.extDevBasicCap?.properties?.name?.maxLength?.toInt()
            val minLength = presenter.sirenCap?.extDevBasicCap?.properties?.name?.minLength?.toIntOrNull()
            showEditNameDlg(content, maxLength, minLength)
        }
        //关联子系统
        binding.subSystemItem.setOnClickListener {
            // Asks for the sub-system name limits before opening the dialog, so that adding a
            // sub-system inside it can use them through dataCallback.
            presenter.getSubSystemNameCap()
            showSubSysDlg(sirenInfo?.linkedSubsystem, dataCallback)
        }
        binding.soundAlarm?.setOnClickListener {
            val list = presenter.sirenCap?.sirenLinkageParamCap?.properties?.sceneVolume?.properties?.alarm?.enum
            showActionSheetListDlg(5, list, binding.soundAlarm.title, binding.soundAlarm.content)
        }
        binding.soundArmDisarm?.setOnClickListener {
            val list = presenter.sirenCap?.sirenLinkageParamCap?.properties?.sceneVolume?.properties?.armedAndDisarmed?.enum
            showActionSheetListDlg(6, list, binding.soundArmDisarm.title, binding.soundArmDisarm.content)
        }
        binding.soundDelay?.setOnClickListener {
            val list = presenter.sirenCap?.sirenLinkageParamCap?.properties?.sceneVolume?.properties?.armingAndDisarming?.enum
            showActionSheetListDlg(7, list, binding.soundDelay.title, binding.soundDelay.content)
        }

        binding.ledAlarm.setOnSwitchListener { _, isOn -> presenter.setLedAlarm(isOn) }
        binding.ledArmDisarm.setOnSwitchListener { _, isOn -> presenter.setLedArmDisarm(isOn) }
        binding.ledDelay.setOnSwitchListener { _, isOn -> presenter.setLedDelayArmDisarm(isOn) }
        binding.ledArmMode.setOnSwitchListener { _, isOn -> presenter.setArmModeIndication(isOn) }

        binding.alarmDuration.setOnClickListener {
            // Uses range limits from the capabilities, or 1 and 900 when they are missing; a siren
            // reporting 10 to 600 gives a picker limited to that range.
            val minimum = presenter.sirenCap?.sirenLinkageParamCap?.properties?.alarmDuration?.minimum?.toInt() ?: 1
            val maximum = presenter.sirenCap?.sirenLinkageParamCap?.properties?.alarmDuration?.maximum?.toInt() ?: 900
            mAlarmDuration?.let {
                showTimeSelectPopup(maximum, minimum, it, 101, R.string.ax_alarm_alarm_duration)
            }
        }
        binding.deactivationMode.setOnClickListener {
            val list = presenter.sirenCap?.extDevBasicCap?.properties?.deactivationMode?.enum
            showActionSheetListDlg(1, list, binding.deactivationMode.title, binding.deactivationMode.content)
        }

        //调试
        binding.signalTest.setOnClickListener {
            // The three test rows open the same operation dialog and differ only in the wizard
            // type passed to it.
            DeviceOperateFragmentDialog.newInstance(deviceId, mSubDeviceSerial, WizardTypeEnum.WIZARD_SIGNAL.type)
                .show(supportFragmentManager, null)
        }
        binding.volumeTest.setOnClickListener {
            DeviceOperateFragmentDialog.newInstance(deviceId, mSubDeviceSerial, WizardTypeEnum.WIZARD_VOLUME.type)
                .show(supportFragmentManager, null)
        }
        binding.findmeTest.setOnClickListener {
            DeviceOperateFragmentDialog.newInstance(deviceId, mSubDeviceSerial, WizardTypeEnum.WIZARD_FIND_ME.type)
                .show(supportFragmentManager, null)
        }
        //用户指南
        mExtDeviceModelInfo?.userGuideId?.let { userGuideId ->
            binding.userGuideLine?.visibility = View.VISIBLE
            // Shown only when the model has a user guide id; the id is placed in the page address
            // opened in the browser.
            binding.userGuide?.visibility = View.VISIBLE
            binding.userGuide?.setOnClickListener {
                jumpToSystemBrose("https://qr.example/analysisQR/showQR/$userGuideId")
            }
        }

        //判断是否有子设备管理权限
        systemManagement = UserManager.getCurrentUser(deviceId.deviceSerial)?.childDevSettingMgr
        // The settings stay usable only when the siren reports "online" and the user has
        // management rights; an online siren viewed by a user without rights is still covered.
        showOffline(mExtDevInfo?.onlineStatus == "online" && systemManagement == true)

        //管理权限控制
        binding.btnDel?.isEnabled = systemManagement == true
    }

    /**
     * Setting a click listener, even a null one, makes an Android view clickable, so the visible
     * cover takes the taps meant for the rows beneath it.
     */
    private fun showOffline(isOnline: Boolean) {
        if (isOnline) {
            binding.viewConver.visibility = View.GONE
        } else {
            binding.viewConver.visibility = View.VISIBLE
            binding.viewConver.setOnClickListener(null)
        }
    }

    /**
     * The switch constants are the type codes that refreshSirenSwitchState accepts.
     */
    companion object {
        /**
         * 指示灯开关关灯
         */
        const val ALARM_SWITCH_STATE = 1
        /**
         * 布防撤防开关关灯
         */
        const val ARM_SWITCH_STATE = 2
        /**
         * 延时布防撤防开关关灯
         */
        const val DELAY_SWITCH_STATE = 3

        /**
         * Opens this screen. The extra keys must match the ones read in initIntentExtra;
         * INTENT_DEVICE_ID is not read in this class. The from-code extra is added even when it is
         * null.
         */
        fun startActivity(context: Context, deviceId: DeviceId, deviceInfo: ExtDeviceInfo, fromCode: Int? = null) {
            val it = Intent(context, SirenConfigActivity::class.java)
            it.putExtra("intent_sub_device_serial", deviceInfo.serialNumber)
            it.putExtra("INTENT_FROM_CODE", fromCode)
            it.putExtra("INTENT_DEVICE_ID", deviceId)
            context.startActivity(it)
        }
    }
}
