package hik.common.os.axalarmmodule.main

import androidx.fragment.app.FragmentActivity
import ezpm.rx0.n0
import ezpm.rx0.q0
import app.rx.schedule.f
import ezpm.ux0.b
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.EnergyMode
import hik.common.os.axalarmmodule.main.device.ExtDeviceRenderHelper
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjectorImpl
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.DevUpgradeHelper
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SystemDevicePresenter(
    private val view: SystemDeviceContract.View,
    private val activity: FragmentActivity,
    private val deviceId: DeviceId, //设备类
) : BasePresenter(),
    SystemDeviceContract.Presenter,
    DataListenerManager.ExtParamStatusListener,
    DataListenerManager.ControllerListener,
    ExtDeviceInfoView.ExtDeviceInfoClickListener,
    DataListenerManager.ExtDevUpdateListener,
    DataListenerManager.SubSystemUpdateListener {

    companion object {
        private const val TAG = "SystemDevicePresenter"

        val detectorDomainList: List<String> = emptyList()
    }

    private val hctApp = false

    // data
    private val dataManager = AXEcoDataManager.getInstance()
    private val kmpDependencies = AlarmMainKmpDependencies()

    private val deviceList = mutableListOf<ExtDeviceInfo>()

    /**
     * Read through a getter, so every check uses the current DefGuard.subSystemMax.
     */
    private val subSystemMaxCount: Int
        get() = DefGuard.subSystemMax
    private val subList = mutableListOf<SubsysInfo>()

    private var loadCacheSubsystemList: MutableList<SubsysInfo> = mutableListOf()

    private val legacyProjector: AlarmLegacyCacheProjector by lazy {
        AlarmLegacyCacheProjectorImpl()
    }

    // ========== KMP Initialization ==========

    private val viewModelScope: CoroutineScope = MainScope()
    private var subSystemsCollectJob: Job? = null

    // ========== Overrides ==========

    override fun start() {
        super.start()
        //注册回调
        DataListenerManager.getInstance().setExtParamStatusListener(this)
        DataListenerManager.getInstance().setControllerListener(this)
        DataListenerManager.getInstance().setExtDevUpdateListener(this)
        DataListenerManager.getInstance().setSubSystemUpdateListener(this)

        // Renders the current list right away, before any asynchronous data arrives.
        view.showExtDevList(false, deviceList)

        //获取用户信息,代码有先后顺序，均为异步，请勿调整顺序
        systemDeviceCommonCallback()
        getUserList()
    }

    override fun resume() {

    }

    override fun pause() {

    }

    override fun stop() {
        // Passing null releases the singleton's reference to this presenter. Each listener set in
        // start() is cleared here.
        DataListenerManager.getInstance().setExtParamStatusListener(null)
        DataListenerManager.getInstance().setControllerListener(null)
        DataListenerManager.getInstance().setExtDevUpdateListener(null)
        DataListenerManager.getInstance().setSubSystemUpdateListener(null)
        // Ends pending Rx work, such as the upgrade check in judgeExtDevShow.
        disposables.dispose()
    }

    // ========== HandlerUserInfo ==========

    internal fun handlerHostStatus() {
        // A null status leaves the view unchanged.
        val hostStatus = legacyProjector.getHostStatus(deviceId.kmpDeviceId)
        if (hostStatus != null) {
            val hostStatusInfo = hostStatus.convertToHostStatusInfo()
            view.showHostStatus(hostStatusInfo, null)
        }
    }

    internal fun handlerSubSystem(userCache: Boolean) {
        val cacheUser = UserManager.getCurrentFromCache(deviceId.deviceSerial)
        LogUtil.d(
            TAG,
            "handlerSubSystem deviceId=${deviceId.deviceSerial} userCache=$userCache cacheUser=${cacheUser?.username} cacheUserType=${cacheUser?.userType} cacheUserScope=${cacheUser?.userScope} dataManagerUserName=${dataManager.userName} userListSize=${UserManager.allUsers.size}"
        )
        // 获取子系统, 依赖全局变量发现不存在的话则再次获取
        if (cacheUser == null && !userCache) {
            // Without a cached user, a non-cache call cannot decide visibility, so the view is
            // told the user failed to load.
            LogUtil.d(
                TAG,
                "handlerSubSystem loadUserError deviceId=${deviceId.deviceSerial} userCache=${userCache} dataManagerUserName=${dataManager.userName}"
            )
            view.loadUserError()
            return
        }

        // 子系统排序
        loadCacheSubsystemList.sortBy { it.id }
        // Sorting happens before filtering, so subList keeps ascending id order. With a null
        // cacheUser and userCache true, nothing is shown and no error is raised.
        cacheUser?.let { userInfo ->
            subList.clear()
            val armPermission = userInfo.armPermission
            val disarmPermission = userInfo.disarmPermission
            // A subsystem is kept when the user manages subsystem settings, when either arm or
            // disarm mode is "all" or "allEnabled", or when mode is "assigned" and its id is in
            // that permission's list. Each kept entry is copied, so subList never holds the same
            // instances as loadCacheSubsystemList.
            loadCacheSubsystemList.forEach {
                if (hctApp) {
                    subList.add(it.copy())
                } else {
                    if (userInfo.talviToMgr == true) {
                        subList.add(it.copy())
                    } else if (armPermission?.subSystemMode == "all" || armPermission?.subSystemMode == "allEnabled"
                        || disarmPermission?.subSystemMode == "allEnabled" || disarmPermission?.subSystemMode == "all"
                    ) {
                        subList.add(it.copy())
                    } else if (armPermission?.subSystemMode == "assigned"
                        && armPermission?.subSystemList?.contains(it.id) == true
                    ) {
                        subList.add(it.copy())
                    } else if (disarmPermission?.subSystemMode == "assigned"
                        && disarmPermission?.subSystemList?.contains(it.id) == true
                    ) {
                        subList.add(it.copy())
                    }
                }
            }
            view.showSubSystem(subList)
            view.showSubSystemBatchChoice(subList.isNotEmpty())//子系统数量不为零时才可以批量选择

            // With userCache true, only the list and batch choice are refreshed. The add button
            // and the count keep their previous state.
            if (!userCache) {
                if (userInfo.talviToMgr == true) {
                    UserSubmitLog.d(
                        "--SubSystemPresenter--",
                        "finishCallback: subList size--" + LegacySubsystemMapper.toSubsysInfoList(
                            kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subsystems.orEmpty()
                        ).size
                    )
                    // The add button compares the device's full subsystem count in the store, not
                    // the filtered subList, against the limit. For example, with a limit of 32 and
                    // 32 subsystems stored, adding is hidden even if this user sees only 3.
                    view.showAddSubSystem(
                        LegacySubsystemMapper.toSubsysInfoList(
                            kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subsystems.orEmpty()
                        ).size < subSystemMaxCount
                    )
                } else {
                    view.showAddSubSystem(false)
                }
                view.showSubSystemCount(subList.size)
            }
        }
    }

    internal fun handlerUserInfo() {
        view.onGetUserInfoStatus()
    }

    // ========== KMP Initialization ==========

    private fun initKmpMainDomainReadyObserver() {
        viewModelScope.launch {
            // Only true emissions act. Each true emission notifies the view again.
            kmpDependencies.alarmMainDomain.isReady.collect { isReady ->
                if (isReady) {
                    UserSubmitLog.d(
                        "--SystemDevicePresenter--",
                        "setDeviceId: mainDomain isReady=$isReady"
                    )
                    kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.let {
                        UserSubmitLog.d(
                            "--SystemDevicePresenter--",
                            "setDeviceId: platformDeviceState=${it.connectionState}"
                        )
                    }
                    view.onLoadPlatformStatusSuccess()
                }
            }
        }
    }

    private fun initKmpSubDeviceObserver() {
        viewModelScope.launch {
            kmpDependencies.alarmStore.observeDevice(deviceId.kmpDeviceId).collect { mutableDevice ->
                mutableDevice?.let {
                    view.showExtDevList(true, it.subDevices.toExtDeviceInfoList())
                }
            }
        }
    }

    private fun initKmpSubSystemsObserver() {
        subSystemsCollectJob = viewModelScope.launch {
            kmpDependencies.alarmStore.observeDevice(deviceId.kmpDeviceId).collect { mutableDevice ->
                loadCacheSubsystemList = mutableDevice?.subsystems?.let {
                    LegacySubsystemMapper.toSubsysInfoList(it).toMutableList()
                } ?: mutableListOf()
                LogUtil.d(
                    TAG,
                    "observeDevice: currentUserId=${mutableDevice?.currentUserId} deviceId=${mutableDevice?.id} deviceName=${mutableDevice?.name} loadCacheSubsystemList size=${loadCacheSubsystemList.size} ${loadCacheSubsystemList.map { it.id }}"
                )
                // Every emission replaces the whole cached list and reruns the filter. A null
                // device clears it to empty.
                handlerSubSystem(false)
            }
        }
    }

    // ========== Private Helpers ==========

    internal fun judgeExtDevShow() {
        var showExtDevUpdate = false
        var showAlarmPageUpdateTip = false
        var showDevUpgradeTipAndCheckBox = false
        var promptContent = ""
        var upgradeTipDeviceList: List<ExtDeviceInfo>? = null

        // subscribeOn runs this block on scheduler f.a. observeOn delivers onSuccess through
        // ezpm.tx0.b.a(), where the view is touched. upgradeTipDeviceList and
        // showDevUpgradeTipAndCheckBox are written inside the block and read back from these
        // locals in onSuccess, not from the Triple.
        n0.create<Triple<Boolean, Boolean, String>> { emitter ->
            val hostDeviceInfo = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.toAlarmDeviceInfo()
            // Without host info, everything is false, so onSuccess hides the upgrade tip.
            if (hostDeviceInfo == null) {
                emitter.onSuccess(Triple(false, false, ""))
                return@create
            }
            val qualifiedExtDevice =
                DevUpgradeHelper.getInstance().filterQualifiedExtDevice(deviceList, dataManager.userName, hostDeviceInfo.deviceId, activity, "AlarmMainActivity")
            upgradeTipDeviceList =
                DevUpgradeHelper.getInstance().filterHavePriorityDevice(deviceList, dataManager.userName, hostDeviceInfo.deviceId, "AlarmMainActivity")
            // Low-power mode suppresses both the upgrade dialog and the page tip.
            val isLowPower = hostDeviceInfo.energyMode == EnergyMode.lowPower.mode
            showAlarmPageUpdateTip = upgradeTipDeviceList?.isNotEmpty() == true && !isLowPower
            // This only stops the tip from being hidden in onSuccess. It is true when any device
            // has a non-zero prompt level and upgradeAvailable equal to 1.
            showDevUpgradeTipAndCheckBox = deviceList.any {
                (it.upgradePromptLevel != null && it.upgradePromptLevel != 0) && (it.upgradeAvailable
                    ?: 0) == 1
            }
            LogUtil.d(
                TAG,
                "子设备升级===judgeExtDevShow===qualifiedExtDevice${qualifiedExtDevice.size}"
            )

            if (!qualifiedExtDevice.isNullOrEmpty() && !isLowPower) {
                // 消息通知栏内升级: 取最大的升级等级
                val maxLevel = qualifiedExtDevice.maxOfOrNull { it.upgradePromptLevel ?: 0 } ?: 0
                // The highest prompt level among qualified devices picks the text. For example,
                // levels 10 and 30 give 30, so "Medium_Dialog". Any value other than 10, 20, 30 or
                // 40 falls to "ExtremelyStrong_Dialog".
                promptContent = when (maxLevel) {
                    10 -> "VeryWeak_Dialog"
                    20 -> "Weak_Dialog"
                    30 -> "Medium_Dialog"
                    40 -> "Strong_Dialog"
                    else -> "ExtremelyStrong_Dialog"
                }
                DevUpgradeHelper.getInstance().addAllNewDeviceListWithLevel(qualifiedExtDevice)
                val levelExtDevice = DevUpgradeHelper.getInstance().filterLevelExtDevice(deviceList)
                DevUpgradeHelper.getInstance().addAllDeviceListWithLevel(levelExtDevice)
                showExtDevUpdate = true
            }
            emitter.onSuccess(Triple(showExtDevUpdate, showAlarmPageUpdateTip, promptContent))
        }.subscribeOn(f.a).observeOn(ezpm.tx0.b.a())
            .subscribe(object : q0<Triple<Boolean, Boolean, String>> {
                override fun onSubscribe(d: b) {
                    // Registered so that stop() disposes this work along with the rest.
                    addDisposable(d)
                }

                override fun onSuccess(result: Triple<Boolean, Boolean, String>) {
                    if (result.first) {
                        view.showExtDevUpgradeDialog(result.second, result.third)
                    }
                    if (result.second) {
                        view.showTip(result.third)
                        val isSupportOnlineUpgrade = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.supportOnlineUpgrade
                        // The "shown once" record is saved only when there are tip devices, the
                        // current user has childDevSettingMgr, and the platform reports online
                        // upgrade support.
                        if (!upgradeTipDeviceList.isNullOrEmpty() && UserManager.getCurrentUser(deviceId.deviceSerial)?.childDevSettingMgr == true && isSupportOnlineUpgrade == true) {
                            DevUpgradeHelper.getInstance()
                                .saveSubDeviceUpdateTipShowJustOne(
                                    upgradeTipDeviceList,
                                    dataManager.userName,
                                    deviceId.deviceSerial,
                                    "AlarmMainActivity"
                                )
                        }
                    } else {
                        if (!showDevUpgradeTipAndCheckBox) {
                            view.hideUpgradeTip()
                        }
                    }
                }

                override fun onError(e: Throwable) {

                }
            })

    }

    internal fun mergeLocalUiStateForRender(newList: List<ExtDeviceInfo>): List<ExtDeviceInfo> {
        return ExtDeviceRenderHelper.prepareForRender(newList, deviceId.deviceSerial)
    }

}
