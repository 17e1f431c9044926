/*
 * Runs the settings page for one alarm panel, identified by a DeviceId taken from the launching
 * intent. Each onResume asks the presenter for device info, and the presenter answers through the
 * View callbacks (showAlarmDeviceInfo, onGetUserInfo, showARCDeviceModel, onGetLanguageTypeList).
 * Row visibility is set in two passes: showAlarmDeviceInfo stores alarmDeviceInfo and hides the
 * management rows when the panel is offline, then onGetUserInfo shows rows by user rights, but
 * only once alarmDeviceInfo is stored and online. onClick sends each row to a screen, either
 * directly or through the ARouter-provided AlarmModuleService. Renaming goes through an input
 * popup whose text watcher enforces the name rules before the presenter is called.
 */
package hik.common.os.axalarmmodule.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import hik.common.os.alarm.usecase.interactor.subsystem.GetAlarmSubsystemsUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.Util
import com.hikvision.hikconnect.axiom2.constant.AX2DeviceModel as AlarmDeviceModel
import hik.common.os.axalarmmodule.constant.getDeviceModel
import hik.common.os.axalarmmodule.databinding.ActivityAlarmSettingAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.isOnlineOrLowPower
import hik.common.os.axalarmmodule.setting.maintenance.MaintenanceActivity
import hik.common.os.axalarmmodule.setting.network.NetworkConfigActivity
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.list.UserListActivity
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.utils.livedatabus.AlarmMainEngineEvent
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataBus
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataEvent
import hik.common.os.axalarmmodule.webconfig.presentation.AXECOWebConfigActivity
import hik.common.os.commonwidget.dialog.xpop.Popup
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import kotlinx.coroutines.launch

/**
 * Acts as the presenter's View and as the single click listener for every row registered in
 * initView.
 */
class AlarmSettingActivity :
    BaseActivity(),
    AlarmSettingContract.View,
    View.OnClickListener {

    private lateinit var binding: ActivityAlarmSettingAxalarmmoduleBinding

    /**
     * The launching intent must carry a DeviceId under INTENT_DEVICE_ID. The !! makes a missing
     * extra throw on first access, and that first access is the bootstrap call in onCreate.
     */
    private val deviceId: DeviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    /**
     * Lazy, so the registry lookup by serial runs only after onCreate has bootstrapped that
     * serial.
     */
    private val dataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    /**
     * Kept from the last onGetUserInfo so that onActivityResult can replay it together with
     * supportARC when it refreshes the user.
     */
    private var hostStatusResp: HostStatusResp? = null
    private val deviceKey by lazy {
        dataManager.deviceKey
    }

    private val kmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Built on first use, which is normally the getAlarmDeviceInfo call in onResume.
     */
    private val presenter by lazy {
        AlarmSettingPresenter(this, this, deviceId, deviceId.kmpDeviceId)
    }

    /**
     * Filled by onGetLanguageTypeList and handed whole to the system-setting page in onClick.
     */
    private val languageTypeList = mutableListOf<String>()

    /**
     * Null until the first onGetUserInfo. onGetUserInfo treats anything but true as unsupported.
     */
    private var supportARC: Boolean? = null
    private var alarmDeviceInfo: AlarmDeviceInfo? = null
    /**
     * Lets onResume pass true to the presenter only on the first resume and false on every later
     * one.
     */
    private var isInit = true

    /**
     * Read once, when the activity is built. The name watcher uses this copy, while the other
     * methods call AlarmUtil.getAppType() again each time.
     */
    private val appType = AlarmUtil.getAppType()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any lazy field that depends on the registry is touched. It passes true here,
        // whereas enter() calls it without that flag.
        AlarmDeviceRuntimeRegistry.bootstrap(deviceId.deviceSerial, true)
        binding = ActivityAlarmSettingAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        AlarmModuleDbHelper.initDatabase(this)

        // Launched on a shared scope, not one tied to this activity. The returned subsystems are
        // not used in this file.
        AlarmCacheHelper.groupMainScope.launch {
            try {
                kmpDependencies.getSubsystems(
                    GetAlarmSubsystemsUseCase.Param(deviceId.kmpDeviceId),
                )
            } catch (e: Exception) {
                // 获取子系统失败时忽略
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Second visibility pass. It stores hostStatsResp and supportARC first, so that
     * onActivityResult can call it again later with the same status.
     */
    override fun onGetUserInfo(
        userInfo: UserInfo?,
        hostStatsResp: HostStatusResp?,
        supportARC: Boolean?,
    ) {
        this.hostStatusResp = hostStatsResp
        this.supportARC = supportARC

        // If user info arrives before showAlarmDeviceInfo has stored the device, or while the
        // device is offline, nothing on screen changes.
        alarmDeviceInfo?.let {
            if (it.isOnlineOrLowPower()) {
                val isSystemManagement = userInfo?.systemManagement == true
                val isSupportARC = supportARC == true

                // Any non-null user shows user management. The system, network and maintenance
                // rows need systemManagement. The communication rows also need supportARC to be
                // exactly true.
                binding.layoutUserManage.isVisible = userInfo != null
                binding.tvSystem.isVisible = isSystemManagement
                binding.layoutSystemSetting.isVisible = isSystemManagement
                binding.tvNetwork.isVisible = isSystemManagement
                binding.layoutNetworkConfig.isVisible = isSystemManagement
                binding.tvCommunication.isVisible = isSystemManagement && isSupportARC
                binding.layoutArcSetting.isVisible = isSystemManagement && isSupportARC
                binding.tvMaintenance.isVisible = isSystemManagement
                binding.layoutMaintenance.isVisible = isSystemManagement

                // Hides network config when the status reports only Wi-Fi. Example: quasaRiaStatus
                // null, mobileNetworkStatus null and wiFiStatus set means the rows are hidden. A
                // null hostStatsResp makes wiFiStatus null, so the rows keep the values set above.
                if (hostStatsResp?.quasaRiaStatus == null && hostStatsResp?.mobileNetworkStatus == null && hostStatsResp?.wiFiStatus != null) {
                    binding.tvNetwork.isVisible = false
                    binding.layoutNetworkConfig.isVisible = false
                }
            }
        }
    }

    override fun onGetLanguageTypeList(languageTypeList: MutableList<String>) {
        this.languageTypeList.addAll(languageTypeList)
    }

    /**
     * Picks one of three service screens. Hosted devices or groupPushStatus 1 come first, then
     * convergence devices, and every other device goes to the hosting page with the device key.
     */
    private fun gotoTrustService() {
        if (alarmDeviceInfo?.isHosted == true || alarmDeviceInfo?.groupPushStatus == 1) {
            // Started for result with request code 1020. onActivityResult here reacts only to
            // 1017.
            ARouter.getInstance().navigation(AlarmModuleService::class.java).gotoServiceDetailActivityForResult(
                this,
                deviceId.deviceSerial,
                1020,
            )
        } else if (alarmDeviceInfo?.isHikConvergence == true) {
            ARouter.getInstance().navigation(AlarmModuleService::class.java).run {
                toDeviceSettingWaitForTrust(
                    this@AlarmSettingActivity,
                    deviceId.deviceSerial,
                    alarmDeviceInfo?.name
                        ?: deviceId.deviceSerial,
                )
            }
        } else {
            ARouter.getInstance().navigation(AlarmModuleService::class.java).run {
                toHostingDevicePage(
                    this@AlarmSettingActivity,
                    deviceId.deviceSerial,
                    deviceKey,
                )
            }
        }
    }

    /**
     * Builds an implicit VIEW intent for the URL. Clearing component and selector keeps it
     * implicit, and the -1 request code asks for no result.
     */
    private fun gotoUserManual(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        startActivityIfNeeded(intent, -1)
    }

    /**
     * App type 1 gets the local checks and confirmation in showDeleteDlg. Any other app type hands
     * deletion to the module service.
     */
    override fun showDeleteDialog() {
        if (AlarmUtil.getAppType() == 1) {
            showDeleteDlg()
        } else {
            ARouter.getInstance().navigation(AlarmModuleService::class.java).deleteDevice(
                this,
                deviceId.deviceSerial,
            )
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK counts, whatever the returned data holds.
        val isAdmin = resultCode == Activity.RESULT_OK
        if (isAdmin && requestCode == 1017) {
            // Re-applies visibility with the freshly stored current user and the cached status. If
            // UserManager has no user, nothing is refreshed.
            UserManager.getCurrentUser(deviceId.deviceSerial)?.let {
                onGetUserInfo(it, hostStatusResp, supportARC)
            }
        }
    }

    /**
     * First visibility pass. It also fills the header with name, model, serial, version and image,
     * and stores the info for the click handlers.
     */
    @SuppressLint("SetTextI18n")
    override fun showAlarmDeviceInfo(alarmDeviceInfo: AlarmDeviceInfo?) {
        this.alarmDeviceInfo = alarmDeviceInfo
        alarmDeviceInfo?.run {
            binding.tvDeviceName.text = name
            // A custom model name, when present, is shown instead of the raw model.
            binding.tvModel.text = String.format(
                "%s: %s",
                getString(R.string.pyronix_text_device_model),
                customModel ?: model,
            )
            binding.tvSerial.text =
                getString(R.string.ax_alarm_device_serial_no) + " " + this@AlarmSettingActivity.deviceId.deviceSerial
            binding.tvVersion.text = String.format(
                "%s: %s",
                getString(R.string.ax_alarm_detail_version),
                version,
            )
        }
        // The image changes only when both the model and the device type are known. Otherwise the
        // previous image stays.
        alarmDeviceInfo?.model?.let { model ->
            alarmDeviceInfo.alarmDeviceType?.let {
                val deviceModel = AlarmDeviceModel.getDeviceModel(
                    model,
                    it,
                    alarmDeviceInfo.customModel,
                )
                binding.ivDevice.setImageResource(deviceModel.detailImgResId)
            }
        }

        // 设备离线
        if (alarmDeviceInfo?.isOnlineOrLowPower() != true) {
            // A null info counts as offline here, so every management row is hidden and the
            // offline prompt is shown.
            binding.layoutUserManage.isVisible = false
            binding.tvSystem.isVisible = false
            binding.layoutSystemSetting.isVisible = false
            binding.layoutPanelOption.isVisible = false
            binding.tvNetwork.isVisible = false
            binding.layoutNetworkConfig.isVisible = false
            binding.tvCommunication.isVisible = false
            binding.layoutArcSetting.isVisible = false
            binding.tvMaintenance.isVisible = false
            binding.layoutMaintenance.isVisible = false
            binding.offlinePrompt.isVisible = true
        }
        binding.tvDelete.isVisible = alarmDeviceInfo?.canDelete == true
        // Only app type 1 manages the trust-service row. Other app types leave its layout state
        // untouched.
        if (AlarmUtil.getAppType() == 1) {
            // Shares that are neither B2C shares nor equal-B2C lose the row, even when hosted.
            if (alarmDeviceInfo?.isShared == true && alarmDeviceInfo?.isB2CShare != true && alarmDeviceInfo?.isEqualB2C != true) {
                binding.layoutTrueService.isVisible = false
            } else {
                // Hosted devices, or devices with groupPushStatus 1, show the row with the
                // authorized label. Otherwise the row shows with an empty label for convergence or
                // online devices, and is hidden for the rest.
                if (alarmDeviceInfo?.isHosted == true || alarmDeviceInfo?.groupPushStatus == 1) {
                    binding.layoutTrueService.isVisible = true
                    binding.tvAuthed.setText(R.string.device_setting_status_authorize)
                } else {
                    if (alarmDeviceInfo?.isHikConvergence == true || alarmDeviceInfo?.isOnlineOrLowPower() == true) {
                        binding.tvAuthed.text = ""
                        binding.layoutTrueService.isVisible = true
                    } else {
                        binding.layoutTrueService.isVisible = false
                    }
                }
            }
        }

        // The trailing edit icon appears under the same supportModifyName check that onClick uses
        // before opening the rename popup.
        if (alarmDeviceInfo?.supportModifyName == true) {
            binding.tvDeviceName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.axiom2_user_detail_edit,
                0,
            )
        } else {
            binding.tvDeviceName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }

        // The red dot follows canUpdate. A null info hides it.
        binding.ivRedTip.isVisible = alarmDeviceInfo?.canUpdate == true
    }

    /**
     * Sets only the ARC row, not its tvCommunication header.
     */
    override fun showARCDeviceModel(supportARC: Boolean) {
        binding.layoutArcSetting.isVisible = supportARC
    }

    /**
     * Checks run in order and the first match returns with a toast. Only a device that passes all
     * three gets the confirmation dialog.
     */
    private fun showDeleteDlg() {
        // An offline plain share cannot be removed.
        if (alarmDeviceInfo?.isShared == true &&
            alarmDeviceInfo?.isB2CShare != true &&
            alarmDeviceInfo?.isEqualB2C != true &&
            alarmDeviceInfo?.isOnlineOrLowPower() != true
        ) {
            showToast(R.string.ax_alarm_the_device_not_online)
            return
        }
        // A tenant device that is not shared cannot be removed.
        if (alarmDeviceInfo?.isTenant == true && alarmDeviceInfo?.isShared != true) {
            showToast(R.string.ax_alarm_tenant_device_cannot_delete)
            return
        }
        // B2C and equal-B2C shares get the same tenant toast.
        if (alarmDeviceInfo?.isB2CShare == true || alarmDeviceInfo?.isEqualB2C == true) {
            showToast(R.string.ax_alarm_tenant_device_cannot_delete)
            return
        } else {
            // Hosted devices of your own get the hosted warning, and any share gets the quit-share
            // text. Otherwise the generic text stays.
            var delDeviceMsg = getString(R.string.ax_alarm_del_device_btn_tip)
            if (alarmDeviceInfo?.isHosted == true && alarmDeviceInfo?.isShared != true) {
                delDeviceMsg = getString(R.string.delete_hosted_device_alert)
            } else if (alarmDeviceInfo?.isShared == true) {
                delDeviceMsg = getString(R.string.quite_share_tips)
            }
            PromptDialog
                .Builder(this@AlarmSettingActivity)
                .showDialogWithType(
                    DialogType.BASIC,
                    null,
                    delDeviceMsg,
                    listOf(
                        getString(R.string.ax_alarm_public_cancel),
                        getString(R.string.ax_alarm_btn_ensure),
                    ),
                    listOf(
                        DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() },
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog?.dismiss()
                            // On confirm, an online device goes through deleteUser. An offline one
                            // goes to deleteDevice(true).
                            if (
                                alarmDeviceInfo?.isOnlineOrLowPower() == true
                            ) {
                                presenter.deleteUser()
                            } else {
                                presenter.deleteDevice(true)
                            }
                        },
                    ),
                ).build()
        }.show(supportFragmentManager)
    }

    /**
     * Dispatches by view id. Ids not listed here do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_device_name -> {
                alarmDeviceInfo?.let {
                    // Rename opens only when supported. A null name starts the popup empty.
                    if (it.supportModifyName) {
                        showModifyDeviceNameDlg(it.name ?: "")
                    }
                }
            }

            R.id.layout_user_manage -> {
                // Request code 1017 is the one onActivityResult uses to refresh user rights.
                UserListActivity.enter(this, 1017, deviceId)
            }

            R.id.layout_system_setting -> {
                // Passes the language list gathered from onGetLanguageTypeList plus the registry's
                // addition info.
                ARouter.getInstance().navigation(AlarmModuleService::class.java).gotoDeviceInfoSetting(
                    this,
                    deviceId.deviceSerial,
                    languageTypeList,
                    dataManager.getAdditionInfo(),
                )
            }

            R.id.layout_panel_option -> {
                // Opens the web configuration screen at the panel common-settings route.
                AXECOWebConfigActivity.enter(
                    this,
                    "/config/hostSelection/commonCfg",
                    deviceId,
                )
            }

            R.id.layout_network_config -> {
                NetworkConfigActivity.startActivity(this, deviceId)
            }

            R.id.layout_arc_setting -> {
                // Opens the web configuration screen at the ARC call-centre route.
                AXECOWebConfigActivity.enter(
                    this,
                    "/config/alarmCommunication/callCenter/arc",
                    deviceId,
                )
            }

            R.id.layout_maintenance -> {
                MaintenanceActivity.startActivity(this, deviceId)
            }

            R.id.layout_user_manual -> {
                // Matching uses substrings, so "ALARM-A201PS" also contains "ALARM-A201P". Any
                // model containing either goes to the first manual. A null model becomes empty and
                // gets the default manual.
                val model = alarmDeviceInfo?.model.orEmpty()
                if (model.contains("ALARM-A201PS") || model.contains("ALARM-A201P")) {
                    ARouter.getInstance().navigation(AlarmModuleService::class.java).gotoWebActivity(
                        this,
                        HI_LOOK_USER_MANUAL,
                    )
                } else if (model.contains("DS-PA202PS")) {
                    ARouter.getInstance().navigation(AlarmModuleService::class.java).gotoWebActivity(
                        this,
                        ENERGY_EFFICIENT_USER_MANUAL,
                    )
                } else {
                    ARouter.getInstance().navigation(AlarmModuleService::class.java).gotoWebActivity(
                        this,
                        USER_MANUARL,
                    )
                }
            }

            // Uses the same substring rule as the manual row, with only two targets.
            R.id.layout_teach_video -> {
                val model = alarmDeviceInfo?.model.orEmpty()
                if (model.contains("ALARM-A201PS") || model.contains("ALARM-A201P")) {
                    ARouter.getInstance().navigation(AlarmModuleService::class.java).gotoWebActivity(
                        this,
                        HI_LOOK_HOW_TO_VIDEO,
                    )
                } else {
                    ARouter.getInstance().navigation(AlarmModuleService::class.java).gotoWebActivity(
                        this,
                        HOW_TO_VIDEO,
                    )
                }
            }

            R.id.layout_true_service -> {
                // The event is logged before navigating, tagged with the registry's statistics
                // device type.
                EventLogUtil.actionEvent(
                    "AXALARM_PAGE_COMMON",
                    "220022",
                    mapOf(
                        "pageName" to "AuthorizationServicePage",
                        "deviceType" to dataManager.getEventStatisticsDeviceType(),
                    ),
                )
                gotoTrustService()
            }

            R.id.tv_delete -> {
                // Only an online device that is not shared asks the presenter for subsystem status
                // first. All others go straight to showDeleteDialog.
                if (alarmDeviceInfo?.isShared != true && alarmDeviceInfo?.isOnlineOrLowPower() == true) {
                    presenter.getSubSystemStatus()
                } else {
                    showDeleteDialog()
                }
            }
        }
    }

    /**
     * Registers this activity on every tappable row, so onClick's id switch decides what each tap
     * does.
     */
    private fun initView() {
        binding.titleBar.setTitle(R.string.ax_alarm_settings)
        binding.titleBar.addBackButtonFinish()
        binding.tvDeviceName.setOnClickListener(this)
        binding.layoutUserManage.setOnClickListener(this)
        binding.layoutSystemSetting.setOnClickListener(this)
        binding.layoutPanelOption.setOnClickListener(this)
        binding.layoutNetworkConfig.setOnClickListener(this)
        binding.layoutArcSetting.setOnClickListener(this)
        binding.layoutMaintenance.setOnClickListener(this)
        binding.layoutUserManual.setOnClickListener(this)
        binding.layoutTeachVideo.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)
        binding.layoutTrueService.setOnClickListener(this)
    }

    /**
     * The presenter's flag is true only on the first resume after creation. Returning from any
     * child screen reloads with false.
     */
    override fun onResume() {
        super.onResume()
        if (isInit) {
            presenter.getAlarmDeviceInfo(true)
            isInit = false
        } else {
            presenter.getAlarmDeviceInfo(false)
        }
    }

    /**
     * Input that is empty or only whitespace shows a toast and reopens the popup with the original
     * name. For example, "   " trims to empty. Valid input is sent as typed, untrimmed.
     */
    private fun showModifyDeviceNameDlg(name: String) {
        Popup.showInputPopup(
            context = this@AlarmSettingActivity,
            title = getString(R.string.ax_alarm_device_name),
            editHint = getString(R.string.ax_alarm_please_input),
            buttonString = getString(R.string.ax_alarm_public_ok),
            dialogHeight = Util.dip2px(this@AlarmSettingActivity, 300f),
            isDismissOnBackPressed = true,
            inputDataListener = { input: String ->
                if (input.isEmpty() || input.trim().isEmpty()) {
                    showToast(getString(R.string.ax_alarm_error_device_name_null))
                    showModifyDeviceNameDlg(name)
                } else {
                    presenter.modifyDeviceName(input)
                }
            },
            layoutCallback = { editText, tvTip, btn ->
                setupDeviceNameInput(this, name, editText, tvTip, btn)
            },
        )
    }

    /**
     * Broadcasts the new name on the AlarmMainEngineEvent channel. App type 2 also tells the
     * module service.
     */
    override fun modifyDeviceNameSuccess(name: String) {
        val alarmEvent: LiveDataEvent<String> = AlarmMainEngineEvent()
        alarmEvent.value = name
        LiveDataBus
            .get()
            .with("AlarmMainEngineEvent")
            .value = alarmEvent

        if (AlarmUtil.getAppType() == 2) {
            ARouter.getInstance().navigation(AlarmModuleService::class.java).modifyDeviceName(name)
        }
    }

    /**
     * URLs that onClick picks between by model substring.
     */
    companion object {
        const val HOW_TO_VIDEO =
            "https://www.vendor.example/en/products/Alarm-Products/wireless-intrusion-alarm/ax-home/how-to-videos/"
        const val HI_LOOK_HOW_TO_VIDEO = "https://www.youtube.com/watch?v=_g_nRfW2g5g&feature=youtu.be"
        const val HI_LOOK_USER_MANUAL = "https://manuals.vendor.example/analysisQR/showQR/773633cd"
        const val USER_MANUARL = "https://manuals.vendor.example/analysisQR/showQR/01f6a453"
        const val ENERGY_EFFICIENT_USER_MANUAL = "https://manuals.vendor.example/analysisQR/showQR/f9109768"

        /**
         * Bootstraps the registry before launching, and onCreate bootstraps it again. With a null
         * deviceId no extra is added.
         */
        fun enter(
            context: Context,
            deviceId: DeviceId? = null,
        ) {
            val intent = Intent(context, AlarmSettingActivity::class.java)
            deviceId?.let {
                AlarmDeviceRuntimeRegistry.bootstrap(it.deviceSerial)
                intent.putExtra("INTENT_DEVICE_ID", it)
            }
            context.startActivity(intent)
        }

        /**
         * Prepares the rename field with the limit in the hint and the current name, then attaches
         * the watcher that keeps it valid.
         */
        private fun setupDeviceNameInput(
            activity: AlarmSettingActivity,
            name: String,
            editText: EditText,
            tvTip: TextView,
            btn: AppCompatButton,
        ) {
            with(activity) {
                editText.hint = getString(
                    R.string.detail_modify_device_name_limit_tip,
                    kmpDependencies.platformProperties.maxDeviceNameSizeDefault,
                )
                editText.setText(name)
                // Puts the cursor at the end of the preset name.
                editText.setSelection(editText.text.toString().length)
            }
            // setText inside afterTextChanged fires this watcher again. That second pass sees text
            // already within the limit, so it drops into the button and tip update.
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                // Over-length text is trimmed first. Only text within the limit is checked for the
                // forbidden characters, and only for app type 1.
                override fun afterTextChanged(s: Editable?) {
                    val newName = s.toString()
                    // The overflow is cut just before the cursor, so the characters just typed or
                    // pasted go, not the end of the name. With a limit of 32, pasting 3 characters
                    // into a 32-character name drops those 3 and ends at 32.
                    if (newName.length > activity.kmpDependencies.platformProperties
                            .maxDeviceNameSizeDefault
                    ) {
                        // 超出长度限制时去掉光标前超出的字符
                        val overflow = newName.length - activity.kmpDependencies.platformProperties
                            .maxDeviceNameSizeDefault
                        // coerceIn keeps cursor minus overflow at zero or above. Example: limit
                        // 32, 35 characters, cursor at 1 gives overflow 3, so the cursor becomes 3
                        // and the first three characters are removed.
                        val cursor = editText.selectionEnd.coerceIn(overflow, newName.length)
                        editText.setText(newName.removeRange(cursor - overflow, cursor))
                        // Capped at the new length, so the selection cannot pass the end.
                        editText.setSelection((cursor - overflow).coerceAtMost(editText.length()))
                    } else if (
                        newName.isNotEmpty() && activity.appType == 1 &&
                        Regex("^.*[\\\\/:\\*\\?\"<>\\|'%&]+.*$").matches(newName)
                    ) {
                        // 含有非法字符时去掉非法字符
                        editText.setText(newName.replace("[\\\\/:\\*\\?\"<>\\|'%&]".toRegex(), ""))
                        // Removing forbidden characters shortens the text, so the cursor is moved
                        // to the end instead of being kept.
                        editText.setSelection(editText.text.toString().length)
                    }

                    // Re-reads the field after any correction above, so the button and tip reflect
                    // the final text.
                    val maxLength =
                        activity.kmpDependencies.platformProperties
                            .maxDeviceNameSizeDefault
                    val length = editText.text.toString().length
                    // OK is enabled for any non-empty text, including whitespace. The popup's
                    // listener rejects blank input later.
                    btn.isEnabled = length > 0
                    // The tip appears at the limit, not only past it. Example: with a limit of 32,
                    // a 32-character name shows it.
                    if (length >= maxLength) {
                        tvTip.visibility = View.VISIBLE
                        tvTip.text = activity.getString(R.string.ax_alarm_textinput_limit)
                    } else {
                        tvTip.visibility = View.INVISIBLE
                    }
                }
            })
        }
    }
}
