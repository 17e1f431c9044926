package hik.business.os.convergence.feature.device.detail

import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalsabex.hui.huiwitch.HUISwitch
import ezpm.lifecycle.ClickDispatcher
import ezpm.applog.AppLogger
import app.log.StringFormatter
import ezpm.contract3.ViewContract
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.devicedetail.UpgradeSearchListener
import ezpm.devicedetail2.DeviceDetailCallback
import ezpm.devicedetail2.DeviceDetailClickListener
import ezpm.devicedetail2.DeviceDetailHandler
import ezpm.devicedetail2.EnCertificationClickListener
import ezpm.devicedetail2.NavigateClickListener
import ezpm.devicedetail2.UploadResultConsumer
import ezpm.devicedetail2.WifiClickListener
import ezpm.util6.DeviceTypeUtils
import ezpm.deviceutil.ToastUtils
import ezpm.hosting.HostedServiceView
import ezpm.namelayout.NameLayoutRunnable
import ezpm.netconnect.DeviceDetailNatClick
import ezpm.pollerror.PollErrorConsumer
import app.callback6.AccountPrefs
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.sadpcallback.SadpSearchCallback
import ezpm.sadperror.SadpErrorConsumer
import ezpm.sadpresult.SadpResultConsumer
import ezpm.sadpsearch.SadpSearchFunction
import ezpm.sadpstart.StartSadpFunction
import io.reactivex.schedulers.Schedulers
import ezpm.searcherror.SearchErrorConsumer
import ezpm.searchresult.SearchResultConsumer
import ezpm.siteutil.SiteUtils
import ezpm.dispatch9.DispatchFunction
import callback.registry.DeviceUpgradeServer
import ezpm.upgradepoll.UpgradePollConsumer
import app.site.upgrade.DetectInfosView
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.CustomTabLayout
import hik.business.os.convergence.component.widget.UpgradeItem
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.invite.model.TransMode
import hik.business.os.convergence.feature.site.list.model.ShareModelEnum
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.StartSADPParam
import java.util.Collections
import java.util.concurrent.TimeUnit

@Route(path = "/device/detail")
open class DeviceDetailActivity : BaseMvpActivity<DeviceDetailPresenter>(), ViewContract,
    View.OnClickListener, DetectInfosView {

    var canRemoteUpgrade: Boolean = false
    lateinit var configLayout: LinearLayout
    lateinit var llFooter: LinearLayout
    lateinit var llChannelList: LinearLayout
    lateinit var batteryLayout: LinearLayout
    lateinit var dividerNetwork: View
    lateinit var batteryDivider: View
    lateinit var cableTestLayout: LinearLayout
    lateinit var cloudServiceLayout: RelativeLayout
    lateinit var cableTestDivider: View
    lateinit var cloudServiceTitle: TextView
    lateinit var llUpgrade: LinearLayout
    lateinit var cloudServiceSwitch: HUISwitch
    lateinit var dividerHealth: View
    lateinit var cloudServiceHelpIcon: ImageView
    var cloudSwitchListener: DeviceDetailHandler? = null
    lateinit var llSafety: LinearLayout
    lateinit var clTopBar: ConstraintLayout
    lateinit var dividerSafety: View
    lateinit var healthPoolTip: TextView
    lateinit var infoEntryLayout: LinearLayout
    lateinit var activateLayout: ConstraintLayout
    lateinit var clChannelInfo: ConstraintLayout
    lateinit var captivePortalLayout: ConstraintLayout
    lateinit var oldHmsServiceName: TextView
    lateinit var natTraversalLayout: ConstraintLayout
    lateinit var activationStatusText: TextView
    lateinit var llWanLayout: ConstraintLayout
    lateinit var clHealth: ConstraintLayout
    lateinit var childOnlineProtectLayout: ConstraintLayout
    lateinit var healthStatusText: TextView
    lateinit var uploadLogLayout: ConstraintLayout
    lateinit var healthPoolHintText: TextView
    var isUploadingLog: Boolean = false
    lateinit var tabLayout: CustomTabLayout
    var uploadRequestId: Long = 0
    lateinit var tabContentLayout: LinearLayout
    var isPageVisible: Boolean = false
    lateinit var contentLayout: LinearLayout
    var lastUploadTime: Long = 0
    var isAdvanceConfigOnly: Boolean = false
    lateinit var nameArrowIcon: ImageView
    lateinit var hostedServiceLayout: LinearLayout
    lateinit var deviceNameText: TextView
    lateinit var clRemote: ConstraintLayout
    lateinit var ivAccessory: TextView
    lateinit var clSafety: ConstraintLayout
    lateinit var tabPageLayout: LinearLayout
    lateinit var newHmsOpenName: TextView
    lateinit var deviceIcon: ImageView
    lateinit var healthStatusHint: TextView
    lateinit var channelLayout: LinearLayout
    lateinit var serialText: TextView
    lateinit var deviceModelText: TextView
    var siteId: String? = null
    lateinit var currentVersionText: TextView
    var deviceSerial: String? = null
    lateinit var deviceModel: SiteDeviceModel
    lateinit var detailText: TextView
    var isRemoteEnabled: Boolean = false
    lateinit var statusIcon: ImageView
    var cachedSiteName: String? = null
    lateinit var bottomLayout: LinearLayout
    var isMainApOnline: Boolean = false
    lateinit var contentGroup: ViewGroup
    var accountLogin: Boolean = false
    lateinit var typeIcon: ImageView
    lateinit var arrowIcon: ImageView
    lateinit var authTipLayout: LinearLayout
    lateinit var hostingLayout: LinearLayout
    lateinit var manageLayout: LinearLayout
    lateinit var authButton: Button
    lateinit var editIcon: ImageView
    lateinit var upgradeItem: UpgradeItem
    var cloudEnabled: Boolean = false
    var isLimitedView: Boolean = false
    var isHealthCodeEnabled: Boolean = false

    /**
     * Decides whether the network config block is shown and wires its entries. clChannelInfo is
     * bound before any early return. The other lateinit views below are only assigned when the
     * block stays visible and the method gets past the checks.
     */
    fun bindConfigLayouts() {
        clChannelInfo = this.findViewById(R.id.terminal_limit_layout) as ConstraintLayout
        val hasPerm: Boolean = deviceModel.hasConfigPermission()
        val isAcSwitch: Boolean = DeviceTypeUtils.isAcSwitch(deviceModel.deviceSubType)
        val isWanSubType: Boolean = DeviceTypeUtils.isWanSubType(deviceModel.deviceSubType)
        val isApSwitch: Boolean = DeviceTypeUtils.isApSwitch(deviceModel.deviceSubType)
        val isNetBridge: Boolean = DeviceTypeUtils.isNetBridgeSubType(deviceModel.deviceSubType)
        val isOnline: Boolean = "1" == deviceModel.deviceOnlineStatus
        // Precedence is ((online && permission) || advance-only) && one of the four network
        // subtypes. An offline AC switch with isAdvanceConfigOnly still qualifies; an online
        // camera never does.
        val visible: Boolean =
            (isOnline && hasPerm || isAdvanceConfigOnly) && (isAcSwitch || isWanSubType || isApSwitch || isNetBridge)
        var model: SiteDeviceModel? = null
        // A remote model is only looked up with a non-empty site name. Without one, model stays
        // null and the remote branch below hides the block.
        if (isRemoteEnabled && !TextUtils.isEmpty(cachedSiteName)) {
            model = RepositoryManager.getInstance().getSiteDeviceInfo(siteId, cachedSiteName)
        }
        if (isRemoteEnabled) {
            // Remote config needs all of these: a cached device model, the main AP online, a
            // logged-in account, and LoginServer allowing remote config.
            if (model == null || !isMainApOnline || !accountLogin || !(LoginServer.getInstance() as LoginServer)
                    .canRemoteConfig()
            ) {
                configLayout.visibility = View.GONE
                return
            }
            configLayout.visibility = View.VISIBLE
        } else {
            configLayout.visibility = if (visible) View.VISIBLE else View.GONE
            if (!visible) return
        }
        val wifiManageLayout: ConstraintLayout =
            this.findViewById(R.id.wifi_manage_layout) as ConstraintLayout
        llWanLayout = this.findViewById(R.id.lan_config_layout) as ConstraintLayout
        captivePortalLayout =
            this.findViewById(R.id.captive_portal_layout) as ConstraintLayout
        val visitorWifiLayout: ConstraintLayout =
            this.findViewById(R.id.visitor_wifi_config_layout) as ConstraintLayout
        val adminPwdLayout: ConstraintLayout =
            this.findViewById(R.id.admin_pwd_manage_layout) as ConstraintLayout
        val tvAdvanceConfig: ConstraintLayout =
            this.findViewById(R.id.advance_config_layout) as ConstraintLayout
        natTraversalLayout =
            this.findViewById(R.id.nat_traversal_layout) as ConstraintLayout
        childOnlineProtectLayout =
            this.findViewById(R.id.child_online_protect_layout) as ConstraintLayout
        uploadLogLayout =
            this.findViewById(R.id.upload_device_log_layout) as ConstraintLayout
        //支持远程跳转
        tvAdvanceConfig.setOnClickListener(
            ClickDispatcher(
                20,
                this,
                if (isRemoteEnabled) model else deviceModel
            )
        )
        if (isRemoteEnabled) {
            adminPwdLayout.visibility = View.GONE
        }
        // Advance-only mode hides every child of configLayout and re-shows just the advanced
        // entry. The early return skips the upload-log and click wiring below.
        if (isAdvanceConfigOnly) {
            var i: Int = 0
            while (i < this.configLayout.childCount) {
                this.configLayout.getChildAt(i).visibility = View.GONE
                i++
            }
            tvAdvanceConfig.visibility = View.VISIBLE
            return
        }
        if (isAcSwitch) {
            // Hidden, yet its label is still set, so the entry reads correctly if it is made
            // visible later.
            clChannelInfo.visibility = View.GONE
            val terminalTv: TextView =
                clChannelInfo.findViewById(R.id.terminal_limit_tv) as TextView
            terminalTv.setText(R.string.osacap_wireless_access_control_name)
            captivePortalLayout.visibility = View.GONE
            //无线终端管理
            mPresenter.requestConfigAbility(
                siteId,
                deviceSerial,
                "WirelessTerminalMgr"
            )
            //获取SSH穿透状态
            val preferences: SharedPreferences? = App.instance.applicationContext
                .getSharedPreferences("FlutterSharedPreferences", 0)
            if (preferences != null && "1" == deviceModel.deviceOnlineStatus) {
                if (preferences.getBoolean("flutter.acapGrayBoxFunc", false)) {
                    mPresenter.requestConfigAbility(
                        siteId,
                        deviceSerial,
                        "SSHPenetrationMgr"
                    )
                }
            }
            this.mPresenter.requestAcSwitchConfig()
            visitorWifiLayout.visibility = View.VISIBLE
        } else if (isWanSubType) {
            clChannelInfo.visibility = View.GONE
            val wanTv: TextView =
                llWanLayout.findViewById(R.id.lan_config_tv) as TextView
            wanTv.setText(R.string.hpp_wan_config_name)
            // The WAN branch requests WAN config and status. AP switches and net bridges only hide
            // entries and send no requests.
            updateMaintainLayout(true)
            mPresenter.requestWanConfig()
            mPresenter.requestWanStatus()
            //获取SSH穿透状态
            val preferences: SharedPreferences? = App.instance.applicationContext
                .getSharedPreferences("FlutterSharedPreferences", 0)
            if (preferences != null && "1" == deviceModel.deviceOnlineStatus) {
                if (preferences.getBoolean("flutter.acapGrayBoxFunc", false)) {
                    mPresenter.requestConfigAbility(
                        siteId,
                        deviceSerial,
                        "SSHPenetrationMgr"
                    )
                }
            }
        } else if (isApSwitch) {
            wifiManageLayout.visibility = View.GONE
            clChannelInfo.visibility = View.GONE
            llWanLayout.visibility = View.GONE
        } else if (isNetBridge) {
            wifiManageLayout.visibility = View.GONE
            llWanLayout.visibility = View.GONE
        }
        // 低于 V1.6.200 不做支持
        val isSupportUploadLog: Boolean =
            (hasPerm && isOnline
                    && (isAcSwitch || isApSwitch)
                    && DeviceTypeUtils.isVersionAtLeast(deviceModel.deviceVersion, "V1.6.200"))
        uploadLogLayout.visibility = if (isSupportUploadLog) View.VISIBLE else View.GONE
        uploadLogLayout.setOnClickListener(DeviceDetailClickListener(this, 16))
        // 渲染配置
        clChannelInfo.setOnClickListener(
            NavigateClickListener(this, isAcSwitch, isWanSubType, 0)
        )
        wifiManageLayout.setOnClickListener(
            WifiClickListener(this, isApSwitch, isAcSwitch, isWanSubType)
        )
        llWanLayout.setOnClickListener(
            NavigateClickListener(this, isAcSwitch, isWanSubType, 1)
        )
        adminPwdLayout.setOnClickListener(DeviceDetailClickListener(this, 17))
        captivePortalLayout.setOnClickListener(DeviceDetailClickListener(this, 18))
        visitorWifiLayout.setOnClickListener(DeviceDetailClickListener(this, 19))
        natTraversalLayout.setOnClickListener(
            DeviceDetailNatClick(this, isWanSubType)
        )
        childOnlineProtectLayout.setOnClickListener(DeviceDetailClickListener(this, 20))
    }

    /**
     * Re-entry is ignored while an upload is in flight; the flag is only set here and not cleared
     * in this method.
     */
    fun uploadDeviceLog() {
        if (isUploadingLog) return
        // 一分钟内不允许重复上传
        if (System.currentTimeMillis() - lastUploadTime < 60000L) {
            ToastUtils.showToast(this, getString(R.string.hpp_upload_log_limit_times_msg))
            return
        }
        isUploadingLog = true
        // Each upload gets a new id so a result arriving for an older request fails
        // isUploadRequestValid and is dropped.
        val requestId: Long = uploadRequestId + 1L
        uploadRequestId = requestId
        showLoading()
        // Work runs on the IO scheduler and both result paths run on the main thread. The shared
        // requestId lets the success and error consumers (codes 0 and 1) discard stale outcomes.
        // AutoDispose ends the subscription with the activity's lifecycle.
        Single.create(DeviceDetailHandler(this, 16))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindAutoDispose())
            .subscribe(UploadResultConsumer(this, requestId, 0), UploadResultConsumer(this, requestId, 1))
    }

    /**
     * Returns silently if deviceModel was never assigned. Everything below dereferences it.
     */
    fun bindDeviceInfo() {
        if (!this::deviceModel.isInitialized) return
        this.mPresenter.refreshDevice(isLimitedView)
        val accessType: Int = deviceModel.accessType
        val emptyText: String = "-"
        var showManage: Boolean = true
        // For accessType 2 the SDK serial is shown, or "-" when empty. The upgrade search and
        // polling set up in the else branch are skipped.
        if (accessType == 2) {
            val sdkSerial: String? = deviceModel.deviceSdkSerial
            serialText.text = if (TextUtils.isEmpty(sdkSerial)) "-" else sdkSerial
        } else {
            val presenter: DeviceDetailPresenter = this.mPresenter
            val deviceSiteId: String? = deviceModel.siteId
            // The listener is created once per presenter and reused on later calls.
            if (presenter.upgradeListener == null) {
                presenter.upgradeListener = UpgradeSearchListener(presenter, deviceModel)
            }
            val upgradeServer: DeviceUpgradeServer = DeviceUpgradeServer.getInstance() as DeviceUpgradeServer
            val listener: UpgradeSearchListener? = presenter.upgradeListener
            upgradeServer.state = 3
            upgradeServer.setListener(listener)
            // If SADP is not running it is started with a search callback. Otherwise only a search
            // is issued on the already running service.
            if (!SadpServer.started) {
                upgradeServer.sadpDisposable = Observable.just(
                    StartSADPParam(0, 15, SadpSearchCallback(27, upgradeServer, deviceSiteId))
                )
                    .flatMap(StartSadpFunction(13))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(SadpResultConsumer(13), SadpErrorConsumer(13))
            } else {
                AppLogger.d("DeviceUpgradeServer", "sadp \u5df2\u5f00\u542f")
                Observable.just(1)
                    .flatMap(SadpSearchFunction(upgradeServer, deviceSiteId))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(SearchResultConsumer(13), SearchErrorConsumer(13))
            }
            DeviceUpgradeServer.listeners.add(listener)
            // 每5秒轮询一次升级状态
            upgradeServer.pollDisposable = Flowable.interval(0L, 5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(UpgradePollConsumer(23, upgradeServer, deviceSiteId), PollErrorConsumer(13))
            serialText.text = deviceModel.deviceSerial
        }
        deviceNameText.text = deviceModel.deviceName
        deviceNameText.post(NameLayoutRunnable(this, 18, deviceNameText, contentGroup))
        requestUpgradeInfo()
        updateHostedServiceLayout()
        if (DeviceTypeUtils.needQueryCapability(deviceModel) && !isAdvanceConfigOnly) {
            this.mPresenter.requestDeviceCapability(deviceModel.siteId, deviceModel.deviceSerial)
        }
        editIcon.setOnClickListener(DeviceDetailClickListener(this, 1))
        deviceModelText.text = if (TextUtils.isEmpty(deviceModel.deviceType)) "-" else deviceModel.deviceType
        currentVersionText.text = deviceModel.deviceVersion
        val extraInfo: String? = DeviceTypeUtils.getDeviceExtraInfo(deviceModel)
        detailText.text = if (!TextUtils.isEmpty(extraInfo)) extraInfo else emptyText
        // Only switch-category devices outside team sites qualify. The stored per-company value
        // must then equal 2; a missing key reads as 0 and disables it.
        isHealthCodeEnabled =
            DeviceTypeUtils.isSwitchCategory(deviceModel.deviceCategory) && !deviceModel.isTeamSite
        if (isHealthCodeEnabled) {
            val prefs: AccountPrefs = AccountPrefs.getInstance()
            val key: String =
                (LoginServer.getInstance() as LoginServer).accountInfo.companyId + "_switchHealthCode"
            isHealthCodeEnabled = prefs.storage.getInt(key, 0) == 2
        }
        refreshEditTypeIcon()
        updateEnAuthLayout()
        cloudSwitchListener = DeviceDetailHandler(this, 4)
        // Sites shared via either share type and limited views never show the cloud service
        // switch.
        val isFromShare: Boolean = deviceModel.isSiteFromCatShare || deviceModel.isSiteFromArcShare
        if (deviceModel.showCloudService() && !isFromShare && !isLimitedView) {
            cloudServiceLayout.visibility = View.VISIBLE
            cloudEnabled = deviceModel.isCloudEnable
            cloudServiceSwitch.setChecked(cloudEnabled)
            cloudServiceTitle.text = StringFormatter.format(
                this,
                R.string.hpp_hcservice_name,
                SiteUtils.getHcServiceName(siteId)
            )
            cloudServiceSwitch.setOnCheckedChangeListener(cloudSwitchListener)
            cloudServiceHelpIcon.setOnClickListener(DeviceDetailClickListener(this, 15))
        } else {
            cloudServiceLayout.visibility = View.GONE
        }
        // There is no else branch, so upgradeItem keeps whatever visibility it had when remote
        // update conditions fail.
        if (deviceModel.achieveRemoteUpdateCondition()) {
            canRemoteUpgrade = true
            upgradeItem.visibility = View.VISIBLE
            updateUpgradeText()
            upgradeItem.setOnClickListener(DeviceDetailClickListener(this, 14))
        }
        updateDeviceStatusView()
        updateAccessViews()
        // Network devices always get a status request; the config-status request also needs config
        // permission.
        if (DeviceTypeUtils.isNetworkDeviceType(deviceModel.deviceType)) {
            this.mPresenter.requestDeviceStatus(deviceModel.deviceSerial, deviceModel.siteId, isLimitedView)
        }
        if (DeviceTypeUtils.isNetworkDeviceType(deviceModel.deviceType) && deviceModel.hasConfigPermission()) {
            this.mPresenter.requestConfigStatus(deviceModel.deviceSerial, deviceModel.siteId, deviceModel.isTeamSite)
        }
        infoEntryLayout.setOnClickListener(this)
        val siteData: SiteModel? = RepositoryManager.getInstance().getSiteDataById(siteId)
        // If the site is not cached, hostingLayout is left as it was. Non-hosted sites outside
        // limited view request hosting info; otherwise only B2C sites do, and the rest hide it.
        if (siteData != null) {
            if (!siteData.isHosted && !isLimitedView) {
                this.mPresenter.requestHostingInfo(deviceModel.deviceSerial)
            } else if (deviceModel.isB2CSite) {
                this.mPresenter.requestHostingInfo(deviceModel.deviceSerial)
            } else {
                hostingLayout.visibility = View.GONE
            }
        }
        // Manage is offered only for local, non-company-ability access. It is denied for
        // advance-only mode, gateways, child devices, accessType 2 without an SDK serial,
        // doorbells, accessories and NVR/NVS devices.
        if (!isRemoteEnabled && !hasCompanyAbility()) {
            val sdkSerial: String? = deviceModel.deviceSdkSerial
            val noSdkSerial: Boolean = deviceModel.accessType == 2 && TextUtils.isEmpty(sdkSerial)
            val isDoorBell: Boolean = deviceModel.siteDeviceType == SiteDeviceCategory.DOOR_BELL
            if (!isAdvanceConfigOnly && !DeviceTypeUtils.isGatewaySubType(deviceModel.deviceSubType)
                && !DeviceTypeUtils.isChildDevice(deviceModel) && !noSdkSerial && !isDoorBell
                && !DeviceTypeUtils.isAccessoryType(deviceModel.deviceType)
            ) {
                if (SiteDeviceSubType.NVR_NVS == deviceModel.deviceSubType || DeviceTypeUtils.isNvrType(deviceModel.deviceType)) {
                    showManage = false
                }
            } else {
                showManage = false
            }
            val site: SiteModel? = SiteDataManager.get(siteId)
            // On shared sites, manage is hidden unless the site is a non-peer share with an admin
            // account set and the device is a handover share.
            val manageVisible: Boolean =
                if (site != null && site.siteMode == TransMode.Share.value && (site.shareModel
                            != ShareModelEnum.NON_PEER_SHARE.value || TextUtils.isEmpty(site.hcShareAdminAccount)
                            || !deviceModel.isHandoverShare)
                ) false else showManage
            manageLayout.visibility = if (manageVisible) View.VISIBLE else View.GONE
            manageLayout.setOnClickListener(this)
        } else {
            manageLayout.visibility = View.GONE
        }
        this.clTopBar = this.findViewById(R.id.new_hms_layout) as ConstraintLayout
        this.healthPoolTip = this.findViewById(R.id.new_hms_view_title) as TextView
        this.activateLayout = this.findViewById(R.id.old_hms_service_item) as ConstraintLayout
        this.oldHmsServiceName = this.findViewById(R.id.old_hms_service_name) as TextView
        this.activationStatusText = this.findViewById(R.id.old_hms_status_tv) as TextView
        this.healthStatusText = this.findViewById(R.id.health_status_tv) as TextView
        this.clHealth = this.findViewById(R.id.health_status_item) as ConstraintLayout
        this.healthPoolHintText = this.findViewById(R.id.health_status_tip_tv) as TextView
        this.clRemote = this.findViewById(R.id.new_hms_service_valid_item) as ConstraintLayout
        this.ivAccessory = this.findViewById(R.id.new_hms_service_valid_tv) as TextView
        this.clSafety = this.findViewById(R.id.new_hms_open_service_item) as ConstraintLayout
        this.newHmsOpenName = this.findViewById(R.id.new_hms_open_service_name) as TextView
        this.healthStatusHint = this.findViewById(R.id.hm_service_tip_tv) as TextView
        // Health views start from an all-false state until requestHealthStatus answers.
        refreshHealthPoolStatus(false, false, false)
        this.mPresenter.requestHealthStatus()
    }

    /**
     * The prompt appears only for an online device that supports authentication and is not yet
     * authenticated.
     */
    fun updateEnAuthLayout() {
        if ("1" == deviceModel.deviceOnlineStatus && deviceModel.isAuthenticationEnable && !deviceModel.isEnAuthenticated) {
            authTipLayout.visibility = View.VISIBLE
            authButton.isEnabled = true
            authButton.setOnClickListener(EnCertificationClickListener(this))
            return
        }
        authTipLayout.visibility = View.GONE
    }

    fun updateHostedServiceLayout() {
        if (isLimitedView) {
            hostedServiceLayout.visibility = View.GONE
            return
        }
        // accessType 2 devices, or ones that need acceptance shown, never get the hosted block.
        // Checks run in order, and the first match decides.
        if (deviceModel.accessType != 2 && !deviceModel.needShowBeAccepted()) {
            if (!deviceModel.isHosted) {
                hostedServiceLayout.visibility = View.GONE
                return
            }
            val site: SiteModel? = SiteDataManager.get(siteId)
            // Peer shares, and non-peer shares without an admin account, hide hosting.
            if (site != null && (site.shareModel == ShareModelEnum.PEER_SHARE.value || site.shareModel
                        == ShareModelEnum.NON_PEER_SHARE.value && TextUtils.isEmpty(site.hcShareAdminAccount))
            ) {
                hostedServiceLayout.visibility = View.GONE
                return
            }
            if (DeviceTypeUtils.isSwitchCategory(deviceModel.deviceCategory) && site != null
                && site.siteMode == TransMode.Share.value
            ) {
                hostedServiceLayout.visibility = View.GONE
                return
            }
            // For these categories visibility is left to the presenter's hosting check, so nothing
            // is set here.
            if (DeviceTypeUtils.isHostingCheckCategory(deviceModel.deviceCategory) && !deviceModel.isSiteFromCatShare) {
                mPresenter.checkHostingStatus()
                return
            }
            hostedServiceLayout.visibility = View.VISIBLE
            // Shown with an empty map and no extra argument. Callback code 0 reports back to this
            // activity.
            HostedServiceView(
                this,
                hostedServiceLayout,
                siteId,
                deviceModel,
                Collections.EMPTY_MAP,
                null,
                DeviceDetailCallback(this, 0)
            ).show()
            return
        }
        hostedServiceLayout.visibility = View.GONE
    }

    fun bindSwitchLayouts() {
        this.llFooter = this.findViewById(R.id.switch_web_config_layout) as LinearLayout
        this.llChannelList = this.findViewById(R.id.vlan_layout) as LinearLayout
        this.batteryLayout = this.findViewById(R.id.battery_layout) as LinearLayout
        this.batteryDivider = this.findViewById(R.id.battery_divider)
        this.dividerNetwork = this.findViewById(R.id.vlan_divider)
        this.cableTestLayout = this.findViewById(R.id.cable_test_layout) as LinearLayout
        this.cableTestDivider = this.findViewById(R.id.cable_test_divider)
        this.llUpgrade = this.findViewById(R.id.sw_log_layout) as LinearLayout
        this.dividerHealth = this.findViewById(R.id.sw_log_divider)
        this.llSafety =
            this.findViewById(R.id.sw_upload_device_log_layout) as LinearLayout
        this.dividerSafety = this.findViewById(R.id.sw_upload_device_log_divider)
        // The switch block needs a SWITCH_NET subtype, config permission or advance-only mode, and
        // upgrade eligibility. Every other device hides it.
        if (SiteDeviceSubType.SWITCH_NET == deviceModel.deviceSubType && (deviceModel.hasConfigPermission() || isAdvanceConfigOnly) && DeviceTypeUtils.isUpgradeEligible(
                deviceModel
            )
        ) {
            this.llFooter.visibility = View.VISIBLE
            val layout: LinearLayout = this.findViewById(R.id.sw_advance_config_layout)
            layout.setOnClickListener(DeviceDetailClickListener(this, 4))
            // As in bindConfigLayouts, advance-only mode hides all footer children except the
            // advanced entry and skips the capability query.
            if (isAdvanceConfigOnly) {
                var i: Int = 0
                while (i < this.llFooter.childCount) {
                    this.llFooter.getChildAt(i).visibility = View.GONE
                    i++
                }
                layout.visibility = View.VISIBLE
                return
            }
            // The match is case-sensitive, so a type containing "ups" in lowercase does not show
            // the battery row.
            val showUps: Boolean =
                deviceModel.deviceType != null && deviceModel.deviceType.contains("UPS")
            this.batteryLayout.visibility = if (showUps) View.VISIBLE else View.GONE
            this.batteryDivider.visibility = if (showUps) View.VISIBLE else View.GONE
            this.llChannelList.setOnClickListener(DeviceDetailClickListener(this, 5))
            this.cableTestLayout.setOnClickListener(DeviceDetailClickListener(this, 6))
            this.batteryLayout.setOnClickListener(
                DeviceDetailClickListener(
                    this,
                    7
                )
            )
            this.llUpgrade.setOnClickListener(DeviceDetailClickListener(this, 8))
            this.llSafety.setOnClickListener(DeviceDetailClickListener(this, 9))
            // Switch config capability is fetched last, after all entries have their listeners.
            // The result is routed to the presenter with code 9.
            DeviceServer2.getSwitchConfigCap(
                this,
                siteId,
                deviceSerial,
                DispatchFunction(mPresenter, 9)
            )
            return
        }
        this.llFooter.visibility = View.GONE
    }

    // 仅当结果属于当前仍在进行的上传请求且页面可见时才处理
    fun isUploadRequestValid(requestId: Long): Boolean {
        // isFinishing and isDestroyed also reject results that arrive while the activity is
        // closing, so no view is touched after teardown.
        return isUploadingLog && requestId == uploadRequestId && isPageVisible && !isFinishing && !isDestroyed
    }
}
