package hik.business.os.convergence.feature.device.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalsabex.hui.huiwitch.HUISwitch
import app.dispatch12.CallbackDispatcher
import ezpm.contract3.ViewContract
import ezpm.devicedetail.ChannelResultCallback
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.devicedetail.SubDeviceUpgradeListResult
import ezpm.util6.DeviceTypeUtils
import ezpm.dialog10.AlertBuilder
import ezpm.dialog10.DialogBuilder
import ezpm.dialoglistener.DismissAction
import ezpm.flutterbridge.FlutterEntries
import app.log.Logger2 as Logger
import ezpm.putrequest.PutRequestNotifier
import ezpm.switchconfirm.SwitchConfirmListener
import app.site.upgrade.DetectInfosView
import app.site.upgrade.RalmeNoDialogManager
import ezpm.uploadlog.SearchUploadLogCallback
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.DeviceAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.CustomTabLayout
import hik.business.os.convergence.component.widget.SimpleExListView
import hik.business.os.convergence.component.widget.UpgradeItem
import hik.business.os.convergence.component.widget.dialog.AutoCountdownDialog
import hik.business.os.convergence.component.widget.droppopmenu.DropPopMenu
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.detail.adapter.AssociatedChannelListAdapter
import hik.business.os.convergence.feature.device.detail.adapter.ProxyDeviceListAdapter
import hik.business.os.convergence.feature.device.detail.contract.DeviceNameEditContract
import hik.business.os.convergence.feature.device.detail.qrcode.QRCodeGenerator
import hik.business.os.convergence.feature.flutter.FlutterJsonResultContract
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.ShareModelEnum
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel
import hik.business.os.convergence.model.bean.DeviceDebugAuthorityStatusBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder
import hik.common.os.usersubmitlog.ui.model.UploadEntity
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import java.util.HashMap

@Route(path = "/device/detail")
class DeviceDetailActivity : BaseMvpActivity<DeviceDetailPresenter>(), ViewContract, View.OnClickListener, DetectInfosView {
    var deviceNameText: TextView? = null
    var deviceStatusText: TextView? = null
    var deviceMacText: TextView? = null
    var faultTipText: TextView? = null
    var llWarning: LinearLayout? = null
    var llChannelList: LinearLayout? = null
    var ivDeviceIcon: ImageView? = null
    var nameText: TextView? = null
    var ipDomainContainer: RelativeLayout? = null
    var dropPopMenu: DropPopMenu? = null
    var currentVersionText: TextView? = null
    var ivStatusIcon: ImageView? = null
    var channelEnabled = false
    var llSafety: LinearLayout? = null
    var llFooter: LinearLayout? = null
    var isRemoteEnabled = false
    var bottomActionLayout: LinearLayout? = null
    var ralmeNoLayout: RelativeLayout? = null
    var authorityLayout: LinearLayout? = null
    var configLayout: LinearLayout? = null
    var cloudServiceTitle: TextView? = null
    var deviceStatusTv: TextView? = null
    var ipDomainLayout: LinearLayout? = null
    var batteryLayout: LinearLayout? = null
    var ivLogo: ImageView? = null
    var dividerSafety: View? = null
    var cloudServiceLayout: RelativeLayout? = null
    var ivRemarkIcon: ImageView? = null
    var dividerHealth: View? = null
    var deviceNameLabel: TextView? = null
    var ddnsLayout: LinearLayout? = null
    var rlSettings: RelativeLayout? = null
    var qrCodeGenerator: QRCodeGenerator? = null
    var dividerNetwork: View? = null
    var channelCountText: TextView? = null
    var channelCountTodText: TextView? = null
    var syncTimeLayout: LinearLayout? = null
    var cloudServiceSwitch: HUISwitch? = null
    var batteryDivider: View? = null
    var cloudServiceHelpIcon: ImageView? = null
    var callbackDispatcher: CallbackDispatcher? = null
    var llUpgrade: LinearLayout? = null
    var topBar: ConstraintLayout? = null
    var isMainApOnline = false
    var dividerWarning: View? = null
    var upgradeText: TextView? = null
    var channelListLayout: LinearLayout? = null
    var authTipLayout: LinearLayout? = null
    var clCloudInfo: ConstraintLayout? = null
    var channelListView: SimpleExListView? = null
    var clSiteInfo: ConstraintLayout? = null
    var proxyChannelTv: TextView? = null
    var clDeviceType: ConstraintLayout? = null
    var newHmsOpenName: TextView? = null
    var beAcceptedTv: TextView? = null
    var clRemote: ConstraintLayout? = null
    var activationStatusText: TextView? = null
    var channelListAdapter: AssociatedChannelListAdapter? = null
    var clHealth: ConstraintLayout? = null
    var clSafety: ConstraintLayout? = null
    var isPendingRefresh = false
    var clOwner: ConstraintLayout? = null
    var remoteMaintainText: TextView? = null
    var healthPoolTip: TextView? = null
    var activateLayout: ConstraintLayout? = null
    var healthPoolHintText: TextView? = null
    var countdownDialog: AutoCountdownDialog? = null
    var isLoadingShown = false
    var tabLayout: CustomTabLayout? = null
    var lastSyncTime = 0L
    var cloudBannerLayout: LinearLayout? = null
    var isLoadingDone = false
    var hostedServiceContainer: LinearLayout? = null
    var ivRemoteIcon: ImageView? = null
    var loadStartTime = 0L
    var cableTestLayout: LinearLayout? = null
    var proxyDeviceRecyclerView: RecyclerView? = null
    var isCloudEnabled = false
    var llDeviceInfo: LinearLayout? = null
    var isDeleteConfirmed = false
    var arrowIcon: ImageView? = null
    var hasCloudPending = false
    var whiteListLayout: LinearLayout? = null
    var proxyDeviceListAdapter: ProxyDeviceListAdapter? = null
    var descText: TextView? = null
    var clChannelInfo: ConstraintLayout? = null
    var deleteBoxDialog: DeleteBoxDialogFragment? = null
    var ddnsStatusText: TextView? = null
    var chStatusTv: TextView? = null
    var accessory: ImageView? = null
    var cloudContainer: ConstraintLayout? = null
    var blackListLayout: LinearLayout? = null
    var syncTimeText: TextView? = null
    var bindText: TextView? = null
    var proxyDeviceLayout: LinearLayout? = null
    var debugAuthorityLayout: LinearLayout? = null
    var editIcon: ImageView? = null
    var publicIpText: TextView? = null
    var privateIpText: TextView? = null
    var debugAuthorityText: TextView? = null
    var ivAccessory: ImageView? = null
    var proxyChannelLayout: LinearLayout? = null
    var linkageLayout: LinearLayout? = null
    var productModelText: TextView? = null
    var networkFilterListText: TextView? = null
    var proxyDeviceCountText: TextView? = null
    var serialText: TextView? = null
    var siteId: String? = null
    var proxyChannelDialog: ProxyChannelDialogFragment? = null
    var versionText: TextView? = null
    var deviceSerial: String? = null
    var proxyOfflineDialog: ProxyOfflineDialogFragment? = null
    var loadingAnimation: LottieAnimationView? = null
    lateinit var deviceModel: SiteDeviceModel
    var dipStatusText: TextView? = null
    var debugAuthorityStatus: DeviceDebugAuthorityStatusBean? = null
    var cloudServiceFreeDeadline: TextView? = null
    var isFirstLoad = false
    var editTypeIcon: ImageView? = null
    var debugAuthorityContainer: LinearLayout? = null
    var ivNetworkArrow: ImageView? = null
    var cachedSiteName: String? = null
    var ownerText: TextView? = null
    var debugAuthorityTipLayout: LinearLayout? = null
    var deviceStatusIv: ImageView? = null
    var accountLogout = false
    var contentContainer: ViewGroup? = null
    var llDeviceOperation: LinearLayout? = null
    var isDevOpsLoading = false
    var batteryIcon: ImageView? = null
    var deviceNameEditIv: ImageView? = null
    var upgradeLayout: LinearLayout? = null
    var llNetwork: LinearLayout? = null
    var llCloudService: LinearLayout? = null
    var btnDelete: Button? = null
    var cloudStatusText: TextView? = null
    var ivCloudArrow: ImageView? = null
    var upgradeItem: UpgradeItem? = null
    var fromSiteDetail: Boolean? = null
    var ipFilterListLayout: RelativeLayout? = null
    var ralmeNoItem: UpgradeItem? = null
    var rlRemoteMaintenance: RelativeLayout? = null
    var ivDevOpsIcon: ImageView? = null
    var ivHealthIcon: ImageView? = null
    var healthStatusText: TextView? = null
    var isLoadingTabVisible = false
    var isLoadingTimeout = false
    var currentTab = 1
    /**
     * Caps device names at 16 characters.
     */
    val nameLengthFilter = InputFilter.LengthFilter(16)
    var upgradeHelper: RalmeNoDialogManager? = null
    var isFirstRemoteConfig = false
    var loadingStep = 0
    var healthEnable = false
    var retryCount = 0
    var channelCount = 0
    var allCloudEntry = false
    val deviceNameEditLauncher = registerForActivityResult(DeviceNameEditContract(), CallbackDispatcher(this, 0))
    val flutterResultLauncher = registerForActivityResult(FlutterJsonResultContract(), CallbackDispatcher(this, 1))
    val deviceItemClickDelegate = DeviceItemClickDelegate(102, CallbackDispatcher(this, 2))

    /** Keeps the shown device in sync with remote maintenance and health changes made elsewhere. */
    val devOpsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val activity = this@DeviceDetailActivity
            // A null action matches none of these branches, so such a broadcast is ignored.
            if (action.equals("ACTION_DEV_OPS_FINISH")) {
                // The flags are set before the health reload is started, so the reload begins from
                // the enabled state.
                activity.deviceModel.setDevops(true)
                activity.deviceModel.setEnableRemoteMaintenance(true)
                activity.mPresenter.loadDeviceHealth(false, false)
                return
            }
            // The repository copy for the target site is only marked when both extras are present,
            // but this page's own model is reset in every case.
            if (action.equals("ACTION_DEV_OPS_TRANSFERRED")) {
                val transferSiteId = intent.getStringExtra("EXTRA_DEV_OPS_TRANSFER_SITE_ID")
                val transferSerial = intent.getStringExtra("EXTRA_DEV_OPS_TRANSFER_DEVICE_SERIAL")
                if (transferSiteId != null && transferSerial != null) {
                    val siteDeviceInfo = RepositoryManager.getInstance()
                        .getSiteDeviceInfo(transferSiteId, transferSerial)
                    if (siteDeviceInfo != null) {
                        siteDeviceInfo.setDevops(true)
                    }
                }
                activity.deviceModel.setDevops(false)
                activity.deviceModel.setDevOpsEnable(false)
                activity.activationStatusText!!.setText(R.string.kOSCVGInactivated)
                activity.showHealthTips()
                return
            }
            if (action.equals("ACTION_DEV_OPS_AUTO_RENEW")) {
                // A missing extra keeps the model's current auto-renewal value.
                val autoRenew = intent.getBooleanExtra(
                    "EXTRA_DEV_OPS_AUTO_RENEW",
                    activity.deviceModel.isDevOpsAutoRenewal
                )
                activity.deviceModel.setDevOpsAutoRenewal(autoRenew)
                return
            }
            if (action.equals("ACTION_UPDATE_HEALTH_ENABLE")) {
                // A missing extra counts as enabled. The Flutter side is told only after the model
                // holds the new value.
                val enable = intent.getBooleanExtra("EXTRA_HEALTH_ENABLE", true)
                activity.deviceModel.setHealthEnable(enable)
                FlutterEntries.getNativeToFlutterEntry().onHealthEnableChanged()
            }
        }
    }

    val putRequestReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Every other action is ignored.
            if (intent.action.equals("ACTION_PUT_REQUEST_SUCCESS")) {
                PutRequestNotifier.onPutRequestSuccess(this@DeviceDetailActivity)
            }
        }
    }
    var pageIndex = 0
    var loadCount = 0
    var requestCount = 0
    var clickCount = 0

    companion object {
        /** The screen that last opened a device detail page. */
        @JvmField
        var currentActivity: FragmentActivity? = null

        @JvmField
        val deviceModelHolder = SiteDeviceModelHolder()

        @JvmStatic
        fun openDevOpsEnabledPage(activity: DeviceDetailActivity) {
            // Nothing opens while the presenter holds no local remote-maintenance data.
            val remoteMaintenance = activity.mPresenter.localRemoteMaintenance ?: return
            val map = HashMap<String, Any?>()
            map["deviceSerial"] = activity.deviceModel.deviceSerial
            map["siteId"] = activity.deviceModel.siteId
            map["expireTime"] = remoteMaintenance.endTime
            map["autoRenewal"] = remoteMaintenance.isAutoRenewal
            map["renewType"] = remoteMaintenance.renewType
            map["transfer"] = remoteMaintenance.canTransfer
            map["deviceCategory"] = activity.deviceModel.deviceCategory.value
            map["type"] = 1
            // The login server is cast to its concrete type to reach the Pro check. This throws if
            // the instance is of another type.
            map["remoteMaintenancePro"] = (LoginServer.getInstance() as LoginServer).isRemoteMaintenancePro()
            // True only for a Pro account whose device does not itself need Pro maintenance.
            map["stockPackage"] = (LoginServer.getInstance() as LoginServer).isRemoteMaintenancePro()
                    && !activity.deviceModel.needRemoteMaintenancePro()
            map["isTeam"] = activity.deviceModel.isTeamSite
            FlutterEntries.getFlutterNavigator().openFlutterPage(activity, "dev_ops_enabled_page", map)
        }

        @JvmStatic
        fun showDeleteBoxDialog(activity: DeviceDetailActivity) {
            // The dialog is created once and then reused. Its adapter is refilled from the cached
            // proxy list on every call, so each showing reflects the current cache.
            if (activity.deleteBoxDialog == null) {
                activity.deleteBoxDialog = DeleteBoxDialogFragment(activity.mPresenter, activity.deviceModel)
            }
            val dialog = activity.deleteBoxDialog!!
            val fragmentManager = activity.supportFragmentManager
            val cacheProxyDeviceList = RepositoryManager.getInstance()
                .getCacheProxyDeviceList(activity.deviceModel.deviceSerial)
            val adapter = dialog.adapter
            adapter.proxyDevices = cacheProxyDeviceList
            // The adapter is notified before the dialog is shown, so the list is already current
            // when it appears.
            adapter.notifyDataSetChanged()
            dialog.show(fragmentManager)
        }

        @JvmStatic
        fun showDeleteDeviceDialog(activity: DeviceDetailActivity, message: String?) {
            val siteModel = SiteDataManager.get(activity.siteId!!)
            // On a B2C-shared site the share-specific text replaces the caller's message. When the
            // site is not found, the caller's message is used.
            val content = if (siteModel != null && ShareModelEnum.isB2CShare(siteModel.shareModel))
                activity.getString(R.string.hpp_share_site_delete_device_msg) else message
            val builder = AlertBuilder()
            builder.setMode(2)
            builder.message = content
            builder.positiveText = activity.getString(R.string.kOSCVGDelete)
            builder.negativeText = activity.getString(R.string.kCancel)
            builder.positiveListener = CallbackDispatcher(activity, 18)
            builder.negativeListener = DismissAction(8)
            builder.cancelable = true
            builder.build().show(activity.supportFragmentManager, "")
        }

        @JvmStatic
        fun setViewVisible(view: View, visible: Boolean) {
            // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /** Hides all but the last four characters so identifiers can be logged. */
        @JvmStatic
        fun maskSensitive(value: String?): String {
            if (value == null) {
                return "null"
            }
            if (value.isEmpty()) {
                return "empty"
            }
            // Values of four characters or fewer are fully hidden. "AB12CD34" gives "***CD34",
            // "ABCD" gives "***", null gives "null" and "" gives "empty", so the log tells those
            // cases apart.
            if (value.length <= 4) {
                return "***"
            }
            return "***" + value.substring(value.length - 4)
        }

        @JvmStatic
        fun isCloudSupportedDevice(deviceModel: SiteDeviceModel): Boolean {
            val unknownCategory = DeviceTypeUtils.isUnknownCategory(deviceModel.deviceCategory)
            val isapiSource = deviceModel.supportIsapi == 5 || deviceModel.source == 0 || deviceModel.source == 1
            val dipOnline = deviceModel.accessType == 2 && deviceModel.dipStatus == 5
            return unknownCategory || isapiSource || dipOnline
        }

        @JvmStatic
        fun toggleDevOps(activity: DeviceDetailActivity) {
            // Requests the opposite of the device's current real dev-ops state.
            activity.mPresenter.loadHealthStatus(!activity.deviceModel.isRealDevOps, false)
        }

        @JvmStatic
        fun handleRemoteMaintenanceClick(activity: DeviceDetailActivity) {
            // Accounts with this ability load the health status directly. All others go through
            // the dev-ops flow.
            if ((LoginServer.getInstance() as LoginServer).hasAbility13()) {
                activity.mPresenter.loadHealthStatus(true, false)
            } else {
                activity.openDevOpsFlow()
            }
        }

        @JvmStatic
        fun onRebootConfirmed(activity: DeviceDetailActivity, dialog: DialogInterface) {
            val deviceSubType = activity.deviceModel.deviceSubType
            if (SiteDeviceSubType.SWITCH_NET == deviceSubType) {
                FlurryReporter.logEvent(DeviceAnalysis.EventId.DEVICE_EVENT_3.eventId)
            } else if (DeviceTypeUtils.isAccessControl(activity.deviceModel.deviceSubType)) {
                val deviceSerial = activity.deviceModel.deviceSerial
                val eventId = DeviceAnalysis.EventId.DEVICE_EVENT_AC_REBOOT.eventId
                FlurryReporter.logEventWithParams(
                    eventId,
                    mapOf(
                        "serial" to deviceSerial,
                        DeviceAnalysis.Key.ENTRY.key to "setting"
                    )
                )
            }
            activity.mPresenter.rebootDevice(activity.deviceModel)
            // The dialog is dismissed only after the reboot request has been handed to the
            // presenter.
            dialog.dismiss()
        }

        @JvmStatic
        fun updateCloudSwitch(activity: DeviceDetailActivity, cloudEnable: Boolean) {
            // The switch value is passed through unchanged, with no confirmation step.
            activity.mPresenter.setCloudServiceEnabled(activity.deviceModel, cloudEnable)
        }

        @JvmStatic
        fun refreshDeviceInfo(activity: DeviceDetailActivity) {
            activity.mPresenter.loadUpgradeStatus(true)
        }

        @JvmStatic
        fun onDevOpsRenewClick(activity: DeviceDetailActivity) {
            val presenter = activity.mPresenter
            if (!presenter.devOpsOpened) {
                activity.showRenewDialog()
                return
            }
            // Already-open dev ops loads the health status with both flags set.
            presenter.loadHealthStatus(true, true)
        }

        @JvmStatic
        fun searchUploadLog(activity: DeviceDetailActivity, requestId: Long, entity: UploadEntity?) {
            // Returns without any callback when the request id is rejected, so no result reaches
            // the page for it.
            if (!activity.isRequestValid(requestId)) {
                return
            }
            try {
                val uri = Uri.parse(entity!!.url)
                val scheme = uri.scheme
                val host = uri.encodedAuthority
                val path = uri.encodedPath
                val query = uri.encodedQuery
                if (TextUtils.isEmpty(scheme)
                    || TextUtils.isEmpty(host)
                    || TextUtils.isEmpty(path)
                    || TextUtils.isEmpty(query)
                ) {
                    // All four parts must be present, so a URL without a query string, such as one
                    // ending in a bare path, is rejected here and reported through the catch
                    // below.
                    throw IllegalArgumentException("Invalid upload URL")
                }

                val paramsMap = HashMap<String, Any?>()
                paramsMap["port"] = 443
                paramsMap["path"] = "$path?$query"
                paramsMap["type"] = scheme
                paramsMap["token"] = ""
                paramsMap["address"] = "$scheme://$host"

                val openParams = HashMap<String, Any?>()
                openParams["cmd"] = "open"
                openParams["server"] = paramsMap
                // open log
                activity.mPresenter.postOtapAction(
                    "LogMgr",
                    "SearchUploadLog",
                    openParams,
                    SearchUploadLogCallback(activity, requestId, entity)
                )
            } catch (throwable: Throwable) {
                // A null entity, an unparsable URL or a failure while posting all end here with a
                // null result, so the caller is always answered once for this request id.
                activity.onLogUploadResult(requestId, null, throwable)
            }
        }

        @JvmStatic
        fun launchHostUpgradeFlutter(activity: DeviceDetailActivity) {
            // The default is reset before the page is launched, whatever result comes back.
            UpgradeItem.remindNewViewDefault = false
            val presenter = activity.mPresenter
            val deviceModel = presenter.deviceModel
            // Requires Oblatix info with an area domain and a cached site model for this site. The
            // !! operators throw if any of them is missing.
            val oblatixInfoBean = RepositoryManager.getInstance()
                .getOblatixInfoBySiteId(deviceModel.siteId)!!
            val map = HashMap<String, Any?>()
            map["deviceSerial"] = deviceModel.deviceSerial
            map["oblatixDomain"] = oblatixInfoBean.areaDomain!!
            map["accessToken"] = oblatixInfoBean.getDecodeAccessToken()
            map["isHostDeviceUpgrading"] =
                deviceModel.deviceUpgradeStatueType === DeviceUpgradeModel.StatueType.UPGRADE_ING
            map["deviceSubtype"] = deviceModel.deviceSubType.value
            map["siteId"] = deviceModel.siteId
            val siteModel = SiteDataManager.get(deviceModel.siteId)!!
            map["siteName"] = siteModel.siteName
            // The result comes back through the launcher registered at construction, not through
            // this method.
            activity.flutterResultLauncher.launch(map)
        }

        @JvmStatic
        fun reloadDevice(activity: DeviceDetailActivity) {
            activity.mPresenter.reloadDevice()
        }

        @JvmStatic
        fun disableDevOps(activity: DeviceDetailActivity) {
            // Always loads with both flags cleared, whatever the current state.
            activity.mPresenter.loadHealthStatus(false, false)
        }

        @JvmStatic
        fun launch(
            context: Context,
            deviceModel: SiteDeviceModel,
            fromSiteDetail: Boolean?,
            isSlaveLeaderAP: Boolean,
            mainApSerial: String?,
            isMainAPOnline: Boolean,
            isMainAPCanConfig: Boolean
        ) {
            val intent = Intent(context, DeviceDetailActivity::class.java)
            intent.putExtra("SITE_ID", deviceModel.siteId)
            val deviceSerial = deviceModel.deviceSerial
            intent.putExtra("DEVICE_SERIAL", deviceSerial)
            // A null value is stored as a null extra.
            intent.putExtra("FROM_SITE_DETAIL", fromSiteDetail)
            intent.putExtra("IS_SLAVE_LEADER_AP", isSlaveLeaderAP)
            intent.putExtra("MAIN_AP_SERIAL", mainApSerial)
            intent.putExtra("MAIN_AP_ONLINE", isMainAPOnline)
            intent.putExtra("MAIN_AP_CAN_CONFIG", isMainAPCanConfig)
            // Only a FragmentActivity caller replaces the remembered screen. Any other context
            // leaves the previous value in place.
            if (context is FragmentActivity) {
                currentActivity = context
            }
            // The site id and serial are masked before logging, leaving only their last four
            // characters.
            Logger.i(
                "DeviceDetailLifecycle",
                "start caller=${context.javaClass.name}, " +
                        "fromSiteDetail=$fromSiteDetail, " +
                        "siteId=${maskSensitive(deviceModel.siteId)}, " +
                        "deviceSerial=${maskSensitive(deviceSerial)}"
            )
            // The intent carries only ids and flags. The model itself goes through the holder
            // before the page is started.
            deviceModelHolder.putIfLocal(deviceModel)
            context.startActivity(intent)
        }

        /** Parses the sub-device upgrade result; any failure while reading it is ignored. */
        @JvmStatic
        fun onSubDeviceUpgradeListResult(activity: DeviceDetailActivity, json: String?) {
            Logger.i("DeviceDetailActivity", "subDeviceUpgradeListPageLauncher $json")
            val presenter = activity.mPresenter
            try {
                if (presenter.objectMapper.readValue(json, SubDeviceUpgradeListResult::class.java) == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            } catch (e: Exception) {
                return
            }
        }

        @JvmStatic
        fun queryStorageBoxes(activity: DeviceDetailActivity) {
            val presenter = activity.mPresenter
            val siteId = activity.deviceModel.siteId
            val deviceSerial = activity.deviceModel.deviceSerial
            // Passed as true only while no refresh is pending.
            val updated = !activity.isPendingRefresh
            presenter.queryCloudSupport(
                siteId,
                deviceSerial,
                false,
                updated,
                SiteDeviceCategory.StorageBox,
                null,
                ChannelResultCallback(presenter, 1)
            )
        }

        @JvmStatic
        fun onCloudServiceSwitchChanged(activity: DeviceDetailActivity, checked: Boolean) {
            // Turning the service on applies at once. Turning it off waits for the user to confirm
            // in a dialog, and cancelling goes to the dispatcher instead.
            if (checked) {
                activity.mPresenter.setCloudServiceEnabled(activity.deviceModel, checked)
                return
            }
            val builder = DialogBuilder()
            builder.mode = 0
            builder.message = activity.getString(R.string.kOSCVGDisableCloudServiceTip)
            builder.positiveText = activity.getString(R.string.kOSCVGOK)
            builder.positiveListener = SwitchConfirmListener(activity, checked, 4)
            builder.cancelable = true
            builder.cancelListener = CallbackDispatcher(activity, 12)
            builder.build().show(activity.supportFragmentManager, "")
        }
    }
}
