/*
 * Runs one fixed action when a dialog button is clicked, picked by the integer kind and applied to
 * the two stored arguments. Several branches answer an SSL-error prompt by cancelling the
 * WebView's SslErrorHandler and then closing or resetting the screen that owns it. Other branches
 * reconnect Wi-Fi, start a device password-reset check, delete a device through the cloud API,
 * drop a holiday from a subsystem time config, mark an important notice as read, or set and store
 * the screen orientation. The listener keeps only its three constructor values, and no branch
 * reads the which argument, so the button pressed does not change the outcome.
 */
package ezpm.onehikid

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.webkit.SslErrorHandler

import androidx.fragment.app.FragmentActivity

import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.HolidayInfo
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiChangeActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiInfoActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiNetInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.HolidayManagementActivity

import ezpm.callbacks4.CallbackDispatcher

import app.device.setup.ActionHandler
import app.device.setup.DeviceResetHelper
import app.device.setup.DownloadActions
import app.torvarex.AppHelper
import app.strings.getViewModel
import app.strings.isActivityClass
import app.log.Logger2
import app.callback6.AccountPrefs
import app.dialog.SwitchAuthLifecycle
import ezpm.webview2.ScanOwner
import app.webview2.ErrorWebViewClient
import ezpm.function.FunctionAdapter as FunctionConsumer
import ezpm.devicetask.DeviceOperationHandler
import ezpm.dialogtask.ImportantNoticeDialogTask
import ezpm.device.adapter.DeviceResponseHandler
import ezpm.l50.PresenterErrorConsumer
import ezpm.rxutil.RxSchedulers
import ezpm.util6.CommonUtils2
import dialog.manager.DialogTaskManager

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.BaseWebActivity
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import hik.business.os.convergence.feature.account.otherlogin.ui.AzureLoginWebActivity
import hik.business.os.convergence.feature.account.otherlogin.ui.SyscomLoginWebActivity
import hik.business.os.convergence.feature.device.hcc.model.PreDeliverToHccDeviceModel
import hik.business.os.convergence.feature.device.hcc.ui.PreDeliverToHccDeviceListActivity
import hik.business.os.convergence.feature.me.feedback.FeedbackActivity
import hik.business.os.convergence.feature.site.detail.SiteBaseInfoActivity
import hik.business.os.convergence.model.bean.DeleteDeviceFromHccRequest
import hik.business.os.convergence.model.bean.ImportantMsgBean
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.os.videoplayer.view.OSVPVideoActivity
import hik.pm.business.sadp.sdk.SadpServer

/**
 * Shared dialog click listener; [kind] selects which action runs with [first] and [second].
 */
class DialogClickListener(val kind: Int, val first: Any?, val second: Any?) :
    DialogInterface.OnClickListener {

    /**
     * Each branch casts first and second to the types its kind expects. A mismatched pair throws
     * ClassCastException at click time, not at construction. A kind not listed throws.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Each branch reads first and second in its own order: some expect the handler or helper
        // first, others the activity first. A new kind must match how its constructor call orders
        // the pair.
        when (kind) {
            // kind 0: OneHikIdActivity's company-list pick, written against another version of that activity (handleList / handleEmptyList); nothing builds this kind
            1 -> {
                val handler = first as SslErrorHandler?
                val activity = second as OneHikIdActivity
                // The safe call lets a null handler through: the cancel is skipped, but the
                // activity still finishes.
                handler?.cancel()
                activity.finish()
            }
            // kinds 2-6: the dialog lambdas stand inline in Axiom2ServiceImpl (offline delete), OSVPRecordDownloadActivity (verify-code retry), OSVPPtzPatrolPortControlFragment (delete, invalid presets) and WebViewClientImpl (SSL cancel); nothing builds these kinds
            7 -> {
                val helper = first as DeviceResetHelper
                val serialNo = second as String
                // siteId is read once on the main thread at click time, and that value is passed
                // into the async chain below.
                val siteId = helper.siteId
                val currentActivity = AppHelper.getInstance().currentActivity
                // SADP looks the device up by serial; null means it was not found, so a
                // search-timeout toast is shown instead.
                val sadp30DeviceInfo = SadpServer.getInstance().findDevice(serialNo)
                if (sadp30DeviceInfo == null) {
                    // The toast needs a FragmentActivity as the current activity; with any other
                    // current activity a missing device gives no feedback.
                    if (currentActivity is FragmentActivity) {
                        CommonUtils2.showErrorToast(
                            currentActivity.applicationContext,
                            App.sInstance!!.getString(R.string.kOSCVGErrorSearchDeviceTimeout)
                        )
                    }
                } else {
                    // The reset check goes through DeviceOperationHandler(serialNo, 1).
                    // ActionHandler(0, …) receives the result on the main thread and
                    // DownloadActions gets any error. subscribeOn(io) still moves the upstream
                    // work to io even though it comes after observeOn.
                    SadpServer.getInstance().checkDevicePwdReset(sadp30DeviceInfo)
                        .flatMap(DeviceOperationHandler(serialNo, 1) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(
                            ActionHandler(
                                0,
                                helper,
                                sadp30DeviceInfo,
                                serialNo,
                                siteId
                            ),
                            DownloadActions(currentActivity)
                        )
                }
            }
            // kinds 8-10: the dialog lambdas stand inline in WizardStepOneActivity, OSVPDownloadControl and OSVPPresetPresenter; nothing builds these kinds (kind 9's own (control, segments) constructor went with it)
            11 -> {
                val handler = first as SslErrorHandler?
                val activity = second as BaseWebActivity
                handler?.cancel()
                // Unlike kinds 1, 15 and 16, the web activity stays open and shows its retry
                // layout.
                activity.showRetryLayout(true)
            }
            12 -> {
                val activity = first as WifiChangeActivity
                val info = second as WifiNetInfo
                // The dialog is dismissed before connecting, so the prompt is gone while the
                // presenter works.
                dialog.dismiss()
                // Passes an empty string and 0 as the other two arguments. Kind 13 makes the same
                // call and differs only in the activity type and the presenter property name.
                activity.mPresenter.connectWifi(info, "", 0)
            }
            13 -> {
                val activity = first as WifiInfoActivity
                val info = second as WifiNetInfo
                dialog.dismiss()
                activity.presenter.connectWifi(info, "", 0)
            }
            // kind 14: the permission-settings dialog lambda stands inline in OSVPWalkieEditableButton; nothing builds this kind
            15 -> {
                val handler = first as SslErrorHandler?
                val activity = second as AzureLoginWebActivity
                handler?.cancel()
                activity.finish()
            }
            16 -> {
                val handler = first as SslErrorHandler?
                val activity = second as SyscomLoginWebActivity
                handler?.cancel()
                activity.finish()
            }
            17 -> {
                val client = first as ErrorWebViewClient
                val handler = second as SslErrorHandler
                // Unlike kinds 1, 11, 15, 16 and 19, the handler here is cast as non-null, so a
                // null second throws. The page is marked failed after the cancel.
                handler.cancel()
                // Marks the client's owner as failed to load (true), so that screen shows its
                // error state.
                ScanOwner.showLoadError(client.owner, true)
            }
            // kind 18: the talk-end dialog lambda stands inline in OSVPWalkieComp; nothing builds this kind
            19 -> {
                val handler = first as SslErrorHandler?
                val activity = second as SiteBaseInfoActivity
                handler?.cancel()
                activity.updateLayoutState(true)
            }
            20 -> {
                val activity = first as PreDeliverToHccDeviceListActivity
                val data = second as PreDeliverToHccDeviceModel
                // With a null paramInfo no request is sent, but the dialog is still dismissed
                // below.
                activity.paramInfo?.let {
                    val presenter = activity.presenter
                    val deviceId = data.deviceId
                    val deviceSerial = data.deviceSerial
                    // The loading indicator is shown before the request is built, and only if the
                    // presenter still has a view.
                    presenter.view?.showLoading()
                    val request = DeleteDeviceFromHccRequest()
                    val deviceList = ArrayList<DeleteDeviceFromHccRequest.DeviceInfo>()
                    val deviceInfo = DeleteDeviceFromHccRequest.DeviceInfo()
                    deviceInfo.setDeviceId(deviceId)
                    deviceInfo.setDeviceSerial(deviceSerial)
                    // The request carries exactly one device; the system, work and message ids
                    // come from paramInfo.
                    deviceList.add(deviceInfo)
                    request.setDeviceList(deviceList)
                    request.setSystemId(it.hccSystemId)
                    request.setWorkId(it.workId)
                    request.setMsgId(it.msgId)
                    // The cloud response is mapped through DeviceResponseHandler(12) before it
                    // reaches the consumers.
                    val response = CloudRetrofitClient.getInstance().api.deleteDeviceFromHcc(request)
                        .map(DeviceResponseHandler(12))
                    val scheduled = RxSchedulers.ioToMain(response)
                    // On success CallbackDispatcher(19, presenter, deviceId) runs, wrapped as
                    // FunctionConsumer mode 6. Errors go to PresenterErrorConsumer(presenter, 1),
                    // wrapped as mode 7.
                    val onSuccess = FunctionConsumer(CallbackDispatcher(19, presenter, deviceId), 6)
                    val onError = PresenterErrorConsumer(presenter, 1)
                    val disposable = scheduled.subscribe(onSuccess, FunctionConsumer(onError, 7))
                    // The subscription is added to the presenter's disposables, so it lives as
                    // long as that presenter's lifecycle.
                    presenter.disposables.add(disposable)
                }
                dialog.dismiss()
            }
            // kind 21: the input dialog lambda stands inline in PlayBaseLayout; nothing builds this kind
            22 -> {
                val activity = first as Activity
                val appEntry = second as FragmentActivity
                // Logs a fixed debug message under a fixed tag before deciding whether to close
                // the activity.
                Logger2.debug("jdoe", "你还是拒绝了申请位置权限")
                // The activity is closed unless it is the entry activity passed as second, a
                // FeedbackActivity or an OSVPVideoActivity. For example, a click that comes from
                // the entry activity itself leaves every screen open.
                if (activity != appEntry &&
                    activity !is FeedbackActivity &&
                    activity !is OSVPVideoActivity
                ) {
                    activity.finish()
                }
            }
            23 -> {
                val bean = first as ImportantMsgBean
                val task = second as ImportantNoticeDialogTask
                // The dialog is dismissed first, so it closes even if the code below throws or
                // finds no activity.
                dialog.dismiss()
                // With no current fragment activity, nothing below runs, and the notice task stays
                // registered with DialogTaskManager.
                AppHelper.getInstance().fragmentActivity?.let {
                    val id = bean.id
                    // A notice without an id is not marked as read, but its task is still
                    // dismissed below.
                    if (id != null) {
                        if (!isActivityClass(it, "activity", MainFlutterActivity::class.java)) {
                            // This throws out of onClick after the dialog has already closed, and
                            // the task is then never dismissed.
                            throw IllegalArgumentException(
                                "Parameter [activity] must be type of [${MainFlutterActivity::class.java}]"
                            )
                        }
                        it.getViewModel(
                            MainViewModel::class.java
                        ).importantMessageReaded(id)
                    }
                    // Logs a fixed marker string under the task's own tag.
                    Logger2.debug(task.logTag, "444444444444444")
                    DialogTaskManager.dismissTask("ImportantNoticeDialogTask")
                }
            }
            // kinds 24-26: the dialog lambdas stand inline in OSVPAccessIsolatedLightPlayWindow, AXPROWebConfigActivity and AXPROWebConfigFragment; nothing builds these kinds
            27 -> {
                val activity = first as HolidayManagementActivity
                val holidayInfo = second as HolidayInfo
                // Both fields are set even when subSysTimeInfo is null; in that case no config
                // request goes out.
                activity.hasChanged = true
                activity.holidayToRemove = holidayInfo
                activity.subSysTimeInfo?.let {
                    val configSubSysTimeInfo = ConfigSubSysTimeInfo()
                    // The holiday is removed from the object that copy() returns, and that object
                    // is what gets sent.
                    val timeCfg = it.copy()
                    val holidayCfg = timeCfg.HolidayExceptionsCfg
                    if (holidayCfg != null) {
                        // remove matches by equals; a holiday not in the list leaves the config
                        // unchanged. The request is still sent.
                        holidayCfg.HolidayCfg?.remove(holidayInfo)
                    }
                    configSubSysTimeInfo.SubSysTime = timeCfg
                    val presenter = activity.presenter
                    presenter?.setTimeConfig(configSubSysTimeInfo)
                }
            }
            28 -> {
                val lifecycle = first as SwitchAuthLifecycle
                val activity = second as Activity
                // The !! throws NullPointerException when the lifecycle has no deepLinkHandler.
                val appUiAdapter = lifecycle.deepLinkHandler!!
                // A lastErrorCode of 0 gives landscape; any other value, including -1, gives
                // reverse landscape.
                activity.requestedOrientation =
                    if (appUiAdapter.lastErrorCode == 0) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                // The orientation just applied is saved under the key "orientation"; the value
                // comes before the key.
                AccountPrefs.getInstance().putInt2(
                    if (appUiAdapter.lastErrorCode == 0) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
                    "orientation"
                )
                // Resetting to -1 means the next click on the same adapter picks reverse
                // landscape, unless something else sets the code back to 0 first.
                appUiAdapter.lastErrorCode = -1
                dialog.dismiss()
            }
            // old else: the delete dialog lambda stands inline in axalarmmodule's HolidayManagementActivity; nothing builds it
            else -> throw IllegalArgumentException("DialogClickListener: unknown kind $kind")
        }
    }

}
