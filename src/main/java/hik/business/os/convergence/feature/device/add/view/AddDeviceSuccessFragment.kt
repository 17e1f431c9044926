/*
 * Shows the outcome page after one or more devices are added to a site and decides which follow-up
 * offers and buttons appear there. When the binding is created it reads its arguments, sets the
 * maintenance-service tip, DDNS area and HCC styling, and starts async requests whose handlers
 * receive the presenter. It overrides the contract's view methods, which update a small set of
 * shared flags (cloud storage offer, config required, pending checks, free-ops panel shown).
 * updateButtons turns those flags into the OK, Next and No-configure buttons. The same flags
 * decide whether an ops activation event or broadcast finishes the page on its own. EventBus
 * registration in onCreate is paired with unregistering in onDestroy.
 */
package hik.business.os.convergence.feature.device.add.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.access.dispatch.ActionClickListener
import ezpm.adddevice.AddDeviceStore
import app.device.addsuccess.ClaimReconfirmConsumer
import app.device.addsuccess.DevicePollSource
import app.device.addsuccess.ResultDialogClickListener
import app.device.addsuccess.FreePackageSpan
import app.device.addsuccess.ResultFunctions
import app.device.addsuccess.ResultClickListener
import app.device.addsuccess.UpgradeDetectSpan
import app.torvarex.AppHelper
import ezpm.arearight.ErrorConsumer
import ezpm.deviceaccess.presenter.CheckInCombiner as SiteResultZipper
import ezpm.alarm.StartupTaskRunner as OpsPackCallback
import hik.business.os.convergence.constant.SiteDelegateState.isDelegated as isDelegateState
import ezpm.dialog10.DialogConfig
import ezpm.util4.AppHelpers.provideFragmentArg as arg
import ezpm.util4.AppHelpers.bindMaintainServiceInfo
import ezpm.util4.AppHelpers.provideFragmentExtra as extra
import ezpm.ext.obserableLazy
import ezpm.util4.AppHelpers.includeMaintainServiceInfoOn
import app.biometric.rx.BiometricStepDispatcher
import ezpm.functions.AreaRightConsumer
import app.wifi.ui.ActivityErrorHandler
import app.log.Logger2
import app.log.StringFormatter
import app.ui.manualadd.MultiCallback as MaintainPackageObserver
import app.navigation.EntryProvider
import app.device.dispatch.DispatchHandler
import ezpm.ui.binding.AppDialogClickListener as CloseBtnListener
import ezpm.devicesite.SiteDeviceRepository as DataRepository
import ezpm.session2.LoginCallbackDispatcher
import ezpm.rxutil.RxSchedulers
import io.reactivex.Observable
import app.db.factory.SiteDeviceActionDispatcher
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.SystemUtils
import app.strings.getViewModel
import app.strings.isActivityClass

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseFragment2
import hik.business.os.convergence.component.widget.dialog.DeviceDetectResultDialog
import hik.business.os.convergence.component.widget.dialog.DeviceGetOpsPackEntranceDialog
import hik.business.os.convergence.databinding.FragmentAddDeviceSuccessBinding
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.contract.IAddDeviceSuccessContract
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.presenter.AddDeviceSuccessPresenter
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.detail.model.FlutterGetOpsPacking
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.StorageBoxTrailCapability
import hik.business.os.convergence.model.bean.eventbus.OpsEvent
import hik.business.os.convergence.model.bean.param.ActiveOpsPackDevicesParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Arguments are read through delegates, so they are resolved only on first access, after the
 * fragment has its arguments bundle.
 */
class AddDeviceSuccessFragment : BaseFragment2<FragmentAddDeviceSuccessBinding>(), IAddDeviceSuccessContract.View {

    private val logTag = "AddDeviceSuccessFragmen"

    val isMultiDevice: Boolean by arg("isMultiDevice")

    private val isNVRSupportCloudStorage: Boolean by arg("nvrSupportCloudStorage")

    /**
     * Serials of every device added in multi-device mode; an empty list when the argument is
     * missing.
     */
    val serialList: List<String> by lazy {
        requireArguments().getStringArrayList("serialList") ?: arrayListOf<String>()
    }

    /**
     * Names that line up by index with serialList; showSearchResult falls back to an empty name
     * when this list is shorter.
     */
    private val nameList: List<String> by lazy {
        requireArguments().getStringArrayList("nameList") ?: arrayListOf<String>()
    }

    /**
     * 设备大类
     */
    val deviceCategory: SiteDeviceCategory by obserableLazy("category", SiteDeviceCategory.UNKNOWN)
    private val deviceSubType: SiteDeviceSubType by obserableLazy("deviceSubType", SiteDeviceSubType.UNKNOWN)

    /**
     * 设备序列号
     */
    val deviceSerial: String by extra("serial")

    /**
     * 设备名称
     */
    val deviceName: String by extra("name")

    /**
     * Created in onBindingCreated; it stays null before then, which is why the callers use
     * presenter?.
     */
    internal var presenter: AddDeviceSuccessPresenter? = null

    private val notSupportDevOps: Boolean by arg("notSupportDevOps")
    private val isMustUpgrade: Boolean by arg("isMustUpgrade")
    private val isConfigPermission: Boolean by arg("isConfigPermission")
    val siteId: String by extra("siteId")

    val isAddDeviceToHcc: Boolean by arg("isAddDeviceToHcc")

    private var siteDevice: SiteDeviceModel? = null
    /**
     * Set only by showDeviceAreaRight and reset to false during binding setup; together with
     * isNextRequired it can swap the OK button for the Next button.
     */
    private var isCloudConfigRequired = false;
    internal var isNextRequired = false;
    // 显示云存储配置按钮
    private var showCloudStorageConfig = false
    /**
     * Set in onStart from the main view model; when false, showStorageBoxCapability keeps the
     * first-install message hidden even after filling its text.
     */
    private var showOpsEntry = true
    // The OK button's click (app.access.dispatch.ActionClickListener kind 21) reads these two
    // states under its own names: the OK button opens the cloud storage settings, and further
    // checks are still pending (setLoading).
    internal val shouldOpenCloudStorage: Boolean get() = showCloudStorageConfig
    internal val isConfigPending: Boolean get() = isNextRequired
    internal var isDelegated = false
    /**
     * Set true once the free ops panel becomes visible and set false again in showDeviceList;
     * while it is true, an ops activation does not finish the page.
     */
    private var hasFreeOpsShown = false
    /**
     * Set by showStorageBoxCapability; once true, each onStart asks the presenter for the storage
     * box capability again.
     */
    private var isFreeCouponEnabled = false

    /**
     * hasFreeBox is true only when no cloud storage offer is shown and either config is required
     * or more checks are pending. With offer=false and pending=true, OK is hidden and Next plus
     * No-configure show. With offer=true, OK and No-configure show. With every flag false, only OK
     * shows.
     */
    private fun updateButtons() {
        vb { binding ->
            val hasFreeBox = !showCloudStorageConfig && (isCloudConfigRequired || isNextRequired)
            binding.okBtn.visibility =  if (!hasFreeBox) View.VISIBLE else View.GONE
            binding.nextBtn.visibility = if (hasFreeBox) View.VISIBLE else View.GONE
            binding.noConfigureBtn.visibility = if (showCloudStorageConfig || hasFreeBox) View.VISIBLE else View.GONE
        }
    }
    /**
     * Assigned only in showSearchResult; flutterGetOpsPacking checks isInitialized because its
     * sticky event can arrive before that.
     */
    lateinit var dialog: DeviceGetOpsPackEntranceDialog

    /**
     * Records whether more checks are still running and redraws the buttons at once, so Next stays
     * up until the checks are done.
     */
    override fun setLoading(moreChecks: Boolean) {
        isNextRequired = moreChecks;
        updateButtons()
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentAddDeviceSuccessBinding {
        return FragmentAddDeviceSuccessBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The class has sticky subscribers, so registering here can deliver a stored
        // FlutterGetOpsPacking event immediately, before any dialog exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun FragmentAddDeviceSuccessBinding.onBindingCreated(savedInstanceState: Bundle?) {
        presenter = AddDeviceSuccessPresenter(this@AddDeviceSuccessFragment, deviceSerial)
        val isRemoteMaintenancePro = LoginServer.getInstance().hasAbility17()
        // The tip shows only when none of the exclusions apply. With the pro ability, it also
        // requires one of four video categories; without it, the result is always true. For
        // example, with pro and category NVR the result is true; with pro and UNKNOWN it is false.
        // The let receiver is ignored, so only the category membership decides.
        val hasAutIdRm = if (!notSupportDevOps
                && !isSolarDevice()
                && !isAddDeviceToHcc
                && !isMaintainServiceDevice()
                && !isSpecialDevice()
                && !LoginServer.getInstance().hasAbility13()) {
            if (isRemoteMaintenancePro) {
                DeviceTypeUtils.POE_SWITCH_MODELS.let { deviceCategory in listOf(SiteDeviceCategory.IPC, SiteDeviceCategory.NVR, SiteDeviceCategory.BALLMACHINE, SiteDeviceCategory.ThermalCamera) }
            } else {
                true
            }
        } else {
            false
        }
        if (hasAutIdRm) {
            vb { it.activateMaintainServiceTip.visibility = View.VISIBLE }
            val activateMaintainServiceTipStr = getString(if (isRemoteMaintenancePro) R.string.hpp_active_remote_maintanance_pro_tip_msg else R.string.kOSCVGActivateMaintainServiceTip)
            val activateMaintainServiceStr = getString(if (isRemoteMaintenancePro) R.string.hpp_remote_maintenance_pro_activate_name else R.string.kOSCVGActivateMaintainService)
            // The link text is appended after the tip, and both spans cover only that tail. A tip
            // of 20 chars plus an 8-char link gives the span range 20 to 28.
            val spannableString = SpannableString(activateMaintainServiceTipStr + activateMaintainServiceStr).apply {
                setSpan(UpgradeDetectSpan(this@AddDeviceSuccessFragment), activateMaintainServiceTipStr.length, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(SystemUtils.dpToPx(context, 14f)), activateMaintainServiceTipStr.length, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            vb { it.activateMaintainServiceTip.text = spannableString }
            // A transparent highlight stops the tapped link from being drawn with the default
            // selection color.
            vb { it.activateMaintainServiceTip.highlightColor = resources.getColor(android.R.color.transparent) }
            // Without a LinkMovementMethod, the clickable span in this text would not receive
            // taps.
            vb { it.activateMaintainServiceTip.movementMethod = LinkMovementMethod.getInstance() }
        } else {
            vb { it.activateMaintainServiceTip.visibility = View.GONE }
        }

        // The DDNS visibility set in the next lines is decided again below, after the
        // video-category checks, and showDeviceAreaRight can hide it later.
        val ddnsRoot = ddnsLayout.root
        noConfigureBtn.setOnClickListener(ResultClickListener(this@AddDeviceSuccessFragment, 0))
        okBtn.setOnClickListener(ActionClickListener(21, this@AddDeviceSuccessFragment, this))
        if (DeviceTypeUtils.isUnknownCategory(deviceCategory)) {
            ddnsRoot.visibility = View.GONE
        } else {
            ddnsRoot.visibility = View.VISIBLE
        }
        ddnsLayout.ddnsConfig.centerRightImageClickListener = ResultFunctions(this@AddDeviceSuccessFragment, 1) as () -> Unit
        val ddnsTips = getString(R.string.hpp_ddns_config_tips_msg)
        val learnMore = getString(R.string.kOSCVGClickBannerLearnMore)
        // The full sentence is passed along with the substring that should become clickable, so
        // only the trailing learn-more words react.
        CommonUtils2.setClickableText(ddnsTips + " " + learnMore, learnMore, ddnsLayout.ddnsConfigTips, ResultFunctions(this@AddDeviceSuccessFragment, 2) as () -> Unit)

        nextBtn.setOnClickListener(ResultClickListener(this@AddDeviceSuccessFragment, 1))
        addDeviceResultTv.text = getString(R.string.hpp_device_added_name)

        // Only video categories start the plugin version check; the loading indicator is shown
        // before the request is subscribed on the main thread.
        if (DeviceTypeUtils.isVideoCategory(deviceCategory)) {
            presenter?.let { p ->
                p.view?.showLoading()
                RxSchedulers.ioToMainSingle(DeviceServer2.checkDevicePluginVersion(p.deviceSerial))
                    .subscribe(DispatchHandler(p, 14) as io.reactivex.SingleObserver<Any>)
            }
        }
        if (!isSolarDevice() && !isAddDeviceToHcc && !isSpecialDevice() && !isMaintainServiceDevice()) {
            presenter?.let { p ->
                val serials = if (isMultiDevice) serialList else listOf(deviceSerial)
                // installerEntity must be present here, because the !! throws when it is null;
                // free-version installers skip the request and no loading indicator is shown.
                if (!LoginServer.getInstance().installerEntity!!.isFreeVersion) {
                    p.view?.showLoading()
                    RxSchedulers.ioToMainSingle(DataRepository.getInstance().obtainMaintainPackageDevicesCapability(serials))
                        .subscribe(MaintainPackageObserver(p, 10) as io.reactivex.SingleObserver<Any>)
                }
            }
        }
        // Final DDNS visibility for this setup: shown only for video devices that are not solar,
        // white-light, CS series or NVR_NVS subtype.
        ddnsRoot.visibility =
            if (DeviceTypeUtils.isVideoCategory(deviceCategory) && !isSolarDevice() && !isMaintainServiceDevice() && !isSpecialDevice() && deviceSubType != SiteDeviceSubType.NVR_NVS) View.VISIBLE else View.GONE

        if (!isAddDeviceToHcc) {
            presenter?.let { p ->
                val site = siteId
                val serial = deviceSerial
                val deviceCount = if (isMultiDevice) serialList.size else 1
                // siteDevice is still null at this point, so the isMaintainServiceDevice and
                // isSpecialDevice checks above rely only on the add-device store model.
                val siteDetail = RxSchedulers.ioToMain(DataRepository.getInstance().requestSiteDetailInfo(site, -1))
                val siteDeviceDetail = RxSchedulers.ioToMain(DataRepository.getInstance().fetchDeviceBySerial(site, serial))
                    .onErrorReturn { BiometricStepDispatcher(22).invoke(it) as SiteDeviceModel }
                val pointsRule = RxSchedulers.ioToMain(LoginServer.getInstance().fetchCheckInRule())
                val addedNum = RxSchedulers.ioToMain(
                    CloudRetrofitClient.getInstance().api.queryDeviceAddedNum().flatMap(LoginCallbackDispatcher(29) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>))
                // zip waits until all four sources have emitted once before combining them;
                // AreaRightConsumer receives the device count, the presenter and the serial.
                val disposable = Observable.zip(siteDetail, siteDeviceDetail, pointsRule, addedNum, SiteResultZipper(0))
                    .subscribe(AreaRightConsumer(deviceCount, p, serial), ErrorConsumer(p, 1))
                // Kept in the presenter's disposables so the subscription can be released together
                // with the presenter's other work.
                p.disposables.add(disposable)
            }
        }

        // HCC adds get a bold title and show the device name under it, or the serial when the name
        // is empty; the padding values are raw pixels.
        if (isAddDeviceToHcc) {
            addDeviceResultTv.text = getString(R.string.hpp_device_added_name)
            addDeviceResultTv.visibility = View.VISIBLE
            addDeviceResultTv.setTextColor(
                ContextCompat.getColor(addDeviceResultTv.context, R.color.black_90_opacity))
            addDeviceResultTv.typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
            firstInstallCloudBoxMessage.visibility = View.VISIBLE
            firstInstallCloudBoxMessage.text = if (TextUtils.isEmpty(deviceName)) deviceSerial else deviceName
            firstInstallCloudBoxMessage.textSize = 12F
            firstInstallCloudBoxMessage.setTextColor(
                ContextCompat.getColor(addDeviceResultTv.context, R.color.black_a40))
            firstInstallCloudBoxMessage.setPadding(24, 12, 24, 0)
            okBtn.text = getString(R.string.kOSCVGComplete)
        }

        val msg = "添加设备结果页设备类型信息 ${siteDevice?.deviceType} ${siteDevice?.deviceCategory?.value} ${siteDevice?.deviceSubType?.value}"
        Logger2.debug(logTag, msg)

        // Reset before the first button draw; showDeviceAreaRight may set it again once the site
        // data arrives.
        isCloudConfigRequired = false
        updateButtons()

        // The values are copied into locals before the dialog is built, so the dispatcher gets the
        // state as read at this moment.
        if (isMustUpgrade) {
            val activity = requireActivity()
            val deviceCat = deviceCategory
            val deviceSub = deviceSubType
            val serialNo = deviceSerial
            val isAuthPermiassion = isConfigPermission
            val siteCode = siteId

            // The dialog cannot be dismissed by back or outside touch. The main button runs the
            // dispatcher; the close image only dismisses.
            val dialog = DeviceDetectResultDialog().apply {
                dialogInfo = DialogConfig().apply {
                    title = activity.getString(R.string.kOSCVGDeviceVersionLow)
                    content = activity.getString(R.string.kOSCVGAx2DeviceVersionLowTips)
                    clickButtonText = activity.getString(R.string.kOSCVGGotoUpgrade)
                    showClose = true
                    actionCallback = SiteDeviceActionDispatcher(deviceSub, siteCode, isAuthPermiassion, activity, serialNo)
                }
            }
            // The dialog is shown with an empty tag on the activity's fragment manager.
            dialog.show(activity.supportFragmentManager, "")
        }
    }

    override fun onStart() {
        super.onStart()
        // Re-checks the storage box trial only after an earlier capability reported coupons
        // enabled, and never for multi-device or HCC adds.
        if (presenter != null && isFreeCouponEnabled && !isMultiDevice && !isAddDeviceToHcc) {
            presenter?.checkStorageBoxTrailCapability()
        }
        val activity = AppHelper.getInstance().getFragmentActivity()
        if (activity != null) {
            // require throws IllegalArgumentException when the current activity is not a
            // MainFlutterActivity.
            require(isActivityClass(activity, "activity", MainFlutterActivity::class.java)) {
                "Parameter [activity] must be type of [" + MainFlutterActivity::class.java + "]"
            }
            // A value of "1" hides the first-install message and turns off the ops entry,
            // returning before showOpsEntry is set back to true.
            if (activity.getViewModel(MainViewModel::class.java).liveData5.value == "1") {
                vb { binding ->
                    binding.firstInstallCloudBoxMessage.visibility = View.GONE
                }
                showOpsEntry = false
                return
            }
        }
        showOpsEntry = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from the unregister call is swallowed so that the EventBus unregister
        // below still runs.
        try {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(devOpsReceiver)
        } catch (e: Exception) {
            // Ignore
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * Hides the maintenance tip, then finishes the page only when no free-ops panel was shown, no
     * cloud storage offer is up, and neither the DDNS area nor the first-install message is
     * visible. A null binding counts as not visible. onOpsEvent repeats the same rule for the
     * EventBus path.
     */
    internal val devOpsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            vb { binding ->
                binding.activateMaintainServiceTip.visibility = View.GONE
            }
            if (!hasFreeOpsShown && !showCloudStorageConfig) {
                val binding1 = binding
                if (binding1 == null || binding1.ddnsLayout.root.visibility != View.VISIBLE) {
                    val binding2 = binding
                    if (binding2 == null || binding2.firstInstallCloudBoxMessage.visibility != View.VISIBLE) {
                        // (onOpsActivated, no entry member) The flow ends as the OK button ends it: Flutter's
                        // site detail is told of the added device, then the page finishes.
                        EntryProvider.getNativeToFlutterEntry().notifySiteDetailAddDevice()
                        (activity as AddDeviceResultActivity).onAddDeviceFinished(null)
                    }
                }
            }
        }
    }

    override fun showDevOpsCheckResult(deviceStatus: Int, pluginStatus: Int, deviceSerial: String) {
        // Either status at 3 opens the flutter page, as does a 2/2 result when the pro ability is
        // held. A 2/2 result without it shows the low-version dialog. Any other combination shows
        // the unknown-device-type dialog.
        val isProLowVersion = deviceStatus == 2 && pluginStatus == 2 && LoginServer.getInstance().hasAbility17()
        if (deviceStatus != 3 && pluginStatus != 3 && !isProLowVersion) {
            // Example: deviceStatus 2 and pluginStatus 2 without the pro ability leave
            // isProLowVersion false, so this branch shows the low-version dialog and returns.
            if (deviceStatus == 2 && pluginStatus == 2) {
                val dialog = PromptDialog.Builder(requireActivity())
                    .showDialogWithType(
                        DialogType.TIP,
                        getString(R.string.kOSCVGHint),
                        getString(if (LoginServer.getInstance().hasAbility17()) R.string.hpp_add_low_version_pro_msg else R.string.hpp_add_low_version_msg),
                        listOf(getString(R.string.kOSCVGOK)),
                        listOf(ResultDialogClickListener(this, 0)))
                    .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                    .setCancelable(false, false)
                    .setCloseBtnClickListener(CloseBtnListener(10))
                    .build()
                dialog.show(requireActivity().supportFragmentManager)
                return
            }
            // Reached for combinations such as 1/1 or 2/1, where neither status is 3 and the pair
            // is not 2/2.
            val dialog = PromptDialog.Builder(requireActivity())
                .showDialogWithType(
                    DialogType.TIP,
                    getString(R.string.kOSCVGHint),
                    getString(if (LoginServer.getInstance().hasAbility17()) R.string.hpp_add_unknow_device_type_pro_msg else R.string.hpp_add_unknow_device_type_msg),
                    listOf(getString(R.string.kOSCVGOK)),
                    listOf(ResultDialogClickListener(this, 1)))
                .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                .setCancelable(false, false)
                .setCloseBtnClickListener(CloseBtnListener(11))
                .build()
            dialog.show(requireActivity().supportFragmentManager)
            return
        }
        // The flutter page receives one device entry of serial and category value. siteId and
        // isTeam fall back to an empty string when the repository has no info for this serial;
        // companyId and userId do the same when there is no installer.
        val params = HashMap<String, Any>()
        val devices = ArrayList<ActiveOpsPackDevicesParam>()
        devices.add(ActiveOpsPackDevicesParam(deviceSerial, deviceCategory.value))
        params["devices"] = devices
        params["type"] = 0
        params["remoteMaintenancePro"] = LoginServer.getInstance().hasAbility17()
        params["siteId"] = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)?.siteId ?: ""
        params["isTeam"] = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)?.isTeamSite ?: ""
        params["companyId"] = LoginServer.getInstance().installerEntity?.companyId ?: ""
        params["userId"] = LoginServer.getInstance().installerEntity?.installerId ?: ""
        EntryProvider.getFrameEntry().openFlutterPage(requireContext(), "dev_ops", params)
    }

    /**
     * The list is cast without checking its element type. Clearing hasFreeOpsShown after opening
     * the result page lets a later ops activation finish this page.
     */
    override fun showDeviceList(list: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST")
        val usedOpsMapList = list as ArrayList<Map<String, Any>>
        vb {
            it.maintainServiceInfoContainer.includeMaintainServiceInfoOn()
        }
        BusinessViewManager.openFreeOpsResult(requireContext(), usedOpsMapList)
        hasFreeOpsShown = false
    }

    override fun showStorageBoxCapability(capability: StorageBoxTrailCapability?) {
        // Cleared first, so a null capability or disabled coupons leaves the onStart re-check off.
        isFreeCouponEnabled = false
        if (capability != null && capability.isFreeCouponEnabled) {
            isFreeCouponEnabled = true
            vb { binding ->
                binding.firstInstallCloudBoxMessage.visibility = View.VISIBLE
            }
            // Each known packageType code picks a monthly or annual text with 7 or 30 days; any
            // other code falls back to the 7-day monthly text.
            val packageText = when (capability.packageType) {
                "1001" -> getString(R.string.kOSCVGDayOfMonthlyPackage, 7)
                "1002" -> getString(R.string.kOSCVGDayOfAnnualPackage, 7)
                "1003" -> getString(R.string.kOSCVGDayOfMonthlyPackage, 30)
                "1004" -> getString(R.string.kOSCVGDayOfAnnualPackage, 30)
                else -> getString(R.string.kOSCVGDayOfMonthlyPackage, 7)
            }
            val tips = StringFormatter.format(this, R.string.kOSCVGFirstInstallBoxTip, capability.freeCouponCount, packageText)
            // The message is hidden here but its text and link are still filled in below, so only
            // its visibility depends on showOpsEntry.
            if (!showOpsEntry) {
                vb { binding ->
                    binding.firstInstallCloudBoxMessage.visibility = View.GONE
                }
            }
            val btnString = getString(R.string.kOSCVGGetRightNow)
            val content = SpannableString(tips + btnString)
            // FreePackageSpan covers only the appended button words, from the end of the tips to
            // the end of the text.
            content.setSpan(FreePackageSpan(this, capability), tips.length, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            vb { binding -> binding.firstInstallCloudBoxMessage.text = content }
            vb { binding -> binding.firstInstallCloudBoxMessage.movementMethod = LinkMovementMethod.getInstance() }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    private fun onOpsEvent(event: OpsEvent) {
        if (event.type == OpsEvent.Activated) {
            vb { binding ->
                binding.activateMaintainServiceTip.visibility = View.GONE
            }
            if (!hasFreeOpsShown && !showCloudStorageConfig) {
                val binding1 = binding
                if (binding1 == null || binding1.ddnsLayout.root.visibility != View.VISIBLE) {
                    val binding2 = binding
                    if (binding2 == null || binding2.firstInstallCloudBoxMessage.visibility != View.VISIBLE) {
                        // (onOpsActivated, no entry member) The flow ends as the OK button ends it: Flutter's
                        // site detail is told of the added device, then the page finishes.
                        EntryProvider.getNativeToFlutterEntry().notifySiteDetailAddDevice()
                        (activity as AddDeviceResultActivity).onAddDeviceFinished(null)
                    }
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun flutterGetOpsPacking(event: FlutterGetOpsPacking?) {
        // The sticky event can be delivered right at registration, before showSearchResult has
        // built the dialog; the check avoids touching an uninitialized lateinit.
        if (this::dialog.isInitialized) {
            dialog.onGetClick()
        }
    }


    /**
     * Fills the points tip with the progress and last-point values and makes its row visible; the
     * row is never hidden again here.
     */
    override fun updateProgress(progress: Int, lastPoint: Long) {
        vb { binding ->
            binding.pointObtainTipTv.text = StringFormatter.format(this@AddDeviceSuccessFragment, R.string.kOSCVGAddDeviceSuccessToGetPointsTip, progress, lastPoint)
            binding.pointObtainTipLl.visibility = View.VISIBLE;
        }
    }

    /**
     * The panel shows only when the free ops list is non-empty. Only then are the analytics event,
     * the panel binding and the entrance dialog set up.
     */
    override fun showSearchResult(freeCouponCount: Int, msg: List<*>) {
        @Suppress("UNCHECKED_CAST")
        val freeOpsMapList = msg as List<Map<String, Any>>
        vb {
            val maintainInfo = it.maintainServiceInfoContainer
            val root = maintainInfo.root
            if (LoginServer.getInstance().hasAbility17()) {
                // trialTipTv: the panel's tip text, textView1 in the include's binding
                maintainInfo.textView1.setText(R.string.hpp_health_monitoring_package_trial_msg)
            }
            root.visibility = if (freeOpsMapList.isNotEmpty()) View.VISIBLE else View.GONE

            if (root.visibility == View.VISIBLE) {
                hasFreeOpsShown = true

                val params = mapOf(FlurryAnalysisEnum.VIEW_TYPE to FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_VIEW_ADD_DEVICE)
                FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_VIEW, params)

                val deviceInfoList = ArrayList<Pair<String, String>>()
                if (isMultiDevice) {
                    // Pairs each serial with the name at the same index. With 3 serials and 2
                    // names, the third pair gets an empty name because the index error is caught.
                    serialList.forEachIndexed { index, serial ->
                        deviceInfoList.add(Pair(try {
                            nameList[index]
                        } catch (e: Exception) {
                            ""
                        }, serial))
                    }
                } else {
                    deviceInfoList.add(deviceName to deviceSerial)
                }
                maintainInfo.bindMaintainServiceInfo(requireActivity(), OpsPackCallback(25), freeCouponCount, deviceInfoList, ClaimReconfirmConsumer(this@AddDeviceSuccessFragment, 1))

                // A new dialog replaces any earlier one on each call; it is not shown while the
                // must-upgrade dialog is in use.
                dialog = DeviceGetOpsPackEntranceDialog(
                    requireActivity(), OpsPackCallback(24), DevicePollSource(deviceInfoList), ClaimReconfirmConsumer(this@AddDeviceSuccessFragment, 0) as androidx.core.util.Consumer<List<String>>
                )
                dialog.popupHandler = ActivityErrorHandler(maintainInfo, 4)
                dialog.onDismissAction = ResultFunctions(this@AddDeviceSuccessFragment, 0) as () -> Unit
                if (!isMustUpgrade) {
                    dialog.show(requireActivity().supportFragmentManager, "")
                }
            }
        }
    }

    /**
     * True when either the site device or the add-device store model has a white-light camera
     * type. Before showDeviceAreaRight stores siteDevice, only the store model is checked.
     */
    fun isMaintainServiceDevice(): Boolean {
        val addDeviceModel = AddDeviceStore.getInstance().addDeviceModel
        if (siteDevice != null && DeviceTypeUtils.isWhiteLightCamera(siteDevice?.deviceType ?: "")) {
            return true
        }
        return addDeviceModel != null && DeviceTypeUtils.isWhiteLightCamera(addDeviceModel.deviceTypeStr)
    }

    /**
     * Same pattern as isMaintainServiceDevice, but matching CS series models from the store model
     * or the site device.
     */
    fun isSpecialDevice(): Boolean {
        val addDeviceModel = AddDeviceStore.getInstance().addDeviceModel
        return (addDeviceModel != null && DeviceTypeUtils.isCsSeriesModel(addDeviceModel.deviceTypeStr)) || (siteDevice != null && DeviceTypeUtils.isCsSeriesModel(siteDevice?.deviceType ?: ""))

    }

    /**
     * Stores the site device for the type checks above, then works out the cloud storage offer,
     * the config requirement, the OK text and the DDNS visibility from the site. A null site
     * resets both flags and shows a plain Complete button.
     */
    override fun showDeviceAreaRight(
        siteDevice: SiteDeviceModel?,
        siteModel: SiteModel?
    ) {
        this.siteDevice = siteDevice
        vb { binding ->
            siteModel?.also {
                val fromArcShare = it.isFromArcShare
                // Sites shared this way hide the first-install message, the maintenance tip and
                // the free ops panel, and they never get the cloud storage offer.
                if (fromArcShare) {
                    binding.firstInstallCloudBoxMessage.visibility = View.GONE
                    binding.activateMaintainServiceTip.visibility = View.GONE
                    binding.maintainServiceInfoContainer.root.visibility = View.GONE
                }
                isDelegated = isDelegateState(it.delegateState)
                // Simplifies to siteMode == 0 and not delegated. For example, siteMode 0 with
                // delegation gives false, and siteMode 1 gives false.
                val showPrdTips = it.siteMode == 0 && (it.siteMode != 0 || !isDelegated)
                val isStorageBox = DeviceTypeUtils.isStorageBoxCategory(deviceCategory)
                val isSupportCloud = LoginServer.getInstance().installerEntity?.isSupportCloudFunction ?: false
                val canConfigCloud = isSupportCloud
                        && (isStorageBox || isNVRSupportCloudStorage)
                        && !isSolarDevice(siteDevice)
                        && !fromArcShare
                showCloudStorageConfig = showPrdTips && canConfigCloud

                // Example: a single device on an undelegated site with accessType 0 and subtype
                // NVR_NVS gives true; with no cloud offer, updateButtons then shows Next instead
                // of OK.
                isCloudConfigRequired = !isMultiDevice
                        && !isDelegateState(it.delegateState)
                        && siteDevice != null && siteDevice.accessType == 0
                        && (deviceSubType == SiteDeviceSubType.NVR_NVS
                        || siteDevice.deviceSubType == SiteDeviceSubType.NVR_NVS
                        || isWifiNvrModel(AddDeviceStore.getInstance().addDeviceModel))
                binding.okBtn.text =  getString(if (showCloudStorageConfig) R.string.kOSCVGCloudStorageConfig else R.string.kOSCVGComplete)
                updateButtons()

                if (isDelegateState(it.delegateState) || isStorageBox || isSolarDevice(siteDevice)) {
                    binding.ddnsLayout.root.visibility = View.GONE
                }

                // Storage boxes always ask for the trial capability here, whatever the result of
                // the cloud offer.
                if (isStorageBox) {
                    presenter?.checkStorageBoxTrailCapability()
                }
            } ?: run {
                showCloudStorageConfig = false
                isCloudConfigRequired = false
                binding.okBtn.text = getString(R.string.kOSCVGComplete)
                updateButtons()
                binding.ddnsLayout.root.visibility = View.GONE
            }
        }
    }

    companion object {

        /**
         * Matches by sub-category "WIFINVR" or by any listed model string occurring anywhere
         * inside deviceTypeStr, so longer type strings that contain one of them also match; a null
         * model gives false.
         */
        fun isWifiNvrModel(addDeviceModel: AddDeviceModel?): Boolean {
            return if (addDeviceModel == null) {
                false
            } else if (
                    (addDeviceModel.deviceSubCategory != null && addDeviceModel.deviceSubCategory == "WIFINVR")
                    || addDeviceModel.deviceTypeStr.contains("DS-7604NI-Q1/W")
                    || addDeviceModel.deviceTypeStr.contains("DS-7608NI-Q1/W")
                    || addDeviceModel.deviceTypeStr.contains("HWN-3104MH-W")
                    || addDeviceModel.deviceTypeStr.contains("HWN-3108MH-W")
                    || addDeviceModel.deviceTypeStr.contains("NVR-104MH-Q/W")
                    || addDeviceModel.deviceTypeStr.contains("NVR-108MH-Q/W")
                    || addDeviceModel.deviceTypeStr.contains("HL-NVR-104MH-Q/W")
                    || addDeviceModel.deviceTypeStr.contains("HW-HWN-3104MH-W")
                    || addDeviceModel.deviceTypeStr.contains("HL-NVR-108MH-Q/W")
                    || addDeviceModel.deviceTypeStr.contains("HW-HWN-3108MH-W")
            ) {
                true
            } else {
                false
            }
        }

        /**
         * Checks the store model first; if it exists but is not solar, the site device's type
         * decides. A call with no argument therefore looks only at the store model, and gives
         * false when the store holds no model.
         */
        fun isSolarDevice(siteDevice: SiteDeviceModel? = null): Boolean {
            val addDeviceModel = AddDeviceStore.getInstance().addDeviceModel
            return when {
                addDeviceModel != null && (addDeviceModel.deviceType == HCCDeviceType.SOLAR
                        || DeviceTypeUtils.isSolarDevice(addDeviceModel.deviceTypeStr))
                        -> {
                    true
                }
                siteDevice != null -> {
                    DeviceTypeUtils.isSolarDevice(siteDevice.deviceType)
                }
                else -> {
                    false
                }
            }
        }
    }
}
