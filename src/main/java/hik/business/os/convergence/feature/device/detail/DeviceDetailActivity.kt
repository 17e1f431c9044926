/*
 * Runs the screen for one site device. launch() places the SiteDeviceModel in deviceModelHolder
 * and starts the page with the site, serial and AP extras. initView takes the model back, or reads
 * it from RepositoryManager, and closes the page when the keys or the model are missing. It then
 * creates the DeviceDetailPresenter and binds the views in order: router config, switch footer,
 * then device info. Presenter callbacks and EventBus subscribers redraw parts of the page from the
 * mutable deviceModel field. onResume rebinds and starts a 5-second site status poll, and onPause
 * stops it along with the upgrade updater. onDestroy clears the caches, the EventBus registration
 * and the static activity references.
 */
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
import app.device.server.DeviceActionHandler as SwitchConfirmListener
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
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ezpm.devicedetail2.DeviceDetailClickListener
import ezpm.devicedetail2.DeviceDetailListener
import axiom2.extdev.ui.DialogDismissListener
import app.log.Logger2
import app.log.StringFormatter
import app.site.transfer.ui.SiteDeviceAdapter
import hik.business.os.convergence.constant.SiteDelegateState
import ezpm.theme.ThemeAccessor
import hik.business.os.convergence.feature.site.detail.model.isDeviceSupported
import ezpm.util6.CommonUtils2
import app.text2.Helpers
import hik.business.os.convergence.feature.device.detail.model.RouterApplicationRes
import hik.business.os.convergence.feature.device.detail.model.RouterApplicationWorkMode
import hik.common.os.commonwidget.type.DialogType
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.callback6.AccountPrefs
import app.navigation.EntryProvider
import app.site.transfer.ui.MenuItem2
import ezpm.device4.DeviceRegistry
import ezpm.dialog8.DialogButtonListener
import ezpm.playview.DialogClickListener
import ezpm.util6.ActivityLifecycleUtils
import hik.business.os.convergence.feature.device.detail.contract.`IDeviceDetailContract$UpgradeStatus` as UpgradeStatus
import hik.business.os.convergence.feature.site.eventrule.model.DeviceRegisterType
import hik.business.os.convergence.model.bean.param.ActiveOpsPackDevicesParam
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.Locale
import android.content.SharedPreferences
import ezpm.lifecycle.ClickDispatcher
import ezpm.devicedetail.DetectInfosUpdater
import ezpm.devicedetail2.DeviceDetailCallback
import ezpm.devicedetail2.DeviceDetailListener as DeviceDetailHandler
import ezpm.devicedetail2.EnCertificationClickListener
import ezpm.devicedetail2.NavigateClickListener
import ezpm.devicedetail2.UploadResultConsumer
import ezpm.devicedetail2.WifiClickListener
import ezpm.hosting.HostedServiceView
import app.dispatch8.TaskDispatchRunnable
import ezpm.netconnect.DeviceDetailNatClick
import app.callback6.ResultHandler2 as PollErrorConsumer
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.sadpcallback.SadpSearchCallback
import app.common.AppPresenter as SadpErrorConsumer
import ezpm.devicesetup.DeviceTaskHandler as SadpResultConsumer
import ezpm.sadpsearch.SadpSearchFunction
import ezpm.devicesetting.ActionDispatcher as StartSadpFunction
import io.reactivex.schedulers.Schedulers
import ezpm.hub.ActionHelper as SearchErrorConsumer
import ezpm.searchresult.SearchResultConsumer
import ezpm.dispatch9.DispatchFunction
import callback.registry.DeviceUpgradeServer
import app.timepicker.DispatchHolder as UpgradePollConsumer
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.feature.site.invite.model.TransMode
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.StartSADPParam
import java.util.concurrent.TimeUnit
import ezpm.devicedetail2.DeviceDetailRunnable
import ezpm.devicedetail2.DeviceItemMapper
import ezpm.devicedetail2.DeviceLoginHandler
import app.device.server.DeviceActionConsumer
import ezpm.devicedetail.DevicePredicate
import app.feedback.ReviewPrompt
import ezpm.util6.SystemUtils
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.device.detail.model.InspectUpgradeModel
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import unnamed.CommonUtils2 as StringConcat
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import app.ui.click.ClickHandler
import ezpm.devicedetail2.AssociatedChannelClickListener
import ezpm.devicedetail2.ChannelPageClickListener
import ezpm.devicedetail2.DeviceMenuClickListener
import ezpm.devicedetail2.DeviceTabSelectedListener
import ezpm.devicedetail2.InspectUpgradeClickListener
import ezpm.devicedetail2.ListenerRegistry
import ezpm.devicedetail2.SshConfigClickListener
import ezpm.dialog9.PatternInputFilter
import hik.business.os.convergence.component.permission.PermissionUtils
import app.wrappers.TabSelectionSync
import hik.business.os.convergence.component.utils.doAction
import hik.business.os.convergence.component.widget.ClearEditText
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.common.os.commonwidget.dialog.FeedbackItemView
import java.util.Arrays
import ezpm.devicedetail.MiscUtils
import ezpm.devicedetail.SwitchFunction
import ezpm.devicedetail2.DeviceDetailDialogClickListener
import app.device.server.DeviceServer
import hik.business.os.convergence.feature.device.upgrade.LanDeviceUpgradeActivity
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel
import hik.business.os.convergence.feature.site.detail.model.OfflineAddDeviceEnum
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean
import android.os.Bundle
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionActivity
import hik.business.os.convergence.feature.device.ddns.HikDdnsConfigActivity
import hik.business.os.convergence.feature.device.detail.contract.DeviceNameParam
import hik.business.os.convergence.feature.device.detail.modify.IPDomainModifyActivity
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity
import hik.business.os.convergence.model.bean.HmDevice
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ezpm.channel2.ChannelName
import ezpm.devicedetail2.DeviceDialogClickListener
import ezpm.devicedetail2.DeviceDetailSupplier
import ezpm.devicedetail2.DevicePasswordConsumer
import app.site.upgrade.UpgradeDialogClickListener
import ezpm.util6.DialogLifecycleGuard
import ezpm.util6.GsonUtils
import ezpm.util6.createPromptDialog
import app.login2.CountryLookup
import app.torvarex.AppHelper
import ezpm.packages.isUserInRemoteLog
import app.util4.DeviceConfigCache
import ezpm.devicedetail.DeviceUpgradeCallback
import app.device.server.CloudStorageFunction as SiteStatusFunction
import ezpm.devicetask.DeviceOperationHandler as SiteQueryFunction
import netutil.NetworkUtils
import app.callback6.ResultHandler2
import ezpm.qrimport.ImportQrCodeEvent
import hik.business.os.convergence.feature.device.add.qrcode.LocalDeviceQRCodeInfo
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoStatusChange
import hik.business.os.convergence.feature.site.detail.model.DeviceDetectType
import hik.business.os.convergence.feature.site.detail.model.RefreshSiteDeviceListEvent
import hik.business.os.convergence.feature.site.model.DeviceLoginStatusListModel
import hik.business.os.convergence.model.bean.eventbus.OpsEvent
import hik.business.os.convergence.model.bean.eventbus.UpdateTimeSyncEvent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import ezpm.packages.resolveSiteTypeName
import ezpm.ddnsfilter.DdnsDeviceFilter
import ezpm.devicedetail2.DevOpsTipSpan
import ezpm.devicedetail2.PresenterClickListener
import ezpm.devicedetail2.WidthSyncRunnable
import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelModel
import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelRequestResult
import hik.business.os.convergence.model.bean.DeviceDebugAuthorityModel
import hik.business.os.convergence.model.bean.eventbus.DeviceUpgradeEvent
import hik.business.os.convergence.model.repository.DeviceDataManager

/**
 * Device detail screen (routed at "/device/detail"). Shows or hides panels, updates service,
 * maintenance and upgrade status, handles the log upload result, sets the battery icon, builds the
 * menu and opens the DevOps flow. Most refresh methods dereference deviceModel with !! and require
 * it to be loaded first.
 */
@Route(path = "/device/detail")
class DeviceDetailActivity : BaseMvpActivity<DeviceDetailPresenter>(), ViewContract, View.OnClickListener, DetectInfosView {
    /**
     * Shows the device name. bindDeviceInfo fills it, and the rename click in onClick sends its
     * current text as the name to edit.
     */
    lateinit var deviceNameText: TextView

    lateinit var deviceStatusText: TextView

    /**
     * Bound to the device-type text view (deviceTypeTv). A device-type edit that returns with
     * request 101 rewrites it with DeviceTypeUtils.getDeviceTypeName.
     */
    lateinit var deviceMacText: TextView

    /**
     * Passed with the entity and contentGroup to MiscUtils.bindOfflineTime on each status redraw.
     */
    lateinit var faultTipText: TextView

    /**
     * Forgotten-password row (reset_password_layout). updateMaintainLayout shows it only outside
     * remote mode and without a company ability, and onClick runs it through
     * deviceOperator.fetchDeviceAndRun.
     */
    lateinit var llWarning: LinearLayout

    lateinit var llChannelList: LinearLayout

    /**
     * Playback button in the tool row. updateActionVisibility shows it only for network cameras or
     * doorbells outside DeviceRegistry, and onClick checks SADP before starting playback.
     */
    lateinit var ivDeviceIcon: ImageView

    lateinit var nameText: TextView

    lateinit var ipDomainContainer: RelativeLayout

    // Built on each menu click by DeviceMenuClickListener; null until the menu is first opened.
    @JvmField var dropPopMenu: DropPopMenu? = null

    /**
     * Firmware version line. bindDeviceInfo fills it from the model, showUpgradeInfo updates it
     * when an inspect result carries a version, and every DeviceUpgradeEvent overwrites it.
     */
    lateinit var currentVersionText: TextView

    /**
     * Reminder icon beside the status. updateDeviceStatusView shows it for the
     * reconnecting-after-upgrade case, and updateAccessViews forces it on for blacklisted devices.
     */
    lateinit var ivStatusIcon: ImageView

    /**
     * The isChannelEnabled value last passed to updateCloudViews.
     */
    @JvmField var channelEnabled = false

    lateinit var llSafety: LinearLayout

    lateinit var llFooter: LinearLayout

    /**
     * Copied from IS_SLAVE_LEADER_AP. When true, bindConfigLayouts drives the router config from
     * the main AP's model, and updateMaintainLayout and bindDeviceInfo drop the warning and manage
     * rows.
     */
    var isRemoteEnabled = false

    lateinit var bottomActionLayout: LinearLayout

    /**
     * LAN upgrade row. updateDeviceStatusView shows it for devices whose detection is not normal,
     * that are upgrading, that are reconnecting after an upgrade, or that are blacklisted.
     */
    lateinit var ralmeNoLayout: RelativeLayout

    /**
     * Remote debug row. initView sets its visibility from the site's hosting and sharing, and
     * updateDebugAuthority hides it when no status is known.
     */
    lateinit var authorityLayout: LinearLayout

    /**
     * Router configuration block. bindConfigLayouts and updateMaintainLayout both set its
     * visibility, so whichever runs last decides.
     */
    lateinit var configLayout: LinearLayout

    lateinit var cloudServiceTitle: TextView

    /**
     * Main status text. Several checks in updateDeviceStatusView and its overload overwrite it in
     * turn, so the last check that applies wins.
     */
    lateinit var deviceStatusTv: TextView

    /**
     * IP-domain row for DIP access (accessType 2). Its click opens IPDomainModifyActivity with
     * request 104.
     */
    lateinit var ipDomainLayout: LinearLayout

    /**
     * initView binds this to solar_battery_layout, and bindSwitchLayouts then rebinds it to
     * battery_layout, so the switch footer row is the one kept.
     */
    lateinit var batteryLayout: LinearLayout

    lateinit var ivLogo: ImageView

    lateinit var dividerSafety: View

    lateinit var cloudServiceLayout: RelativeLayout

    lateinit var ivRemarkIcon: ImageView

    lateinit var dividerHealth: View

    lateinit var deviceNameLabel: TextView

    //更多配置
    lateinit var ddnsLayout: LinearLayout

    lateinit var rlSettings: RelativeLayout

    var qrCodeGenerator: QRCodeGenerator? = null

    lateinit var dividerNetwork: View

    /**
     * Number of associated channels using cloud storage, written by updateChannelCount.
     */
    lateinit var channelCountText: TextView

    /**
     * Number of channels not yet using cloud storage, written by updateChannelCount.
     */
    lateinit var channelCountTodText: TextView

    /**
     * Time-sync warning row. updateDeviceStatusView shows it on time-synced sites whose device has
     * not synced.
     */
    lateinit var syncTimeLayout: LinearLayout

    /**
     * Cloud service switch. When an operation fails, onCloudSwitchChanged puts it back to
     * cloudEnabled without firing its listener.
     */
    lateinit var cloudServiceSwitch: HUISwitch

    lateinit var batteryDivider: View

    lateinit var cloudServiceHelpIcon: ImageView

    var callbackDispatcher: CallbackDispatcher? = null

    lateinit var llUpgrade: LinearLayout

    var topBar: ConstraintLayout? = null

    /**
     * Copied from MAIN_AP_ONLINE. In remote mode, bindConfigLayouts hides the router config unless
     * this is true.
     */
    var isMainApOnline = false

    var dividerWarning: View? = null

    //升级信息
    lateinit var upgradeText: TextView

    var channelListLayout: LinearLayout? = null

    lateinit var authTipLayout: LinearLayout

    lateinit var clCloudInfo: ConstraintLayout

    var channelListView: SimpleExListView? = null

    lateinit var clSiteInfo: ConstraintLayout

    lateinit var proxyChannelTv: TextView

    var clDeviceType: ConstraintLayout? = null

    /**
     * Label of the service action button, set only through showServiceHint.
     */
    lateinit var newHmsOpenName: TextView

    lateinit var beAcceptedTv: TextView

    /**
     * Row showing the service expiry. refreshHealthPoolStatus shows it for devOpsStatus 0 or 1,
     * and updateServiceStatus hides it when health is disabled.
     */
    lateinit var clRemote: ConstraintLayout

    /**
     * Old service status text. When it reads Unknown, a tap on activateLayout retries the remote
     * maintenance load instead of opening the flow.
     */
    lateinit var activationStatusText: TextView

    var channelListAdapter: AssociatedChannelListAdapter? = null

    lateinit var clHealth: ConstraintLayout

    /**
     * Service action button (open, renew or unbind). Its click listener is replaced on each redraw
     * to match the state.
     */
    lateinit var clSafety: ConstraintLayout

    /**
     * Set by loadDevicePage and cleared by onResume. requestCloudSupport and queryStorageBoxes
     * pass its negation to the presenter as their update flag.
     */
    var isPendingRefresh = false

    var clOwner: ConstraintLayout? = null

    lateinit var remoteMaintainText: TextView

    /**
     * Health pool title, shown only for accounts with ability 13.
     */
    lateinit var healthPoolTip: TextView

    /**
     * Old service activation row. refreshActivationStatus shows it and sends taps to onClick, and
     * refreshHealthPoolStatus hides it for accounts with ability 13.
     */
    lateinit var activateLayout: ConstraintLayout

    lateinit var healthPoolHintText: TextView

    var countdownDialog: AutoCountdownDialog? = null

    /**
     * When true, onPause hides the loading view and counts the hide in hideLoadingCount.
     * onLogUploadResult clears it.
     */
    var isLoadingShown = false

    /**
     * Tabs for cloud storage and the tab-1 page. updateCloudViews shows them only when both pages
     * are available.
     */
    lateinit var tabLayout: CustomTabLayout

    /**
     * Time of the last successful log upload for this site and device. initView reads it from
     * AccountPrefs under device_log_upload_success_time_<siteId>_<serial>, and onLogUploadResult
     * writes it back under the same key.
     */
    var lastSyncTime = 0L

    //联动规则
    lateinit var cloudBannerLayout: LinearLayout

    /**
     * When true, onBackPressed asks Flutter to refresh the site detail before the page closes.
     */
    var isLoadingDone = false

    /**
     * Remote log collection row. updateSwitchState sets its visibility, and onClick either asks
     * the user to turn remote logging on or opens RemoteLogCollectionActivity with request 111.
     */
    lateinit var hostedServiceContainer: LinearLayout

    lateinit var ivRemoteIcon: ImageView

    var loadStartTime = 0L

    lateinit var cableTestLayout: LinearLayout

    lateinit var proxyDeviceRecyclerView: RecyclerView

    /**
     * Set after a DDNS or IP-domain configuration returns (requests 103 and 104). While it is set,
     * a login status of 2 for this device makes onEventBusRefreshDeviceLoginStatus refresh the
     * linkage banner and call removeDevice.
     */
    var isCloudEnabled = false

    var llDeviceInfo: LinearLayout? = null

    /**
     * When true, showHealthTips and refreshHealthPoolStatus leave the health hint blank, and
     * refreshActivationStatus keeps the activation row hidden.
     */
    var isDeleteConfirmed = false

    lateinit var arrowIcon: ImageView

    /**
     * Records whether the last inspect result asked for an update. onResume then refreshes the
     * upgrade item text, and request 100 redraws the item.
     */
    var hasCloudPending = false

    var whiteListLayout: LinearLayout? = null

    var proxyDeviceListAdapter: ProxyDeviceListAdapter? = null

    /**
     * Detail text of the LAN upgrade row. A blacklisted device always ends with the fault tip
     * here.
     */
    lateinit var descText: TextView

    lateinit var clChannelInfo: ConstraintLayout

    /**
     * Created on first use by showDeleteBoxDialog and then kept, so each show refills its adapter
     * instead of building a new dialog.
     */
    var deleteBoxDialog: DeleteBoxDialogFragment? = null

    lateinit var ddnsStatusText: TextView

    var chStatusTv: TextView? = null

    var accessory: ImageView? = null

    //云存储
    lateinit var cloudContainer: RelativeLayout

    var blackListLayout: LinearLayout? = null

    lateinit var syncTimeText: TextView

    var bindText: TextView? = null

    var proxyDeviceLayout: LinearLayout? = null

    var debugAuthorityLayout: LinearLayout? = null

    lateinit var editIcon: ImageView

    var publicIpText: TextView? = null

    var privateIpText: TextView? = null

    var debugAuthorityText: TextView? = null

    /**
     * Linkage rule add button. onClick opens the rule editor from it, and showDeviceNotAvailable
     * makes it unclickable.
     */
    lateinit var ivAccessory: ImageView
    lateinit var newHmsServiceValidTv: TextView

    lateinit var proxyChannelLayout: LinearLayout

    var linkageLayout: LinearLayout? = null

    var productModelText: TextView? = null

    var networkFilterListText: TextView? = null

    var proxyDeviceCountText: TextView? = null

    /**
     * Serial line. DIP devices show their SDK serial here, other devices their device serial.
     */
    lateinit var serialText: TextView

    /**
     * Copied from the SITE_ID extra. Many calls use siteId!!, so initView closes the page when it
     * is missing.
     */
    @JvmField var siteId: String? = null

    var proxyChannelDialog: ProxyChannelDialogFragment? = null

    var versionText: TextView? = null

    /**
     * Copied from the DEVICE_SERIAL extra. Used with siteId to read a fresh model from the
     * repository.
     */
    @JvmField var deviceSerial: String? = null

    var proxyOfflineDialog: ProxyOfflineDialogFragment? = null

    /**
     * Refresh animation on the version line. A tap starts an upgrade inspection, and
     * showUpgradeInfo resets the animation when the result arrives.
     */
    lateinit var loadingAnimation: LottieAnimationView

    /**
     * The device this page shows. It is replaced whenever a fresh copy is read from
     * RepositoryManager or DeviceDataManager, so a reference held across such a call can go stale.
     */
    @JvmField var deviceModel: SiteDeviceModel? = null

    lateinit var dipStatusText: TextView

    /**
     * Last debug authority status. updateSshStatus edits it in place and redraws the row only
     * after one has been stored.
     */
    @JvmField var debugAuthorityStatus: DeviceDebugAuthorityStatusBean? = null

    var cloudServiceFreeDeadline: TextView? = null

    var isFirstLoad = false

    /**
     * Device-type edit icon. refreshEditTypeIcon decides its visibility from access type,
     * dipStatus and canEditDeviceType.
     */
    lateinit var editTypeIcon: ImageView

    var debugAuthorityContainer: LinearLayout? = null

    /**
     * Close icon of the time-sync warning. Its click goes to PresenterClickListener.
     */
    lateinit var ivNetworkArrow: ImageView

    /**
     * Holds the MAIN_AP_SERIAL extra. In remote mode, bindConfigLayouts looks up the main AP's
     * model with it.
     */
    var cachedSiteName: String? = null

    var ownerText: TextView? = null

    var debugAuthorityTipLayout: LinearLayout? = null

    lateinit var deviceStatusIv: ImageView

    var accountLogout = false

    var contentContainer: ViewGroup? = null

    var llDeviceOperation: LinearLayout? = null

    /**
     * Set by updateDeviceStatusView while a LAN upgrade is due, running, or the device is unsafe.
     * onResume then rewrites upgradeText from RalmeNoHelper's state.
     */
    var isDevOpsLoading = false

    lateinit var batteryIcon: ImageView

    lateinit var deviceNameEditIv: ImageView

    var upgradeLayout: LinearLayout? = null

    var llNetwork: LinearLayout? = null

    /**
     * Row (relate_channel_layout) that setUnbindText shows or hides. onClick opens the radar
     * relation page from it, or a permission prompt.
     */
    lateinit var llCloudService: LinearLayout

    lateinit var btnDelete: AssociatedChannelListAdapter

    var cloudStatusText: TextView? = null

    var ivCloudArrow: ImageView? = null

    lateinit var upgradeItem: UpgradeItem

    var fromSiteDetail: Boolean? = null

    var ipFilterListLayout: RelativeLayout? = null

    var ralmeNoItem: UpgradeItem? = null

    var rlRemoteMaintenance: RelativeLayout? = null

    lateinit var ivDevOpsIcon: ImageView

    var ivHealthIcon: ImageView? = null

    lateinit var healthStatusText: TextView

    var isLoadingTabVisible = false

    var isLoadingTimeout = false

    /**
     * Page number for linkage rules. loadDevicePage resets it to 1 on a refresh.
     */
    var currentTab = 1

    @JvmField val nameLengthFilter = InputFilter.LengthFilter(16)

    var upgradeHelper: RalmeNoDialogManager? = null

    var isFirstRemoteConfig = false

    /**
     * Number of associated channels with cloudStatus 1, counted by updateChannelCount.
     */
    var loadingStep = 0

    var healthEnable = false

    var retryCount = 0

    var channelCount = 0

    var allCloudEntry = false

    val deviceNameEditLauncher = registerForActivityResult(DeviceNameEditContract(), DeviceDetailListener(this, 0))

    // DeviceDetailListener's kind-1 result step, called here: its String parameter would throw on the
    // null result that a page closed without an answer gives.
    val flutterResultLauncher = registerForActivityResult(FlutterJsonResultContract()) { json: String? -> onSubDeviceUpgradeListResult(this, json) }

    val deviceItemClickDelegate = DeviceItemClickDelegate(102, DeviceDetailListener(this, 2))

    /** Keeps the shown device in sync with remote maintenance and health changes made elsewhere. */
    val devOpsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val activity = this@DeviceDetailActivity
            // Sent after activation. The device now has DevOps and remote maintenance, and its
            // health is reloaded.
            if (action.equals("ACTION_DEV_OPS_FINISH")) {
                activity.deviceModel!!.setDevops(true)
                activity.deviceModel!!.setEnableRemoteMaintenance(true)
                activity.mPresenter.loadDeviceHealth(false, false)
                return
            }
            // Sent when the service moves to another device. If both extras are present, the
            // target's cached model is marked as DevOps, and this device loses DevOps and shows
            // Inactivated.
            if (action.equals("ACTION_DEV_OPS_TRANSFERRED")) {
                val transferSiteId = intent.getStringExtra("EXTRA_DEV_OPS_TRANSFER_SITE_ID")
                val transferSerial = intent.getStringExtra("EXTRA_DEV_OPS_TRANSFER_DEVICE_SERIAL")
                // The target is looked up only when both extras are present. An unknown target
                // leaves the repository unchanged.
                if (transferSiteId != null && transferSerial != null) {
                    val siteDeviceInfo = RepositoryManager.getInstance()
                        .getSiteDeviceInfo(transferSiteId, transferSerial)
                    if (siteDeviceInfo != null) {
                        siteDeviceInfo.setDevops(true)
                    }
                }
                activity.deviceModel!!.setDevops(false)
                activity.deviceModel!!.setDevOpsEnable(false)
                activity.activationStatusText!!.setText(R.string.kOSCVGInactivated)
                activity.showHealthTips()
                return
            }
            if (action.equals("ACTION_DEV_OPS_AUTO_RENEW")) {
                // A missing extra keeps the current auto-renewal value.
                val autoRenew = intent.getBooleanExtra(
                    "EXTRA_DEV_OPS_AUTO_RENEW",
                    activity.deviceModel!!.isDevOpsAutoRenewal
                )
                activity.deviceModel!!.setDevOpsAutoRenewal(autoRenew)
                return
            }
            if (action.equals("ACTION_UPDATE_HEALTH_ENABLE")) {
                // A missing extra counts as enabled. Flutter is notified only after the model has
                // been updated.
                val enable = intent.getBooleanExtra("EXTRA_HEALTH_ENABLE", true)
                activity.deviceModel!!.setHealthEnable(enable)
                EntryProvider.getNativeToFlutterEntry().onHealthEnableChanged()
            }
        }
    }

    /**
     * Registered by openDeviceConfig. A successful PUT from the configuration page triggers an app
     * review prompt.
     */
    val putRequestReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals("ACTION_PUT_REQUEST_SUCCESS")) {
                ReviewPrompt.showReviewPrompt(this@DeviceDetailActivity)
            }
        }
    }

    var pageIndex = 0

    var loadCount = 0

    var requestCount = 0

    /**
     * Chooses the page that updateCloudViews shows when both tabs are available: 0 shows the cloud
     * storage list, 1 shows the tab-1 page.
     */
    @JvmField var clickCount = 0

    companion object {
        /** The screen that last opened a device detail page. */
        @JvmField
        var currentActivity: FragmentActivity? = null

        /**
         * Hands the model from launch to initView. launch calls putIfLocal and initView takes it;
         * when nothing is taken, initView reads the model from RepositoryManager instead.
         */
        @JvmField
        val deviceModelHolder = SiteDeviceModelHolder()

        /**
         * Opens the enabled-service Flutter page from the presenter's localRemoteMaintenance, and
         * does nothing until that has loaded. The map sends type 1, where openDevOpsFlow sends
         * type 0. stockPackage is true only when isRemoteMaintenancePro holds and the device does
         * not need the Pro package.
         */
        @JvmStatic
        fun openDevOpsEnabledPage(activity: DeviceDetailActivity) {
            val remoteMaintenance = activity.mPresenter.localRemoteMaintenance ?: return
            val map = HashMap<String, Any?>()
            map["deviceSerial"] = activity.deviceModel!!.deviceSerial
            map["siteId"] = activity.deviceModel!!.siteId
            map["expireTime"] = remoteMaintenance.endTime
            map["autoRenewal"] = remoteMaintenance.isAutoRenewal()
            map["renewType"] = remoteMaintenance.renewType
            map["transfer"] = remoteMaintenance.canTransfer
            map["deviceCategory"] = activity.deviceModel!!.deviceCategory.value
            map["type"] = 1
            map["remoteMaintenancePro"] = LoginServer.getInstance().isRemoteMaintenancePro()
            map["stockPackage"] = LoginServer.getInstance().isRemoteMaintenancePro()
                    && !activity.deviceModel!!.needRemoteMaintenancePro()
            map["isTeam"] = activity.deviceModel!!.isTeamSite
            EntryProvider.getFrameEntry().openFlutterPage(activity, "dev_ops_enabled_page", map)
        }

        /**
         * Builds one dialog and reuses it. Each show refills the dialog's adapter from the cached
         * proxy device list for this serial, so it lists the latest cached proxies.
         */
        @JvmStatic
        fun showDeleteBoxDialog(activity: DeviceDetailActivity) {
            if (activity.deleteBoxDialog == null) {
                activity.deleteBoxDialog = DeleteBoxDialogFragment(activity.mPresenter, activity.deviceModel!!)
            }
            val dialog = activity.deleteBoxDialog!!
            val fragmentManager = activity.supportFragmentManager
            val cacheProxyDeviceList = RepositoryManager.getInstance()
                .getCacheProxyDeviceList(activity.deviceModel!!.deviceSerial)
            val adapter = dialog.proxyDeviceAdapter
            adapter.devices = cacheProxyDeviceList
            adapter.notifyDataSetChanged()
            dialog.show(fragmentManager)
        }

        /**
         * On a B2C-shared site the given message is replaced by the shared-site delete text. OK
         * goes to DeviceDetailListener kind 18. siteId must be set, or siteId!! throws.
         */
        @JvmStatic
        fun showDeleteDeviceDialog(activity: DeviceDetailActivity, message: String?) {
            val siteModel = SiteDataManager.get(activity.siteId!!)
            val content = if (siteModel != null && ShareModelEnum.isB2CShare(siteModel.shareModel))
                activity.getString(R.string.hpp_share_site_delete_device_msg) else message
            val builder = AlertBuilder()
            builder.setType(2)
            builder.message = content
            builder.positiveText = activity.getString(R.string.kOSCVGDelete)
            builder.negativeText = activity.getString(R.string.kCancel)
            builder.positiveListener = DeviceDetailListener(activity, 18)
            builder.negativeListener = CallbackDispatcher(8)
            builder.cancelable = true
            builder.buildPrompt().show(activity.supportFragmentManager, "")
        }

        /**
         * Uses GONE rather than INVISIBLE, so a hidden row takes no space in the layout.
         */
        @JvmStatic
        fun setViewVisible(view: View, visible: Boolean) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /** Hides all but the last four characters so identifiers can be logged. */
        @JvmStatic
        fun maskSensitive(value: String?): String {
            // Examples: null gives "null", "" gives "empty", "abcd" gives "***", and a
            // nine-character serial ending in 3456 gives "***3456".
            if (value == null) {
                return "null"
            }
            if (value.isEmpty()) {
                return "empty"
            }
            if (value.length <= 4) {
                return "***"
            }
            return "***" + value.substring(value.length - 4)
        }

        /**
         * True for an unknown category, for supportIsapi 5, for source 0 or 1, or for accessType 2
         * with dipStatus 5. checkServiceAvailable treats any of these as a device that gets no
         * health service.
         */
        @JvmStatic
        fun isCloudSupportedDevice(deviceModel: SiteDeviceModel): Boolean {
            val unknownCategory = DeviceTypeUtils.isUnknownCategory(deviceModel.deviceCategory)
            val isapiSource = deviceModel.supportIsapi == 5 || deviceModel.source == 0 || deviceModel.source == 1
            val dipOnline = deviceModel.accessType == 2 && deviceModel.dipStatus == 5
            return unknownCategory || isapiSource || dipOnline
        }

        /**
         * Asks for the opposite of the device's current real DevOps state.
         */
        @JvmStatic
        fun toggleDevOps(activity: DeviceDetailActivity) {
            activity.mPresenter.loadHealthStatus(!activity.deviceModel!!.isRealDevOps, false)
        }

        /**
         * Accounts with ability 13 reload the health status; all other accounts go straight to
         * openDevOpsFlow.
         */
        @JvmStatic
        fun handleRemoteMaintenanceClick(activity: DeviceDetailActivity) {
            if (LoginServer.getInstance().hasAbility13()) {
                activity.mPresenter.loadHealthStatus(true, false)
            } else {
                activity.openDevOpsFlow()
            }
        }

        /**
         * Logs an analytics event only for SWITCH_NET and AC sub types, then reboots whatever
         * device this is and closes the dialog.
         */
        @JvmStatic
        fun onRebootConfirmed(activity: DeviceDetailActivity, dialog: DialogInterface) {
            val deviceSubType = activity.deviceModel!!.deviceSubType
            if (SiteDeviceSubType.SWITCH_NET == deviceSubType) {
                FlurryReporter.logEvent(DeviceAnalysis.EventId.DEVICE_EVENT_3.eventId)
            } else if (DeviceTypeUtils.isAcSwitch(activity.deviceModel!!.deviceSubType)) { // the AC sub type
                val deviceSerial = activity.deviceModel!!.deviceSerial
                val eventId = DeviceAnalysis.EventId.DEVICE_EVENT_AC_REBOOT.eventId
                FlurryReporter.logEventWithParams(
                    eventId,
                    mapOf(
                        "serial" to deviceSerial,
                        DeviceAnalysis.Key.ENTRY.key to "setting"
                    )
                )
            }
            activity.mPresenter.rebootDevice(activity.deviceModel!!)
            dialog.dismiss()
        }

        @JvmStatic
        fun updateCloudSwitch(activity: DeviceDetailActivity, cloudEnable: Boolean) {
            activity.mPresenter.setCloudServiceEnabled(activity.deviceModel!!, cloudEnable)
        }

        @JvmStatic
        fun refreshDeviceInfo(activity: DeviceDetailActivity) {
            activity.mPresenter.loadUpgradeStatus(true)
        }

        /**
         * When the presenter reports that DevOps was not opened, the renew dialog explains why
         * renewal is not offered. Otherwise the health status is reloaded with the renew flag set.
         */
        @JvmStatic
        fun onDevOpsRenewClick(activity: DeviceDetailActivity) {
            val presenter = activity.mPresenter
            if (!presenter.devOpsOpened) {
                activity.showRenewDialog()
                return
            }
            presenter.loadHealthStatus(true, true)
        }

        @JvmStatic
        fun searchUploadLog(activity: DeviceDetailActivity, requestId: Long, entity: UploadEntity?) {
            if (!activity.isUploadRequestValid(requestId)) {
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
                activity.onLogUploadResult(requestId, null, throwable)
            }
        }

        @JvmStatic
        fun launchHostUpgradeFlutter(activity: DeviceDetailActivity) {
            // Clears the upgrade item's default remind flag before opening. isHostDeviceUpgrading
            // is true only for UPGRADE_ING, not for UPGRADE_RESTART. The Flutter answer returns
            // through flutterResultLauncher.
            UpgradeItem.remindNewViewDefault = false
            val presenter = activity.mPresenter
            // Reads the presenter's model rather than this page's deviceModel field.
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
            activity.flutterResultLauncher.launch(map as Map<String, Any>)
        }

        @JvmStatic
        fun reloadDevice(activity: DeviceDetailActivity) {
            activity.mPresenter.reloadDevice()
        }

        @JvmStatic
        fun disableDevOps(activity: DeviceDetailActivity) {
            activity.mPresenter.loadHealthStatus(false, false)
        }

        /**
         * Sends site and serial as extras and the model through deviceModelHolder. initView turns
         * the AP flags into isRemoteEnabled, cachedSiteName, isMainApOnline and accountLogin. Any
         * FragmentActivity caller becomes currentActivity, and identifiers are logged only in
         * masked form.
         */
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
            intent.putExtra("FROM_SITE_DETAIL", fromSiteDetail)
            intent.putExtra("IS_SLAVE_LEADER_AP", isSlaveLeaderAP)
            intent.putExtra("MAIN_AP_SERIAL", mainApSerial)
            intent.putExtra("MAIN_AP_ONLINE", isMainAPOnline)
            intent.putExtra("MAIN_AP_CAN_CONFIG", isMainAPCanConfig)
            if (context is FragmentActivity) {
                currentActivity = context
            }
            Logger2.i(
                "DeviceDetailLifecycle",
                "start caller=${context.javaClass.name}, " +
                        "fromSiteDetail=$fromSiteDetail, " +
                        "siteId=${maskSensitive(deviceModel.siteId)}, " +
                        "deviceSerial=${maskSensitive(deviceSerial)}"
            )
            deviceModelHolder.putIfLocal(deviceModel)
            context.startActivity(intent)
        }

        /** Parses the sub-device upgrade result; any failure while reading it is ignored. */
        @JvmStatic
        fun onSubDeviceUpgradeListResult(activity: DeviceDetailActivity, json: String?) {
            Logger2.i("DeviceDetailActivity", "subDeviceUpgradeListPageLauncher $json")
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

        /**
         * Queries cloud support for the StorageBox category without changing the view. The update
         * flag is false while a linkage refresh is pending, and the answer goes to
         * ChannelResultCallback kind 1.
         */
        @JvmStatic
        fun queryStorageBoxes(activity: DeviceDetailActivity) {
            val presenter = activity.mPresenter
            val siteId = activity.deviceModel!!.siteId
            val deviceSerial = activity.deviceModel!!.deviceSerial
            val updated = !activity.isPendingRefresh
            presenter.queryCloudSupport(
                siteId,
                deviceSerial,
                false,
                updated,
                SiteDeviceCategory.StorageBox,
                null,
                ChannelResultCallback(presenter, 1) as java.util.function.BiConsumer<Boolean, AssociatedChannelRequestResult>
            )
        }

        /**
         * Turning the switch on applies immediately. Turning it off first shows a confirmation: OK
         * applies it through SwitchConfirmListener, and cancelling goes to DeviceDetailListener
         * kind 12.
         */
        @JvmStatic
        fun onCloudServiceSwitchChanged(activity: DeviceDetailActivity, checked: Boolean) {
            if (checked) {
                activity.mPresenter.setCloudServiceEnabled(activity.deviceModel!!, checked)
                return
            }
            val builder = DialogBuilder()
            builder.mode = 0
            builder.message = android.text.SpannableStringBuilder(activity.getString(R.string.kOSCVGDisableCloudServiceTip))
            builder.button = activity.getString(R.string.kOSCVGOK)
            builder.positiveListener = SwitchConfirmListener(activity, checked, 4)
            builder.cancelable = true
            builder.cancelListener = DeviceDetailListener(activity, 12)
            builder.buildPrompt().show(activity.supportFragmentManager, "")
        }

        /**
         * Shows loading before posting the GetChildStaStatus OTAP action. The answer goes to
         * DeviceDetailListener kind 6.
         */
        @JvmStatic
        fun loadChildOnlineStatus(activity: DeviceDetailActivity) {
            activity.showLoading()
            activity.mPresenter.postOtapAction("ChildOnlineProtect", "GetChildStaStatus", null, DeviceDetailListener(activity, 6))
        }

        /**
         * When the presenter is not upgrading, team sites load the ops stock and other sites open
         * the HMS page. While it is upgrading, the health status is reloaded instead.
         */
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

        private const val TAG_LIFECYCLE = "DeviceDetailLifecycle"

        /**
         * Compared with dipStatus by isAccessTypeDip.
         */
        private const val DEVICE_ACCESS_TYPE_DIP_CODE = 5

        /**
         * Passed to LinkageRuleStepSetActivity. onActivityResult answers request 1002 with the
         * add-success message and a reload of linkage rules from page 1.
         */
        private const val REQUEST_ALARM = 1002

        /*-> 更新设备*/
        private const val REQUEST_DEVICE_UPGRADE = 1004

        /*-> DDNS设备配置*/
        private const val REQUEST_DDNS_CONFIG = 103

        /*-> IP/域名设备配置*/
        private const val REQUEST_IP_CONFIG = 104

        /*-> 远程调试*/
        private const val REQUEST_REMOTE_DEBUG = 111

        /**
         * onDestroy clears this whatever it holds, unlike currentActivity, which is cleared only
         * when it points to the destroyed page.
         */
        @JvmField
        var sCurrentActivity: FragmentActivity? = null

        /**
         * supportIsapi values checked by updateDeviceStatusView: 6 picks the known-bug text, 4 the
         * upgrade-risk text and 2 the too-low text.
         */
        private const val KNOWN_BUG = 6

        private const val HAVE_RISK = 4

        private const val VERSION_TOO_LOW = 2
    }

    /**
     * Set in initView from DeviceTypeUtils.isOfflineAdded. It hides the health block, reboot
     * button, debug row and refresh animation, and shows the not-yet-online notice.
     */
    var hideHealthLayout = false

    /**
     * True on HCB system sites (set in initView). It changes the delete path, hasCompanyAbility,
     * canConfigure, the permission tip and the onResume path.
     */
    @JvmField var forceRemove = false

    /**
     * Read by refreshSubscribeEntry, which reloads linkage rules from page 1 while this is false.
     */
    var hasLoadedChildStatus = false

    //代理设备列表
    lateinit var actionLayout: LinearLayout

    lateinit var authorityText: TextView

    /**
     * Load-more row of the linkage list. onClick loads the next page from it, and
     * refreshSubscribeEntry checks whether it is the only row after the first.
     */
    lateinit var linkageRuleGetMoreLayout: LinearLayout

    /**
     * Linkage rule list. refreshSubscribeEntry counts its children to decide whether a delegated
     * site shows the banner.
     */
    lateinit var childContainer: LinearLayout

    lateinit var expireTimeText: TextView

    /**
     * Hint below the health block. Several methods clear its text to drop the tips, and
     * refreshHealthPoolStatus hides the row when it ends up empty.
     */
    lateinit var healthStatusHint: TextView

    /**
     * The "more" button in the title bar, which opens the device menu. Both initView and
     * refreshDropMenu hide it when the menu would be empty.
     */
    lateinit var ivQrCode: ImageView

    /**
     * Health block (new_hms_layout). Offline-added devices never show it.
     */
    lateinit var clTopBar: ConstraintLayout

    lateinit var childOnlineProtectLayout: ConstraintLayout

    /**
     * A null status hides the row but keeps the stored status. Otherwise the status is stored and
     * the row shown: remainTime above 0 shows Authorized, 0 or below shows an empty text.
     */
    fun updateDebugAuthority(status: DeviceDebugAuthorityStatusBean?) {
        if (status == null) {
            authorityLayout.visibility = View.GONE
            return
        }

        debugAuthorityStatus = status
        authorityLayout.visibility = View.VISIBLE
        if (status.remainTime <= 0) {
            authorityText.text = ""
        } else {
            authorityText.text = getString(R.string.kOSCVGAuthorized)
        }
    }

    /**
     * For access types 1 and 2 the type edit icon needs dipStatus 2 as well as canEditDeviceType.
     * Every other access type needs only canEditDeviceType.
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

    /**
     * Rebuilds the menu list; an empty list hides the more button and stops. If a popup has
     * already been built, its items are replaced in place, and its adapter is created on the first
     * update and only notified afterwards.
     */
    fun refreshDropMenu() {
        val menuItems = buildMenuItems()
        if (menuItems.isEmpty()) {
            ivQrCode.visibility = View.GONE
            return
        }

        ivQrCode.visibility = View.VISIBLE
        dropPopMenu?.let { popMenu ->
            val menu = popMenu
            val menuItemList = popMenu.items
            if (menuItemList != null) {
                menuItemList.clear()
            } else {
                menu.items = ArrayList<Any?>()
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

    /**
     * Redraws the health and service block for isSupport. needOpenDetectPage opens the DevOps flow
     * at the end when a health record exists, and isRenew adds a renewal success dialog.
     */
    fun refreshHealthPoolStatus(isSupport: Boolean, needOpenDetectPage: Boolean, isRenew: Boolean) {
        // A call made to open the detect page first hides the loading that was shown for it.
        Helpers.logBoolean("\u5065\u5eb7\u76d1\u6d4b\u80fd\u529b\u83b7\u53d6\u7ed3\u679c ", "DeviceDetailActivity", isSupport)
        if (needOpenDetectPage) {
            hideLoading()
        }
        // Reads the model again from the repository. When it is missing, nothing on the page
        // changes.
        val model = RepositoryManager.getInstance().getSiteDeviceInfo(siteId!!, deviceSerial)
        if (model != null) {
            deviceModel = model
            if (hideHealthLayout) {
                clTopBar.visibility = View.GONE
                return
            }
            // Resets the block to its base state: pool tip, expiry row and service button hidden,
            // site row shown and clickable through onClick.
            healthPoolTip.visibility = View.GONE
            clRemote.visibility = View.GONE
            showServiceHint(-1, false)
            clSiteInfo.visibility = View.VISIBLE
            clSiteInfo.setOnClickListener(this)
            healthPoolHintText.visibility = View.GONE
            // White-light cameras, CS-series models, solar devices outside a team site, and any
            // call with isSupport false hide the whole block and stop here.
            if (DeviceTypeUtils.isWhiteLightCamera(model.deviceType) || (DeviceTypeUtils.isSolarDevice(model.deviceType) && !model.isTeamSite()) || DeviceTypeUtils.isCsSeriesModel(model.deviceType) || !isSupport) {
                clSiteInfo.visibility = View.GONE
                activateLayout.visibility = View.GONE
                return
            }
            val hmDevice = RepositoryManager.getInstance().getHmDevice(siteId, deviceSerial)
            // checkServiceAvailable may clear the hint and start a health pool load. The hint
            // chosen just below replaces whatever it set.
            val isServiceEnable = checkServiceAvailable(false)
            val hasPoolAbility = LoginServer.getInstance().hasAbility13()
            // devOpsStatus 0 and 1 are handled together here and below, where they show the expiry
            // row. Any other value shows the tips, except on shared sites where the hint stays
            // blank. A device whose expiry equals the maximum, or a page after a confirmed delete,
            // also gets a blank hint.
            if (model.devOpsStatus != 0 && model.devOpsStatus != 1) {
                val siteModel = SiteDataManager.get(siteId!!)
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
                // A health record decides between Normal and Abnormal. Without one, an ability-13
                // account with an available service shows Disabled (not clickable) when the pool
                // is off or unknown, otherwise Unknown. In every other case the row is hidden and,
                // for ability-13 accounts, the method stops.
                hmDevice != null -> {
                    if (hmDevice.healthyStatus == true) {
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

                        // Only the Unknown state can raise this toast: always for DevOps devices,
                        // and for other devices only when the pool is on.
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
                        return
                    }
                }
            }
            // The three checks below remove the row's arrow and click for switches or AX Pro and
            // hybrid hosts that are offline or lack config permission, for alarm hosts that
            // ThemeAccessor does not support, and for any device without config permission.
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
            // Accounts with ability 13 see the pool title in place of the old activation row.
            if (LoginServer.getInstance().hasAbility13()) {
                Logger2.debug("DeviceDetailActivity", "\u5f00\u542f\u4e86\u5065\u5eb7\u76d1\u6d4b\u5bb9\u91cf\u6c60  \u8fd0\u7ef4pro\u72b6\u6001\u662f" + LoginServer.getInstance().hasAbility17())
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

                    // A device in the pool is offered unbinding, with DeviceDetailClickListener
                    // kind 10.
                    val healthPoolInfo = mPresenter.healthPoolInfo
                    val isUpdate = healthPoolInfo != null && healthPoolInfo.status
                    Helpers.logBoolean("\u662f\u5426\u52a0\u5165\u5230\u5bb9\u91cf\u6c60\u4e2d\u4e86 ", "DeviceDetailActivity", isUpdate)
                    if (isUpdate) {
                        showServiceHint(R.string.hpp_unbind_service_button, true)
                        clSafety.setOnClickListener(DeviceDetailClickListener(this, 10))
                    } else {
                        // A device that is not in the pool but is active up to the larger cutoff
                        // shows no button. Any other device is offered renewal (hidden on team
                        // sites) with kind 11.
                        if ((model.devOpsStatus == 0 || model.devOpsStatus == 1) && model.maxExpireTime >= 4102415999000L) {
                            showServiceHint(-1, false)
                        } else {
                            showServiceHint(R.string.kOSCVGRenew, !model.isTeamSite())
                            clSafety.setOnClickListener(DeviceDetailClickListener(this, 11))
                        }
                    }
                    // updateServiceStatus acts only for ARC-enabled devices, and there it replaces
                    // the label and click chosen above.
                    updateServiceStatus(true)
                    val siteModel = SiteDataManager.get(siteId!!)
                    val isFromShare = siteModel != null && siteModel.isFromShare
                    val isNodInterconnection = (model.supportIsapi == 5 || model.source == 0 || model.source == 1)
                    val isOtapNoUnSupport = model.supportOtap == 2
                    val isIsapiNoUnSupport = model.supportIsapi == 2
                    // These exclusions hide the service button again: always for non-DevOps
                    // devices, and for DevOps devices only when canConfigure holds or the device
                    // is a white-light camera.
                    if (model.isTeamSite() || !isSupport || canConfigure() || isFromShare || LoginServer.getInstance().getInstallerEntity()!!.isFreeVersion() || DeviceTypeUtils.isWhiteLightCamera(model.deviceType) || DeviceTypeUtils.isUnknownCategory(model.deviceCategory) || DeviceTypeUtils.supportsIsapiAndOtap(model) || isAccessTypeDip() || isNodInterconnection || (isOtapNoUnSupport && isIsapiNoUnSupport)) {
                        if (!model.isDevops()) {
                            showServiceHint(-1, false)
                        } else if (canConfigure() || DeviceTypeUtils.isWhiteLightCamera(model.deviceType)) {
                            showServiceHint(-1, false)
                        }
                    }
                } else {
                    // A device that is not active is offered to open the service (kind 12) and
                    // shown the tips, unless the same kinds of exclusion apply.
                    val siteModel = SiteDataManager.get(siteId!!)
                    val isFromShare = siteModel != null && siteModel.isFromShare
                    Helpers.logBoolean("\u5bb9\u91cf\u6c60\u7070\u5ea6\u4e0d\u5728\u6709\u6548\u671f ", "DeviceDetailActivity", isFromShare)
                    showServiceHint(R.string.hpp_open_service_name, true)
                    clSafety.setOnClickListener(DeviceDetailClickListener(this, 12))
                    showHealthTips()
                    updateServiceStatus(true)
                    val isNodInterconnection = (model.supportIsapi == 5 || model.source == 0 || model.source == 1)
                    val isOtapNoUnSupport = model.supportOtap == 2
                    val isIsapiNoUnSupport = model.supportIsapi == 2
                    if (!isSupport || canConfigure() || isFromShare || LoginServer.getInstance().getInstallerEntity()!!.isFreeVersion() || DeviceTypeUtils.isWhiteLightCamera(model.deviceType) || DeviceTypeUtils.isUnknownCategory(model.deviceCategory) || isAccessTypeDip() || (isOtapNoUnSupport && isIsapiNoUnSupport) || DeviceTypeUtils.supportsIsapiAndOtap(model) || isNodInterconnection) {
                        showServiceHint(-1, false)
                    }
                }
                // The same exclusions then hide the site row, pool title and hint. A DevOps device
                // on a shared site keeps the row and loses only the hint.
                val siteModel = SiteDataManager.get(siteId!!)
                val isFromShare = siteModel != null && siteModel.isFromShare
                val isNodInterconnection = (model.supportIsapi == 5 || model.source == 0 || model.source == 1)
                val isOtapNoUnSupport = model.supportOtap == 2
                val isIsapiNoUnSupport = model.supportIsapi == 2
                if (!isSupport || canConfigure() || isFromShare || LoginServer.getInstance().getInstallerEntity()!!.isFreeVersion() || DeviceTypeUtils.isWhiteLightCamera(model.deviceType) || DeviceTypeUtils.isUnknownCategory(model.deviceCategory) || DeviceTypeUtils.supportsIsapiAndOtap(model) || isAccessTypeDip() || isNodInterconnection || (isOtapNoUnSupport && isIsapiNoUnSupport)) {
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

                // After a renewal, a success dialog shows the new expiry in d/MMM/yyyy form.
                if (isRenew) {
                    val message = StringFormatter.format(this, R.string.hpp_renewed_tip_msg, CommonUtils2.formatTimeForZone(model.maxExpireTime, "d/MMM/yyyy"))
                    createPromptDialog(DialogType.SUCCESS, getString(R.string.hpp_renewed_name), message, listOf(getString(R.string.kOSCVGOK)), listOf(
                        DialogDismissListener(2)
                    ), false, null, true, false, null, null).show(supportFragmentManager)
                }
            } else {
                // Without ability 13 the service button stays hidden, and only the expiry row and
                // the old activation row are decided.
                Logger2.debug("DeviceDetailActivity", "\u975e\u5bb9\u91cf\u6c60\u7070\u5ea6\u4e0b")
                showServiceHint(-1, false)
                if (!canConfigure()) {
                    val siteModel = SiteDataManager.get(siteId!!)
                    val isFromShare = siteModel != null && siteModel.isFromShare
                    if (isFromShare) {
                        clRemote.visibility = View.GONE
                    } else {
                        // Shared sites, free-version installers and white-light cameras get no
                        // expiry row. An inactive device keeps the old activation row unless
                        // excluded below, and an active one shows its expiry.
                        LoginServer.getInstance().getInstallerEntity()!!.isFreeVersion()
                        LoginServer.getInstance().getInstallerEntity()!!.isInPromotionTime()
                        if (LoginServer.getInstance().getInstallerEntity()!!.isFreeVersion()) {
                            clRemote.visibility = View.GONE
                        } else if (DeviceTypeUtils.isWhiteLightCamera(model.deviceType)) {
                            clRemote.visibility = View.GONE
                        } else if (model.devOpsStatus != 0 && model.devOpsStatus != 1) {
                            SiteDataManager.get(siteId!!)
                            val isPromotionTime = LoginServer.getInstance().hasAbility17()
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
                            // The expiry becomes clickable (kind 13) only for an ability-17
                            // account whose device does not need the Pro package, has an old
                            // package status of 0 or 1, and allows DevOps transfer.
                            if (LoginServer.getInstance().hasAbility17() && !model.needRemoteMaintenancePro() && (model.oldDevPackageStatus == 0 || model.oldDevPackageStatus == 1) && model.isDevOpsTransfer()) {
                                expireTimeText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_icon_list_next_r_n, 0)
                                clRemote.setOnClickListener(DeviceDetailClickListener(this, 13))
                            }
                        }
                    }
                } else {
                    clRemote.visibility = View.GONE
                }
                updateServiceStatus(false)
                // The hint row is shown only if some text was set above.
                healthStatusHint.visibility = if (healthStatusHint.text.toString().isEmpty()) View.GONE else View.VISIBLE
            }
            // Opening the detect page needs a health record, so a device without one only gets its
            // rows redrawn.
            if (needOpenDetectPage && hmDevice != null) {
                openDevOpsFlow()
            }
        }
    }

    /**
     * Decides the linkage rule banner. It can show only for device kinds outside the listed ones,
     * on sites without share collaboration, in a non-free region, with DevOps or a pool binding,
     * and without forceRemove. Alarm hosts never switch it on here.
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
                    if (LoginServer.getInstance().isNonFreeRegion) {
                        val healthPoolInfo = mPresenter.healthPoolInfo
                        if (!(model.isDevops()) && (healthPoolInfo == null || !healthPoolInfo.status)) {
                            cloudBannerLayout.isVisible = false
                        } else if (forceRemove) {
                            cloudBannerLayout.isVisible = false
                        } else {
                            if (!DeviceTypeUtils.isAlarmHostDevice(model)) {
                                cloudBannerLayout.isVisible = true
                            }
                            // Loads the rules from page 1 while hasLoadedChildStatus is false.
                            if (!hasLoadedChildStatus) {
                                loadDevicePage(true)
                            }
                            if (siteModel != null) {
                                // On a delegated site without config permission, the add button is
                                // hidden. Once rules have loaded, the banner is hidden too if the
                                // list has at most one child, or only the load-more row after the
                                // first.
                                if (!model.hasConfigPermission() && SiteDelegateState.isDelegated(siteModel.delegateState)) {
                                    if (hasLoadedChildStatus) {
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
            // An ARC-enabled device with health disabled always hides the banner, whatever was
            // decided above.
            if (model.isArcEnable() && !model.isHealthEnable()) {
                cloudBannerLayout.isVisible = false
            }
        }
    }

    /**
     * Handles two router answers. A work-mode answer triggers a device name refresh with
     * "PortalAuth". A RouterApplicationRes answer decides the terminal, cloud and child protection
     * rows.
     */
    fun updateRouterModeLayout(clazz: Class<*>?, response: Any?, isSuccess: Boolean) {
        if (clazz == RouterApplicationWorkMode::class.java) {
            mPresenter.updateDeviceName(siteId, deviceSerial, "PortalAuth")
            return
        }

        if (clazz == RouterApplicationRes::class.java) {
            // A failed or mistyped answer hides only the terminal row.
            if (!isSuccess || response !is RouterApplicationRes) {
                clChannelInfo.visibility = View.GONE
                return
            }

            val workModeModel = response.workMode

            // Router mode is assumed when no work mode came back, or when its mode is "router" in
            // any letter case. In any other mode the terminal row needs forbidTerminalMgr to be
            // exactly false, and it stays hidden if the non-router block is missing.
            var isRouteMode = (workModeModel == null || "router".equals(response.workMode.mode, ignoreCase = true))
            var isChannelMgr = isRouteMode

            if (workModeModel != null && !isRouteMode) {
                if (response.nonRouterModeRes != null) {
                    val mgrRes = response.nonRouterModeRes
                    isChannelMgr = (false == mgrRes.forbidTerminalMgr)
                }
            }

            // Child protection needs both supportChildOnlineProtect true and router mode. Example:
            // mode "router" with support shows all three rows; another mode with forbidTerminalMgr
            // false shows only the terminal row.
            val isChild = (true == response.supportChildOnlineProtect)
            val isChildVisible = isChild && isRouteMode

            clChannelInfo.visibility = if (isChannelMgr) View.VISIBLE else View.GONE
            clCloudInfo.visibility = if (isRouteMode) View.VISIBLE else View.GONE
            childOnlineProtectLayout.visibility = if (isChildVisible) View.VISIBLE else View.GONE
        }
    }

    lateinit var rebootButton: TextView

    lateinit var actionLayout2: LinearLayout

    //远程维护
    lateinit var extraConfigLayout: LinearLayout

    lateinit var firmwareUpgradeItem: UpgradeItem

    lateinit var bindStatusText: TextView

    lateinit var proxyDeviceAdapter: ProxyDeviceListAdapter

    lateinit var remoteLogStateTv: TextView

    lateinit var arrowIcon2: ImageView

    /**
     * Applies only to ARC-enabled devices. The label follows isRealDevOps, a tap always opens
     * openDevOpsFlow, the expiry row is hidden (8 is View.GONE) when health is off, and the hint
     * is cleared for real DevOps devices or filled with the tips otherwise.
     */
    fun updateServiceStatus(itemSafetyEnable: Boolean) {
        if (!deviceModel!!.isArcEnable) {
            return
        }
        showServiceHint(
            if (deviceModel!!.isRealDevOps) R.string.hpp_unbind_service_button else R.string.hpp_open_service_name,
            itemSafetyEnable
        )

        clSafety.setOnClickListener { openDevOpsFlow() }

        if (!deviceModel!!.isHealthEnable) {
            clRemote.visibility = 8
        }

        if (deviceModel!!.isRealDevOps) {
            healthStatusHint.text = ""
        } else {
            showHealthTips()
        }
    }

    /**
     * The text resource is applied only when visible, so callers can pass -1 together with false.
     */
    fun showServiceHint(text: Int, visible: Boolean) {
        if (visible) {
            clSafety.visibility = View.VISIBLE
            newHmsOpenName.setText(text)
        } else {
            clSafety.visibility = View.GONE
        }
    }

    /**
     * The row shows only for a DevOps device that is not reported offline ("0"). An empty text
     * falls back to the UnBind string.
     */
    fun setUnbindText(text: String, ifDevOps: Boolean) {
        llCloudService.visibility =
            if (ifDevOps && deviceModel!!.deviceOnlineStatus != "0") View.VISIBLE else View.GONE

        if (text.isEmpty()) {
            bindStatusText.text = getString(R.string.kOSCVGUnBind)
        } else {
            bindStatusText.text = text
        }
    }

    /**
     * ARC-enabled devices, and devices with an old package status of 0 or 1, open the
     * enabled-service page with their expiry, renewal and health values and listen for transfer,
     * auto-renew and health changes. Other devices open the activation page for this one device
     * and listen only for ACTION_DEV_OPS_FINISH.
     */
    fun openDevOpsFlow() {
        val hasHealthEnable = deviceModel!!.isArcEnable || deviceModel!!.oldDevPackageStatus == 0 || deviceModel!!.oldDevPackageStatus == 1
        // Dropping any earlier registration first keeps devOpsReceiver registered once, with only
        // the current branch's actions.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(devOpsReceiver)
        if (hasHealthEnable) {

            val filter = IntentFilter().apply {
                addAction("ACTION_DEV_OPS_TRANSFERRED")
                addAction("ACTION_DEV_OPS_AUTO_RENEW")
                addAction("ACTION_UPDATE_HEALTH_ENABLE")
            }

            LocalBroadcastManager.getInstance(this).apply {
                registerReceiver(devOpsReceiver, filter)
                val data = hashMapOf(
                    "deviceSerial" to deviceModel!!.deviceSerial,
                    "siteId" to deviceModel!!.siteId,
                    "arcEnable" to deviceModel!!.isArcEnable,
                    "healthEnable" to deviceModel!!.isHealthEnable,
                    "expireTime" to deviceModel!!.devOpsExpireTime,
                    "maxExpireTime" to deviceModel!!.maxExpireTime,
                    "autoRenewal" to deviceModel!!.isDevOpsAutoRenewal,
                    "renewType" to deviceModel!!.devOpsRenewType,
                    "transfer" to deviceModel!!.isDevOpsTransfer,
                    "deviceCategory" to deviceModel!!.deviceCategory.value,
                    "type" to 0,
                    "stockPackage" to (LoginServer.getInstance().hasAbility17() && !deviceModel!!.needRemoteMaintenancePro()),
                    "remoteMaintenancePro" to LoginServer.getInstance().hasAbility17(),
                    "isTeam" to deviceModel!!.isTeamSite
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
                            deviceModel!!.deviceSerial,
                            deviceModel!!.deviceCategory.value
                        )
                    ),
                    "type" to 0,
                    "remoteMaintenancePro" to LoginServer.getInstance().hasAbility17(),
                    "siteId" to deviceModel!!.siteId,
                    "isTeam" to deviceModel!!.isTeamSite,
                    "companyId" to LoginServer.getInstance().installerEntity!!.companyId,
                    "userId" to LoginServer.getInstance().installerEntity!!.installerId
                )
                EntryProvider.getFrameEntry()
                    .openFlutterPage(this@DeviceDetailActivity, "dev_ops", data)
            }
        }
        // Each call adds one more destroy hook that unregisters the receiver.
        ActivityLifecycleUtils.runOnLifecycleDestroy(this) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(devOpsReceiver)
        }
    }

    /**
     * Sends the same activation payload as openDevOpsFlow's second branch, but registers no
     * receiver.
     */
    fun openDevOpsPage() {
        val data = hashMapOf(
            "devices" to arrayListOf(
                ActiveOpsPackDevicesParam(
                    deviceModel!!.deviceSerial,
                    deviceModel!!.deviceCategory.value
                )
            ),
            "type" to 0,
            "remoteMaintenancePro" to LoginServer.getInstance().hasAbility17(),
            "siteId" to deviceModel!!.siteId,
            "isTeam" to deviceModel!!.isTeamSite,
            "companyId" to LoginServer.getInstance().installerEntity!!.companyId,
            "userId" to LoginServer.getInstance().installerEntity!!.installerId
        )
        EntryProvider.getFrameEntry().openFlutterPage(this, "dev_ops", data)
    }

    /**
     * isDevOpsAble decides whether the remote log row is shown; isHealthEnable only switches its
     * text between Open and Close.
     */
    fun updateSwitchState(isDevOpsAble: Boolean, isHealthEnable: Boolean) {
        hostedServiceContainer.visibility = if (isDevOpsAble) View.VISIBLE else View.GONE
        remoteLogStateTv.setText(if (isHealthEnable) R.string.kOSCVGOpen else R.string.kOSCVGClose)
    }

    /**
     * The row needs a maintenance package on a device that is neither a white-light nor a
     * CS-series camera; otherwise it is hidden and nothing else changes.
     */
    fun updateRemoteMaintenance(
        remoteMtEnable: Boolean,
        isHasMtPackage: Boolean,
        nowClick: Boolean
    ) {
        val isCanRemote =
            isHasMtPackage && !DeviceTypeUtils.isWhiteLightCamera(deviceModel!!.deviceType) && !DeviceTypeUtils.isCsSeriesModel(
                deviceModel!!.deviceType
            )
        if (!isCanRemote) {
            extraConfigLayout.visibility = View.GONE
            return
        }
        extraConfigLayout.visibility = View.VISIBLE
        if (remoteMtEnable) {
            val remoteMt = mPresenter.remoteMaintenance
            // The end date shows only when the model has a package and the presenter's
            // remoteMaintenance ends in the future; otherwise the row reads Inactivated. In every
            // state a tap opens openDevOpsPage.
            if (deviceModel!!.isHasRemoteMtPackage && remoteMt != null && remoteMt.endTime > System.currentTimeMillis()) {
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
            // nowClick opens the page immediately through performClick, after the listener has
            // been installed.
            if (nowClick) {
                extraConfigLayout.performClick()
            }
        } else {
            // Remote maintenance not enabled: the state reads Unknown, but the row still opens the
            // page.
            remoteMaintainText.setText(R.string.kOSCVGUnknown)
            extraConfigLayout.setOnClickListener {
                this.openDevOpsPage()
            }
        }
    }

    /**
     * Enabled remote maintenance hides the config, warning and reboot rows. Otherwise the warning
     * row also needs no remote mode and no company ability. bindConfigLayouts calls this for
     * routers and then shows configLayout again, so the order there matters.
     */
    fun updateMaintainLayout(remoteMtEnable: Boolean) {
        if (remoteMtEnable) {
            configLayout.visibility = View.GONE
            llWarning.visibility = View.GONE
            rebootButton.visibility = View.GONE
        } else {
            configLayout.visibility = View.VISIBLE
            llWarning.visibility = if (!isRemoteEnabled && !hasCompanyAbility()) View.VISIBLE else View.GONE
            rebootButton.visibility = View.VISIBLE
        }
    }

    /**
     * Levels 0 and -1 show empty, 1–20 one fifth, 21–40 two fifths, 41–60 three fifths and 61–80
     * four fifths, and values above 80 full. Example: 20 gives one fifth, 21 gives two fifths.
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

    /**
     * None hides the item. Upgradable and Upgrading show it with their text and new-version flag,
     * NotRequired shows it with no text, and any other status leaves it unchanged.
     */
    fun updateUpgradeStatus(status: UpgradeStatus) {
        when (status) {
            UpgradeStatus.None -> this.firmwareUpgradeItem.visibility = View.GONE
            UpgradeStatus.Upgradable -> {
                setViewVisible(firmwareUpgradeItem, true)
                firmwareUpgradeItem.text = getString(R.string.hpp_has_new_version_name)
                firmwareUpgradeItem.hasNewVersion = true
            }

            UpgradeStatus.Upgrading -> {
                setViewVisible(firmwareUpgradeItem, true)
                firmwareUpgradeItem.text = getString(R.string.kOSCVGUpgrading)
                firmwareUpgradeItem.hasNewVersion = false
            }

            UpgradeStatus.NotRequired -> {
                setViewVisible(firmwareUpgradeItem, true)
                firmwareUpgradeItem.hasNewVersion = false
                firmwareUpgradeItem.text = ""
            }

            else -> {
            }
        }
    }

    fun loadDevicePage(isRefresh: Boolean) {
        // The page counter is only reset here; loading the next page does not advance it
        val page = if (isRefresh) {
            currentTab = 1
            currentTab
        } else {
            currentTab + 1
        }
        // Marks a pending refresh, so cloud support queries pass a false update flag until
        // onResume clears it.
        this.isPendingRefresh = true
        mPresenter.loadLinkageRules(page, deviceModel!!.siteId, deviceModel!!.deviceSerial)
    }

    /**
     * A blacklisted device always shows the fault tip and error icon. Otherwise a missing or
     * non-grayscale installer gets descRes, and a grayscale installer gets tgrayRes when
     * upgradePackageStatus is 1 and versionRes for any other value.
     */
    fun updateVersionTip(descRes: String, tgrayRes: String, versionRes: String) {
        if (deviceModel!!.isInBlackList) {
            descText.text = getString(R.string.kOSCVGDeviceVersionFaultTip)
            ivDevOpsIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_common_feedback_error_sm
                )
            )
            return
        }

        val installer = LoginServer.getInstance().installerEntity
        if (installer == null || !installer.isGrayscaleRelease) {
            descText.text = descRes
            return
        }

        when (deviceModel!!.upgradePackageStatus) {
            1 -> descText.text = tgrayRes
            else -> descText.text = versionRes
        }
    }

    /**
     * Upgrading and restarting show Upgrading. Otherwise a needed update shows the new-version
     * text, and no update hides the item. The method never makes the item visible itself; callers
     * do that first.
     */
    fun updateUpgradeText() {
        when (deviceModel!!.getDeviceUpgradeStatueType()) {
            DeviceUpgradeModel.StatueType.UPGRADE_ING, DeviceUpgradeModel.StatueType.UPGRADE_RESTART -> {
                upgradeItem.text = getString(R.string.kOSCVGUpgrading)
            }

            else -> {
                if (deviceModel!!.isNeedUpdate) {
                    upgradeItem.text = getString(R.string.hpp_has_new_version_name)
                } else {
                    upgradeItem.visibility = View.GONE
                }
            }
        }
    }

    fun onLogUploadResult(requestId: Long, result: UploadEntity?, error: Throwable?) {
        // Results for anything but the current upload on a visible page are dropped, so a late
        // answer cannot show a dialog for an abandoned request.
        if (!isUploadRequestValid(requestId)) return
        isLoadingShown = false

        hideLoading()
        // On failure, the error's message is shown, or the default error text when the message is
        // null or empty.
        if (result == null) {
            val referralLink = error?.message
            val bodyText = if (referralLink.isNullOrEmpty()) {
                getString(R.string.kOSCVGErrorLAP004002)
            } else {
                referralLink
            }

            PromptDialog.Builder(this@DeviceDetailActivity).showPromptDialog(
                getString(R.string.kOSCVGErrorLAP004002),
                null as Int?,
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

        // On success, the time is stored for this site and device before the dialog is built.
        this@DeviceDetailActivity.lastSyncTime = System.currentTimeMillis()
        AccountPrefs.getInstance().prefs.edit().putLong(
            "device_log_upload_success_time_" + this.siteId + "_" + this.deviceSerial,
            this.lastSyncTime
        ).apply()
        // Falls back to the current time when the result carries no upload time.
        val uploadTime: Long = result.uploadTime?.toLong() ?: System.currentTimeMillis()

        // Lists the app name, country, log id and upload date in yyyy.MM.dd HH:mm:ss with English
        // locale. The copy button receives exactly this text.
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
            null as Int?,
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
     * Also reached from dispatchConfigure for devices that are not alarm hosts. Each accepted path
     * asks the presenter for cloud info before anything else happens.
     */
    fun onDeleteDeviceClicked() {
        // HCB sites ask for cloud info with the force flag set, and DIP-access devices skip the
        // hosted check.
        if (forceRemove) {
            mPresenter.loadDeviceCloudInfo(deviceModel!!, true)
            return
        }
        if (deviceModel!!.accessType == 2) {
            mPresenter.loadDeviceCloudInfo(deviceModel!!, false)
            return
        }

        // A hosted device in site mode 0 cannot be deleted. The menu is dismissed, which this path
        // expects to be open. buildMenuItems copies siteMode onto the model.
        if (deviceModel!!.isHosted && deviceModel!!.siteMode == 0) {
            CommonUtils2.showToastRes(
                this@DeviceDetailActivity,
                R.string.kOSCVGCannotDeleteHostedDevice
            )
            dropPopMenu!!.dismiss()
            return
        }
        mPresenter.loadDeviceCloudInfo(deviceModel!!, false)
    }

    /**
     * Builds the title menu from permission and device checks. Item ids: 1 message reminder, 2 QR
     * code, 4 remove, 5 edit.
     */
    fun buildMenuItems(): List<MenuItem2> {
        // True for an AP switch at V1.6.100 or later. Such a device never gets a remove item.
        val flag =
            DeviceTypeUtils.isApSwitch(deviceModel!!.deviceSubType)
                    && DeviceTypeUtils.isVersionAtLeast(deviceModel!!.deviceVersion, "V1.6.100")

        // A device in DeviceRegistry, with permission 39, gets only the remove item.
        if (DeviceRegistry.containsDevice(deviceModel!!)
            && LoginServer.getInstance().hasPermission39()
            && !flag
        ) {
            return Collections.singletonList(
                MenuItem2(
                    4,
                    getString(R.string.kOSCVGRemoveDevice)
                )
            )
        }
        // Other devices get a message reminder when supportDefence is 2 and config is allowed, and
        // a QR code item for IP-domain access.
        val popMenuList = ArrayList<MenuItem2>()
        val supportDefence = deviceModel!!.supportDefence
        if (supportDefence == 2 && deviceModel!!.hasConfigPermission()) {
            popMenuList.add(MenuItem2(1, getString(R.string.kOSCVGMessageReminder)))
        }
        if (deviceModel!!.accessType == DeviceRegisterType.IP_DOMAIN.type) {
            popMenuList.add(
                MenuItem2(
                    2,
                    getString(R.string.kOSCVGGenerateQRCode)
                )
            )
        }
        // Without site data, or on a cat-shared site, the list stops here.
        val siteData = RepositoryManager.getInstance().getSiteDataById(deviceModel!!.siteId)
        if (siteData == null || siteData.isFromCatShare) {
            return popMenuList
        }

        // Copies the site's mode onto the model; onDeleteDeviceClicked reads it later.
        deviceModel!!.siteMode = siteData.siteMode
        if (DeviceTypeUtils.isProxyDevice(deviceModel!!) && deviceModel!!.hasConfigPermission()) {
            popMenuList.add(MenuItem2(5, getString(R.string.kOSCVGEditDevice)))
        }
        if (!flag && !DeviceRegistry.containsDevice(deviceModel!!)
            && deviceModel!!.canDelete()
            && LoginServer.getInstance().hasPermission39()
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

    /**
     * Does nothing unless the tool row is already visible; when it is, the three buttons and their
     * onClick handling are set.
     */
    fun updateActionVisibility() {
        if (actionLayout2.visibility != View.VISIBLE) {
            return
        }

        val isSwitchDevice = DeviceTypeUtils.isSwitchCategory(deviceModel!!.deviceCategory)

        // The remote config button is offered for eligible non-switch devices, except ISAPI/OTAP
        // devices that CommonUtils2 does not support and that are not IPCs.
        var needUpgrade = false
        if (!isSwitchDevice) {
            needUpgrade = DeviceTypeUtils.isUpgradeEligible(deviceModel!!)
        }

        if (DeviceTypeUtils.supportsIsapiAndOtap(deviceModel!!) && !CommonUtils2.isTypedDeviceSupported(deviceModel!!)) {
            if (!DeviceTypeUtils.isIpcCategory(deviceModel!!.deviceCategory)) {
                needUpgrade = false
            }
        }

        // Preview needs a network camera or doorbell, and playback additionally needs the device
        // to be outside DeviceRegistry.
        val needUserSetting = DeviceTypeUtils.isNetworkCameraOrDoorbell(deviceModel!!)
        var supportFishEye = false
        if (needUserSetting) {
            supportFishEye = !DeviceRegistry.containsDevice(deviceModel!!)
        }

        actionLayout2.visibility = View.VISIBLE
        arrowIcon2.visibility = if (needUpgrade) View.VISIBLE else View.GONE
        editIcon.visibility = if (needUserSetting) View.VISIBLE else View.GONE
        ivDeviceIcon.visibility = if (supportFishEye) View.VISIBLE else View.GONE

        arrowIcon2.setOnClickListener(this)
        editIcon.setOnClickListener(this)
        ivDeviceIcon.setOnClickListener(this)
    }


    /**
     * Set when bindDeviceInfo finds the device meets the remote update condition.
     */
    var canRemoteUpgrade: Boolean = false

    lateinit var cableTestDivider: View

    /**
     * Created in bindDeviceInfo as DeviceDetailListener kind 4 and installed on the cloud switch.
     */
    var cloudSwitchListener: DeviceDetailHandler? = null

    lateinit var infoEntryLayout: LinearLayout

    lateinit var captivePortalLayout: ConstraintLayout

    lateinit var oldHmsServiceName: TextView

    lateinit var natTraversalLayout: ConstraintLayout

    lateinit var llWanLayout: ConstraintLayout

    lateinit var uploadLogLayout: ConstraintLayout

    /**
     * True while an upload is running; uploadDeviceLog refuses to start another, and
     * isUploadRequestValid requires it.
     */
    var isUploadingLog: Boolean = false

    /**
     * Increased by one for each upload; only the result for the latest id is handled.
     */
    var uploadRequestId: Long = 0

    lateinit var tabContentLayout: LinearLayout

    /**
     * Set by onResume. isUploadRequestValid requires it.
     */
    var isPageVisible: Boolean = false

    lateinit var contentLayout: LinearLayout

    /**
     * uploadDeviceLog refuses a new upload within 60 seconds of this time.
     */
    var lastUploadTime: Long = 0

    /**
     * Limits the config blocks to their advanced entry (bindConfigLayouts, bindSwitchLayouts). It
     * also skips the capability query and the manage row in bindDeviceInfo.
     */
    var isAdvanceConfigOnly: Boolean = false

    lateinit var nameArrowIcon: ImageView

    /**
     * Block filled by HostedServiceView; updateHostedServiceLayout decides whether it shows.
     */
    lateinit var hostedServiceLayout: LinearLayout

    lateinit var tabPageLayout: LinearLayout

    lateinit var deviceIcon: ImageView

    lateinit var channelLayout: LinearLayout

    lateinit var deviceModelText: TextView

    lateinit var detailText: TextView

    lateinit var statusIcon: ImageView

    lateinit var bottomLayout: LinearLayout

    lateinit var contentGroup: ViewGroup

    /**
     * Copied from MAIN_AP_CAN_CONFIG. Remote mode needs it to show the router config.
     */
    var accountLogin: Boolean = false

    lateinit var typeIcon: ImageView

    /**
     * Hosting row. bindDeviceInfo hides it on known sites where hosting info is not requested.
     */
    lateinit var hostingLayout: LinearLayout

    lateinit var manageLayout: LinearLayout

    lateinit var authButton: Button

    /**
     * 云服务开关的当前状态
     */
    @set:JvmName("setCloudServiceEnabled") // isCloudEnabled's setter is setCloudEnabled
    var cloudEnabled = false

    /**
     * Passed to the presenter's refresh and status requests. It also hides the cloud switch and
     * the hosted service block, and stops the hosting query except on B2C sites.
     */
    var isLimitedView: Boolean = false

    /**
     * True only for a non-team switch whose company preference <companyId>_switchHealthCode holds
     * 2.
     */
    var isHealthCodeEnabled: Boolean = false

    /**
     * Shows the router config block for AC switches, routers, AP switches and net bridges that are
     * online with config permission, or in advanced-only mode. Example: an offline AC switch gets
     * the block only when isAdvanceConfigOnly is set.
     */
    fun bindConfigLayouts() {
        clChannelInfo = this.findViewById(R.id.terminal_limit_layout) as ConstraintLayout
        val hasPerm: Boolean = deviceModel!!.hasConfigPermission()
        val isAcSwitch: Boolean = DeviceTypeUtils.isAcSwitch(deviceModel!!.deviceSubType)
        // The router: NavigateClickListener sends netDeviceType "router" for this flag.
        val isWanSubType: Boolean = DeviceTypeUtils.isSwitchHikRouter(deviceModel!!.deviceSubType)
        val isApSwitch: Boolean = DeviceTypeUtils.isApSwitch(deviceModel!!.deviceSubType)
        val isNetBridge: Boolean = DeviceTypeUtils.isNetBridgeSubType(deviceModel!!.deviceSubType)
        val isOnline: Boolean = "1" == deviceModel!!.deviceOnlineStatus
        val visible: Boolean =
            (isOnline && hasPerm || isAdvanceConfigOnly) && (isAcSwitch || isWanSubType || isApSwitch || isNetBridge)
        // In remote mode the rows act on the main AP, found with cachedSiteName. Without that
        // model, main AP online, accountLogin and remote config permission, the block is hidden.
        var model: SiteDeviceModel? = null
        if (isRemoteEnabled && !TextUtils.isEmpty(cachedSiteName)) {
            model = RepositoryManager.getInstance().getSiteDeviceInfo(siteId!!, cachedSiteName)
        }
        if (isRemoteEnabled) {
            if (model == null || !isMainApOnline || !accountLogin || !LoginServer.getInstance()
                    .hasRemoteConfigPermission()
            ) {
                configLayout.visibility = View.GONE
                return
            }
            configLayout.visibility = View.VISIBLE
        } else {
            configLayout.visibility = if (visible) View.VISIBLE else View.GONE
            if (!visible) return
        }
        // The fields below get their views only after the early returns above. When the method
        // returns before here, llWanLayout, captivePortalLayout, natTraversalLayout,
        // childOnlineProtectLayout and uploadLogLayout stay unassigned, so anything that reads
        // them must only run for devices that reach this point.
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
                if (isRemoteEnabled) model else deviceModel!!
            )
        )
        // In remote mode the admin password row is hidden.
        if (isRemoteEnabled) {
            adminPwdLayout.visibility = View.GONE
        }
        // Advanced-only mode hides every row except advanced config, and no requests are made.
        if (isAdvanceConfigOnly) {
            var i: Int = 0
            while (i < this.configLayout.childCount) {
                this.configLayout.getChildAt(i).visibility = View.GONE
                i++
            }
            tvAdvanceConfig.visibility = View.VISIBLE
            return
        }
        // AC switch: the terminal and captive portal rows are hidden and the wireless terminal
        // ability is requested. The SSH ability is requested only when the device is online and
        // the Flutter flag acapGrayBoxFunc is on. AC config is requested and visitor Wi-Fi is
        // shown.
        if (isAcSwitch) {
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
            if (preferences != null && "1" == deviceModel!!.deviceOnlineStatus) {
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
            // Router: the LAN row is relabelled as WAN config, and updateMaintainLayout(true)
            // hides the maintenance rows before this block is shown again. WAN config and status
            // are requested, plus the SSH ability under the same flag.
            clChannelInfo.visibility = View.GONE
            val wanTv: TextView =
                llWanLayout.findViewById(R.id.lan_config_tv) as TextView
            wanTv.setText(R.string.hpp_wan_config_name)
            updateMaintainLayout(true)
            configLayout.visibility = View.VISIBLE
            mPresenter.requestWanConfig()
            mPresenter.requestWanStatus()
            //获取SSH穿透状态
            val preferences: SharedPreferences? = App.instance.applicationContext
                .getSharedPreferences("FlutterSharedPreferences", 0)
            if (preferences != null && "1" == deviceModel!!.deviceOnlineStatus) {
                if (preferences.getBoolean("flutter.acapGrayBoxFunc", false)) {
                    mPresenter.requestConfigAbility(
                        siteId,
                        deviceSerial,
                        "SSHPenetrationMgr"
                    )
                }
            }
        } else if (isApSwitch) {
            // AP switch: no Wi-Fi, terminal or LAN rows.
            wifiManageLayout.visibility = View.GONE
            clChannelInfo.visibility = View.GONE
            llWanLayout.visibility = View.GONE
        } else if (isNetBridge) {
            // Net bridge: no Wi-Fi or LAN rows; the terminal row stays as laid out.
            wifiManageLayout.visibility = View.GONE
            llWanLayout.visibility = View.GONE
        }
        // 低于 V1.6.200 不做支持
        val isSupportUploadLog: Boolean =
            (hasPerm && isOnline
                    && (isAcSwitch || isApSwitch)
                    && DeviceTypeUtils.isVersionAtLeast(deviceModel!!.deviceVersion, "V1.6.200"))
        // Example: an online AC or AP switch at V1.6.200 with config permission shows the upload
        // row; the same switch at V1.6.100 does not.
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
     * Starts one device log upload. Its result passes through isUploadRequestValid before
     * onLogUploadResult acts on it.
     */
    fun uploadDeviceLog() {
        // At most one upload at a time, and none within 60 seconds of lastUploadTime.
        if (isUploadingLog) return
        // 一分钟内不允许重复上传
        if (System.currentTimeMillis() - lastUploadTime < 60000L) {
            CommonUtils2.showToast(this, getString(R.string.hpp_upload_log_limit_times_msg))
            return
        }
        isUploadingLog = true
        // Each upload takes the next id, so a result that arrives after a newer upload started
        // fails isUploadRequestValid. Example: after ids 1 and 2, a late answer for 1 is ignored.
        val requestId: Long = uploadRequestId + 1L
        uploadRequestId = requestId
        showLoading()
        // The work runs on the io scheduler, the results arrive on the main thread, and the
        // subscription is disposed together with the page.
        Single.create(DeviceDetailHandler(this, 16))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindAutoDispose())
            .subscribe(UploadResultConsumer(this, requestId, 0), UploadResultConsumer(this, requestId, 1))
    }

    /**
     * Called from initView, from each onResume outside the registry and HCB path, and after a DDNS
     * edit returns unconfigured. It returns at once when there is no model.
     */
    fun bindDeviceInfo() {
        if (deviceModel == null) return
        this.mPresenter.refreshDevice(isLimitedView)
        val accessType: Int = deviceModel!!.accessType
        val emptyText: String = "-"
        var showManage: Boolean = true
        // DIP access (type 2) shows the SDK serial, or "-" when it is empty. Every other device
        // shows its serial and starts LAN upgrade detection.
        if (accessType == 2) {
            val sdkSerial: String? = deviceModel!!.deviceSdkSerial
            serialText.text = if (TextUtils.isEmpty(sdkSerial)) "-" else sdkSerial
        } else {
            val presenter: DeviceDetailPresenter = this.mPresenter
            val deviceSiteId: String? = deviceModel!!.siteId
            // One DetectInfosUpdater per presenter, created on the first bind and reused
            // afterwards.
            if (presenter.upgradeListener == null) {
                presenter.upgradeListener = DetectInfosUpdater(presenter, deviceModel!!)
            }
            val upgradeServer: DeviceUpgradeServer = DeviceUpgradeServer.getInstance() as DeviceUpgradeServer
            val listener: DetectInfosUpdater? = presenter.upgradeListener
            upgradeServer.retryTimes = 3
            upgradeServer.setListener(listener)
            // SADP is started first when it is not running; otherwise a search runs immediately.
            if (!SadpServer.started) {
                upgradeServer.sadpDisposable = Observable.just(
                    StartSADPParam(0, 15, SadpSearchCallback(27, upgradeServer, deviceSiteId))
                )
                    .flatMap(StartSadpFunction(13) as io.reactivex.functions.Function<StartSADPParam, io.reactivex.ObservableSource<Boolean>>)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(SadpResultConsumer(13), SadpErrorConsumer(13))
            } else {
                Logger2.d("DeviceUpgradeServer", "sadp \u5df2\u5f00\u542f")
                Observable.just(1)
                    .flatMap(SadpSearchFunction(upgradeServer, deviceSiteId))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(SearchResultConsumer(13), SearchErrorConsumer(13))
            }
            // The listener is added to DeviceUpgradeServer.updaters on each bind, and the 5-second
            // poll replaces upgradeDisposable.
            DeviceUpgradeServer.updaters.add(listener)
            // 每5秒轮询一次升级状态
            upgradeServer.upgradeDisposable = Flowable.interval(0L, 5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(UpgradePollConsumer(23, upgradeServer, deviceSiteId), PollErrorConsumer(13))
            serialText.text = deviceModel!!.deviceSerial
        }
        deviceNameText.text = deviceModel!!.deviceName
        deviceNameText.post(TaskDispatchRunnable(this, 18, deviceNameText, contentGroup))
        requestUpgradeInfo()
        updateHostedServiceLayout()
        // Capability is queried only for devices that DeviceTypeUtils marks, and never in
        // advanced-only mode.
        if (DeviceTypeUtils.needQueryCapability(deviceModel!!) && !isAdvanceConfigOnly) {
            this.mPresenter.requestDeviceCapability(deviceModel!!.siteId, deviceModel!!.deviceSerial)
        }
        editIcon.setOnClickListener(DeviceDetailClickListener(this, 1))
        deviceModelText.text = if (TextUtils.isEmpty(deviceModel!!.deviceType)) "-" else deviceModel!!.deviceType
        currentVersionText.text = deviceModel!!.deviceVersion
        val extraInfo: String? = DeviceTypeUtils.getDeviceExtraInfo(deviceModel!!)
        detailText.text = if (!TextUtils.isEmpty(extraInfo)) extraInfo else emptyText
        isHealthCodeEnabled =
            DeviceTypeUtils.isSwitchCategory(deviceModel!!.deviceCategory) && !deviceModel!!.isTeamSite
        if (isHealthCodeEnabled) {
            val prefs: AccountPrefs = AccountPrefs.getInstance()
            val key: String =
                LoginServer.getInstance().installerEntity!!.companyId + "_switchHealthCode"
            isHealthCodeEnabled = prefs.preferences.getInt(key, 0) == 2
        }
        refreshEditTypeIcon()
        updateEnAuthLayout()
        // Cat- or ARC-shared sites and limited views never show the cloud switch. Otherwise it
        // starts from the model's cloud flag, and its changes go to cloudSwitchListener.
        cloudSwitchListener = DeviceDetailHandler(this, 4)
        val isFromShare: Boolean = deviceModel!!.isSiteFromCatShare || deviceModel!!.isSiteFromArcShare
        if (deviceModel!!.showCloudService() && !isFromShare && !isLimitedView) {
            cloudServiceLayout.visibility = View.VISIBLE
            cloudEnabled = deviceModel!!.isCloudEnable
            cloudServiceSwitch.setChecked(cloudEnabled)
            cloudServiceTitle.text = StringFormatter.format(
                this,
                R.string.hpp_hcservice_name,
                resolveSiteTypeName(siteId!!)
            )
            cloudServiceSwitch.setOnCheckedChangeListener(cloudSwitchListener)
            cloudServiceHelpIcon.setOnClickListener(DeviceDetailClickListener(this, 15))
        } else {
            cloudServiceLayout.visibility = View.GONE
        }
        // Once the remote update condition is met, the upgrade item is shown and opens with kind
        // 14.
        if (deviceModel!!.achieveRemoteUpdateCondition()) {
            canRemoteUpgrade = true
            upgradeItem.visibility = View.VISIBLE
            updateUpgradeText()
            upgradeItem.setOnClickListener(DeviceDetailClickListener(this, 14))
        }
        updateDeviceStatusView()
        updateAccessViews()
        // Network devices request their status, and with config permission their config status as
        // well.
        if (DeviceTypeUtils.isNetworkDeviceType(deviceModel!!.deviceType)) {
            this.mPresenter.requestDeviceStatus(deviceModel!!.deviceSerial, deviceModel!!.siteId, isLimitedView)
        }
        if (DeviceTypeUtils.isNetworkDeviceType(deviceModel!!.deviceType) && deviceModel!!.hasConfigPermission()) {
            this.mPresenter.requestConfigStatus(deviceModel!!.deviceSerial, deviceModel!!.siteId, deviceModel!!.isTeamSite)
        }
        infoEntryLayout.setOnClickListener(this)
        // Hosting info is requested for non-hosted sites outside a limited view, and for B2C
        // sites. Other known sites hide the row, and an unknown site leaves it as it was.
        val siteData: SiteModel? = RepositoryManager.getInstance().getSiteDataById(siteId)
        if (siteData != null) {
            if (!siteData.isHosted && !isLimitedView) {
                this.mPresenter.requestHostingInfo(deviceModel!!.deviceSerial)
            } else if (deviceModel!!.isB2CSite) {
                this.mPresenter.requestHostingInfo(deviceModel!!.deviceSerial)
            } else {
                hostingLayout.visibility = View.GONE
            }
        }
        // Manage row, only outside remote mode and without a company ability. Advanced-only,
        // gateway, child, doorbell, accessory, NVR/NVS devices and DIP devices without an SDK
        // serial get none.
        if (!isRemoteEnabled && !hasCompanyAbility()) {
            val sdkSerial: String? = deviceModel!!.deviceSdkSerial
            val noSdkSerial: Boolean = deviceModel!!.accessType == 2 && TextUtils.isEmpty(sdkSerial)
            val isDoorBell: Boolean = deviceModel!!.siteDeviceType == SiteDeviceCategory.DOOR_BELL
            if (!isAdvanceConfigOnly && !DeviceTypeUtils.isGatewaySubType(deviceModel!!.deviceSubType)
                && !DeviceTypeUtils.isChildDevice(deviceModel!!) && !noSdkSerial && !isDoorBell
                && !DeviceTypeUtils.isAccessoryType(deviceModel!!.deviceType)
            ) {
                if (SiteDeviceSubType.NVR_NVS == deviceModel!!.deviceSubType || DeviceTypeUtils.isNvrType(deviceModel!!.deviceType)) {
                    showManage = false
                }
            } else {
                showManage = false
            }
            // Share-mode sites also hide the manage row, unless the site is a non-peer share with
            // an admin account and the device is handover-shared.
            val site: SiteModel? = SiteDataManager.get(siteId!!)
            val manageVisible: Boolean =
                if (site != null && site.siteMode == TransMode.Share.value && (site.shareModel
                            != ShareModelEnum.NON_PEER_SHARE.value || TextUtils.isEmpty(site.hcShareAdminAccount)
                            || !deviceModel!!.isHandoverShare)
                ) false else showManage
            manageLayout.visibility = if (manageVisible) View.VISIBLE else View.GONE
            manageLayout.setOnClickListener(this)
        } else {
            manageLayout.visibility = View.GONE
        }
        // The health views are looked up here, just before refreshHealthPoolStatus reads them. It
        // runs with isSupport false, which keeps the block hidden until a later call passes true.
        this.clTopBar = this.findViewById(R.id.new_hms_layout) as ConstraintLayout
        this.healthPoolTip = this.findViewById(R.id.new_hms_view_title) as TextView
        this.activateLayout = this.findViewById(R.id.old_hms_service_item) as ConstraintLayout
        this.oldHmsServiceName = this.findViewById(R.id.old_hms_service_name) as TextView
        this.activationStatusText = this.findViewById(R.id.old_hms_status_tv) as TextView
        this.healthStatusText = this.findViewById(R.id.health_status_tv) as TextView
        this.clHealth = this.findViewById(R.id.health_status_item) as ConstraintLayout
        this.healthPoolHintText = this.findViewById(R.id.health_status_tip_tv) as TextView
        this.clRemote = this.findViewById(R.id.new_hms_service_valid_item) as ConstraintLayout
        this.newHmsServiceValidTv = this.findViewById(R.id.new_hms_service_valid_tv) as TextView
        this.clSafety = this.findViewById(R.id.new_hms_open_service_item) as ConstraintLayout
        this.newHmsOpenName = this.findViewById(R.id.new_hms_open_service_name) as TextView
        this.healthStatusHint = this.findViewById(R.id.hm_service_tip_tv) as TextView
        refreshHealthPoolStatus(false, false, false)
        this.mPresenter.requestHealthStatus()
    }

    /**
     * Online devices with authentication enabled but not yet authenticated get the certificate
     * prompt; every other state hides it.
     */
    fun updateEnAuthLayout() {
        if ("1" == deviceModel!!.deviceOnlineStatus && deviceModel!!.isAuthenticationEnable && !deviceModel!!.isEnAuthenticated) {
            authTipLayout.visibility = View.VISIBLE
            authButton.isEnabled = true
            authButton.setOnClickListener(EnCertificationClickListener(this))
            return
        }
        authTipLayout.visibility = View.GONE
    }

    /**
     * Checks in order. A limited view hides the block. DIP devices and those showing the accepted
     * tag hide it. Non-hosted devices hide it. Peer shares, or non-peer shares without an admin
     * account, hide it. Switches on share-mode sites hide it. Categories that need a hosting check
     * hand over to the presenter unless cat-shared. Everything else shows HostedServiceView.
     */
    fun updateHostedServiceLayout() {
        if (isLimitedView) {
            hostedServiceLayout.visibility = View.GONE
            return
        }
        if (deviceModel!!.accessType != 2 && !deviceModel!!.needShowBeAccepted()) {
            if (!deviceModel!!.isHosted) {
                hostedServiceLayout.visibility = View.GONE
                return
            }
            val site: SiteModel? = SiteDataManager.get(siteId!!)
            if (site != null && (site.shareModel == ShareModelEnum.PEER_SHARE.value || site.shareModel
                        == ShareModelEnum.NON_PEER_SHARE.value && TextUtils.isEmpty(site.hcShareAdminAccount))
            ) {
                hostedServiceLayout.visibility = View.GONE
                return
            }
            if (DeviceTypeUtils.isSwitchCategory(deviceModel!!.deviceCategory) && site != null
                && site.siteMode == TransMode.Share.value
            ) {
                hostedServiceLayout.visibility = View.GONE
                return
            }
            if (DeviceTypeUtils.isHostingCheckCategory(deviceModel!!.deviceCategory) && !deviceModel!!.isSiteFromCatShare) {
                mPresenter.checkHostingStatus()
                return
            }
            hostedServiceLayout.visibility = View.VISIBLE
            HostedServiceView(
                this,
                hostedServiceLayout,
                siteId,
                deviceModel!!,
                Collections.EMPTY_MAP,
                null,
                DeviceDetailCallback(this, 0)
            ).show()
            return
        }
        hostedServiceLayout.visibility = View.GONE
    }

    /**
     * Only SWITCH_NET switches that are upgrade eligible and configurable (or in advanced-only
     * mode) get the web config footer; all others hide it.
     */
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
        if (SiteDeviceSubType.SWITCH_NET == deviceModel!!.deviceSubType && (deviceModel!!.hasConfigPermission() || isAdvanceConfigOnly) && DeviceTypeUtils.isUpgradeEligible(
                deviceModel!!
            )
        ) {
            this.llFooter.visibility = View.VISIBLE
            val layout: LinearLayout = this.findViewById(R.id.sw_advance_config_layout)
            layout.setOnClickListener(DeviceDetailClickListener(this, 4))
            // Advanced-only mode keeps only the advanced config row and skips the capability
            // request.
            if (isAdvanceConfigOnly) {
                var i: Int = 0
                while (i < this.llFooter.childCount) {
                    this.llFooter.getChildAt(i).visibility = View.GONE
                    i++
                }
                layout.visibility = View.VISIBLE
                return
            }
            // The battery row is shown only when the device type contains "UPS".
            val showUps: Boolean =
                deviceModel!!.deviceType != null && deviceModel!!.deviceType.contains("UPS")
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
            // siteId and deviceSerial must be set here. The capability answer goes to the
            // presenter through DispatchFunction kind 9.
            DeviceServer2.getSwitchConfigCap(
                this,
                siteId!!,
                deviceSerial!!,
                DispatchFunction(mPresenter, 9) as (hik.business.os.convergence.feature.device.detail.model.SwitchConfigCapability) -> Unit
            )
            return
        }
        this.llFooter.visibility = View.GONE
    }

    // 仅当结果属于当前仍在进行的上传请求且页面可见时才处理
    fun isUploadRequestValid(requestId: Long): Boolean {
        // Example: id 3 still running on a visible page passes. The same id on a finishing page
        // fails, and so does id 2 once id 3 has started.
        return isUploadingLog && requestId == uploadRequestId && isPageVisible && !isFinishing && !isDestroyed
    }

    /**
     * Its request code, 102, is the one onActivityResult answers by re-reading the model and
     * redrawing the certificate prompt.
     */
    @JvmField val deviceOperator = DeviceItemClickDelegate(102, DeviceDetailListener(this, 2))

    /**
     * Returns whether the health service applies to this device; a true result also starts a
     * health pool load. A null model gives false.
     */
    fun checkServiceAvailable(onlyUpdate: Boolean): Boolean {
        // Ability-17 accounts relabel the old service as the Pro service for devices that need the
        // Pro package.
        deviceModel?.let {
            val isAbility17 = LoginServer.getInstance().hasAbility17()
            if (isAbility17) {
                if (deviceModel!!.needRemoteMaintenancePro()) {
                    oldHmsServiceName.setText(R.string.hpp_remote_maintenance_pro_service_name)
                }
            }

            val containsDevice = DeviceRegistry.containsDevice(deviceModel!!)
            val exemptSolar =
                DeviceTypeUtils.isSolarDevice(deviceModel!!.deviceType) && !deviceModel!!.isTeamSite
            val freeVersion =
                LoginServer.getInstance().installerEntity!!.isFreeVersion
            val siteModel: SiteModel? = SiteDataManager.get(siteId!!)
            val fromShare = siteModel != null && siteModel.isFromShare
            val isCloudSupportDevice = isCloudSupportedDevice(deviceModel!!)
            val inPromotionTime = LoginServer.getInstance().installerEntity!!.isInPromotionTime
            // 这两类设备不做健康检查
            if (
                DeviceTypeUtils.isWhiteLightCamera(deviceModel!!.deviceType) ||
                DeviceTypeUtils.isCsSeriesModel(deviceModel!!.deviceType)
            ) {
                return false
            }
            // onlyUpdate mode: ability-17 accounts whose device does not need Pro, or non-team
            // solar devices, get false. Everyone else gets true and a pool load, without the
            // exclusions below.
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
            // Registry, non-team solar, free-version, shared and isCloudSupportedDevice devices
            // are excluded, and the hint is cleared.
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
            // Without ability 17, ISAPI/OTAP devices are excluded as well.
            if (!isAbility17 && DeviceTypeUtils.supportsIsapiAndOtap(deviceModel!!)) {
                healthStatusHint.text = ""
                return false
            }

            // Ability-17 accounts whose device does not need Pro are excluded. Example: an
            // ability-17 account with an ISAPI/OTAP device that needs Pro gets true, with the hint
            // cleared.
            return if (isAbility17 && !deviceModel!!.needRemoteMaintenancePro()) {
                healthStatusHint.text = ""
                false
            } else {
                if (isAbility17 && DeviceTypeUtils.supportsIsapiAndOtap(deviceModel!!)) {
                    healthStatusHint.text = ""
                }
                mPresenter.loadHealthPoolStatus()
                true
            }
        }
        return false
    }

    /**
     * True only for DIP access with dipStatus 5.
     */
    fun isAccessTypeDip(
    ): Boolean {
        return deviceModel!!.accessType == 2 && deviceModel!!.dipStatus == DEVICE_ACCESS_TYPE_DIP_CODE
    }

    /**
     * Asks the frame entry for the device's info by type, virtual model, category and sub type.
     * DeviceItemMapper kind 1 receives the answer.
     */
    fun requestUpgradeInfo() {
        EntryProvider.getFrameEntry().requestDeviceInfo(
            deviceModel!!.deviceType,
            deviceModel!!.virtualModel,
            deviceModel!!.deviceCategory.value,
            deviceModel!!.deviceSubType.value,
            DeviceItemMapper(this, 1)
        )
    }

    /**
     * The hexadecimal identity hash tells activity instances apart across recreations; verbose
     * entries are logged as warnings.
     */
    fun logLifecycle(event: String, verbose: Boolean) {
        val message =
            "$event, instance=${Integer.toHexString(System.identityHashCode(this))}, taskId=$taskId, presenterPresent=${mPresenter != null}, finishing=$isFinishing"
        if (verbose) {
            Logger2.warn(TAG_LIFECYCLE, message)
        } else {
            Logger2.info(TAG_LIFECYCLE, message)
        }
    }

    /**
     * True only for solar devices outside HCB sites. refreshHealthPoolStatus uses it to exclude
     * the service entries.
     */
    fun canConfigure(): Boolean {
        return DeviceTypeUtils.isSolarDevice(deviceModel!!.deviceType) && !forceRemove
    }

    /**
     * forceRemove counts as having the ability. Otherwise any installer ability that matches
     * DevicePredicate(14) counts.
     */
    fun hasCompanyAbility(): Boolean {
        if (forceRemove) return true
        val installerEntity: InstallerEntity? = LoginServer.getInstance().installerEntity
        return installerEntity != null && installerEntity.companyAbilityList.stream()
            .anyMatch(DevicePredicate(14))
    }

    /**
     * 云服务开关改变事件
     */
    fun onCloudSwitchChanged(isChecked: Boolean) {
        // true commits the switch's current state to cloudEnabled and the model and redraws the
        // status. false puts the switch back to cloudEnabled without firing its listener.
        if (isChecked) {
            cloudEnabled = cloudServiceSwitch.isChecked
            deviceModel!!.isCloudEnable = cloudEnabled
            updateDeviceStatusView()
        } else {
            SystemUtils.setSwitchCheckedSilently(cloudServiceSwitch, cloudEnabled)
        }
        // (notifyCloudSwitchChanged(null), no entry member) the entry's site refresh that takes any payload
        EntryProvider.getNativeToFlutterEntry().refreshSiteDetail(null)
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
        // A failure with isGoOpen set must carry errorInfo. LAP059008 opens the renew dialog when
        // silent and the HMS page otherwise; any other failure shows the error.
        if (success) {
            // 成功逻辑
            if (!isSilent) {
                showSuccess(getString(R.string.kOSCVGOperationSuccess))
            }
            // (notifyOperationSuccess(), no entry member) the entry's site refresh, as other device changes send it
            EntryProvider.getNativeToFlutterEntry().refreshSiteDetail(null)
            // Health is reloaded after every success, passing isSilent on.
            mPresenter.loadDeviceHealth(false, isSilent)
        } else {
            if (isGoOpen && "LAP059008" == errorInfo!!.errorCodeString) {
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
        // The refresh animation is reset even when no model arrives.
        loadingAnimation.cancelAnimation()
        loadingAnimation.progress = 0f
        loadingAnimation.setImageResource(R.drawable.gif_reflash)

        if (model == null) {
            return
        }

        // Empty or missing versions keep the current ones on the page and the model.
        if (model.currentVision != null && !model.currentVision.isEmpty()) {
            currentVersionText.text = model.currentVision
            deviceModel!!.currentVision = model.currentVision
        }
        if (model.latestVersion != null && !model.latestVersion.isEmpty()) {
            deviceModel!!.latestVersion = model.latestVersion
        }

        // A null isNeedUpdate takes the no-update path, which hides the item and shows the
        // check-success toast.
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
        val isDeviceOnline = "1" == deviceModel!!.deviceOnlineStatus

        if (isAxPro || isAxHybProAlarmHost || isAlarmHostDevice) {
            // 仅在线且具备配置权限（AX 类）或区域权限（报警主机）时进入
            if (isDeviceOnline) {
                // Read as: (AX Pro or hybrid, with config permission) or (alarm host, with areas
                // permission).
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

    // dispatchConfigure calls this for an alarm host that is offline or lacks the config / area
    // permission: its call sites show only that the configuration can't be opened, told by a toast
    // as the file's other refusals are.
    fun showConfigUnavailable() {
        CommonUtils2.showToastRes(this, R.string.kOSCVGDeviceNotAvailable)
    }

    /**
     * Needs a network connection. The analytics event depends on whether the device is a doorbell.
     */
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

        // An earlier registration is dropped first, so the receiver is registered only once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(putRequestReceiver)
        LocalBroadcastManager.getInstance(this).registerReceiver(putRequestReceiver, IntentFilter().apply {
            addAction("ACTION_PUT_REQUEST_SUCCESS")
        })

        // DeviceDetailRunnable kind 4 runs when the page is destroyed.
        ActivityLifecycleUtils.runOnLifecycleDestroy(this, DeviceDetailRunnable(this, 4))
        val sadpModel: SADPDeviceModel? =
            SadpServer.getInstance().findDevice(deviceModel.deviceSerial)
        // Offline-added devices hand the URL to DeviceActionConsumer through
        // AccountPrefs.observeEvent, keyed by the serial's trailing code.
        if (deviceModel.isOfflineAdd) {
            AccountPrefs.getInstance().observeEvent(
                DeviceTypeUtils.extractTrailingCode(
                    deviceModel.deviceSerial
                ), DeviceActionConsumer(this, deviceModel, sadpModel, url)
            )
        } else {
            if (DeviceTypeUtils.isAcSwitch(deviceModel.deviceSubType)) {
                // AC switches get ifSupEdit=false appended. "page" becomes "page?ifSupEdit=false",
                // "page?a=1" becomes "page?a=1&ifSupEdit=false", and the empty URL from onClick
                // becomes "?ifSupEdit=false".
                val edititfSupportUrl = if (url.contains("?") && url.contains("=")) {
                    StringConcat.concat(url, "&ifSupEdit=false")
                } else {
                    StringConcat.concat(url, "?ifSupEdit=false")
                }
                deviceOperator.clickRemoteConfig(this, deviceModel, null, null, null, edititfSupportUrl)
            } else {
                // Other devices open remote config directly, unless SADP found a device that can
                // be added. That device goes through DeviceLoginHandler first.
                if (sadpModel == null) {
                    deviceOperator.clickRemoteConfig(this, deviceModel, null, null, null, url)
                } else {
                    if (!DeviceItemClickDelegate.isAddableSadpDevice(sadpModel, true)) {
                        deviceOperator.clickRemoteConfig(this, deviceModel, null, null, null, url)
                    } else {
                        // A SADP httpPort of 0 is replaced by 80.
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

    lateinit var associatedChannelList: SimpleExListView

    lateinit var networkSpeedMeasurementTv: TextView

    lateinit var associatedChannelTitleTv: TextView

    lateinit var associatedChannelListLayout: LinearLayout

    lateinit var cloudStorageMoreIv: ImageView

    lateinit var proxyStatusTv: TextView

    lateinit var boxLayout: LinearLayout

    lateinit var proxyInfoTipTv: TextView

    lateinit var ddnsConfigLayout: RelativeLayout

    lateinit var cloudStorageLayout: LinearLayout

    lateinit var existingPermissionLayout: LinearLayout

    lateinit var titleText: TextView

    var freeDeclarationHelper: RalmeNoDialogManager? = null

    lateinit var qrCodeDialog: QRCodeGenerator

    lateinit var configText: TextView

    /**
     * Reads the launch extras, finds the model, creates the presenter and binds every view. A
     * return before mPresenter is set leaves it null, which onCreate and onResume treat as an
     * early exit.
     */
    override fun initView() {
        val intent = getIntent()
        fromSiteDetail = getIntent().getBooleanExtra("FROM_SITE_DETAIL", false)
        isRemoteEnabled = intent.getBooleanExtra("IS_SLAVE_LEADER_AP", false)
        cachedSiteName = intent.getStringExtra("MAIN_AP_SERIAL")
        isMainApOnline = intent.getBooleanExtra("MAIN_AP_ONLINE", false)
        accountLogin = intent.getBooleanExtra("MAIN_AP_CAN_CONFIG", false)
        // The holder is used first. The repository is asked only when the holder had nothing and
        // both keys are present.
        deviceModel = deviceModelHolder.take()
        val hasDeviceModelHolder = null != deviceModel
        siteId = intent.getStringExtra("SITE_ID")
        deviceSerial = intent.getStringExtra("DEVICE_SERIAL")
        val hasLookupKeys = !TextUtils.isEmpty(siteId) && !TextUtils.isEmpty(deviceSerial)
        val shouldQueryRepository = !hasDeviceModelHolder && hasLookupKeys
        if (shouldQueryRepository) {
            deviceModel =
                RepositoryManager.getInstance().getSiteDeviceInfo(siteId!!, deviceSerial)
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
            append(maskSensitive(siteId))
            append(", deviceSerial=")
            append(maskSensitive(deviceSerial))
        }
        // Missing keys, or a model without its own keys, close the page and drop the model. A
        // missing model closes it too, and the reason is logged in both cases.
        if (siteId == null || deviceSerial == null ||
            deviceModel?.let { it.siteId == null || it.deviceSerial == null } == true
        ) {
            logLifecycle("$modelLogPrefix, exitReason=null_keys", true)
            deviceModel = null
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

        val site = SiteDataManager.get(siteId!!)
        // HCB system sites set forceRemove.
        forceRemove = site != null && site.systemType == SystemType.HCB_SYSTEM.value
        // Restores the last successful log upload time for this site and device, or 0 when none
        // has been stored.
        lastSyncTime =
            AccountPrefs.getInstance().prefs.getLong("device_log_upload_success_time_" + siteId + "_" + deviceSerial, 0L)
        // Proxy devices, and online proxy-capable devices with config permission, add their serial
        // to ListenerRegistry until the page is destroyed. The box row in onClick closes the page
        // instead of opening a box page that is already in that set.
        if (DeviceTypeUtils.isProxyDevice(deviceModel) ||
            (deviceModel != null &&
                    "0" != deviceModel!!.deviceOnlineStatus &&
                    deviceModel!!.hasConfigPermission() &&
                    deviceModel!!.isProxyAbility)
        ) {
            val serialNo = deviceModel!!.deviceSerial
            if (!TextUtils.isEmpty(serialNo)) {
                ListenerRegistry.entries.add(serialNo)
            }
            lifecycle.doAction(Lifecycle.Event.ON_DESTROY) {
                ListenerRegistry.entries.remove(serialNo)
            }

        }
        if (deviceModel == null) {
            return
        }
        var noConfigPermission = false // 系统无配置权限，弹框提示
        val results = LoginServer.getInstance().hasRemoteConfigPermission()
        val isAlarmHost = DeviceTypeUtils.isAxProOrHybrid(deviceModel!!.deviceSubType)
                || DeviceTypeUtils.isAxEcoOrLowPowerAlarmHost(deviceModel!!.deviceSubType)
        // SWITCH_NET switches without remote config permission, and AX Pro, hybrid, eco or
        // low-power hosts without it outside HCB sites, get a tip dialog. The page still opens.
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


        // The presenter is created from the model here, so no presenter call may run before this
        // line.
        mPresenter = DeviceDetailPresenter(deviceModel!!)
        mPresenter!!.attachView(this)
        cloudStorageMoreIv = findViewById<ImageView>(R.id.cloud_storage_more)
        cloudStorageLayout = findViewById<LinearLayout>(R.id.cloud_storage)
        cloudContainer = findViewById<RelativeLayout>(R.id.cloud_storage_status)
        channelCountText = findViewById<TextView>(R.id.has_associated) //关联通道数
        channelCountTodText = findViewById<TextView>(R.id.prepare_associated)
        // The declaration dialog manager gets this page as its activity. onClick and openRalmeNo
        // use its dialogs.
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
        // Cat-shared sites cannot rename the device.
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
        // The hosting row and the hosted-service block: no file names their ids, so these are named after the fields.
        hostingLayout = findViewById<LinearLayout>(R.id.hosting_layout)
        hostedServiceLayout = findViewById<LinearLayout>(R.id.hosted_service_layout)
        // These views are read below and by the refresh methods; no file names their ids either, so
        // they too are named after the fields.
        clCloudInfo = findViewById<ConstraintLayout>(R.id.cl_cloud_info)
        clSiteInfo = findViewById<ConstraintLayout>(R.id.cl_site_info)
        serialText = findViewById<TextView>(R.id.serial_text)
        expireTimeText = findViewById<TextView>(R.id.expire_time_text)
        deviceModelText = findViewById<TextView>(R.id.device_model_text)
        detailText = findViewById<TextView>(R.id.detail_text)
        configStatusText = findViewById<TextView>(R.id.config_status_text)
        infoEntryLayout = findViewById<LinearLayout>(R.id.info_entry_layout)
        manageLayout = findViewById<LinearLayout>(R.id.manage_layout)
        preivewImg = findViewById<ImageView>(R.id.preivew_img)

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
        hideHealthLayout = DeviceTypeUtils.isOfflineAdded(deviceModel!!)
        // Reboot is offered only for switches with config permission that are not offline-added.
        rebootButton = findViewById<TextView>(R.id.device_reboot)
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
        // Proxy list item clicks go to DeviceItemMapper kind 0.
        proxyDeviceAdapter = ProxyDeviceListAdapter().also {
            it.onItemClick = DeviceItemMapper(this, 0)::invoke
        }
        proxyDeviceRecyclerView.adapter = proxyDeviceAdapter

        tabLayout = findViewById<CustomTabLayout>(R.id.tab_layout)
        tabLayout.setTabTitles(
            arrayOf(
                getString(R.string.kOSCVGCloudStorage),
                getString(R.string.kOSCVGProxyDevice)
            )
        )
        // Tab enabling goes through DeviceDetailListener kind 3, and selection through
        // DeviceTabSelectedListener wrapped in TabSelectionSync.
        tabLayout.setTabEnableController(DeviceDetailListener(this, 3))
        tabLayout.tabLayout.addOnTabSelectedListener(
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

        // The not-yet-online notice shows only for offline-added devices, with unfold and fold
        // texts.
        val notConnectedView = findViewById<FeedbackItemView>(R.id.device_to_be_online_layout)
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

        // Router config first, then the switch footer. Both read deviceModel and the remote-mode
        // fields set above.
        bindConfigLayouts()

        bindSwitchLayouts()

        // IP speakers and network amplifiers with config permission that are not offline-added get
        // the audio, play plan and advanced rows.
        val showSpeakerManageConfig: Boolean =
            ((DeviceTypeUtils.isIpSpeaker(deviceModel!!) ||
                    DeviceTypeUtils.isNetworkAmplifier(deviceModel!!)) && deviceModel!!.hasConfigPermission()) && !hideHealthLayout

        val ipSpeakerWebConfigLayout =
            findViewById<ViewGroup>(R.id.ip_speaker_web_config_layout)
        ipSpeakerWebConfigLayout.visibility =
            if (showSpeakerManageConfig) View.VISIBLE else View.GONE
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
        if (items.isEmpty()) {
            ivQrCode.visibility = View.GONE
        } else {
            ivQrCode.visibility = View.VISIBLE
        }
        ivQrCode.setOnClickListener(DeviceMenuClickListener(this, items))
        ivLeft.setOnClickListener(DeviceDetailClickListener(this, 3))


        authorityLayout = findViewById<LinearLayout>(R.id.remote_device_debug_layout)
        authorityText = findViewById<TextView>(R.id.remote_device_debug_status)
        authorityText.text = ""
        authorityLayout.setOnClickListener(SshConfigClickListener(this))


        // Debug row. Team sites hide it on hosted or B2C-shared sites; other sites hide it when
        // hosted or when a B2C share has an admin account. Devices without DSTP or offline-added
        // devices hide it too; otherwise debug authority is loaded.
        val siteData = RepositoryManager.getInstance().getSiteDataById(siteId)
        if (siteData != null && deviceModel != null) {
            val linkSite = siteData.isHosted
            val cloudSite = ShareModelEnum.isB2CShare(siteData.shareModel)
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
                mPresenter.loadDebugAuthority(deviceSerial!!, siteId!!)
            }
        }
        // bindDeviceInfo runs after the views above are bound, because it reads many of them.
        bindDeviceInfo()

        btnDelete = AssociatedChannelListAdapter(this)
        arrowIcon.setOnClickListener(this)
        rebootButton.setOnClickListener(this)
        ivAccessory.setOnClickListener(this)
        linkageRuleGetMoreLayout.setOnClickListener(this)

        // Sets up the QR dialog with an empty item list and the centred QR layout. The eye icon
        // goes to ClickHandler kind 13.
        qrCodeDialog = QRCodeGenerator().apply {
            this.items = ArrayList<LocalDeviceQRCodeInfo>()
            val REQUEST_PERMISSION_IMAGES = "android.permission.READ_MEDIA_IMAGES"
            PermissionUtils(REQUEST_PERMISSION_IMAGES)
            // QRCodeGenerator's one flag (isAutoDismiss in another version), cleared again on each close.
            saved = false
            activity = this@DeviceDetailActivity
            hintLayout =
                LayoutInflater.from(this@DeviceDetailActivity).inflate(R.layout.qr_code_dialog_center_layout, null) as LinearLayout
            qrImage = hintLayout.findViewById<ImageView>(R.id.qrcode_iv)
            resultLayout = hintLayout.findViewById<LinearLayout>(R.id.qrcode_pwd_input_layout)
            logoImage = hintLayout.findViewById<ImageView>(R.id.eye_iv)
            inputEdit = hintLayout.findViewById<ClearEditText>(R.id.qrcode_password_edittext)

            // The QR password accepts at most 8 characters, filtered first by
            // PatternInputFilter(2).
            inputEdit.setFilters(
                arrayOf<InputFilter>(
                    PatternInputFilter(2),
                    InputFilter.LengthFilter(8)
                )
            )
            hintText = hintLayout.findViewById<TextView>(R.id.qrcode_nolock_textview)
            hintText.paint.setAntiAlias(true)
            toolLayout = hintLayout.findViewById<LinearLayout>(R.id.qrcode_locked_hint_layout)
            logoImage.setOnClickListener(
                ClickHandler(this@apply, 13)
            )
        }

        // The speed measurement and channel title links open channel pages through
        // ChannelPageClickListener kinds 0 and 1.
        networkSpeedMeasurementTv.setOnClickListener(ChannelPageClickListener(this, 0))
        associatedChannelTitleTv.setOnClickListener(ChannelPageClickListener(this, 1))
        cloudContainer.setOnClickListener(AssociatedChannelClickListener(this))
        boxLayout.setOnClickListener(this)
        proxyChannelLayout.setOnClickListener(this)
        hostedServiceContainer.setOnClickListener(this)
        llCloudService.setOnClickListener(this)

        loadingAnimation.visibility =
            if (hideHealthLayout)
                View.GONE
            else
                View.VISIBLE


        // A tap on the refresh animation starts an upgrade inspection; the sub-device upgrade item
        // opens with kind 2.
        loadingAnimation.setOnClickListener(InspectUpgradeClickListener(this))
        firmwareUpgradeItem.setOnClickListener(DeviceDetailClickListener(this, 2))
    }

    lateinit var configStatusText: TextView

    lateinit var blacklistLayout: LinearLayout

    /**
     * 开启LAN设备升级页面
     */
    fun openRalmeNo(viewModel: DetectInfosViewModel?, device: LanDeviceUpgradePackAddressBean.AddressListBean?, pack: LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean?, isInWanSite: Boolean) {
        // Closes any declaration or upgrade dialog that is showing, stores the LAN login from the
        // detect result, attaches the result to the model, and opens LanDeviceUpgradeActivity with
        // request 1004.
        if (freeDeclarationHelper != null && freeDeclarationHelper!!.isDialogShowing()) {
            freeDeclarationHelper!!.dismissDialogs()
        }
        if (viewModel != null) {
            RepositoryManager.getInstance().setLanDeviceAccountInfo(viewModel.deviceSerial, viewModel.username, viewModel.password)
        }
        deviceModel!!.setDetectInfosViewModel(viewModel)
        LanDeviceUpgradeActivity.launch(this, deviceModel!!, device, 1004, false, pack)

        val eventEnum = HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum>()
        eventEnum[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.LAN_UPDATE_LOCATION_DEVICE_DETAIL
        FlurryReporter.logEnumEvent(FlurryAnalysisEnum.LAN_UPDATE_LOCATION, eventEnum)
    }

    /**
     * Queries cloud support for the NVR category through SwitchFunction kind 0. The update flag is
     * false while a linkage refresh is pending.
     */
    fun requestCloudSupport(isChangeView: Boolean) {
        mPresenter!!.queryCloudSupport(
            deviceModel!!.siteId,
            deviceModel!!.deviceSerial,
            isChangeView,
            !isPendingRefresh,
            SiteDeviceCategory.NVR,
            SwitchFunction(DeviceServer.getInstance(), 0) as io.reactivex.functions.Function<Any?, Any?>,
            ChannelResultCallback(mPresenter, 0) as java.util.function.BiConsumer<Boolean, AssociatedChannelRequestResult>
        )
    }

    /**
     * Hides the upgrade, sync, LAN, DDNS, type edit, cloud, certificate and tool entries, and
     * makes the linkage add button unclickable.
     */
    fun showDeviceNotAvailable() {
        upgradeText!!.visibility = View.GONE
        deviceStatusTv!!.setText(R.string.kOSCVGDeviceNotAvailable)
        deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.site_device_offline_color))
        syncTimeLayout!!.visibility = View.GONE
        ralmeNoLayout!!.visibility = View.GONE
        ddnsStatusText!!.visibility = View.GONE
        editTypeIcon!!.visibility = View.GONE
        cloudServiceLayout!!.visibility = View.GONE
        authTipLayout!!.visibility = View.GONE
        upgradeItem!!.visibility = View.GONE
        arrowIcon2!!.visibility = View.GONE
        editIcon!!.visibility = View.GONE
        ivDeviceIcon!!.visibility = View.GONE
        ivAccessory.isClickable = false//不可点击
    }

    /**
     * Written from its one caller (DeviceDetailConsumer, the delete's error end): the
     * cloud answered EVZ20007, the code whose text the player shows for a device it cannot reach,
     * so the device is shown as not available.
     */
    fun onDeviceQueryRejected() {
        showDeviceNotAvailable()
    }

    /**
     * Delete goes to DeviceDetailDialogClickListener kind 2 and Cancel to
     * DialogButtonListener(18). The dialog has no close button.
     */
    fun showRemoveDeviceDialog() {
        val buttonItemList: MutableList<String> = ArrayList()
        buttonItemList.add(getString(R.string.kOSCVGDelete))
        buttonItemList.add(getString(R.string.kOSCVGCancel))
        val listenerList: MutableList<DialogInterface.OnClickListener> = ArrayList()
        val listener1 = DeviceDetailDialogClickListener(this, 2)
        listenerList.add(listener1)
        val listener2 = DialogButtonListener(18)
        listenerList.add(listener2)
        PromptDialog.Builder(this).showDialogWithType(
            DialogType.TIP,
            getString(R.string.kOSCVGRemoveDevice),
            getString(R.string.kOSCVGDeleteArmingDeviceTips),
            buttonItemList,
            listenerList
        )
            .setCloseButtonVisible(false)
            .setCancelable(true, false)
            .build().show(supportFragmentManager)
    }

    override fun onDetectAddSuccess(viewModel: DetectInfosViewModel?) {
    }

    /**
     * Looks the views up on every call. The icon and colour are applied only when the row is
     * shown.
     */
    fun updateDdnsStatus(drawableResId: Int, colorResId: Int, visible: Boolean) {
        blacklistLayout = findViewById(R.id.ddns_detail_ll)
        if (visible) {
            blacklistLayout!!.setVisibility(View.VISIBLE)
            val ddnsText = findViewById<TextView?>(R.id.ddns_detail_tv)
            val ddnsIcon = findViewById<ImageView?>(R.id.ddns_detail_iv)
            ddnsIcon!!.setBackground(ContextCompat.getDrawable(this, drawableResId))
            ddnsText!!.setTextColor(getResources().getColor(colorResId))
        } else {
            blacklistLayout!!.setVisibility(View.GONE)
        }
    }

    /**
     * Offers only an OK button; no negative button is shown.
     */
    fun showDeleteOfflineProxyDialog() {
        val builder = AlertBuilder()
        builder.setType(3)
        builder.message = getString(R.string.kOSCVGDeleteOfflineProxyDeviceTitle)
        builder.title = getString(R.string.kOSCVGDeleteOfflineProxyDeviceTip)
        builder.showNegative = false
        builder.positiveText = getString(R.string.kOSCVGOK)
        builder.positiveListener = CallbackDispatcher(8)
        builder.cancelable = true
        builder.buildPrompt().show(supportFragmentManager, "")
    }

    /**
     * 更新设备在离线状态视图
     */
    fun updateDeviceStatusView(entity: SiteDeviceModel) {
        // "0" 离线, "1" 在线, "2" 未知
        val onlineStatus = if (entity.accessType == 2)
            // DIP access ignores deviceOnlineStatus: dipStatus 2 counts as online, any other value
            // as offline. Example: dipStatus 5 shows Offline.
            if (entity.dipStatus != 2) "0" else "1"
        else
            entity.deviceOnlineStatus

        // Low-power mode wins over the online status. The status string comes from entity, while
        // the energy, permission and proxy checks read deviceModel.
        if ("lowPower" == deviceModel!!.energyMode) {
            deviceStatusTv!!.setText(R.string.ax_alarm_lowpower_mode)
            deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.site_device_online_color))
            deviceStatusIv!!.setBackgroundResource(R.drawable.low_power_consumption)
        } else if (TextUtils.equals(onlineStatus, "2")) {
            if (hideHealthLayout) {
                deviceStatusIv!!.setBackgroundResource(R.drawable.icon_orange_round_bg)
                val params = deviceStatusIv!!.getLayoutParams()
                params.width = SystemUtils.dpToPx(this, 8f)
                params.height = SystemUtils.dpToPx(this, 8f)
                deviceStatusIv!!.setLayoutParams(params)
                deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.common_text_disable_color))
                if (deviceModel!!.deviceStatus.toInt() == OfflineAddDeviceEnum.ToBeOnline.status) {
                    deviceStatusTv!!.setText(R.string.hpp_to_be_online_name)
                } else if (deviceModel!!.deviceStatus.toInt() == OfflineAddDeviceEnum.BeingOnline.status) {
                    deviceStatusTv!!.setText(R.string.hpp_being_online_name)
                }
            } else {
                if (deviceModel!!.hasConfigPermission()) {
                    deviceStatusTv!!.setText(R.string.kOSCVGUnknown)
                } else {
                    deviceStatusTv!!.setText(
                        if (DeviceTypeUtils.isAlarmHostCategory(deviceModel!!.deviceCategory))
                            R.string.hpp_no_remote_maintenace_permission_name else R.string.kOSCVGNoConfigPermission
                    )
                }
                deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.site_device_online_color))
                deviceStatusIv!!.setBackgroundResource(R.drawable.info_unknown)
            }
        } else if (TextUtils.equals(onlineStatus, "0")) {
            deviceStatusTv!!.setText(R.string.kOSCVGOffline)
            deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.site_device_offline_color))
            deviceStatusIv!!.setBackgroundResource(R.drawable.info_offline)
        } else if (TextUtils.equals(onlineStatus, "1")) {
            deviceStatusTv!!.setText(R.string.kOSCVGOnline)
            deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.site_device_online_color))
            deviceStatusIv!!.setBackgroundResource(R.drawable.info_online)
        } else {
            deviceStatusTv!!.setText(R.string.kOSCVGConnecting)
            deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.device_connecting))
            deviceStatusIv!!.visibility = View.GONE
        }

        MiscUtils.bindOfflineTime(entity, faultTipText, contentGroup)
        proxyStatusTv!!.visibility = if (DeviceTypeUtils.isProxyDevice(deviceModel!!)) View.VISIBLE else View.GONE
        // An offline proxy device shows the offline icon, clickable with kind 0.
        if (DeviceTypeUtils.isProxyDevice(deviceModel!!) && TextUtils.equals(onlineStatus, "0")) {
            ivLogo.setVisibility(View.VISIBLE)
            ivLogo.setOnClickListener(DeviceDetailClickListener(this, 0))
        }
        // supportIsapi 6 replaces the text with the known-bug notice. A mandatory upgrade then
        // replaces it last with the too-low notice.
        if (deviceModel!!.supportIsapi == 6) {
            deviceStatusTv!!.setText(R.string.kOSCVGExistKnownBug)
            deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.device_connecting))
            ivRemoteIcon!!.visibility = View.VISIBLE
            deviceStatusIv!!.visibility = View.GONE
        } else {
            ivRemoteIcon!!.visibility = View.GONE
        }

        if (DeviceTypeUtils.needsMandatoryUpgrade(entity)) {
            deviceStatusIv!!.visibility = View.GONE
            ivRemoteIcon!!.visibility = View.VISIBLE
            ivRemoteIcon!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_icon_site_remind))
            deviceStatusTv!!.setText(R.string.kOSCVGDeviceVersionTooLow1)
            deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.device_connecting))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The view is re-attached first, whatever the result. A result that is not OK returns
        // before super.onActivityResult.
        mPresenter!!.attachView(this)

        if (resultCode != RESULT_OK) return
        // 100, after an upgrade page: the model is re-read, and the item is redrawn only when the
        // last inspect asked for an update.
        if (requestCode == 100) {
            //设备升级完成刷新页面
            var model = RepositoryManager.getInstance().getSiteDeviceInfo(deviceModel!!.siteId, deviceModel!!.deviceSerial)
            if (model == null) model = deviceModel!!
            else deviceModel = model
            val newStatueType = model.getDeviceUpgradeStatueType()
            if (hasCloudPending) {
                if (!deviceModel!!.isNeedUpdate) {
                    upgradeItem!!.visibility = View.GONE
                } else if (newStatueType === DeviceUpgradeModel.StatueType.UPGRADE_ING
                    || newStatueType === DeviceUpgradeModel.StatueType.UPGRADE_RESTART
                ) {
                    upgradeItem!!.visibility = View.VISIBLE
                    upgradeItem!!.text = getString(R.string.kOSCVGUpgrading)
                } else {
                    upgradeItem!!.text = getString(R.string.hpp_has_new_version_name)
                }
            }
        } else if (requestCode == 101) {
            val model = RepositoryManager.getInstance().getSiteDeviceInfo(deviceModel!!.siteId, deviceModel!!.deviceSerial)
            if (model != null) {
                deviceMacText!!.text = DeviceTypeUtils.getDeviceTypeName(deviceModel!!)
                deviceModel = model
                updateActionVisibility()
                requestUpgradeInfo()
                refreshSubscribeEntry()
                refreshDropMenu()
                updateHostedServiceLayout()
            }
        } else if (requestCode == 1001 || requestCode == 1002) {
            if (requestCode == 1001) {
                showSuccess(getString(R.string.kOSCVGModifySuccess))
            } else if (requestCode == 1002) {
                showSuccess(getString(R.string.kOSCVGAddSuccess))
            }
            //更新页面
            loadDevicePage(true)
        } else if (requestCode == 102) {
            val model = RepositoryManager.getInstance().getSiteDeviceInfo(deviceModel!!.siteId, deviceModel!!.deviceSerial)
            if (model != null) {
                deviceModel = model
                updateEnAuthLayout()
            }
        } else if (requestCode == 104) {
            isCloudEnabled = true
            dipStatusText!!.setText(App.sInstance!!.getString(R.string.kOSCVGDipStatus1))
            val server = DeviceServer.getInstance()
            val deviceSerial = deviceModel!!.deviceSerial
            if (!TextUtils.isEmpty(deviceSerial)) {
                server.cache.put(deviceSerial, 1)
            }
        } else if (requestCode == 103) {
            val isConfigured = if (data != null) data.getBooleanExtra("isConfigured", true) else true
            if (isConfigured) {
                isCloudEnabled = true
                configStatusText!!.setText(App.sInstance!!.getString(R.string.kOSCVGDipStatus1))
                val server = DeviceServer.getInstance()
                val deviceSerial = deviceModel!!.deviceSerial
                if (!TextUtils.isEmpty(deviceSerial)) {
                    server.cache.put(deviceSerial, 1)
                }
            } else {
                val model = RepositoryManager.getInstance().getSiteDeviceInfo(deviceModel!!.siteId, deviceModel!!.deviceSerial)
                if (model != null) {
                    deviceModel = model
                }
                bindDeviceInfo()
            }
        } else if (requestCode == 105) {
            ReviewPrompt.showReviewPrompt(this)
        } else if (requestCode == 111) {
            data?.let {
                val isChecked = it.getBooleanExtra("key_remote_log_open", false)
                deviceModel!!.setRemoteLogOpen(isChecked)
                updateSwitchState(true, isChecked)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (isLoadingDone) {
            // (notifyDeviceChanged(), no entry member) the entry's site refresh, as the device delete sends it
            EntryProvider.getNativeToFlutterEntry().refreshSiteDetail(null)
        }
        super.onBackPressed()
        finish()
    }

    lateinit var statusLayout: LinearLayout

    lateinit var responseLayout: LinearLayout

    lateinit var preivewImg: ImageView

    lateinit var cloudServiceStatusText: TextView

    var batteryLayout2: LinearLayout? = null;

    var clickCountLong: Long = 0

    /**
     * Used by the rename click in onClick; the result goes to DeviceDetailListener kind 0.
     */
    val deviceNameLauncher = registerForActivityResult(
        DeviceNameEditContract(),
        DeviceDetailListener(this, 0)
    )

    /**
     * Handles the views registered with this page. A view that matches no branch does nothing.
     */
    override fun onClick(v: View) {
        // Linkage add: free members get the expiry dialog and unknown device types a toast.
        // Otherwise the rule editor opens with this device preset and request 1002.
        if (v === ivAccessory) {
            if (LoginServer.getInstance().isFreeMember) {
                showMembershipExpireDialog()
                return
            }
            val deviceModel = deviceModel!!
            if (deviceModel.siteDeviceType === SiteDeviceCategory.UNKNOWN) {
                CommonUtils2.showToast(this, getString(R.string.kOSCVGPleaseSelectDeviceTypeFirst))
                return
            }
            val siteModel = RepositoryManager.getInstance().getSiteDataById(deviceModel.siteId)
            if (siteModel != null) {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.NEW_LINKAGE_RULES_IN_DEVICE_DETAIL_FUNCTION)
                val linkRuleModel = LinkRuleModel()
                LinkageRuleStepSetActivity.siteDevice = deviceModel
                LinkageRuleStepSetActivity.start(this, siteModel, linkRuleModel, 0, REQUEST_ALARM)
            }
        } else if (v === clSiteInfo) {
            // Site row: an Unknown health text retries the load. Switches and alarm hosts close
            // the page. Other devices open the health detail page with the health record plus
            // source, site, team flag, id and name, and nothing happens without a record.
            if (getString(R.string.kOSCVGUnknown).equals(healthStatusText.text.toString(), ignoreCase = true)) {
                mPresenter.loadDeviceHealth(true, false)
                return
            }
            val deviceModel = deviceModel!!
            if (DeviceTypeUtils.isSwitchCategory(deviceModel.deviceCategory) || DeviceTypeUtils.isAlarmHostCategory(
                    this.deviceModel!!.deviceCategory
                )
            ) {
                finish()
                return
            }
            val hmDevice: HmDevice = RepositoryManager.getInstance()
                .getHmDevice(deviceModel.siteId, deviceModel.deviceSerial) ?: return
            val map: MutableMap<String, Any?> = HashMap(GsonUtils.toMap(hmDevice) as Map<String, Any?>)
            map["source"] = deviceModel.source
            map["siteId"] = deviceModel.siteId
            map["teamDevice"] = if (deviceModel.isHCBDevice) 1 else 0
            map["id"] = deviceModel.id
            map["name"] = deviceModel.deviceName
            val healthStatus: MutableMap<String, Any?> = HashMap()
            healthStatus["healthStatus"] = map
            healthStatus["devops"] = true
            val frameEntry = EntryProvider.getFrameEntry()
            frameEntry.openFlutterPage(this, "hm_device_detail_page", healthStatus)
        } else if (v === linkageRuleGetMoreLayout) {
            // Load-more row: asks for the next linkage page.
            loadDevicePage(false)
        } else if (v === preivewImg || v === editIcon) {
            // Preview (playback below works the same way). With no SADP entry, preview starts
            // directly, except for offline-added devices, which show an error. A SADP entry that
            // cannot be added starts it too. One that can be added waits for the password event
            // when offline or without permission; otherwise preview starts.
            val sadp = SadpServer.getInstance().findDevice(deviceModel!!.deviceSerial)
            if (sadp == null) {
                if (DeviceTypeUtils.isOfflineAdded(deviceModel)) {
                    showSweetError(getString(R.string.kOSCVGConfigNetworkFailReason2))
                } else {
                    deviceOperator.startPreview(this, deviceModel!!, null, null, null)
                }
                return
            }
            if (!DeviceItemClickDelegate.isAddableSadpDevice(sadp, false)) {
                deviceOperator.startPreview(this, deviceModel!!, null, null, null)
                return
            }
            if ("0" == deviceModel!!.deviceOnlineStatus || !deviceModel!!.hasPreviewPermission()) {
                AccountPrefs.getInstance().observeEvent(DeviceTypeUtils.extractTrailingCode(sadp.serialNo), DevicePasswordConsumer(this, sadp, 0))
                return
            }
            deviceOperator.startPreview(this, deviceModel!!, null, null, null)
        } else if (v === ivDeviceIcon) {
            val sadp = SadpServer.getInstance().findDevice(deviceModel!!.deviceSerial)
            if (sadp == null) {
                if (DeviceTypeUtils.isOfflineAdded(deviceModel)) {
                    showSweetError(getString(R.string.kOSCVGConfigNetworkFailReason2))
                    return
                } else {
                    deviceOperator.startPlayback(this, deviceModel!!, null, null, null)
                    return
                }
            }
            if (!DeviceItemClickDelegate.isAddableSadpDevice(sadp, false)) {
                deviceOperator.startPlayback(this, deviceModel!!, null, null, null)
                return
            }
            if ("0" == deviceModel!!.deviceOnlineStatus || !deviceModel!!.hasPlaybackPermission()) {
                AccountPrefs.getInstance().observeEvent(DeviceTypeUtils.extractTrailingCode(sadp.serialNo), DevicePasswordConsumer(this, sadp, 1))
            } else {
                deviceOperator.startPlayback(this, deviceModel!!, null, null, null)
            }
        } else if (v === arrowIcon2) {
            // No page path: "" opens the configuration's default page, as the other entries
            // without a page (NavigateClickListener, WifiClickListener) pass it.
            openDeviceConfigByUrl("")
        } else if (v === upgradeText) {
            // While upgrading, the LAN upgrade page reopens with empty addresses. Otherwise, once
            // a detect result exists, the free declaration dialog opens if it is not already
            // showing, replacing an open upgrade dialog.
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
                // An unknown country code leaves the country name empty in the first line.
                val country = CountryLookup.findByCode(LoginServer.getInstance().countryCode)
                val countryName = if (country != null) country.country else ""
                val content = String.format(App.instance.getString(R.string.kOSCVGFreeDeclarationContext01), countryName) + "\n" +
                    App.instance.getString(R.string.kOSCVGFreeDeclarationContext02) + "\n" +
                    App.instance.getString(R.string.kOSCVGFreeDeclarationContext03) + "\n" +
                    App.instance.getString(R.string.kOSCVGFreeDeclarationContext04)
                val declarationDialog = dialogManager.declarationDialog
                if (declarationDialog == null || declarationDialog.dialog == null || !dialogManager.declarationDialog!!.dialog!!.isShowing) {
                    val upgradeDialog = dialogManager.upgradeDialog
                    if (upgradeDialog != null && upgradeDialog.isDialogShowing()) {
                        dialogManager.upgradeDialog!!.dismiss()
                    }
                    // CommonDialog's builder (CommonDialogBuilder in another version): mode 0 shows the
                    // title text (hint) and no icon, variant 0 the text, the close button follows
                    // cancelable and outside touches showPositive.
                    val builder = DialogBuilder()
                    builder.mode = 0
                    builder.variant = 0
                    builder.hint = App.instance.getString(R.string.kOSCVGUpgradeNote)
                    builder.message = android.text.SpannableStringBuilder(content)
                    builder.button = App.instance.getString(R.string.kOSCVGOK)
                    builder.cancelable = true
                    builder.positiveListener = UpgradeDialogClickListener(dialogManager, detectInfosViewModel, 0)
                    builder.negativeListener = UpgradeDialogClickListener(dialogManager, detectInfosViewModel, 1)
                    builder.showPositive = false
                    dialogManager.declarationDialog = builder.buildCommonDialog()
                    // The dialog is shown only when DialogLifecycleGuard allows it for the
                    // manager's activity.
                    if (DialogLifecycleGuard.canShowDialog(dialogManager.activity, dialogManager.fragmentManager)) {
                        dialogManager.declarationDialog!!.show(dialogManager.fragmentManager, "")
                    }
                }
            }
        } else if (v === ddnsLayout) {
            // DDNS applies only to access types 0 and 1. Without config permission, a prompt
            // offers to request it through kind 2.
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
            // IP-domain editing applies to DIP access only, with request 104.
            if (deviceModel!!.accessType == 2) {
                val intent = Intent(this, IPDomainModifyActivity::class.java)
                intent.putExtra("extra_data", deviceModel)
                startActivityForResult(intent, REQUEST_IP_CONFIG)
            }
        } else if (v === rebootButton) {
            // Reboot confirmation: OK goes to DeviceDetailDialogClickListener kind 0, Cancel to
            // DialogButtonListener(14).
            val buttonName: MutableList<String> = ArrayList()
            buttonName.add(getString(R.string.kOSCVGOK))
            buttonName.add(getString(R.string.kOSCVGCancel))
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
            // Add proxy device opens the Flutter page with name, serial, site, sub type and
            // category.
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
            if (ListenerRegistry.entries.contains(deviceModel!!.boxSerial)) {
                finish()
                return
            }
            // Otherwise the box's own page opens, if the box is in the repository.
            val boxDevice = RepositoryManager.getInstance().getSiteDeviceInfo(deviceModel!!.siteId, deviceModel!!.boxSerial)
            if (boxDevice != null) {
                launch(this, boxDevice, false, false, null, false, false)
            }
        } else if (v === proxyChannelLayout) {
            // One proxy channel dialog is created and reused.
            if (null == proxyChannelDialog) {
                proxyChannelDialog = ProxyChannelDialogFragment(mPresenter, deviceModel!!.deviceSerial, deviceModel!!)
            }
            proxyChannelDialog!!.show(supportFragmentManager)
        } else if (v === activateLayout) {
            // An Unknown activation status retries the remote maintenance load; a known status
            // opens the DevOps flow.
            if (activationStatusText!!.text == getString(R.string.kOSCVGUnknown)) {
                (mPresenter as DeviceDetailPresenter).loadRemoteMaintenanceInfo()
            } else {
                openDevOpsFlow()
            }
        } else if (v === hostedServiceContainer) {
            // If remote logging is off and the cached device name is not in the remote-log list,
            // the user is asked to turn logging on first.
            if (!isUserInRemoteLog(this, DeviceConfigCache.getInstance().deviceNameOrEmpty) && !deviceModel!!.isRemoteLogOpen) {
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
            // Forgotten password: the device is fetched first, then DeviceDetailSupplier kind 2
            // runs.
            deviceOperator.fetchDeviceAndRun(this, deviceModel!!.deviceSerial, siteId!!, DeviceDetailSupplier(this, 2) as () -> Unit)
        } else if (v === batteryLayout2) {
            val params: MutableMap<String, Any?> = HashMap()
            params["deviceSerial"] = deviceModel!!.deviceSerial
            params["siteId"] = deviceModel!!.siteId
            EntryProvider.getFrameEntry().openFlutterPage(this, "battery_management_view", params)
        } else if (v === deviceNameEditIv) {
            // A null id or serial is sent as "".
            val id = if (null != deviceModel!!.id) deviceModel!!.id else ""
            val name = if (null != deviceNameText!!.text) deviceNameText!!.text.toString() else ""
            val serial = if (null != deviceModel!!.deviceSerial) deviceModel!!.deviceSerial else ""
            deviceNameLauncher.launch(DeviceNameParam(deviceModel!!.siteId, id, name, serial))
        } else if (v === llCloudService) {
            // Radar relation needs upgrade eligibility and config permission, and ISAPI/OTAP
            // devices also need CommonUtils2 support. A missing remote config permission stops
            // with a toast before that check applies.
            var enable = DeviceTypeUtils.isUpgradeEligible(deviceModel) && deviceModel!!.hasConfigPermission()
            if (DeviceTypeUtils.supportsIsapiAndOtap(deviceModel) && !CommonUtils2.isTypedDeviceSupported(deviceModel!!)) {
                enable = false
            }
            if (!LoginServer.getInstance().hasRemoteConfigPermission()) {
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

    /**
     * Logs before super.onCreate. EventBus registration happens only when a presenter exists and
     * the page is not finishing; onDestroy unregisters only if registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        logLifecycle(
            "onCreate restored=${savedInstanceState != null}, " +
                "fromSiteDetail=${intent.getBooleanExtra("FROM_SITE_DETAIL", false)}, " +
                "siteId=${maskSensitive(intent.getStringExtra("SITE_ID"))}, " +
                "deviceSerial=${maskSensitive(intent.getStringExtra("DEVICE_SERIAL"))}",
            false
        )
        super.onCreate(savedInstanceState)
        if (mPresenter == null || isFinishing) {
            logLifecycle("onCreate skipEventBus reason=initialization_incomplete_or_finishing", true)
            return
        }
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        logLifecycle("onCreate ready", false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceDetailResult(event: ChannelName?) {
        // A null event or an empty channel name shows UnBind.
        val hasDeviceDetail = event != null && event.channelName.isNotEmpty()
        bindStatusText!!.text = if (!hasDeviceDetail) getString(R.string.kOSCVGUnBind) else event!!.channelName
    }

    override fun onDestroy() {
        logLifecycle("onDestroy", false)
        // With a presenter, the site status poll is disposed and DeviceServer's detail cache is
        // cleared before super.onDestroy.
        mPresenter?.let { presenter ->
            val devicePresenter = presenter as DeviceDetailPresenter
            val repository = DeviceServer.getInstance()
            val disposable = repository.callbackHolder
            if (disposable != null && !disposable.isDisposed) {
                repository.callbackHolder!!.dispose()
            }
            repository.deviceDetailCache.clear()
        }
        super.onDestroy()
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
        // Cleared so the static fields do not keep a destroyed activity reachable.
        sCurrentActivity = null
        if (currentActivity === this) {
            currentActivity = null
        }
    }

    override fun onError(errorInfo: ErrorInfo) {
        showError(errorInfo)
        // These error codes also close the main Flutter stack after the error is shown.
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

    private var isResumed = false

    /**
     * Counts how many times onPause hid a loading view that this page had shown.
     */
    var hideLoadingCount = 0L

    /**
     * Upgrade detail row, looked up on the first showUpgradeDetail call.
     */
    var alarmLayout: LinearLayout? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusRefresh(model: RalmeNoStatusChange) {
        // Only events for this serial count. A finished upgrade that succeeded sets supportIsapi
        // to 3 and the detect type to NORMAL_DETECTED before the status is redrawn. An unfinished
        // one shows the row with Upgrading.
        if (deviceModel!!.deviceSerial == model.deviceSerial) {

            // The upgrade state is re-read from RalmeNoHelper for every matching event, whether
            // or not it has finished.
            deviceModel!!.setLanDeviceUpdatestate(RalmeNoHelper.getUpgradeStatusEnum(model.deviceSerial))
            if (model.isFinish) {
                if (model.isSuccess){
                    deviceModel!!.setSupportIsapi(3)
                    deviceModel!!.detectInfosViewModel?.deviceDetectType =DeviceDetectType.NORMAL_DETECTED
                }
              updateDeviceStatusView()
            }else {
                ralmeNoLayout.visibility = View.VISIBLE
                upgradeText.visibility = View.VISIBLE
                upgradeText.setText(R.string.kOSCVGUpgrading)

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusRefreshDeviceLoginStatus(event: DeviceLoginStatusListModel?) {
        // The first status for this serial updates dipStatus, the DDNS and DIP texts and the
        // status views, and all other entries are ignored.
        if (event != null) {
            event.deviceLoginStatuses.forEach { status ->
                if (TextUtils.equals(status.deviceSerial, deviceModel!!.deviceSerial)) {
                    deviceModel!!.dipStatus = status.loginStatus
                    ddnsStatusText.text = deviceModel!!.getDDNSShortStatus()
                    dipStatusText.text = deviceModel!!.getShortDipStatus()
                    updateAccessViews()
                    updateDeviceStatusView()
                    // With cloud enabled and dipStatus 2, the banner is refreshed and removeDevice
                    // is called.
                    if (deviceModel!!.dipStatus == 2 && isCloudEnabled) {
                        refreshSubscribeEntry()
                        mPresenter.removeDevice(deviceModel!!.siteId, deviceModel!!.deviceSerial)
                    }
                    return
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusRefreshDeviceTimeSyncStatus(event: UpdateTimeSyncEvent?) {
        event?.let {
            // A matching time-sync result is saved to the repository before the status is redrawn.
            if (deviceModel!!.deviceSerial == it.deviceSerial) {
                deviceModel!!.setTimeSyncStatus(it.isTimeSyncSuccess)
                RepositoryManager.getInstance()
                    .updateSiteDeviceInfo(deviceModel!!.siteId, deviceModel!!)
                updateDeviceStatusView()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusRefreshSiteDeviceListEvent(event: RefreshSiteDeviceListEvent?) {
        // Any site list refresh closes this page.
        event?.let { finish() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImportQrcode(event: ImportQrCodeEvent?) {
        // The port is copied only when it is non-empty and all digits, such as "8000"; any other
        // string leaves it unset. The QR info uses regType 0.
        val localDeviceQRCodeInfo = LocalDeviceQRCodeInfo()
        localDeviceQRCodeInfo.address = deviceModel!!.ip
        val port = deviceModel!!.port
        if (!TextUtils.isEmpty(port) && TextUtils.isDigitsOnly(port)) {
            localDeviceQRCodeInfo.port = port.toInt()
        }
        localDeviceQRCodeInfo.deviceName = deviceModel!!.deviceName
        localDeviceQRCodeInfo.regType = 0
        mPresenter.requestIpDomainAccount(
            deviceModel!!.deviceSerial,
            localDeviceQRCodeInfo
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpsEvent(event: OpsEvent) {
        // Activated reloads the upgrade status and marks package and maintenance on. Transfer sets
        // the end time to 0, and AutoRenew copies its flag; both do nothing without
        // remoteMaintenance.
        val type = event.type

        val presenter = mPresenter
        val remoteInfo = presenter.remoteMaintenance
        if (type == OpsEvent.Activated) {
            presenter.loadUpgradeStatus(false)
            deviceModel!!.setHasRemoteMtPackage(true)
            deviceModel!!.setEnableRemoteMaintenance(true)
        } else if (type == OpsEvent.Transfer) {
            if (remoteInfo != null) {
                remoteInfo.endTime = 0L
            }
        } else if (type is OpsEvent.AutoRenew) {
            val enabled = type.enabled
            if (remoteInfo != null) {
                remoteInfo.setAutoRenewal(enabled)
            }
        }
    }

    override fun onPause() {
        // Hides loading this page had shown, then releases the presenter's updater, stops the
        // 5-second site poll and clears DeviceServer's callbacks.
        isResumed = false
        if (isLoadingShown) {
            isLoadingShown = false
            hideLoadingCount++
            hideLoading()
        }
        super.onPause()
        if (mPresenter == null) {
            logLifecycle("onPause skipPresenterCleanup reason=presenter_missing", true)
        } else {
            logLifecycle("onPause", false)
            // Drop the presenter's registered updater and stop the site status polling
            val presenter = mPresenter
            val upgradeServer = DeviceUpgradeServer.getInstance() as DeviceUpgradeServer
            val updater = presenter.detectInfosUpdater
            upgradeServer.release(updater)
            presenter.detectInfosUpdater = null
            val deviceServer = DeviceServer.getInstance()
            val disposable = deviceServer.callbackHolder
            if (disposable != null && !disposable.isDisposed) {
                deviceServer.callbackHolder!!.dispose()
            }
            deviceServer.callbacks.clear()
        }
    }

    override fun onResume() {
        // A missing presenter closes the page.
        super.onResume()
        if (mPresenter == null) {
            logLifecycle("onResume exitReason=presenter_missing", true)
            finish()
        } else {
            isResumed = true
            isPageVisible = true
            logLifecycle("onResume", false)
            mPresenter.attachView(this)
            val model = deviceModel!!
            // Registry and HCB devices hide the banner. HCB devices also reload ops stock, health
            // and upgrade status. Every other device rebinds its info.
            if (DeviceRegistry.containsDevice(model) || forceRemove) {
                cloudBannerLayout.visibility = View.GONE
                if (forceRemove) {
                    mPresenter.loadOpsStock(null)
                    mPresenter.loadDeviceHealth(false, false)
                    mPresenter.loadUpgradeStatus(false)
                }
            } else {
                bindDeviceInfo()
                if (DeviceTypeUtils.isAlarmHostDevice(model)) {
                    cloudBannerLayout.visibility = View.GONE
                }
                // A non-DIP device in the middle of an upgrade gets an upgrade callback, created
                // once per presenter.
                if (model.accessType != 2 && (model.deviceUpgradeStatueType == DeviceUpgradeModel.StatueType.UPGRADE_ING || model.deviceUpgradeStatueType == DeviceUpgradeModel.StatueType.UPGRADE_RESTART)) {
                    val presenter = mPresenter
                    val serials = ArrayList<String>()
                    serials.add(model.deviceSerial)
                    if (presenter.upgradeCallback == null) {
                        presenter.upgradeCallback = DeviceUpgradeCallback(presenter, model.deviceSerial, model)
                    }
                    DeviceServer.getInstance().addUpgradeCallback(serials, 0, presenter.upgradeCallback)
                }
                isPendingRefresh = false
                refreshSubscribeEntry()
                mPresenter.loadDeviceHealth(false, false)
                mPresenter.loadUpgradeStatus(false)
                // A pending cloud update refreshes the item. Otherwise a due LAN upgrade shows
                // Upgrading, success or Upgrade from RalmeNoHelper's state.
                if (hasCloudPending) {
                    updateUpgradeText()
                } else if (isDevOpsLoading) {
                    val status = RalmeNoHelper.getFinishedInfo(model.deviceSerial)
                    if (RalmeNoHelper.isUpgrading(model.deviceSerial)) {
                        upgradeText.text = getString(R.string.kOSCVGUpgrading)
                    } else {
                        if (status?.isSuccess == true) {
                            upgradeText.text = getString(R.string.kOSCVGUpgradeSuccess)
                        } else {
                            upgradeText.text = getString(R.string.kOSCVGUpgrade)
                        }
                    }
                }
                // The cloud and proxy tabs need an online device with config permission, and a
                // cloud-capable installer or proxy ability. Proxy-capable devices load their
                // proxies.
                val isOffline = model.deviceOnlineStatus.equals("0")
                val isProxyAbility = model.isProxyAbility
                if (!isOffline && model.hasConfigPermission()) {
                    if (LoginServer.getInstance().installerEntity?.isSupportCloudFunction ?: false || isProxyAbility) {
                        if (!DeviceTypeUtils.isProxyDevice(model)) {
                            if (isProxyAbility) {
                                mPresenter.loadProxyDevices(model.deviceSerial)
                            }
                            // Shared sites run no cloud query. Storage boxes always query; NVRs
                            // use kind 1 when supportCloudStorage is 1, and kind 2 when it is 0
                            // outside DIP access.
                            var cloudAction: DeviceDetailRunnable? = null
                            if (!model.isSiteFromCatShare && !model.isSiteFromArcShare) {
                                if (DeviceTypeUtils.isStorageBoxCategory(model.deviceCategory)) {
                                    cloudAction = DeviceDetailRunnable(this, 0)
                                } else if (model.supportCloudStorage == 1) {
                                    if (DeviceTypeUtils.isNvrCategory(model.deviceCategory)) {
                                        cloudAction = DeviceDetailRunnable(this, 1)
                                    }
                                } else if (model.supportCloudStorage == 0 &&
                                    model.accessType != 2 && DeviceTypeUtils.isNvrCategory(
                                        model.deviceCategory
                                    )
                                ) {
                                    cloudAction = DeviceDetailRunnable(this, 2)
                                }
                            }
                            cloudAction?.run()
                            // Storage boxes show the cloud page when a query ran, and NVRs when
                            // supportCloudStorage is 1. Other categories leave the tabs as they
                            // were.
                            if (DeviceTypeUtils.isStorageBoxCategory(model.deviceCategory)) {
                                updateCloudViews(cloudAction != null, isProxyAbility)
                            } else if (DeviceTypeUtils.isNvrCategory(model.deviceCategory)) {
                                updateCloudViews(
                                    model.supportCloudStorage == 1,
                                    isProxyAbility
                                )
                            }
                        } else {
                            updateCloudViews(false, false)
                        }
                    } else {
                        updateCloudViews(false, false)
                    }
                } else {
                    updateCloudViews(false, false)
                }
                // Proxy devices with config permission load their proxy info.
                if (model.hasConfigPermission() && DeviceTypeUtils.isProxyDevice(model)) {
                    mPresenter.loadProxyInfo(model.siteId, model.deviceSerial)
                }
                val site = RepositoryManager.getInstance().getSiteDataById(model.siteId)
                if (site != null && !TextUtils.isEmpty(site.id)) {
                    val siteId = site.id
                    // Poll the site's status every 5 seconds unless a poll is already running
                    val deviceServer = DeviceServer.getInstance()
                    val disposable = deviceServer.callbackHolder
                    if (disposable == null || disposable.isDisposed) {
                        val observable = Observable.interval(0L, 5L, TimeUnit.SECONDS).flatMap(SiteQueryFunction(siteId, 12) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
                            .flatMap(SiteStatusFunction(deviceServer, 0) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
                        val scheduler = Schedulers.io()
                        deviceServer.callbackHolder = observable.subscribeOn(scheduler).observeOn(scheduler)
                            .subscribe(NetworkUtils(9), ResultHandler2(21))
                    }
                }
            }
        }
    }

    /**
     * The layout is looked up once. The text and the icon (error or reminder) are set on every
     * call.
     */
    fun showUpgradeDetail(messageRes: Int, isError: Boolean) {
        if (alarmLayout == null) {
            alarmLayout = findViewById<LinearLayout>(R.id.upgrate_detail_ll)
        }
        val upgradeDetailTv: TextView = findViewById(R.id.upgrade_tv)
        alarmLayout!!.visibility = View.VISIBLE
        upgradeDetailTv.setText(messageRes)
        val arrowIvd = findViewById<ImageView>(R.id.upgrade_detail_iv)
        if (isError) {
            arrowIvd.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_common_feedback_error_sm))
        } else {
            arrowIvd.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_icon_site_remind))
        }
    }

    /**
     * A null detect result is ignored.
     */
    override fun onDetectInfoReady(detectInfosModel: DetectInfosViewModel?) {
        if (detectInfosModel != null) {
            mPresenter.loadDetectInfo(detectInfosModel)
        }
    }

    fun showMembershipExpireDialog() {
        val builder = DialogBuilder()
        builder.mode = 0
        builder.variant = 0
        builder.hint = getString(R.string.kOSCVGMemebershipExpireReminder)
        builder.title = getString(R.string.kOSCVGMemebershipExpireContentReminder)
        builder.showPositive = true
        builder.button = getString(R.string.kOSCVGOK)
        builder.positiveListener = CallbackDispatcher(6)
        builder.buildPrompt().show(this.supportFragmentManager, "")
    }

    // The tab-1 page: DeviceTabSelectedListener shows the same page as actionLayout
    // (proxy_devices_layout) when tab 1 is selected.
    val channelInfoLayout: LinearLayout get() = actionLayout

    /**
     * The isCloudEnabled value last passed to updateCloudViews.
     */
    @JvmField var cloudEnabled2 = false

    /**
     * Hidden in the reconnecting-after-upgrade state when it has been set.
     */
    var statusArrowIcon: ImageView? = null

    // deviceModel (which the page sets) under the name that the status code below reads.
    val mDeviceModel: SiteDeviceModel get() = deviceModel!!

    /**
     * Hidden for blacklisted devices when it has been set and is visible.
     */
    var mDialogLayout: LinearLayout? = null

    var secondaryText: TextView? = null

    /**
     * Hidden for fault type 1 when it has been set and is visible.
     */
    var faultTipLayout: LinearLayout? = null

    /**
     * When true, updateAccessViews hides the DDNS row.
     */
    var isDdnsHidden = false

    /**
     * Channels not yet using cloud storage, written by updateChannelCount.
     */
    var pendingStep = 0

    /**
     * Asks the cloud for the DIP login statuses of the device's site. Written from its call sites
     * and the pieces that stand: RouterFacade's default branch unwraps the status bean,
     * CloudStorageFunction mode 0 keeps the statuses that changed since the last reply, and
     * NetworkUtils kind 9 posts them as the DeviceLoginStatusListModel that
     * onEventBusRefreshDeviceLoginStatus redraws this page from. A failed request is logged.
     */
    fun requestDipStatus() {
        // Any kind outside RouterFacade.apply's listed kinds takes its default branch.
        hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient.getInstance().api
            .requestDeviceStatus(mDeviceModel.siteId)
            .flatMap(app.router.RouterFacade(2) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
            .flatMap(app.device.server.CloudStorageFunction(DeviceServer.getInstance(), 0) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(netutil.NetworkUtils(9)) { Logger2.e("DeviceDetailActivity", it) }
    }

    fun updateDeviceStatusView() {
        // DIP devices redraw their status and refresh DIP statuses from the cloud. Every other
        // device is checked for LAN upgrade state first.
        if (DeviceTypeUtils.isAccessDipDevice(mDeviceModel)) {
            updateDeviceStatusView(mDeviceModel)
            requestDipStatus() // 获取dip状态
        } else {
            ivStatusIcon!!.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_icon_site_remind
                )
            )
            actionLayout!!.visibility = View.VISIBLE
            // The LAN upgrade state applies to devices that are not access type 1, have
            // supportOtap 2, are not reconnecting after an upgrade, and whose detection is not
            // normal or that support ISAPI/OTAP.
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

                // The upgrade action is offered only to grayscale installers, while upgrading or
                // when upgradePackageStatus is 1, and never for intercom or access control.
                val isUpgrading = RalmeNoHelper.isUpgrading(mDeviceModel.deviceSerial)
                if ((DeviceDetectType.LAN_NEED_UPDATE == mDeviceModel.deviceDetectType) || // 版本过低
                    isUpgrading || // 更新中
                    (DeviceDetectType.UNSAFE == mDeviceModel.deviceDetectType) // 存在已知漏洞
                ) {
                    isDevOpsLoading = true
                    val mInstallerEntity: InstallerEntity? = LoginServer.getInstance().installerEntity
                    if (mInstallerEntity != null && mInstallerEntity.isGrayscaleRelease) {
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

                // Status text: Detecting while detecting, else too-low for ISAPI/OTAP devices,
                // else upgrade risk. supportIsapi 6 overrides any of them with the known-bug text.
                var textRes =
                    if ((mDeviceModel.deviceDetectType == DeviceDetectType.DETECTING)) ((R.string.kOSCVGDetecting)) else if (DeviceTypeUtils.supportsIsapiAndOtap(
                            mDeviceModel
                        )
                    ) {
                        (R.string.kOSCVGDeviceVersionTooLow1) // 版本过低
                    } else {
                        (R.string.kOSCVGDeviceVersionPartLow1) // 存在升级风险
                    }
                if ((mDeviceModel.supportIsapi == KNOWN_BUG)) { // 存在已知漏洞
                    textRes = (R.string.kOSCVGExistKnownBug)
                }
                deviceStatusTv!!.setText(textRes)
                val colorRed = ContextCompat.getColor(this, R.color.low_password_text_color)
                deviceStatusTv!!.setTextColor(colorRed)
                ivRemoteIcon!!.visibility = View.VISIBLE
                updateDeviceStatusView(mDeviceModel)
                // Detail text by detect type. WAN devices go through updateVersionTip, which
                // applies the blacklist itself.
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
                            descText!!.text = DeviceTypeUtils.getVersionPartLowText()
                        }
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
                // A detect result with a negative supportOtap rewrites the detail for too-low or
                // risky devices.
                if ((mDeviceModel.detectInfosViewModel != null) && mDeviceModel.detectInfosViewModel.supportOtap < 0) {
                    if (DeviceTypeUtils.supportsIsapiAndOtap(mDeviceModel)) {
                        descText!!.text =
                            DeviceTypeUtils.getVersionTooLowTips(mDeviceModel.deviceCategory)
                    } else if (mDeviceModel.supportIsapi == HAVE_RISK) {
                        descText!!.text =
                            DeviceTypeUtils.getVersionPartLowText()
                    }
                }
                showUpgradeDetail(textRes, false)
                if (mDeviceModel.isInBlackList) {
                    showUpgradeDetail(R.string.kOSCVGDeviceVersionFault, true)
                }
            } else {
                // Offline and reconnecting after an upgrade: alert icon, red Connecting and the
                // finish-connecting detail, or the fault tip for a blacklisted device.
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
                    statusArrowIcon?.setVisibility(View.GONE)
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
                    // Normal case: upgrade rows hidden and the status redrawn. The time-sync
                    // warning shows on time-synced, non-cat-shared sites when the device has not
                    // synced and is not offline-added.
                    ivStatusIcon!!.visibility = View.GONE
                    ralmeNoLayout!!.visibility = View.GONE

                    updateDeviceStatusView(mDeviceModel)
                    val site: SiteModel? =
                        RepositoryManager.getInstance().getSiteDataById(mDeviceModel.siteId)
                    if (site != null && site.isTimeSync && !site.isFromCatShare) {
                        if (mDeviceModel.isTimeSync
                            || mDeviceModel.timeSyncStatus
                            || DeviceTypeUtils.isOfflineAdded(mDeviceModel)
                        ) {
                            syncTimeLayout!!.visibility = View.GONE
                        } else {
                            syncTimeLayout!!.visibility = View.VISIBLE
                            // Every branch picks SyncTimeFailed except a device without config
                            // permission outside DIP access, which gets the no-permission text.
                            var syncTimeTips: String? = null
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
                // The upgrade text is hidden only when the LAN row was hidden before being forced
                // on here.
                if (ralmeNoLayout!!.visibility == View.GONE) {
                    upgradeText!!.visibility = View.GONE
                }
                ralmeNoLayout!!.visibility = View.VISIBLE
                showUpgradeDetail(R.string.kOSCVGDeviceVersionFault, true)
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
        // A device that shows the cloud service but has it disabled gets the disabled notice
        // naming the site type.
        val showCloudService = mDeviceModel.showCloudService()
        val serviceDetail = findViewById<LinearLayout>(R.id.cloud_serice_detail_ll)
        serviceDetail.visibility = if (showCloudService && mDeviceModel.isCloudEnable == false) {
            View.VISIBLE
        } else View.GONE
        if (serviceDetail.visibility == View.VISIBLE) {
            val appDisabledTv = findViewById<TextView>(R.id.app_disabled_tv)
            appDisabledTv.text = StringFormatter.format(
                this,
                R.string.hpp_hcservice_disabled_msg,
                resolveSiteTypeName(
                    siteId!!
                )
            )
        }
        // The tool row is rechecked last, after the model's state is final.
        updateActionVisibility()
    }

    fun openHmsPage() {
        val map = HashMap<String, Any?>()
        map["isAnimation"] = false
        EntryProvider.getFrameEntry().openFlutterPage(this, "unable_open_hms_page", map)
    }

    /**
     * Installers holding permission "8" are offered to buy; all others are told to contact their
     * admin.
     */
    fun showRenewDialog() {
        val installerEntity: InstallerEntity? = LoginServer.getInstance().installerEntity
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDeviceUpgradeStatus(event: DeviceUpgradeEvent) {
        currentVersionText.text = event.newVersion
    }

    /**
     * Applies only to this serial, and only once a status has been stored. Unauthorized sets both
     * times to 0, which the row shows as an empty status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSshStatus(model: DeviceDebugAuthorityModel) {
        val status = debugAuthorityStatus
        if ((model.deviceSerial == deviceSerial) && (status != null)) {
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

    /**
     * Access types 0 and 1 show the DDNS row only for video devices with config permission that
     * are not offline-added and pass DdnsDeviceFilter, isDdnsHidden and the white-light and CS
     * checks.
     */
    fun updateAccessViews() {
        if ((mDeviceModel.accessType == 1) || (mDeviceModel.accessType == 0)) {
            if (!DeviceTypeUtils.isOfflineAdded(mDeviceModel)
                && DeviceTypeUtils.isVideoCategory(mDeviceModel.deviceCategory)
                && !DdnsDeviceFilter.isExcluded(mDeviceModel)
                && !isDdnsHidden
                && !DeviceTypeUtils.isWhiteLightCamera(mDeviceModel.deviceType)
                && !DeviceTypeUtils.isCsSeriesModel(mDeviceModel.deviceType)
                && mDeviceModel.hasConfigPermission()
            ) {
                // Type 1 takes its colours from dipStatus: 1 gives yellow and connecting, 2 gives
                // gray and success, any other value the plain icon and offline colour. Type 0
                // shows Not configured.
                if (mDeviceModel.accessType == 1) {
                    val iconRes: Int
                    val textColor: Int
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
                    updateDdnsStatus(iconRes, textColor, true)
                } else {
                    ddnsStatusText.text = getString(R.string.kOSCVGNotConfigured)
                }
                ddnsLayout.visibility = View.VISIBLE
                if (DeviceTypeUtils.isSolarDevice(mDeviceModel.deviceType) // 太阳能不展示
                    || DeviceTypeUtils.isWhiteLightCamera(mDeviceModel.deviceType) // 白光灯摄像机不展示
                    || DeviceTypeUtils.isCsSeriesModel(mDeviceModel.deviceType)) { //C_S系列 摄像机不展示
                    ddnsLayout.visibility = View.GONE
                }
                configText.text = getString(R.string.kOSCVGConfigDDNS)
            } else {
                updateDdnsStatus(R.drawable.icon_site_ddns_gray, R.color.ddns_login_success, false)
                ddnsLayout.visibility = View.GONE
            }
            // Blacklisted devices force the status icon on, and fault type 1 hides it.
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
                updateDeviceStatusView(mDeviceModel)
                requestDipStatus() // 获取dip状态
            } else {
                updateDeviceStatusView(mDeviceModel)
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

        // NVR/NVS devices never show DDNS, whatever was decided above.
        if (mDeviceModel.deviceSubType == SiteDeviceSubType.NVR_NVS) {
            ddnsLayout.visibility = View.GONE
        }

        refreshEditTypeIcon()

        // Visible rows get a posted width sync (WidthSyncRunnable kinds 0 and 1) and click
        // handling through onClick.
        if (ddnsLayout.visibility == View.VISIBLE) {
            ddnsConfigLayout.post(WidthSyncRunnable(this, 0))
            ddnsLayout.setOnClickListener(this)
        }
        if (ipDomainLayout.visibility == View.VISIBLE) {
            ipDomainContainer.post(WidthSyncRunnable(this, 1))
            ipDomainLayout.setOnClickListener(this)
        }

        // Skipped for devices in the LAN upgrade or reconnecting state, whose status
        // updateDeviceStatusView() draws itself.
        if (!(((mDeviceModel.accessType != 1) &&
                    (DeviceDetectType.NORMAL != mDeviceModel.deviceDetectType) &&
                    (DeviceDetectType.NORMAL_DETECTED != mDeviceModel.deviceDetectType) &&
                    !RalmeNoHelper.isUpgradedAndConnecting(mDeviceModel.deviceSerial)) ||
                    (mDeviceModel.deviceOnlineStatus == "0" &&
                            RalmeNoHelper.isUpgradedAndConnecting(mDeviceModel.deviceSerial)))
        ) {
            if (DeviceTypeUtils.isAccessDipDevice(mDeviceModel)) {
                updateDeviceStatusView(mDeviceModel)
                requestDipStatus()  // 获取dip状态
            } else {
                updateDeviceStatusView(mDeviceModel)
            }
        }
    }

    /**
     * Needs a logged-in installer. With cloud support, a cloud-capable installer and channel
     * ability, the tabs appear and clickCount picks the page. Otherwise the cloud rows follow
     * cloud support, and the tab-1 page follows isChannelEnabled.
     */
    fun updateCloudViews(isCloudEnabled: Boolean, isChannelEnabled: Boolean) {
        cloudEnabled2 = isCloudEnabled
        channelEnabled = isChannelEnabled
        var hasFourPages = isCloudEnabled && LoginServer.getInstance().installerEntity!!.isSupportCloudFunction && isChannelEnabled
        setViewVisible(tabLayout, hasFourPages)
        if (hasFourPages) {
            setViewVisible(associatedChannelListLayout, (clickCount == 0))
            val container = cloudContainer
            setViewVisible(container, (clickCount == 0))
            setViewVisible(channelInfoLayout, (clickCount == 1))
        } else {
            val hasTwoPages = isCloudEnabled && LoginServer.getInstance().installerEntity!!.isSupportCloudFunction
            setViewVisible(associatedChannelListLayout, hasTwoPages)
            setViewVisible(cloudContainer, hasTwoPages)
            setViewVisible(cloudStorageLayout, hasTwoPages)
            setViewVisible(channelInfoLayout, isChannelEnabled)
        }
        // Example: (true, false) for a cloud-capable installer shows the cloud rows without tabs
        // and hides the add-proxy arrow.
        setViewVisible(arrowIcon, isChannelEnabled)
    }

    /**
     * Example: 5 channels with 2 at cloudStatus 1 show 2 in use and 3 still to do.
     */
    fun updateChannelCount(channelNum: Int, list: List<AssociatedChannelModel>) {
        loadingStep = 0
        pendingStep = 0
        for (channel in list) {
            if (channel.cloudStatus == 1) {
                loadingStep++
            }
        }
        pendingStep = channelNum - loadingStep
        channelCountText!!.text = StringFormatter.format(this, R.string.hpp_cloud_use_channel, loadingStep)
        channelCountTodText!!.text = getString(R.string.hpp_cloud_tod_channel_name) + pendingStep
    }

    /**
     * Reads the model again from DeviceDataManager. With data, ARC devices count as activated when
     * they are real DevOps, and other devices when the old package status is 0 or 1; jump then
     * opens the flow. Without data the status reads Unknown.
     */
    fun refreshActivationStatus(dataOK: Boolean, jump: Boolean) {
        var currentHCServicesStatus = false
        val model = DeviceDataManager.get(siteId!!, deviceSerial!!)
        if (model != null) deviceModel = model
        if (dataOK) {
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
        // The activation row also needs checkServiceAvailable, called in update-only mode when the
        // device is activated, and no confirmed delete.
        if (checkServiceAvailable(currentHCServicesStatus) && !isDeleteConfirmed) {
            activateLayout!!.visibility = View.VISIBLE
            activateLayout!!.setOnClickListener(this)
        } else {
            activateLayout!!.visibility = View.GONE
        }
        // The menu and the linkage banner are redrawn after every activation refresh.
        refreshDropMenu()
        refreshSubscribeEntry()
    }

    /**
     * The prefix ends with a space. That last character carries an image span and DevOpsTipSpan,
     * and LinkMovementMethod makes the span respond to taps.
     */
    fun showHealthTips() {
        val ability17 = LoginServer.getInstance().hasAbility17()
        val prefix = getString(if (ability17) R.string.hpp_health_pro_tips_msg else R.string.hpp_health_tips_msg) + " "
        val ssb = SpannableString(prefix)
        val drawable = ContextCompat.getDrawable(this, R.drawable.oscvg_dev_ops_tip)
        drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        val span: ImageSpan = ImageSpan(drawable)
        ssb.setSpan(span, prefix.length - 1, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val devOpsTipSpan: DevOpsTipSpan = DevOpsTipSpan(this)
        ssb.setSpan(devOpsTipSpan, prefix.length - 1, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A confirmed delete blanks the hint. Video, alarm host, access control, intercom and
        // switch devices get the icon tip, and all other devices get a plain description.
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
            var tipText: String?
            if (ability17) {
                tipText = getString(R.string.hpp_health_pro_func_description_msg)
                healthStatusHint!!.setText(tipText.trim { it <= ' ' })
            } else {
                tipText = getString(R.string.hpp_health_func_description_msg)
                healthStatusHint!!.setText(tipText.trim { it <= ' ' })
            }
        }
        healthStatusHint!!.setMovementMethod(LinkMovementMethod.getInstance())
    }
}
