/*
 * Holds the state behind the alarm main screen: it builds the device's pop-up menu, loads share
 * permissions into a shared singleton, and keeps several flags as StateFlows. getListPopMenu reads
 * the runtime registry, the KMP store, the user info and the app type each time it is called.
 * getSharePermission writes its result into AlarmModuleManager with savePirCam, either right away
 * or from a coroutine. Each flag has a private MutableStateFlow, a public read-only view of it,
 * and an update method that the screen calls.
 */
package hik.common.os.axalarmmodule.main.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.CommonHelpers
import ezpm.service.ServiceLocator
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.AlarmModuleManager
import hik.common.os.axalarmmodule.constant.LoadResult
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSharePermissionReq
import hik.common.os.axalarmmodule.http.resp.hcsaas.PermissionAdditionInfos
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.AlarmDeviceAddType
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.VoiceIntercomHelper
import hik.common.os.commonwidget.newMenu.MenuItem
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlarmMainViewModel : ViewModel() {
    private val TAG = "--AlarmMainViewModel--"
    /**
     * Both services are looked up once, when the ViewModel is built; the `as` cast throws if the
     * locator returns null or another type.
     */
    private val alarmModuleInnerService =
        ServiceLocator.getService(AlarmModuleInnerService::class.java) as AlarmModuleInnerService
    private val alarmModuleService = ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService
    /**
     * The provider is only called the first time getListPopMenu reads alarmStore.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Builds the menu on every call, in a fixed order: fault check, then share, then setting
     * config, then setting. Only share and setting config depend on conditions.
     */
    fun getListPopMenu(
        deviceId: String,
        kmpDeviceId: String,
        alarmDeviceInfo: AlarmDeviceInfo?
    ): List<MenuItem> {
        val items = ArrayList<MenuItem>()

        val manager = AlarmDeviceRuntimeRegistry.dataManager(deviceId)
        // isLowPowerMode() returns a nullable value, so null counts as not low power.
        val isLowPowerMode = manager.isLowPowerMode() == true
        val isTemplateConfigDevice = manager.isTemplateConfigDevice()
        val currentDevice = kmpDependencies.alarmStore.getDevice(kmpDeviceId)
        // A missing device, or missing revisions, counts as 0, so the flag is true only when the
        // subDevices revision is above zero. It is only logged here.
        val hasSubDeviceCache = (currentDevice?.mainDomainRevisions?.subDevices ?: 0L) > 0L
        UserSubmitLog.d(TAG, "hasSubListCache::$hasSubDeviceCache")
        val userInfo = UserManager.getCurrentUser(deviceId)
        UserSubmitLog.d(TAG, "childDevSettingMgr::${userInfo?.childDevSettingMgr == true}")
        // The last argument is false when the device is in low-power mode or is a template-config
        // device.
        items.add(
            MenuItem(
                AlarmDeviceAddType.Fault.nameRes, // 故障检测
                0,
                R.id.ax_alarm_fault_check,
                AlarmDeviceAddType.Fault.iconRes,
                null,
                (!isLowPowerMode) && !isTemplateConfigDevice
            )
        )

        // Shown only when the device info reports share support and the app type is 1; a null
        // alarmDeviceInfo hides the item.
        if (alarmDeviceInfo?.supportShare == true && AlarmUtil.getAppType() == 1
        )//分享
            items.add(
                MenuItem(
                    AlarmDeviceAddType.Share.nameRes,
                    0,
                    R.id.ax_alarm_share,
                    AlarmDeviceAddType.Share.iconRes,
                    null,
                    (!isLowPowerMode) && !isTemplateConfigDevice
                )
            )

        // The setting-config item needs app type 2, the intelligent-alarm permission from the
        // router provider, and a device that is not template-config. Its last argument comes from
        // hasRemoteConfigPermission for this device's templateConfigId.
        if (AlarmUtil.getAppType() == 2 && (CommonHelpers.getRouterProvider(
                AlarmModuleService::class.java,
                "navigation(...)"
            ) as AlarmModuleService).hasPermissionForAlarmIntelligent() && !manager.isTemplateConfigDevice()
        ) {
            UserSubmitLog.d(
                "IntelligentConfigTrace",
                "item visible, isTemplateConfigDevice=${manager.isTemplateConfigDevice()}"
            )
            items.add(
                MenuItem(
                    AlarmDeviceAddType.SettingConfig.nameRes,
                    0,
                    R.id.ax_alarm_setting_config,
                    AlarmDeviceAddType.SettingConfig.iconRes,
                    null,
                    alarmModuleService.hasRemoteConfigPermission(
                        deviceId,
                        manager.templateConfigId
                    )
                )
            )
        } else {
            // This branch only logs why the item is hidden. The permission it logs comes from the
            // deviceId overload on the ServiceLocator instance, not from the router-provider call
            // in the condition above.
            val appType = AlarmUtil.getAppType()
            UserSubmitLog.d(
                "IntelligentConfigTrace",
                "item hidden, isHppApp=${appType == 2} appType=$appType, hasPermissionForAlarmIntelligent=${
                    (ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService).hasPermissionForAlarmIntelligent(
                        deviceId
                    )
                }, isTemplateConfigDevice=${manager.isTemplateConfigDevice()}"
            )
        }
        // The setting item is always added last and passes no flag argument.
        items.add(
            MenuItem(
                AlarmDeviceAddType.Setting.nameRes,
                0,
                R.id.ax_alarm_setting,
                AlarmDeviceAddType.Setting.iconRes
            )
        )

        return items
    }

    /**
     * Read once from the same singleton that getSharePermission writes to through savePirCam.
     */
    val pirCamCap = AlarmModuleManager.instance.pirCamCap

    /**
     * Skips the network when the user is not an operator or the device does not support HCSaas. In
     * that case it stores Success with all = true right away, on the caller's thread.
     */
    fun getSharePermission(isOperator: Boolean, deviceId: String) {
        //未能加载支持则默认支持
        if (!isOperator || !(alarmModuleInnerService.isSupportHCSaas(deviceId))) {
            AlarmModuleManager.instance.savePirCam(
                deviceId,
                LoadResult.Success(PermissionAdditionInfos(all = true))
            )
            return
        }

        // Runs in viewModelScope, so clearing the ViewModel cancels a request that is still in
        // flight. Loading is saved before the IO call, so observers see it first.
        viewModelScope.launch {
            try {
                //开始获取支持
                AlarmModuleManager.instance.savePirCam(deviceId, LoadResult.Loading)
                val list = withContext(Dispatchers.IO) {
                    OtapHelper.getSharePagePermission(deviceId, GetSharePermissionReq(listOf(deviceId), 1))
                }
                // Only the first entry of the response is used; an empty list leads to a null
                // additionInfos.
                val first = list.firstOrNull()
                val additionInfos = first?.newExtPermission?.permissionAdditionInfos
                //综合权限能力集
                var _pirCamCap: PermissionAdditionInfos? = PermissionAdditionInfos()
                if (additionInfos != null) {
                    _pirCamCap = additionInfos.firstOrNull { it.codeId == 68 }
                    // The intersection only happens when the codeId 68 entry exists and its all is
                    // not true. Example: codeId 36 info {a,b} and codeId 37 info {b,c} give
                    // ipcValidSet {b}.
                    if (_pirCamCap != null && _pirCamCap.all != true) {
                        //能力集
                        val _ipcDevSet = additionInfos.firstOrNull { it.codeId == 36 }
                        //通道集
                        val _ipcChannelSet = additionInfos.firstOrNull { it.codeId == 37 }
                        //权限设备与通道取交集
                        val ipcValidSet =
                            (_ipcDevSet?.info?.toSet() ?: emptySet()).intersect(
                                _ipcChannelSet?.info?.toSet() ?: emptySet()
                            )
                        val capInfoSet = _pirCamCap.info?.toSet() ?: emptySet()
                        capInfoSet.any { it in ipcValidSet }
                    }
                }

                AlarmModuleManager.instance.savePirCam(
                    deviceId,
                    LoadResult.Success(_pirCamCap)
                )
            } catch (e: AlarmException) {
                e.printStackTrace()
                // Only AlarmException is saved as Error. Other exceptions are printed and save
                // nothing, so the last saved value, Loading, stays.
                AlarmModuleManager.instance.savePirCam(deviceId, LoadResult.Error(e))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both sub-add flags start false until the screen calls their update methods.
     */
    private var _supportAddSubDevice: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val supportAddSubDevice = _supportAddSubDevice.asStateFlow()

    var _supportAddSubSystem: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val supportAddSubSystem = _supportAddSubSystem.asStateFlow()

    fun updateSupportAddSubDevice(supportAddSubDevice: Boolean) {
        this._supportAddSubDevice.value = supportAddSubDevice
    }

    fun updateSupportAddSubSystem(supportAddSubSystem: Boolean) {
        this._supportAddSubSystem.value = supportAddSubSystem
    }

    /**
     * Starts false; updateCheckMode replaces it.
     */
    private var _checkMode = MutableStateFlow<Boolean>(false)
    val checkMode = _checkMode.asStateFlow()

    fun updateCheckMode(newValue: Boolean) {
        _checkMode.value = newValue
    }

    /**
     * The type allows null, but the update method only takes a non-null Boolean, so the value is
     * never set back to null here.
     */
    private var _hostIntercomParam = MutableStateFlow<Boolean?>(false)
    val hostIntercomParam = _hostIntercomParam.asStateFlow()

    /**
     * Sets the flow and also the global VoiceIntercomHelper.isDirectTalk, so the two always change
     * together through this method.
     */
    fun updateHostIntercomParam(newValue: Boolean) {
        _hostIntercomParam.value = newValue
        VoiceIntercomHelper.isDirectTalk = newValue
    }

    private var _deactivationParam = MutableStateFlow<Boolean?>(false)
    val deactivationParam = _deactivationParam.asStateFlow()

    fun updateDeactivationParam(newValue: Boolean) {
        _deactivationParam.value = newValue
    }

    /**
     * Starts as Loading and stays Loading until updateSubSystemInfo is called.
     */
    private var _subSystemInfo = MutableStateFlow<LoadResult<List<SubsysInfo>>>(LoadResult.Loading)
    val subSystemInfo = _subSystemInfo.asStateFlow()

    fun updateSubSystemInfo(newValue: LoadResult<List<SubsysInfo>>) {
        _subSystemInfo.value = newValue
    }

    /**
     * 是否支持在家模式
     */
    private var _supportHomeArm = MutableStateFlow<LoadResult<Boolean>>(LoadResult.Loading)
    /**
     * Starts as Loading, like subSystemInfo, until updateSupportHomeArm sets a result.
     */
    val supportHomeArm = _supportHomeArm.asStateFlow()

    fun updateSupportHomeArm(newValue: LoadResult<Boolean>) {
        _supportHomeArm.value = newValue
    }

    /**
     * Adds nothing beyond super, but clearing still cancels viewModelScope and any
     * share-permission request started from it.
     */
    public override fun onCleared() {
        super.onCleared()
    }
}
