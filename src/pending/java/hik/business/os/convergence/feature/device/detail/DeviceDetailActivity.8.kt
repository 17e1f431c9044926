package hik.business.os.convergence.feature.device.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionActivity
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.CustomTabLayout
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.ddns.HikDdnsConfigActivity
import hik.business.os.convergence.feature.device.detail.adapter.ProxyDeviceListAdapter
import hik.business.os.convergence.feature.device.detail.contract.DeviceNameEditContract
import hik.business.os.convergence.feature.device.detail.contract.DeviceNameParam
import hik.business.os.convergence.feature.device.detail.modify.IPDomainModifyActivity
import hik.business.os.convergence.feature.device.upgrade.LanDeviceUpgradeActivity
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity
import hik.business.os.convergence.model.bean.HmDevice
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.sadp.sdk.SadpServer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ezpm.contract3.ViewContract
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.channel2.ChannelName
import ezpm.dialog8.DialogButtonListener
import ezpm.devicedetail2.DeviceDetailDialogClickListener
import ezpm.devicedetail2.DeviceDetailListener
import ezpm.devicedetail2.DeviceDialogClickListener
import ezpm.devicedetail2.DeviceDetailSupplier
import ezpm.devicedetail2.DevicePasswordConsumer
import ezpm.devicedetail2.ListenerRegistry
import app.site.upgrade.DetectInfosView
import app.site.upgrade.RalmeNoDialogManager
import app.site.upgrade.UpgradeDialogClickListener
import ezpm.widget.CommonDialogBuilder
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.DialogLifecycleGuard
import ezpm.util6.GsonUtils
import ezpm.util6.createPromptDialog
import app.login2.CountryLookup
import app.navigation.EntryProvider
import app.torvarex.AppHelper
import app.device.server.DeviceServer
import app.callback6.AccountPrefs
import ezpm.remotelog.RemoteLogUtils
import app.util4.DeviceConfigCache

@Route(path = "/device/detail")
class DeviceDetailActivity : BaseMvpActivity<DeviceDetailPresenter>(), ViewContract, View.OnClickListener,
    DetectInfosView {
    companion object {
        private const val REQUEST_ALARM = 1002

        /*-> 更新设备*/
        private const val REQUEST_DEVICE_UPGRADE = 1004

        /*-> DDNS设备配置*/
        private const val REQUEST_DDNS_CONFIG = 103

        /*-> IP/域名设备配置*/
        private const val REQUEST_IP_CONFIG = 104

        /*-> 远程调试*/
        private const val REQUEST_REMOTE_DEBUG = 111

        @JvmField
        var sCurrentActivity: FragmentActivity? = null
    }

    var deviceSerial: String? = null
    var siteId: String? = null
    var deviceModel: SiteDeviceModel? = null
    lateinit var proxyDeviceAdapter: ProxyDeviceListAdapter
    lateinit var llWarning: LinearLayout
    lateinit var statusLayout: LinearLayout
    lateinit var responseLayout: LinearLayout
    lateinit var hostedServiceContainer: LinearLayout
    lateinit var rebootButton: TextView
    lateinit var preivewImg: ImageView
    lateinit var ivDeviceIcon: ImageView
    lateinit var ivAccessory: ImageView
    lateinit var proxyChannelLayout: LinearLayout
    lateinit var boxLayout: LinearLayout
    var clSiteInfo: ConstraintLayout? = null;
    lateinit var llCloudService: LinearLayout
    lateinit var healthStatusText: TextView
    lateinit var cloudServiceStatusText: TextView
    lateinit var faultTipText: TextView
    var proxyChannelDialog: ProxyChannelDialogFragment? = null
    var ddnsLayout: LinearLayout? = null;
    var deviceNameEditIv: ImageView? = null;
    var ipDomainLayout: LinearLayout? = null;
    var bindStatusText: TextView? = null;
    var deviceNameText: TextView? = null;
    var batteryLayout2: LinearLayout? = null;
    var upgradeText: TextView? = null;
    var activateLayout: ConstraintLayout? = null;
    var activationStatusText: TextView? = null;
    var linkageRuleGetMoreLayout: LinearLayout? = null;
    lateinit var tabLayout: CustomTabLayout
    lateinit var arrowIcon2: ImageView

    val deviceOperator = DeviceItemClickDelegate(102, DeviceDetailListener(this, 2))
    var arrowIcon: ImageView? = null;
    var clickCountLong: Long = 0
    var clickCount = 0
    var requestCount: Int = 0
    var freeDeclarationHelper: RalmeNoDialogManager? = null
    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    val deviceNameLauncher = registerForActivityResult(
        DeviceNameEditContract(),
        DeviceDetailListener(this, 0)
    )

    override fun onClick(v: View) {
        // Free members get the expiry dialog before any device check.
        if (v === ivAccessory) {
            if ((LoginServer.getInstance() as LoginServer).isFreeMember) {
                showMembershipExpireDialog()
                return
            }
            // This branch requires deviceModel to be set; the non-null assertion throws otherwise.
            val deviceModel = deviceModel!!
            // A device with an UNKNOWN type cannot be used to create a linkage rule.
            if (deviceModel.siteDeviceType === SiteDeviceCategory.UNKNOWN) {
                CommonUtils2.showToast(this, getString(R.string.kOSCVGPleaseSelectDeviceTypeFirst))
                return
            }
            val siteModel = RepositoryManager.getInstance().getSiteDataById(deviceModel.siteId)
            // If the site is not in the repository, the tap does nothing.
            if (siteModel != null) {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.NEW_LINKAGE_RULES_IN_DEVICE_DETAIL_FUNCTION)
                val linkRuleModel = LinkRuleModel()
                LinkageRuleStepSetActivity.siteDeviceModel = deviceModel
                LinkageRuleStepSetActivity.launchForResult(this, siteModel, linkRuleModel, 0, REQUEST_ALARM)
            }
        } else if (v === clSiteInfo) {
            // The health label reading "Unknown" (case-insensitive, localized) means the earlier
            // load failed, so a tap retries the load instead of opening details.
            if (getString(R.string.kOSCVGUnknown).equals(healthStatusText.text.toString(), ignoreCase = true)) {
                mPresenter.loadDeviceHealth(true, false)
                return
            }
            val deviceModel = deviceModel!!
            // Switches and alarm hosts close this screen rather than opening the health page.
            if (DeviceTypeUtils.isSwitchCategory(deviceModel.deviceCategory) || DeviceTypeUtils.isAlarmHostCategory(
                    this.deviceModel!!.deviceCategory
                )
            ) {
                finish()
                return
            }
            val hmDevice: HmDevice = RepositoryManager.getInstance()
                .getHmDevice(deviceModel.siteId, deviceModel.deviceSerial) ?: return
            // The bean is copied into a mutable map so extra keys can be added. Keys set below
            // overwrite any same-named bean fields, e.g. "name" becomes the site-level device
            // name.
            val map: MutableMap<String, Any?> = HashMap(GsonUtils.toMap(hmDevice))
            map["source"] = deviceModel.source
            map["siteId"] = deviceModel.siteId
            map["teamDevice"] = if (deviceModel.isHCBDevice) 1 else 0
            map["id"] = deviceModel.id
            map["name"] = deviceModel.deviceName
            val healthStatus: MutableMap<String, Any?> = HashMap()
            // The device map is nested under "healthStatus", with the "devops" flag set alongside
            // it.
            healthStatus["healthStatus"] = map
            healthStatus["devops"] = true
            val frameEntry = EntryProvider.getFrameEntry()
            frameEntry.openFlutterPage(this, "hm_device_detail_page", healthStatus)
        } else if (v === linkageRuleGetMoreLayout) {
            loadDevicePage(false)
        } else if (v === preivewImg) {
            val sadp = (SadpServer.getInstance() as SadpServer).findDevice(deviceModel!!.deviceSerial)
            // Not found by SADP: an offline-added device cannot be previewed remotely, so an error
            // is shown. Any other device falls back to the normal preview.
            if (sadp == null) {
                if (DeviceTypeUtils.isOfflineAdded(deviceModel)) {
                    showSweetError(getString(R.string.kOSCVGConfigNetworkFailReason2))
                } else {
                    deviceOperator.startPreview(this, deviceModel, null, null, null)
                }
                return
            }
            if (!DeviceItemClickDelegate.isAddableSadpDevice(sadp, false)) {
                deviceOperator.startPreview(this, deviceModel, null, null, null)
                return
            }
            // Found on the LAN and addable, but with deviceOnlineStatus "0" or without preview
            // permission: the device password is requested instead, and DevicePasswordConsumer
            // mode 0 continues with preview. The playback branch below uses mode 1.
            if ("0" == deviceModel!!.deviceOnlineStatus || !deviceModel!!.hasPreviewPermission()) {
                AccountPrefs.getInstance().observeEvent(DeviceTypeUtils.extractTrailingCode(sadp.serialNo), DevicePasswordConsumer(this, sadp, 0))
                return
            }
            deviceOperator.startPreview(this, deviceModel, null, null, null)
        } else if (v === ivDeviceIcon) {
            val sadp = (SadpServer.getInstance() as SadpServer).findDevice(deviceModel!!.deviceSerial)
            if (sadp == null) {
                if (DeviceTypeUtils.isOfflineAdded(deviceModel)) {
                    showSweetError(getString(R.string.kOSCVGConfigNetworkFailReason2))
                    return
                } else {
                    deviceOperator.startPlayback(this, deviceModel, null, null, null)
                    return
                }
            }
            if (!DeviceItemClickDelegate.isAddableSadpDevice(sadp, false)) {
                deviceOperator.startPlayback(this, deviceModel, null, null, null)
                return
            }
            if ("0" == deviceModel!!.deviceOnlineStatus || !deviceModel!!.hasPlaybackPermission()) {
                AccountPrefs.getInstance().observeEvent(DeviceTypeUtils.extractTrailingCode(sadp.serialNo), DevicePasswordConsumer(this, sadp, 1))
            } else {
                deviceOperator.startPlayback(this, deviceModel, null, null, null)
            }
        } else if (v === arrowIcon2) {
            openDeviceConfigByUrl(null)
        } else if (v === upgradeText) {
            // The button text doubles as state: only the localized "Upgrading" label opens the LAN
            // upgrade screen, so changing that string or the label set elsewhere changes which
            // branch runs. The screen is launched with empty address and URL beans.
            if (getString(R.string.kOSCVGUpgrading) == upgradeText!!.text.toString()) {
                LanDeviceUpgradeActivity.launch(
                    this,
                    deviceModel!!,
                    LanDeviceUpgradePackAddressBean.AddressListBean(),
                    REQUEST_DEVICE_UPGRADE,
                    false,
                    LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean()
                )
                val map: MutableMap<FlurryAnalysisEnum, FlurryAnalysisEnum> = HashMap()
                map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.LAN_UPDATE_LOCATION_DEVICE_DETAIL
                FlurryReporter.logEnumEvent(FlurryAnalysisEnum.LAN_UPDATE_LOCATION, map)
            } else if (freeDeclarationHelper != null && deviceModel!!.detectInfosViewModel != null) {
                // Free upgrade declaration dialog, shown only when it is not already on screen
                val dialogManager = freeDeclarationHelper!!
                val detectInfosViewModel = deviceModel!!.detectInfosViewModel
                val country = CountryLookup.findByCode((LoginServer.getInstance() as LoginServer).countryCode)
                // An unknown country code leaves the country name empty in the formatted text.
                val countryName = if (country != null) country.country else ""
                val content = String.format(App.instance.getString(R.string.kOSCVGFreeDeclarationContext01), countryName) + "\n" +
                    App.instance.getString(R.string.kOSCVGFreeDeclarationContext02) + "\n" +
                    App.instance.getString(R.string.kOSCVGFreeDeclarationContext03) + "\n" +
                    App.instance.getString(R.string.kOSCVGFreeDeclarationContext04)
                val declarationDialog = dialogManager.declarationDialog
                // A new declaration dialog is built only when none is on screen. An upgrade dialog
                // already showing is dismissed first, so the two never stack.
                if (declarationDialog == null || declarationDialog.dialog == null || !dialogManager.declarationDialog!!.dialog!!.isShowing) {
                    val upgradeDialog = dialogManager.upgradeDialog
                    if (upgradeDialog != null && upgradeDialog.isDialogShowing()) {
                        dialogManager.upgradeDialog!!.dismiss()
                    }
                    val builder = CommonDialogBuilder()
                    builder.mode = 0
                    builder.style = 0
                    builder.title = App.instance.getString(R.string.kOSCVGUpgradeNote)
                    builder.content = content
                    builder.confirmText = App.instance.getString(R.string.kOSCVGOK)
                    builder.cancelable = true
                    builder.iconRes = -1
                    builder.confirmListener = UpgradeDialogClickListener(dialogManager, detectInfosViewModel, 0)
                    builder.dismissListener = UpgradeDialogClickListener(dialogManager, detectInfosViewModel, 1)
                    builder.outsideCancelable = false
                    dialogManager.declarationDialog = builder.build()
                    // When the guard refuses, the dialog is still stored in declarationDialog but
                    // never shown, so the check above lets the next tap rebuild it.
                    if (DialogLifecycleGuard.canShowDialog(dialogManager.activity, dialogManager.fragmentManager)) {
                        dialogManager.declarationDialog!!.show(dialogManager.fragmentManager, "")
                    }
                }
            }
        } else if (v === ddnsLayout) {
            // Only accessType 1 or 0 opens DDNS config, and 1 means already configured. Any other
            // value ignores the tap.
            if (deviceModel!!.accessType == 1 || deviceModel!!.accessType == 0) {
                if (deviceModel!!.hasConfigPermission()) {
                    val intent = Intent(this, HikDdnsConfigActivity::class.java)
                    intent.putExtra("deviceSerial", deviceModel!!.deviceSerial)
                    intent.putExtra("isConfigured", deviceModel!!.accessType == 1)
                    intent.putExtra("siteId", deviceModel!!.siteId)
                    intent.putExtra("dipStatus", deviceModel!!.dipStatus)
                    startActivityForResult(intent, REQUEST_DDNS_CONFIG)
                } else {
                    val promptDialog =
                        createPromptDialog(
                            DialogType.TIP,
                            getString(R.string.kOSCVGNoConfigPermission),
                            getString(R.string.kOSCVGConfigPermissionTips),
                            listOf(getString(R.string.kOSCVGToApplyForPermission)),
                            listOf(DeviceDialogClickListener(this, 2)),
                            true,
                            null,
                            true,
                            false,
                            null,
                            null
                        )
                    promptDialog.showNow(this.supportFragmentManager, "")
                }
            }
        } else if (v === ipDomainLayout) {
            // Only accessType 2 opens the IP/domain editor; other values ignore the tap.
            if (deviceModel!!.accessType == 2) {
                val intent = Intent(this, IPDomainModifyActivity::class.java)
                intent.putExtra("extra_data", deviceModel)
                startActivityForResult(intent, REQUEST_IP_CONFIG)
            }
        } else if (v === rebootButton) {
            val buttonName: MutableList<String> = ArrayList()
            buttonName.add(getString(R.string.kOSCVGOK))
            buttonName.add(getString(R.string.kOSCVGCancel))
            // Listeners pair with buttonName by index: OK uses DeviceDetailDialogClickListener
            // mode 0, Cancel uses DialogButtonListener(14).
            val buttonListener = listOf(DeviceDetailDialogClickListener(this, 0), DialogButtonListener(14))
            PromptDialog.Builder(this)
                .showDialogWithType(
                    DialogType.QUESTTION,
                    getString(R.string.hpp_reboot_device_title_msg),
                    getString(R.string.hpp_reboot_device_msg),
                    buttonName,
                    buttonListener
                )
                .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                .setCancelable(true, false)
                .build().show(this.supportFragmentManager)
        } else if (v === arrowIcon) {
            val params = HashMap<String, Any?>()
            params["deviceName"] = deviceModel!!.deviceName
            params["deviceSerial"] = deviceModel!!.deviceSerial
            params["siteId"] = deviceModel!!.siteId
            params["deviceSubType"] = deviceModel!!.deviceSubType.stringValue()
            params["deviceCategory"] = deviceModel!!.deviceCategory.value
            val frameEntry = EntryProvider.getFrameEntry()
            frameEntry.openFlutterPage(this, "add_proxy_device", params)
        } else if (v === boxLayout) {
            // The box's own detail page is already open further down the stack
            if (ListenerRegistry.serials.contains(deviceModel!!.boxSerial)) {
                finish()
                return
            }
            val boxDevice = RepositoryManager.getInstance().getSiteDeviceInfo(deviceModel!!.siteId, deviceModel!!.boxSerial)
            // A box serial not found for this site is ignored.
            if (boxDevice != null) {
                launch(this, boxDevice, false, false, null, false, false)
            }
        } else if (v === proxyChannelLayout) {
            // Created once and reused for the activity's lifetime. It keeps the deviceModel
            // captured at the first tap.
            if (null == proxyChannelDialog) {
                proxyChannelDialog = ProxyChannelDialogFragment(mPresenter, deviceModel!!.deviceSerial, deviceModel)
            }
            proxyChannelDialog!!.show(supportFragmentManager)
        } else if (v === activateLayout) {
            // An "Unknown" activation status retries loading the remote maintenance info instead
            // of starting the flow.
            if (activationStatusText!!.text == getString(R.string.kOSCVGUnknown)) {
                (mPresenter as DeviceDetailPresenter).loadRemoteMaintenanceInfo()
            } else {
                openDevOpsFlow()
            }
        } else if (v === hostedServiceContainer) {
            // The turn-on prompt appears only when the user is not in the remote log and the
            // device's remote log is off. If either holds, log collection opens directly.
            if (!RemoteLogUtils.isUserInRemoteLog(this, DeviceConfigCache.getInstance().deviceNameOrEmpty) && !deviceModel!!.isRemoteLogOpen) {
                val promptDialog =
                    PromptDialog.Builder(this)
                        .showDialogWithType(
                            DialogType.TIP,
                            "",
                            getString(R.string.remote_log_config_open_alert),
                            listOf(getString(R.string.go_to_turnon_key), getString(R.string.hc_public_cancel)),
                            listOf(DeviceDetailDialogClickListener(this, 1), DialogButtonListener(16))
                        )
                        .setCloseButtonVisible(false)
                        .setCancelable(true, true)
                        .build()
                promptDialog.show(this.supportFragmentManager)
            } else {
                val remoteDebugIntent = Intent()
                remoteDebugIntent.putExtra("device_serial", deviceSerial)
                remoteDebugIntent.setClass(this, RemoteLogCollectionActivity::class.java)
                startActivityForResult(remoteDebugIntent, REQUEST_REMOTE_DEBUG)
            }
        } else if (v === llWarning) {
            deviceOperator.fetchDeviceAndRun(this, deviceModel!!.deviceSerial, siteId, DeviceDetailSupplier(this, 2))
        } else if (v === batteryLayout2) {
            val params: MutableMap<String, Any?> = HashMap()
            params["deviceSerial"] = deviceModel!!.deviceSerial
            params["siteId"] = deviceModel!!.siteId
            EntryProvider.getFrameEntry().openFlutterPage(this, "battery_management_view", params)
        } else if (v === deviceNameEditIv) {
            // Null id and serial become empty strings so DeviceNameParam always receives non-null
            // values.
            val id = if (null != deviceModel!!.id) deviceModel!!.id else ""
            val name = if (null != deviceNameText!!.text) deviceNameText!!.text.toString() else ""
            val serial = if (null != deviceModel!!.deviceSerial) deviceModel!!.deviceSerial else ""
            deviceNameLauncher.launch(DeviceNameParam(deviceModel!!.siteId, id, name, serial))
        } else if (v === llCloudService) {
            // Devices that support ISAPI and OTAP but fail the typed-device check are treated as
            // not configurable, even with config permission.
            var enable = DeviceTypeUtils.isUpgradeEligible(deviceModel) && deviceModel!!.hasConfigPermission()
            if (DeviceTypeUtils.supportsIsapiAndOtap(deviceModel) && !CommonUtils2.isTypedDeviceSupported(deviceModel)) {
                enable = false
            }
            // A missing account-level remote-config permission wins over the device check: a toast
            // is shown and no dialog opens.
            if (!(LoginServer.getInstance() as LoginServer).hasRemoteConfigPermission()) {
                CommonUtils2.showToast(this, getString(R.string.hpp_no_remote_config_tip_msg))
                return
            }
            if (enable) {
                val params: MutableMap<String, Any?> = HashMap()
                params["deviceName"] = deviceModel!!.deviceName
                params["siteId"] = deviceModel!!.siteId
                params["deviceSerial"] = deviceModel!!.deviceSerial
                params["deviceVersion"] = deviceModel!!.deviceVersion
                EntryProvider.getFrameEntry().openFlutterPage(this, "radar_relation_camera_page", params)
            } else {
                val promptDialog =
                    createPromptDialog(
                        DialogType.TIP,
                        getString(R.string.kOSCVGNoConfigPermission),
                        getString(R.string.kOSCVGConfigPermissionTips),
                        listOf(getString(R.string.kOSCVGToApplyForPermission)),
                        listOf(DeviceDialogClickListener(this, 3)),
                        true,
                        null,
                        true,
                        false,
                        null,
                        null
                    )
                promptDialog.showNow(this.supportFragmentManager, "")
            }
        }
        return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Logged before super.onCreate so restores that bail out are still traced. The site ID and
        // serial are masked before logging.
        logLifecycle(
            "onCreate restored=${savedInstanceState != null}, " +
                "fromSiteDetail=${intent.getBooleanExtra("FROM_SITE_DETAIL", false)}, " +
                "siteId=${maskSensitive(intent.getStringExtra("SITE_ID"))}, " +
                "deviceSerial=${maskSensitive(intent.getStringExtra("DEVICE_SERIAL"))}",
            false
        )
        super.onCreate(savedInstanceState)
        // Returning here skips the call on d below for an activity that is finishing or has no
        // presenter. onDestroy still runs and guards its own call with e(this).
        if (mPresenter == null || isFinishing) {
            logLifecycle("onCreate skipEventBus reason=initialization_incomplete_or_finishing", true)
            return
        }
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        logLifecycle("onCreate ready", false)
    }

    /**
     * Delivered on the main thread because the handler writes to a TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceDetailResult(event: ChannelName?) {
        // A null event or an empty channel name shows the unbound label.
        val hasDeviceDetail = event != null && event.channelName.isNotEmpty()
        bindStatusText!!.text = if (!hasDeviceDetail) getString(R.string.kOSCVGUnBind) else event!!.channelName
    }

    override fun onDestroy() {
        logLifecycle("onDestroy", false)
        // DeviceServer.getInstance() holds the disposable and the detail cache, not this activity.
        // They are disposed and cleared only when a presenter was created.
        mPresenter?.let { presenter ->
            val devicePresenter = presenter as DeviceDetailPresenter
            val repository = DeviceServer.getInstance() as DeviceServer
            val disposable = repository.disposable
            if (disposable != null && !disposable.isDisposed) {
                repository.disposable!!.dispose()
            }
            repository.deviceDetailCache.clear()
        }
        super.onDestroy()
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
        // Cleared so the static field does not keep a destroyed activity reachable.
        sCurrentActivity = null
    }

    override fun onError(errorInfo: ErrorInfo) {
        showError(errorInfo)
        // These codes close the main Flutter stack after the error is shown. Any other code only
        // shows the error.
        if (errorInfo.errorCodeString.equals("LAP006012") ||
            errorInfo.errorCodeString == "LAP008001" ||
            errorInfo.errorCodeString == "LAP009014" ||
            errorInfo.errorCodeString == "LAP009018" ||
            errorInfo.errorCodeString == "LAP026334" ||
            errorInfo.errorCodeString == "LAP008077" ||
            errorInfo.errorCodeString == "LAP053019") {
            AppHelper.getInstance().finishMainFlutterStack()
        }
    }
}
