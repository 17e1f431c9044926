package hik.common.os.axalarmmodule.main

import android.annotation.SuppressLint
import android.os.CountDownTimer
import androidx.core.content.IntentCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.add.AllDisarmDialogFragment
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.dialog.DeviceFaultCheckBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.DialogManager
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.databinding.ActivityAxecoMainAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.adapter.MainAdapter
import hik.common.os.axalarmmodule.main.install.KeepInstallationFragmentDialog
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.HostStatusInfo
import hik.common.os.axalarmmodule.main.viewmodel.AlarmMainViewModel
import hik.common.os.axalarmmodule.main.viewmodel.KeepInstallationViewModel
import hik.common.os.axalarmmodule.main.viewmodel.SubDeviceViewModel
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.DetailLoadTracker
import hik.common.os.axalarmmodule.utils.DevUpgradeHelper
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataBus
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataEvent
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AlarmMainActivity : BaseActivity(),
    AlarmMainContract.View, DeviceUpgradeInterface,
    DataListenerManager.DeviceEnergyModeUpdateListener, DataListenerManager.HostStatusUpdateListener,
    ContainerView, SystemDeviceContract.View {
    private var isSptIsApi = false
    private var isSptAccessControl = false
    private var isShowSubsystemBatchChoiceFlag = false
    private var isUserManuallyClosedBanner = false
    internal lateinit var binding: ActivityAxecoMainAxalarmmoduleBinding
    private lateinit var dialogManager: DialogManager
    internal var checkResultListener: DeviceFaultCheckBottomFragmentDialog.SearchCheckResultListener? = null
    internal var faultCheckBottomFragmentDialog: DeviceFaultCheckBottomFragmentDialog? = null
    internal var pagePosition = 0
    private var pollingJob: Job? = null
    private val tabTitles = mutableListOf(
        R.string.ax_alarm_device,
        R.string.ax_alarm_sub_system,
        R.string.ax_alarm_scene
    )
    internal val deviceIdObj: DeviceId by lazy {
        // The double bang makes the first access throw if the launching intent has no
        // INTENT_DEVICE_ID extra; deviceId, kmpDeviceId and dataManager all go through this, so
        // touching any of them reads the intent.
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    internal val deviceId by lazy { deviceIdObj.deviceSerial }
    internal val kmpDeviceId by lazy { deviceIdObj.kmpDeviceId }
    internal val dataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId)
    }
    private val kmpDependencies by lazy { AlarmMainKmpDependencies() }
    internal val presenter by lazy { AlarmMainPresenter(this@AlarmMainActivity, kmpDependencies) }
    /**
     * Starts as REFRESH_ALL, so the first refresh reloads everything.
     */
    private var refreshType = REFRESH_ALL
    private var hostStatus: HostStatusInfo? = null
    internal var adapter: MainAdapter? = null
    internal var alarmDeviceInfo: AlarmDeviceInfo? = null
    private var showDeviceWired = false
    private var showDeviceIPCAndIP = false
    internal var flutterEngineHash: Int? = null
    private var nowNeedShowDeviceEnergyModeTip = false
    private var nowNeedShowInstallTip = false
    private var needShowUpgradeTip = false
    private var nowNeedShowUpgradeTip = false
    private val alarmModuleService =
        ServiceLocator.getService(AlarmModuleService::class.java)
    private var upgradeTipType: String = ""
    private var needShowIntelligentConfigDialogAfterAddSubDevice = false
    private var mTimer: CountDownTimer? = null
    private var pageChangeCallback: PageChangeCallback? = null
    private var templateConfigId: String? = null
    internal val alarmModuleInnerService: AlarmModuleInnerService =
        ServiceLocator.getService(AlarmModuleInnerService::class.java)
    /**
     * ViewModelProvider(this) scopes these to the activity, so one instance each is kept across
     * configuration changes.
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

    private var remainingSeconds: Int = 0

    //是否是HC的程序
    private val isHcApp: Boolean = AlarmUtil.getAppType() == 1
    internal val isHctApp: Boolean = AlarmUtil.getAppType() == 3

    //detailLoadTracker
    private val detailLoadTracker = DetailLoadTracker()
    private var detailLoadSession: DetailLoadTracker.TimeConsumeSession? = null
    private var hasRecordDetailTimeConsume = false

    /**
     * 获取当前正在显示的 KeepInstallationFragmentDialog 实例
     */
    private var keepInstallationFragmentDialog: KeepInstallationFragmentDialog? = null

    private val systemDevicePresenter by lazy {
        SystemDevicePresenter(this)
    }

    @SuppressLint("CommitTransaction")
    internal fun addSubDeviceClick() {
        // isTemplateConfigDevice 是模板幻境专用设备禁止操作, 返回不再执行后续逻辑
        if (dataManager.isTemplateConfigDevice()) return
        val subsystems = kmpDependencies.alarmStore.getDevice(kmpDeviceId)?.subsystems
        // True only when no subsystem is in stay or away state; a device with no subsystem list
        // counts as empty and goes straight to the selection dialog.
        val bShowSelect =
            LegacySubsystemMapper.toSubsysInfoList(subsystems ?: emptyList())
                .firstOrNull { it.status == SubStatusEnum.stay || it.status == SubStatusEnum.away } == null
        if (bShowSelect) {
            //显示添加子系统弹框
            showSelectAddSubDeviceDialog()
        } else {
            //去添加子系统
            val disarmDialogFragment = AllDisarmDialogFragment.newInstance(null, deviceIdObj)
            // While any subsystem is in stay or away, the selection dialog only opens after this
            // disarm dialog reports success; if disarming fails, nothing further opens.
            disarmDialogFragment.setDisarmCallBackListener(object :
                AllDisarmDialogFragment.DisarmCallBackListener {
                override fun onDisarmSuccess() {
                    showSelectAddSubDeviceDialog()
                }

            })
            // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
            // state is saved, but the dialog may then not be restored with the activity.
            supportFragmentManager.beginTransaction().add(disarmDialogFragment, null)
                .commitAllowingStateLoss()
        }
    }

    private fun initData() {
        // These clear the once-only records kept under USE_PAGE_NAME, so they run before anything
        // on this page can show those tips.
        DevUpgradeHelper.getInstance().clearSubDeviceLevelDialogShowJustOne(USE_PAGE_NAME)
        DevUpgradeHelper.getInstance().clearSubDeviceUpdateTipShowJustOne(USE_PAGE_NAME)

        dialogManager = DialogManager.getInstance(supportFragmentManager)
        // This can be null, in which case showAlarmDeviceInfo below is skipped and the header is
        // left unfilled here.
        alarmDeviceInfo = kmpDependencies.getPlatformDeviceInfo(deviceIdObj.kmpDeviceId)?.toAlarmDeviceInfo()
        // dataManager is looked up by device serial, so the KMP id is attached to it here for code
        // that holds only the serial.
        dataManager.setKmpDeviceId(deviceIdObj.kmpDeviceId)
        UserSubmitLog.d(dialogManager.TAG, "alarmDeviceInfo拿到了: supportOnlineUpgrade:${alarmDeviceInfo?.supportOnlineUpgrade}")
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
        LiveDataBus.get()
            .with("AlarmMainEngineEvent")
            .observe(this) { event: LiveDataEvent ->
                // 更新报警主机名称
                event.value?.let {
                    showAlarmDeviceNewName(it.toString())
                }
            }

        keepInstallationViewModel.delayTime.observe(this) {
            // Only the delay time is passed on; the other two arguments are always null from this
            // path.
            onKeepInstallationSuccess(it, null, null)
        }

        keepInstallationViewModel.stopResult.observe(this) {
            onKeepInstallationFailed()
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This runs again each time the activity reaches STARTED, so the observer is
                // registered on every start; null values are ignored and only a non-null value
                // shows the forced-logout UI.
                alarmPopupViewModel.isKeepAliveLogout.observeWithHistoryCache(this@AlarmMainActivity) {
                    if (it == null) return@observeWithHistoryCache
                    this@AlarmMainActivity.showForceLogoutUI()
                }
            }
        }
    }

    /**
     * The refresh codes are not ordered by scope; compare them only for equality.
     */
    companion object {
        const val USE_PAGE_NAME = "AlarmMainActivity"
        const val REFRESH_SUBSYS = 2
        const val REFRESH_DEVICE = 3
        const val REFRESH_ALL = 1
        const val REFRESH_NONE = 4
        const val REFRESH_ALL_WITHOUT_RESOURCE = 5
        const val REFRESH_SCENE = 6
    }
}
