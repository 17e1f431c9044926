package ezpm.onehikid

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.webkit.SslErrorHandler
import android.widget.EditText

import androidx.fragment.app.FragmentActivity

import com.cydalin.debug.PlayBaseLayout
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
import app.webview2.AdapterItemListener
import app.webview2.ErrorWebViewClient
import ezpm.function.FunctionAdapter as FunctionConsumer
import ezpm.devicetask.DeviceOperationHandler
import ezpm.dialogtask.ImportantNoticeDialogTask
import ezpm.hcc.HccRepository
import ezpm.mapper.ResponseMapper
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
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl
import hik.business.os.convergence.feature.device.hcc.model.PreDeliverToHccDeviceModel
import hik.business.os.convergence.feature.device.hcc.ui.PreDeliverToHccDeviceListActivity
import hik.business.os.convergence.feature.me.feedback.FeedbackActivity
import hik.business.os.convergence.feature.site.detail.SiteBaseInfoActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.DeleteDeviceFromHccRequest
import hik.business.os.convergence.model.bean.ImportantMsgBean
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.os.axalarmmodule.http.dto.HolidayExceptionDTO
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigActivity
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment
import hik.common.os.axalarmmodule.wizard.stepone.WizardStepOneActivity
import hik.common.os.videoplayer.model.IOSVPMiveTro
import hik.common.os.videoplayer.model.OSVPPresetInfo
import hik.common.os.videoplayer.view.OSVPVideoActivity
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedLightPlayWindow
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadActivity
import hik.common.os.videoplayer.view.download.controller.OSVPDownloadControl
import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolPortControlFragment
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter
import hik.common.os.videoplayer.view.tools.walkie.OSVPWalkieEditableButton
import hik.common.os.videoplayer.view.walkie.OSVPWalkieComp
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.webview.internal.WebViewClientImpl
import hik.pm.business.sadp.sdk.SadpServer

/**
 * Shared dialog click listener; [kind] selects which action runs with [first] and [second].
 */
class DialogClickListener(val kind: Int, val first: Any?, val second: Any?) :
    DialogInterface.OnClickListener {

    /**
     * Stores segments in first and the control in second, so kind 9 casts them in that reversed
     * order. Building kind 9 through the primary constructor must follow the same order.
     */
    constructor(osvp: OSVPDownloadControl, segments: List<*>) : this(
        9,
        segments,
        osvp
    )

    /**
     * Each branch casts first and second to the types its kind expects. A mismatched pair throws
     * ClassCastException at click time, not at construction. Any kind outside 0 to 28, including
     * negative values, falls through to the else branch.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val companyList = first as List<*>
                val activity = second as OneHikIdActivity
                dialog.dismiss()
                // The dialog is dismissed before either branch, so an empty list also closes it.
                if (companyList.isEmpty()) {
                    activity.handleEmptyList()
                } else {
                    activity.handleList(companyList)
                }
            }
            1 -> {
                val handler = first as SslErrorHandler?
                val activity = second as OneHikIdActivity
                // A null handler skips the cancel, but the activity is still finished.
                handler?.cancel()
                activity.finish()
            }
            2 -> {
                Axiom2ServiceImpl.confirmOfflineDelete(
                    first as FragmentActivity,
                    second as SiteDeviceModel,
                    dialog,
                    which
                )
            }
            3 -> {
                OSVPRecordDownloadActivity.onVerifyCodeFailedRetry(
                    first as OSVPRecordDownloadActivity,
                    second as (Any?) -> Unit,
                    dialog,
                    which
                )
            }
            4 -> {
                OSVPPtzPatrolPortControlFragment.onDeleteConfirmed(
                    first as OSVPPtzPatrolPortControlFragment,
                    second as OSVPPresetInfo,
                    dialog,
                    which
                )
            }
            5 -> {
                OSVPPtzPatrolPortControlFragment.removeInvalidPresets(
                    first as List<*>,
                    second as OSVPPtzPatrolPortControlFragment,
                    dialog,
                    which
                )
            }
            6 -> {
                WebViewClientImpl.onSslCancelClick(
                    first as SslErrorHandler,
                    second as WebViewClientImpl,
                    dialog,
                    which
                )
            }
            7 -> {
                val helper = first as DeviceResetHelper
                val serialNo = second as String
                val siteId = helper.siteId
                val currentActivity = AppHelper.getInstance().currentActivity
                val sadp30DeviceInfo = SadpServer.getInstance().findDevice(serialNo)
                // If the serial is not found, a timeout toast appears only when the current
                // activity is a FragmentActivity. Otherwise the click has no visible effect.
                if (sadp30DeviceInfo == null) {
                    if (currentActivity is FragmentActivity) {
                        CommonUtils2.showErrorToast(
                            currentActivity.applicationContext,
                            App.sInstance!!.getString(R.string.kOSCVGErrorSearchDeviceTimeout)
                        )
                    }
                } else {
                    SadpServer.getInstance().checkDevicePwdReset(sadp30DeviceInfo)
                        .flatMap(DeviceOperationHandler(serialNo, 1))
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
            8 -> {
                WizardStepOneActivity.onDeleteConfirmed(
                    first as WizardStepOneActivity,
                    second as String,
                    dialog,
                    which
                )
            }
            // The casts here are reversed compared with most branches: second is the control and
            // first is the segment list, matching the secondary constructor.
            9 -> {
                OSVPDownloadControl.onConfirmed(
                    second as OSVPDownloadControl,
                    first as List<*>,
                    dialog,
                    which
                )
            }
            10 -> {
                OSVPPresetPresenter.confirmDelete(
                    first as OSVPPresetPresenter,
                    second as IOSVPMiveTro,
                    dialog,
                    which
                )
            }
            11 -> {
                val handler = first as SslErrorHandler?
                val activity = second as BaseWebActivity
                handler?.cancel()
                activity.showRetryLayout(true)
            }
            12 -> {
                val activity = first as WifiChangeActivity
                val info = second as WifiNetInfo
                dialog.dismiss()
                activity.mPresenter.connectWifi(info, "", 0)
            }
            13 -> {
                val activity = first as WifiInfoActivity
                val info = second as WifiNetInfo
                dialog.dismiss()
                activity.mPresenter.connectWifi(info, "", 0)
            }
            14 -> {
                OSVPWalkieEditableButton.onPermissionSettingsClicked(
                    first as OSVPWalkieEditableButton,
                    second as FragmentActivity,
                    dialog,
                    which
                )
            }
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
                AdapterItemListener.setErrorState(client.owner, true)
            }
            18 -> {
                OSVPWalkieComp.onTalkEndConfirm(
                    first as OSVPWalkieComp,
                    second as OSVPWalkieControl,
                    dialog,
                    which
                )
            }
            19 -> {
                val handler = first as SslErrorHandler?
                val activity = second as SiteBaseInfoActivity
                handler?.cancel()
                activity.updateLayoutState(true)
            }
            20 -> {
                val activity = first as PreDeliverToHccDeviceListActivity
                val data = second as PreDeliverToHccDeviceModel
                // Without paramInfo no request is made and no loading is shown. The dialog is
                // still dismissed below.
                activity.paramInfo?.let {
                    val presenter = activity.presenter
                    val deviceId = data.deviceId
                    val deviceSerial = data.deviceSerial
                    presenter.mView?.showLoading()
                    HccRepository.getInstance()
                    // The request always carries exactly one device, the one from the clicked row.
                    val request = DeleteDeviceFromHccRequest()
                    val deviceList = ArrayList<DeleteDeviceFromHccRequest.DeviceInfo>()
                    val deviceInfo = DeleteDeviceFromHccRequest.DeviceInfo()
                    deviceInfo.setDeviceId(deviceId)
                    deviceInfo.setDeviceSerial(deviceSerial)
                    deviceList.add(deviceInfo)
                    request.setDeviceList(deviceList)
                    request.setSystemId(it.hccSystemId)
                    request.setWorkId(it.workId)
                    request.setMsgId(it.msgId)
                    val response = CloudRetrofitClient.getInstance().api.deleteDeviceFromHcc(request)
                        .map(ResponseMapper(12))
                    val scheduled = RxSchedulers.ioToMain(response)
                    val onSuccess = FunctionConsumer(CallbackDispatcher(19, presenter, deviceId), 6)
                    val onError = PresenterErrorConsumer(presenter, 1)
                    // The error consumer is wrapped in the same way as the success path. The
                    // disposable is registered with the presenter.
                    val disposable = scheduled.subscribe(onSuccess, FunctionConsumer(onError, 7))
                    presenter.addDisposable(disposable)
                }
                dialog.dismiss()
            }
            21 -> {
                PlayBaseLayout.onInputConfirm(
                    first as EditText,
                    second as PlayBaseLayout,
                    dialog,
                    which
                )
            }
            22 -> {
                val activity = first as Activity
                val appEntry = second as FragmentActivity
                Logger2.debug("jdoe", "你还是拒绝了申请位置权限")
                // This is a reference comparison. The activity is finished unless it is the entry
                // activity itself, a FeedbackActivity or an OSVPVideoActivity.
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
                dialog.dismiss()
                AppHelper.getInstance().fragmentActivity?.let {
                    val id = bean.id
                    if (id != null) {
                        // This throws before the message is marked read and before dismissTask
                        // runs, so the dialog is already dismissed but the task is not.
                        if (!isActivityClass(it, "activity", MainFlutterActivity::class.java)) {
                            throw IllegalArgumentException(
                                "Parameter [activity] must be type of [${MainFlutterActivity::class.java}]"
                            )
                        }
                        it.getViewModel(
                            MainViewModel::class.java
                        ).importantMessageReaded(id)
                    }
                    // When the current fragment activity exists, this line runs whether or not the
                    // message had an id. When that activity is null, the task is not dismissed at
                    // all.
                    Logger2.debug(task.logTag, "444444444444444")
                    DialogTaskManager.dismissTask("ImportantNoticeDialogTask")
                }
            }
            24 -> {
                OSVPAccessIsolatedLightPlayWindow.showVerifyCodeDialogFromFailure(
                    first as OSVPAccessIsolatedLightPlayWindow,
                    second as FragmentActivity,
                    dialog,
                    which
                )
            }
            25 -> {
                AXPROWebConfigActivity.onExtDevDeleteConfirmClick(
                    first as AXPROWebConfigActivity,
                    second as String,
                    dialog,
                    which
                )
            }
            26 -> {
                AXPROWebConfigFragment.onExtDevDeleteConfirmed(
                    first as AXPROWebConfigFragment,
                    second as String,
                    dialog,
                    which
                )
            }
            27 -> {
                val activity = first as HolidayManagementActivity
                val holidayInfo = second as HolidayInfo
                // These flags are set before the null check below. When subSysTimeInfo is null
                // they still change, but no config is sent.
                activity.hasChanged = true
                activity.holidayToRemove = holidayInfo
                activity.subSysTimeInfo?.let {
                    val configSubSysTimeInfo = ConfigSubSysTimeInfo()
                    // The holiday is removed from the result of copy(), and that result is sent as
                    // SubSysTime.
                    val timeCfg = it.copy()
                    val holidayCfg = timeCfg.HolidayExceptionsCfg
                    if (holidayCfg != null) {
                        // If HolidayExceptionsCfg or HolidayCfg is null, or the list does not hold
                        // holidayInfo, the config is sent unchanged.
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
                val appUiAdapter = lifecycle.deepLinkHandler!!
                // With lastErrorCode 0 the activity goes to landscape, and with any other value it
                // goes to reverse landscape. The same value is then saved under "orientation".
                activity.requestedOrientation =
                    if (appUiAdapter.lastErrorCode == 0) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                AccountPrefs.getInstance().putInt2(
                    if (appUiAdapter.lastErrorCode == 0) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
                    "orientation"
                )
                // This reset runs only after both reads above, so the orientation choice and the
                // saved value always agree.
                appUiAdapter.lastErrorCode = -1
                dialog.dismiss()
            }
            else -> {
                hik.common.os.axalarmmodule.setting.subsystem.holiday.HolidayManagementActivity.onDeleteConfirmed(
                    first as hik.common.os.axalarmmodule.setting.subsystem.holiday.HolidayManagementActivity,
                    second as HolidayExceptionDTO,
                    dialog,
                    which
                )
            }
        }
    }

}
