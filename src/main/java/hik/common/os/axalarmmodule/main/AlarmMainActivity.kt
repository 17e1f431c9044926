/*
 * Drives the main screen for one alarm host, named by the DeviceId parcelable in the launching
 * intent: a status header, several top banners, and a three-page pager for devices, subsystems and
 * scenes. onCreate bootstraps the per-device runtime registry, reads template and engine-hash
 * extras, builds the views, then starts loading through AlarmMainPresenter and
 * SystemDevicePresenter. Those presenters call back through the View contracts implemented here,
 * and global DataListenerManager listeners push energy-mode and host-status updates. State is
 * shared through the per-device dataManager and the activity-scoped view models. Several banners
 * compete for the same top area, so flags such as nowNeedShowInstallTip, nowNeedShowUpgradeTip and
 * isUserManuallyClosedBanner decide which one stays visible. onDestroy unregisters the listeners,
 * stops the timer and polling job and releases the registry entry that onCreate bootstrapped.
 */
package hik.common.os.axalarmmodule.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.domain.constants.MajorCategory
import com.domain.constants.SubCategory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ezpm.device8.BaseDevice
import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.add.AllDisarmDialogFragment
import hik.common.os.axalarmmodule.add.ExtDeviceSelectAddDialogFragment
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.file.AlarmSPConstants
import hik.common.os.axalarmmodule.cache.file.AlarmSPUtils
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.base.OnDialogDismissListener
import hik.common.os.axalarmmodule.common.dialog.AlarmModeGuideDialog
import hik.common.os.axalarmmodule.common.dialog.DeviceFaultCheckBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.DialogManager
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import com.hikvision.hikconnect.axiom2.constant.AX2DeviceModel as AlarmDeviceModel
import hik.common.os.axalarmmodule.constant.getDeviceModel
import hik.common.os.axalarmmodule.constant.EnergyMode
import hik.common.os.axalarmmodule.constant.LoadResult
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.databinding.ActivityAxecoMainAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.api.CompletionReqHelper
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.main.adapter.MainAdapter
import hik.common.os.axalarmmodule.main.device.ExtDeviceRenderHelper
import hik.common.os.axalarmmodule.main.device.dialog.AppointmentOnlineFragmentDialog
import hik.common.os.axalarmmodule.main.device.dialog.NotEnterLowPowerFragmentDialog
import hik.common.os.axalarmmodule.main.device.sort.DeviceSortActivity
import hik.common.os.axalarmmodule.main.install.KeepInstallationFragmentDialog
import hik.common.os.axalarmmodule.main.install.KeepInstallationGuideDialog
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.HostStatusInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.main.subsystem.ArmDelayDialogFragment
import hik.common.os.axalarmmodule.main.viewmodel.AlarmMainViewModel
import hik.common.os.axalarmmodule.main.viewmodel.KeepInstallationViewModel
import hik.common.os.axalarmmodule.main.viewmodel.SubDeviceViewModel
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.status.detector.convertDrawableToBase64
import hik.common.os.axalarmmodule.status.detector.getPircameraIcon
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.DetailLoadTracker
import hik.common.os.axalarmmodule.utils.DevUpgradeHelper
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataBus
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataEvent
import hik.common.os.axalarmmodule.utils.setLowPowerImage
import hik.common.os.axalarmmodule.utils.setOnSingleClickListener
import hik.common.os.axalarmmodule.webconfig.helper.AXPROWebConfigOTAPProtocolManager
import hik.common.os.commonwidget.dialog.FeedbackItemView
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.deviceconfigwebview.DeviceConfigHelper
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.deviceconfigwebview.model.DeviceWebResourceType
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Implements both presenter View contracts plus the DataListenerManager callbacks. Those listeners
 * are registered globally in onCreate, so each callback compares the incoming deviceId with this
 * page's deviceId and ignores updates meant for other hosts.
 */
class AlarmMainActivity : BaseActivity(),
    AlarmMainContract.View, DeviceUpgradeInterface,
    DataListenerManager.DeviceEnergyModeUpdateListener, DataListenerManager.HostStatusUpdateListener,
    ContainerView, SystemDeviceContract.View {
    /**
     * Capability flags filled by onSupportChildAddCap and handed unchanged to
     * ExtDeviceSelectAddDialogFragment when the add-device picker opens. Both stay false until
     * that callback arrives.
     */
    private var isSptIsApi = false

    private var isSptAccessControl = false

    /**
     * Holds the last value passed to showSubSystemBatchChoice. The batch-choice icon may only
     * appear on the subsystem page, so PageChangeCallback reads this flag again on every page
     * switch to decide visibility.
     */
    private var isShowSubsystemBatchChoiceFlag = false

    /**
     * Set when the user closes the feed banner. showSendingModeUI returns early while it is true,
     * so the sending-mode notice does not come back after a manual close. showNormalPowerModeUI
     * and onDestroy reset it to false.
     */
    private var isUserManuallyClosedBanner = false

    internal lateinit var binding: ActivityAxecoMainAxalarmmoduleBinding

    /**
     * Assigned in initData. Its TAG and its dialog queue can only be used after onCreate has
     * reached that call; reading it earlier throws because the property is lateinit.
     */
    private lateinit var dialogManager: DialogManager

    /**
     * showFaultDialog forwards fault-check results to this listener. While it is null, those
     * results go nowhere.
     */
    internal var checkResultListener: DeviceFaultCheckBottomFragmentDialog.SearchCheckResultListener? = null

    /**
     * Target of dismissFaultDialog. When it is null there is nothing to dismiss and the call does
     * nothing.
     */
    internal var faultCheckBottomFragmentDialog: DeviceFaultCheckBottomFragmentDialog? = null

    /**
     * Index of the selected ViewPager page, written here by PageChangeCallback. onAddClick,
     * refreshIvSortStatus and showSubSystemBatchChoice compare it with the MainAdapter tab
     * constants.
     */
    internal var pagePosition = 0

    /**
     * Coroutine started by startPolling that sends the installation query every five seconds. It
     * is cancelled and set to null in onKeepInstallationFailed and onDestroy, and replaced on each
     * startPolling call.
     */
    private var pollingJob: Job? = null

    /**
     * Indexed by the tab position in onInitTabSelected, so its order and size must match the pages
     * MainAdapter provides.
     */
    private val tabTitles = mutableListOf(
        R.string.ax_alarm_device,
        R.string.ax_alarm_sub_system,
        R.string.ax_alarm_scene
    )

    /**
     * Read lazily from the INTENT_DEVICE_ID extra. The non-null assertion makes that extra a
     * precondition of launching the page. The first access happens in onCreate, through deviceId,
     * when the registry is bootstrapped.
     */
    internal val deviceIdObj: DeviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    /**
     * Derived once from deviceIdObj. A later intent delivered to onNewIntent does not change
     * deviceId or kmpDeviceId, because these lazy delegates have already produced their values.
     */
    internal val deviceId by lazy { deviceIdObj.deviceSerial }

    internal val kmpDeviceId by lazy { deviceIdObj.kmpDeviceId }

    /**
     * Per-device runtime state taken from AlarmDeviceRuntimeRegistry. It is meant for use between
     * the bootstrap call in onCreate and the release call in onDestroy.
     */
    internal val dataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId)
    }

    /**
     * One of the REFRESH_* codes; refresh(Boolean) passes it to the adapter. onNewIntent and
     * onActivityResult overwrite it just before they refresh.
     */
    private var refreshType = REFRESH_ALL

    /**
     * Latest status received in showHostStatus. updateMainDeviceEnergyMode redraws the header only
     * once this value is non-null.
     */
    private var hostStatus: HostStatusInfo? = null

    internal var adapter: MainAdapter? = null

    /**
     * Snapshot of the platform device info. Several callbacks reload it from kmpDependencies, so a
     * local change such as the name set in showAlarmDeviceNewName lasts only until the next
     * reload.
     */
    internal var alarmDeviceInfo: AlarmDeviceInfo? = null

    /**
     * Set from capabilities in onSupportChildAddCap. showSelectAddSubDeviceDialog then narrows it
     * to also require the user's childDevSettingMgr permission. Once narrowed to false it stays
     * false until the next capability callback, and the same holds for showDeviceIPCAndIP.
     */
    private var showDeviceWired = false

    private var showDeviceIPCAndIP = false

    /**
     * Taken from INTENT_FLUTTER_ENGINE_HASH by syncFlutterEngineHash. It stays null until an
     * intent carries that extra.
     */
    internal var flutterEngineHash: Int? = null

    /**
     * The nowNeedShow* flags record which top banners are currently meant to be up.
     * onKeepInstallationSuccess and showUpgradePromptTip read them to hide whichever banner
     * competes for the same space.
     */
    private var nowNeedShowDeviceEnergyModeTip = false

    private var nowNeedShowInstallTip = false

    /**
     * Deferred request. showUpgradePromptTip sets it when it runs while the window is not visible,
     * and onResume replays the tip using upgradeTipType.
     */
    private var needShowUpgradeTip = false

    private var nowNeedShowUpgradeTip = false

    private val alarmModuleService =
        ServiceLocator.getService(AlarmModuleService::class.java)

    /**
     * Tip type kept for that replay. hideUpgradeTip clears it. While it is empty,
     * showNormalPowerModeUI does not restore the upgrade banner.
     */
    private var upgradeTipType: String = ""

    /**
     * Page-level flag that is also copied into
     * dataManager.needShowIntelligentConfigDialogAfterExit. If either one is true, onBackPressed
     * shows the intelligent-config dialog and then clears both.
     */
    private var needShowIntelligentConfigDialogAfterAddSubDevice = false

    /**
     * Install-mode countdown. At most one runs at a time here, because startCountdown cancels the
     * previous timer and onKeepInstallationFailed cancels it and sets it to null.
     */
    private var mTimer: CountDownTimer? = null

    /**
     * The same callback object is kept so onDestroy can unregister exactly what initView
     * registered.
     */
    private var pageChangeCallback: PageChangeCallback? = null

    /**
     * Filled from INTENT_TEMPLATE_CONFIG in syncTemplateMode and copied into
     * dataManager.templateConfigId. A null or empty value makes syncTemplateMode clear the session
     * override user.
     */
    private var templateConfigId: String? = null

    internal val alarmModuleInnerService: AlarmModuleInnerService =
        ServiceLocator.getService(AlarmModuleInnerService::class.java)

    /**
     * ViewModelProvider(this) scopes these view models to the activity, so they survive
     * configuration changes and keep their flows, such as checkMode and the add-support flags,
     * across recreation.
     */
    internal val alarmPopupViewModel by lazy {
        ViewModelProvider(this).get(AlarmMainViewModel::class.java)
    }

    private val subDeviceViewModel by lazy {
        ViewModelProvider(this).get(SubDeviceViewModel::class.java)
    }

    private val keepInstallationViewModel by lazy {
        ViewModelProvider(this).get(KeepInstallationViewModel::class.java)
    }

    /**
     * Seconds left on the install countdown, updated on every tick. onKeepInstallationSuccess
     * restarts the countdown only when a reported time differs from it by more than 3 seconds. For
     * example, with 600 remaining, a report of 598 keeps the timer and a report of 590 restarts
     * it.
     */
    private var remainingSeconds: Int = 0

    //是否是HC的程序
    private val isHcApp: Boolean = AlarmUtil.getAppType() == 1

    /**
     * App type 3 blocks subsystem adding in onAddClick and in showAddSubSystem. isSupportSort also
     * checks the same app type, adding an extra subsystem filter.
     */
    internal val isHctApp: Boolean = AlarmUtil.getAppType() == 3

    //detailLoadTracker
    private val detailLoadTracker = DetailLoadTracker()

    /**
     * Timing session started by startDetailTimeConsumeOnce and handed to presenters through
     * getDetailLoadSession. onDestroy cancels it and sets it to null.
     */
    private var detailLoadSession: DetailLoadTracker.TimeConsumeSession? = null

    private var hasRecordDetailTimeConsume = false

    /**
     * 获取当前正在显示的 KeepInstallationFragmentDialog 实例
     */
    private var keepInstallationFragmentDialog: KeepInstallationFragmentDialog? = null

    /**
     * Opens the add-device flow. If no subsystem is in stay or away status, the device picker
     * opens at once. Otherwise AllDisarmDialogFragment is shown first, and its success callback
     * opens the picker, so devices are added only after everything is disarmed.
     */
    @SuppressLint("CommitTransaction")
    internal fun addSubDeviceClick() {
        // isTemplateConfigDevice 是模板幻境专用设备禁止操作, 返回不再执行后续逻辑
        if (dataManager.isTemplateConfigDevice()) return
        // A missing device or a null subsystem list is treated as an empty list. An empty list has
        // no armed subsystem, so the picker opens straight away.
        val subsystems = kmpDependencies.alarmStore.getDevice(kmpDeviceId)?.subsystems
        val bShowSelect =
            LegacySubsystemMapper.toSubsysInfoList(subsystems ?: emptyList())
                .firstOrNull { it.status == SubStatusEnum.stay || it.status == SubStatusEnum.away } == null
        if (bShowSelect) {
            //显示添加子系统弹框
            showSelectAddSubDeviceDialog()
        } else {
            //去添加子系统
            val disarmDialogFragment = AllDisarmDialogFragment.newInstance(null, deviceIdObj)
            disarmDialogFragment.setDisarmCallBackListener(object :
                AllDisarmDialogFragment.DisarmCallBackListener {
                override fun onDisarmSuccess() {
                    showSelectAddSubDeviceDialog()
                }

            })
            // commitAllowingStateLoss lets the dialog be added even after the activity state has
            // been saved. The trade-off is that the dialog is not restored if that state is later
            // used.
            supportFragmentManager.beginTransaction().add(disarmDialogFragment, null)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Must run after binding is inflated, because showAlarmDeviceInfo writes to the header view.
     * It also sets dialogManager, which later callbacks such as onResume depend on.
     */
    private fun initData() {
        // Clears the state that DevUpgradeHelper keeps under this page name, both for the
        // sub-device level dialog and for the update tip.
        DevUpgradeHelper.instance.clearSubDeviceLevelDialogShowJustOne(USE_PAGE_NAME)
        DevUpgradeHelper.instance.clearSubDeviceUpdateTipShowJustOne(USE_PAGE_NAME)

        dialogManager = DialogManager.getInstance(supportFragmentManager)
        // Reads the device info once here. If the lookup returns null, alarmDeviceInfo stays null
        // and the header is not drawn below.
        alarmDeviceInfo = kmpDependencies.getPlatformDeviceInfo(deviceIdObj.kmpDeviceId)?.toAlarmDeviceInfo()
        dataManager.kmpDeviceId = deviceIdObj.kmpDeviceId
        UserSubmitLog.d(dialogManager.TAG, "alarmDeviceInfo拿到了: supportOnlineUpgrade:${alarmDeviceInfo?.supportOnlineUpgrade}")
        // Logs the current long-link status each time the page is created.
        EventLogUtil.actionEvent(
            "AXALARM_LONG_LINK",
            "220023",
            mapOf("longLinkStatus" to alarmModuleService.longLinkStatus().toString())
        )
        alarmDeviceInfo?.run {
            showAlarmDeviceInfo(this)
        }
    }

    /**
     * 订阅LiveDataBus推送消息
     */
    private fun initObserver() {
        // Observed with this activity as the lifecycle owner, so name updates posted on the
        // AlarmMainEngineEvent channel are applied only while the activity is active. Events whose
        // value is null are ignored.
        LiveDataBus.get()
            .with("AlarmMainEngineEvent")
            .observe(this) { event: LiveDataEvent<*> ->
                // 更新报警主机名称
                event.value?.let {
                    showAlarmDeviceNewName(it.toString())
                }
            }

        // A new delay time from the keep-installation flow is handled like a fresh install-mode
        // response. Both event flags are passed as null, which selects the non-type-1 countdown
        // path, or the generic text on type 1.
        keepInstallationViewModel.delayTime.observe(this) {
            onKeepInstallationSuccess(it, null, null)
        }

        // Any stop result ends install mode in the UI, whatever value was emitted.
        keepInstallationViewModel.stopResult.observe(this) {
            onKeepInstallationFailed()
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This runs again each time the activity reaches STARTED, so the view model's
                // check-mode and add-support flows are collected anew on every start.
                observeAlarmMainFlows(this@AlarmMainActivity)
            }
        }
    }

    /**
     * REFRESH_* codes are passed through to MainAdapter.refresh. onNewIntent treats REFRESH_NONE
     * as "do not refresh" and REFRESH_ALL_WITHOUT_RESOURCE as a refresh with refreshResource set
     * to false.
     */
    companion object {
        const val USE_PAGE_NAME = "AlarmMainActivity"
        const val REFRESH_SUBSYS = 2
        const val REFRESH_DEVICE = 3
        const val REFRESH_ALL = 1
        const val REFRESH_NONE = 4
        const val REFRESH_ALL_WITHOUT_RESOURCE = 5
        const val REFRESH_SCENE = 6

        private const val TAG = "AlarmMainActivityTrace"

        /**
         * Builds the launch intent. Optional values are added only when non-null. A caller must
         * supply deviceId for a fresh launch, because deviceIdObj asserts that the extra exists.
         * With clearTop set, FLAG_ACTIVITY_CLEAR_TOP is used so that activities above an existing
         * instance are cleared.
         */
        fun enter(context: Context, refreshType: Int = 1, clearTop: Boolean = false
                  , deviceId: DeviceId? = null, templateConfigId: String?=null, model: String?=null, version: String?=null, showIntelligentConfigDialogAfterAddSubDevice: Boolean = false
                  , flutterEngineHash: Int? = null) {
            val intent : Intent = Intent(context, AlarmMainActivity::class.java)
            if (clearTop) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            // refreshType defaults to 1 (REFRESH_ALL) here, but onNewIntent reads it with a
            // default of 4 (REFRESH_NONE). An incoming intent that lacks the extra therefore
            // triggers no refresh.
            intent.putExtra("intent_refresh_type", refreshType)
            intent.putExtra("INTENT_SHOW_INTELLIGENT_CONFIG_AFTER_ADD_SUB_DEVICE", showIntelligentConfigDialogAfterAddSubDevice)
            if (deviceId != null) {
                intent.putExtra("INTENT_DEVICE_ID", deviceId)
            }

            if (templateConfigId != null) {
                intent.putExtra("INTENT_TEMPLATE_CONFIG", templateConfigId)
            }

            if (version != null) {
                intent.putExtra("INTENT_TEMPLATE_VERSION", version)
            }

            if (model != null) {
                intent.putExtra("INTENT_TEMPLATE_MODEL", model)
            }

            if (flutterEngineHash != null) {
                intent.putExtra("INTENT_FLUTTER_ENGINE_HASH", flutterEngineHash)
            }

            UserSubmitLog.d("扫码添加成功后会来刷新问题", "AlarmMainActivity enter  refreshType：$refreshType")
            context.startActivity(intent)
        }
    }

    /**
     * Wires the header buttons, the pager and the tabs. The low-power styling of the icons
     * reflects dataManager at this moment; showDeviceEnergyModeStatus and PageChangeCallback apply
     * it again later.
     */
    @SuppressLint("CommitTransaction")
    private fun initView() {
        binding.titleBack.setOnClickListener { onBackClick(this, it) }
        // Template-config devices show the model in the title, or customModel when the model is
        // null or empty, instead of the device name.
        if (dataManager.isTemplateConfigDevice()) {
            binding.titleText.text = alarmDeviceInfo?.model.orEmpty()
                .ifEmpty { alarmDeviceInfo?.customModel.orEmpty() }
        } else {
            binding.titleText.text = alarmDeviceInfo?.name
        }
        binding.ivFaultCheck.setOnClickListener { onFaultCheckClick(this, it) }
        binding.ivFaultCheck.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice())
        binding.ivLowPower.setOnClickListener { onLowPowerClick(this, it) }
        // Low-power taps are disabled for template-config devices; onLowPowerClick checks the same
        // condition again.
        binding.ivLowPower.isClickable = !dataManager.isTemplateConfigDevice()
        binding.ivAdd.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice())
        binding.ivMainSort.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice())
        binding.ivSubsystemBatchChoice.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice())
        binding.alarmMainStatusView.setClearArmRestricted(dataManager.isTemplateConfigDevice())
        adapter = MainAdapter(this, deviceIdObj)
        // A limit of 2 keeps the neighbouring pages of the three-page adapter alive, so switching
        // tabs does not rebuild their fragments.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = adapter
        // The mediator attaches after the adapter is set. Its callback names each tab from
        // tabTitles and hides the scene tab unless the adapter's sceneTabVisible is true.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, i -> onInitTabSelected(this, tab, i) }.attach()
        // Swiping is turned off, so pages change only through tab selection, and every change
        // still reaches PageChangeCallback.
        binding.viewPager.isUserInputEnabled = false
        pageChangeCallback = PageChangeCallback()
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
        binding.ivAdd.setOnSingleClickListener { onAddClick(this, it) }
        binding.alarmMainStatusView.setAlarmDeviceViewLayout()
        binding.alarmMainStatusView.setDeviceStatusViewListener(AlarmMainDeviceViewListener(this))
        binding.flMainSort.setOnClickListener { onMainSortClick(this, it) }
        // The batch-choice icon starts hidden. showSubSystemBatchChoice and PageChangeCallback
        // decide later whether to show it.
        binding.ivSubsystemBatchChoice.visibility = View.GONE
        binding.ivSubsystemBatchChoice.setOnClickListener { onSubsystemBatchChoiceClick(this, it) }
    }

    private fun onBackClick(activity: AlarmMainActivity, view: View) {
        activity.onBackPressed()
    }

    private fun onFaultCheckClick(activity: AlarmMainActivity, view: View) {
        activity.presenter.getFaultCheck()
    }

    /**
     * Branches three ways on isLowPowerMode. Null (unknown) does nothing. True opens the
     * appointment-online dialog. False switches to low power, asking for confirmation first unless
     * this user already confirmed once for this device.
     */
    private fun onLowPowerClick(activity: AlarmMainActivity, view: View) {
        if (activity.dataManager.isTemplateConfigDevice()) {
            return
        }
        when (activity.dataManager.isLowPowerMode()) {
            null -> return
            true -> {
                activity.supportFragmentManager.beginTransaction().add(AppointmentOnlineFragmentDialog(), null).commitAllowingStateLoss()
                return
            }
            false -> {
                // The key combines deviceId, the user name and the tip name, so the confirmation
                // is remembered per device and per account. A missing preferences instance counts
                // as not yet confirmed.
                val isTipShow = AlarmSPUtils.getInstance("AX_ALARM")?.getBoolean(
                    AlarmSPConstants.getAlarmSPKey(
                        activity.deviceId,
                        activity.dataManager.userName,
                        "KEY_SWITCH_LOW_POWER_TIP"
                    )
                ) == true
                if (isTipShow) {
                    activity.systemDevicePresenter.switchToLowPowerMode()
                    return
                }
                // Button texts and listeners match by position: the first is confirm, the second
                // is cancel.
                PromptDialog.Builder(activity)
                    .showDialogWithType(
                        DialogType.QUESTTION,
                        activity.getString(R.string.ax_alarm_lowpower_mode),
                        activity.getString(R.string.ax_alarm_enter_lowpower_mode_tips),
                        listOf(
                            activity.getString(R.string.ax_alarm_confirm),
                            activity.getString(R.string.ax_alarm_public_cancel)
                        ),
                        listOf(
                            DialogInterface.OnClickListener { di, i -> onLowPowerConfirmClick(activity, di, i) },
                            DialogInterface.OnClickListener { di, i -> onLowPowerCancelClick(di, i) }
                        )
                    ).setDialogDismissType(DialogDismissType.RIGHT_TOP)
                    .build()
                    .show(activity.supportFragmentManager)
                return
            }
        }
    }

    /**
     * Stores the confirmation before switching, so later taps go straight to switchToLowPowerMode
     * without the prompt.
     */
    private fun onLowPowerConfirmClick(activity: AlarmMainActivity, di: DialogInterface, i: Int) {
        AlarmSPUtils.getInstance("AX_ALARM")?.let {
            it.put(
                AlarmSPConstants.getAlarmSPKey(
                    activity.deviceId,
                    activity.dataManager.userName,
                    "KEY_SWITCH_LOW_POWER_TIP"
                ),
                true
            )
        }
        activity.systemDevicePresenter.switchToLowPowerMode()
        di.dismiss()
    }

    private fun onLowPowerCancelClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Called by TabLayoutMediator for each position. i indexes tabTitles, so positions must stay
     * within its three entries. The scene tab is hidden here until initFragment turns it on.
     */
    private fun onInitTabSelected(activity: AlarmMainActivity, tab: TabLayout.Tab, i: Int) {
        val tabView = tab.view
        if (i == MainAdapter.SMART_SCENE_TAB) {
            tabView.visibility = if (activity.adapter?.sceneTabVisible == true) View.VISIBLE else View.GONE
        }
        tab.text = activity.getString(activity.tabTitles[i])
    }

    /**
     * Sorting is blocked while in low power or for template devices; otherwise it opens
     * DeviceSortActivity for this device.
     */
    private fun onMainSortClick(activity: AlarmMainActivity, view: View) {
        if (activity.dataManager.isLowPowerModeWithTemplateConfigDevice()) {
            return
        }
        DeviceSortActivity.enterDeviceSortActivity(activity, deviceIdObj = activity.deviceIdObj)
    }

    /**
     * Flips the view model's check mode, using the same low-power and template guard as sorting.
     */
    private fun onSubsystemBatchChoiceClick(activity: AlarmMainActivity, view: View) {
        if (activity.dataManager.isLowPowerModeWithTemplateConfigDevice()) {
            return
        }
        activity.alarmPopupViewModel.updateCheckMode(activity.alarmPopupViewModel.checkMode.value != true)
    }

    /**
     * Behaviour depends on the selected page. On the subsystem page it leaves check mode and asks
     * the adapter to add a subsystem, except for app type 3. On the device page it starts
     * addSubDeviceClick. On any other page it does nothing.
     */
    private fun onAddClick(activity: AlarmMainActivity, view: View) {
        if (activity.dataManager.isTemplateConfigDevice()) {
            return
        }
        if (activity.pagePosition == MainAdapter.SUB_SYSTEM_TAB) {
            if (activity.isHctApp) {
                return
            }
            if (activity.alarmPopupViewModel.checkMode.value == true) {
                activity.alarmPopupViewModel.updateCheckMode(false)
            }
            activity.adapter?.addSubSystem()
            return
        }
        if (activity.pagePosition == MainAdapter.SUB_DEVICE_TAB) {
            activity.addSubDeviceClick()
        }
    }

    /**
     * Offers sorting only when more than one eligible sub-device exists: those whose parent is
     * this host, or whose parent's subModuleType is "R3Recv". With two such devices the icon may
     * show; with one it may not. App type 3 also passes them through ExtDeviceRenderHelper's
     * subsystem filter before counting.
     */
    private fun isSupportSort(): Boolean {
        val device = kmpDependencies.alarmStore.getDevice(kmpDeviceId) ?: return false
        return if (AlarmUtil.getAppType() == 3) {
            LegacySubDeviceMapper
                .toExtDeviceInfoList(
                    deviceId = deviceId,
                    subDevices = device.subDevices,
                    subDevicesSorted = device.subDevicesSorted
                )
                .filter { it.parentDeviceId == deviceId || it.parentDeviceInfo?.subModuleType == "R3Recv" }
                .let { ExtDeviceRenderHelper.filterHctSubDevicesBySubsystemList(it, deviceId) }
                .size > 1
        } else {
            LegacySubDeviceMapper
                .toExtDeviceInfoList(
                    deviceId = deviceId,
                    subDevices = device.subDevices,
                    subDevicesSorted = device.subDevicesSorted
                )
                .filter { it.parentDeviceId == deviceId || it.parentDeviceInfo?.subModuleType == "R3Recv" }
                .size > 1
        }
    }

    /**
     * Created on first use. It receives lifecycleScope, so its coroutines end when the activity is
     * destroyed.
     */
    val presenter by lazy {
        AlarmMainPresenter(
            this,
            this,
            deviceIdObj,
            lifecycleScope,
            kmpDependencies
        )
    }

    private val kmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Reloads the device info before computing supportUpgrade, because that check reads canUpdate
     * from alarmDeviceInfo. A missing device clears the info, which makes supportUpgrade return
     * false.
     */
    private fun setDeviceUpgradeStatus() {
        val kmpDeviceInfo = kmpDependencies.getPlatformDeviceInfo(deviceIdObj.kmpDeviceId)
        alarmDeviceInfo = if (kmpDeviceInfo != null) kmpDeviceInfo.toAlarmDeviceInfo() else null
        binding.alarmMainStatusView.setDeviceUpgrade(supportUpgrade())
    }

    /**
     * Does anything only when the device supports installation. App type 1 sends the command with
     * false every time. Other app types send true, unless the install tip is already visible.
     */
    private fun refreshInstallModeInfo() {
        if (dataManager.supportInstallation == true) {
            if (isHcApp) {
                presenter.setInstallationCommand(false)
                return
            }
            // 安装提示已显示时不再自动下发安装命令
            if (binding.lyHppInstallTip.isVisible) {
                return
            }
            presenter.setInstallationCommand(true)
        }
    }

    /**
     * Creates the keep-installation dialog once and keeps the reference, so
     * onKeepInstallationFailed can later check whether it is added and showing.
     */
    private fun onInitGetInstallModeInfoClick(activity: AlarmMainActivity, maxCount: Int?, view: View) {
        if (activity.keepInstallationFragmentDialog == null) {
            activity.keepInstallationFragmentDialog =
                KeepInstallationFragmentDialog.newInstance(maxCount, activity.deviceIdObj)
        }
        val beginTransaction = activity.supportFragmentManager.beginTransaction()
        beginTransaction.add(activity.keepInstallationFragmentDialog!!, null).commitAllowingStateLoss()
    }

    private fun onKeepInstallationSuccessAction(activity: AlarmMainActivity) {
        activity.onKeepInstallationFailed()
    }

    private fun showBackGroundDeployment(activity: AlarmMainActivity) {
        val beginTransaction = activity.supportFragmentManager.beginTransaction()
        beginTransaction.add(AppointmentOnlineFragmentDialog(), null).commitAllowingStateLoss()
    }

    private fun hideFeedItemForceLogout(activity: AlarmMainActivity) {
        activity.binding.feedItemView.visibility = View.GONE
    }

    private fun hideFeedItemLowPowerMode(activity: AlarmMainActivity) {
        activity.binding.feedItemView.visibility = View.GONE
    }

    private fun hideFeedItemOfflineTime(activity: AlarmMainActivity) {
        activity.binding.feedItemView.visibility = View.GONE
    }

    private fun hideFeedItemNotEnter(activity: AlarmMainActivity) {
        activity.binding.feedItemView.visibility = View.GONE
    }

    /**
     * Besides hiding the banner, it records a manual close, which keeps showSendingModeUI from
     * showing the banner again.
     */
    private fun hideFeedItemSendingMode(activity: AlarmMainActivity) {
        activity.binding.feedItemView.visibility = View.GONE
        activity.isUserManuallyClosedBanner = true
    }

    /**
     * Sets both the plain remind text and the spannable content, with the expand and collapse
     * labels as its toggle words.
     */
    private fun setPowerModeFeedText(contentText: String) {
        binding.feedItemView.remindText = contentText
        binding.feedItemView.setSpannableContent(
            contentText,
            listOf(
                getString(R.string.kOSCVGLinkageRuleExpanding),
                getString(R.string.kOSCVGLinkageRuleCollapsing)
            )
        )
    }

    /**
     * The first time the MMKV flag is unread, the installation guide is shown, and the device
     * picker opens when the guide is dismissed. In every later call the picker opens directly.
     */
    @SuppressLint("CommitTransaction")
    private fun showSelectAddSubDeviceDialog() {
        val userInfo: UserInfo? = UserManager.getCurrentFromCache(deviceId)
        // The wired and IPC/IP options need both the capability and the user's childDevSettingMgr
        // permission. A missing cached user hides both options.
        showDeviceWired = showDeviceWired && userInfo?.childDevSettingMgr == true
        showDeviceIPCAndIP = showDeviceIPCAndIP && userInfo?.childDevSettingMgr == true
        val mmkv = MMKVCacheHelper.instance
        if (!mmkv.getAlarmInstallationGuideReaded()) {
            val dialog: BaseBottomFragmentDialog = KeepInstallationGuideDialog()

            dialog.onDialogDismissListener = (object : OnDialogDismissListener {

                override fun onDialogDismissed() {
                    supportFragmentManager
                            .beginTransaction()
                            .add(
                                    ExtDeviceSelectAddDialogFragment.getInstance(
                                            showDeviceWired,
                                            showDeviceIPCAndIP, isSptIsApi,
                                            isSptAccessControl = isSptAccessControl,
                                            deviceId = deviceIdObj
                                    ), null
                            )
                            .commitAllowingStateLoss()
                }
            })
            supportFragmentManager
                    .beginTransaction()
                    .add(
                            dialog, null
                    )
                    .commitAllowingStateLoss()

            // The guide is marked as read as soon as it is added, not when it is dismissed.
            // Leaving before dismissing it still skips the guide next time.
            mmkv.saveAlarmInstallationGuideReaded(true)
            return
        }

        supportFragmentManager
                .beginTransaction()
                .add(
                        ExtDeviceSelectAddDialogFragment.getInstance(
                                showDeviceWired,
                                showDeviceIPCAndIP, isSptIsApi,
                                isSptAccessControl = isSptAccessControl,
                                deviceId = deviceIdObj
                        ), null
                )
                .commitAllowingStateLoss()
    }

    /**
     * Falls back to the AX_ECO_NORMAL image when the info, its model or its device type is
     * missing. Otherwise the image is resolved from the model, the device type and customModel.
     */
    private fun showAlarmDeviceInfo(alarmDeviceInfo: AlarmDeviceInfo?) {
        this.alarmDeviceInfo = alarmDeviceInfo
        binding.alarmMainStatusView.setDeviceStatus(this.alarmDeviceInfo,null)
        if (this.alarmDeviceInfo == null || this.alarmDeviceInfo?.model == null || this.alarmDeviceInfo?.alarmDeviceType == null) {
            binding.alarmMainStatusView.setDeviceImage(AlarmDeviceModel.AX_ECO_NORMAL.detailImgResId)
            return
        }
        val imageResId = AlarmDeviceModel.getDeviceModel(
            this.alarmDeviceInfo?.model!!,
            this.alarmDeviceInfo?.alarmDeviceType!!,
            this.alarmDeviceInfo?.customModel
        ).detailImgResId
        binding.alarmMainStatusView.setDeviceImage(imageResId)
    }

    /**
     * Runs once per trigger. Both flags and the intent extra are cleared before the service call,
     * so a repeated back press or a recreated page does not show the dialog again. For other app
     * types the flags are cleared but no dialog appears.
     */
    private fun showIntelligentConfigDialogAfterAddSubDeviceIfNeeded() {
        if (!needShowIntelligentConfigDialogAfterAddSubDevice && !dataManager.needShowIntelligentConfigDialogAfterExit) {
            UserSubmitLog.d(
                "IntelligentConfigTrace",
                "AlarmMain onBackPressed skip dialog pageFlag=$needShowIntelligentConfigDialogAfterAddSubDevice globalFlag=${dataManager.needShowIntelligentConfigDialogAfterExit} deviceId=${deviceId}"
            )
            return
        }
        needShowIntelligentConfigDialogAfterAddSubDevice = false
        dataManager.needShowIntelligentConfigDialogAfterExit = false
        intent?.putExtra("INTENT_SHOW_INTELLIGENT_CONFIG_AFTER_ADD_SUB_DEVICE", false)
        UserSubmitLog.d("IntelligentConfigTrace", "onBackPressed show dialog deviceId=${deviceId}")
        // 仅 HC 应用弹出智能配置对话框
        ServiceLocator.getService(AlarmModuleService::class.java)
            .takeIf { AlarmUtil.getAppType() == 2 }
            ?.showIntelligentConfigDialogAfterAddSubDevice(deviceId)
    }

    /**
     * Skipped for template devices and for the NEXECUR channel. Otherwise the guide shows unless
     * all three MMKV settings (single mode, multi mode and default parameters) are true.
     */
    private fun openModeGuideDialog() {
        if (dataManager.isTemplateConfigDevice()) return
        val mmkv = MMKVCacheHelper.instance
        val singleAlarm = mmkv.getSingleAlarmMode()
        val muti = mmkv.getMutiAlarmMode(AlarmUtil.getAppType() == 2)
        val def = mmkv.getDefaultParamStatus(AlarmUtil.getAppType() == 2)
        if (ServiceLocator.getService(AlarmModuleService::class.java).getHCChannelType() == HCChannelType.NEXECUR) return
        if (muti && singleAlarm && def) return
        AlarmModeGuideDialog.showGuideDialog(this, true, AlarmUtil.getAppType())
    }

    private fun onShowNotEnterLowPowerReason(activity: AlarmMainActivity, failedReason: List<String>?) {
        activity.showFailedSwitchLowPower(failedReason)
    }

    /**
     * 显示升级提示
     */
    private fun showUpgradePromptTip(type: String) {
        // If the window is not visible, the request is parked in needShowUpgradeTip and
        // upgradeTipType for onResume to replay. Otherwise the banner is rebuilt and shown unless
        // the device is in low power. An active install tip keeps it hidden, and a visible
        // energy-mode banner is hidden in its favour.
        UserSubmitLog.d(dialogManager.TAG, "showUpgradePromptTip走进来了")
        if (this.window.decorView.visibility != View.VISIBLE){
            UserSubmitLog.d(dialogManager.TAG, "showUpgradePromptTip走进来了，但当前activity不可见")
            needShowUpgradeTip = true
            upgradeTipType = type
            return
        }
        // The banner is hidden and flagged off first, so each path below starts from a known state
        // and only the low-power check can make it visible again.
        binding.extDeviceUpgradeItemView.visibility = View.GONE
        nowNeedShowUpgradeTip = false
        binding.extDeviceUpgradeItemView.closeClick = ({
            binding.extDeviceUpgradeItemView.visibility = View.GONE
            nowNeedShowUpgradeTip = false
        })
        binding.extDeviceUpgradeItemView.showClose = true
        binding.extDeviceUpgradeItemView.remindType = 1

        binding.extDeviceUpgradeItemView.setSpannableContent(
            getString(R.string.ax_alarm_sub_device_upgrade_very_weak_content_tip)!!,
            emptyList(),
            listOf(getString(R.string.ax_alarm_view_details)),
            listOf(object : FeedbackItemView.OnLinkTextClickListener {
                override fun onClick() {
                    (ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleInterface)
                        .gotoExtDeviceUpgrade(
                            this@AlarmMainActivity,
                            deviceId,
                            dataManager.getAdditionInfo()
                        )
                }
            })
        )
        //低功耗下不显示升级提示条
        if (dataManager.isLowPowerMode() != true) {
            UserSubmitLog.d(dialogManager.TAG, "showUpgradePromptTip走进来了  执行VISIBLE了")

            binding.extDeviceUpgradeItemView.visibility = View.VISIBLE
            if (nowNeedShowInstallTip) {
                binding.extDeviceUpgradeItemView.visibility = View.GONE
            }
            nowNeedShowUpgradeTip = true
            if (binding.feedItemView.isVisible) {
                binding.feedItemView.visibility = View.GONE
                nowNeedShowDeviceEnergyModeTip = false
            }

        }

        // For VeryWeak_Dialog, devices at prompt level 10 are recorded as shown for this user,
        // device and page. Both level lists are then emptied, so the next evaluation starts from
        // scratch.
        if(type == "VeryWeak_Dialog")
        {
            UserSubmitLog.d(dialogManager.TAG, "showUpgradePromptTip走进来了  极弱单独处理")
            val deviceList = arrayListOf<ExtDeviceInfo>()
            DevUpgradeHelper.instance.newDeviceListWithLevel.forEach { device ->
                if (device.upgradePromptLevel == 10) {
                    deviceList.add(device)
                }
            }
            if (deviceList.isNotEmpty()) {
                UserSubmitLog.d(dialogManager.TAG, "showUpgradePromptTip走进来了  极弱单独处理    list.isNotEmpty()")
                // 标记这些极弱设备的弹窗已显示
                DevUpgradeHelper.instance.saveSubDeviceLevelDialogShowJustOne(
                    deviceList,
                    dataManager.userName,
                    deviceId,
                    "AlarmMainActivity"
                )
            }
            DevUpgradeHelper.instance.clearNewDeviceListWithLevel()
            DevUpgradeHelper.instance.clearAllDeviceListWithLevel()
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown(installationTime: Int) {
        // Cancels any running timer first. For example, installationTime 3600 gives a 3,600,000 ms
        // timer that ticks each second. Every tick updates the text, shows the warning icon below
        // 1800 seconds, and pushes the remaining seconds to the view model. When the timer
        // finishes, install mode ends in the UI.
        mTimer?.cancel()
        mTimer = object : CountDownTimer((installationTime * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvHppInstallTip.text = StringUtil.formatTextWithTime(
                    this@AlarmMainActivity.getFormatStringSafely(R.string.ax_alarm_install_mode_remind_time_msg,
                        with(StringUtil) { (millisUntilFinished / 1000).toHmsFormat() }
                    )
                )
                // 1799 seconds left shows the icon and 1800 hides it, the same threshold
                // onKeepInstallationSuccess uses.
                binding.ivHppInstallTip.visibility = if (millisUntilFinished / 1000 < 1800) View.VISIBLE else View.GONE
                remainingSeconds = (millisUntilFinished / 1000).toInt()
                keepInstallationViewModel.sendTime(remainingSeconds)
            }

            override fun onFinish() {
                this@AlarmMainActivity.onKeepInstallationFailed()
            }
        }
        mTimer?.start()
    }

    /**
     * 开始定时轮询
     */
    private fun startPolling() {
        pollingJob?.cancel()  // 取消可能存在的旧协程
        pollingJob = lifecycleScope.launch {  // 在lifecycleScope中启动协程
            while (isActive) {  // 检查协程是否活跃
                // The delay comes first, so the first query is sent five seconds after start, not
                // immediately.
                delay(5000)   // 等待5秒后继续轮询
                // Sends false on each poll, unlike refreshInstallModeInfo, which sends true for
                // these app types.
                presenter.setInstallationCommand(false)
            }
        }
    }

    /**
     * 检查设备是否支持升级功能
     *
     * @return true 表示支持升级，false 表示不支持
     */
    private fun supportUpgrade(): Boolean {
        // Needs three things: canUpdate, no low-power or template state, and a permission chosen
        // by dataManager.deviceType. Type 1 needs systemManagement; every other type needs
        // panelSettingMgr. A missing current user means no upgrade.
        if (alarmDeviceInfo?.canUpdate != true) {
            return false
        }
        //低功耗下无法升级
        if(dataManager.isLowPowerModeWithTemplateConfigDevice()) return false;

        // 根据设备类型验证权限
        return when (dataManager.deviceType) {
            1 -> UserManager.getCurrentUser(deviceId)?.systemManagement == true
            else -> UserManager.getCurrentUser(deviceId)?.panelSettingMgr == true
        }
    }

    /**
     * @param intent 传递参数intent
     */
    private fun syncFlutterEngineHash(intent: Intent?) {
        // Leaves the current hash unchanged when the intent is null or lacks the extra, so a later
        // intent without it keeps the earlier value.
        intent ?: return
        if (!intent.hasExtra(
                "INTENT_FLUTTER_ENGINE_HASH"
            )
        ) {
            return
        }
        flutterEngineHash = intent.getIntExtra(
            "INTENT_FLUTTER_ENGINE_HASH",
            flutterEngineHash ?: -1
        )
        LogUtil.d(
            "AlarmMainActivityTrace",
            "syncFlutterEngineHash flutterEngineHash=$flutterEngineHash"
        )
    }

    /**
     * Private and called only from onCreate here, so template settings come from the first intent.
     * A non-null id registers a BaseDevice in the template store, using the model for three fields
     * and empty strings for missing values. A null or empty id clears any session override user
     * for the device.
     */
    private fun syncTemplateMode(intent: Intent?) {
        templateConfigId = intent?.getStringExtra("INTENT_TEMPLATE_CONFIG")
        val templateVersion = intent?.getStringExtra("INTENT_TEMPLATE_VERSION")
        val intelligentModel = intent?.getStringExtra("INTENT_TEMPLATE_MODEL")
        dataManager.templateConfigId = templateConfigId
        needShowIntelligentConfigDialogAfterAddSubDevice =
            intent?.getBooleanExtra(
                "INTENT_SHOW_INTELLIGENT_CONFIG_AFTER_ADD_SUB_DEVICE",
                false
            ) == true
        // Also set on the shared data manager, which
        // showIntelligentConfigDialogAfterAddSubDeviceIfNeeded checks alongside the page flag.
        if (needShowIntelligentConfigDialogAfterAddSubDevice) {
            dataManager.needShowIntelligentConfigDialogAfterExit = true
            UserSubmitLog.d("IntelligentConfigTrace", "syncTemplateMode set global flag deviceId=${deviceId}")
        }
        // 模板配置模式下记录当前设备
        templateConfigId?.let {
            kmpDependencies.templateDeviceStore.upsertTemplateDevice(
                it,
                BaseDevice(
                    it,
                    deviceId,
                    intelligentModel ?: "",
                    true,
                    intelligentModel ?: "",
                    intelligentModel ?: "",
                    templateVersion ?: "",
                    majorCategory = MajorCategory.ALARM_HOST,
                    subCategory = SubCategory.AX2,
                )
            )
        }

        if (templateConfigId.isNullOrEmpty()) {
            UserManager.clearSessionOverrideUser(deviceId)
            LogUtil.d("AlarmMainActivityTrace", "syncTemplateMode clearSessionOverrideUser deviceId=$deviceId")
        }
    }

    /**
     * Shares detailLoadTracker and lifecycleScope with this page. onDestroy calls its onDestroy.
     */
    private val systemDevicePresenter: SystemDevicePresenter by lazy {
        SystemDevicePresenter(
            this,
            this,
            deviceIdObj,
            pageRouter = 1,
            viewModelScope = lifecycleScope,
            kmpDependencies = kmpDependencies,
            detailLoadTracker = detailLoadTracker
        )
    }

    override fun hasSystemDevicePresenter(): SystemDevicePresenter = systemDevicePresenter

    override fun getDetailLoadSession(): DetailLoadTracker.TimeConsumeSession? = detailLoadSession

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.transparent)
    }

    /**
     * Reloads the device info first, then redraws the header only when a host status has already
     * arrived.
     */
    private fun updateMainDeviceEnergyMode() {
        alarmDeviceInfo = kmpDependencies.getPlatformDeviceInfo.invoke(deviceIdObj.kmpDeviceId)?.toAlarmDeviceInfo()
        hostStatus?.let {
            binding.alarmMainStatusView.setDeviceStatus(alarmDeviceInfo, it)
        }
    }

    /**
     * 模板配置设备显示水印和提示横幅，否则隐藏
     */
    private fun updateWatermarkState() {
        // The isInitialized guard lets this be called before binding exists without throwing.
        // showSkeletonView calls it when content appears.
        if (!::binding.isInitialized) return
        val shouldShow = dataManager.isTemplateConfigDevice()
        binding.root.isWatermarkEnabled = shouldShow
        binding.templateConfigBanner.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun dismissFaultDialog() {
        faultCheckBottomFragmentDialog?.dismissAllowingStateLoss()
    }

    override fun dismissShutterDialog() {
        adapter?.dismissShutterDialog()
    }

    /**
     * Passes an empty name when the device info is missing.
     */
    fun gotoUpgradeDevice() {
        val alarmModuleInterface: AlarmModuleInterface = ServiceLocator.get(AlarmModuleService::class.java)
        alarmModuleInterface.gotoDeviceUpgrade(
            this,
            deviceId,
            alarmDeviceInfo?.name ?: "",
            dataManager.getAdditionInfo()
        )
    }

    override fun hidePowerModeTip() {
        binding.feedItemView.visibility = View.GONE
    }

    /**
     * Clears both the visible state and the deferred request, so onResume will not bring the tip
     * back afterwards.
     */
    override fun hideUpgradeTip() {
        if (binding.extDeviceUpgradeItemView.visibility == View.VISIBLE) {
            binding.extDeviceUpgradeItemView.visibility = View.GONE
        }
        nowNeedShowUpgradeTip = false
        needShowUpgradeTip = false
        upgradeTipType = ""
    }

    /**
     * Sets the adapter flag so that tabs configured later match, and updates the scene tab that
     * already exists directly.
     */
    override fun initFragment(hasAlarmSceneMgr: Boolean) {
        adapter?.sceneTabVisible = hasAlarmSceneMgr
        UserSubmitLog.d("initFragment", "\u573a\u666f\u7684\u663e\u793a\u548c\u9690\u85cf$hasAlarmSceneMgr")
        val sceneTab = binding.tabLayout.getTabAt(MainAdapter.SMART_SCENE_TAB)
        sceneTab?.view?.visibility = if (hasAlarmSceneMgr) View.VISIBLE else View.GONE
    }

    /**
     * A failed user load shows a network toast and closes the page.
     */
    override fun loadUserError() {
        showToast(R.string.ax_alarm_load_fail_networkexception)
        finish()
    }

    /**
     * gotoDelayArm and gotoArmProcess differ only in the second argument, false here and true
     * there. Both use the "arm_delay" tag.
     */
    override fun gotoDelayArm(list: ArrayList<Int>, armType: String) {
        val armDelayDialog =
            ArmDelayDialogFragment.newInstance(list, false, armType, deviceId = deviceIdObj)
        armDelayDialog.show(supportFragmentManager, "arm_delay")
    }

    override fun gotoArmProcess(list: ArrayList<Int>, armType: String) {
        val armDelayDialog =
            ArmDelayDialogFragment.newInstance(list, true, armType, deviceId = deviceIdObj)
        armDelayDialog.show(supportFragmentManager, "arm_delay")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        showIntelligentConfigDialogAfterAddSubDeviceIfNeeded()
        super.onBackPressed()
    }

    /**
     * Order matters here. The registry is bootstrapped before anything reads dataManager.
     * syncTemplateMode writes template state before the views read dataManager's template checks.
     * Binding is inflated before initData and initView. Loading starts only after the views exist.
     * The status listeners are registered after the header can draw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlarmDeviceRuntimeRegistry.bootstrap(deviceId, true)
        syncTemplateMode(intent)
        syncFlutterEngineHash(intent)
        binding = ActivityAxecoMainAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        initObserver()
        AlarmModuleDbHelper.initDatabase(this)
        AXPROWebConfigOTAPProtocolManager.init(deviceId)
        presenter.getAlarmHostData()
        // Passes whether the device is operated as an operator account; null info counts as false.
        alarmPopupViewModel.getSharePermission(alarmDeviceInfo?.isOperator == true, deviceId)
        initImmersiveStatusBar()
        alarmModuleService.onAlarmModuleCreate(this)
        //注册主机状态监听
        DataListenerManager.registerDeviceEnergyModeListener(this)
        DataListenerManager.registerHostStatusListener(this)
        CompletionReqHelper.init(deviceId, kmpDeviceId, dataManager.version, false)
        openModeGuideDialog()

        //预加载web资源
        val userType = when {
            // Chooses the userType for the preload path. App type 1 uses "operator" for shared
            // devices and "administrator" otherwise. Type 3 uses "installEmployee". All other
            // types use "installer".
            AlarmUtil.getAppType() == 1 -> if (alarmDeviceInfo?.isShared == true) "operator" else "administrator"

            AlarmUtil.getAppType() == 3 -> "installEmployee"

            else -> "installer"
        }
        val userName = kmpDependencies.getPlatformUserInfo.invoke(kmpDeviceId)?.username.orEmpty()
        val isShistHighServiceVersion = alarmModuleInnerService.isHigherVersionHomeDevice(deviceId)
        val alarmHostType = alarmDeviceInfo?.alarmDeviceType == 1
        // Preloading is skipped only when the host type is 1 and the home-device version check
        // returns false. Debug loading is requested when the service reports a non-release build.
        if (!alarmHostType || isShistHighServiceVersion) {
            // Preload web resources
            DeviceConfigHelper.instance.preloadWeb(
                DeviceWebResourceType(DeviceType.AX_HYBRID_PRO_OTAP),
                "/blankPage?userType=${userType}&userName=$userName",
                !alarmModuleService.isRelease(),
                presenter.getDeviceInfo()
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1008 -> {
                    refreshType = 1
                    // The != false test makes both null data and a missing extra count as added,
                    // so 1008 sets the flag unless the result explicitly says false.
                    needShowIntelligentConfigDialogAfterAddSubDevice =
                        data?.getBooleanExtra("INTENT_HAS_ADDED_SUB_DEVICE_IN_REGISTER_MODE", true) != false
                    if (needShowIntelligentConfigDialogAfterAddSubDevice) {
                        //标记已添加子设备，当前页作用域退出时弹窗
                        dataManager.needShowIntelligentConfigDialogAfterExit = true
                        UserSubmitLog.d("IntelligentConfigTrace", "onActivityResult ADD_DEVICE set global flag deviceId=$deviceId")
                    }
                    refresh(true)
                }

                1013 -> {
                    refreshType = 1
                    refresh(false)
                }

                1016 -> {
                    // Here the == true test makes null data or a missing extra count as not added.
                    needShowIntelligentConfigDialogAfterAddSubDevice =
                        data?.getBooleanExtra("INTENT_HAS_ADDED_SUB_DEVICE_IN_REGISTER_MODE", false) == true
                    if (needShowIntelligentConfigDialogAfterAddSubDevice) {
                        dataManager.needShowIntelligentConfigDialogAfterExit = true
                        UserSubmitLog.d("IntelligentConfigTrace", "onActivityResult REGISTER_MODE set global flag deviceId=$deviceId")
                    }
                    refreshType = 1
                    refresh(true)
                }
            }
        }

    }

    /**
     * Ends the timing session, both presenters, the listeners, the countdown and polling, and the
     * web-config state. The registry entry for this device is released near the end, after the
     * steps that still read device-keyed state.
     */
    override fun onDestroy() {
        EventLogUtil.removeDetailTimeConsume("ALARM_TIMECONSUME_HOME_LOAD")
        detailLoadSession?.let { detailLoadTracker.cancel(it) }
        detailLoadTracker.clear()
        detailLoadSession = null
        hasRecordDetailTimeConsume = false
        presenter.onStop()
        systemDevicePresenter.onDestroy()
        isUserManuallyClosedBanner = false
        // Unregisters the same callback object that initView registered, then drops the reference.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        DataListenerManager.unRegisterDeviceEnergyModeListener(this)
        DataListenerManager.unRegisterHostStatusListener(this)
        dialogManager.clear()
        UserManager.clearSessionOverrideUser(deviceId)
        mTimer?.cancel()
        mTimer = null
        pollingJob?.cancel()
        pollingJob = null
        AXPROWebConfigOTAPProtocolManager.clear(deviceId)
        AlarmDeviceRuntimeRegistry.release(deviceId)
        DeviceConfigHelper.instance.destroyPreloadedWebView()
        super.onDestroy()
    }

    /**
     * An intent without a device gets the current deviceIdObj copied in, so getIntent stays
     * consistent. The lazy deviceId does not change either way. The intelligent-config flag and
     * refreshType are re-read from the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keep the current device when the new intent carries none
        if (intent.getParcelableExtra<Parcelable?>("INTENT_DEVICE_ID") == null && deviceIdObj != null) {
            intent.putExtra("INTENT_DEVICE_ID", deviceIdObj)
            LogUtil.d(
                "AlarmMainActivityTrace",
                "onNewIntent fallback deviceId=${deviceId}"
            )
        }
        setIntent(intent)
        syncFlutterEngineHash(intent)
        needShowIntelligentConfigDialogAfterAddSubDevice =
            intent.getBooleanExtra("INTENT_SHOW_INTELLIGENT_CONFIG_AFTER_ADD_SUB_DEVICE", false)
        if (needShowIntelligentConfigDialogAfterAddSubDevice) {
            dataManager.needShowIntelligentConfigDialogAfterExit = true
        }
        UserSubmitLog.d(
            "IntelligentConfigTrace",
            "onNewIntent needShow=$needShowIntelligentConfigDialogAfterAddSubDevice "
                + "deviceId=${deviceId}"
        )
        // Example: a value of 1 calls refresh(true), 5 calls refresh(false), and a missing extra
        // becomes 4, which skips the refresh.
        refreshType = intent.getIntExtra("intent_refresh_type", 4)
        UserSubmitLog.d(
            "扫码添加成功后会来刷新问题",
            "AlarmMainActivity onNewIntent  refreshType：$refreshType"
        )
        if (refreshType != 4) {
            refresh(refreshType != 5)
        }
    }

    /**
     * Wrapped in LoadResult.Success so observers can tell a loaded value from one still pending.
     */
    override fun onGetCtrlSubSystemArmCap(supportStayArm: Boolean) {
        alarmPopupViewModel.updateSupportHomeArm(
            LoadResult.Success(supportStayArm)
        )
    }

    @SuppressLint("CommitTransaction")
    override fun onGetInstallModeInfo(
        installationTime: Int?,
        eventEnabled: Boolean?,
        armOrDisarmEnabled: Boolean?,
    ) {
        if (installationTime == null || (isHcApp && eventEnabled == true && armOrDisarmEnabled == true)
        ) {
            binding.feedItemInstallHcView.visibility = View.GONE
            binding.lyHppInstallTip.visibility = View.GONE
            return
        } else {
            onKeepInstallationSuccess(
                installationTime, eventEnabled, armOrDisarmEnabled )
            if (!isHcApp) {
                binding.lyHppInstallTip.setOnClickListener {
                    onInitGetInstallModeInfoClick(this, installationTime, it)
                }
                startPolling()
            }
        }
    }

    override fun onGetUserInfoStatus() {
        setDeviceUpgradeStatus()
    }

    /**
     * For app types other than 1 it stops the countdown and hides the tip. If the
     * keep-installation dialog is on screen, the view model gets sendResult(false); otherwise a
     * toast says install mode has ended. It then stops polling and resets remainingSeconds to 0,
     * so the next success always restarts the countdown.
     */
    override fun onKeepInstallationFailed() {
        if (isHcApp) {
            binding.feedItemInstallHcView.visibility = View.GONE
        } else {
            mTimer?.cancel()
            mTimer = null
            binding.lyHppInstallTip.visibility = View.GONE
            keepInstallationFragmentDialog?.let {
                if (it.isAdded) {
                    val dialog = it.dialog
                    if (dialog != null) {
                        if (dialog.isShowing) {
                            keepInstallationViewModel.sendResult(false)
                        } else {
                            showToast(R.string.ax_alarm_already_exit_install_mode_msg)
                        }
                    } else {
                        showToast(R.string.ax_alarm_already_exit_install_mode_msg)
                    }
                } else {
                    showToast(R.string.ax_alarm_already_exit_install_mode_msg)
                }
            } ?: showToast(R.string.ax_alarm_already_exit_install_mode_msg)
        }
        pollingJob?.cancel()
        pollingJob = null
        nowNeedShowInstallTip = false
        remainingSeconds = 0
    }

    override fun onKeepInstallationSuccess(
        installationTime: Int?,
        eventEnabled: Boolean?,
        armOrDisarmEnabled: Boolean?,
    ) {
        if (installationTime == null || (isHcApp && eventEnabled == true && armOrDisarmEnabled == true)
        ) {
            binding.feedItemInstallHcView.visibility = View.GONE
            binding.lyHppInstallTip.visibility = View.GONE
            return
        } else {
            nowNeedShowInstallTip = true
            if (nowNeedShowUpgradeTip) {
                binding.extDeviceUpgradeItemView.visibility = View.GONE
            }
            if (nowNeedShowDeviceEnergyModeTip) {
                binding.feedItemView.visibility = View.GONE
            }
            if (isHcApp) {
                binding.feedItemInstallHcView.visibility = View.VISIBLE
                binding.feedItemInstallHcView.rightIcon = (
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.os_cw_ic_osdc_icons_pop_close
                    )
                )
                binding.feedItemInstallHcView.feedbackItemClick = null
                binding.feedItemInstallHcView.closeClick = {
                    nowNeedShowInstallTip = false
                    binding.feedItemInstallHcView.visibility = View.GONE
                }
                // Text choice: both false gives the all-features text; only eventEnabled false
                // gives the event text; anything else, including null values, gives the generic
                // text.
                if (eventEnabled == false && armOrDisarmEnabled == false) {
                    binding.feedItemInstallHcView.remindText = (
                        getString(R.string.ax_alarm_install_mode_tip_all_msg)
                    )
                } else if (eventEnabled == false) {
                    binding.feedItemInstallHcView.remindText = (
                        getString(R.string.ax_alarm_install_mode_tip_event_msg)
                    )
                } else {
                    binding.feedItemInstallHcView.remindText = (
                        getString(R.string.ax_alarm_install_mode_tip_msg)
                    )
                }
            } else {
                binding.lyHppInstallTip.visibility = View.VISIBLE
                binding.tvHppInstallTip.text = StringUtil.formatTextWithTime(
                    this.getFormatStringSafely(R.string.ax_alarm_install_mode_remind_time_msg, with(StringUtil) { installationTime.toLong().toHmsFormat() })
                )
                // 30 * 60 is 1800 seconds, the same threshold the countdown ticks use. For
                // example, 1799 shows the icon and 1800 hides it.
                binding.ivHppInstallTip.visibility =
                    if (installationTime < 30 * 60) View.VISIBLE else View.GONE
                // After onKeepInstallationFailed, remainingSeconds is 0, so any time above 3
                // restarts the countdown. A repeat report within 3 seconds of the running count
                // leaves the timer alone.
                if (abs(remainingSeconds - installationTime) > 3) {
                    startCountdown(installationTime)
                    keepInstallationViewModel.sendTime(installationTime)
                }
            }
        }
    }

    /**
     * Advances the dialog queue after the upgrade dialog, hides the upgrade tip when no sub-device
     * refresh is in flight and nothing is upgradable, replays a tip deferred while the window was
     * hidden, and recomputes upgrade availability.
     */
    override fun onResume() {
        super.onResume()
        LogUtil.d(TAG, "onResume deviceId=$deviceId templateConfigId=$templateConfigId finishing=$isFinishing destroyed=$isDestroyed")
        val currentDialogParam = dialogManager.currentShowDialog
        val currentDialogString = currentDialogParam?.first ?: ""
        UserSubmitLog.d(dialogManager.TAG,"onResume:$currentDialogString")
        val showMap = dialogManager.showDialogFragmentMap
        // When the page returns while the upgrade dialog is still recorded as current, its entry
        // is removed and the next queued dialog is shown.
        if (currentDialogString == "NewDeviceUpgradeDialogFragment") {
            dialogManager.currentShowDialog = null
            showMap.remove("NewDeviceUpgradeDialogFragment")
            dialogManager.showNextDialog()
        }
        if (!systemDevicePresenter.isSubDevicesRefreshInFlight() && !systemDevicePresenter.hasUpgradableDevice()) {
            // The check is skipped while a refresh is in flight, so a tip is not hidden before the
            // new device list arrives.
            hideUpgradeTip()
        }
        if (needShowUpgradeTip) {
            needShowUpgradeTip = false
            showUpgradePromptTip(upgradeTipType)
        }
        setDeviceUpgradeStatus()
    }

    override fun onSupportChildAddCap(
        supportAddWired: Boolean,
        supportIPCAndIP: Boolean,
        supportIsApi: Boolean,
        sptAccessControl: Boolean
    ) {
        showDeviceWired = supportAddWired
        showDeviceIPCAndIP = supportIPCAndIP
        isSptIsApi = supportIsApi
        isSptAccessControl = sptAccessControl
    }

    /**
     * Encodes the device icon as Base64, with an empty string when encoding yields null. A null
     * item sends empty subsystem and device names.
     */
    override fun pircamCapSuccess(item: ExtDeviceInfo?) {
        val icon = getPircameraIcon(this, item)
        val service: AlarmModuleInterface = ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService
        service.gotoPircamCapPage(this, deviceId, item?.subSystemName ?: "", convertDrawableToBase64(this,icon)?: "", item?.name ?: "")
    }

    /**
     * Without arguments this reloads system-device data. refresh(Boolean) instead refreshes the
     * adapter pages.
     */
    override fun refresh() {
        systemDevicePresenter.getSystemDeviceRequestData(false)
    }

    /**
     * Re-runs the share-permission, energy-mode, product-profile and install-mode requests.
     */
    fun refreshAlarmMainData() {
        alarmPopupViewModel.getSharePermission(alarmDeviceInfo?.isOperator == true, deviceId)
        refreshDeviceEnergyModeStatus()
        presenter.getSpecialProductProfile()
        refreshInstallModeInfo()
    }

    override fun refreshComplete() {
        adapter?.refreshComplete()
    }

    /**
     * An unknown energy mode skips the update. Otherwise the presenter is asked to update
     * immediately, with a delay of 0.
     */
    override fun refreshDeviceEnergyModeStatus() {
        if (dataManager.isLowPowerMode() == null) {
            return
        }
        systemDevicePresenter.delayUpdateEnergyModeStatus(time = 0)
    }

    /**
     * The sort button shows only on the device page, after loading has finished, and when more
     * than one sortable device exists.
     */
    fun refreshIvSortStatus(finish: Boolean) {
        binding.flMainSort.isVisible = pagePosition == MainAdapter.SUB_DEVICE_TAB && finish && isSupportSort()
    }

    override fun refreshRelaySupportUi() {
        adapter?.updateDevice()
    }

    fun resetManualRefreshState() {
        binding.feedItemView.isVisible = false
    }

    override fun showAddSubDevice(show: Boolean) {
        alarmPopupViewModel.updateSupportAddSubDevice(show)
    }

    /**
     * App type 3 never gets subsystem adding, whatever the presenter reports.
     */
    override fun showAddSubSystem(show: Boolean) {
        alarmPopupViewModel.updateSupportAddSubSystem(show && !isHctApp)
    }

    /**
     * Updates the local snapshot, the title and the header, without a reload.
     */
    override fun showAlarmDeviceNewName(name: String) {
        alarmDeviceInfo?.name = name
        binding.titleText.text = name
        //同步刷新topView
        binding.alarmMainStatusView.setDeviceName(name)
    }

    override fun showDeactivationParam(isDeactivation: Boolean) {
        alarmPopupViewModel.updateDeactivationParam(isDeactivation)
    }

    @SuppressLint("CommitTransaction")
    override fun showDeviceEnergyModeStatus(resp: DeviceEnergyModeStatusResp) {
        systemDevicePresenter.handleDeviceEnergyModeStatus(resp)
        val lowPowerWithTemplateConfig = dataManager.isLowPowerModeWithTemplateConfigDevice()
        binding.ivAdd.setLowPowerImage(lowPowerWithTemplateConfig)
        binding.ivMainSort.setLowPowerImage(lowPowerWithTemplateConfig)
        binding.ivSubsystemBatchChoice.setLowPowerImage(lowPowerWithTemplateConfig)
        binding.ivSubsystemBatchChoice.isEnabled = !lowPowerWithTemplateConfig
        binding.alarmMainStatusView.setClearArmRestricted(dataManager.isTemplateConfigDevice())
    }

    /**
     * Uses the tag "NewDeviceUpgradeDialogFragment", the same one onResume looks for to advance
     * the queue.
     */
    override fun showDeviceUpgradeDialog() {
        if (dataManager.isTemplateConfigDevice()) {
            return
        }
        UserSubmitLog.d(dialogManager.TAG, "showDeviceUpgradeDialog")
        dialogManager.showDialogFragment(
            NewDeviceUpgradeDialogFragment.getInstance(deviceId),
            tag = "NewDeviceUpgradeDialogFragment"
        )
    }

    override fun showExtDevCount(count: Int) {
        adapter?.showExtDevCount(count)
    }

    override fun showExtDevItem(list: List<MultiExtDeviceItemInfo>) {
        list.size
        adapter?.showExtDevItem(list)
        refreshIvSortStatus(true)
    }

    /**
     * Skipped for template devices and in low power. The VeryWeak_Dialog type is not shown as a
     * dialog here; showUpgradePromptTip handles that type. showTip is only logged.
     */
    override fun showExtDevUpgradeDialog(showTip: Boolean, type: String) {
        if (dataManager.isTemplateConfigDevice()) {
            return
        }
        if (dataManager.isLowPowerMode() == true) {
            return
        }
        UserSubmitLog.d(dialogManager.TAG, "showExtDevUpgradeDialog:$type showTip：$showTip")
        if (type != "VeryWeak_Dialog" ) {
            dialogManager.showDialogFragment(
                NewDeviceForceUpgradeDialogFragment.getInstance(type, "AlarmMainActivity", deviceIdObj),
                tag = "NewDeviceForceUpgradeDialogFragment"
            )
        }
    }

    /**
     * Does nothing for a null or empty reason list.
     */
    @SuppressLint("CommitTransaction")
    override fun showFailedSwitchLowPower(failedReason: List<String>?) {
        if (!failedReason.isNullOrEmpty()) {
            supportFragmentManager.beginTransaction().add(NotEnterLowPowerFragmentDialog.newInstance(failedReason), null).commitAllowingStateLoss()
        }
    }

    /**
     * The badge is hidden when the count is zero.
     */
    override fun showFaultCount(count: Int) {
        binding.tvFaultNum.text = count.toString()
        binding.tvFaultNum.isVisible = count > 0
    }

    override fun showFaultDialog(faultList: List<String>,  faultItemList: List<DeviceFaultCheckItem>) {
        faultList.forEach {

        }
        // Always reports true along with the item list.
        checkResultListener?.onSearchCheckResult(true, faultItemList)
    }

    override fun showFaultsDialog(faults : List<String> ,armWithFault: Boolean, armType: String,faultItemList: MutableList<DeviceFaultCheckItem>, ) {
        adapter?.showFaultsDialog(faults, armWithFault, armType, faultItemList)
    }

    /**
     * Does not show while the upgrade banner is visible. Its close button records a manual close
     * and hides the banner.
     */
    override fun showForceLogoutUI(forceLogoutTime: String) {
        if (binding.extDeviceUpgradeItemView.visibility == View.VISIBLE) return
        binding.feedItemView.visibility = View.VISIBLE
        setPowerModeFeedText(
            this.getFormatStringSafely(R.string.ax_alarm_online_duration_limit_reached,
                forceLogoutTime
            )
        )
        binding.feedItemView.remindType = 1
        binding.feedItemView.rightIcon = (
            ContextCompat.getDrawable(
                this,
                R.drawable.os_cw_ic_osdc_icons_pop_close
            )
        )
        binding.feedItemView.feedbackItemClick = null
        binding.feedItemView.closeClick = {
            isUserManuallyClosedBanner = true
            binding.feedItemView.visibility = View.GONE
        }
    }

    override fun showHostIntercomParam(isDirectTalk: Boolean) {
        alarmPopupViewModel.updateHostIntercomParam(isDirectTalk)
    }

    /**
     * Stores the status for updateMainDeviceEnergyMode, redraws the header, then picks the image
     * the same way showAlarmDeviceInfo does.
     */
    override fun showHostStatus(hostStatusInfo: HostStatusInfo) {
        hostStatus = hostStatusInfo

        binding.alarmMainStatusView.setDeviceStatus(alarmDeviceInfo, hostStatusInfo)

        alarmDeviceInfo?.let { alarmDeviceInfo ->
            if (alarmDeviceInfo.model != null && alarmDeviceInfo.alarmDeviceType != null) {
                val deviceType = AlarmDeviceModel.getDeviceModel(
                    alarmDeviceInfo.model!!,
                    alarmDeviceInfo.alarmDeviceType!!, alarmDeviceInfo.customModel
                )
                binding.alarmMainStatusView.setDeviceImage(deviceType.detailImgResId)
            } else {
                binding.alarmMainStatusView.setDeviceImage(AlarmDeviceModel.AX_ECO_NORMAL.detailImgResId)
            }
        } ?: run {
            binding.alarmMainStatusView.setDeviceImage(AlarmDeviceModel.AX_ECO_NORMAL.detailImgResId)
        }

        // The fault badge updates only when a count is present; null leaves the previous badge.
        hostStatusInfo.faultNumber?.let {
            showFaultCount(it)
        }
    }

    /**
     * Refreshes site devices and the icons, then chooses a banner from nextLoginTime. More than 30
     * minutes past the scheduled login gives an offline banner linking to AlarmOffLineActivity;
     * otherwise the scheduled time is shown. A null or unparseable time adds no banner. Example: a
     * login at 10:00 seen at 10:31 counts as offline, and at 10:20 it does not.
     */
    override fun showLowPowerModeUI(nextLoginTime: String?, nextDurationTime: Int?) {
        //N1 开启低功耗模式，刷新site的设备列表
        (ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService).refreshSiteDevices()
        binding.ivFaultCheck.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice()) //低功耗模式旁的故障检查显示
        adapter?.updateDeviceEnergyModeStatus()

        updateMainDeviceEnergyMode()

        //更新低功耗状态
        binding.ivLowPower.visibility = View.VISIBLE
        binding.ivLowPower.setImageResource(R.drawable.icon_low_power_consumption_on)
        binding.ivLowPower.isClickable = !dataManager.isTemplateConfigDevice()
        binding.alarmMainStatusView.setClearArmRestricted(dataManager.isTemplateConfigDevice())
        if (binding.extDeviceUpgradeItemView.visibility == View.VISIBLE) {
            binding.extDeviceUpgradeItemView.visibility = View.GONE
        }
        // Closing this banner counts as a manual close, so showSendingModeUI stays quiet
        // afterwards.
        binding.feedItemView.closeClick = {
            isUserManuallyClosedBanner = true
            binding.feedItemView.visibility = View.GONE
        }

        nextLoginTime?.let { nextTime ->
            StringUtil.convertStringToDate(nextTime)?.let { loginDate ->
                val currentDate = Date()
                // 30 * 60 * 1000 is 30 minutes in milliseconds, added to the scheduled login
                // before comparing with now.
                if (currentDate.time > loginDate.time + 30 * 60 * 1000) {  //离线
                    if (binding.extDeviceUpgradeItemView.visibility != View.VISIBLE) {
                        setPowerModeFeedText(getString(R.string.ax_alarm_host_not_online_on_time))
                        binding.feedItemView.remindType = 3
                        binding.feedItemView.rightIcon = (
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.angle_right
                            )
                        )

                        binding.feedItemView.feedbackItemClick = {
                            startActivity(Intent(this, AlarmOffLineActivity::class.java))
                        }

                        binding.feedItemView.visibility = View.VISIBLE
                    }
                } else {
                    if (binding.extDeviceUpgradeItemView.visibility != View.VISIBLE) {
                        StringUtil.convertToStandardTimeString(loginDate)
                            .let { standardTimeString ->
                                nextDurationTime?.let {
                                    // The duration goes through integer division by 60: 5400
                                    // becomes "90" and 59 becomes "0". Without a duration, the
                                    // next-online text is used instead.
                                    setPowerModeFeedText(
                                        this.getFormatStringSafely(R.string.ax_alarm_login_appointment_tips,
                                            standardTimeString, (it / 60).toString()
                                        )
                                    )
                                } ?: setPowerModeFeedText(
                                    this.getFormatStringSafely(R.string.ax_alarm_next_online_time,
                                        standardTimeString
                                    )
                                )

                                binding.feedItemView.remindType = 1
                                binding.feedItemView.rightIcon = (
                                    ContextCompat.getDrawable(
                                        this,
                                        R.drawable.os_cw_ic_osdc_icons_pop_close
                                    )
                                )
                                binding.feedItemView.feedbackItemClick = null
                            }
                        binding.feedItemView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Refreshes site devices and icons, restores the upgrade banner when it was set up with
     * remindType 1 and a tip type is still pending, clears the manual-close flag, and starts
     * polling the low-power count.
     */
    override fun showNormalPowerModeUI(
        loginTime: String?,
        durationTime: Int?,
        forceEnterLowPowerTime: String?,
        failedReason: List<String>?
    ) {
        //刷新site的设备列表
        (ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService).refreshSiteDevices()
        binding.ivFaultCheck.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice()) // 关闭低功耗模式旁的故障检查显示
        adapter?.updateDeviceEnergyModeStatus()

        updateMainDeviceEnergyMode()

        //更新低功耗状态
        binding.ivLowPower.visibility = View.VISIBLE
        binding.ivLowPower.setImageResource(R.drawable.icon_low_power_consumption_off)
        binding.ivLowPower.isClickable = !dataManager.isTemplateConfigDevice()
        binding.alarmMainStatusView.setClearArmRestricted(dataManager.isTemplateConfigDevice())

        if (binding.extDeviceUpgradeItemView.remindType == 1) {
            if (binding.extDeviceUpgradeItemView.visibility != View.VISIBLE && upgradeTipType.isNotEmpty()) {
                binding.extDeviceUpgradeItemView.visibility = View.VISIBLE
            }
        }

        isUserManuallyClosedBanner = false
        systemDevicePresenter.startPollingLowPowerCount(
            loginTime,
            durationTime,
            forceEnterLowPowerTime,
            failedReason
        )
    }

    override fun showSubSystemCount(count: Int) {
        // Delegates to the contract's default implementation.
        super<SystemDeviceContract.View>.showSubSystemCount(count)
    }

    override fun showSubSystem(list: List<SubsysInfo>, isShow: Boolean) {

        // Sends a copy of the list together with the current time, so each update is a distinct
        // value. Check mode is re-applied to the adapter if it was on.
        alarmPopupViewModel.updateSubSystemInfo(LoadResult.Success(list.toList(), System.currentTimeMillis()))
        if (alarmPopupViewModel.checkMode.value) {
            adapter?.setSubsystemCheckMode(true)
        }

    }

    /**
     * Keeps the flag for page switches. The icon shows only on the subsystem page.
     */
    override fun showSubSystemBatchChoice(isShow: Boolean) {
        isShowSubsystemBatchChoiceFlag = isShow
        binding.ivSubsystemBatchChoice.visibility =
            if (isShow && this.pagePosition == MainAdapter.SUB_SYSTEM_TAB) View.VISIBLE else View.GONE
        binding.ivSubsystemBatchChoice.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice())
    }

    /**
     * The pager becomes INVISIBLE rather than GONE while loading, so it keeps its layout space.
     * The watermark state is refreshed when content appears.
     */
    override fun showSkeletonView(isShow: Boolean) {
        binding.alarmSubSystemSkeleton.subLoadingSkeletonLayout.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.alarmMainStatusView.visibility = if (isShow) View.GONE else View.VISIBLE
        binding.tabContentLl.visibility = if (isShow) View.GONE else View.VISIBLE
        if (isShow) {
            binding.viewPager.visibility = View.INVISIBLE
        } else {
            updateWatermarkState()
            binding.viewPager.visibility = View.VISIBLE
        }

    }

    /**
     * Reloads the device info before drawing the TF card status.
     */
    override fun showTfCardStatus(status: Int?) {
        alarmDeviceInfo =
            kmpDependencies.getPlatformDeviceInfo(deviceIdObj.kmpDeviceId)?.toAlarmDeviceInfo()
        binding.alarmMainStatusView.setTfCardStatus(alarmDeviceInfo, status)
    }

    /**
     * The upgrade banner is shown only when the current user has childDevSettingMgr and the device
     * reports online-upgrade support; otherwise this only logs.
     */
    override fun showTip(type: String) {
        val mSupportOnlineUpgrade: Boolean? =
            kmpDependencies.getPlatformDeviceInfo(deviceIdObj.kmpDeviceId)?.supportOnlineUpgrade
        if (UserManager.getCurrentUser(deviceId) == null) {
            UserSubmitLog.d(dialogManager.TAG, "UserManager.getCurrentUser()为空")
        } else {
            UserSubmitLog.d(dialogManager.TAG, "UserManager.getCurrentUser()?.childDevSettingMgr:" + UserManager.getCurrentUser(deviceId)?.childDevSettingMgr.toString())
        }
        UserSubmitLog.d(dialogManager.TAG, "mSupportOnlineUpgrade:$mSupportOnlineUpgrade")
        if (UserManager.getCurrentUser(deviceId)?.childDevSettingMgr == true && mSupportOnlineUpgrade == true) {
            showUpgradePromptTip(type)
        }
    }

    override fun update() {
        // Delegates to the listener interface's default implementation.
        super<DataListenerManager.DeviceEnergyModeUpdateListener>.update()
    }

    /**
     * 在详情入口/列表项点击处调用（上一次会话尚未消费时不重新开始）
     */
    override fun startDetailTimeConsumeOnce() {
        // A session that exists and has not been consumed is kept. A consumed or missing session
        // is replaced by a new one for this device.
        if (detailLoadSession != null && !detailLoadSession!!.consumed) return
        hasRecordDetailTimeConsume = true
        detailLoadSession = detailLoadTracker.beginSession(deviceId)
    }

    /**
     * 初始化默认的低功耗的提示
     */
    override fun showNormalPowerOfflineTime(offlineTimeStr: String) {
        // Does not show while the upgrade banner is visible. Its close click records a manual
        // close.
        if (binding.extDeviceUpgradeItemView.visibility == View.VISIBLE) return
        binding.feedItemView.visibility = View.VISIBLE
        val formatStringUtils = this.getFormatStringSafely(R.string.ax_alarm_logout_tips, offlineTimeStr)
        setPowerModeFeedText(formatStringUtils)
        binding.feedItemView.remindType = 1
        binding.feedItemView.rightIcon = ContextCompat.getDrawable(this, R.drawable.os_cw_ic_osdc_icons_pop_close)
        binding.feedItemView.feedbackItemClick = null
        binding.feedItemView.closeClick = { isUserManuallyClosedBanner = true }
    }

    override fun showSendingModeUI() {
        // Suppressed after a manual close, and also while any feed banner is already visible, so
        // it does not overwrite another notice.
        if (isUserManuallyClosedBanner || binding.feedItemView.visibility == View.VISIBLE) return
        LogUtil.d("AlarmMainActivity", "queryLowPowerExcuCount isSending = true")
        binding.feedItemView.visibility = View.VISIBLE
        setPowerModeFeedText(getString(R.string.ax_alarm_offline_config_sending_restricted_msg))
        binding.feedItemView.remindType = 1
        binding.feedItemView.closeClick = { isUserManuallyClosedBanner = true }
    }

    /**
     * 进入尝试失败的展示逻辑
     */
    override fun showNotEnterLowPowerReason(failedReason: List<String>?) {
        // Does not show while the upgrade banner is visible. With reasons, an arrow icon is shown;
        // with none, a close icon is shown. Tapping the banner opens the reasons dialog either
        // way.
        if (binding.extDeviceUpgradeItemView.visibility == View.VISIBLE) return
        binding.feedItemView.visibility = View.VISIBLE
        setPowerModeFeedText(getString(R.string.ax_alarm_failed_enter_lowpower_mode))
        binding.feedItemView.remindType = 3
        //当failedReason为空的时候，表明没有缘由的失败，为了能让弹窗消失，需要至少给一个关闭按钮，但是当有失败原因的时候，不需要关闭按钮了
        if (failedReason?.isNotEmpty() == true) {
            binding.feedItemView.rightIcon = ContextCompat.getDrawable(this, R.drawable.angle_right)
        } else {
            binding.feedItemView.rightIcon = ContextCompat.getDrawable(this, R.drawable.os_cw_ic_osdc_icons_pop_close)
            binding.feedItemView.closeClick = { isUserManuallyClosedBanner = true }

        }
        binding.feedItemView.feedbackItemClick = {
            LogUtil.i("AlarmMainActivity", "showNotEnterLowPowerReason:lowPowerModeFailureReasonResultLl")
            NotEnterLowPowerFragmentDialog.newInstance(failedReason).apply {
                showNow(supportFragmentManager, this::class.java.name)
            }
        }
    }

    override fun showShutterDialog(duration: Int, isUp: Boolean) {
        adapter?.showShutterDialog(duration, isUp)
    }

    /**
     * Runs on every page change. It records the position, then re-evaluates the sort, batch-choice
     * and add icons for the new page. The batch-choice selection is reset.
     */
    inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            pagePosition = position
            refreshIvSortStatus(true)

            binding.ivSubsystemBatchChoice.visibility = if (position == MainAdapter.SUB_SYSTEM_TAB && isShowSubsystemBatchChoiceFlag) View.VISIBLE else View.GONE
            binding.ivSubsystemBatchChoice.isSelected = false

            binding.ivMainSort.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice())

            binding.ivSubsystemBatchChoice.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice())

            // ivAdd shows only on the device page with device adding supported, or on the
            // subsystem page with subsystem adding supported. For example, the scene page always
            // hides it.
            binding.ivAdd.visibility = if ((position != MainAdapter.SUB_DEVICE_TAB || !alarmPopupViewModel.supportAddSubDevice.value) && (position != MainAdapter.SUB_SYSTEM_TAB || !alarmPopupViewModel.supportAddSubSystem.value)) View.GONE else View.VISIBLE
        }
    }

    // Status codes: 1 all armed, 2 all disarmed, 3 part armed, 4 hidden, 5 alarming
    fun updateArmStatus(status: Int) {
        // Values outside the listed codes leave the label unchanged, but the widget is still
        // updated. Clear-arm shows only for status 5 when the user has subSystemDisarmMgr.
        when (status) {
            1 -> {
                binding.titleArmStatus.setText(R.string.ax_alarm_all_armed)
                binding.titleArmStatus.setTextColor(ContextCompat.getColor(this, R.color.alarm_color_FF5353))
                binding.titleArmStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.device_arm_axalarm, 0, 0, 0)
                binding.titleArmStatus.visibility = View.VISIBLE
            }
            2 -> {
                binding.titleArmStatus.setText(R.string.ax_alarm_all_disarmed)
                binding.titleArmStatus.setTextColor(ContextCompat.getColor(this, R.color.alarm_color_02BF0F))
                binding.titleArmStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.device_disarm_axalarm, 0, 0, 0)
                binding.titleArmStatus.visibility = View.VISIBLE
            }
            3 -> {
                binding.titleArmStatus.setText(R.string.ax_alarm_part_armed)
                binding.titleArmStatus.setTextColor(ContextCompat.getColor(this, R.color.alarm_color_FF5353))
                binding.titleArmStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.device_arm_axalarm, 0, 0, 0)
                binding.titleArmStatus.visibility = View.VISIBLE
            }
            5 -> {
                binding.titleArmStatus.setText(R.string.ax_alarm_alarming)
                binding.titleArmStatus.setTextColor(ContextCompat.getColor(this, R.color.alarm_color_FF5353))
                binding.titleArmStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ax_alarm_status_alarm, 0, 0, 0)
                binding.titleArmStatus.visibility = View.VISIBLE
            }
            4 -> {
                binding.titleArmStatus.visibility = View.GONE
            }

        }
        ServiceLocator.getService(AlarmModuleService::class.java)
            .updateWidgetSubSystemStatus(this, deviceId, status)
        binding.alarmMainStatusView.setClearArmStatus(status == 5 && (UserManager.getCurrentUser(deviceId)?.subSystemDisarmMgr == true))
    }

    /**
     * Ignores other devices. It stores a changed mode, marks the local snapshot online when the
     * mode is normal, and redraws unless ignore is set or the mode is null or empty.
     */
    override fun updateDeviceEnergyModeStatus(energyModeStatus: DeviceEnergyModeStatusResp, deviceId: String, ignore: Boolean) {
        if (deviceId != this.deviceId) {
            return
        }
        if (energyModeStatus.energyMode != null && energyModeStatus.energyMode != dataManager.energyMode) {
            dataManager.energyMode = energyModeStatus.energyMode
        }
        if (energyModeStatus.energyMode == EnergyMode.normal.mode) {
            if (alarmDeviceInfo != null && !alarmDeviceInfo!!.isOnline) {
                // 主机状态标记为在线
                alarmDeviceInfo?.isOnline = true
            }
        }

        // With ignore set, the state updates above still happen, but no UI changes are made.
        if (ignore) {
            return
        }

        if (!(energyModeStatus.energyMode.isNullOrEmpty())) {
            showDeviceEnergyModeStatus(energyModeStatus)
        }
    }

    /**
     * Ignores other devices and converts the response before drawing it.
     */
    override fun updateHostStatus(status: HostStatusResp, deviceId: String) {
        if (deviceId != this.deviceId) {
            return
        }
        showHostStatus(status.convertToHostStatusInfo())
    }

    /**
     * Uses the stored refreshType; the two-argument overload takes the type explicitly.
     */
    override fun refresh(refreshResource: Boolean) {
        UserSubmitLog.d("扫码添加成功后会来刷新问题", "AlarmMainActivity refresh   refreshResource：$refreshResource")
        adapter?.refresh(refreshType,refreshResource)
    }

    override fun refresh(refreshType: Int, refreshResource: Boolean) {
        adapter?.refresh(refreshType,refreshResource)
    }

    /**
     * Draws the host status, then the TF card status using the current snapshot.
     */
    override fun showHostStatus(hostStatusInfo: HostStatusInfo, status: Int?) {
        showHostStatus(hostStatusInfo)
        binding.alarmMainStatusView.setTfCardStatus(alarmDeviceInfo, status)
    }
}
