package hik.business.os.convergence.feature.device.detail

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import ezpm.packages.resolveSiteTypeName
import ezpm.ddnsfilter.DdnsDeviceFilter
import app.site.upgrade.DetectInfosView
import ezpm.contract3.ViewContract
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.devicedetail2.DeviceDialogClickListener
import ezpm.devicedetail2.DevOpsTipSpan
import ezpm.devicedetail2.PresenterClickListener
import ezpm.devicedetail2.WidthSyncRunnable
import ezpm.util6.DeviceTypeUtils
import ezpm.deviceutil.createPromptDialog
import axiom2.extdev.ui.DialogDismissListener
import app.navigation.EntryProvider
import app.log.StringFormatter
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.CustomTabLayout
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelModel
import hik.business.os.convergence.feature.site.detail.model.DeviceDetectType
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.DeviceDebugAuthorityModel
import hik.business.os.convergence.model.bean.DeviceDebugAuthorityStatusBean
import hik.business.os.convergence.model.bean.eventbus.DeviceUpgradeEvent
import hik.business.os.convergence.model.repository.DeviceDataManager
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.commonwidget.type.DialogType
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// Device detail screen. This part refreshes the status, access, DDNS, time-sync, cloud and
// channel sections. The members below are declared in other parts of the class and are used here:
// setViewVisible(view: View?, isVisible: Boolean) (static)
// updateDebugAuthority(status: DeviceDebugAuthorityStatusBean)
// refreshEditTypeIcon()
// refreshDropMenu()
// refreshSubscribeEntry()
// updateActionVisibility()
// openDevOpsFlow()
// updateVersionTip(s1: String, s2: String, s3: String)
// checkServiceAvailable(z1: Boolean): Boolean
// requestDipStatus()
// updateDdnsIcon(iconRes: Int, colorRes: Int, z1: Boolean)
// refreshNetworkStatus(model: SiteDeviceModel)
// showDeviceStatusTip(textRes: Int, z1: Boolean)
@Route(path = "/device/detail")
class DeviceDetailActivity : BaseMvpActivity<DeviceDetailPresenter>(), ViewContract,
    View.OnClickListener, DetectInfosView {

    var descText: TextView? = null
    var channelCountTodText: TextView? = null
    var upgradeText: TextView? = null
    var cloudStorageLayout: LinearLayout? = null
    lateinit var ddnsLayout: LinearLayout
    var isDevOpsLoading = false
    lateinit var ddnsConfigLayout: RelativeLayout
    var syncTimeLayout: LinearLayout? = null
    lateinit var ddnsStatusText: TextView
    var syncTimeText: TextView? = null
    lateinit var ipDomainLayout: LinearLayout
    var ivNetworkArrow: ImageView? = null
    lateinit var ipDomainContainer: RelativeLayout
    lateinit var dipStatusText: TextView
    lateinit var configText: TextView
    var associatedChannelListLayout: LinearLayout? = null
    var activateLayout: ConstraintLayout? = null
    var activationStatusText: TextView? = null
    var tabLayout: CustomTabLayout? = null
    var channelInfoLayout: LinearLayout? = null
    var arrowIcon: ImageView? = null
    var cloudEnabled2 = false
    var channelEnabled = false
    var deviceStatusTv: TextView? = null
    var statusArrowIcon: ImageView? = null
    var healthStatusHint: TextView? = null
    var ivStatusIcon: ImageView? = null
    var siteId: String? = null
    lateinit var currentVersionText: TextView
    var deviceSerial: String? = null
    var loadingAnimation: LottieAnimationView? = null
    lateinit var mDeviceModel: SiteDeviceModel
    var debugAuthorityStatus: DeviceDebugAuthorityStatusBean? = null
    var ivRemoteIcon: ImageView? = null
    var mDialogLayout: LinearLayout? = null
    var secondaryText: TextView? = null
    var faultTipLayout: LinearLayout? = null
    var actionLayout: LinearLayout? = null
    var ralmeNoLayout: RelativeLayout? = null
    var cloudContainer: RelativeLayout? = null
    var ivDevOpsIcon: ImageView? = null
    var channelCountText: TextView? = null
    var clickCount = 0
    var isDdnsHidden = false
    var loadingStep = 0
    var pendingStep = 0
    var isDeleteConfirmed = false

    fun updateDeviceStatusView() {
        // DIP devices only refresh network and DIP status here. All upgrade, time-sync and
        // blacklist handling below applies to other devices.
        if (DeviceTypeUtils.isAccessDipDevice(mDeviceModel)) {
            refreshNetworkStatus(mDeviceModel)
            requestDipStatus() // 获取dip状态
        } else {
            ivStatusIcon!!.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_icon_site_remind
                )
            )
            actionLayout!!.visibility = View.VISIBLE
            // && binds tighter than ||, so this reads: accessType is not 1, AND (detect type is
            // neither NORMAL nor NORMAL_DETECTED, OR the device supports ISAPI and OTAP), AND
            // supportOtap is 2, AND the device is not in the upgraded-and-connecting state.
            if ((mDeviceModel.accessType != 1) &&
                ((DeviceDetectType.NORMAL != mDeviceModel.deviceDetectType) &&
                        (DeviceDetectType.NORMAL_DETECTED != mDeviceModel.deviceDetectType) ||
                        DeviceTypeUtils.supportsIsapiAndOtap(mDeviceModel)) &&
                mDeviceModel.supportOtap == 2 && !RalmeNoHelper.isUpgradedAndConnecting(
                    mDeviceModel.deviceSerial
                )
            ) {
                syncTimeLayout!!.visibility = View.GONE
                ralmeNoLayout!!.visibility = View.VISIBLE
                ivDevOpsIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@DeviceDetailActivity,
                        R.drawable.ic_img_remind_sm
                    )
                )

                val isUpgrading = RalmeNoHelper.isUpgrading(mDeviceModel.deviceSerial)
                if ((DeviceDetectType.LAN_NEED_UPDATE == mDeviceModel.deviceDetectType) || // 版本过低
                    isUpgrading || // 更新中
                    (DeviceDetectType.UNSAFE == mDeviceModel.deviceDetectType) // 存在已知漏洞
                ) {
                    // This flag is true only for version-too-low, upgrading or unsafe states.
                    // Every other state in this section resets it.
                    isDevOpsLoading = true
                    // The upgrade button is shown only to grayscale-release installers. A null
                    // installer entity hides it.
                    val mInstallerEntity: InstallerEntity? = (LoginServer.getInstance() as LoginServer).installerEntity
                    if (mInstallerEntity != null && mInstallerEntity.isGrayscaleRelease) {
                        // Intercom and access-control devices never show the upgrade button, even
                        // while upgrading or when a package is available.
                        if ((isUpgrading || (mDeviceModel.upgradePackageStatus == 1))) {
                            if (((SiteDeviceCategory.INTERCOM == mDeviceModel.deviceCategory) || (SiteDeviceCategory.ACCESSCONTROL == mDeviceModel.deviceCategory))) {
                                upgradeText!!.visibility = View.GONE
                            } else {
                                upgradeText!!.visibility = View.VISIBLE
                                upgradeText!!.setText(if (isUpgrading) R.string.kOSCVGUpgrading else R.string.kOSCVGUpgrade)
                            }
                        } else {
                            upgradeText!!.visibility = View.GONE
                        }
                    } else {
                        upgradeText!!.visibility = View.GONE
                    }
                } else {
                    isDevOpsLoading = false
                    upgradeText!!.visibility = View.GONE
                }

                // "Detecting" takes precedence, then ISAPI/OTAP support decides between "too low"
                // and "upgrade risk".
                var textRes =
                    if ((mDeviceModel.deviceDetectType == DeviceDetectType.DETECTING)) ((R.string.kOSCVGDetecting)) else if (DeviceTypeUtils.supportsIsapiAndOtap(
                            mDeviceModel
                        )
                    ) {
                        (R.string.kOSCVGDeviceVersionTooLow1) // 版本过低
                    } else {
                        (R.string.kOSCVGDeviceVersionPartLow1) // 存在升级风险
                    }
                // KNOWN_BUG overrides every text chosen above, including "detecting".
                if ((mDeviceModel.supportIsapi == KNOWN_BUG)) { // 存在已知漏洞
                    textRes = (R.string.kOSCVGExistKnownBug)
                }
                deviceStatusTv!!.setText(textRes)
                val colorRed = ContextCompat.getColor(this, R.color.low_password_text_color)
                deviceStatusTv!!.setTextColor(colorRed)
                ivRemoteIcon!!.visibility = View.VISIBLE
                refreshNetworkStatus(mDeviceModel)
                when (mDeviceModel.deviceDetectType) {
                    DeviceDetectType.DETECTING -> {
                        descText!!.setText(R.string.kOSCVGDeviceVersionDetecting) //版本探测中
                    }

                    DeviceDetectType.LAN_NEED_UPDATE -> {
                        if (DeviceTypeUtils.supportsIsapiAndOtap(mDeviceModel)) {
                            descText!!.text = DeviceTypeUtils.getVersionTooLowTips(
                                mDeviceModel.deviceCategory
                            )
                            // 版本过低
                        } else if (mDeviceModel.supportIsapi == HAVE_RISK) { // 存在升级风险
                            // Only HAVE_RISK sets a description. Other supportIsapi values keep
                            // the text already shown.
                            descText!!.text = DeviceTypeUtils.getVersionPartLowText()
                        }
                        // Blacklisted devices override the description and icon chosen above with
                        // the fault text and error icon.
                        if (mDeviceModel.isInBlackList) {
                            descText!!.text = getString(R.string.kOSCVGDeviceVersionFaultTip)
                            ivDevOpsIcon!!.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this,
                                    R.drawable.ic_common_feedback_error_sm
                                )
                            )
                        }
                    }

                    DeviceDetectType.WAN_NEED_UPDATE -> {
                        // Each WAN tip is passed as three variants. The second appends the hint to
                        // upgrade over LAN.
                        if (mDeviceModel.supportIsapi == KNOWN_BUG) { // 存在已知漏洞
                            upgradeText!!.visibility = View.GONE
                            updateVersionTip(
                                App.sInstance!!.applicationContext.getString(R.string.kOSCVGExistKnowBugDescritption),
                                App.sInstance!!.applicationContext.getString(R.string.kOSCVGExistKnowBugDescritption) + " " + getString(
                                    R.string.kOSCVGGotoLanToUpgrade
                                ),
                                getString(R.string.kOSCVGExistKnowBugContactSupport)
                            )
                        } else if (mDeviceModel.supportIsapi == VERSION_TOO_LOW) { // 版本过低
                            updateVersionTip(
                                DeviceTypeUtils.getVersionTooLowTips(mDeviceModel.deviceCategory),
                                DeviceTypeUtils.getVersionTooLowTips(mDeviceModel.deviceCategory) + " " + getString(
                                    R.string.kOSCVGGotoLanToUpgrade
                                ),
                                DeviceTypeUtils.getVersionTooLowTips(mDeviceModel.deviceCategory)
                            )
                        } else if (mDeviceModel.supportIsapi == HAVE_RISK) { // 存在升级风险
                            updateVersionTip(
                                DeviceTypeUtils.getVersionPartLowText(),
                                DeviceTypeUtils.getVersionPartLowText() + " " + getString(
                                    R.string.kOSCVGGotoLanToUpgrade
                                ),
                                DeviceTypeUtils.getVersionPartLowText()
                            )
                        }
                    }

                    DeviceDetectType.UNSAFE -> { //存在已知漏洞
                        descText!!.text = getString(R.string.kOSCVGExistKnowBugDescritption)
                    }

                    else -> {}
                }
                // This runs after the when block, so a negative supportOtap on
                // detectInfosViewModel overrides whatever description the detect type set. A
                // supportIsapi value other than HAVE_RISK on a non-ISAPI/OTAP device leaves it
                // unchanged.
                if ((mDeviceModel.detectInfosViewModel != null) && mDeviceModel.detectInfosViewModel.supportOtap < 0) {
                    if (DeviceTypeUtils.supportsIsapiAndOtap(mDeviceModel)) {
                        descText!!.text =
                            DeviceTypeUtils.getVersionTooLowTips(mDeviceModel.deviceCategory)
                    } else if (mDeviceModel.supportIsapi == HAVE_RISK) {
                        descText!!.text =
                            DeviceTypeUtils.getVersionPartLowText()
                    }
                }
                // The normal tip is shown first. For blacklisted devices the fault tip is then
                // shown with true, so it is the last call made.
                showDeviceStatusTip(textRes, false)
                if (mDeviceModel.isInBlackList) {
                    showDeviceStatusTip(R.string.kOSCVGDeviceVersionFault, true)
                }
            } else {
                // A device reporting online status "0" right after a LAN upgrade is shown as
                // "connecting" rather than offline. The upgrade button is hidden because the
                // upgrade has already been applied.
                if (mDeviceModel.deviceOnlineStatus == "0" && RalmeNoHelper.isUpgradedAndConnecting(
                        mDeviceModel.deviceSerial
                    )
                ) {
                    ivStatusIcon!!.visibility = View.VISIBLE
                    ivStatusIcon!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_common_feedback_alert
                        )
                    )
                    deviceStatusTv!!.setText(R.string.kOSCVGConnecting)
                    deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.red))
                    statusArrowIcon!!.setVisibility(View.GONE)
                    ralmeNoLayout!!.visibility = View.VISIBLE
                    ivDevOpsIcon!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_common_feedback_alert
                        )
                    )
                    upgradeText!!.setVisibility(View.GONE)
                    descText!!.setText(R.string.kOSCVGUpgradeFinishConnecting)
                    if (mDeviceModel.isInBlackList) {
                        descText!!.setText(R.string.kOSCVGDeviceVersionFaultTip)
                        ivDevOpsIcon!!.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_common_feedback_error_sm
                            )
                        )
                    }
                } else {
                    // Normal state: the status icon and upgrade section are hidden before the
                    // time-sync check.
                    ivStatusIcon!!.visibility = View.GONE
                    ralmeNoLayout!!.visibility = View.GONE

                    refreshNetworkStatus(mDeviceModel)
                    val site: SiteModel? =
                        RepositoryManager.getInstance().getSiteDataById(mDeviceModel.siteId)
                    // The time-sync row is only updated when the site has time sync enabled and is
                    // not cat-shared. Otherwise it keeps its previous visibility.
                    if (site != null && site.isTimeSync && !site.isFromCatShare) {
                        if (mDeviceModel.isTimeSync
                            || mDeviceModel.timeSyncStatus
                            || DeviceTypeUtils.isOfflineAdded(mDeviceModel)
                        ) {
                            syncTimeLayout!!.visibility = View.GONE
                        } else {
                            syncTimeLayout!!.visibility = View.VISIBLE
                            var syncTimeTips: String? = null
                            // Every branch except missing config permission yields the same
                            // "failed" text. accessType 2 is tested before permission, so those
                            // devices never get the no-permission text.
                            syncTimeTips = if (mDeviceModel.accessType == 2) {
                                getString(R.string.kOSCVGSyncTimeFailed)
                            } else if (!mDeviceModel.hasConfigPermission()) {
                                getString(R.string.kOSCVGSyncTimeNoPermission)
                            } else if (1 == mDeviceModel.accessType) {
                                getString(R.string.kOSCVGSyncTimeFailed)
                            } else {
                                getString(R.string.kOSCVGSyncTimeFailed)
                            }
                            syncTimeText!!.text = syncTimeTips
                            ivNetworkArrow!!.setOnClickListener(PresenterClickListener(this))
                        }
                    }
                    if (mDeviceModel.isInBlackList) {
                        descText!!.setText(R.string.kOSCVGDeviceVersionFaultTip)
                        ivDevOpsIcon!!.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_common_feedback_error_sm
                            )
                        )
                    }
                }
            }
            // Lan升级异常的黑名单列表，优先处理黑名单场景入口，屏蔽已有场景入口
            if (mDeviceModel.isInBlackList) {
                // If the upgrade section was hidden, its upgrade button is hidden first, so that
                // forcing the section visible below does not expose a stale button. If the section
                // was already shown, the button keeps the state set above.
                if (ralmeNoLayout!!.visibility == View.GONE) {
                    upgradeText!!.visibility = View.GONE
                }
                ralmeNoLayout!!.visibility = View.VISIBLE
                showDeviceStatusTip(R.string.kOSCVGDeviceVersionFault, true)
                if (mDialogLayout != null && (mDialogLayout!!.visibility == View.VISIBLE)) {
                    mDialogLayout!!.visibility = View.GONE
                }
            } else if ((mDeviceModel.deviceFaultType == 1)) {
                if ((ralmeNoLayout != null && (ralmeNoLayout!!.visibility == View.VISIBLE))) {
                    ralmeNoLayout!!.visibility = View.GONE
                }
                if ((faultTipLayout != null && (faultTipLayout!!.visibility == View.VISIBLE))) {
                    faultTipLayout!!.visibility = View.GONE
                }
            }
        }
        val showCloudService = mDeviceModel.showCloudService()
        val serviceDetail = findViewById<LinearLayout>(R.id.cloud_serice_detail_ll)
        // Cloud service details appear only when the service is offered and isCloudEnable equals
        // false. This runs for DIP and non-DIP devices alike.
        serviceDetail.visibility = if (showCloudService && mDeviceModel.isCloudEnable == false) {
            View.VISIBLE
        } else View.GONE
        if (serviceDetail.visibility == View.VISIBLE) {
            val appDisabledTv = findViewById<TextView>(R.id.app_disabled_tv)
            appDisabledTv.text = StringFormatter.format(
                this,
                R.string.hpp_hcservice_disabled_msg,
                resolveSiteTypeName(
                    siteId
                )
            )
        }
        updateActionVisibility()
    }

    fun openHmsPage() {
        val map = HashMap<String, Any?>()
        map["isAnimation"] = false
        // The page opens without a transition animation.
        EntryProvider.getFrameEntry().openPage(this, "unable_open_hms_page", map)
    }

    fun showRenewDialog() {
        val installerEntity: InstallerEntity? = (LoginServer.getInstance() as LoginServer).installerEntity
        // Only installers whose permissions include "8" get the purchase button. Everyone else
        // gets a dismiss-only prompt.
        val canBuy = (installerEntity != null) && installerEntity.permissions.contains("8")
        if (canBuy) {
            createPromptDialog(
                DialogType.TIP,
                getString(R.string.hpp_unable_renew_name),
                getString(R.string.hpp_unable_renew_buy_tip_msg),
                listOf(getString(R.string.kOSCVGPurchaseNow)),
                listOf(DeviceDialogClickListener(this, 0)),
                true,
                null,
                true,
                false,
                null,
                null
            ).show(supportFragmentManager)
            // Returning prevents the contact-admin dialog from also being shown.
            return
        }
        createPromptDialog(
            DialogType.TIP,
            getString(R.string.hpp_unable_renew_name),
            getString(R.string.hpp_unable_renew_contact_admin_tip_msg),
            listOf(getString(R.string.kOSCVGOK)),
            listOf(DialogDismissListener(3)),
            false,
            null,
            true,
            false,
            null,
            null
        ).show(supportFragmentManager)
    }

    /**
     * Main thread mode is needed because the handler writes to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDeviceUpgradeStatus(event: DeviceUpgradeEvent) {
        currentVersionText.text = event.newVersion
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSshStatus(model: DeviceDebugAuthorityModel) {
        // Copied to a local so the null check smart-casts. Events for other device serials are
        // ignored.
        val status = debugAuthorityStatus
        if ((model.deviceSerial == deviceSerial) && (status != null)) {
            // Only an explicit true keeps the times. false or null clears remaining and expire
            // time to 0.
            if (model.authorized == true) {
                status.remainTime = model.remainTime
                status.expireTime = model.expireTime
            } else {
                status.remainTime = 0
                status.expireTime = 0
            }
            updateDebugAuthority(status)
        }
    }

    fun updateAccessViews() {
        // accessType 0 or 1 uses the DDNS row, and accessType 2 uses the IP/domain row. Any other
        // value hides both.
        if ((mDeviceModel.accessType == 1) || (mDeviceModel.accessType == 0)) {
            if (!DeviceTypeUtils.isOfflineAdded(mDeviceModel)
                && DeviceTypeUtils.isVideoCategory(mDeviceModel.deviceCategory)
                && !DdnsDeviceFilter.isExcluded(mDeviceModel)
                && !isDdnsHidden
                && !DeviceTypeUtils.isWhiteLightCamera(mDeviceModel.deviceType)
                && !DeviceTypeUtils.isCsSeriesModel(mDeviceModel.deviceType)
                && mDeviceModel.hasConfigPermission()
            ) {
                if (mDeviceModel.accessType == 1) {
                    val iconRes: Int
                    val textColor: Int
                    // dipStatus 1 shows yellow/connecting and 2 shows gray/success. Every other
                    // value, including 0, uses the default icon and offline color.
                    when (mDeviceModel.dipStatus) {
                        1 -> {
                            iconRes = R.drawable.icon_site_ddns_yellow
                            textColor = R.color.device_connecting
                        }

                        2 -> {
                            iconRes = R.drawable.icon_site_ddns_gray
                            textColor = R.color.ddns_login_success
                        }

                        else -> {
                            iconRes = R.drawable.icon_site_ddns
                            textColor = R.color.site_device_offline_color
                        }
                    }
                    ddnsStatusText.text = mDeviceModel.ddnsShortStatus
                    updateDdnsIcon(iconRes, textColor, true)
                } else {
                    ddnsStatusText.text = getString(R.string.kOSCVGNotConfigured)
                }
                ddnsLayout.visibility = View.VISIBLE
                // Solar devices hide the row after it was made visible. The config text below is
                // still set.
                if (DeviceTypeUtils.isSolarDevice(mDeviceModel.deviceType) // 太阳能不展示
                    || DeviceTypeUtils.isWhiteLightCamera(mDeviceModel.deviceType) // 白光灯摄像机不展示
                    || DeviceTypeUtils.isCsSeriesModel(mDeviceModel.deviceType)) { //C_S系列 摄像机不展示
                    ddnsLayout.visibility = View.GONE
                }
                configText.text = getString(R.string.kOSCVGConfigDDNS)
            } else {
                updateDdnsIcon(R.drawable.icon_site_ddns_gray, R.color.ddns_login_success, false)
                ddnsLayout.visibility = View.GONE
            }
            if (mDeviceModel.isInBlackList) {
                ivStatusIcon!!.visibility = View.VISIBLE
            } else if ((mDeviceModel.deviceFaultType == 1) &&
                (ivStatusIcon!!.visibility == View.VISIBLE)
            ) {
                ivStatusIcon!!.visibility = View.GONE
            }
        } else if ((mDeviceModel.accessType == 2) && mDeviceModel.isSiteFromCatShare) {
            ddnsLayout.visibility = View.GONE
            ipDomainLayout.visibility = View.GONE
            if (DeviceTypeUtils.isAccessDipDevice(mDeviceModel)) {
                refreshNetworkStatus(mDeviceModel)
                requestDipStatus() // 获取dip状态
            } else {
                refreshNetworkStatus(mDeviceModel)
            }
        } else if (mDeviceModel.accessType == 2) {
            dipStatusText.text = mDeviceModel.shortDipStatus
            ipDomainLayout.visibility = View.VISIBLE
            if (DeviceTypeUtils.isSolarDevice(mDeviceModel.deviceType)) { // 太阳能不展示
                ipDomainLayout.visibility = View.GONE
            }
            configText.text = getString(R.string.kOSCVGIPDomain)
        } else {
            ddnsLayout.visibility = View.GONE
            ipDomainLayout.visibility = View.GONE
        }

        // NVR_NVS hides DDNS after every branch above. Because this happens before the
        // click-listener step, the hidden row is never wired.
        if (mDeviceModel.deviceSubType == SiteDeviceSubType.NVR_NVS) {
            ddnsLayout.visibility = View.GONE
        }

        refreshEditTypeIcon()

        // Posting defers the width sync until after this method returns and pending layout has
        // run. 0 selects the DDNS row and 1 the IP/domain row.
        if (ddnsLayout.visibility == View.VISIBLE) {
            ddnsConfigLayout.post(WidthSyncRunnable(this, 0))
            ddnsLayout.setOnClickListener(this)
        }
        if (ipDomainLayout.visibility == View.VISIBLE) {
            ipDomainContainer.post(WidthSyncRunnable(this, 1))
            ipDomainLayout.setOnClickListener(this)
        }

        // This is the negation of a test that resembles the one in updateDeviceStatusView but
        // drops the supportOtap and ISAPI/OTAP terms. Network status is refreshed here only when
        // the device is outside the LAN-upgrade state and outside the offline "0" connecting
        // state.
        if (!(((mDeviceModel.accessType != 1) &&
                    (DeviceDetectType.NORMAL != mDeviceModel.deviceDetectType) &&
                    (DeviceDetectType.NORMAL_DETECTED != mDeviceModel.deviceDetectType) &&
                    !RalmeNoHelper.isUpgradedAndConnecting(mDeviceModel.deviceSerial)) ||
                    (mDeviceModel.deviceOnlineStatus == "0" &&
                            RalmeNoHelper.isUpgradedAndConnecting(mDeviceModel.deviceSerial)))
        ) {
            if (DeviceTypeUtils.isAccessDipDevice(mDeviceModel)) {
                refreshNetworkStatus(mDeviceModel)
                requestDipStatus()  // 获取dip状态
            } else {
                refreshNetworkStatus(mDeviceModel)
            }
        }
    }

    fun updateCloudViews(isCloudEnabled: Boolean, isChannelEnabled: Boolean) {
        cloudEnabled2 = isCloudEnabled
        channelEnabled = isChannelEnabled
        // Both tabs need cloud enabled, installer cloud support and channels. clickCount 0 shows
        // the cloud/channel-list pages, and 1 shows channel info.
        var hasFourPages = isCloudEnabled && (LoginServer.getInstance() as LoginServer).installerEntity.isSupportCloudFunction && isChannelEnabled
        setViewVisible(tabLayout, hasFourPages)
        if (hasFourPages) {
            setViewVisible(associatedChannelListLayout, (clickCount == 0))
            val container = cloudContainer
            setViewVisible(container, (clickCount == 0))
            setViewVisible(channelInfoLayout, (clickCount == 1))
        } else {
            // Without channels, cloud pages depend only on cloud enablement and installer cloud
            // support. The channel row follows isChannelEnabled on its own.
            val hasTwoPages = isCloudEnabled && (LoginServer.getInstance() as LoginServer).installerEntity.isSupportCloudFunction
            setViewVisible(associatedChannelListLayout, hasTwoPages)
            setViewVisible(cloudContainer, hasTwoPages)
            setViewVisible(cloudStorageLayout, hasTwoPages)
            setViewVisible(channelInfoLayout, isChannelEnabled)
        }
        setViewVisible(arrowIcon, isChannelEnabled)
    }

    fun updateChannelCount(channelNum: Int, list: List<AssociatedChannelModel>) {
        loadingStep = 0
        pendingStep = 0
        // Only channels with cloudStatus exactly 1 are counted. Both counters are reset first, so
        // repeated calls do not accumulate.
        for (channel in list) {
            if (channel.cloudStatus == 1) {
                loadingStep++
            }
        }
        // pendingStep is whatever remains of channelNum after the cloud channels. Example:
        // channelNum 8 with 3 list entries at cloudStatus 1 gives "3" used and 5 pending. It goes
        // negative if the list holds more cloud channels than channelNum.
        pendingStep = channelNum - loadingStep
        channelCountText!!.text = StringFormatter.format(this, R.string.hpp_cloud_use_channel, loadingStep)
        channelCountTodText!!.text = getString(R.string.hpp_cloud_tod_channel_name) + pendingStep
    }

    fun refreshActivationStatus(dataOK: Boolean, jump: Boolean) {
        var currentHCServicesStatus = false
        // The cached model replaces the current one only if found. Otherwise the previous
        // mDeviceModel stays in use.
        val model = DeviceDataManager.get(siteId, deviceSerial)
        if (model != null) mDeviceModel = model
        // Without data, the status shows "unknown" and the dev-ops flow is not opened even when
        // jump is true.
        if (dataOK) {
            // The if-expression is the condition. With ARC enabled only isRealDevOps counts.
            // Otherwise oldDevPackageStatus 0 or 1 counts as activated, and any other value counts
            // as inactivated.
            if (if (mDeviceModel.isArcEnable) mDeviceModel.isRealDevOps else mDeviceModel.oldDevPackageStatus == 0 || mDeviceModel.oldDevPackageStatus == 1) {
                activationStatusText!!.setText(R.string.kOSCVGActivated)
                currentHCServicesStatus = true
            } else {
                activationStatusText!!.setText(R.string.kOSCVGInactivated)
                showHealthTips()
            }
            if (jump) {
                openDevOpsFlow()
            }
        } else {
            activationStatusText!!.setText(R.string.kOSCVGUnknown)
        }
        // This is reached even when dataOK is false, and then the service check receives false.
        // Once delete is confirmed, the activation row stays hidden.
        if (checkServiceAvailable(currentHCServicesStatus) && !isDeleteConfirmed) {
            activateLayout!!.visibility = View.VISIBLE
            activateLayout!!.setOnClickListener(this)
        } else {
            activateLayout!!.visibility = View.GONE
        }
        refreshDropMenu()
        refreshSubscribeEntry()
    }

    fun showHealthTips() {
        val ability17 = (LoginServer.getInstance() as LoginServer).hasAbility17()
        // The trailing space is a placeholder character. The image span and DevOpsTipSpan both
        // cover only that last character. Example: a 20-character prefix gets spans on [19, 20).
        val prefix = getString(if (ability17) R.string.hpp_health_pro_tips_msg else R.string.hpp_health_tips_msg) + " "
        val ssb = SpannableString(prefix)
        val drawable = ContextCompat.getDrawable(this, R.drawable.oscvg_dev_ops_tip)
        // ImageSpan draws nothing unless the drawable has bounds. The intrinsic minimum size is
        // used.
        drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        val span: ImageSpan = ImageSpan(drawable)
        ssb.setSpan(span, prefix.length - 1, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val devOpsTipSpan: DevOpsTipSpan = DevOpsTipSpan(this)
        ssb.setSpan(devOpsTipSpan, prefix.length - 1, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // After delete is confirmed, the hint is blanked regardless of category.
        if (isDeleteConfirmed) {
            healthStatusHint!!.setText("")
        } else if (DeviceTypeUtils.isVideoCategory(mDeviceModel.deviceCategory)
            || DeviceTypeUtils.isAlarmHostCategory(mDeviceModel.deviceCategory)
        ) {
            healthStatusHint!!.setText(ssb)
        } else if (SiteDeviceCategory.ACCESSCONTROL == mDeviceModel.deviceCategory) {
            healthStatusHint!!.setText(ssb)
        } else if (SiteDeviceCategory.INTERCOM == mDeviceModel.deviceCategory) {
            healthStatusHint!!.setText(ssb)
        } else if (DeviceTypeUtils.isSwitchCategory(mDeviceModel.deviceCategory)) {
            healthStatusHint!!.setText(ssb)
        } else {
            // Categories not listed above get plain text without the tip icon. Trimming with it <=
            // ' ' strips spaces and control characters at both ends.
            var tipText: String?
            if (ability17) {
                tipText = getString(R.string.hpp_health_pro_func_description_msg)
                healthStatusHint!!.setText(tipText.trim { it <= ' ' })
            } else {
                tipText = getString(R.string.hpp_health_func_description_msg)
                healthStatusHint!!.setText(tipText.trim { it <= ' ' })
            }
        }
        // LinkMovementMethod is what dispatches taps inside the text to ClickableSpan spans.
        // Without it, spans in the hint cannot receive clicks.
        healthStatusHint!!.setMovementMethod(LinkMovementMethod.getInstance())
    }

    companion object {
        /**
         * These are compared against supportIsapi.
         */
        private const val KNOWN_BUG = 6
        private const val HAVE_RISK = 4
        private const val VERSION_TOO_LOW = 2
    }
}
