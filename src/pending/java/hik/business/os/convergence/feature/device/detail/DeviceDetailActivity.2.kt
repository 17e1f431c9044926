package hik.business.os.convergence.feature.device.detail

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import ezpm.contract3.ViewContract
import app.site.upgrade.DetectInfosView
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.devicedetail2.DeviceDetailClickListener
import ezpm.devicedetail2.DeviceDetailListener
import axiom2.extdev.ui.DialogDismissListener
import app.log.Logger2
import app.log.StringFormatter
import app.site.transfer.ui.SiteDeviceAdapter
import hik.business.os.convergence.constant.SiteDelegateState
import ezpm.theme.ThemeAccessor
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.DialogHelper
import app.text2.Helpers
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.dialog.AutoCountdownDialog
import hik.business.os.convergence.component.widget.droppopmenu.DropPopMenu
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.detail.model.RouterApplicationRes
import hik.business.os.convergence.feature.device.detail.model.RouterApplicationWorkMode
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.DeviceDebugAuthorityStatusBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.common.os.commonwidget.type.DialogType

/**
 * Routed at "/device/detail". Most refresh methods dereference deviceModel with !! and require it
 * to be loaded first.
 */
@Route(path = "/device/detail")
open class DeviceDetailActivity : BaseMvpActivity<DeviceDetailPresenter>(), ViewContract, View.OnClickListener, DetectInfosView {
    /**
     * State flags read by the refresh methods. hideHealthLayout hides the top bar, forceRemove
     * hides the cloud banner, and isDeleteConfirmed blanks the health hint.
     */
    var lastSyncTime = 0L
    var clickCount = 0
    var dropPopMenu: DropPopMenu? = null
    var countdownDialog: AutoCountdownDialog? = null
    var debugAuthorityStatus: DeviceDebugAuthorityStatusBean? = null
    var deviceModel: SiteDeviceModel? = null
    var hideHealthLayout = false
    var forceRemove = false
    var isDeleteConfirmed = false
    var hasLoadedChildStatus = false

    /**
     * siteId and deviceSerial key every repository lookup that rebuilds deviceModel.
     */
    var siteId: String? = null
    var deviceSerial: String? = null
    var cachedSiteName: String? = null

    lateinit var actionLayout: LinearLayout
    lateinit var authorityLayout: LinearLayout
    lateinit var authorityText: TextView
    lateinit var proxyDeviceRecyclerView: RecyclerView
    lateinit var proxyChannelLayout: LinearLayout
    lateinit var linkageRuleGetMoreLayout: LinearLayout
    lateinit var cloudBannerLayout: LinearLayout
    lateinit var arrowIcon: ImageView
    lateinit var childContainer: LinearLayout
    lateinit var clRemote: ConstraintLayout
    lateinit var expireTimeText: TextView
    lateinit var healthPoolTip: TextView
    lateinit var healthPoolHintText: TextView
    lateinit var healthStatusText: TextView
    lateinit var healthStatusHint: TextView
    lateinit var deviceStatusText: TextView
    lateinit var clSiteInfo: ConstraintLayout
    lateinit var ivQrCode: ImageView
    lateinit var clTopBar: ConstraintLayout
    lateinit var clChannelInfo: ConstraintLayout
    lateinit var clCloudInfo: ConstraintLayout
    lateinit var activateLayout: ConstraintLayout
    lateinit var childOnlineProtectLayout: ConstraintLayout
    lateinit var clSafety: ConstraintLayout
    lateinit var ivAccessory: ImageView
    lateinit var editTypeIcon: ImageView
    lateinit var channelCountText: TextView
    lateinit var faultTipText: TextView

    companion object {
        @JvmStatic
        fun loadChildOnlineStatus(activity: DeviceDetailActivity) {
            activity.showLoading()
            activity.mPresenter.postOtapAction("ChildOnlineProtect", "GetChildStaStatus", null, DeviceDetailListener(activity, 6))
        }

        @JvmStatic
        fun refreshDetail(activity: DeviceDetailActivity) {
            val mPresenter = activity.mPresenter
            if (!mPresenter.isUpgrading) {
                if (activity.deviceModel!!.isTeamSite()) {
                    activity.mPresenter.loadOpsStock(DeviceDetailListener(activity, 15))
                } else {
                    activity.openHmsPage()
                }
            } else {
                mPresenter.loadHealthStatus(true, false)
            }
        }
    }

    /**
     * A null status hides the layout but keeps the previously stored debugAuthorityStatus.
     */
    fun updateDebugAuthority(status: DeviceDebugAuthorityStatusBean?) {
        if (status == null) {
            authorityLayout.visibility = View.GONE
            return
        }

        debugAuthorityStatus = status
        authorityLayout.visibility = View.VISIBLE
        // A status with no remaining time still shows the layout, with empty text.
        if (status.remainTime <= 0) {
            authorityText.text = ""
        } else {
            authorityText.text = getString(R.string.kOSCVGAuthorized)
        }
    }

    /**
     * Access types 1 and 2 show the icon only when dipStatus is 2 and editing is allowed. Other
     * types need only the edit check. Throws when deviceModel is null.
     */
    fun refreshEditTypeIcon() {
        val deviceModel = deviceModel!!
        if (deviceModel.accessType == 1 || deviceModel.accessType == 2) {
            if (deviceModel.dipStatus == 2) {
                editTypeIcon.visibility = if (deviceModel.canEditDeviceType()) View.VISIBLE else View.GONE
            } else {
                editTypeIcon.visibility = View.GONE
            }
        } else {
            editTypeIcon.visibility = if (deviceModel.canEditDeviceType()) View.VISIBLE else View.GONE
        }
    }

    fun refreshDropMenu() {
        val menuItems = buildMenuItems()
        // An empty list hides the menu icon and leaves the old menu items in place.
        if (menuItems.isEmpty()) {
            ivQrCode.visibility = View.GONE
            return
        }

        ivQrCode.visibility = View.VISIBLE
        // The first call creates the adapter and attaches it to both the menu and its list view.
        // Later calls clear and refill the same list, then notify. When dropPopMenu is null, only
        // the icon changes.
        dropPopMenu?.let { popMenu ->
            val menu = popMenu
            val menuItemList = popMenu.items
            if (menuItemList != null) {
                menuItemList.clear()
            } else {
                menu.items = ArrayList()
            }
            menu.items.addAll(menuItems)
            val popMenuAdapter = popMenu.adapter
            if (popMenuAdapter == null) {
                val siteDeviceAdapter = SiteDeviceAdapter(popMenu)
                menu.adapter = siteDeviceAdapter
                menu.listView.adapter = siteDeviceAdapter
            } else {
                popMenuAdapter.notifyDataSetChanged()
            }
        }
    }

    fun refreshHealthPoolStatus(isSupport: Boolean, needOpenDetectPage: Boolean, isRenew: Boolean) {
        // The label string is passed through as it stands, and isSupport is logged.
        Helpers.logBoolean("\u5065\u5eb7\u76d1\u6d4b\u80fd\u529b\u83b7\u53d6\u7ed3\u679c ", "DeviceDetailActivity", isSupport)
        if (needOpenDetectPage) {
            hideLoading()
        }
        // Re-read the model so every check below sees current repository data. If the lookup
        // returns null, nothing else changes apart from the loading indicator above.
        deviceModel = RepositoryManager.getInstance().getSiteDeviceInfo(siteId, deviceSerial)
        val model = deviceModel
        if (model != null) {
            if (hideHealthLayout) {
                clTopBar.visibility = View.GONE
                return
            }
            // Reset the section to a neutral state first. This method runs repeatedly, and the
            // branches below only hide or override, so state from an earlier call would otherwise
            // persist.
            healthPoolTip.visibility = View.GONE
            clRemote.visibility = View.GONE
            showServiceHint(-1, false)
            clSiteInfo.visibility = View.VISIBLE
            clSiteInfo.setOnClickListener(this)
            healthPoolHintText.visibility = View.GONE
            // Device kinds that never show health data, and a failed capability check, hide the
            // whole section and stop.
            if (DeviceTypeUtils.isWhiteLightCamera(model.deviceType) || (DeviceTypeUtils.isSolarDevice(model.deviceType) && !model.isTeamSite()) || DeviceTypeUtils.isCsSeriesModel(model.deviceType) || !isSupport) {
                clSiteInfo.visibility = View.GONE
                activateLayout.visibility = View.GONE
                return
            }
            val hmDevice = RepositoryManager.getInstance().getHmDevice(siteId, deviceSerial)
            val isServiceEnable = checkServiceAvailable(false)
            val hasPoolAbility = (LoginServer.getInstance() as LoginServer).hasAbility13()
            // devOpsStatus values other than 0 or 1 get a hint from showHealthTips(), except on
            // shared sites, where the hint is blank.
            if (model.devOpsStatus != 0 && model.devOpsStatus != 1) {
                val siteModel = SiteDataManager.get(siteId)
                if (siteModel != null && siteModel.isFromShare) {
                    healthStatusHint.text = ""
                } else {
                    showHealthTips()
                }
            } else if (model.devOpsExpireTime == model.maxExpireTime || isDeleteConfirmed) {
                healthStatusHint.text = ""
            } else {
                healthStatusHint.text = getString(R.string.hpp_health_status_from_msg)
            }
            when {
                hmDevice != null -> {
                    if (hmDevice.healthyStatus) {
                        healthStatusText.text = getString(R.string.kOSCVGNormal)
                        healthStatusText.setTextColor(ContextCompat.getColor(this, R.color.os_skin_neutral_blk_4_a30))
                        healthStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_icon_list_next_r_n, 0)
                    } else {
                        healthStatusText.text = getString(R.string.kOSCVGAbnormal2)
                        healthStatusText.setTextColor(ContextCompat.getColor(this, R.color.common_color_red))
                        healthStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_icon_list_next_r_n, 0)
                    }
                }
                hasPoolAbility && isServiceEnable -> {
                    val healthPoolInfo = mPresenter.healthPoolInfo
                    // When the pool is missing or off, the row shows as disabled and loses its
                    // click listener.
                    if (isSupport && (healthPoolInfo == null || !healthPoolInfo.status)) {
                        healthStatusText.text = getString(R.string.hpp_disable_name)
                        healthStatusText.setTextColor(ContextCompat.getColor(this, R.color.os_skin_neutral_blk_4_a30))
                        healthStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        clSiteInfo.setOnClickListener(null)
                    } else {
                        healthStatusText.text = getString(R.string.kOSCVGUnknown)
                        healthStatusText.setTextColor(ContextCompat.getColor(this, R.color.os_skin_neutral_blk_4_a30))
                        healthStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_icon_list_next_r_n, 0)
                        healthStatusHint.visibility = View.GONE

                        // The stale-state toast shows only when the detect page was requested.
                        // Non-devops devices also need the pool enabled; devops devices always get
                        // it.
                        if (needOpenDetectPage) {
                            if (!model.isDevops()) {
                                val poolInfo = mPresenter.healthPoolInfo
                                if (poolInfo != null && poolInfo.status) {
                                    CommonUtils2.showToastRes(this@DeviceDetailActivity, R.string.kOSCVGStateNotLatestTip)
                                }
                            } else {
                                CommonUtils2.showToastRes(this@DeviceDetailActivity, R.string.kOSCVGStateNotLatestTip)
                            }
                        }
                    }
                }
                else -> {
                    Logger2.debug("DeviceDetailActivity", "\u5065\u5eb7\u76d1\u6d4b\u680f\u6ca1\u5c55\u793a,\u56e0\u4e3ahmDevice\u4e3a\u7a7a\u4e86")
                    clSiteInfo.visibility = View.GONE
                    if (hasPoolAbility) {
                        // Without a device entry but with pool ability the method returns here, so
                        // the permission checks below and openDevOpsFlow() are skipped. Without
                        // pool ability it falls through to the non-pool branch.
                        return
                    }
                }
            }
            if ((DeviceTypeUtils.isSwitchCategory(model.deviceCategory) || DeviceTypeUtils.isAxProOrHybrid(model.deviceSubType)) && (!model.hasConfigPermission() || "1" != model.deviceOnlineStatus)) {
                healthStatusText.setCompoundDrawables(null, null, null, null)
                clSiteInfo.setOnClickListener(null)
            }
            if (DeviceTypeUtils.isAlarmHostDevice(model) && !ThemeAccessor.isDeviceSupported(model)) {
                healthStatusText.setCompoundDrawables(null, null, null, null)
                clSiteInfo.setOnClickListener(null)
            }

            if (!model.hasConfigPermission()) {
                healthStatusText.setCompoundDrawables(null, null, null, null)
                clSiteInfo.setOnClickListener(null)
            }
            if ((LoginServer.getInstance() as LoginServer).hasAbility13()) {
                Logger2.debug("DeviceDetailActivity", "\u5f00\u542f\u4e86\u5065\u5eb7\u76d1\u6d4b\u5bb9\u91cf\u6c60  \u8fd0\u7ef4pro\u72b6\u6001\u662f" + (LoginServer.getInstance() as LoginServer).hasAbility17())
                healthPoolTip.visibility = View.VISIBLE
                activateLayout.visibility = View.GONE
                healthStatusHint.visibility = View.VISIBLE
                if (model.devOpsStatus == 0 || model.devOpsStatus == 1) {
                    clRemote.visibility = View.VISIBLE
                    // An expiry at or beyond this timestamp is shown as permanent
                    if (model.maxExpireTime >= 4102329600000L) {
                        expireTimeText.text = getString(R.string.hpp_forever_name)
                    } else {
                        expireTimeText.text = CommonUtils2.formatTimeForZone(model.maxExpireTime, "d/MMM/yyyy")
                    }

                    val healthPoolInfo = mPresenter.healthPoolInfo
                    val isUpdate = healthPoolInfo != null && healthPoolInfo.status
                    Helpers.logBoolean("\u662f\u5426\u52a0\u5165\u5230\u5bb9\u91cf\u6c60\u4e2d\u4e86 ", "DeviceDetailActivity", isUpdate)
                    if (isUpdate) {
                        showServiceHint(R.string.hpp_unbind_service_button, true)
                        clSafety.setOnClickListener(DeviceDetailClickListener(this, 10))
                    } else {
                        // Inside this branch devOpsStatus is already 0 or 1, so only the expiry
                        // comparison decides. Its threshold is not the one used for the permanent
                        // label above.
                        if ((model.devOpsStatus == 0 || model.devOpsStatus == 1) && model.maxExpireTime >= 4102415999000L) {
                            showServiceHint(-1, false)
                        } else {
                            showServiceHint(R.string.kOSCVGRenew, !model.isTeamSite())
                            clSafety.setOnClickListener(DeviceDetailClickListener(this, 11))
                        }
                    }
                    updateServiceStatus(true)
                    val siteModel = SiteDataManager.get(siteId)
                    val isFromShare = siteModel != null && siteModel.isFromShare
                    val isNodInterconnection = (model.supportIsapi == 5 || model.source == 0 || model.source == 1)
                    val isOtapNoUnSupport = model.supportOtap == 2
                    val isIsapiNoUnSupport = model.supportIsapi == 2
                    // Devices that cannot take the service hide the hint. Devops devices keep it
                    // unless they are configurable or white-light cameras.
                    if (model.isTeamSite() || !isSupport || canConfigure() || isFromShare || (LoginServer.getInstance() as LoginServer).getInstallerEntity().isFreeVersion() || DeviceTypeUtils.isWhiteLightCamera(model.deviceType) || DeviceTypeUtils.isUnknownCategory(model.deviceCategory) || DeviceTypeUtils.supportsIsapiAndOtap(model) || isAccessTypeDip() || isNodInterconnection || (isOtapNoUnSupport && isIsapiNoUnSupport)) {
                        if (!model.isDevops()) {
                            showServiceHint(-1, false)
                        } else if (canConfigure() || DeviceTypeUtils.isWhiteLightCamera(model.deviceType)) {
                            showServiceHint(-1, false)
                        }
                    }
                } else {
                    val siteModel = SiteDataManager.get(siteId)
                    val isFromShare = siteModel != null && siteModel.isFromShare
                    Helpers.logBoolean("\u5bb9\u91cf\u6c60\u7070\u5ea6\u4e0d\u5728\u6709\u6548\u671f ", "DeviceDetailActivity", isFromShare)
                    showServiceHint(R.string.hpp_open_service_name, true)
                    clSafety.setOnClickListener(DeviceDetailClickListener(this, 12))
                    showHealthTips()
                    updateServiceStatus(true)
                    val isNodInterconnection = (model.supportIsapi == 5 || model.source == 0 || model.source == 1)
                    val isOtapNoUnSupport = model.supportOtap == 2
                    val isIsapiNoUnSupport = model.supportIsapi == 2
                    if (!isSupport || canConfigure() || isFromShare || (LoginServer.getInstance() as LoginServer).getInstallerEntity().isFreeVersion() || DeviceTypeUtils.isWhiteLightCamera(model.deviceType) || DeviceTypeUtils.isUnknownCategory(model.deviceCategory) || isAccessTypeDip() || (isOtapNoUnSupport && isIsapiNoUnSupport) || DeviceTypeUtils.supportsIsapiAndOtap(model) || isNodInterconnection) {
                        showServiceHint(-1, false)
                    }
                }
                // Both sub-branches have run by now, and the same device conditions decide whether
                // the whole health section hides. Shared sites keep the row and lose only the
                // hint.
                val siteModel = SiteDataManager.get(siteId)
                val isFromShare = siteModel != null && siteModel.isFromShare
                val isNodInterconnection = (model.supportIsapi == 5 || model.source == 0 || model.source == 1)
                val isOtapNoUnSupport = model.supportOtap == 2
                val isIsapiNoUnSupport = model.supportIsapi == 2
                if (!isSupport || canConfigure() || isFromShare || (LoginServer.getInstance() as LoginServer).getInstallerEntity().isFreeVersion() || DeviceTypeUtils.isWhiteLightCamera(model.deviceType) || DeviceTypeUtils.isUnknownCategory(model.deviceCategory) || DeviceTypeUtils.supportsIsapiAndOtap(model) || isAccessTypeDip() || isNodInterconnection || (isOtapNoUnSupport && isIsapiNoUnSupport)) {
                    if (!model.isDevops()) {
                        clSiteInfo.visibility = View.GONE
                        healthPoolTip.visibility = View.GONE
                        healthStatusHint.visibility = View.GONE
                    } else if (canConfigure() || DeviceTypeUtils.isWhiteLightCamera(model.deviceType)) {
                        clSiteInfo.visibility = View.GONE
                        healthPoolTip.visibility = View.GONE
                        healthStatusHint.visibility = View.GONE
                    } else if (isFromShare) {
                        healthStatusHint.visibility = View.GONE
                    }
                }

                // After a renewal, a success dialog shows the new maximum expiry in d/MMM/yyyy.
                if (isRenew) {
                    val message = StringFormatter.format(this, R.string.hpp_renewed_tip_msg, CommonUtils2.formatTimeForZone(model.maxExpireTime, "d/MMM/yyyy"))
                    DialogHelper.createPromptDialog(DialogType.SUCCESS, getString(R.string.hpp_renewed_name), message, listOf(getString(R.string.kOSCVGOK)), listOf(
                        DialogDismissListener(2)
                    ), false, null, true, false, null, null).show(supportFragmentManager)
                }
            } else {
                // Outside the pool, the service hint is always hidden. The remote row is shown
                // only for non-shared, non-free, non-white-light devices whose status is 0 or 1.
                Logger2.debug("DeviceDetailActivity", "\u975e\u5bb9\u91cf\u6c60\u7070\u5ea6\u4e0b")
                showServiceHint(-1, false)
                if (!canConfigure()) {
                    val siteModel = SiteDataManager.get(siteId)
                    val isFromShare = siteModel != null && siteModel.isFromShare
                    if (isFromShare) {
                        clRemote.visibility = View.GONE
                    } else {
                        (LoginServer.getInstance() as LoginServer).getInstallerEntity().isFreeVersion()
                        (LoginServer.getInstance() as LoginServer).getInstallerEntity().isInPromotionTime()
                        if ((LoginServer.getInstance() as LoginServer).getInstallerEntity().isFreeVersion()) {
                            clRemote.visibility = View.GONE
                        } else if (DeviceTypeUtils.isWhiteLightCamera(model.deviceType)) {
                            clRemote.visibility = View.GONE
                        } else if (model.devOpsStatus != 0 && model.devOpsStatus != 1) {
                            SiteDataManager.get(siteId)
                            val isPromotionTime = (LoginServer.getInstance() as LoginServer).hasAbility17()
                            val isNodInterconnection = (model.supportIsapi == 5 || model.source == 0 || model.source == 1)
                            val isOtapNoUnSupport = model.supportOtap == 2
                            val isIsapiNoUnSupport = model.supportIsapi == 2
                            if (DeviceTypeUtils.isUnknownCategory(model.deviceCategory) || isAccessTypeDip() ||
                                    (!isPromotionTime && isOtapNoUnSupport && isIsapiNoUnSupport) ||
                                    (!isPromotionTime && DeviceTypeUtils.supportsIsapiAndOtap(model)) ||
                                    isNodInterconnection || !isSupport
                            ) {
                                activateLayout.visibility = View.GONE
                            }
                        } else {
                            clRemote.visibility = View.VISIBLE

                            if (model.maxExpireTime >= 4102329600000L) {
                                expireTimeText.text = getString(R.string.hpp_forever_name)
                            } else {
                                expireTimeText.text = CommonUtils2.formatTimeForZone(model.maxExpireTime, "d/MMM/yyyy")
                            }
                            // The expiry row becomes clickable only when all four conditions hold.
                            // Otherwise it shows the date with no arrow.
                            if ((LoginServer.getInstance() as LoginServer).hasAbility17() && !model.needRemoteMaintenancePro() && (model.oldDevPackageStatus == 0 || model.oldDevPackageStatus == 1) && model.isDevOpsTransfer()) {
                                expireTimeText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_icon_list_next_r_n, 0)
                                clRemote.setOnClickListener(DeviceDetailClickListener(this, 13))
                            }
                        }
                    }
                } else {
                    clRemote.visibility = View.GONE
                }
                updateServiceStatus(false)
                // The branches above may have cleared the hint text, so its visibility follows the
                // text: an empty hint is hidden.
                healthStatusHint.visibility = if (healthStatusHint.text.toString().isEmpty()) View.GONE else View.VISIBLE
            }
            // The detect page opens only when a device entry exists. The early returns above skip
            // this step entirely.
            if (needOpenDetectPage && hmDevice != null) {
                openDevOpsFlow()
            }
        }
    }

    /**
     * Decides cloud banner and accessory icon visibility. Excluded device kinds,
     * share-collaboration sites and free regions never show the banner. Does nothing when
     * deviceModel is null.
     */
    fun refreshSubscribeEntry() {
        if (deviceModel != null) {
            val model = deviceModel
            val siteModel = RepositoryManager.getInstance().getSiteDataById(model!!.siteId)
            val isIntensive = (siteModel != null && siteModel.isShareCollaboration)
            when {
                !DeviceTypeUtils.isSwitchCategory(model.deviceCategory) &&
                !DeviceTypeUtils.isUrgencyDevice(model.deviceSubType) &&
                !DeviceTypeUtils.isProxyDevice(model) && !DeviceTypeUtils.isStorageBoxCategory(model.deviceCategory) &&
                !DeviceTypeUtils.isRadarDevice(model) && !DeviceTypeUtils.isIpSpeaker(model) &&
                !DeviceTypeUtils.isNetworkAmplifier(model) && !DeviceTypeUtils.isSolarDevice(model.deviceType) && !isIntensive -> {
                    if ((LoginServer.getInstance() as LoginServer).isNonFreeRegion) {
                        val healthPoolInfo = mPresenter.healthPoolInfo
                        if (!(model.isDevops()) && (healthPoolInfo == null || !healthPoolInfo.status)) {
                            cloudBannerLayout.isVisible = false
                        } else if (forceRemove) {
                            cloudBannerLayout.isVisible = false
                        } else {
                            // Alarm hosts are never made visible here, but they are not hidden
                            // either, so they keep their previous banner visibility.
                            if (!DeviceTypeUtils.isAlarmHostDevice(model)) {
                                cloudBannerLayout.isVisible = true
                            }
                            // Device page loading is triggered until hasLoadedChildStatus is set.
                            // The child-count checks below apply only after that.
                            if (!hasLoadedChildStatus) {
                                loadDevicePage(true)
                            }
                            // With no site record the accessory icon keeps its previous
                            // visibility.
                            if (siteModel != null) {
                                if (!model.hasConfigPermission() && SiteDelegateState.isDelegated(siteModel.delegateState)) {
                                    if (hasLoadedChildStatus) {
                                        // For delegated sites without config permission, the
                                        // banner hides when the container has at most one child,
                                        // or exactly two where the second is
                                        // linkageRuleGetMoreLayout.
                                        if (childContainer.childCount <= 1) {
                                            cloudBannerLayout.isVisible = false
                                        } else if (childContainer.childCount == 2 && childContainer.getChildAt(1) == linkageRuleGetMoreLayout) {
                                            cloudBannerLayout.isVisible = false
                                        }
                                    }
                                    ivAccessory.isVisible = false
                                } else {
                                    ivAccessory.isVisible = true
                                }
                            }
                        }
                    } else {
                        cloudBannerLayout.isVisible = false
                    }
                }
                else -> {
                    cloudBannerLayout.isVisible = false
                }
            }
            // An ARC-enabled device without health enabled always hides the banner, whatever the
            // checks above decided.
            if (model.isArcEnable() && !model.isHealthEnable()) {
                cloudBannerLayout.isVisible = false
            }
        }
    }

    /**
     * A work-mode response only triggers a device name update. For a resource response, a failure
     * or an unexpected type hides the channel row. Other classes are ignored.
     */
    fun updateRouterModeLayout(clazz: Class<*>?, response: Any?, isSuccess: Boolean) {
        if (clazz == RouterApplicationWorkMode::class.java) {
            mPresenter.updateDeviceName(siteId, deviceSerial, "PortalAuth")
            return
        }

        if (clazz == RouterApplicationRes::class.java) {
            // Leaves the cloud and child-protect rows untouched on failure.
            if (!isSuccess || response !is RouterApplicationRes) {
                clChannelInfo.visibility = View.GONE
                return
            }

            val workModeModel = response.workMode

            // A missing workMode counts as router mode. The mode is compared case-insensitively.
            var isRouteMode = (workModeModel == null || "router".equals(response.workMode.mode, ignoreCase = true))
            var isChannelMgr = isRouteMode

            // In non-router mode, channel management shows only if nonRouterModeRes exists and
            // forbidTerminalMgr is explicitly false. A null result or a null flag hides it.
            if (workModeModel != null && !isRouteMode) {
                if (response.nonRouterModeRes != null) {
                    val mgrRes = response.nonRouterModeRes
                    isChannelMgr = (false == mgrRes.forbidTerminalMgr)
                }
            }

            // A null supportChildOnlineProtect counts as unsupported, and child protection is
            // shown only in router mode.
            val isChild = (true == response.supportChildOnlineProtect)
            val isChildVisible = isChild && isRouteMode

            clChannelInfo.visibility = if (isChannelMgr) View.VISIBLE else View.GONE
            clCloudInfo.visibility = if (isRouteMode) View.VISIBLE else View.GONE
            childOnlineProtectLayout.visibility = if (isChildVisible) View.VISIBLE else View.GONE
        }
    }
}
