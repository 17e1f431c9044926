/*
 * Routes a site device to the right alarm-host screen and prepares the shared state that screen
 * runs with. goToAlarmDevice picks the eco main page, the pro main page or the device detail page
 * from the device type, online state and config permission. Every alarm-host entry point wraps its
 * work in allowStorage, then calls setupDevice, then stores a fresh TaskPage under KEY_ACTIVITY
 * before opening the page. setupDevice fills the DeviceConfigCache singleton and
 * Axiom2ModelManager from the device and the logged-in installer, so it must run before the page
 * is launched.
 */
package hik.business.os.convergence.feature.alarmhost.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.annotation.ChecksSdkIntAtLeast
import androidx.fragment.app.FragmentActivity

import com.hikvision.hikconnect.axiom2.constant.MainTabType
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity

import ezpm.activity.ConfigManager
import ezpm.activity.TaskPage
import ezpm.activitylog.NavigationLogger
import app.util4.DeviceConfigCache
import ezpm.util6.CommonUtils2.isOffline
import ezpm.util6.CommonUtils2.isOnline
import ezpm.util6.DeviceTypeUtils
import app.device2.DeviceInfo2
import ezpm.devicesite.SiteDeviceRepository
import ezpm.launcher.ActivityLauncher
import app.text2.Helpers
import app.display.PermissionCallback2
import app.display.PermissionKind
import app.helpers.CommonHelpers
import app.device.qr.VersionLowDialogHelper

import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.repository.DeviceDataManager
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.kmpDeviceId
import hik.common.os.axalarmmodule.api.model.AlarmHostDevice
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

object Ax2DeviceHelper {

    private const val TAG = "Ax2DeviceHelper"

    /**
     * ConfigManager key under which each entry point stores a new TaskPage right before opening an
     * alarm-host page.
     */
    const val KEY_ACTIVITY = "ACTIVITY"

    // Android 13 及以上直接执行，否则在存储权限授予后执行
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU, lambda = 1)
    private inline fun allowStorage(crossinline action: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            action()
            return
        }
        val option = PermissionKind.STORAGE
        val callback = object : PermissionCallback2 {
            override fun onPermission(granted: Boolean) {
                if (granted) action()
            }
        }
        // Below Android 13, an already granted permission runs the action at once and
        // synchronously, without starting a request.
        val request = option.createRequest()
        if (request.isGranted()) {
            callback.onPermission(true)
            return
        }
        // A denial is silent: onDenied does nothing and a false result skips the action, so no
        // navigation happens and no error is shown.
        request.onDenied = { }
        request.onResult = { granted -> callback.onPermission(granted) }
        request.start()
    }

    fun goToAlarmDevice(activity: FragmentActivity, device: SiteDeviceModel) {
        if (DeviceTypeUtils.needsMandatoryUpgrade(device)) {
            VersionLowDialogHelper.showVersionLowDialog(activity, device)
        }
        when {
            // The other site device that the eco main page hosts is the net switch (SWITCH_NET), as
            // UniversalRouterHandler.openDeviceByType sends it there beside the alarm hosts.
            (DeviceTypeUtils.isAlarmHostDevice(device) || SiteDeviceSubType.SWITCH_NET == device.deviceSubType) &&
                device.isOnline() -> {
                goToAxEcoMain(activity, device)
            }

            // Online alarm hosts and net switches are caught by the first branch, so this one only
            // sees offline ones or devices that match neither earlier test.
            DeviceTypeUtils.isAxProAlarmHost(device) || DeviceTypeUtils.isAxHybProAlarmHost(device) -> {
                // Only an online host with config permission reaches Axiom2MainActivity; for
                // example, an offline AX Pro, or an online one without config permission, opens
                // DeviceDetailActivity instead.
                if (device.isOnline() && device.hasConfigPermission()) {
                    goToAxProMain(activity, device)
                } else {
                    DeviceDetailActivity.launch(activity, device, false, false, null, false, false)
                }
            }

            else -> {
                DeviceDetailActivity.launch(activity, device, false, false, null, false, false)
            }
        }
    }

    /**
     * 跳转到安防生态主页
     *
     * @param activity           上下文
     * @param siteDeviceModel    安防产品模型
     * @param templateId         模板Id
     */
    fun goToAxEcoMain(activity: Activity, siteDeviceModel: SiteDeviceModel, templateId: String? = null) {
        // This start entry is written before the permission check, so a denied request leaves it
        // without a matching permissionReady entry.
        NavigationLogger.log(
            activity,
            "axeco_main.open.start",
            "deviceSerial=${siteDeviceModel.deviceSerial}" +
                " templateConfigId=$templateId" +
                " isOnline=${siteDeviceModel.isOnline()}" +
                " hasConfigPermission=${siteDeviceModel.hasConfigPermission()}"
        )
        allowStorage {
            NavigationLogger.log(
                activity,
                "axeco_main.permissionReady",
                "deviceSerial=${siteDeviceModel.deviceSerial} templateConfigId=$templateId"
            )
            // setupDevice runs before the router call so that the shared device state already
            // describes this device when the alarm page opens.
            setupDevice(siteDeviceModel)
            ConfigManager.getInstance().put(KEY_ACTIVITY, TaskPage())

            // With no template the device's kmpDeviceId is the config id; with templateId "t1"
            // both configId and the last AlarmHostDevice argument are "t1".
            val configId =
                if (templateId == null) {
                    siteDeviceModel.kmpDeviceId()
                } else {
                    templateId
                }
            (CommonHelpers.getRouterProvider(AlarmModuleInnerService::class.java, "navigation(...)") as AlarmModuleInnerService).goToAlarmHostPage(
                AlarmModuleInnerService.AlarmHostPage.Alarm_Detail_page,
                activity, AlarmHostDevice(
                    siteDeviceModel.deviceSerial,
                    configId, siteDeviceModel.deviceName ?: siteDeviceModel.deviceType,
                    siteDeviceModel.deviceType, siteDeviceModel.deviceVersion,
                    templateId
                )
            )
        }
    }

    /**
     * 普通安防主页
     */
    fun goToAxProMain(activity: Context, siteDeviceModel: SiteDeviceModel) {
        // The soft cast only feeds logging, so a non-Activity context logs with a null activity;
        // the launch below still needs a FragmentActivity.
        val activityContext = (activity as? Activity)
        NavigationLogger.log(
            activityContext,
            "axpro_main.open.start",
            "deviceSerial=${siteDeviceModel.deviceSerial}" +
                " isOnline=${siteDeviceModel.isOnline()}" +
                " hasConfigPermission=${siteDeviceModel.hasConfigPermission()}"
        )
        allowStorage {
            val routeActivity = (activity as? Activity)
            NavigationLogger.log(
                routeActivity,
                "axpro_main.permissionReady",
                "deviceSerial=${siteDeviceModel.deviceSerial}"
            )
            setupDevice(siteDeviceModel)

            // A site missing from RepositoryManager gives an empty site name rather than stopping
            // the launch.
            val siteName =
                RepositoryManager.getInstance().getSiteDataById(siteDeviceModel.siteId)?.siteName ?: ""
            // Adds a log record for this site and device through addLog2 before the page is
            // started.
            SiteDeviceRepository.getInstance().addLog2(
                siteDeviceModel.siteId,
                siteName,
                siteDeviceModel.deviceSerial,
                "78",
                1,
                "",
                siteDeviceModel.deviceSerial
            )
            ConfigManager.getInstance().put(KEY_ACTIVITY, TaskPage())
            val intent = Intent(activity, Axiom2MainActivity::class.java)
            (activity as FragmentActivity).startActivityForResult(intent, 34)
            // startActivityForResult returns as soon as the launch is dispatched, so this entry
            // marks the dispatch, not the result.
            NavigationLogger.log(activity as Activity, "axpro_main.startActivityForResult.returned", "deviceSerial=${siteDeviceModel.deviceSerial}")
        }
    }

    /**
     * Does the same setup as goToAxProMain but opens a main tab through ActivityLauncher, with no
     * navigation logging and no addLog2 record.
     */
    fun goToAxProMainByTab(activity: Context, siteDeviceModel: SiteDeviceModel, @MainTabType tabType: Int) {
        allowStorage {
            setupDevice(siteDeviceModel)
            ConfigManager.getInstance().put(KEY_ACTIVITY, TaskPage())
            ActivityLauncher.openMainTab(activity, tabType)
        }
    }

    /**
     * Overwrites the process-wide device state with this device on each call; no earlier values
     * are kept apart from the siteId fallback below.
     */
    fun setupDevice(deviceModel: SiteDeviceModel) {
        DeviceConfigCache.getInstance().isLoaded = true
        DeviceConfigCache.getInstance().currentKey = deviceModel.deviceSerial
        DeviceConfigCache.getInstance().remotePermissions.put(deviceModel.deviceSerial, null)
        // The installer entity must be non-null here; the !! throws NullPointerException when no
        // installer is logged in.
        val machine = LoginServer.getInstance().getInstallerEntity()
        DeviceConfigCache.getInstance().deviceName = machine!!.email
        val hasAndroidInstallerAccount =
            deviceModel.isSiteFromCatShare || deviceModel.isSiteFromArcShare
        // For example, an admin installer on a site shared from CatShare counts as not admin, so
        // deviceModel becomes "installEmployee".
        val isInstallerAdmin = machine!!.isAdmin && !hasAndroidInstallerAccount
        DeviceConfigCache.getInstance().deviceModel = if (isInstallerAdmin) "installerAdmin" else "installEmployee"
        DeviceConfigCache.getInstance().deviceSerial = "installer"
        // The third argument is true unless the device reports offline.
        val hcDeviceInfo = DeviceInfo2(deviceModel.siteId, deviceModel.deviceSerial, !deviceModel.isOffline())
        hcDeviceInfo.isReady = !deviceModel.isSiteFromCatShare
        hcDeviceInfo.deviceName = deviceModel.deviceName
        hcDeviceInfo.channelNum = deviceModel.deviceUpgradeStatueType?.status
        hcDeviceInfo.isSupportAlarm = deviceModel.achieveRemoteUpdateCondition()
        hcDeviceInfo.isSharedFlag = deviceModel.canDelete() && !deviceModel.isSiteFromCatShare
        hcDeviceInfo.serialNumber = deviceModel.deviceVersion
        hcDeviceInfo.deviceModel = deviceModel.deviceType
        hcDeviceInfo.hasApMode = deviceModel.isHosted
        // isBound is true only for AX_HYB_PRO and picks the deviceType set just below.
        hcDeviceInfo.isBound = SiteDeviceSubType.AX_HYB_PRO == deviceModel.deviceSubType
        if (hcDeviceInfo.isBound) {
            hcDeviceInfo.deviceType = 3
        } else {
            hcDeviceInfo.deviceType = 2
        }
        // An empty siteId falls back to the site of the previously published hcDeviceInfo; if
        // there is none, DeviceDataManager is queried with "".
        val siteId = deviceModel.siteId.ifEmpty {
            Axiom2ModelManager.hcDeviceInfo?.siteId
        }
        val deviceData = DeviceDataManager.get(siteId ?: "", deviceModel.deviceSerial)
        // For an alarm host, isUpgrading is first set from the hosted and B2C flags; for example,
        // hosted and not B2C gives false.
        if (DeviceTypeUtils.isAxProOrHybrid(deviceModel.deviceSubType) || DeviceTypeUtils.isAlarmHostDevice(deviceModel)) {
            if (DeviceTypeUtils.isAlarmHostDevice(deviceModel)) {
                hcDeviceInfo.isUpgrading = !deviceModel.isHosted || deviceModel.isB2CSite
            }
            val deviceCapacity = RepositoryManager.getInstance().getOBLATIXDeviceCapacity(deviceModel.deviceSerial)
            // When no capacity is found, isEncrypted keeps its default and the pro or hybrid
            // isUpgrading override below is skipped.
            deviceCapacity?.let {
                if (DeviceTypeUtils.isAxProOrHybrid(deviceModel.deviceSubType)) {
                    // This overrides the earlier alarm-host value: hosted and not B2C gives false;
                    // otherwise it is true only when deviceData exists and isSupportMandataLog is
                    // true.
                    hcDeviceInfo.isUpgrading =
                        if (deviceModel.isHosted && !deviceModel.isB2CSite) false else deviceData?.isSupportMandataLog == true
                }
                hcDeviceInfo.isEncrypted = it.supportHikSubDeviceUpgrade == 1
                UserSubmitLog.d("DialogManager", "hcDeviceInfo.supportOnlineUpgrade赋值：${hcDeviceInfo.isEncrypted}")
                Helpers.logBoolean("supportOnlineUpgrade:   ", TAG, hcDeviceInfo.isEncrypted)
            }
        }
        // hcDeviceInfo is published only after every field is set, and the siteId fallback on the
        // next call reads it back from here.
        Axiom2ModelManager.hcDeviceInfo = hcDeviceInfo
        Axiom2ModelManager.siteId = deviceModel.siteId
        Axiom2ModelManager.deviceSerial = deviceModel.deviceSerial
        // userName and userType read the cache values written at the top of this method, so they
        // follow the current installer.
        Axiom2ModelManager.userName = DeviceConfigCache.getInstance().deviceNameOrEmpty
        Axiom2ModelManager.userType = DeviceConfigCache.getInstance().deviceModel
    }
}
