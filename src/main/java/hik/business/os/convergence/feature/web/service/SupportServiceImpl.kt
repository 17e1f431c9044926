/*
 * Connects SupportService calls to the app's native screens, dialogs and services. The class is
 * registered as an ARouter route, so callers reach it by path. Many methods look up the current
 * top activity from AppHelper and return quietly when there is none; they then open a native or
 * Flutter page through EntryProvider, start an activity or service, or show a dialog on that
 * activity's fragment manager. The download path passes a status handler to SingleDownloadService
 * through static fields before it starts the service. The authentication path fetches company
 * info, writes it into LoginServer, MainViewModel and AccountPrefs, and then shows the
 * authenticate dialog.
 */
package hik.business.os.convergence.feature.web.service

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.capability.CompanyAbilityCalculator
import app.torvarex.AppHelper
import netutil.NetworkUtils
import ezpm.callbacks.LambdaDispatcher2
import ezpm.callbacks.ScopedFunction2
import ezpm.common.SetAppPermissionSuccess
import app.device.addsuccess.Options
import ezpm.dialog10.ClickCallback2
import ezpm.dialog10.DialogButtonActions
import ezpm.dialog10.PayloadHolder
import ezpm.config3.HandlerQueue
import app.navigation.EntryProvider
import app.timepicker.DispatchHolder as FallbackLocationCallback
import ezpm.bias.CameraSortComparator
import app.jsbridge.ResponseCallback
import app.ui.DialogHelper
import app.location.LocationHelper
import app.location.LocationRequester
import app.log.Logger2
import app.ui.manualadd.MultiCallback
import ezpm.dispatch.ProviderB as MapSelectAction
import app.device.MenuActions as FlutterPageHandler
import ezpm.network.ServiceFactory
import hik.business.os.convergence.component.permission.PermissionUtils
import ezpm.util6.showSupportPlanDialog
import app.callback6.AccountPrefs
import ezpm.lifecycle.LifecycleTasks
import app.convergence.ui.CoroutineErrorHandler
import app.convergence.ui.DownloadStatusHandler
import app.convergence.ui.LocationPermissionHandler
import app.convergence.ui.PointGainDisplay
import app.convergence.ui.ScanActionConfig
import app.convergence.ui.ScanCallbackHandler
import ezpm.transport.ForwardingAdapter
import app.device.setup.DownloadActions
import ezpm.usermanage.DispatchFunction2
import hik.business.os.convergence.app.update.app.SingleDownloadService
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.widget.dialog.DownloadingDialog
import hik.business.os.convergence.component.widget.dialog.SupportCommentDialog
import hik.business.os.convergence.entry.IEPFrameEntry
import hik.business.os.convergence.entry.IHPCEntry
import hik.business.os.convergence.feature.device.add.model.AddToHccParamInfo
import hik.business.os.convergence.feature.device.hcc.ui.PreDeliverToHccDeviceListActivity
import hik.business.os.convergence.feature.me.feedback.FeedbackActivity
import hik.business.os.convergence.feature.site.detail.ChooseMapPop
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.AccountModelServiceImpl
import hik.business.os.convergence.model.bean.CompanyBean
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.type.EntryType
import hik.common.os.scanqrcode.type.ScanCodeType
import hik.hpc.webview.arouter.SupportService
import hik.hpc.webview.common.BaseActivity
import hik.pm.business.hppfoundation.rx.awaitFirst
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@Route(path = "/hpcweb/support/SupportServiceImpl")
class SupportServiceImpl : SupportService {
    private var scanType = ScanCodeType.QRCode

    /**
     * Left empty: every method reads its activity from AppHelper when it is called and does not
     * keep the context passed in here.
     */
    override fun init(context: Context) {}

    override fun addHccDevice(workId: String, systemId: String, msgId: String) {
        val addToHccParamInfo = AddToHccParamInfo()
        addToHccParamInfo.workId = workId
        addToHccParamInfo.hccSystemId = systemId
        addToHccParamInfo.msgId = msgId
        val topActivity = AppHelper.getInstance().currentActivity ?: return
        // With no top activity the method has already returned at the line above, so the
        // add-device flow opens only when an activity is present.
        BusinessViewManager.openAddDeviceFlow(topActivity, Options(28))
    }

    /**
     * Downloads downloadUrl with the given header through SingleDownloadService and reports
     * progress to the caller's callback through DownloadStatusHandler. Without a top activity
     * nothing starts.
     */
    override fun downloadFile(downloadUrl: String, header: String, callback: (String) -> Unit) {
        val topActivity = AppHelper.getInstance().currentActivity ?: return

        val onBgClick = SetAppPermissionSuccess(13)
        val onCancelClick = DownloadActions(topActivity)
        val onRetryClick = SetAppPermissionSuccess(14)
        val onCloseAppClick = SetAppPermissionSuccess(14)
        val onReInstallApkClick = SetAppPermissionSuccess(14)
        // The dialog can only be shown on a FragmentActivity
        val downloadingDialog: DownloadingDialog? =
            if (AppHelper.getInstance().currentActivity is FragmentActivity) {
                val buttonActions = DialogButtonActions(3)
                // The dialog's click listener runs content on "in background" and parameters on
                // "cancel" (the slots HiMobilePlatformForAutoInstallDelegate fills the same way).
                buttonActions.content = ClickCallback2(onBgClick)
                buttonActions.parameters = onCancelClick
                buttonActions.positiveAction = ClickCallback2(onRetryClick)
                buttonActions.neutralAction = ClickCallback2(onCloseAppClick)
                buttonActions.negativeAction = ClickCallback2(onReInstallApkClick)
                buttonActions.dismissible = false
                val dialog = DownloadingDialog()
                dialog.downloadState = buttonActions
                dialog
            } else {
                // On an activity that is not a FragmentActivity, the handler receives a null
                // dialog and the download still starts, only without this dialog.
                null
            }
        val downloadStatus = HandlerQueue(
            downloadUrl, header,
            DownloadStatusHandler(0, topActivity, downloadingDialog, callback, downloadUrl)
        )
        // Both static fields are set before startService so the started service finds this
        // handler. The fields are shared, so a second call replaces the first call's callback.
        SingleDownloadService.showNotification = false
        SingleDownloadService.callback = downloadStatus
        val intent = Intent(topActivity, SingleDownloadService::class.java)
        topActivity.startService(intent)
    }

    /**
     * A null phone shows nothing and sends nothing to Flutter.
     */
    override fun showOfflinePaymentContact(phone: String?) {
        if (phone == null) {
            return
        }
        val paramsMap = hashMapOf<String, Any>("content" to phone)
        paramsMap["isAnimation"] = false
        val topActivity = AppHelper.getInstance().currentActivity
        topActivity?.let {
            // Both branches make the same call. The split only limits the deprecation suppression
            // to builds older than Tiramisu.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                EntryProvider.getFrameEntry().openNativePage(it, "offline_payment_contact_dialog", paramsMap)
            } else {
                @Suppress("DEPRECATION")
                EntryProvider.getFrameEntry().openNativePage(it, "offline_payment_contact_dialog", paramsMap)
            }

            // After the dialog page opens, the same number is also sent to the Flutter side.
            EntryProvider.getNativeToFlutterEntry().sendOfflinePaymentContact(phone)
        }
    }


    /**
     * Finishes the top activity first, then gives the frame entry page params that ask for the
     * how-to sub page. Entrance "1" sets from to "support", and any other value leaves it empty;
     * for example, entrance "2" gives {sub=howto, from=}.
     */
    override fun go2HowTo(entrance: String) {
        Logger2.info("跳转", "go2HowTo")
        val topActivity = AppHelper.getInstance().currentActivity ?: return
        topActivity.finish()
        val mFrom = if (entrance == "1") {
            "support"
        } else {
            ""
        }
        val bundle = mapOf("sub" to "howto", "from" to mFrom)
        EntryProvider.getFrameEntry().setPageParams(bundle)
    }

    /**
     * Asks the HPC entry for the health packages of deviceSerial, and the answer comes back on
     * callback. hpcEntry must hold an IHPCEntry, or the cast throws.
     */
    override fun queryDeviceState(deviceSerial: String, state: String, callback: ResponseCallback) {
        (EntryProvider.hpcEntry.value as IHPCEntry).getHealthPackages(deviceSerial, callback)
    }

    /**
     * Closes HPC through the same entry and has the same cast precondition as queryDeviceState.
     */
    override fun releaseHpc() {
        (EntryProvider.hpcEntry.value as IHPCEntry).closeHpc()
    }

    override fun openAlarmEventList() {
        val topActivity = AppHelper.getInstance().currentActivity ?: return
        EntryProvider.getFrameEntry().openFlutterPage(topActivity, "alarm_event_list_page", null)
    }

    override fun openCoBrandingPage() {
        val topActivity = AppHelper.getInstance().currentActivity
        val frameEntry: IEPFrameEntry = EntryProvider.getFrameEntry()
        // This opener requires a top activity: with none, the non-null assertion throws instead of
        // returning.
        frameEntry.openFlutterPage(topActivity!!, "co_branding_page", null)
    }

    /**
     * Starts the scanner with only EntryType.MORE allowed plus the caller's action codes.
     * ScanCallbackHandler receives this service and the callback so it can pass the scan result
     * back.
     */
    override fun startScan(actions: ArrayList<Int>, callback: ResponseCallback) {
        val topActivity = AppHelper.getInstance().currentActivity ?: return
        val allows = mutableSetOf<EntryType>()
        allows.add(EntryType.MORE)
        BarScanner.start(topActivity, ScanActionConfig(allows, actions), ScanCallbackHandler(this, callback))
    }

    override fun showPointGainDialog(mActivity: BaseActivity, unreadNum: Int) {
        // Only a positive unreadNum schedules anything. The display is deferred until the activity
        // is resumed, and the top activity must be a FragmentActivity or the cast throws.
        if (unreadNum > 0) {
            val topActivity = AppHelper.getInstance().currentActivity
            LifecycleTasks.runWhenResumed(topActivity as FragmentActivity, PointGainDisplay(mActivity, unreadNum))
        }
    }

    override fun openFeedback(entrance: String) {
        val topActivity = AppHelper.getInstance().currentActivity ?: return
        val installerInfo = AccountModelServiceImpl.accountModel.installerInfo
        // Only accounts where isSupportEP and isOneHikId are both true get the Flutter feedback
        // page, with entrance passed along. Every other account gets FeedbackActivity.
        if (installerInfo.isSupportEP && installerInfo.isOneHikId) {
            EntryProvider.getFrameEntry().openFlutterPage(topActivity, "ep_feedback", mapOf("entrance" to entrance))
        } else {
            FeedbackActivity.start(topActivity, true)
        }
    }

    /**
     * Needs both a top activity and AppHelper's fragmentActivity, which can be different
     * activities. The request runs in the top activity's lifecycleScope, and the view model comes
     * from the fragment activity. Exceptions thrown in the coroutine go to CoroutineErrorHandler,
     * which shares the DialogHelper that shows the loading dialog.
     */
    override fun go2MyAuth() {
        val topActivity = AppHelper.getInstance().currentActivity ?: return
        val fragmentActivity = AppHelper.getInstance().fragmentActivity ?: return
        val uiCallbacks = DialogHelper(topActivity)
        val errorHandler = CoroutineErrorHandler(uiCallbacks)
        (topActivity as FragmentActivity).lifecycleScope.launch(errorHandler) {
            // The request starts through async before showLoading, so the call is already running
            // while the loading dialog appears. await then suspends until the first emission
            // arrives.
            val deferred = async {
                LoginServer.getInstance().requestCompanyInfo().awaitFirst() as CompanyBean?
            }
            uiCallbacks.showLoading()
            val companyInfoResult = deferred.await()
            uiCallbacks.dismissLoading()
            // A null result skips the account refresh but still goes on to the authenticate
            // dialog.
            companyInfoResult?.let {
                refreshAccountHelper(fragmentActivity, it)
            }

            // fragmentActivity must be exactly MainFlutterActivity, so a subclass fails this
            // check. A failure throws inside the coroutine, and the launch's error handler
            // receives it.
            if (fragmentActivity.javaClass != MainFlutterActivity::class.java) {
                throw IllegalArgumentException("Parameter [activity] must be type of [${MainFlutterActivity::class.java}]")
            }
            // If the view model holds no capabilities yet, abilities computed from two empty lists
            // are used instead.
            val ability = ViewModelProvider(fragmentActivity)[MainViewModel::class.java].capabilityLiveData.value
            NetworkUtils.showAuthenticateDialog(
                topActivity, (topActivity as FragmentActivity).supportFragmentManager,
                ability ?: CompanyAbilityCalculator.computeAbilities(emptyList(), emptyList()), 1, ServiceFactory(27)
            )
        }
    }

    /**
     * Runs on the main thread inside go2MyAuth's lifecycleScope coroutine, which is why it can set
     * the LiveData value directly. It pushes the auth flag and company type to LoginServer, the
     * fail reason to MainViewModel, and the DPP bind status and account to AccountPrefs.
     */
    private fun refreshAccountHelper(fragmentActivity: FragmentActivity, companyInfoBean: CompanyBean) {
        LoginServer.getInstance().updateAuthenticateStatus(companyInfoBean.authFlag)
        LoginServer.getInstance().companyType = companyInfoBean.companyType
        val mFlutterMessage = MutableLiveData<String>(companyInfoBean.failReason)
        // This check throws after LoginServer has already been updated, but before the view model
        // or AccountPrefs are touched.
        if (fragmentActivity.javaClass != MainFlutterActivity::class.java) {
            throw IllegalArgumentException("Parameter [activity] must be type of [${MainFlutterActivity::class.java}]")
        }
        val liveData = ViewModelProvider(fragmentActivity)[MainViewModel::class.java].authenticateStatusFailReasonLiveData
        liveData.value = mFlutterMessage.value
        AccountPrefs.getInstance().setBindDpp(companyInfoBean.isDppBindStatus)
        AccountPrefs.getInstance().setDppAccount(companyInfoBean.dppAccount)
    }

    override fun openAiRobot() {
        val topActivity = AppHelper.getInstance().currentActivity ?: return
        // Sends the "AI_ROBOT" menu key through the menu handler on the top activity, then tells
        // the frame entry that the page is ready.
        FlutterPageHandler.handleMenuKey(topActivity, "AI_ROBOT")
        EntryProvider.getFrameEntry().onPageReady()
    }

    /**
     * 跳客户端的地图选择弹窗
     */
    override fun showChooseMapPop(lat: String?, lng: String?) {
        val topActivity = AppHelper.getInstance().currentActivity
        topActivity?.let {
            // The top activity must be a FragmentActivity for this cast. A null lat or lng is
            // passed to the map action as it is.
            val supportFragmentManager = (it as FragmentActivity).supportFragmentManager
            val mapProvider = MapSelectAction(lat, 28, lng, it)
            val chooseMapPop = ChooseMapPop()
            chooseMapPop.mapHelper = mapProvider
            chooseMapPop.show(supportFragmentManager)
        }

    }

    /**
     * If location permission is already granted, it asks for a location right away. Otherwise it
     * requests permission and leaves the follow-up to LocationPermissionHandler, which holds the
     * same callback. Both paths need a top activity.
     */
    override fun requestLocation(callback: (Any?, Any?) -> Unit) {
        val topActivity = AppHelper.getInstance().currentActivity as Activity?
        val permissionHandler = PermissionUtils(Manifest.permission_group.LOCATION)
        if (permissionHandler.isAllGranted) {
            Logger2.debug("jdoe", "你已有申请位置权限")
            val listener = ScopedFunction2(callback, 18)
            val activity = topActivity!!
            // Any result other than SUCCESS, for example SERVICE_MISSING or
            // SERVICE_VERSION_UPDATE_REQUIRED, falls back to LocationHelper instead of the Play
            // services requester.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
                LocationRequester.requestLocation(activity, CameraSortComparator(20, activity, listener))
            } else {
                LocationHelper.requestLocation(activity, FallbackLocationCallback(17, activity, false, listener))
            }
        } else {
            // The listener and result callback are set before checkPermissions so that the
            // permission result has handlers in place when it arrives.
            permissionHandler.requestListener = SetAppPermissionSuccess(12)
            permissionHandler.resultCallback = LocationPermissionHandler(topActivity!!, callback)
            permissionHandler.checkPermissions()
        }
    }

    /**
     * The ok action wraps the caller's callback, and the cancel action goes through a
     * ForwardingAdapter. The rating dialog is shown only on a FragmentActivity; otherwise nothing
     * here invokes callback.
     */
    override fun showSupportCommentDialog(callback: LambdaDispatcher2) {
        val onOkClick = DispatchFunction2(callback, 2)
        val onCancelClick = ServiceFactory(26)
        val topActivity = AppHelper.getInstance().currentActivity
        topActivity?.run {
            if (this is FragmentActivity) {
                val holder = PayloadHolder(3).apply {
                    payload = onOkClick
                    parameters = ForwardingAdapter(onCancelClick, 14)
                }
                SupportCommentDialog().apply { ratingCallback = holder }.show(supportFragmentManager, "")
            }
        }
    }

    override fun updateButtonState(isButton: Int?) {
        // A null state is sent to Flutter as 0.
        EntryProvider.getNativeToFlutterEntry().onButtonStateChanged(isButton ?: 0)
    }

    /**
     * Opens the Flutter service page on the top activity, then records an analytics condition
     * event marking that the entry came from "me".
     */
    override fun openMyService() {
        val topActivity = AppHelper.getInstance().currentActivity ?: return
        EntryProvider.getFrameEntry().openFlutterPage(topActivity, "myService", null)
        val fromType = mutableMapOf("entry" to "me")
        FlurryReporter.onConditionEvent(FlurryAnalysisEnum.MY_SERVICE_ENTRY.key, fromType)
    }

    override fun preDeliverToHcc(workId: String, systemId: String, msgId: String) {
        val addToHccParamInfo = AddToHccParamInfo()
        addToHccParamInfo.workId = workId
        addToHccParamInfo.hccSystemId = systemId
        addToHccParamInfo.msgId = msgId
        val topActivity = AppHelper.getInstance().currentActivity ?: return
        val intent = Intent(topActivity, PreDeliverToHccDeviceListActivity::class.java)
        // The three ids reach PreDeliverToHccDeviceListActivity inside one extra under
        // "add_to_hcc_device_info". putExtra accepts it only as a Serializable or Parcelable
        // value.
        intent.putExtra("add_to_hcc_device_info", addToHccParamInfo)
        topActivity.startActivity(intent)
    }

    override fun showSupportPlan() {
        // Shows the support plan dialog with no activity lookup here and no arguments.
        showSupportPlanDialog()
    }

    /**
     * The JS bridges' "alertAuthState": the HPC entry's authentication-state alert, the same step
     * the Flutter channel's "alert_auth_state" takes.
     */
    override fun alertAuthState() {
        (EntryProvider.hpcEntry.value as IHPCEntry).alertAuthState()
    }

    /**
     * The JS bridges' "go2CompanyAuth": opens the company authentication page on the top activity,
     * as the other company-auth prompts do. Nothing opens without a top activity.
     */
    override fun go2CompanyAuth() {
        val topActivity = AppHelper.getInstance().currentActivity ?: return
        // Opens the default company certification screen on the top activity.
        BusinessViewManager.openCompanyCertificationDefault(topActivity)
    }
}
