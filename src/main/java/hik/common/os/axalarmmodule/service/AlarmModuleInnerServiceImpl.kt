/*
 * Acts as the module's inner service, found by ARouter through its route, and gives other modules
 * one entry point for opening alarm host pages, showing upgrade dialogs, answering version and
 * quick-operation questions, and loading product profiles. Most methods build a DeviceId from
 * their arguments and bootstrap that device in AlarmDeviceRuntimeRegistry when a page or listener
 * needs it. They then start an activity, add a headless fragment or hand off to a helper. Device
 * facts come from the KMP dependency provider, and quick operations come from the local database,
 * which is initialised before it is read. Network and database work runs on the io scheduler and
 * reports back on the main thread, and a companion flag stops repeat cloud resource checks once
 * one has reported back.
 */
package hik.common.os.axalarmmodule.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.annotation.Route

import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import ezpm.service.ServiceLocator
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.navigation2.SubDeviceNavigator
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import hik.common.os.alarm.ui.AlarmActivity
import hik.common.os.alarm.usecase.interactor.main.GetAlarmProductProfileUseCase
import hik.common.os.axalarmmodule.add.mounted.AddMountedDeviceActivity
import hik.common.os.axalarmmodule.api.model.AlarmHostDevice
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.entity.QuickOperateEntity
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.DialogManager
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.ys.ProductProfileReq
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.hc.ProductProfileResp
import hik.common.os.axalarmmodule.main.AlarmMainActivity
import hik.common.os.axalarmmodule.main.NewDeviceForceUpgradeDialogFragment
import hik.common.os.axalarmmodule.main.NewDeviceUpgradeDialogFragment
import hik.common.os.axalarmmodule.main.device.AlarmDeviceStatusActivity
import hik.common.os.axalarmmodule.main.device.sort.DeviceSortActivity
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.kmp.projection.invokeBySerial
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.nex.AXEcoAddHelper
import hik.common.os.axalarmmodule.nex.AddSubsystemFragment
import hik.common.os.axalarmmodule.nex.AlarmFaultCheckFragment
import hik.common.os.axalarmmodule.pushmessage.AXEcoPushMessageManager
import hik.common.os.axalarmmodule.quickactions.add.AddQuickOperateActivity
import hik.common.os.axalarmmodule.quickactions.manage.ManageQuickOperateActivity
import hik.common.os.axalarmmodule.setting.AlarmSettingActivity
import hik.common.os.axalarmmodule.setting.subsystem.SubSettingActivity
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.status.detector.DetectorStatusActivity
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusActivity
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.MessageDeviceImageResourceHelper
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.axalarmmodule.utils.VersionUtil
import hik.common.os.axalarmmodule.utils.VoiceIntercomHelper
import hik.common.os.axalarmmodule.utils.livedatabus.AlarmMainEngineEvent
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataBus
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataEvent
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigActivity
import hik.common.os.axalarmmodule.wizard.stepone.WizardStepOneActivity
import hik.common.os.axalarmmodule.wizard.util.AxEcoInnerCallBackHolder
import hik.common.os.commondownload.CommonResourceType
import hik.common.os.commondownload.DownloadState
import hik.common.os.commondownload.PlatformType
import hik.common.os.commondownload.repository.data.ModuleCheck
import hik.common.os.commonresourceupdate.CommonResourceUpdateManager
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import kotlin.coroutines.EmptyCoroutineContext

/**
 *
 * DESC：报警主机内部实现
 */
@Route(path = "/axAlarmModule/AlarmModuleInnerService")
class AlarmModuleInnerServiceImpl : AlarmModuleInnerService {

    /**
     * Companion members are shared by every instance, so the download flag lasts for the whole
     * process rather than for one service object.
     */
    companion object {
        private const val TAG = "AlarmModuleInnerServiceImpl"

        /**
         * Set to true as soon as an update check reports back, even when no module needs
         * downloading. downloadCloudResource returns early while it is true, and nothing in this
         * class sets it back to false.
         */
        private var extModuleDownSuccess = false
        
        /**
         * Handles a successful update check. It collects each ModuleCheck's moduleName in order
         * and asks CommonResourceUpdateManager to download that list under the same resource type.
         * For example, checks for modules A and B give [A, B]. An empty list downloads nothing but
         * still sets the flag.
         */
        private fun handleModuleChecks(type:CommonResourceType,context: Context, moduleChecks: List<ModuleCheck>) {
            AlarmModuleInnerServiceImpl.extModuleDownSuccess = true
            UserSubmitLog.d("downloadCloudResource", "是否有更新==" + moduleChecks.isNotEmpty())
            if (moduleChecks.isNotEmpty()) {
                val moduleList = mutableListOf<String>()
                moduleChecks.forEachIndexed { _, moduleCheck ->
                    moduleList.add(moduleCheck.moduleName)
                }
                // Each progress report for a module is routed to onModuleDownloadState together
                // with the context captured here.
                CommonResourceUpdateManager.downloadModuleList(moduleList, type) { moduleName, downloadState ->
                    onModuleDownloadState(context, moduleName, downloadState)
                }
            }
        }

        /**
         * Only logs. A Completed state whose isDownload is true writes the module's local path,
         * and every other state, including Completed without a download, is ignored.
         */
        private fun onModuleDownloadState(
            context: Context,
            moduleName: String,
            downloadState: DownloadState
        ) {
            when (downloadState) {
                is DownloadState.Completed -> {
                    if (downloadState.isDownload) {
                        CommonResourceUpdateManager.getModulePath(context, moduleName).let {
                            UserSubmitLog.d("downloadCloudResource", "path==" + it)
                        }
                    }
                }

                else -> {

                }
            }
        }

        /**
         * Reads every stored quick operation for this user and device on the calling thread.
         * gotoQuickOperateManage initialises the database and moves this call to the io scheduler;
         * hasSubSystemQuickOperate calls it directly.
         */
        internal fun queryQuickOperates(username: String, deviceId: String):List<QuickOperateEntity> {
            return AlarmModuleDbHelper.getAllQuickOperate(username,deviceId)
        }
    }

    /**
     * A getter, not a stored value, so each access calls provide() again. One line in
     * isSupportHCSaas, for example, reaches the provider twice.
     */
    private val kmpDeps get() = AlarmMainKmpDependenciesProvider.provide()

    // 获取直接调用 Service 实现的 AlarmModuleService
    private val alarmModuleService = ServiceLocator.get(AlarmModuleService::class.java)

    /**
     * Nothing is prepared here; each method does its own setup, such as bootstrapping a device or
     * initialising the database.
     */
    override fun init(context: Context?) {
    }

    /**
     * Combines a global switch with a per-device firmware check. When the switch is off the result
     * is false. Otherwise only a device with alarmDeviceType 1 can be refused, and only when
     * VersionUtil.isLowerVersion finds its extracted version lower than "1.0.1". Missing device
     * info, an empty version or one that cannot be extracted all count as supported.
     */
    override fun isSupportHCSaas(deviceId: String): Boolean {
        val isSaas = alarmModuleService.isSupportHCSaas()
        UserSubmitLog.d("灰度值", "isSupportHCSaas" + isSaas)
        if (!isSaas) {
            return false
        }
        val platformDeviceInfo = kmpDeps.getPlatformDeviceInfo.invokeBySerial(deviceId, kmpDeps.alarmStore)
        if (platformDeviceInfo != null && platformDeviceInfo.alarmDeviceType == 1) {
            // HOME 设备：检查固件版本，低于 1.0.1 不支持 SaaS
            val version = platformDeviceInfo.version ?: ""
            if (version.isEmpty()) {
                return true
            }
            val extractedVersion = VersionUtil.extractVersion(version)
            if (extractedVersion.isEmpty()) {
                return true
            }
            return !VersionUtil.isLowerVersion(extractedVersion, "1.0.1")
        }
        return true
    }

    /**
     * Returns no Intent. When an upgrade is required it shows the forced-upgrade dialog and stops;
     * otherwise it opens the status page itself. Both parts of DeviceId are the plain id here,
     * while goToAlarmHostPage pairs the serial with the KMP id.
     */
    override fun getGotoAlarmStatusIntent(
        context: Context,
        deviceId: String,
        deviceName: String,
        fragmentManager: FragmentManager,
        needUpgrade: Boolean,type: String
    ) {
        if (needUpgrade) {
            DialogManager.getInstance(fragmentManager).showDialogFragment(
                NewDeviceForceUpgradeDialogFragment.getInstance(
                    type,
                    "HomePageView",DeviceId(deviceId,deviceId)
                ), "getGotoAlarmStatusIntent"
            )
            // Returning here keeps the status page from opening underneath the forced-upgrade
            // dialog.
            return
        }

        val intent = Intent(
            context,
            AlarmDeviceStatusActivity::class.java
        )
        intent.putExtra("intent_name", deviceName)
        intent.putExtra("INTENT_IS_SINGLE_ALARM", true)
        // The device is bootstrapped and the database initialised before startActivity, the same
        // order the AlarmStatus_page branch of goToAlarmHostPage uses.
        AlarmDeviceRuntimeRegistry.bootstrap(deviceId)
        intent.putExtra(
            "INTENT_DEVICE_ID",
            DeviceId(deviceId,deviceId)
        )
        AlarmModuleDbHelper.initDatabase(context)
        context.startActivity(intent)
    }

    /**
     * The id is trimmed first, so an empty or whitespace-only id changes nothing. Otherwise a
     * shared device gets user type "operator" and an owned one gets "administrator" in that
     * device's data manager.
     */
    override fun setUserType(deviceId: String, isShare: Boolean) {
        val normalizedDeviceId = normalizeDeviceId(deviceId)
        if (normalizedDeviceId.isEmpty()) return
        AlarmDeviceRuntimeRegistry.dataManager(normalizedDeviceId)
            .userType = if (isShare) "operator" else "administrator"
    }

    /**
     * A shared device counts as operator unless isB2CShare matches it, and a null isShared gives
     * false. For example, (true, 8) gives false, (true, 3) gives true and (false, 8) gives false.
     */
    override fun isOperator(isShared: Boolean?, shareType: Int?): Boolean {
        if (isB2CShare(isShared, shareType)) {
            return false
        }
        return isShared == true
    }

    /**
     * Returns the userId of the first user whose name equals the argument exactly, or null when no
     * user matches.
     */
    override fun searchUserId(username: String): Int? {
        val userInfoList = UserManager.getAllUsers()
        val query = userInfoList.firstOrNull { userInfo ->
            userInfo.username == username
        }
        return query?.userId
    }

    /**
     * The answer comes back through callback from DataListenerManager, not as a return value. The
     * device is bootstrapped first with the flag true, the same call refreshSubDeviceList makes.
     */
    override fun getDeactiveConfig(
        deviceId: String,
        deviceVersion: String,
        mSubDeviceId: String,
        isWired: Boolean,callback: (Boolean) -> Unit
    ) {
        AlarmDeviceRuntimeRegistry.bootstrap(deviceId, true)
        DataListenerManager.notifyDeactiveConfig(deviceId, deviceVersion, mSubDeviceId, isWired, callback)
    }

    /**
     * Uses the five-argument helper overload, which returns a pair of resources or null.
     * getAlarmEventDeviceImageResource uses the three-argument overload, which returns a single
     * resource.
     */
    override fun getMessageDeviceImageResource(
        wireType: String?,
        detModel: String?,
        type: String?,
        detType: String?,
        colorType: String?,
        context: Context
    ): Pair<Int, Int>? {
        return MessageDeviceImageResourceHelper.getDeviceImage(wireType, detModel, type, detType, colorType, context)
    }

    /**
     * True only when the device's extracted firmware version passes VersionUtil.isVersionAtLeast
     * against "1.1.0". An unknown device, an empty version or one that cannot be extracted gives
     * false. alarmDeviceType is not checked here, so the AlarmSettingPage branch checks it before
     * calling.
     */
    override fun isHigherVersionHomeDevice(deviceId: String): Boolean {
        val platformDeviceInfo = kmpDeps.getPlatformDeviceInfo.invokeBySerial(deviceId, kmpDeps.alarmStore)
        val version = platformDeviceInfo?.version ?: ""
        if (version.isEmpty()) {
            return false
        }
        val extractedVersion = VersionUtil.extractVersion(version)
        if (extractedVersion.isEmpty()) {
            return false
        }
        return VersionUtil.isVersionAtLeast(extractedVersion, "1.1.0")
    }

    /**
     * True when any stored quick operation for this user and device has operateType "room", and
     * false when none are stored.
     */
    override fun hasSubSystemQuickOperate(username: String, deviceId: String): Boolean {
        return queryQuickOperates(username,deviceId).any {
             it.operateType == "room"
        }
    }

    /**
     * Passes every argument unchanged to VoiceIntercomHelper.
     */
    override fun startProcess(
        isMessage: Boolean,
        isPush: Boolean,
        deviceSerial: String,
        alarmTime: String,
        alarmOccurTime: String,
        seq: String?,
        activity: FragmentActivity
    ) {
        VoiceIntercomHelper.startProcess(isMessage, isPush, deviceSerial, alarmTime, alarmOccurTime, seq, activity)
    }

    /**
     * Dispatches on the requested page. Most branches build DeviceId from the host's serial and
     * KMP id and then start an activity or add a headless fragment. Branches that need
     * fragmentManager do nothing when it is null. Only the wizard branch uses callback, and only
     * the detail and settings pages receive flutterEngineHash.
     */
    override fun goToAlarmHostPage(
        alarmHostPage: AlarmModuleInnerService.AlarmHostPage,
        context: Context,
        alarmHostDevice: AlarmHostDevice,
        extItemInfoJson: String?,
        fragmentManager: FragmentManager?,
        flutterEngineHash: Int?,
        callback: (() -> Unit)?
    ) {
        when (alarmHostPage) {
            AlarmModuleInnerService.AlarmHostPage.Alarm_Detail_page ->{
                AlarmMainActivity.enter(
                    context,
                    deviceId = DeviceId(alarmHostDevice.deviceSerial, alarmHostDevice.kmpDeviceId),
                    templateConfigId = alarmHostDevice.templateConfigId,
                    model = alarmHostDevice.deviceModel,
                    version = alarmHostDevice.deviceVersion,
                    flutterEngineHash = flutterEngineHash
                )
            }
            AlarmModuleInnerService.AlarmHostPage.Alarm_Wizard_Page -> {
                // Only a non-null callback is stored, so passing null keeps any earlier wizard
                // callback, while a direct setWizardAddCallback(null) would clear it.
                if(callback!=null){
                    setWizardAddCallback(callback)
                }

                WizardStepOneActivity.startWizardStepOneActivity(
                    context,
                    DeviceId(alarmHostDevice.deviceSerial, alarmHostDevice.kmpDeviceId), true
                )

            }
            AlarmModuleInnerService.AlarmHostPage.AlarmStatus_page -> {
                val intent = Intent(
                    context,
                    AlarmDeviceStatusActivity::class.java
                )
                intent.putExtra("intent_name", alarmHostDevice.deviceName)
                intent.putExtra("INTENT_IS_SINGLE_ALARM", true)
                AlarmDeviceRuntimeRegistry.bootstrap(alarmHostDevice.deviceSerial)
                intent.putExtra(
                    "INTENT_DEVICE_ID",
                    DeviceId(alarmHostDevice.deviceSerial, alarmHostDevice.kmpDeviceId)
                )
                AlarmModuleDbHelper.initDatabase(context)
                context.startActivity(intent)
            }
            AlarmModuleInnerService.AlarmHostPage.Alarm_AddMounted_page -> {
                // Bootstraps the host before the add page opens. The sub-device fields are passed
                // as null when alarmHostSubDevice is null.
                AlarmDeviceRuntimeRegistry.bootstrap(alarmHostDevice.deviceSerial)
                AddMountedDeviceActivity.enter(
                    context,
                    4,
                    alarmHostDevice.alarmHostSubDevice?.subSerial,
                    alarmHostDevice.alarmHostSubDevice?.parentDevType,
                    alarmHostDevice.alarmHostSubDevice?.subDeviceName,
                    true,
                    DeviceId(alarmHostDevice.deviceSerial, alarmHostDevice.kmpDeviceId),

                )

            }
            AlarmModuleInnerService.AlarmHostPage.AlarmAddSubDevicePage ->{
                // With no fragmentManager this branch does nothing, and no product profile is
                // requested.
                fragmentManager?.run {
                    AXEcoAddHelper().getSpecialProductProfile(context, fragmentManager, alarmHostDevice.deviceSerial,alarmHostDevice.kmpDeviceId )
                }
            }
            AlarmModuleInnerService.AlarmHostPage.AlarmSubDeviceSortPage -> {
                DeviceSortActivity.enterDeviceSortActivity(
                    context,
                    true, DeviceId(alarmHostDevice.deviceSerial, alarmHostDevice.kmpDeviceId)
                )
            }
            AlarmModuleInnerService.AlarmHostPage.Alarm_QuickOperate_page -> {
                // The user name comes from the KMP user info for the KMP id. When there is no user
                // info an empty name is used, so the quick-operation query looks under an empty
                // user.
                val platformUserInfo = kmpDeps.getPlatformUserInfo.invoke(alarmHostDevice.kmpDeviceId)
                val userName = platformUserInfo?.username ?: ""
                gotoQuickOperateManage(context,alarmHostDevice.deviceSerial,userName)
            }
            AlarmModuleInnerService.AlarmHostPage.Alarm_GeofenceSetting_page ->{
                // Geofence settings open the shared AlarmActivity, which is routed by the "path"
                // extra; a null deviceName is sent as an empty string.
                val intent = Intent(context, AlarmActivity::class.java)
                intent.putExtra("deviceId", alarmHostDevice.deviceSerial)
                intent.putExtra("deviceName", alarmHostDevice.deviceName ?: "")
                intent.putExtra("path", "/geofence")
                context.startActivity(intent)
            }

            AlarmModuleInnerService.AlarmHostPage.Alarm_OfflineNotify_page -> {
                // 在启动页面之前填充用户信息缓存
                alarmModuleService.fillUserInfoStore()
                // Unlike the geofence branch, no deviceName extra is sent.
                val intent = Intent(context, AlarmActivity::class.java)
                intent.putExtra("deviceId", alarmHostDevice.deviceSerial)
                intent.putExtra("path", "/offlineNotify")
                context.startActivity(intent)
            }

            AlarmModuleInnerService.AlarmHostPage.AlarmSettingPage -> {
                // 主机设置页面
                val platformDeviceInfo = kmpDeps.getPlatformDeviceInfo.invokeBySerial(alarmHostDevice.deviceSerial, kmpDeps.alarmStore)
                // A device missing from the store takes the outer else branch, which still opens
                // the web config page, with supportConfigWiFi null.
                val deviceInfoEntity = platformDeviceInfo?.toAlarmDeviceInfo()
                if (deviceInfoEntity != null
                    && deviceInfoEntity.alarmDeviceType == 1) {
                    // For a type 1 device, a version that isHigherVersionHomeDevice accepts opens
                    // the web config page. Anything it rejects, including an unreadable version,
                    // opens the native settings page.
                    if (isHigherVersionHomeDevice(alarmHostDevice.deviceSerial)) {
                        // HOME 高版本：跳转到 AXPROWebConfigActivity
                        AXPROWebConfigActivity.enter(
                            context,
                            null,
                            "/config/index",
                            DeviceId(alarmHostDevice.deviceSerial, alarmHostDevice.kmpDeviceId),
                            supportConfigWiFi = deviceInfoEntity.supportWifiDeviceAdd,
                            flutterEngineHash = flutterEngineHash,
                        )
                    } else {
                        // 低版本：跳转到 AlarmSettingActivity
                        AlarmSettingActivity.enter(
                            context,
                            DeviceId(alarmHostDevice.deviceSerial, alarmHostDevice.kmpDeviceId)
                        )
                    }
                } else {
                    // 其他设备：直接跳转到 AXPROWebConfigActivity
                    AXPROWebConfigActivity.enter(
                        context,
                        null,
                        "/config/index",
                        DeviceId(alarmHostDevice.deviceSerial, alarmHostDevice.kmpDeviceId),
                        supportConfigWiFi = deviceInfoEntity?.supportWifiDeviceAdd,
                        flutterEngineHash = flutterEngineHash,
                    )
                }
            }
            AlarmModuleInnerService.AlarmHostPage.AlarmSubDeviceUpgradePage -> {
                // Navigation needs an Activity, and any other Context ends this branch without
                // doing anything.
                val activity = context as? Activity ?: return
                try {
                    // If Koin has not started, the IllegalStateException thrown here is caught
                    // below. So are a missing navigator definition and a failing navigation, and
                    // each is only logged.
                    val koin = GlobalContext.getOrNull()
                        ?: throw IllegalStateException("KoinApplication has not been started")
                    val navigator = koin.get(SubDeviceNavigator::class, null, null) as SubDeviceNavigator
                    navigator.goSubDeviceUpgrade(activity, alarmHostDevice.kmpDeviceId)
                } catch (e: Throwable) {
                    UserSubmitLog.d("HcpAlarmModule", "goSubDeviceUpgrade failed: ${e.message}")
                }
            }
            AlarmModuleInnerService.AlarmHostPage.AlarmAddSystemPage ->{
                fragmentManager?.run {
                    // 显示增加子系统fragment
                    val addSubsystemFragment = AddSubsystemFragment.getInstance(
                        true,
                        DeviceId(alarmHostDevice.deviceSerial, alarmHostDevice.kmpDeviceId)

                    )
                    // The fragment is added without a container, and commitAllowingStateLoss keeps
                    // the commit from throwing after the activity has saved its state.
                    fragmentManager.beginTransaction().add(addSubsystemFragment, null).commitAllowingStateLoss()
                }
            }
            AlarmModuleInnerService.AlarmHostPage.AlarmSystemDetailPage -> {
                // extItemInfoJson has to describe a SubsysInfo. data.alarm is compared with true,
                // so a null alarm flag counts as false.
                val data = JsonUtils.fromJson(
                    extItemInfoJson, SubsysInfo::class.java
                ) as SubsysInfo
                // SubSettingActivity requires the host's DeviceId, as the other pages here get it.
                SubSettingActivity.startActivityNoResult(
                    context, data.id, data.name, data.alarm == true, 1025, true,
                    DeviceId(alarmHostDevice.deviceSerial, alarmHostDevice.kmpDeviceId)
                )
            }
            AlarmModuleInnerService.AlarmHostPage.AlarmSubDeviceStatusPage -> {
                // 状态页面
                val subDeviceList = kmpDeps.alarmStore.getDevice(alarmHostDevice.kmpDeviceId)?.subDevices ?: emptyList()
                val extDeviceList = LegacySubDeviceMapper.toExtDeviceInfoList(alarmHostDevice.deviceSerial, subDeviceList, subDevicesSorted = true)
                // Picks the first mapped entry whose serialNumber equals the requested sub serial.
                val extDeviceInfo = extDeviceList.firstOrNull { it.serialNumber == alarmHostDevice.alarmHostSubDevice?.subSerial }
                // Detectors open the detector page. Every other type opens
                // ExtDeviceStatusActivity, and the relay id it gets depends on the type.
                when(extDeviceInfo?.devType) {
                    ExtDevType.Detector -> {
                        DetectorStatusActivity.startActivity(
                            context,
                            DeviceId(alarmHostDevice.deviceSerial, alarmHostDevice.kmpDeviceId),
                            extDeviceInfo,
                            fromSinglePage = true
                        )
                    }
                    ExtDevType.OutputModule -> {
                        ExtDeviceStatusActivity.startActivity(
                            context,
                            DeviceId(alarmHostDevice.deviceSerial, alarmHostDevice.kmpDeviceId),
                            extDeviceInfo,
                            relayId = if(extDeviceInfo.outputModuleType == "dualRelay") null else extDeviceInfo.childList?.firstOrNull()?.serialNumber,
                            fromSinglePage = true
                        )
                    }
                    ExtDevType.Transmitter -> {
                        // A "singleTrans" transmitter passes the serial of its first child of type
                        // Relay; other transmitters pass no relay id.
                        if (extDeviceInfo.subModuleType == "singleTrans") {
                            ExtDeviceStatusActivity.startActivity(
                                context,
                                DeviceId(alarmHostDevice.deviceSerial, alarmHostDevice.kmpDeviceId),
                                extDeviceInfo,
                                extDeviceInfo.childList?.find { it.devType == ExtDevType.Relay }?.serialNumber,
                                fromSinglePage = true,
                            )
                        } else {
                            ExtDeviceStatusActivity.startActivity(
                                context,
                                DeviceId(alarmHostDevice.deviceSerial, alarmHostDevice.kmpDeviceId),
                                extDeviceInfo,
                                fromSinglePage = true,
                            )
                        }
                    }
                    else -> {
                        ExtDeviceStatusActivity.startActivity(
                            context,
                            DeviceId(alarmHostDevice.deviceSerial, alarmHostDevice.kmpDeviceId),
                            extDeviceInfo!!,
                            fromSinglePage = true,
                        )
                    }
                }
            }
            AlarmModuleInnerService.AlarmHostPage.AlarmFaultCheckPage ->{
                fragmentManager?.run {
                    // 显示故障检测fragment
                    val addSubsystemFragment = AlarmFaultCheckFragment.newInstance(
                        true,
                        DeviceId(alarmHostDevice.deviceSerial, alarmHostDevice.kmpDeviceId)
                    )
                    fragmentManager.beginTransaction().add(addSubsystemFragment, null).commitAllowingStateLoss()
                }
            }
            AlarmModuleInnerService.AlarmHostPage.AlarmAddScenePage ->{
                // The scene type fills the placeholder, so sceneType "custom" gives
                // "/scene/add?addSceneType=custom", and a missing scene gives an empty value.
                AXPROWebConfigActivity.enter(
                    context,
                    null,
                    "/scene/add?addSceneType={addSceneType}".replace(
                        "{addSceneType}",
                        alarmHostDevice.alarmHostScene?.sceneType ?: ""
                    ),
                    DeviceId(alarmHostDevice.deviceSerial, alarmHostDevice.kmpDeviceId),
                    fromSingleFage = true)
            }
            AlarmModuleInnerService.AlarmHostPage.AlarmEditScenePage ->{
                // Group scenes use the group arm/disarm route, which needs only sceneID. Every
                // other type uses the edit route with both values, so sceneType "custom" with id 3
                // gives "/scene/edit?type=edit&sceneType=custom&sceneID=3".
                val path = if ((alarmHostDevice.alarmHostScene?.sceneType ?: "") == "group") {
                    "/scene/groupArmDisarm?type=edit&sceneID={sceneID}".replace(
                        "{sceneID}",
                        alarmHostDevice.alarmHostScene?.sceneId.toString(),
                    )
                }else{
                    "/scene/edit?type=edit&sceneType={sceneType}&sceneID={sceneID}".replace(
                        "{sceneType}",
                        alarmHostDevice.alarmHostScene?.sceneType.toString(),
                    ).replace(
                        "{sceneID}",
                        alarmHostDevice.alarmHostScene?.sceneId.toString(),
                    )
                }
                // sceneId is also passed as its own argument, alongside its copy inside the path.
                AXPROWebConfigActivity.enter(
                    context,
                    null,
                    path,
                    DeviceId(
                        alarmHostDevice.deviceSerial, alarmHostDevice.kmpDeviceId,),
                    sceneId = alarmHostDevice.alarmHostScene?.sceneId,
                    fromSingleFage = true)
            }
        }
    }

    override fun getAlarmEventDeviceImageResource(
        wireType: String?,
        detModel: String?,
        colorType: String?,
        context: Context
    ): Int? {
        return MessageDeviceImageResourceHelper.getDeviceImage(wireType, detModel, colorType, context)
    }

    /**
     * Always returns true; nothing is read or configured.
     */
    override fun getSubDeviceGrayConfig(): Boolean {
        return true
    }

    /**
     * runBlocking makes the calling thread wait for the suspend use case. The stored profile is
     * gzip-decompressed and wrapped as {"code":200,"data":<profile>}. A null or empty result, or
     * any exception, gives {"code":404,"data":{}}. The decompressed text is inserted without
     * escaping, so the result is valid JSON only when the profile is.
     */
    override fun getProductProfileFromLocal(kmpDeviceId: String, subSerial: String?): String {
        return runBlocking(EmptyCoroutineContext) {
            try {
                val profile = kmpDeps.getProductProfile.invoke(GetAlarmProductProfileUseCase.Param(kmpDeviceId, subSerial))
                val decompressed = StringUtil.unGZip(profile.rawProfile)
                if (decompressed == null || decompressed.isEmpty()) {
                    "{\"code\":404,\"data\":{}}"
                } else {
                    "{\"code\":200,\"data\":${decompressed}}"
                }
            } catch (e: Exception) {
                // The exception is printed and turned into the 404 text instead of being rethrown,
                // so callers only ever receive a string.
                e.printStackTrace()
                "{\"code\":404,\"data\":{}}"
            }
        }
    }

    /**
     * Wraps the new name in an AlarmMainEngineEvent and sets it on the bus channel of the same
     * name, so observers of that channel see the rename.
     */
    override fun modifyDeviceName(deviceName: String) {
        val event: LiveDataEvent<String> = AlarmMainEngineEvent()
        event.value = deviceName
        LiveDataBus.get().with("AlarmMainEngineEvent").setValue(event)
    }

    /**
     * For a host device, a non-empty upgrade type shows the forced-upgrade dialog. Otherwise the
     * normal upgrade dialog is shown after bootstrapping, unless one is already showing. For other
     * devices, "VeryWeak_Dialog" shows nothing, and any other value shows the forced dialog, with
     * null sent as an empty type.
     */
    override fun showDeviceUpdateDialog(
        context: Context,
        deviceId: String,
        fragmentManager: FragmentManager,
        isAlarmHostDevice: Boolean,
        deviceUpgradeType: String?
    ) {
        if(isAlarmHostDevice) {
            if (!deviceUpgradeType.isNullOrEmpty()) {
                //显示强制升级弹窗
                DialogManager.getInstance(fragmentManager).showDialogFragment(
                    NewDeviceForceUpgradeDialogFragment.getInstance(
                        deviceUpgradeType,
                        "HomePageView",DeviceId(deviceId,deviceId)
                    ), "getGotoAlarmStatusIntent"
                )
                return
            }
            // 已经显示更新弹窗
            if (NewDeviceUpgradeDialogFragment.isShowing) {
                return
            }
            AlarmDeviceRuntimeRegistry.bootstrap(deviceId)
            DialogManager.getInstance(fragmentManager).showDialogFragment(
                NewDeviceUpgradeDialogFragment.getInstance(
                    deviceId
                ),
                "NewDeviceUpgradeDialogFragment"
            )
        }else {
            val dialogManager = DialogManager.getInstance(fragmentManager)
            when (deviceUpgradeType) {
                "VeryWeak_Dialog" -> {

                }
                else -> {
                    dialogManager
                        .showDialogFragment(
                            NewDeviceForceUpgradeDialogFragment.getInstance(
                                deviceUpgradeType ?: "",
                                "HomePageView",DeviceId(deviceId,deviceId)
                            ),
                            "NewDeviceForceUpgradeDialogFragment"
                        )
                }
            }
        }
    }

    /**
     * True only for a shared device whose shareType is 8; a null in either argument gives false.
     */
    private fun isB2CShare(isShared: Boolean?, shareType: Int?): Boolean {
        return isShared == true && shareType == 8
    }

    /**
     * Bootstraps the device with the flag true, then hands refreshType and showLoading unchanged
     * to the home-page sub-device listeners.
     */
    override fun refreshSubDeviceList(
        deviceId: String,
        refreshType: String?,
        showLoading: Boolean
    ) {
        AlarmDeviceRuntimeRegistry.bootstrap(deviceId, true)
        DataListenerManager.notifyHomePageSubDevices(deviceId,refreshType,showLoading)
    }

    override fun setWizardAddCallback(callback: (() -> Unit)?) {
        // The holder keeps one callback, so this replaces any earlier one, and null clears it.
        AxEcoInnerCallBackHolder.addCompleteCallback = callback
    }
    /**
     * Initialises the database, reads quick operations on the io scheduler, and on the main thread
     * opens the add page when none exist or the manage page otherwise. Both pages get DeviceId
     * with the serial in both parts.
     */
    private fun gotoQuickOperateManage(
        context: Context,
        deviceId:String,
        userName:String
    ) {
        AlarmModuleDbHelper.initDatabase(context)
        Single.fromCallable { queryQuickOperates(userName, deviceId) }
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
            AXEcoSubscriber<List<QuickOperateEntity>>(null, deviceSerial = deviceId) {
            override fun finally_() {
                super.finally_()
            }

            override fun onNext(entities: List<QuickOperateEntity>) {
                if (entities.isEmpty()) {
                    AddQuickOperateActivity.enter(
                        context,
                        DeviceId(deviceId,deviceId),
                        1015
                    )
                } else {
                    ManageQuickOperateActivity.startManageActivity(
                        context,
                        DeviceId(deviceId,deviceId)
                    )
                }
            }
        })
    }

    /**
     * Fetches the product profile over the network with gzip and schema requested and the MD5
     * check off. It then passes the schema of the DeviceUsageModeCfg property to callback. A null
     * deviceId, an unparsable profile, no matching property or a request error all lead to
     * callback(null), and errors show no toast.
     */
    override fun getDeviceUsageModeCfg(
        context: Context,
        deviceId: String?,
        callback: (String?) -> Unit
    ) {
        LogUtil.d("AlarmModuleInnerServiceImpl", "getDeviceUsageModeCfg deviceId = $deviceId")
        if (deviceId == null) {
            callback(null)
            return
        }

        val req = ProductProfileReq()
        req.checkMD5 = false
        req.needGzip = true
        req.needSchema = true


        // subscribeOn applies to the source wherever it sits in the chain, so the request runs on
        // io while onNext and onError run on the main thread.
        OtapHelper.getProductProfile(deviceId, req)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : AXEcoSubscriber<ProductProfileResp>(showToast = false, deviceSerial = deviceId) {
                override fun onNext(resp: ProductProfileResp) {

                    val otapCapResp = JsonUtils.formJson(resp.unGzipProfile, OtapCapResp::class.java)

                    if (otapCapResp == null || otapCapResp.resources == null) {
                        LogUtil.d("AlarmModuleInnerServiceImpl", "getDeviceUsageModeCfg return null")
                        callback(null)
                        return
                    }

                    // The search walks resources, then domains, then props, and stops at the first
                    // match. A domain qualifies when its identifier contains "AlarmSystemMgr" and
                    // it has props, so "XAlarmSystemMgr" also qualifies. The prop's identifier
                    // must equal "DeviceUsageModeCfg" exactly.
                    otapCapResp.resources?.forEach { resource ->
                        if (resource.domains?.isEmpty() != false) {
                            // Resources whose domains are null or empty are skipped.
                            return@forEach
                        }
                        resource.domains?.forEach { domain ->
                            val domainIdentifier = domain.identifier
                            val domainProps = domain.props
                            if (domainIdentifier?.contains("AlarmSystemMgr") == true && domainProps != null) {
                                domainProps.forEach { prop ->
                                    if (prop.identifier == "DeviceUsageModeCfg") {
                                        LogUtil.d("AlarmModuleInnerServiceImpl", "getDeviceUsageModeCfg response  schema= ${prop.schema}")
                                        callback(prop.schema)
                                        // This non-local return leaves onNext itself, not just the
                                        // loop, so the null callback below is not also called.
                                        return
                                    }
                                }
                            }
                        }
                    }

                    LogUtil.d("AlarmModuleInnerServiceImpl", "getDeviceUsageModeCfg return null")
                    callback(null)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    // The base class handles the error first, then the caller still gets an answer
                    // of null.
                    callback(null)
                }
            })
    }

    /**
     * Maps appType to the PlatformType whose platform equals it, and stops when none matches or an
     * earlier check has already reported back. resourceType 2 selects ExDeviceModel and any other
     * value selects Other. For example, resourceType 1 checks under Other, and handleModuleChecks
     * downloads under that same type.
     */
    override fun downloadCloudResource(
        context: Context,
        downLoadUrl: String,
        appVersion: String,
        appType: String,
        moduleNames: List<String>,
        env: Boolean,
        resourceType: Int
    ) {
        // Inside run, this is the found PlatformType or null, and checkUpdate receives it as the
        // platform argument.
        PlatformType.values().find { it.platform == appType }.run {
            if (this == null) {
                return
            }
            if (extModuleDownSuccess) {
                return
            }
            var apiName =  CommonResourceType.Other
            if (resourceType == 2) {
                apiName = CommonResourceType.ExDeviceModel
            }
            CommonResourceUpdateManager.checkUpdate(
                context, downLoadUrl, appVersion, this,
                moduleNames, env, apiName,
                { moduleChecks ->
                    handleModuleChecks(apiName, context, moduleChecks)
                },
                // A failed check leaves extModuleDownSuccess unset, so a later call checks again.
                { }
            )
        }
    }

    override fun forwardPushMessage(deviceSerial: String?, domain: String?, key: String?, localIndex: String?, value: String?) {
        // When AlarmUtil.getAppType() returns 3 every push message is dropped. Otherwise all five
        // values go unchanged to the push manager.
        if (AlarmUtil.getAppType() == 3) {
            return
        }
        AXEcoPushMessageManager.forwardPushMessage(deviceSerial, domain, key, localIndex, value)
    }

    /**
     * Null becomes an empty string and surrounding whitespace is removed, so " ABC " gives "ABC".
     */
    private fun normalizeDeviceId(deviceId: String?): String {
        return deviceId?.trim().orEmpty()
    }
}
