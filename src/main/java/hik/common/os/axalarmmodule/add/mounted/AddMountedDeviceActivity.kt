/*
 * Adds a wired device mounted on an alarm host: the user picks a device type (zone, siren or
 * relay) and a channel. For a siren with custom configuration, the user instead sets sound, light
 * and tamper alarms, each bound to a main device and one of its channels. Intent extras read in
 * initData build an AddMountedDevicePresenter, which reports supported types and channel lists
 * back through showRequestResult. Per-mode state sits in alarmInfos and modeViews, keyed by the
 * MODE_ constants, and currentMode tells each shared dialog callback which mode to write into, so
 * it is set before a dialog opens. A PSU or IPC parent type locks parts of the form, and
 * backToDeviceList routes onward by fromCode before finishing.
 */
package hik.common.os.axalarmmodule.add.mounted

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.add.name.AddDeviceEditNameFragmentDialog
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.databinding.ActivityAddMountedDeviceAxalarmModuleBinding
import hik.common.os.axalarmmodule.main.AlarmMainActivity
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.AddCustomSirenInfo
import hik.common.os.axalarmmodule.model.DevicePointResolver
import hik.common.os.axalarmmodule.setting.user.detail.RemoteCtrlListActivity
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.wizard.stepone.WizardStepOneActivity
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType

import ezpm.service.ServiceLocator

class AddMountedDeviceActivity : BaseActivity(), AddMountedDeviceContract.IViewer {

    /**
     * Holds one of "zone", "siren" or "relay" once chosen, and is mirrored into the presenter by
     * setDevType. It selects which stored channel list getChannelList returns.
     */
    private var devType: String? = null //当前设备类型

    /**
     * Options for the main device type sheet, appended in showRequestResult only for the kinds the
     * device reports support for. Its value field carries the internal type key.
     */
    private val deviceTypeList = mutableListOf<ActionSheetListDialog.ItemInfo>()
    /**
     * Built once on first use and then reused, so it always shows the deviceTypeList that
     * showRequestResult filled.
     */
    private var deviceTypeDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null

    /**
     * Type string of the parent device from the intent. Membership in ExtDevType.IPC.type forces
     * zone mode, and membership in ExtDevType.PSUModule.type switches to the fixed PSU siren
     * layout.
     */
    private var parentDevType: String? = null
    private var subSerial: String? = null
    private var subDeviceName: String? = null
    /**
     * Force-unwrapped on first access, so any screen opened without the INTENT_DEVICE_ID extra
     * fails as soon as initData builds the presenter.
     */
    private val deviceIdObj: DeviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
    private val deviceId by lazy { deviceIdObj.deviceSerial }
    private val deviceName by lazy {
        // Null when the platform has no record for this kmp device id; updateDeviceTypeSelection
        // then shows an empty name for the alarm host.
        kmpDependencies.getPlatformDeviceInfo(deviceIdObj.kmpDeviceId)?.name
    }
    /**
     * Only read in backToDeviceList, where its templateConfigId is passed to the remote config
     * permission check.
     */
    private val dataManager by lazy { AlarmDeviceRuntimeRegistry.dataManager(deviceId) }
    private var fromSinglePage: Boolean = false

    /**
     * 可选的主设备类型
     */
    private var belongDeviceTypeList: ArrayList<String>? = null
    /**
     * Zone, siren and relay channel numbers copied from showRequestResult. For a PSU parent the
     * zone and relay lists are never stored and stay null.
     */
    private var zoneChannelList: ArrayList<Int>? = null
    private var sirenChannelList: ArrayList<Int>? = null
    private var relayChannelList: ArrayList<Int>? = null

    private var presenter: AddMountedDevicePresenter? = null

    private var isSiren: Boolean = false

    /**
     * Channel picked in the plain (non custom-siren) channel row, or BELL_CHANNEL for a PSU
     * parent. Reset to null whenever the device type changes.
     */
    private var channelNo: Int? = null
    private var channelListDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    /**
     * Rebuilt by showChannelNoDlg before each display. The channel dialog is created once over
     * this same list object, so clearing and refilling it changes what that dialog offers.
     */
    private val channelList = mutableListOf<ActionSheetListDialog.ItemInfo>()

    /**
     * Chooses the screen backToDeviceList opens next; the handled values there are 1 to 4.
     */
    private var fromCode = 1 //从哪里发起

    @JvmField
    var currentMode: Int = MODE_DEFAULT // 默认无告警

    /**
     * One AddCustomSirenInfo per alarm mode, filled in initData. It holds the on/off flag, the
     * chosen main device type, parent id, model, candidate channels and the selected channel, with
     * -1 meaning none.
     */
    private lateinit var alarmInfos: MutableMap<Int, AddCustomSirenInfo>

    /**
     * For each alarm mode: the main device type row, the main device name row and the channel
     * text, in that order; toggleAlarmMode and the channel callbacks destructure it by position.
     */
    private lateinit var modeViews: Map<Int, Triple<View, View, View>>

    /**
     * Set from showRequestResult. When true, choosing "siren" shows the three-mode configuration
     * instead of the single channel row, and addDevice sends the per-mode infos.
     */
    private var customAddSirenEnable = false

    internal lateinit var binding: ActivityAddMountedDeviceAxalarmModuleBinding

    /**
     * Maps internal type keys to localized labels. Dialogs and text views carry the label, so code
     * recovers the key by searching entries for a matching value; a label not found yields the key
     * "".
     */
    private lateinit var typeName: HashMap<String, String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddMountedDeviceAxalarmModuleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initData must run first: it creates alarmInfos, modeViews, typeName and the presenter,
        // which the listeners set up in initView rely on.
        initData()
        initView()

    }

    private fun initData() {
        // Only the three sub-device extras may be absent, leaving nulls; fromCode defaults to 1
        // and fromSinglePage to false.
        subSerial = intent.getStringExtra("intent_sub_device_serial")
        parentDevType = intent.getStringExtra("intent_sub_device_parent_type")
        subDeviceName = intent.getStringExtra("intent_sub_device_name")
        fromSinglePage = intent.getBooleanExtra("INTENT_IS_SINGLE_ALARM", false)
        fromCode = intent.getIntExtra("INTENT_FROM_CODE", 1)
        // Sound starts switched on while light and tamper start off. The sound switch is made
        // unclickable in initView, so sound stays enabled unless toggleAlarmMode is called on it.
        alarmInfos = mutableMapOf<Int, AddCustomSirenInfo>().apply {
            put(
                MODE_SOUND,
                AddCustomSirenInfo().apply { alarmOn = true })
            put(
                MODE_LIGHT,
                AddCustomSirenInfo().apply { alarmOn = false })
            put(
                MODE_TAMPER,
                AddCustomSirenInfo().apply { alarmOn = false })
        }
        modeViews = mapOf(
            MODE_SOUND to Triple(
                binding.lySoundAlarmMainDeviceType,
                binding.lySoundAlarmMainDeviceName,
                binding.tvSoundAlarmChannel
            ),
            MODE_LIGHT to Triple(
                binding.lyLightAlarmMainDeviceType,
                binding.lyLightAlarmMainDeviceName,
                binding.tvLightAlarmChannel
            ),
            MODE_TAMPER to Triple(
                binding.lyTamperAlarmMainDeviceType,
                binding.lyTamperAlarmMainDeviceName,
                binding.tvTamperAlarmChannel
            )
        )
        // Only these four keys have labels, so a main device type key outside them has no label
        // and cannot be reverse-looked-up to a key.
        typeName = HashMap<String, String>().apply {
            put(ALARM_HOST, getString(R.string.ax_alarm_device_type_alarmhost))
            put(ExtDevType.KeyPad.type.first(), getString(R.string.ax_alarm_device_type_keypad))
            put(
                "eightWiredZone",
                getString(R.string.ax_alarm_device_type_eightwiredzone)
            )
            put(
                "fourWiredOutput",
                getString(R.string.ax_alarm_device_type_fourwiredoutput)
            )
        }
        // Immediately asks the presenter for support info and ability of subSerial, which may be
        // null; the results arrive later through showRequestResult.
        presenter = AddMountedDevicePresenter(this, this, deviceIdObj ?: DeviceId("", ""), deviceIdObj?.kmpDeviceId ?: "").also {
            it.getSupportInfoAndAbility(subSerial)
        }
    }

    private fun initView() {
        binding.titleBar.setTitle(R.string.ax_alarm_add_wired)
        binding.titleBar.addBackButtonFinish()

        with(binding) {
            val deviceTypeVisibility = binding.lyDeviceType
            deviceTypeVisibility.visibility = View.VISIBLE
            // For an IPC parent the type is fixed to zone and the picker row is hidden, so the
            // user only chooses a channel.
            if (parentDevType != null && ExtDevType.IPC.type.contains(parentDevType!!)) {
                // 设置为 zone（详情或默认）类型，并隐藏编辑框
                binding.lyDeviceType.visibility = View.GONE
                devType = "zone"
                presenter?.setDevType(devType)
                binding.titleBar.setTitle(R.string.ax_alarm_add_ipc_zone)
            }
            binding.lySirenConfiguration.visibility = View.GONE
            binding.ivSoundAlarm.isClickable = false
            ivLightAlarm.setOnClickListener {
                // For a PSU parent the switches ignore taps, because showPSUSirenViewChange has
                // already forced light and tamper on.
                if (parentDevType != null && ExtDevType.PSUModule.type.contains(parentDevType!!)) {
                    return@setOnClickListener
                }
                toggleAlarmMode(MODE_LIGHT); btnAddEnabled()
            }
            ivTamperAlarm.setOnClickListener {
                if (parentDevType != null && ExtDevType.PSUModule.type.contains(parentDevType!!)) {
                    return@setOnClickListener
                }
                toggleAlarmMode(MODE_TAMPER); btnAddEnabled()
            }
            // withIndex plus one turns the list position into the mode constant: index 0 gives
            // MODE_SOUND (1), index 1 gives MODE_LIGHT (2) and index 2 gives MODE_TAMPER (3). The
            // same mapping is used by the next two loops.
            for ((index, text) in listOf(
                tvSoundAlarmMainDeviceType,
                tvLightAlarmMainDeviceType,
                tvTamperAlarmMainDeviceType
            ).withIndex()) {
                // With a PSU parent the main device type is shown as the fixed "PSU" text with no
                // arrow and no click handler.
                if (parentDevType != null && ExtDevType.PSUModule.type.contains(parentDevType!!)) {
                    text.text = PSU
                    text.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                } else {
                    text.setOnClickListener { showMainDeviceTypeDialog(index + 1) }
                }
            }
            for ((index, text) in listOf(
                binding.tvSoundAlarmMainDeviceName,
                binding.tvLightAlarmMainDeviceName,
                binding.tvTamperAlarmMainDeviceName
            ).withIndex()) {
                // With a PSU parent the main device name is the sub device name from the intent,
                // shown without an arrow and not clickable.
                if (parentDevType != null && ExtDevType.PSUModule.type.contains(parentDevType!!)) {
                    text.text = subDeviceName
                    text.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                } else {
                    text.setOnClickListener { showMainDeviceNameDialog(index + 1) }
                }
            }
            for ((index, text) in listOf(
                binding.lySoundAlarmChannel,
                binding.lyLightAlarmChannel,
                binding.lyTamperAlarmChannel
            ).withIndex()) {
                // Channel rows stay inert only for a PSU parent; any other parent, or no parent,
                // lets them open the channel picker.
                if (parentDevType != null) {
                    if (!ExtDevType.PSUModule.type.contains(parentDevType!!)) {
                        text.setOnClickListener { handleChannelSelect(index + 1) }
                    }
                } else {
                    text.setOnClickListener { handleChannelSelect(index + 1) }
                }
            }
            binding.lyDeviceType.setOnClickListener {
                if (parentDevType != null) {
                    if (!ExtDevType.PSUModule.type.contains(parentDevType!!)) {
                        showDeviceTypeDialog()
                    }
                } else {
                    showDeviceTypeDialog()
                }
            }
            binding.lyChannel.setOnClickListener {
                // Mode 0 makes getChannelList fall through to the plain lists and makes the
                // channel sheet callback take its single-channel path.
                currentMode = 0
                showChannelNoDlg()
            }
            btnAdd.setOnClickListener {
                addDevice()
            }
        }
    }

    /**
     * Opens the channel dialog for an alarm mode only after both its main device type and its
     * parent device are set. Otherwise the tap is ignored silently; a null or empty value counts
     * as unset.
     */
    private fun handleChannelSelect(mode: Int) {
        currentMode = mode
        if (alarmInfos.get(mode)?.selectDeviceType?.isEmpty() ?: true) {
            return
        }
        if (alarmInfos.get(mode)?.parentDevID?.isEmpty() ?: true) {
            return
        }

        showDevChannel()
    }

    /**
     * Sends the add request through the presenter. Only a siren with custom configuration passes
     * the three per-mode infos; every other case passes nulls and relies on channelNo alone.
     */
    private fun addDevice() {
        var mChannelNo = channelNo
        if (isSiren && customAddSirenEnable) {
            // The custom siren path never sets channelNo through the UI, so the first reported
            // siren channel is used. If the siren list is null or empty, the current channelNo is
            // sent as is.
            if (!sirenChannelList.isNullOrEmpty()) {
                mChannelNo = sirenChannelList?.get(0)
            }
            presenter?.addDevice(
                devType,
                mChannelNo,
                subSerial,
                alarmInfos[MODE_SOUND],
                alarmInfos[MODE_LIGHT],
                alarmInfos[MODE_TAMPER]
            )
        } else {
            presenter?.addDevice(devType, mChannelNo, subSerial, null, null, null)
        }
    }

    private fun showDeviceTypeDialog() {
        if (deviceTypeDialog == null) {
            deviceTypeDialog = ActionSheetListDialog(
                this,
                deviceTypeList,
                object : ActionSheetListDialog.ActionSheetListClickListener {
                    override fun onActionItemClick(position: Int) {
                        devType = deviceTypeList[position].value
                        presenter?.setDevType(devType)

                        // The channel label is refreshed from the list belonging to the newly
                        // chosen type, before any channel is picked. An empty or missing list
                        // shows "not available" with no arrow.
                        if (!getChannelList().isNullOrEmpty()) {
                            binding.tvChannel.setText(R.string.ax_alarm_please_choose)
                            binding.tvChannel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.angle_right,
                                0
                            )
                        } else {
                            binding.tvChannel.setText(R.string.ax_alarm_not_available_channel)
                            binding.tvChannel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                0,
                                0
                            )
                        }
                        // Changing the type drops the previous channel both here and in the
                        // presenter and disables Add, so no channel from the old type's list can
                        // be submitted.
                        channelNo = null
                        presenter?.setChannelNo(null)
                        currentMode = 0
                        binding.btnAdd.isEnabled = false

                        when (devType) {
                            "zone" -> {
                                binding.tvDeviceType.setText(ExtDevType.Detector.nameResId)
                                isSiren = false
                                binding.lyChannel.visibility = View.VISIBLE
                                binding.lySirenConfiguration.visibility = View.GONE
                            }

                            "siren" -> {
                                binding.tvDeviceType.setText(R.string.osvp_alarm_siren_name)
                                isSiren = true
                                // A siren with custom configuration hides the single channel row
                                // and shows the per-mode configuration block; without it a siren
                                // is added like any other channel.
                                if (customAddSirenEnable) {
                                    binding.lyChannel.visibility = View.GONE
                                    binding.lySirenConfiguration.visibility = View.VISIBLE
                                } else {
                                    binding.lyChannel.visibility = View.VISIBLE
                                    binding.lySirenConfiguration.visibility = View.GONE
                                }
                            }

                            "relay" -> {
                                binding.tvDeviceType.setText(ExtDevType.Relay.nameResId)
                                isSiren = false
                                binding.lyChannel.visibility = View.VISIBLE
                                binding.lySirenConfiguration.visibility = View.GONE
                            }

                            else -> {}
                        }
                    }
                })
        }
        deviceTypeDialog?.show()
    }

    /**
     * Mode values outside 1 to 3 change nothing.
     */
    private fun setDeviceNameSelection(mode: Int, selectedName: String?) {
        when (mode) {
            MODE_SOUND -> binding.tvSoundAlarmMainDeviceName.text = selectedName
            MODE_LIGHT -> binding.tvLightAlarmMainDeviceName.text = selectedName
            MODE_TAMPER -> binding.tvTamperAlarmMainDeviceName.text = selectedName
        }
    }


    /**
     * Returns the channel numbers to offer for the current type and mode, or null when no type is
     * chosen. For a custom siren the mode picks the list: sound and light use relay channels,
     * tamper uses zone channels, and mode 0 uses siren channels.
     */
    private fun getChannelList(): List<Int>? {
        return when (devType) {
            "zone" -> zoneChannelList
            "relay" -> relayChannelList
            "siren" -> {
                return if (customAddSirenEnable) {
                    when (currentMode) {
                        MODE_SOUND, MODE_LIGHT -> relayChannelList
                        MODE_TAMPER -> zoneChannelList
                        else -> sirenChannelList
                    }
                } else {
                    sirenChannelList
                }
            }

            else -> null
        }
    }

    /**
     * Shows the channel sheet for the current mode. With no channels, the mode's choice is cleared
     * to -1 and its text reads "not available"; in mode 0 there is no modeViews entry, so the
     * method returns right after clearing.
     */
    private fun showChannelNoDlg() {
        channelList.clear()
        getChannelList()?.forEach {
            channelList.add(ActionSheetListDialog.ItemInfo(it.toString(), it.toString()))
        }
        if (channelList.isEmpty()) {
            alarmInfos[currentMode]?.selectChannelNo = -1
            val views = modeViews[currentMode] ?: return
            val (_, _, channel) = views
            (channel as TextView).setText(R.string.ax_alarm_not_available_channel)
            btnAddEnabled()
        } else {
            if (channelListDialog == null) {
                channelListDialog = ActionSheetListDialog(
                    this,
                    channelList,
                    object : ActionSheetListDialog.ActionSheetListClickListener {
                        override fun onActionItemClick(position: Int) {
                            // A channel value that cannot be parsed as an integer is stored as -1,
                            // which keeps Add disabled for that mode.
                            alarmInfos[currentMode]?.selectChannelNo = channelList.get(position).value?.toInt() ?: -1
                            // Mode 0 has no modeViews entry, so this branch handles the plain
                            // channel row: it stores the channel and enables Add directly. The
                            // following btnAddEnabled call returns early in mode 0, so it cannot
                            // undo that.
                            val views = modeViews[currentMode] ?: run {
                                channelNo = channelList.get(position).value?.toIntOrNull()
                                presenter?.setChannelNo(channelNo)
                                binding.btnAdd.isEnabled = true
                                binding.tvChannel.text = channelList.get(position).value
                                btnAddEnabled()
                                return
                            }
                            val (_, name, _) = views
                            (name as TextView).text = channelList.get(position).value
                            btnAddEnabled()
                        }
                    })
            }
            channelListDialog?.show()
        }
    }

    /**
     * Binds an alarm mode to the chosen main device: its serial becomes both parentDevID and
     * deviceSeq. The channel text is reset to "please choose", and the presenter is asked for that
     * device's support info.
     */
    private fun updateDeviceNameSelection(
        mode: Int,
        deviceSeq: String,
        selectedName: String,
        model: String
    ) {
        alarmInfos[mode]?.let {
            it.parentDevID = deviceSeq
            it.deviceSeq = deviceSeq
            it.model = model
            setDeviceNameSelection(mode, selectedName)
            // Indexed by currentMode instead of mode; showMainDeviceNameDialog sets the two to the
            // same value before its callback can run.
            modeViews[currentMode]?.let { (_, _, third) ->
                (third as TextView).text = getString(R.string.ax_alarm_please_choose)
                presenter?.getSupportInfo(deviceSeq)
                btnAddEnabled()
            }
        }
    }

    /**
     * Records the main device type chosen for a mode and clears its channel. For the alarm host
     * the parent is this device and its own zone and relay lists are loaded at once, bell
     * included. For other types, the name row reports whether any online sub device of that kind
     * exists.
     */
    private fun updateDeviceTypeSelection(mode: Int, selectedType: String) {
        alarmInfos[mode]?.let { info ->
            info.selectDeviceType = selectedType
            // Only the alarm host gets a parent id here. For other types it stays "" until a
            // device is picked in the name dialog, and btnAddEnabled treats "" as not ready.
            info.parentDevID = if (selectedType == typeName[ALARM_HOST]) deviceId else ""
            info.selectChannelNo = -1
            setDeviceTypeSelection(mode, selectedType)
            if (selectedType == typeName[ALARM_HOST]) {
                val deviceName = deviceName
                setDeviceNameSelection(mode, deviceName ?: "")
                // alarmHost直接使用本机的通道列表
                showSupportChannelResult(zoneChannelList, relayChannelList, true)
                modeViews[currentMode]?.let { (_, second, _) ->
                    second.visibility = View.GONE
                } ?: return
            } else {
                modeViews[currentMode]?.let { (_, second, third) ->
                    second.visibility = View.VISIBLE

                    // Collects online sub devices of the chosen kind. For example, picking the
                    // label for "eightWiredZone" looks up the key "eightWiredZone", and keeps
                    // devices whose devType type list contains it or whose subModuleType equals
                    // it. A missing kmp device gives an empty list.
                    val supportMainExtDevices = run {
                        val device = kmpDependencies.alarmStore.getDevice(deviceIdObj.kmpDeviceId)
                        val subDevs = device?.subDevices ?: return@run mutableListOf<ExtDeviceInfo>()
                        LegacySubDeviceMapper.toExtDeviceInfoList(
                            deviceId = deviceId,
                            subDevices = subDevs,
                            subDevicesSorted = kmpDependencies.alarmStore.getDevice(deviceIdObj.kmpDeviceId)?.subDevicesSorted ?: false,
                        )?.filter {
                            (it.devType?.type?.contains(typeName.entries.find { it.value == info.selectDeviceType }?.key
                                ?: "") == true ||
                                it.subModuleType == (typeName.entries.find { it.value == info.selectDeviceType }?.key
                                    ?: "")) &&
                                it.onlineStatus != "offline"
                        }?.toMutableList() ?: mutableListOf()
                    }
                    // hasSelectDevice records whether any candidate exists, and
                    // showMainDeviceNameDialog refuses to open when it is false.
                    if (supportMainExtDevices.isEmpty()) {
                        info.hasSelectDevice = false
                        setDeviceNameSelection(mode, getString(R.string.ax_alarm_not_available_device))
                        (third as TextView).text = getString(R.string.ax_alarm_not_available_channel)
                    } else {
                        info.hasSelectDevice = true
                        setDeviceNameSelection(mode, getString(R.string.ax_alarm_please_choose))
                        (third as TextView).text = getString(R.string.ax_alarm_please_choose)
                    }
                    btnAddEnabled()
                } ?: return
            }
        } ?: return
    }

    /**
     * Sets currentMode before showing the list so that the later selection and channel callbacks
     * write into this mode. The options are the labels of the main device types the presenter
     * reported.
     */
    private fun showMainDeviceTypeDialog(mode: Int) {
        currentMode = mode
        val deviceTypes = belongDeviceTypeList?.
        map {
            ActionSheetListDialog.ItemInfo(typeName[it], typeName[it])
        } ?: emptyList()
        DialogHelper.createDeviceTypeDialog(this, deviceTypes) { selectedType ->
            updateDeviceTypeSelection(mode, selectedType)
        }.show()
    }

    /**
     * Opens the main device picker for a mode. It does nothing until a type is chosen, and also
     * does nothing for the alarm host (whose name is fixed) or when no candidate device was found.
     */
    private fun showMainDeviceNameDialog(mode: Int) {
        currentMode = mode
        val info = alarmInfos[mode] ?: return
        if (info.selectDeviceType?.isEmpty() ?: true) {
            return
        }
        if (info.selectDeviceType == typeName[ALARM_HOST] || !info.hasSelectDevice) {
            return
        }
        val deviceNames = mutableListOf<Pair<ActionSheetListDialog.ItemInfo, String>>()

        val supportMainExtDevices = run {
            val device = kmpDependencies.alarmStore.getDevice(deviceIdObj.kmpDeviceId)
            val subDevs = device?.subDevices ?: return@run mutableListOf<ExtDeviceInfo>()
            LegacySubDeviceMapper.toExtDeviceInfoList(
                deviceId = deviceId,
                subDevices = subDevs,
                subDevicesSorted = kmpDependencies.alarmStore.getDevice(deviceIdObj.kmpDeviceId)?.subDevicesSorted ?: false,
            )?.filter {
                (it.devType?.type?.contains(typeName.entries.find { it.value == info.selectDeviceType }?.key
                    ?: "") == true ||
                    it.subModuleType == (typeName.entries.find { it.value == info.selectDeviceType }?.key
                        ?: "")) &&
                    it.onlineStatus != "offline"
            }
        }
        // Each entry pairs the shown name and serial with the model. The model goes to
        // updateDeviceNameSelection and later decides the channel images in showDevChannel.
        supportMainExtDevices?.forEach {
            if (it.onlineStatus != "offline") {
                deviceNames.add(
                    Pair(
                        ActionSheetListDialog.ItemInfo(it.name, it.serialNumber),
                        it.model ?: ""
                    )
                )
            }
        }
        // 使用 DialogHelper 创建并显示设备名称选择对话框
        DialogHelper.createDeviceNameDialog(this, deviceNames) { selectedName, deviceSeq, model ->
            updateDeviceNameSelection(mode, deviceSeq, selectedName, model)
        }.show()
    }

    /**
     * Rebuilds the candidate channels of the current mode and clears its selection. Sound gets
     * relay outputs, plus channel 1 as a bell when the stored siren list contains it and showBell
     * is true; light gets relay outputs; tamper gets zone inputs.
     */
    override fun showSupportChannelResult(
        zoneChannelList: MutableList<Int>?,
        relayChannelList: MutableList<Int>?,
        showBell: Boolean,
    ) {
        val info = alarmInfos[currentMode] ?: return
        info.devChannelList.clear()
        info.selectChannelNo = -1
        when (currentMode) {
            MODE_SOUND -> {
                // 当 sirenChannelList 包含 CH1 时，CH1 作为 bell
                if (relayChannelList.isNullOrEmpty() && (sirenChannelList.isNullOrEmpty())) {
                    binding.tvSoundAlarmChannel.setText(R.string.ax_alarm_not_available_channel)
                    btnAddEnabled()
                    return
                }
                relayChannelList?.forEach {
                    info.devChannelList.add(
                        createChannelInfo(
                            it,
                            info.selectDeviceType,
                            "Output",
                            false
                        )
                    )
                }
                // For example, with relay channels [2, 3], siren channels [1, 4] and showBell
                // true, the sound mode lists outputs 2 and 3 followed by channel 1 marked as the
                // bell.
                if (!sirenChannelList.isNullOrEmpty() && sirenChannelList!!.contains(BELL_CHANNEL) && showBell) {
                    info.devChannelList.add(
                        createChannelInfo(
                            BELL_CHANNEL,
                            info.selectDeviceType,
                            "Sounder",
                            true
                        )
                    )
                }
                binding.tvSoundAlarmChannel.setText(R.string.ax_alarm_please_choose)
            }

            MODE_LIGHT -> {
                if (relayChannelList.isNullOrEmpty()) {
                    binding.tvLightAlarmChannel.setText(R.string.ax_alarm_not_available_channel)
                    btnAddEnabled()
                    return
                }
                relayChannelList.forEach {
                    info.devChannelList.add(
                        createChannelInfo(
                            it,
                            info.selectDeviceType,
                            "Output",
                            false
                        )
                    )
                }
                binding.tvLightAlarmChannel.setText(R.string.ax_alarm_please_choose)
            }

            MODE_TAMPER -> {
                if (zoneChannelList.isNullOrEmpty()) {
                    binding.tvTamperAlarmChannel.setText(R.string.ax_alarm_not_available_channel)
                    btnAddEnabled()
                    return
                }
                zoneChannelList.forEach {
                    info.devChannelList.add(
                        createChannelInfo(
                            it,
                            info.selectDeviceType,
                            "Zone",
                            false
                        )
                    )
                }
                binding.tvTamperAlarmChannel.setText(R.string.ax_alarm_please_choose)
            }
        }
        // Reached only after a list was filled; the empty cases above return after their own
        // btnAddEnabled call.
        btnAddEnabled()
    }

    /**
     * Opens the channel dialog for the current alarm mode over the candidates that
     * showSupportChannelResult prepared. The listener receives the mode's info, this activity and
     * the mode's channel text.
     */
    private fun showDevChannel() {
        val info = alarmInfos[currentMode] ?: return
        val views = modeViews[currentMode] ?: return
        val (_, _, textView) = views

        if (info.devChannelList.isEmpty()) {
            return
        }
        // The fragment tag prevents a second dialog from being stacked when the row is tapped
        // again while one is already showing.
        if (supportFragmentManager.findFragmentByTag("CustomSirenChannelDialog") is CustomSirenChannelDialog) {
            return
        }

        // 默认设置第一个通道被选中, 用于展示弹窗
        if (info.devChannelList.find { it.check } == null) {
            // The dialog needs one checked entry to display, so the first candidate is preselected
            // when none is checked yet.
            info.devChannelList[0].check = true
        }

        // Images are resolved from the main device model and the internal type key recovered from
        // the chosen label.
        info.channelsImg =
            DevicePointResolver.getChannelsImg(info.model, typeName.entries.find { it.value == info.selectDeviceType }?.key ?: "")

        // 使用 DialogHelper 创建并显示通道选择对话框
        DialogHelper.createDevChannelDialog(
            info,
            currentMode,
            AddMountedDeviceChannelClickListener(info, this, textView)
        ).also { dialog ->
            supportFragmentManager.beginTransaction()
                .add(dialog, "CustomSirenChannelDialog")
                .commitAllowingStateLoss()
        }
    }

    // 辅助方法：创建通道信息
    private fun createChannelInfo(
        channelNo: Int,
        selectDeviceType: String?,
        pointType: String,
        isBell: Boolean
    ): AddCustomSirenInfo.ChannelInfo {
        // fullName combines the number and the resolved point name, for example channel 3 becomes
        // "3(" + name + ")". When DevicePointResolver returns null, the name is "" and the result
        // is "3()".
        return AddCustomSirenInfo.ChannelInfo().apply {
            this.channelNo = channelNo
            val typeKey = typeName.entries.find { it.value == selectDeviceType }?.key ?: ""
            channelName = DevicePointResolver.getPointName(typeKey, pointType, channelNo) ?: ""
            fullName = "$channelNo($channelName)"
            this.isBell = isBell
        }
    }

    /**
     * Passing alarmOnTamper forces the state, and null flips it. When the mode is on, its type,
     * name and channel rows are shown, and when it is off they are hidden. It does not recompute
     * the Add button; callers do that.
     */
    fun toggleAlarmMode(mode: Int, alarmOnTamper: Boolean? = null) {
        val info = alarmInfos[mode] ?: return
        info.alarmOn = alarmOnTamper ?: !info.alarmOn

        val views = modeViews[mode] ?: return
        val (typeView, nameView, _) = views

        // Update switch icon
        val switchIcon = when (mode) {
            MODE_SOUND -> binding.ivSoundAlarm
            MODE_LIGHT -> binding.ivLightAlarm
            else -> binding.ivTamperAlarm
        }
        switchIcon.setImageResource(if (info.alarmOn) hik.common.os.axalarmmodule.resource.R.drawable.ax_alarm_ios_switch_on else hik.common.os.axalarmmodule.resource.R.drawable.ax_alarm_ios_switch_off)

        // Update visibility
        typeView.visibility = if (info.alarmOn) View.VISIBLE else View.GONE
        nameView.visibility = if (info.alarmOn) View.VISIBLE else View.GONE
        val laychannel = when (mode) {
            MODE_SOUND -> binding.lySoundAlarmChannel
            MODE_LIGHT -> binding.lyLightAlarmChannel
            else -> binding.lyTamperAlarmChannel
        }
        laychannel.visibility = if (!info.alarmOn) View.GONE else View.VISIBLE
    }

    /**
     * In mode 0 the button is managed directly by the channel and type callbacks, so this returns
     * early. Otherwise Add is enabled only when every alarm mode is either off or has a channel, a
     * type and a parent id.
     */
    internal fun btnAddEnabled() {
        if (currentMode == MODE_DEFAULT) {
            return
        }
        // For example, with sound on, the alarm host chosen (parent = this device) and channel 2
        // picked, while light and tamper are off, every entry passes and Add is enabled.
        binding.btnAdd.isEnabled = alarmInfos.isEmpty() || alarmInfos.entries.all { (_, info) ->
            !info.alarmOn || (info.selectChannelNo != -1 && info.selectDeviceType != ""&& info.parentDevID != ""
            )
        }
    }

    private fun setDeviceTypeSelection(mode: Int, selectedType: String?) {
        when (mode) {
            MODE_SOUND -> binding.tvSoundAlarmMainDeviceType.text = selectedType
            MODE_LIGHT -> binding.tvLightAlarmMainDeviceType.text = selectedType
            MODE_TAMPER -> binding.tvTamperAlarmMainDeviceType.text = selectedType
        }
    }

    /**
     * Stores the lists the presenter reports and builds the device type options from the
     * parameters. Then it handles the parent cases: an IPC parent with no zone support gets an
     * error dialog, and a PSU parent gets the fixed siren layout.
     */
    override fun showRequestResult(
        customAddSirenEnable: Boolean,
        belongDeviceTypeList: MutableList<String>?,
        zoneChannelList: ArrayList<Int>?,
        sirenChannelList: ArrayList<Int>?,
        relayChannelList: ArrayList<Int>?
    ) {
        this.customAddSirenEnable = customAddSirenEnable
        // The point resolver is initialized only in the two cases whose later code asks it for
        // channel names and images.
        if (customAddSirenEnable || (parentDevType != null && ExtDevType.PSUModule.type.contains(parentDevType!!))) {
            DevicePointResolver.initialize(this)
        }
        if (belongDeviceTypeList != null) {
            this@AddMountedDeviceActivity.belongDeviceTypeList = ArrayList()
            this@AddMountedDeviceActivity.belongDeviceTypeList?.addAll(belongDeviceTypeList) // 保存设备类型列表
        }
        if (zoneChannelList != null) {
            // For a PSU parent the zone and relay lists are deliberately left unset, so only the
            // siren list can supply channels there.
            if (parentDevType != null && ExtDevType.PSUModule.type.contains(parentDevType!!)) {} else {
                this@AddMountedDeviceActivity.zoneChannelList = ArrayList()
                this@AddMountedDeviceActivity.zoneChannelList?.addAll(zoneChannelList) // 保存 zone 通道列表
            }
        }
        if (sirenChannelList != null) {
            this@AddMountedDeviceActivity.sirenChannelList = ArrayList()
            this@AddMountedDeviceActivity.sirenChannelList?.addAll(sirenChannelList) // 保存 siren 通道列表
        }
        if (relayChannelList != null) {
            if (parentDevType != null && ExtDevType.PSUModule.type.contains(parentDevType!!)) {} else {
            this@AddMountedDeviceActivity.relayChannelList = ArrayList()
            this@AddMountedDeviceActivity.relayChannelList?.addAll(relayChannelList) // 保存 relay 通道列表
        }}

        // 添加设备类型选项
        if (zoneChannelList != null) { // 仅当支持 zone 通道时添加“Detector”选项
            deviceTypeList.add(ActionSheetListDialog.ItemInfo(getString(ExtDevType.Detector.nameResId), "zone"))
        } else if (parentDevType != null && ExtDevType.IPC.type.contains(parentDevType!!)) {
            showNoAvailableZone()
        }

        // A siren is offered when the device reports a siren list, or when custom siren
        // configuration is possible even without one.
        if (sirenChannelList != null || customAddSirenEnable) { // 支持 siren 通道或自定义警号时添加“siren”选项
            deviceTypeList.add(
                ActionSheetListDialog.ItemInfo(
                    getString(R.string.osvp_alarm_siren_name),
                    "siren"
                )
            )
        }

        if (relayChannelList != null) { // 仅当支持 relay 通道时添加“Relay”选项
            deviceTypeList.add(
                ActionSheetListDialog.ItemInfo(
                    getString(ExtDevType.Relay.nameResId),
                    "relay"
                )
            )
        }
        if (parentDevType != null && ExtDevType.PSUModule.type.contains(parentDevType!!)) {
            showPSUSirenViewChange()
        }
    }

    /**
     * Modal error for an IPC parent without zone channels; confirming closes the screen because
     * nothing else can be added there.
     */
    private fun showNoAvailableZone() {
        val dialog = PromptDialog.Builder(this)
            .showDialogWithType(
                DialogType.ERROR, null, getString(R.string.ax_alarm_add_ipc_zone_protocol_error),
                arrayListOf(getString(R.string.hc_public_ok)),
                arrayListOf(DialogInterface.OnClickListener { dialog, _ ->
                    dialog?.dismiss()
                    finish()
                })
            )
            .build()
        dialog.show(supportFragmentManager)
    }

    /**
     * Puts the PSU case into a fixed state: it becomes a siren on channel BELL_CHANNEL, light and
     * tamper are switched on, and rows are made read-only. currentMode is set to MODE_DEFAULT so
     * that btnAddEnabled leaves the button state set here untouched.
     */
    private fun showPSUSirenViewChange() {
        devType = "siren"
        presenter?.setDevType(devType)
        channelNo = BELL_CHANNEL
        presenter?.setChannelNo(channelNo)
        currentMode = MODE_DEFAULT
        binding.btnAdd.isEnabled = false
        binding.tvDeviceType.setText(R.string.osvp_alarm_siren_name)
        isSiren = true
        binding.lyChannel.visibility = View.GONE
        binding.lySirenConfiguration.visibility = View.VISIBLE
        // Both modes start off, so each toggle turns it on. The dimmed switches signal that
        // initView's PSU checks ignore taps on them.
        toggleAlarmMode(MODE_LIGHT)
        toggleAlarmMode(MODE_TAMPER)
        binding.ivLightAlarm.alpha = 0.2f
        binding.ivTamperAlarm.alpha = 0.2f
        var layoutParams = binding.lySoundAlarmChannel.layoutParams
        layoutParams.height = Util.dip2px(this, 48f)
        binding.lySoundAlarmChannel.layoutParams = layoutParams
        binding.tvSoundAlarmChannelTip.visibility= View.GONE
        layoutParams = binding.lyLightAlarmChannel.layoutParams
        layoutParams.height = Util.dip2px(this, 48f)
        binding.lyLightAlarmChannel.layoutParams = layoutParams
        binding.tvLightAlarmChannelTip.visibility= View.GONE
        layoutParams = binding.lyTamperAlarmChannel.layoutParams
        layoutParams.height = Util.dip2px(this, 48f)
        binding.lyTamperAlarmChannel.layoutParams = layoutParams
        binding.tvTamperAlarmChannelTip.visibility= View.GONE
        binding.tvSoundAlarmChannel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.tvLightAlarmChannel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.tvTamperAlarmChannel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

        // Channel 1 must still be free in the siren list for the PSU siren to be added. Otherwise
        // all three rows show it as occupied and Add stays disabled.
        if (sirenChannelList.isNullOrEmpty() || !sirenChannelList!!.contains(BELL_CHANNEL)) {
            // sirenChannelList 为空或 1 通道被占用
            binding.tvSoundAlarmChannel.setText(R.string.ax_alarm_psu_channel_occupied)
            binding.tvSoundAlarmChannel.setTextColor(
                ContextCompat.getColor(this, R.color.alarm_color_controller_part_arm)
            )
            binding.tvLightAlarmChannel.setText(R.string.ax_alarm_psu_channel_occupied)
            binding.tvLightAlarmChannel.setTextColor(
                ContextCompat.getColor(this, R.color.alarm_color_controller_part_arm)
            )
            binding.tvTamperAlarmChannel.setText(R.string.ax_alarm_psu_channel_occupied)
            binding.tvTamperAlarmChannel.setTextColor(
                ContextCompat.getColor(this, R.color.alarm_color_controller_part_arm)
            )
            binding.btnAdd.isEnabled = false
            return
        }
        // Names come from the resolver for the PSU type's first key at point 1, as sounder, output
        // and zone respectively, or "" if none resolves.
        binding.tvSoundAlarmChannel.text = DevicePointResolver.getPointName(ExtDevType.PSUModule.type.first(), "Sounder", 1)?:""
        binding.tvLightAlarmChannel.text = DevicePointResolver.getPointName(ExtDevType.PSUModule.type.first(), "Output", 1)?:""
        binding.tvTamperAlarmChannel.text = DevicePointResolver.getPointName(ExtDevType.PSUModule.type.first(), "Zone", 1)?:""
        binding.btnAdd.isEnabled = true
    }

    /**
     * Opens the next screen for fromCode: 3 goes to the remote control list, 1 to the main alarm
     * screen with a full refresh, 2 to the wizard's first step, and 4 notifies extension device
     * listeners before switching to the main tab. Any other code only finishes.
     */
    override fun backToDeviceList() {
        when (fromCode) {
            3 -> {
                RemoteCtrlListActivity.enter(this, -1, true, deviceIdObj)
            }

            1 -> {
                // The intelligent-config dialog is requested only when the app type is 2 and the
                // service reports remote config permission for this device.
                AlarmMainActivity.enter(this,
                    refreshType = AlarmMainActivity.REFRESH_ALL,
                    deviceId = deviceIdObj,
                    showIntelligentConfigDialogAfterAddSubDevice =
                     (AlarmUtil.getAppType() == 2 &&
                        (ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService).hasRemoteConfigPermission(deviceId,dataManager.templateConfigId)),
                )
            }

            2 -> {
                WizardStepOneActivity.startWizardStepOneActivity(
                    this,
                    deviceId = deviceIdObj,
                    showIntelligentConfigDialogAfterAddSubDevice =
                    (AlarmUtil.getAppType() == 2 &&
                            (ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService).hasRemoteConfigPermission(deviceId,dataManager.templateConfigId))
                )
            }

            4 -> {
                // Listeners registered for this deviceId receive a refresh flag, so screens
                // showing extension devices can reload after the add.
                val extDevRefreshInfo = RefreshExtDevConfigInfo()
                extDevRefreshInfo.isRefresh = true
                DataListenerManager.notifyExtDevUpdate(extDevRefreshInfo, deviceId)
                (ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService).gotoMainTab(this, true)
            }
        }
        // Runs for every fromCode, including unhandled ones, so this screen always closes after a
        // successful add.
        finish()
    }

    /**
     * Shows the rename dialog for the newly added device with no tag. commitAllowingStateLoss lets
     * the transaction run even after the activity state was saved, at the cost of possibly losing
     * it on restore.
     */
    override fun showEditNameDlg(extDeviceInfo: ExtDeviceInfo?) {
        val fragMgr = supportFragmentManager ?: return
        val trans = fragMgr.beginTransaction() ?: return
        trans.add(
            AddDeviceEditNameFragmentDialog.newInstance(
                extDeviceInfo,
                fromCode,
                -1,
                deviceIdObj,
                true
            ), null
        )?.commitAllowingStateLoss()
    }

    companion object {
        const val ALARM_HOST = "alarmHost"

        /**
         * Channel 1 is the one shown as the bell in sound mode and the one a PSU siren must use.
         */
        const val BELL_CHANNEL = 1 //警号通道直接选第一个
        const val MODE_DEFAULT = 0 // 默认无告警
        const val MODE_SOUND = 1 // 声音告警
        const val MODE_LIGHT = 2 // 灯光告警
        const val MODE_TAMPER = 3 // 防拆告警

        const val PSU = "PSU" //PSU设备类型
        /**
         * Starts this screen for a result, so context must be an Activity or the cast throws. Null
         * optional arguments are simply left out of the intent, except fromCode and the
         * single-page flag, which are always written.
         */
        fun enter(
            context: Context,
            fromCode: Int = 1,
            subSerial: String? = null,
            parentDevType: String? = null,
            subDeviceName: String? = null,
            fromSinglePage: Boolean? = null,
            deviceId: DeviceId?=null,
        ) {
             Intent(context, AddMountedDeviceActivity::class.java).apply {
                putExtra("INTENT_FROM_CODE", fromCode)
                subSerial?.let { putExtra("intent_sub_device_serial", it) }
                parentDevType?.let { putExtra("intent_sub_device_parent_type", it) }
                subDeviceName?.let { putExtra("intent_sub_device_name", it) }
                putExtra("INTENT_IS_SINGLE_ALARM", fromSinglePage)
                deviceId?.let { putExtra("INTENT_DEVICE_ID", it) }
            }.run {
                (context as Activity).startActivityForResult(this, 1008)
            }
        }
    }
}
