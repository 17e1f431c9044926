package hik.business.os.convergence.feature.device.detail

import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalsabex.hui.huiwitch.HUISwitch

import app.ui.click.ClickHandler
import ezpm.contract3.ViewContract
import ezpm.devicedetail2.AssociatedChannelClickListener
import ezpm.devicedetail2.ChannelPageClickListener
import ezpm.devicedetail2.DeviceDetailClickListener
import ezpm.devicedetail2.DeviceDetailListener
import ezpm.devicedetail2.DeviceItemMapper
import ezpm.devicedetail2.DeviceMenuClickListener
import ezpm.devicedetail2.DeviceTabSelectedListener
import ezpm.devicedetail2.InspectUpgradeClickListener
import ezpm.devicedetail2.ListenerRegistry
import ezpm.devicedetail2.SshConfigClickListener
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.util6.DeviceTypeUtils
import ezpm.dialog9.PatternInputFilter
import app.site.upgrade.DetectInfosView
import app.site.upgrade.RalmeNoDialogManager
import app.permission.PermissionChecker
import app.callback6.AccountPrefs
import app.wrappers.TabSelectionSync
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.utils.doAction
import hik.business.os.convergence.component.widget.ClearEditText
import hik.business.os.convergence.component.widget.CustomTabLayout
import hik.business.os.convergence.component.widget.SimpleExListView
import hik.business.os.convergence.component.widget.UpgradeItem
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.detail.adapter.AssociatedChannelListAdapter
import hik.business.os.convergence.feature.device.detail.adapter.ProxyDeviceListAdapter
import hik.business.os.convergence.feature.device.detail.qrcode.QRCodeGenerator
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.ShareModelEnum
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder
import hik.common.os.commonwidget.dialog.FeedbackItemView
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import java.util.ArrayList
import java.util.Arrays

/**
 * 设备详情
 */
@Route(path = "/device/detail")
class DeviceDetailActivity : BaseMvpActivity<DeviceDetailPresenter>(), ViewContract,
    View.OnClickListener, DetectInfosView {
    public var deviceModel: SiteDeviceModel? = null
    var siteId: String? = null
    var deviceSerial: String? = null

    lateinit var contentGroup: ViewGroup
    var forceRemove = false
    var accountLogin = false

    /**
     * Zero means no upload time has been recorded for this site and device.
     */
    var lastSyncTime = 0L  //最后一次上传时间戳

    lateinit var ivDevOpsIcon: ImageView
    lateinit var ivStatusIcon: ImageView
    lateinit var deviceNameText: TextView
    lateinit var deviceNameLabel: TextView
    lateinit var nameText: TextView
    lateinit var authorityText: TextView
    lateinit var authorityLayout: LinearLayout
    lateinit var deviceMacText: TextView
    lateinit var currentVersionText: TextView
    lateinit var remoteMaintainText: TextView
    lateinit var editIcon: ImageView
    lateinit var ivRemoteIcon: ImageView
    lateinit var ivRemarkIcon: ImageView
    lateinit var editTypeIcon: ImageView

    //联动规则
    lateinit var cloudBannerLayout: LinearLayout
    lateinit var childContainer: LinearLayout
    lateinit var ivAccessory: ImageView
    lateinit var linkageRuleGetMoreLayout: LinearLayout

    lateinit var associatedChannelList: SimpleExListView
    lateinit var btnDelete: AssociatedChannelListAdapter
    lateinit var networkSpeedMeasurementTv: TextView
    lateinit var associatedChannelTitleTv: TextView
    lateinit var associatedChannelListLayout: LinearLayout

    //云存储
    lateinit var cloudContainer: RelativeLayout
    lateinit var cloudStorageMoreIv: ImageView
    lateinit var llCloudService: LinearLayout
    lateinit var channelCountText: TextView
    lateinit var channelCountTodText: TextView

    //代理设备列表
    lateinit var actionLayout: LinearLayout
    lateinit var proxyDeviceAdapter: ProxyDeviceListAdapter
    lateinit var arrowIcon: ImageView
    lateinit var proxyDeviceRecyclerView: RecyclerView
    lateinit var tabLayout: CustomTabLayout
    lateinit var deviceStatusTv: TextView
    lateinit var deviceStatusIv: ImageView
    lateinit var proxyStatusTv: TextView
    lateinit var deviceStatusText: TextView
    lateinit var proxyChannelTv: TextView
    lateinit var bottomActionLayout: LinearLayout
    lateinit var boxLayout: LinearLayout
    lateinit var proxyChannelLayout: LinearLayout
    lateinit var hostedServiceContainer: LinearLayout
    lateinit var remoteLogStateTv: TextView
    lateinit var proxyInfoTipTv: TextView

    //更多配置
    lateinit var ddnsLayout: LinearLayout
    lateinit var ddnsConfigLayout: RelativeLayout
    lateinit var ddnsStatusText: TextView
    lateinit var ipDomainLayout: LinearLayout
    lateinit var ipDomainContainer: RelativeLayout
    lateinit var dipStatusText: TextView
    lateinit var syncTimeLayout: LinearLayout
    lateinit var syncTimeText: TextView
    lateinit var ivNetworkArrow: ImageView
    lateinit var cloudServiceLayout: RelativeLayout
    lateinit var cloudServiceSwitch: HUISwitch
    lateinit var cloudServiceHelpIcon: ImageView
    lateinit var deviceNameEditIv: ImageView

    lateinit var cloudStorageLayout: LinearLayout
    lateinit var cloudServiceTitle: TextView

    lateinit var existingPermissionLayout: LinearLayout
    lateinit var llWarning: LinearLayout

    lateinit var authTipLayout: LinearLayout
    lateinit var authButton: Button

    //升级信息
    lateinit var upgradeText: TextView
    lateinit var descText: TextView
    lateinit var faultTipText: TextView
    lateinit var upgradeItem: UpgradeItem
    lateinit var firmwareUpgradeItem: UpgradeItem
    lateinit var loadingAnimation: LottieAnimationView
    lateinit var titleText: TextView
    lateinit var ivLogo: ImageView
    lateinit var ralmeNoLayout: RelativeLayout
    lateinit var rlSettings: RelativeLayout
    lateinit var rebootButton: TextView
    lateinit var beAcceptedTv: TextView
    var hideHealthLayout = false

    var freeDeclarationHelper: RalmeNoDialogManager? = null


    lateinit var arrowIcon2: ImageView
    lateinit var actionLayout2: LinearLayout
    lateinit var ivDeviceIcon: ImageView
    lateinit var ivQrCode: ImageView
    var isRemoteEnabled = false

    var cachedSiteName: String? = null
    var isMainApOnline = false
    var fromSiteDetail: Boolean? = null
    lateinit var qrCodeDialog: QRCodeGenerator

    lateinit var batteryLayout: LinearLayout
    lateinit var batteryIcon: ImageView
    lateinit var configLayout: LinearLayout
    lateinit var bindStatusText: TextView

    //远程维护
    lateinit var extraConfigLayout: LinearLayout
    lateinit var configText: TextView

    companion object {
        /**
         * The holder is shared by every instance of this activity in the process. It passes a
         * model object in without putting it in the intent.
         */
        val deviceModelHolder = SiteDeviceModelHolder()
    }

    override fun initView() {
        val intent = getIntent()
        fromSiteDetail = getIntent().getBooleanExtra("FROM_SITE_DETAIL", false)
        isRemoteEnabled = intent.getBooleanExtra("IS_SLAVE_LEADER_AP", false)
        // This holds the MAIN_AP_SERIAL extra and is null when the extra is absent.
        cachedSiteName = intent.getStringExtra("MAIN_AP_SERIAL")
        isMainApOnline = intent.getBooleanExtra("MAIN_AP_ONLINE", false)
        // This holds the MAIN_AP_CAN_CONFIG extra. Like the other boolean extras here, it defaults
        // to false when missing.
        accountLogin = intent.getBooleanExtra("MAIN_AP_CAN_CONFIG", false)
        // The model is taken from the shared holder first. The repository is only queried when the
        // holder yields nothing and both intent keys are non-empty.
        deviceModel = deviceModelHolder.take()
        val hasDeviceModelHolder = null != deviceModel
        siteId = intent.getStringExtra("SITE_ID")
        deviceSerial = intent.getStringExtra("DEVICE_SERIAL")
        val hasLookupKeys = !TextUtils.isEmpty(siteId) && !TextUtils.isEmpty(deviceSerial)
        val shouldQueryRepository = !hasDeviceModelHolder && hasLookupKeys
        if (shouldQueryRepository) {
            deviceModel =
                RepositoryManager.getInstance().getSiteDeviceInfo(siteId, deviceSerial)
        }
        val modelLogPrefix = buildString {
            append("loadModel holderHit=")
            append(hasDeviceModelHolder)
            append(", keysPresent=")
            append(hasLookupKeys)
            append(", repositoryQueried=")
            append(shouldQueryRepository)
            append(", repositoryHit=")
            append(shouldQueryRepository && deviceModel != null)
            append(", siteId=")
            // Site id and serial are masked before they reach the log line.
            append(maskSensitive(siteId))
            append(", deviceSerial=")
            append(maskSensitive(deviceSerial))
        }
        // A null site id or serial, from the intent or inside the model, ends the screen. The
        // model is cleared first so nothing later in this instance keeps a half-keyed device.
        if (siteId == null || deviceSerial == null ||
            deviceModel?.let { it.siteId == null || it.deviceSerial == null } == true
        ) {
            logLifecycle("$modelLogPrefix, exitReason=null_keys", true)
            deviceModel = null
            // finish() does not stop this method. The return is needed so the view bindings below
            // never run, and every lateinit view stays unset on this exit path.
            this.finish()
            return
        } else if (deviceModel == null) {
            val reason = if (hasLookupKeys) "model_missing" else "missing_keys"
            logLifecycle("$modelLogPrefix, exitReason=$reason, finishInLoadModel=true", true)
            this.finish()
            return
        } else {
            logLifecycle(modelLogPrefix, false)
        }

        val site = SiteDataManager.get(siteId)
        // Only sites whose system type equals the HCB value set forceRemove. A null site leaves it
        // false.
        forceRemove = site != null && site.systemType == SystemType.HCB_SYSTEM.value
        lastSyncTime =
            AccountPrefs.getInstance().prefs.getLong("device_log_upload_success_time_" + siteId + "_" + deviceSerial, 0L)
        // A serial is registered for proxy devices, and for devices whose online status is not "0"
        // that have config permission and proxy ability. The registration is removed when this
        // activity is destroyed, so it lives exactly as long as the screen.
        if (DeviceTypeUtils.isProxyDevice(deviceModel) ||
            (deviceModel != null &&
                    "0" != deviceModel!!.deviceOnlineStatus &&
                    deviceModel!!.hasConfigPermission() &&
                    deviceModel!!.isProxyAbility)
        ) {
            val serialNo = deviceModel!!.deviceSerial
            if (!TextUtils.isEmpty(serialNo)) {
                // Empty serials are never added. The destroy hook still calls remove with the same
                // value, which finds nothing to remove.
                ListenerRegistry.entries.add(serialNo)
            }
            lifecycle.doAction(Lifecycle.Event.ON_DESTROY) {
                ListenerRegistry.entries.remove(serialNo)
            }

        }
        if (deviceModel == null) {
            return
        }
        // Switch-net devices always warn without remote config permission. Alarm hosts warn only
        // when the site is not an HCB site as well.
        var noConfigPermission = false // 系统无配置权限，弹框提示
        val results = (LoginServer.getInstance() as LoginServer).hasRemoteConfigPermission()
        val isAlarmHost = DeviceTypeUtils.isAxProOrHybrid(deviceModel!!.deviceSubType)
                || DeviceTypeUtils.isAxEcoOrLowPowerAlarmHost(deviceModel!!.deviceSubType)
        if (SiteDeviceSubType.SWITCH_NET == deviceModel!!.deviceSubType) {
            //xswitch
            if (!results) {
                noConfigPermission = true
            }
        }
        if (isAlarmHost) {
            //axpro系列
            if (!results && !forceRemove) {
                noConfigPermission = true
            }
        }
        if (noConfigPermission) {
            uiView.showTipDialog(
                "",
                getString(R.string.hpp_no_remote_config_tip_msg),
                getString(R.string.kOSCVGOK)
            )
        }


        // The presenter needs the resolved model, so it can only be built after the checks above.
        // It is attached before loadDebugAuthority may call it further down.
        mPresenter = DeviceDetailPresenter(deviceModel!!)
        mPresenter!!.attachView(this)
        cloudStorageMoreIv = findViewById<ImageView>(R.id.cloud_storage_more)
        cloudStorageLayout = findViewById<LinearLayout>(R.id.cloud_storage)
        cloudContainer = findViewById<RelativeLayout>(R.id.cloud_storage_status)
        channelCountText = findViewById<TextView>(R.id.has_associated) //关联通道数
        channelCountTodText = findViewById<TextView>(R.id.prepare_associated)
        freeDeclarationHelper = RalmeNoDialogManager(
            supportFragmentManager, this
        ).also {
            it.activity = this
        }
        cloudBannerLayout = findViewById<LinearLayout>(R.id.deviceLinkageRuleOutLayout)
        deviceNameText = findViewById<TextView>(R.id.device_name)
        deviceStatusTv = findViewById<TextView>(R.id.deviceStatusTv)
        deviceStatusIv = findViewById<ImageView>(R.id.deviceStatusIv)
        proxyStatusTv = findViewById<TextView>(R.id.proxyStatusTv)
        ivLogo = findViewById<ImageView>(R.id.proxyDeviceOfflineIv)
        ivStatusIcon = findViewById<ImageView>(R.id.device_remind_img)
        ivRemoteIcon = findViewById<ImageView>(R.id.device_warning_remind)
        deviceStatusIv.visibility = View.VISIBLE

        childContainer = findViewById<LinearLayout>(R.id.deviceLinkageRuleLayout) //联动规则具体内容
        linkageRuleGetMoreLayout = findViewById<LinearLayout>(R.id.linkageRuleGetMoreLayout)
        ivAccessory = findViewById<ImageView>(R.id.linkageRuleAddIv) //添加联动按钮
        existingPermissionLayout = findViewById<LinearLayout>(R.id.deviceExistingPermissionLayout)
        nameText = findViewById<TextView>(R.id.deviceSerialNumberTv)
        deviceNameLabel = findViewById<TextView>(R.id.deviceModelTv)
        currentVersionText = findViewById<TextView>(R.id.deviceVersionTv)
        loadingAnimation = findViewById<LottieAnimationView>(R.id.refresh_version)
        deviceMacText = findViewById<TextView>(R.id.deviceTypeTv)
        editIcon = findViewById<ImageView>(R.id.device_preview_iv)
        ivDeviceIcon = findViewById<ImageView>(R.id.device_playback_iv)
        actionLayout2 = findViewById<LinearLayout>(R.id.tool_operateLayout)
        arrowIcon2 = findViewById<ImageView>(R.id.device_remote_config)
        llWarning =
            findViewById<LinearLayout>(R.id.reset_password_layout) //忘记密码布局
        bindStatusText = findViewById<TextView>(R.id.channel_state_title)
        batteryLayout = findViewById<LinearLayout>(R.id.solar_battery_layout)
        editTypeIcon = findViewById<ImageView>(R.id.deviceTypeEditTv)
        ivRemarkIcon = findViewById<ImageView>(R.id.device_type_icon)
        upgradeItem = findViewById<UpgradeItem>(R.id.device_upgrade)
        firmwareUpgradeItem = findViewById<UpgradeItem>(R.id.sub_device_upgrade)
        deviceNameEditIv = findViewById<ImageView>(R.id.device_name_edit)
        // Devices on cat-share sites get no name editing. The click listener is attached only when
        // the icon is shown.
        if (deviceModel!!.isSiteFromCatShare) {
            deviceNameEditIv.visibility = View.GONE
        } else {
            deviceNameEditIv.visibility = View.VISIBLE
            deviceNameEditIv.setOnClickListener(this)
        }
        llCloudService = findViewById<LinearLayout>(R.id.relate_channel_layout)
        ralmeNoLayout =
            findViewById<RelativeLayout>(R.id.device_detail_lan_upgrade_layout)
        ivDevOpsIcon = findViewById<ImageView>(R.id.ic_img_remind_sm)
        descText = findViewById<TextView>(R.id.device_detail_detect_tx)
        upgradeText = findViewById<TextView>(R.id.device_detail_detect_upgrade_tv)
        upgradeText.setOnClickListener(this)

        authTipLayout = findViewById<LinearLayout>(R.id.device_en_certificate_layout)
        authButton = findViewById<Button>(R.id.device_en_certificate_button)
        syncTimeLayout = findViewById<LinearLayout>(R.id.device_sync_time_layout)
        syncTimeText = findViewById<TextView>(R.id.device_sync_time_tips)
        ivNetworkArrow = findViewById<ImageView>(R.id.device_sync_time_close)
        ddnsLayout = findViewById<LinearLayout>(R.id.ddnsLayout)
        ddnsConfigLayout = findViewById<RelativeLayout>(R.id.ddnsConfigLayout)
        ddnsStatusText = findViewById<TextView>(R.id.ddnsConfigTv)
        ipDomainLayout = findViewById<LinearLayout>(R.id.ipdomainLayout)
        ipDomainContainer = findViewById<RelativeLayout>(R.id.ipdomainConfigLayout)
        dipStatusText = findViewById<TextView>(R.id.ipdomainConfigTv)
        cloudServiceLayout = findViewById<RelativeLayout>(R.id.hikConnectCloudServiceLayout)
        cloudServiceTitle = findViewById<TextView>(R.id.hikConnectServiceName)
        cloudServiceSwitch = findViewById<HUISwitch>(R.id.enableSwitch)
        cloudServiceHelpIcon = findViewById<ImageView>(R.id.cloudServicePromptIv)

        // 远程维护
        extraConfigLayout = findViewById<LinearLayout>(R.id.remote_maintenance_layout)
        remoteMaintainText = findViewById<TextView>(R.id.remote_maintenance_tv)
        configText = findViewById<TextView>(R.id.device_modify_title)
        faultTipText = findViewById<TextView>(R.id.offline_time)
        contentGroup = this.findViewById<ViewGroup>(R.id.device_rl)
        associatedChannelListLayout = findViewById<LinearLayout>(R.id.associated_channel_list_layout)
        associatedChannelList = findViewById<SimpleExListView>(R.id.associated_channel_list)
        networkSpeedMeasurementTv = findViewById<TextView>(R.id.network_speed_measurement)
        associatedChannelTitleTv = findViewById<TextView>(R.id.associated_channel_title)
        // Offline-added devices hide the reboot button, speaker config, debug authority row and
        // refresh animation. They also show the "to be online" feedback view.
        hideHealthLayout = DeviceTypeUtils.isOfflineAdded(deviceModel!!)
        rebootButton = findViewById<TextView>(R.id.device_reboot)
        // Reboot is offered only for the Switch category with config permission, and never for
        // offline-added devices.
        rebootButton.visibility =
            if ((deviceModel != null && SiteDeviceCategory.Switch == deviceModel!!.deviceCategory)
                && deviceModel!!.hasConfigPermission() && !hideHealthLayout
            )
                View.VISIBLE
            else
                View.GONE
        beAcceptedTv = findViewById<TextView>(R.id.be_accepted_tv)
        beAcceptedTv.visibility =
            if (deviceModel!!.needShowBeAccepted()) View.VISIBLE else View.GONE

        actionLayout = findViewById<LinearLayout>(R.id.proxy_devices_layout)
        arrowIcon = findViewById<ImageView>(R.id.add_proxy_device_iv)
        proxyDeviceRecyclerView = findViewById<RecyclerView>(R.id.box_proxy_device_rv)
        proxyDeviceAdapter = ProxyDeviceListAdapter().also {
            it.onItemClick = DeviceItemMapper(this, 0)
        }
        proxyDeviceRecyclerView.adapter = proxyDeviceAdapter

        tabLayout = findViewById<CustomTabLayout>(R.id.tab_layout)
        // Tab order matters. Index 0 is cloud storage and index 1 is proxy devices.
        tabLayout.setTabTitles(
            arrayOf(
                getString(R.string.kOSCVGCloudStorage),
                getString(R.string.kOSCVGProxyDevice)
            )
        )
        tabLayout.setTabEnableController(DeviceDetailListener(this, 3))
        // The selection listener is wrapped in TabSelectionSync, together with the tab layout,
        // rather than added bare.
        tabLayout.innerTabLayout.addOnTabSelectedListener(
            TabSelectionSync(tabLayout, DeviceTabSelectedListener(this))
        )

        bottomActionLayout = findViewById<LinearLayout>(R.id.proxy_info_layout)
        boxLayout = findViewById<LinearLayout>(R.id.proxy_box_layout)
        deviceStatusText = findViewById<TextView>(R.id.proxy_box_tv)
        proxyChannelLayout = findViewById<LinearLayout>(R.id.proxy_channel_layout)
        proxyChannelTv = findViewById<TextView>(R.id.proxy_channel_tv)
        proxyInfoTipTv = findViewById<TextView>(R.id.proxy_info_tip)
        batteryIcon = findViewById<ImageView>(R.id.device_kwh)
        hostedServiceContainer =
            findViewById<LinearLayout>(R.id.remote_log_collect_layout)
        remoteLogStateTv = findViewById<TextView>(R.id.remote_log_state_tv)

        val notConnectedView = findViewById<FeedbackItemView>(R.id.device_to_be_online_layout)
        // The expand label comes first and the collapse label second. The feedback view receives
        // them in that order.
        val extendStr = Arrays.asList<String>(
            getString(R.string.ax_alarm_product_unfold),
            getString(R.string.ax_alarm_product_fold)
        )
        notConnectedView.setSpannableContent(getString(R.string.hpp_be_online_function_limit_msg), extendStr, null, null)
        notConnectedView.visibility =
            if (hideHealthLayout)
                View.VISIBLE
            else
                View.GONE
        configLayout = findViewById<LinearLayout>(R.id.router_config_layout)

        bindConfigLayouts()

        bindSwitchLayouts()

        // Speaker management appears only for IP speakers or network amplifiers that have config
        // permission and are not offline-added.
        val showSpeakerManageConfig: Boolean =
            ((DeviceTypeUtils.isIpSpeaker(deviceModel!!) ||
                    DeviceTypeUtils.isNetworkAmplifier(deviceModel!!)) && deviceModel!!.hasConfigPermission()) && !hideHealthLayout

        val ipSpeakerWebConfigLayout =
            findViewById<ViewGroup>(R.id.ip_speaker_web_config_layout)
        ipSpeakerWebConfigLayout.visibility =
            if (showSpeakerManageConfig) View.VISIBLE else View.GONE
        // Sub-row listeners are wired only when the block is visible. Hidden rows never receive a
        // click handler.
        if (showSpeakerManageConfig) {
            ipSpeakerWebConfigLayout.findViewById<View>(R.id.audio_manage_config_layout)
                .setOnClickListener(DeviceDetailClickListener(this, 21))
            ipSpeakerWebConfigLayout.findViewById<View>(R.id.play_plan_layout)
                .setOnClickListener(DeviceDetailClickListener(this, 22))
            ipSpeakerWebConfigLayout.findViewById<View>(R.id.speaker_advance_config_layout)
                .setOnClickListener(DeviceDetailClickListener(this, 23))
        }

        rlSettings = findViewById<RelativeLayout>(R.id.title_bar)
        titleText = rlSettings.findViewById<TextView>(R.id.hi_portal_title_text)//title
        // A null device name becomes an empty title rather than the text "null".
        titleText.setText(
            deviceModel!!.getDeviceName()?.let {
                deviceModel!!.getDeviceName()
            } ?: ""
        )
        val ivLeft = rlSettings.findViewById<ImageView>(R.id.hi_portal_title_left_image)
        ivQrCode = rlSettings.findViewById<ImageView>(R.id.hi_portal_title_right_image)
        ivQrCode.setImageResource(R.drawable.ic_common_more_nor)
        ivQrCode.alpha = 0.6986f
        val items = buildMenuItems()
        // With no menu items the more-button is hidden. The listener is still attached with the
        // same empty list.
        if (items.isEmpty()) {
            ivQrCode.visibility = View.GONE
        } else {
            ivQrCode.visibility = View.VISIBLE
        }
        ivQrCode.setOnClickListener(DeviceMenuClickListener(this, items))
        ivLeft.setOnClickListener(DeviceDetailClickListener(this, 3))


        authorityLayout = findViewById<LinearLayout>(R.id.remote_device_debug_layout)
        authorityText = findViewById<TextView>(R.id.remote_device_debug_status)
        // The debug status text starts empty. It stays that way unless loadDebugAuthority runs
        // below.
        authorityText.text = ""
        authorityLayout.setOnClickListener(SshConfigClickListener(this))


        // When the site data is missing, the debug row's visibility is left as the layout defines
        // it and no authority is loaded.
        val siteData = RepositoryManager.getInstance().getSiteDataById(siteId)
        if (siteData != null && deviceModel != null) {
            val linkSite = siteData.isHosted
            val cloudSite = ShareModelEnum.isB2CShare(siteData.shareModel)
            // For team sites the row is hidden on hosted or B2C-shared sites. For other sites it
            // is hidden when hosted, or when B2C-shared with a non-empty admin account. Lack of
            // DSTP support or an offline-added device also hides it.
            if ((if (deviceModel!!.isTeamSite)
                    linkSite || cloudSite
                else
                    linkSite || cloudSite && !TextUtils.isEmpty(siteData.hcShareAdminAccount))
                || !deviceModel!!.isSupportDstp
                || hideHealthLayout
            ) {
                authorityLayout.visibility = View.GONE
            } else {
                authorityLayout.visibility = View.VISIBLE
                // Authority is requested only when the row is shown, so hidden rows cause no
                // network call.
                mPresenter.loadDebugAuthority(deviceSerial, siteId)
            }
        }
        // Device info is bound only after every view above has been looked up, since it writes
        // into them.
        bindDeviceInfo()

        btnDelete = AssociatedChannelListAdapter(this)
        arrowIcon.setOnClickListener(this)
        rebootButton.setOnClickListener(this)
        ivAccessory.setOnClickListener(this)
        linkageRuleGetMoreLayout.setOnClickListener(this)

        // The dialog does not dismiss itself. Its views come from a layout inflated here without a
        // parent.
        qrCodeDialog = QRCodeGenerator().apply {
            selectedItems = ArrayList()
            // This string is the Android media-images read permission.
            val REQUEST_PERMISSION_IMAGES = "android.permission.READ_MEDIA_IMAGES"
            PermissionChecker.create(REQUEST_PERMISSION_IMAGES)
            isAutoDismiss = false
            activity = this@DeviceDetailActivity
            hintLayout =
                LayoutInflater.from(this@DeviceDetailActivity).inflate(R.layout.qr_code_dialog_center_layout, null) as LinearLayout
            qrImage = hintLayout.findViewById<ImageView>(R.id.qrcode_iv)
            resultLayout = hintLayout.findViewById<LinearLayout>(R.id.qrcode_pwd_input_layout)
            logoImage = hintLayout.findViewById<ImageView>(R.id.eye_iv)
            clearEditText = hintLayout.findViewById<ClearEditText>(R.id.qrcode_password_edittext)

            // Filters run in array order. The length filter caps the password input at 8
            // characters.
            clearEditText.setFilters(
                arrayOf<InputFilter>(
                    PatternInputFilter(2),
                    InputFilter.LengthFilter(8)
                )
            )
            lockedHintText = hintLayout.findViewById<TextView>(R.id.qrcode_nolock_textview)
            lockedHintText.paint.setAntiAlias(true)
            toolLayout = hintLayout.findViewById<LinearLayout>(R.id.qrcode_locked_hint_layout)
            logoImage.setOnClickListener(
                ClickHandler(this@apply, 13)
            )
        }

        networkSpeedMeasurementTv.setOnClickListener(ChannelPageClickListener(this, 0))
        associatedChannelTitleTv.setOnClickListener(ChannelPageClickListener(this, 1))
        cloudContainer.setOnClickListener(AssociatedChannelClickListener(this))
        boxLayout.setOnClickListener(this)
        proxyChannelLayout.setOnClickListener(this)
        hostedServiceContainer.setOnClickListener(this)
        llCloudService.setOnClickListener(this)

        // The version refresh animation is hidden for offline-added devices. Tapping it starts an
        // upgrade inspection.
        loadingAnimation.visibility =
            if (hideHealthLayout)
                View.GONE
            else
                View.VISIBLE


        loadingAnimation.setOnClickListener(InspectUpgradeClickListener(this))
        firmwareUpgradeItem.setOnClickListener(DeviceDetailClickListener(this, 2))
    }

}
