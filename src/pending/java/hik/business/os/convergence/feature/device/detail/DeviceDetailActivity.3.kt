package hik.business.os.convergence.feature.device.detail

import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Route
import ezpm.contract3.ViewContract
import app.site.upgrade.DetectInfosView
import app.callback6.AccountPrefs
import app.navigation.EntryProvider
import app.site.transfer.ui.MenuItem2
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.device4.DeviceRegistry
import ezpm.dialog8.DialogButtonListener
import ezpm.playview.DialogClickListener
import ezpm.util6.ActivityLifecycleUtils
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.UpgradeItem
import hik.business.os.convergence.component.widget.droppopmenu.DropPopMenu
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.detail.adapter.ProxyDeviceListAdapter
import hik.business.os.convergence.feature.device.detail.contract.IDeviceDetailContract
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.eventrule.model.DeviceRegisterType
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel
import hik.business.os.convergence.model.bean.param.ActiveOpsPackDevicesParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.usersubmitlog.ui.model.UploadEntity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.Locale

/*
 * Device detail screen. Shows or hides panels, updates service, maintenance and
 * upgrade status, handles the log upload result, sets the battery icon, builds the
 * menu and opens the DevOps flow.
 */
@Route(path = "/device/detail")
open class DeviceDetailActivity : BaseMvpActivity<DeviceDetailPresenter>(), ViewContract, View.OnClickListener,
    DetectInfosView {

    lateinit var deviceModel: SiteDeviceModel
    var siteId: String? = null
    var deviceSerial: String? = null

    lateinit var ivDeviceIcon: ImageView
    lateinit var descText: TextView

    lateinit var clSafety: ConstraintLayout
    lateinit var clRemote: ConstraintLayout
    lateinit var newHmsOpenName: TextView
    lateinit var rebootButton: TextView
    lateinit var llWarning: LinearLayout
    lateinit var llCloudService: LinearLayout
    lateinit var actionLayout2: LinearLayout
    lateinit var nameText: TextView
    lateinit var faultTipText: TextView
    lateinit var batteryIcon: ImageView

    lateinit var configLayout: LinearLayout
    lateinit var extraConfigLayout: LinearLayout
    lateinit var authorityText: TextView

    lateinit var remoteMaintainText: TextView
    lateinit var firmwareUpgradeItem: UpgradeItem
    lateinit var upgradeItem: UpgradeItem
    lateinit var bindStatusText: TextView

    lateinit var healthStatusHint: TextView
    lateinit var proxyDeviceAdapter: ProxyDeviceListAdapter

    lateinit var dropPopMenu: DropPopMenu
    var currentTab: Int = 1
    lateinit var hostedServiceContainer: LinearLayout
    lateinit var remoteLogStateTv: TextView
    lateinit var editIcon: ImageView
    lateinit var arrowIcon2: ImageView

    var isRemoteEnabled = false
    var forceRemove = false

    lateinit var ivDevOpsIcon: ImageView


    fun updateServiceStatus(itemSafetyEnable: Boolean) {
        // When ARC is disabled nothing changes: clSafety keeps its state and no click listener is
        // set.
        if (!deviceModel.isArcEnable) {
            return
        }
        showServiceHint(
            if (deviceModel.isRealDevOps) R.string.hpp_unbind_service_button else R.string.hpp_open_service_name,
            itemSafetyEnable
        )

        clSafety.setOnClickListener { openDevOpsFlow() }

        // clRemote is only ever hidden here (8 is View.GONE) and never shown again.
        if (!deviceModel.isHealthEnable) {
            clRemote.visibility = 8
        }

        if (deviceModel.isRealDevOps) {
            healthStatusHint.text = ""
        } else {
            showHealthTips()
        }
    }

    fun showServiceHint(text: Int, visible: Boolean) {
        if (visible) {
            clSafety.visibility = View.VISIBLE
            newHmsOpenName.setText(text)
        } else {
            clSafety.visibility = View.GONE
        }
    }

    fun setUnbindText(text: String, ifDevOps: Boolean) {
        // The cloud service row needs both the DevOps flag and an online status other than "0".
        llCloudService.visibility =
            if (ifDevOps && deviceModel.deviceOnlineStatus != "0") View.VISIBLE else View.GONE

        // An empty text falls back to the generic unbind label.
        if (text.isEmpty()) {
            bindStatusText.text = getString(R.string.kOSCVGUnBind)
        } else {
            bindStatusText.text = text
        }
    }


    fun openDevOpsFlow() {
        // Any of these conditions leads to the "enabled" page, which reports transfer, auto-renew
        // and health changes. Otherwise the activation page opens and only reports when it
        // finishes.
        val hasHealthEnable = deviceModel.isArcEnable || deviceModel.oldDevPackageStatus == 0 || deviceModel.oldDevPackageStatus == 1
        if (hasHealthEnable) {

            val filter = IntentFilter().apply {
                addAction("ACTION_DEV_OPS_TRANSFERRED")
                addAction("ACTION_DEV_OPS_AUTO_RENEW")
                addAction("ACTION_UPDATE_HEALTH_ENABLE")
            }

            LocalBroadcastManager.getInstance(this).apply {
                // Each branch registers the same receiver with its own filter before the page
                // opens, so a broadcast sent right after the page starts is not lost.
                registerReceiver(devOpsReceiver, filter)
                val data = hashMapOf(
                    "deviceSerial" to deviceModel.deviceSerial,
                    "siteId" to deviceModel.siteId,
                    "arcEnable" to deviceModel.isArcEnable,
                    "healthEnable" to deviceModel.isHealthEnable,
                    "expireTime" to deviceModel.devOpsExpireTime,
                    "maxExpireTime" to deviceModel.maxExpireTime,
                    "autoRenewal" to deviceModel.isDevOpsAutoRenewal,
                    "renewType" to deviceModel.devOpsRenewType,
                    "transfer" to deviceModel.isDevOpsTransfer,
                    "deviceCategory" to deviceModel.deviceCategory.value,
                    "type" to 0,
                    "stockPackage" to ((LoginServer.getInstance() as LoginServer).hasAbility17() && !deviceModel.needRemoteMaintenancePro()),
                    "remoteMaintenancePro" to (LoginServer.getInstance() as LoginServer).hasAbility17(),
                    "isTeam" to deviceModel.isTeamSite
                )
                EntryProvider.getFrameEntry()
                    .openFlutterPage(this@DeviceDetailActivity, "dev_ops_enabled_page", data)
            }
        } else {
            val filter = IntentFilter().apply {
                addAction("ACTION_DEV_OPS_FINISH")
            }
            LocalBroadcastManager.getInstance(this).apply {
                registerReceiver(devOpsReceiver, filter)
                val data = hashMapOf(
                    "devices" to arrayListOf(
                        ActiveOpsPackDevicesParam(
                            deviceModel.deviceSerial,
                            deviceModel.deviceCategory.value
                        )
                    ),
                    "type" to 0,
                    "remoteMaintenancePro" to (LoginServer.getInstance() as LoginServer).hasAbility17(),
                    "siteId" to deviceModel.siteId,
                    "isTeam" to deviceModel.isTeamSite,
                    "companyId" to (LoginServer.getInstance() as LoginServer).installerEntity.companyId,
                    "userId" to (LoginServer.getInstance() as LoginServer).installerEntity.installerId
                )
                EntryProvider.getFrameEntry()
                    .openFlutterPage(this@DeviceDetailActivity, "dev_ops", data)
            }
        }
        // The unregister is tied to this activity's destroy instead of the page closing, so
        // broadcasts keep arriving while the activity lives.
        ActivityLifecycleUtils.runOnLifecycleDestroy(this) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(devOpsReceiver)
        }
    }


    /**
     * This sends the same payload as the activation branch of openDevOpsFlow but registers no
     * receiver, so nothing here reacts when that page finishes.
     */
    fun openDevOpsPage() {
        val data = hashMapOf(
            "devices" to arrayListOf(
                ActiveOpsPackDevicesParam(
                    deviceModel.deviceSerial,
                    deviceModel.deviceCategory.value
                )
            ),
            "type" to 0,
            "remoteMaintenancePro" to (LoginServer.getInstance() as LoginServer).hasAbility17(),
            "siteId" to deviceModel.siteId,
            "isTeam" to deviceModel.isTeamSite,
            "companyId" to (LoginServer.getInstance() as LoginServer).installerEntity.companyId,
            "userId" to (LoginServer.getInstance() as LoginServer).installerEntity.installerId
        )
        EntryProvider.getFrameEntry().openFlutterPage(this, "dev_ops", data)
    }


    fun updateSwitchState(isDevOpsAble: Boolean, isHealthEnable: Boolean) {
        hostedServiceContainer.visibility = if (isDevOpsAble) View.VISIBLE else View.GONE
        remoteLogStateTv.setText(if (isHealthEnable) R.string.kOSCVGOpen else R.string.kOSCVGClose)
    }

    fun updateRemoteMaintenance(
        remoteMtEnable: Boolean,
        isHasMtPackage: Boolean,
        nowClick: Boolean
    ) {
        // White light cameras and CS series models never get the maintenance row, even when a
        // package exists. The early return also leaves any earlier click listener in place.
        val isCanRemote =
            isHasMtPackage && !DeviceTypeUtils.isWhiteLightCamera(deviceModel.deviceType) && !DeviceTypeUtils.isCsSeriesModel(
                deviceModel.deviceType
            )
        if (!isCanRemote) {
            extraConfigLayout.visibility = View.GONE
            return
        }
        extraConfigLayout.visibility = View.VISIBLE
        if (remoteMtEnable) {
            val remoteMt = mPresenter.remoteMaintenance
            // The expiry date is shown only when the package flag is set and the end time is still
            // in the future. An expired or missing record shows "inactivated".
            if (deviceModel.isHasRemoteMtPackage && remoteMt != null && remoteMt.endTime > System.currentTimeMillis()) {
                val endTime = CommonUtils2.formatTimeForZone(remoteMt.endTime, "d/MMM/yyyy")
                remoteMaintainText.text = endTime

                extraConfigLayout.setOnClickListener {
                    this.openDevOpsPage()
                }
            } else {
                remoteMaintainText.setText(R.string.kOSCVGInactivated)

                extraConfigLayout.setOnClickListener {
                    this.openDevOpsPage()
                }
            }
            // nowClick opens the DevOps page at once, and only when remote maintenance is enabled.
            if (nowClick) {
                extraConfigLayout.performClick()
            }
        } else {
            remoteMaintainText.setText(R.string.kOSCVGUnknown)
            extraConfigLayout.setOnClickListener {
                this.openDevOpsPage()
            }
        }
    }

    fun updateMaintainLayout(remoteMtEnable: Boolean) {
        if (remoteMtEnable) {
            configLayout.visibility = View.GONE
            llWarning.visibility = View.GONE
            rebootButton.visibility = View.GONE
        } else {
            configLayout.visibility = View.VISIBLE
            // The warning needs both conditions: remote is not enabled and the company lacks the
            // ability.
            llWarning.visibility = if (!isRemoteEnabled && !hasCompanyAbility()) View.VISIBLE else View.GONE
            rebootButton.visibility = View.VISIBLE
        }
    }

    /**
     * Example: 20 maps to one fifth and 21 to two fifths. Values below -1 or above 80 fall through
     * to the full icon. The icon is made visible whatever the level.
     */
    fun setBatteryLevel(batteryLevel: Int) {
        batteryIcon.visibility = View.VISIBLE
        val res = when (batteryLevel) {
            0, -1 -> R.drawable.oscvg_kwh_ic_icon_battery_empty
            in 1..20 -> R.drawable.oscvg_kwh_ic_icon_battery_one_fifths
            in 21..40 -> R.drawable.oscvg_kwh_ic_icon_battery_two_fifths
            in 41..60 -> R.drawable.oscvg_kwh_ic_icon_battery_three_fifths
            in 61..80 -> R.drawable.oscvg_kwh_ic_icon_battery_four_fifths
            else -> R.drawable.oscvg_kwh_ic_icon_battery_full
        }
        batteryIcon.setBackgroundResource(res)
    }

    fun updateUpgradeStatus(status: IDeviceDetailContract.UpgradeStatus) {
        when (status) {
            // None hides the view directly. A status not listed here leaves the item exactly as it
            // was.
            IDeviceDetailContract.UpgradeStatus.None -> this.firmwareUpgradeItem.visibility = View.GONE
            IDeviceDetailContract.UpgradeStatus.Upgradable -> {
                setViewVisible(firmwareUpgradeItem, true)
                firmwareUpgradeItem.setText(getString(R.string.hpp_has_new_version_name))
                firmwareUpgradeItem.setHasNewVersion(true)
            }

            IDeviceDetailContract.UpgradeStatus.Upgrading -> {
                setViewVisible(firmwareUpgradeItem, true)
                firmwareUpgradeItem.setText(getString(R.string.kOSCVGUpgrading))
                firmwareUpgradeItem.setHasNewVersion(false)
            }

            IDeviceDetailContract.UpgradeStatus.NotRequired -> {
                setViewVisible(firmwareUpgradeItem, true)
                firmwareUpgradeItem.setHasNewVersion(false)
                firmwareUpgradeItem.setText("")
            }

            else -> {
            }
        }
    }

    /**
     * A refresh requests page 1. Otherwise the request is for currentTab + 1.
     */
    fun loadDevicePage(isRefresh: Boolean) {
        // The page counter is only reset here; loading the next page does not advance it
        val page = if (isRefresh) {
            currentTab = 1
            currentTab
        } else {
            currentTab + 1
        }
        // This is set before the request whether the call is a refresh or a next-page load.
        this.isPendingRefresh = true
        mPresenter.loadLinkageRules(page, deviceModel.siteId, deviceModel.deviceSerial)
    }

    var isPendingRefresh = false

    fun updateVersionTip(descRes: String, tgrayRes: String, versionRes: String) {
        // The blacklist check wins over every other tip and also swaps the DevOps icon to the
        // error drawable.
        if (deviceModel.isInBlackList) {
            descText.text = getString(R.string.kOSCVGDeviceVersionFaultTip)
            ivDevOpsIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_common_feedback_error_sm
                )
            )
            return
        }

        val installer = (LoginServer.getInstance() as LoginServer).installerEntity
        // Without an installer, or outside the grayscale release, the plain description is used
        // and the package status is ignored.
        if (installer == null || !installer.isGrayscaleRelease) {
            descText.text = descRes
            return
        }

        when (deviceModel.upgradePackageStatus) {
            // Only upgradePackageStatus 1 selects the gray text. Every other value shows the
            // version text.
            1 -> descText.text = tgrayRes
            else -> descText.text = versionRes
        }
    }

    fun updateUpgradeText() {
        when (deviceModel.getDeviceUpgradeStatueType()) {
            DeviceUpgradeModel.StatueType.UPGRADE_ING, DeviceUpgradeModel.StatueType.UPGRADE_RESTART -> {
                upgradeItem.setText(getString(R.string.kOSCVGUpgrading))
            }

            else -> {
                if (deviceModel.isNeedUpdate) {
                    upgradeItem.setText(getString(R.string.hpp_has_new_version_name))
                } else {
                    // This only hides the item. Nothing in this method makes it visible again.
                    upgradeItem.visibility = View.GONE
                }
            }
        }
    }

    var lastSyncTime = 0L

    var isLoadingShown: Boolean = false

    /**
     * Stale request ids are dropped before the loading state is touched, so an older upload cannot
     * close the spinner or show a dialog for a newer request.
     */
    fun onLogUploadResult(requestId: Long, result: UploadEntity?, error: Throwable?) {
        if (!isRequestValid(requestId)) return
        isLoadingShown = false

        hideLoading()
        if (result == null) {
            // A non-empty error message becomes the dialog body. A null or empty message falls
            // back to the same string used as the title.
            val referralLink = error?.message
            val bodyText = if (referralLink.isNullOrEmpty()) {
                getString(R.string.kOSCVGErrorLAP004002)
            } else {
                referralLink
            }

            PromptDialog.Builder(this@DeviceDetailActivity).showPromptDialog(
                getString(R.string.kOSCVGErrorLAP004002),
                null as CharSequence?,
                bodyText,
                ArrayList<String>().apply {
                    add(
                        getString(R.string.kOSCVGOK)
                    )
                },
                ArrayList<DialogButtonListener>().apply {
                    add(
                        DialogButtonListener(15)
                    )
                }
            ).setCloseButtonVisible(false).setCancelable(true, false).build().show(
                supportFragmentManager, "device_log_upload_error"
            )
            return
        }

        // Only a successful upload records the sync time. The prefs key joins siteId and
        // deviceSerial, so each device on each site has its own entry. A null part is written as
        // the text "null".
        this@DeviceDetailActivity.lastSyncTime = System.currentTimeMillis()
        AccountPrefs.getInstance().prefs.edit().putLong(
            "device_log_upload_success_time_" + this.siteId + "_" + this.deviceSerial,
            this.lastSyncTime
        ).apply()
        // A missing upload time falls back to now, so the dialog always shows some date.
        val uploadTime: Long = result.uploadTime?.toLong() ?: System.currentTimeMillis()

        // The same message string is shown in the dialog and handed to the copy button's listener,
        // so the copied text matches what is displayed.
        val message =
            java.lang.StringBuilder().apply {
                append(this@DeviceDetailActivity.getString(R.string.osul_appname_name))
                append(": ")
                append(
                    this@DeviceDetailActivity.applicationInfo.loadLabel(
                        this@DeviceDetailActivity.packageManager
                    )
                )
                append("\n")

                append(this@DeviceDetailActivity.getString(R.string.kOSCVGCountryArea))
                append(": ")
                append(result.country)
                append("\n")

                append(this@DeviceDetailActivity.getString(R.string.hpp_log_id_name))
                append(": ")
                append(result.userId)
                append("\n")

                append(this@DeviceDetailActivity.getString(R.string.osul_upload_date_name))
                append(": ")
                append(
                    SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.ENGLISH).format(
                        Date(
                            uploadTime
                        )
                    )
                )
            }.toString()

        PromptDialog.Builder(this@DeviceDetailActivity).showPromptDialog(
            this@DeviceDetailActivity.getString(R.string.osul_log_send_success_name),
            null as CharSequence?,
            message,
            ArrayList<String>().apply {
                add(
                    this@DeviceDetailActivity.getString(R.string.osul_copy_text_name)
                )
            },
            ArrayList<DialogClickListener>().apply {
                add(
                    DialogClickListener(
                        4,
                        this@DeviceDetailActivity,
                        message
                    )
                )
            }
        ).setDialogDismissType(DialogDismissType.RIGHT_TOP).setCancelable(true, false).build().show(
            this@DeviceDetailActivity.supportFragmentManager, "device_log_upload_success"
        )
    }


    /**
     * The order matters. Forced removal comes first, then access type 2 skips the hosted-device
     * check. siteMode is the value buildMenuItems copied from the site data, when that data
     * existed.
     */
    fun onDeleteDeviceClicked() {
        if (forceRemove) {
            mPresenter.loadDeviceCloudInfo(deviceModel, true)
            return
        }
        if (deviceModel.accessType == 2) {
            mPresenter.loadDeviceCloudInfo(deviceModel, false)
            return
        }

        if (deviceModel.isHosted && deviceModel.siteMode == 0) {
            CommonUtils2.showToastRes(
                this@DeviceDetailActivity,
                R.string.kOSCVGCannotDeleteHostedDevice
            )
            // A blocked delete also closes the popup menu so it does not stay open behind the
            // toast.
            dropPopMenu.dismiss()
            return
        }
        mPresenter.loadDeviceCloudInfo(deviceModel, false)
    }

    fun buildMenuItems(): List<MenuItem2> {
        // This is true for AP switches at V1.6.100 or later. Such devices never get the remove
        // item, in either branch below.
        val flag =
            DeviceTypeUtils.isApSwitch(deviceModel.deviceSubType)
                    && DeviceTypeUtils.isVersionAtLeast(deviceModel.deviceVersion, "V1.6.100")

        // A registered device with permission 39 gets only the remove item, and the checks below
        // are skipped.
        if (DeviceRegistry.containsDevice(deviceModel)
            && (LoginServer.getInstance() as LoginServer).hasPermission39()
            && !flag
        ) {
            return Collections.singletonList(
                MenuItem2(
                    4,
                    getString(R.string.kOSCVGRemoveDevice)
                )
            )
        }
        val popMenuList = ArrayList<MenuItem2>()
        val supportDefence = deviceModel.supportDefence
        if (supportDefence == 2 && deviceModel.hasConfigPermission()) {
            popMenuList.add(MenuItem2(1, getString(R.string.kOSCVGMessageReminder)))
        }
        if (deviceModel.accessType == DeviceRegisterType.IP_DOMAIN.type) {
            popMenuList.add(
                MenuItem2(
                    2,
                    getString(R.string.kOSCVGGenerateQRCode)
                )
            )
        }
        val siteData = RepositoryManager.getInstance().getSiteDataById(deviceModel.siteId)
        // A missing site or a shared site returns before siteMode is updated, so the edit and
        // remove items are never added for it.
        if (siteData == null || siteData.isFromCatShare) {
            return popMenuList
        }

        // This writes the site's mode back into the model as a side effect of building the menu,
        // and onDeleteDeviceClicked reads it later.
        deviceModel.siteMode = siteData.siteMode
        if (DeviceTypeUtils.isProxyDevice(deviceModel) && deviceModel.hasConfigPermission()) {
            popMenuList.add(MenuItem2(5, getString(R.string.kOSCVGEditDevice)))
        }
        if (!flag && !DeviceRegistry.containsDevice(deviceModel)
            && deviceModel.canDelete()
            && (LoginServer.getInstance() as LoginServer).hasPermission39()
        ) {
            popMenuList.add(
                MenuItem2(
                    4,
                    getString(R.string.kOSCVGRemoveDevice)
                )
            )
        }
        return popMenuList
    }

    fun updateActionVisibility() {
        // The method acts only when the layout is already visible, so the later set to VISIBLE
        // never reveals a hidden layout.
        if (actionLayout2.visibility != View.VISIBLE) {
            return
        }

        // Switch-category devices never show the upgrade arrow.
        val isSwitchDevice = DeviceTypeUtils.isSwitchCategory(deviceModel.deviceCategory)

        var needUpgrade = false
        if (!isSwitchDevice) {
            needUpgrade = DeviceTypeUtils.isUpgradeEligible(deviceModel)
        }

        // ISAPI/OTAP devices that fail the typed-support check lose the upgrade arrow unless they
        // are IPCs.
        if (DeviceTypeUtils.supportsIsapiAndOtap(deviceModel) && !CommonUtils2.isTypedDeviceSupported(deviceModel)) {
            if (!DeviceTypeUtils.isIpcCategory(deviceModel.deviceCategory)) {
                needUpgrade = false
            }
        }

        val needUserSetting = DeviceTypeUtils.isNetworkCameraOrDoorbell(deviceModel)
        var supportFishEye = false
        if (needUserSetting) {
            // The device icon shows only for network cameras or doorbells that are not in the
            // DeviceRegistry.
            supportFishEye = !DeviceRegistry.containsDevice(deviceModel)
        }

        actionLayout2.visibility = View.VISIBLE
        arrowIcon2.visibility = if (needUpgrade) View.VISIBLE else View.GONE
        editIcon.visibility = if (needUserSetting) View.VISIBLE else View.GONE
        ivDeviceIcon.visibility = if (supportFishEye) View.VISIBLE else View.GONE

        // All three views route to this activity's onClick, which tells them apart by the view
        // clicked.
        arrowIcon2.setOnClickListener(this)
        editIcon.setOnClickListener(this)
        ivDeviceIcon.setOnClickListener(this)
    }
}
