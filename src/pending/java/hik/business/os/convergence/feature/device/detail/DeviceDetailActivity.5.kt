package hik.business.os.convergence.feature.device.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalsabex.hui.huiwitch.HUISwitch
import ezpm.devicedetail2.DeviceDetailClickListener
import ezpm.devicedetail2.DeviceDetailListener
import ezpm.devicedetail2.DeviceDetailRunnable
import ezpm.devicedetail2.DeviceItemMapper
import ezpm.devicedetail2.DeviceLoginHandler
import app.site.upgrade.DetectInfosView
import app.device.server.DeviceActionConsumer
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.devicedetail.DevicePredicate
import ezpm.contract3.ViewContract
import app.navigation.EntryProvider
import app.feedback.ReviewPrompt
import app.log.Logger2
import app.callback6.AccountPrefs
import ezpm.device4.DeviceRegistry
import ezpm.util6.ActivityLifecycleUtils
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.CustomTabLayout
import hik.business.os.convergence.component.widget.UpgradeItem
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.detail.model.InspectUpgradeModel
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import strings.StringConcat

@Route(path = "/device/detail")
open class DeviceDetailActivity : BaseMvpActivity<DeviceDetailPresenter>(), ViewContract,
    View.OnClickListener, DetectInfosView {
    var hasCloudPending = false
    lateinit var cloudServiceSwitch: HUISwitch
    lateinit var oldHmsServiceName: TextView
    lateinit var tabLayout: CustomTabLayout
    lateinit var healthStatusHint: TextView
    lateinit var currentVersionText: TextView
    lateinit var loadingAnimation: LottieAnimationView
    lateinit var contentLayout: LinearLayout
    lateinit var upgradeItem: UpgradeItem
    var siteId: String? = null
    var deviceModel: SiteDeviceModel? = null
    var forceRemove = false

    /**
     * 云服务开关的当前状态
     */
    var cloudEnabled = false
    val deviceOperator = DeviceItemClickDelegate(102, DeviceDetailListener(this, 2))

    var clickCount = 0

    /**
     * Returns true only when a health pool status load was started. A null deviceModel returns
     * false without touching the view.
     */
    fun checkServiceAvailable(onlyUpdate: Boolean): Boolean {
        deviceModel?.let {
            // With ability 17, devices that need Remote Maintenance Pro show the Pro service name.
            val isAbility17 = (LoginServer.getInstance() as LoginServer).hasAbility17()
            if (isAbility17) {
                if (deviceModel!!.needRemoteMaintenancePro()) {
                    oldHmsServiceName.setText(R.string.hpp_remote_maintenance_pro_service_name)
                }
            }

            val containsDevice = DeviceRegistry.containsDevice(deviceModel)
            val exemptSolar =
                DeviceTypeUtils.isSolarDevice(deviceModel!!.deviceType) && !deviceModel!!.isTeamSite
            val freeVersion =
                (LoginServer.getInstance() as LoginServer).installerEntity.isFreeVersion
            val siteModel: SiteModel? = SiteDataManager.get(siteId)
            val fromShare = siteModel != null && siteModel.isFromShare
            val isCloudSupportDevice = isCloudSupportedDevice(deviceModel!!)
            val inPromotionTime = (LoginServer.getInstance() as LoginServer).installerEntity.isInPromotionTime
            // 这两类设备不做健康检查
            if (
                DeviceTypeUtils.isWhiteLightCamera(deviceModel!!.deviceType) ||
                DeviceTypeUtils.isCsSeriesModel(deviceModel!!.deviceType)
            ) {
                // This check comes before the onlyUpdate branch, so these two device types never
                // load health pool status, even in update mode.
                return false
            }
            // Update mode skips the exemption list below and leaves healthStatusHint untouched.
            // With ability 17, it loads only for devices that need Remote Maintenance Pro and are
            // not exempt solar devices.
            if (onlyUpdate) {
                return if (isAbility17 &&
                    (!deviceModel!!.needRemoteMaintenancePro() || exemptSolar)
                ) {
                    false
                } else {
                    mPresenter.loadHealthPoolStatus()
                    true
                }
            }
            // Any one of these conditions clears the hint and skips the health check.
            if (
                containsDevice ||
                exemptSolar ||
                freeVersion ||
                fromShare ||
                isCloudSupportDevice
            ) {
                healthStatusHint.text = ""
                return false
            }
            if (!isAbility17 && DeviceTypeUtils.supportsIsapiAndOtap(deviceModel!!)) {
                healthStatusHint.text = ""
                return false
            }

            return if (isAbility17 && !deviceModel!!.needRemoteMaintenancePro()) {
                healthStatusHint.text = ""
                false
            } else {
                // Here the hint is cleared, but the load still runs and the method still returns
                // true.
                if (isAbility17 && DeviceTypeUtils.supportsIsapiAndOtap(deviceModel!!)) {
                    healthStatusHint.text = ""
                }
                mPresenter.loadHealthPoolStatus()
                true
            }
        }
        // Reached only when deviceModel is null.
        return false
    }

    fun isAccessTypeDip(
    ): Boolean {
        // This is true only when accessType is 2 and dipStatus equals DEVICE_ACCESS_TYPE_DIP_CODE
        // (5).
        return deviceModel!!.accessType == 2 && deviceModel!!.dipStatus == DEVICE_ACCESS_TYPE_DIP_CODE
    }

    fun requestUpgradeInfo() {
        EntryProvider.getFrameEntry().checkDeviceUpgrade(
            deviceModel!!.deviceType,
            deviceModel!!.virtualModel,
            deviceModel!!.deviceCategory.value,
            deviceModel!!.deviceSubType.value,
            DeviceItemMapper(this, 1)
        )
    }
    val putRequestReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals("ACTION_PUT_REQUEST_SUCCESS")) {
                ReviewPrompt.showReviewPrompt(this@DeviceDetailActivity)
            }
        }
    }

    fun logLifecycle(event: String, verbose: Boolean) {
        // The identity hash in hex tells apart activity instances that share a taskId.
        val message =
            "$event, instance=${Integer.toHexString(System.identityHashCode(this))}, taskId=$taskId, presenterPresent=${mPresenter != null}, finishing=$isFinishing"
        // Verbose events are logged at warn level, all others at info.
        if (verbose) {
            Logger2.warn(TAG_LIFECYCLE, message)
        } else {
            Logger2.info(TAG_LIFECYCLE, message)
        }
    }

    fun canConfigure(): Boolean {
        return DeviceTypeUtils.isSolarDevice(deviceModel!!.deviceType) && !forceRemove
    }

    fun hasCompanyAbility(): Boolean {
        // forceRemove grants the ability without consulting login data. A missing cached installer
        // entity means no ability.
        if (forceRemove) return true
        val installerEntity: InstallerEntity? = (LoginServer.getInstance() as LoginServer).cachedInstallerEntity
        return installerEntity != null && installerEntity.companyAbilityList.stream()
            .anyMatch(DevicePredicate(14))
    }
    /**
     * 云服务开关改变事件
     */
    fun onCloudSwitchChanged(isChecked: Boolean) {
        // Only a checked event is taken from the switch. An unchecked event puts the switch back
        // to the stored cloudEnabled value. Flutter is notified in both cases.
        if (isChecked) {
            cloudEnabled = cloudServiceSwitch.isChecked
            deviceModel!!.cloudEnable = cloudEnabled
            updateDeviceStatusView()
        } else {
            SystemUtils.setSwitchCheckedSilently(cloudServiceSwitch, cloudEnabled)
        }
        EntryProvider.getNativeToFlutterEntry().notifyCloudSwitchChanged(null)
    }
    /**
     * 处理云服务操作结果
     * 成功：显示成功消息，刷新设备状态
     * 失败：根据错误码显示续费弹窗或跳转 HMS 页面，或显示错误
     *
     * @param success 操作是否成功
     * @param isSilent 是否静默操作（不显示 Toast）
     * @param errorInfo 错误信息
     */
    fun handleOperationResult(
        success: Boolean,
        isGoOpen: Boolean,
        isSilent: Boolean,
        errorInfo: ErrorInfo?
    ) {
        if (success) {
            // 成功逻辑
            if (!isSilent) {
                showSuccess(getString(R.string.kOSCVGOperationSuccess))
            }
            EntryProvider.getNativeToFlutterEntry().notifyOperationSuccess()
            mPresenter.loadDeviceHealth(false, isSilent)
        } else {
            // When success is false and isGoOpen is true, errorInfo must be non-null or the !!
            // throws. When isGoOpen is false the check stops early, and showError receives
            // errorInfo as is, even null.
            if (isGoOpen && "LAP059008" == errorInfo!!.errorCodeString) {
                // For error code LAP059008, a silent operation shows the renew dialog and a
                // non-silent one opens the HMS page.
                if (isSilent) {
                    showRenewDialog()
                } else {
                    openHmsPage()
                }
            } else {
                showError(errorInfo)
            }
        }
    }
    fun showUpgradeInfo(model: InspectUpgradeModel?) {
        // The loading animation is reset before the null check, so it stops even when no model
        // arrives.
        loadingAnimation.cancelAnimation()
        loadingAnimation.progress = 0f
        loadingAnimation.setImageResource(R.drawable.gif_reflash)

        if (model == null) {
            return
        }

        // A null or empty version leaves the value already stored on deviceModel unchanged.
        if (model.currentVision != null && !model.currentVision.isEmpty()) {
            currentVersionText.text = model.currentVision
            deviceModel!!.currentVision = model.currentVision
        }
        if (model.latestVersion != null && !model.latestVersion.isEmpty()) {
            deviceModel!!.latestVersion = model.latestVersion
        }

        // isNeedUpdate is compared with true, so a null value takes the no-update branch and shows
        // the success toast.
        if (model.isNeedUpdate == true) {
            deviceModel!!.updateNeedUpdate(true)
            hasCloudPending = true
            upgradeItem.visibility = View.VISIBLE
            updateUpgradeText()
            upgradeItem.setOnClickListener(DeviceDetailClickListener(this, 14))
        } else {
            deviceModel!!.updateNeedUpdate(false)
            hasCloudPending = false
            upgradeItem.visibility = View.GONE
            CommonUtils2.showToast(this, getString(R.string.hpp_upgrade_version_check_success_name))
        }
    }

    /**
     * 分发设备配置入口：报警主机类设备在线且具备相应权限时检查子系统状态，
     * 否则给出提示；其他设备走 onDeleteDeviceClicked
     */
    fun dispatchConfigure() {
        val isAxPro: Boolean =
            DeviceTypeUtils.isAxProOrHybrid(deviceModel!!.deviceSubType)
        val isAlarmHostDevice = DeviceTypeUtils.isAlarmHostDevice(deviceModel)
        val isAxHybProAlarmHost: Boolean = DeviceTypeUtils.isAxHybProAlarmHost(deviceModel)
        val isAxZoneSubSystem: Boolean =
            DeviceTypeUtils.isAlarmHostCategory(deviceModel!!.deviceCategory)
        // The online status is stored as a string, and only "1" counts as online.
        val isDeviceOnline = "1" == deviceModel!!.deviceOnlineStatus

        if (isAxPro || isAxHybProAlarmHost || isAlarmHostDevice) {
            // 仅在线且具备配置权限（AX 类）或区域权限（报警主机）时进入
            if (isDeviceOnline) {
                // Kotlin's && binds tighter than ||, so this reads as (AX type and config
                // permission) or (alarm host and areas permission). An online AX device without
                // config permission can still pass here if it is also an alarm host with areas
                // permission.
                if ((isAxPro || isAxHybProAlarmHost) && deviceModel!!.hasConfigPermission() || (isAlarmHostDevice && deviceModel!!.hasAreasPermission())) {
                    mPresenter.checkSubsysStatus(deviceModel)
                } else {
                    showConfigUnavailable()
                }
            } else {
                showConfigUnavailable()
            }
        } else {
            // 其他设备
            onDeleteDeviceClicked()
        }
    }


    final override fun getLayoutId(): Int {
        return R.layout.activity_device_detail
    }

    fun openDeviceConfig(deviceModel: SiteDeviceModel, url: String) {
        if (!CommonUtils2.isNetworkConnected()) {
            showSweetError(getString(R.string.kOSCVGNetworkException))
            return
        }
        if (SiteDeviceCategory.DOOR_BELL == deviceModel.deviceCategory) {
            FlurryReporter.logEventKey(FlurryAnalysisEnum.DOORBELL_DEVICE_CONFIGURATION_FUNCTION)
        } else {
            FlurryReporter.logEventKey(FlurryAnalysisEnum.DEVICE_CONFIGURATION_FUNCTION)
        }

        // The receiver is registered on every call of this method.
        LocalBroadcastManager.getInstance(this).registerReceiver(putRequestReceiver, IntentFilter().apply {
            addAction("ACTION_PUT_REQUEST_SUCCESS")
        })

        ActivityLifecycleUtils.runOnLifecycleDestroy(this, DeviceDetailRunnable(this, 4))
        val sadpModel: SADPDeviceModel? =
            (SadpServer.getInstance() as SadpServer).findDevice(deviceModel.deviceSerial)
        // Offline-added devices go through observeEvent, keyed by the trailing code extracted from
        // the device serial, instead of direct remote config.
        if (deviceModel.isOfflineAdd) {
            AccountPrefs.getInstance().observeEvent(
                DeviceTypeUtils.extractTrailingCode(
                    deviceModel.deviceSerial
                ), DeviceActionConsumer(this, deviceModel, sadpModel, url)
            )
        } else {
            if (DeviceTypeUtils.isAcSwitch(deviceModel.deviceSubType)) {
                // A URL that already has a query gets the flag joined with "&", otherwise "?"
                // starts one. For example, "cfg?a=1" becomes "cfg?a=1&ifSupEdit=false", and "cfg"
                // becomes "cfg?ifSupEdit=false".
                val edititfSupportUrl = if (url.contains("?") && url.contains("=")) {
                    StringConcat.concat(url, "&ifSupEdit=false")
                } else {
                    StringConcat.concat(url, "?ifSupEdit=false")
                }
                deviceOperator.clickRemoteConfig(this, deviceModel, null, null, null, edititfSupportUrl)
            } else {
                if (sadpModel == null) {
                    deviceOperator.clickRemoteConfig(this, deviceModel, null, null, null, url)
                } else {
                    // A device found by SADP but not addable falls back to the same plain remote
                    // config as a device SADP did not find.
                    if (!DeviceItemClickDelegate.isAddableSadpDevice(sadpModel, true)) {
                        deviceOperator.clickRemoteConfig(this, deviceModel, null, null, null, url)
                    } else {
                        val httpWebPort =
                            if (sadpModel.httpPort == 0) 80 else sadpModel.httpPort
                        AccountPrefs.getInstance().observeEvent(
                            DeviceTypeUtils.extractTrailingCode(
                                sadpModel.serialNo
                            ), DeviceLoginHandler(this, deviceModel, url, sadpModel, httpWebPort)
                        )
                    }
                }
            }
        }
    }

    fun openDeviceConfigByUrl(url: String) {
        openDeviceConfig(deviceModel!!, url)
    }
    companion object {
        private const val TAG_LIFECYCLE = "DeviceDetailLifecycle"
        private const val DEVICE_ACCESS_TYPE_DIP_CODE = 5

    }


}
