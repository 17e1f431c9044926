package hik.common.os.axalarmmodule.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.dialog.DeviceFaultCheckBottomFragmentDialog
import hik.common.os.axalarmmodule.databinding.ActivityAxecoMainAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.api.CompletionReqHelper
import hik.common.os.axalarmmodule.main.adapter.MainAdapter
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.HostStatusInfo
import hik.common.os.axalarmmodule.main.subsystem.ArmDelayDialogFragment
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.DetailLoadTracker
import hik.common.os.axalarmmodule.webconfig.helper.AXPROWebConfigOTAPProtocolManager
import hik.common.os.deviceconfigwebview.DeviceConfigHelper
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.deviceconfigwebview.model.DeviceWebResourceType
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

class AlarmMainActivity : BaseActivity(), AlarmMainContract.View, DeviceUpgradeInterface,
    DataListenerManager.DeviceEnergyModeUpdateListener,
    DataListenerManager.HostStatusUpdateListener, ContainerView, SystemDeviceContract.View {
    private val alarmModuleService = ServiceLocator.get(AlarmModuleService::class.java)
    val alarmModuleInnerService = ServiceLocator.get(AlarmModuleInnerService::class.java)
    private val detailLoadTracker = DetailLoadTracker()
    /**
     * Built on first use rather than at construction, so deviceIdObj and kmpDependencies are read
     * at that point.
     */
    private val systemDevicePresenter: SystemDevicePresenter by lazy {
        SystemDevicePresenter(
            this,
            this,
            deviceIdObj,
            scope = lifecycleScope,
            kmpDependencies = kmpDependencies,
            detailLoadTracker = detailLoadTracker
        )
    }
    override fun hasSystemDevicePresenter(): SystemDevicePresenter = systemDevicePresenter

    private lateinit var binding: ActivityAxecoMainAxalarmmoduleBinding
    var adapter: MainAdapter? = null
    private var detailLoadSession: DetailLoadTracker.TimeConsumeSession? = null
    override fun getDetailLoadSession(): DetailLoadTracker.TimeConsumeSession? = detailLoadSession
    var alarmDeviceInfo: AlarmDeviceInfo? = null
    var refreshType: Int = 1
    var faultCheckBottomFragmentDialog: DeviceFaultCheckBottomFragmentDialog? = null
    private var hostStatus: HostStatusInfo? = null

    private var nowNeedShowUpgradeTip: Boolean = false
    private var needShowIntelligentConfigDialogAfterAddSubDevice = false
    private var needShowUpgradeTip: Boolean = false
    private var upgradeTipType: String = ""

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.transparent)
    }

    private fun updateMainDeviceEnergyMode() {
        alarmDeviceInfo = kmpDependencies.getPlatformDeviceInfo.invoke(deviceIdObj.kmpDeviceId)?.toAlarmDeviceInfo()
        // The status view is only refreshed once a host status is held; while hostStatus is null,
        // only alarmDeviceInfo is updated.
        hostStatus?.let {
            binding.alarmMainStatusView.setDeviceStatus(alarmDeviceInfo, it)
        }
    }

    /**
     * 模板配置设备显示水印和提示横幅，否则隐藏
     */
    private fun updateWatermarkState() {
        // Can run before onCreate has inflated the binding; it returns early then, and touching
        // the uninitialized lateinit would throw.
        if (!::binding.isInitialized) return
        val shouldShow = dataManager.isTemplateConfigDevice
        binding.root.isWatermarkEnabled = shouldShow
        binding.templateConfigBanner.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun dismissFaultDialog() {
        // Allows state loss so dismissing after onSaveInstanceState does not throw.
        faultCheckBottomFragmentDialog?.dismissAllowingStateLoss()
    }

    override fun dismissShutterDialog() {
        adapter?.dismissShutterDialog()
    }

    fun gotoUpgradeDevice() {
        val alarmModuleInterface: AlarmModuleInterface = ServiceLocator.get(AlarmModuleService::class.java)
        alarmModuleInterface.gotoDeviceUpgrade(
            this,
            deviceId_2,
            alarmDeviceInfo?.name ?: "",
            dataManager.additionInfo
        )
    }

    override fun hidePowerModeTip() {
        binding.feedItemView.visibility = View.GONE
    }

    override fun hideUpgradeTip() {
        if (binding.extDeviceUpgradeItemView.visibility == View.VISIBLE) {
            binding.extDeviceUpgradeItemView.visibility = View.GONE
        }
        // Clears all three tip fields together so a later check cannot re-show a tip that was
        // hidden.
        nowNeedShowUpgradeTip = false
        needShowUpgradeTip = false
        upgradeTipType = ""
    }

    override fun initFragment(hasAlarmSceneMgr: Boolean) {
        adapter?.setSceneTabVisible(hasAlarmSceneMgr)
        UserSubmitLog.d("initFragment", "\u573a\u666f\u7684\u663e\u793a\u548c\u9690\u85cf$hasAlarmSceneMgr")
        val sceneTab = binding.tabLayout.getTabAt(MainAdapter.SMART_SCENE_TAB)
        // The tab view is hidden as well as the adapter flag, so the tab header matches the scene
        // page visibility.
        sceneTab?.view?.visibility = if (hasAlarmSceneMgr) View.VISIBLE else View.GONE
    }

    override fun loadUserError() {
        showToast(R.string.ax_alarm_load_fail_networkexception)
        finish()
    }

    override fun gotoDelayArm(list: ArrayList<Int>, armType: String) {
        val armDelayDialog =
            ArmDelayDialogFragment.newInstance(list, false, armType, deviceIdObj = deviceIdObj)
        armDelayDialog.show(supportFragmentManager, "arm_delay")
    }

    override fun gotoArmProcess(list: ArrayList<Int>, armType: String) {
        // The only difference from gotoDelayArm is the true flag; both share the "arm_delay" tag.
        val armDelayDialog =
            ArmDelayDialogFragment.newInstance(list, true, armType, deviceIdObj = deviceIdObj)
        armDelayDialog.show(supportFragmentManager, "arm_delay")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Must run before super.onBackPressed, which may finish the activity.
        showIntelligentConfigDialogAfterAddSubDeviceIfNeeded()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlarmDeviceRuntimeRegistry.bootstrap(deviceId_2, true)
        syncTemplateMode(intent)
        syncFlutterEngineHash(intent)
        // The binding must be set before initData, initView and any later binding access, because
        // updateWatermarkState and the tip methods read it.
        binding = ActivityAxecoMainAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        initObserver()
        AlarmModuleDbHelper.initDatabase(this)
        AXPROWebConfigOTAPProtocolManager.init(deviceId_2)
        presenter.getAlarmHostData()
        // A null alarmDeviceInfo counts as not an operator.
        alarmPopupViewModel.getSharePermission(alarmDeviceInfo?.isOperator == true, deviceId_2)
        initImmersiveStatusBar()
        alarmModuleService.onAlarmModuleCreate(this)
        //注册主机状态监听
        DataListenerManager.registerDeviceEnergyModeListener(this)
        DataListenerManager.registerHostStatusListener(this)
        CompletionReqHelper.init(deviceId_2, kmpDeviceId, dataManager.version, false)
        openModeGuideDialog()

        //预加载web资源
        val userType = when {
            // App type 1 maps to operator for a shared device and administrator otherwise. Type 3
            // maps to installEmployee, and every other type to installer.
            AlarmUtil.getAppType() == 1 -> if (alarmDeviceInfo?.isShared == true) "operator" else "administrator"

            AlarmUtil.getAppType() == 3 -> "installEmployee"

            else -> "installer"
        }
        // A null user or username becomes an empty userName in the preload query.
        val userName = kmpDependencies.getPlatformUserInfo.invoke(kmpDeviceId)?.username.orEmpty()
        val isShistHighServiceVersion = alarmModuleInnerService.isHigherVersionHomeDevice(deviceId_2)
        val alarmHostType = alarmDeviceInfo?.alarmDeviceType == 1
        // Preload runs unless the device is host type 1 on a lower-version home device. A null
        // alarmDeviceInfo gives false for the type check, so preload still runs.
        if (!alarmHostType || isShistHighServiceVersion) {
            // Preload web resources
            DeviceConfigHelper.getInstance().preloadWeb(
                DeviceWebResourceType(DeviceType.AX_HYBRID_PRO_OTAP),
                "/blankPage?userType=${userType}&userName=$userName",
                !alarmModuleService.isRelease,
                presenter.getDeviceInfo()
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; cancelled or failed results leave refreshType and the dialog
        // flags untouched.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1008 -> {
                    refreshType = 1
                    needShowIntelligentConfigDialogAfterAddSubDevice =
                        data?.getBooleanExtra("INTENT_HAS_ADDED_SUB_DEVICE_IN_REGISTER_MODE", true) != false
                    if (needShowIntelligentConfigDialogAfterAddSubDevice) {
                        //标记已添加子设备，当前页作用域退出时弹窗
                        dataManager.needShowIntelligentConfigDialogAfterExit = true
                        UserSubmitLog.d("IntelligentConfigTrace", "onActivityResult ADD_DEVICE set global flag deviceId=$deviceId_2")
                    }
                    refresh(true)
                }

                1013 -> {
                    refreshType = 1
                    refresh(false)
                }

                1016 -> {
                    needShowIntelligentConfigDialogAfterAddSubDevice =
                        data?.getBooleanExtra("INTENT_HAS_ADDED_SUB_DEVICE_IN_REGISTER_MODE", false) == true
                    if (needShowIntelligentConfigDialogAfterAddSubDevice) {
                        dataManager.needShowIntelligentConfigDialogAfterExit = true
                        UserSubmitLog.d("IntelligentConfigTrace", "onActivityResult REGISTER_MODE set global flag deviceId=$deviceId_2")
                    }
                    refreshType = 1
                    refresh(true)
                }
            }
        }

    }

}
