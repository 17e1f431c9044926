/*
 * Bottom-sheet dialog that shows a newly added sub-device (image, number, name, linked subsystems)
 * and lets the user rename it before moving on. initView finds the sub-device record, first in the
 * KMP alarm store by serial and then in a JSON copy held in the arguments, and builds the
 * presenter. initData then asks the presenter for naming capabilities and fills the views. The
 * presenter answers through the IViewer callbacks: the capability callback opens the input popup
 * with the length limits, and the name callbacks update both name labels. Closing by OK or by the
 * title's close button goes through exitAddDeviceNameDialog, which picks the next screen from
 * fromCode, userId and setUserId.
 */
package hik.common.os.axalarmmodule.add.name

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.BundleCompat

import ezpm.service.ServiceLocator

import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatString
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.databinding.FragmentAddDeviceEditNameAxalarmmoduleBinding
import hik.common.os.axalarmmodule.ktx.isWired
import hik.common.os.axalarmmodule.main.AlarmMainActivity
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.setting.user.detail.RemoteCtrlListActivity
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.axalarmmodule.utils.setImageWithName
import hik.common.os.axalarmmodule.wizard.stepone.WizardStepOneActivity
import hik.common.os.commonwidget.dialog.xpop.Popup
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

class AddDeviceEditNameFragmentDialog : BaseBottomFragmentDialog(), AddDeviceEditNameContract.IViewer {

    /**
     * Required: newInstance always stores it, and the !! throws if the dialog is built without
     * that key. Its deviceSerial keys the data manager, the refresh notice and the permission
     * check, and its kmpDeviceId keys the store lookup.
     */
    private val deviceId: DeviceId by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Looked up lazily in the registry by the gateway serial; only gotoNextPage reads it, for
     * templateConfigId in the permission check.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    private lateinit var binding: FragmentAddDeviceEditNameAxalarmmoduleBinding
    /**
     * Name length limits from the capability callback. Both are null until onGetSubSystemNameCap
     * runs, and the popup then falls back to 64 and 1.
     */
    private var extDevNameMaxSize: Int? = null
    private var extDevNameMinSize: Int? = null
    private var mExtDeviceInfo: ExtDeviceInfo? = null

    private var presenter: AddDeviceEditNamePresenter? = null
    /**
     * Set when a name was submitted in the remote-control user branch of the popup. Once true,
     * closing goes straight to the remote-control list instead of through gotoNextPage.
     */
    private var setUserId: Boolean = false


    /**
     * Chooses the exit route in gotoNextPage: 1, 2, 3 and 4 each open a different screen, and any
     * other value only dismisses.
     */
    private var fromCode: Int = 1
    private var userId: Int = -1
    /**
     * Request from the caller. gotoNextPage still needs app type 2 and the remote-config
     * permission before it passes the flag on as true.
     */
    private var showIntelligentConfigDialogAfterAddSubDevice: Boolean = true

    /**
     * Closing path for OK and the title close button. With fromCode 3 and a userId other than -1,
     * it asks the presenter to bind the user with no new name and exit true, then returns without
     * dismissing. The dialog then closes only if onSetRemoteCtrlUser is called with exit true. If
     * the sub-device has no serial, that branch does nothing and the dialog stays open.
     */
    private fun exitAddDeviceNameDialog() {
        if (setUserId) {
            context?.let {
                RemoteCtrlListActivity.enter(
                    it,
                    userId,
                    true,
                    deviceId
                )
            }
            dismissAllowingStateLoss()
        } else {
            if (fromCode == 3) {
                if (userId != -1) {
                    mExtDeviceInfo?.serialNumber?.let {
                        presenter?.setRemoteCtrlUser(it, userId, null, true)
                    }
                    return
                }
            }
            gotoNextPage()
        }
    }

    /**
     * Starts the screen that matches fromCode, then dismisses in every case, including fromCode
     * values with no branch and a null context.
     */
    private fun gotoNextPage() {
        if (fromCode == 3) {
            context?.let {
                RemoteCtrlListActivity.enter(
                    it,
                    userId,
                    true,
                    deviceId
                )
            }
        } else if (fromCode == 1) {
            context?.let {
                UserSubmitLog.d(
                    "IntelligentConfigTrace",
                    "gotoNextPage FROM_ALARM_DETAIL showFlag=$showIntelligentConfigDialogAfterAddSubDevice deviceId=${deviceId.deviceSerial}"
                )
                val appType = AlarmUtil.getAppType()
                // Short-circuit order matters: the service permission lookup, and the lazy
                // dataManager it reads, run only when the app type is 2 and the caller allowed the
                // dialog. Example: a false showIntelligentConfigDialogAfterAddSubDevice gives
                // false without touching the service.
                val canShowIntelligentConfig =
                    appType == 2 && showIntelligentConfigDialogAfterAddSubDevice && ServiceLocator.getService(
                        AlarmModuleService::class.java
                    ).hasRemoteConfigPermission(deviceId.deviceSerial, dataManager.templateConfigId)
                UserSubmitLog.d(
                    "IntelligentConfigTrace",
                    "gotoNextPage canShowIntelligentConfig=$canShowIntelligentConfig"
                )
                AlarmMainActivity.enter(
                    it,
                    0,
                    true,
                    deviceId,
                    showIntelligentConfigDialogAfterAddSubDevice = canShowIntelligentConfig
                )
            }
        } else if (fromCode == 2) {
            context?.let {
                val appType = AlarmUtil.getAppType()
                // Same gate as in the fromCode 1 branch; the result is passed to the wizard.
                val canShowIntelligentConfig =
                    appType == 2 && showIntelligentConfigDialogAfterAddSubDevice && ServiceLocator.getService(
                        AlarmModuleService::class.java
                    ).hasRemoteConfigPermission(deviceId.deviceSerial, dataManager.templateConfigId)
                WizardStepOneActivity.startWizardStepOneActivity(
                    it, deviceId, false, true, canShowIntelligentConfig
                )
            }
        } else if (fromCode == 4) {
            //刷新
            val genericInfo = RefreshExtDevConfigInfo()
            // Listeners registered for this gateway serial receive a refresh marker before the
            // main tab is opened.
            genericInfo.isRefresh = true
            DataListenerManager.notifyExtDevUpdate(
                genericInfo, deviceId.deviceSerial
            )
            context?.let {
                ServiceLocator.getService(AlarmModuleService::class.java)
                    .gotoMainTab(it, true)
            }
        }
        dismissAllowingStateLoss()
    }

    override fun getChildView(inflater: LayoutInflater): View? {
        // Inflates with the fragment's own layoutInflater, not the passed inflater. binding is
        // lateinit, so any view access before this call throws.
        binding = FragmentAddDeviceEditNameAxalarmmoduleBinding.inflate(layoutInflater)
        return binding.root
    }

    override val title: String? get() {
        return getString(R.string.ax_alarm_device_config_name)
    }


    /**
     * 对话框标题背景
     */
    override val titleBackground: Int get() {
        return R.drawable.shape_dialog_title_c8_bg_axalarm
    }

    override fun initView() {
        super.initView()

        // Look the sub-device up in the KMP alarm store by its serial.
        val legacySerial = arguments?.getString("intent_sub_device_serial") ?: ""
        var extDeviceInfo: ExtDeviceInfo? = null

        // The store lookup comes first. A null device, a null sub-device list, an empty serial or
        // no serial match each leave extDeviceInfo null for the JSON fallback.
        val alarmDevice = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
        val subDevices = alarmDevice?.subDevices
        if (subDevices != null) {
            val matched: AlarmSubDevice? = if (legacySerial.isNotEmpty()) {
                subDevices.firstOrNull { it.serialNumber == legacySerial }
            } else null
            if (matched != null) {
                extDeviceInfo = LegacySubDeviceMapper.toExtDeviceInfo(deviceId.deviceSerial, matched)
            }
        }

        // Fall back to the JSON copy passed in the arguments.
        if (extDeviceInfo == null) {
            val json = arguments?.getString("intent_ext_device_info_json")
            // The literal string null is skipped like an empty one, which leaves extDeviceInfo
            // null and lets the views below show their defaults.
            if (!json.isNullOrEmpty() && json != "null") {
                extDeviceInfo = JsonUtils.formJson(json, ExtDeviceInfo::class.java)
            }
        }

        mExtDeviceInfo = extDeviceInfo
        // Bundle.getInt returns 0 for an absent key, so the fallbacks 1 and -1 here apply only
        // when arguments is null. newInstance always writes both keys.
        fromCode = arguments?.getInt("INTENT_FROM_CODE") ?: 1
        userId = arguments?.getInt("INTENT_USER_ID") ?: -1
        showIntelligentConfigDialogAfterAddSubDevice = arguments?.getBoolean(
            "INTENT_SHOW_INTELLIGENT_CONFIG_AFTER_ADD_SUB_DEVICE",
            false
        ) ?: false
        // The presenter gets the resolved record, which may be null. It stays null itself if the
        // fragment has no context yet, and every later presenter call is null-safe.
        context?.let {
            presenter = AddDeviceEditNamePresenter(it, mExtDeviceInfo, deviceId, this)
        }
        binding?.llSubDeviceName?.setOnClickListener {
            // Reopens the popup seeded with the current name and the last limits received, which
            // are null before the capability callback.
            showEditNameDlg(
                binding?.tvSubDeviceName?.text.toString(), extDevNameMaxSize, extDevNameMinSize
            )
        }
        binding?.btnOk?.setOnClickListener {
            exitAddDeviceNameDialog()
        }
    }

    /**
     * Called from onActivityCreated; it reads mExtDeviceInfo and presenter, which initView
     * assigns. The capability request is sent first, and its callback onGetSubSystemNameCap is
     * what opens the name popup.
     */
    private fun initData() {
        presenter?.getDevBasicInfoCap(mExtDeviceInfo?.devType)

        context?.let {
            // Image priority: the model entry (colour defaults to white), then the detector type's
            // wired image or its other image, then the device type's small image, with Detector
            // used when devType is null.
            val deviceModelInfo = ExtDeviceModelUtil.getDeviceModel(
                mExtDeviceInfo?.model, it, mExtDeviceInfo?.color ?: "white"
            )
            if (deviceModelInfo != null) {
                binding?.ivDevice?.setImageWithName(deviceModelInfo.smallImgName)
            } else {
                if (mExtDeviceInfo?.detectorType != null) {
                    if (mExtDeviceInfo?.isWired() == true) {
                        binding?.ivDevice?.setImageResource(mExtDeviceInfo?.detectorType!!.wiredSmallResId)
                    } else {
                        binding?.ivDevice?.setImageResource(mExtDeviceInfo?.detectorType!!.imgId)
                    }
                } else {
                    binding?.ivDevice?.setImageResource(
                        (mExtDeviceInfo?.devType ?: ExtDevType.Detector).smallImgResId
                    )
                }
            }
        }

        // The number label is hidden when there is no device number, rather than showing an empty
        // format.
        if (mExtDeviceInfo?.deviceNo == null) {
            binding?.tvDeviceNo?.visibility = View.GONE
        } else {
            binding?.tvDeviceNo?.visibility = View.VISIBLE
            binding?.tvDeviceNo?.text = context?.let {
                it.getFormatString(R.string.ax_alarm_device_no_format, mExtDeviceInfo?.deviceNo!!
                )
            }
        }
        setSubDeviceName(mExtDeviceInfo?.name)
        setLinkSubSystem(mExtDeviceInfo?.subSystemName)
    }

    /**
     * The all-subsystems flag wins over the passed names; a null name list leaves the label empty.
     */
    private fun setLinkSubSystem(subSystemNames: String?) {
        val allSubSystems = mExtDeviceInfo?.linkageAllSubSystem ?: false
        if (allSubSystems) {
            binding.tvSubsystemName.text = getString(R.string.ax_alarm_device_all_area)
        } else {
            binding.tvSubsystemName.text = subSystemNames
        }
    }

    /**
     * Both the header label and the editable row show the name. The row's text seeds the input
     * popup, so the two must change together.
     */
    private fun setSubDeviceName(text: String?) {
        binding?.tvDeviceName?.text = text
        binding?.tvSubDeviceName?.text = text
    }


    /**
     * Opens the platform input popup. The cast requires the fragment's context to be an Activity.
     * Limits default to a maximum of 64 and a minimum of 1 when the capability values are null.
     */
    private fun showEditNameDlg(
        text: String, maxLength: Int?, minLength: Int?
    ) {
        context?.let {
            Popup.showInputPopup(context as Activity,
                context?.getString(R.string.ax_alarm_device_name)!!,
                null,
                null,
                context?.getString(R.string.ax_alarm_please_input)!!,
                context?.getString(R.string.ax_alarm_public_ok)!!,
                false,
                Util.dip2px(context, 300f),
                false,
                true,
                layoutCallback = { editText: EditText, textView: TextView, button: AppCompatButton ->
                    editText.setText(text)
                    editText.setSelection(editText.text.toString().length)
                    editText.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            // StringUtil.checkInputMaxSize runs before the count is taken, so the
                            // warning and the button reflect the text as it stands after that
                            // check. Example with no capability limits: a count of 0 from
                            // getActualBytes disables OK, 1 enables it, and 64 shows the limit
                            // warning.
                            StringUtil.checkInputMaxSize(editText, s?.toString() ?: "", maxLength ?: 64)
                            val actualBytes = StringUtil.getActualBytes(editText.text.toString())
                            button.isEnabled = actualBytes >= (minLength ?: 1)
                            if (actualBytes >= (maxLength ?: 64)) {
                                textView.visibility = View.VISIBLE
                                textView.text = it.getString(R.string.ax_alarm_textinput_limit)
                                return
                            }
                            textView.visibility = View.INVISIBLE
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    })
                },
                inputDataListener = { input: String ->
                    if (input.isEmpty() or (input.isNotEmpty() && input.trim().isEmpty())) {
                        // Empty or whitespace-only input, such as three spaces, is rejected. After
                        // the toast the popup reopens with the name it started from, not with the
                        // rejected text.
                        showToast(it.getString(R.string.ax_alarm_error_device_name_null))
                        showEditNameDlg(text, maxLength, minLength)
                        return@showInputPopup
                    }
                    if (fromCode == 3 && userId != -1) {
                        // Remote-control user case: setUserId is marked before the request, so the
                        // next close goes to the remote-control list. With no serial, nothing is
                        // sent and setUserId stays false.
                        mExtDeviceInfo?.serialNumber?.let { serialNumber ->
                            setUserId = true
                            presenter?.setRemoteCtrlUser(serialNumber, userId, input, false)
                        }
                    } else {
                        presenter?.setName(input)
                    }
                }
            )
        }
    }

    /**
     * Capability result: stores the limits for later taps on the name row and opens the popup at
     * once with them.
     */
    override fun onGetSubSystemNameCap(minLength: Int?, maxLength: Int?) {
        extDevNameMinSize = minLength
        extDevNameMaxSize = maxLength
        showEditNameDlg(
            binding?.tvSubDeviceName?.text.toString(), extDevNameMaxSize, extDevNameMinSize
        )
    }

    override fun onSetSubDeviceName(name: String?) {
        name?.let {
            setSubDeviceName(it)
        }
    }

    /**
     * Refreshes the labels whenever a name is given. With exit true, it opens the remote-control
     * list with the same userId and closes the dialog.
     */
    override fun onSetRemoteCtrlUser( name: String?, exit: Boolean) {
        name?.let {
            setSubDeviceName(it)
        }
        if(exit){
            context?.let {
                RemoteCtrlListActivity.enter(
                    it,
                    userId,
                    true,
                    deviceId
                )
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * Only the name is taken from the update; mExtDeviceInfo itself is not replaced.
     */
    override fun updateExtDeviceInfo(extDeviceInfo: ExtDeviceInfo?) {
        extDeviceInfo?.name?.let {
            setSubDeviceName(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    override fun onTitleCloseClick() {
        exitAddDeviceNameDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full width, 640 dp tall, anchored to the bottom edge.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(context, 640f), Gravity.BOTTOM)
    }

    companion object {
        /**
         * Stores both the sub-device serial and a JSON copy, so initView can prefer the live store
         * entry and fall back to the snapshot. userId defaults to -1, which skips the
         * remote-control user binding, and the intelligent-config flag defaults to true.
         */
        fun newInstance(
            extDeviceInfo: ExtDeviceInfo?,
            fromCode: Int,
            userId: Int = -1,
            deviceId: DeviceId,
            showIntelligentConfigDialogAfterAddSubDevice: Boolean = true
        ): AddDeviceEditNameFragmentDialog {
            return AddDeviceEditNameFragmentDialog().apply {
                arguments = Bundle().apply {
                    // Sub-device serial, used to find the sub-device in the KMP store.
                    putString("intent_sub_device_serial", extDeviceInfo?.serialNumber)
                    // JSON copy, used when the KMP store has no matching sub-device.
                    putString("intent_ext_device_info_json", JsonUtils.toJson(extDeviceInfo))
                    putInt("INTENT_FROM_CODE", fromCode)
                    putInt("INTENT_USER_ID", userId)
                    putParcelable("INTENT_DEVICE_ID", deviceId)
                    putBoolean(
                        "INTENT_SHOW_INTELLIGENT_CONFIG_AFTER_ADD_SUB_DEVICE",
                        showIntelligentConfigDialogAfterAddSubDevice
                    )
                }
            }
        }
    }
}
