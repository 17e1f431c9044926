package ezpm.functions

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.uber.autodispose.CompletableSubscribeProxy
import com.uber.autodispose.ObservableSubscribeProxy

import ezpm.function.FunctionAdapter
import ezpm.apconfig.ApNetworkConfigPlugin
import ezpm.bindresult.ActivityAction
import ezpm.biometricbind.ActivityResultHandler
import ezpm.biometricbind.BiometricRequestCallable
import ezpm.biometricbind.PayloadConsumer
import ezpm.biometricflow.BiometricStepFunction
import chat.composer.state.ChatComposerSnapshot
import chat.composer.state.ChatComposerViewState
import ezpm.dispatch.TwoArgDispatch
import ezpm.download.DownloadDialogAction
import ezpm.download.DownloadFailed
import ezpm.download.DownloadFinished
import ezpm.download.DownloadProgressState
import ezpm.download.DownloadState2
import hik.common.os.commondownload.DownloadState
import app.format.CodeUtils
import ezpm.h5.LocalH5Launcher
import ezpm.util6.ImageLoadUtils
import ezpm.localresource.LocalResourceParams
import app.log.Logger2 as AppLog
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.databinding.DispatchLambda as ModuleDownloadCallback
import kotlinx.coroutines.channels.ProducerScope
import io.reactivex.Observable
import ezpm.request.RequestErrorHandler
import ezpm.result.ErrorMessage
import ezpm.result.PathSuccess
import io.reactivex.schedulers.Schedulers

import hik.business.os.aichatviewmodel.entity.AIChatComposerState
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel
import hik.business.os.convergence.component.widget.dialog.ResDownloadingDialog
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload
import hik.business.os.convergence.feature.account.biometric.BiometricEntryActivity
import hik.business.os.convergence.feature.device.hcc.contract.IModifyHccDeviceNameContract
import hik.business.os.convergence.feature.device.hcc.presenter.ModifyHccDeviceNamePresenter
import hik.business.os.convergence.manager.arpanel.ARPanelManager
import hik.common.os.axalarmmodule.config.helper.ZoneSettingHelper
import hik.common.os.axalarmmodule.config.model.ZoneOptionItem
import hik.common.os.commondownload.CommonResourceType
import hik.common.os.commondownload.repository.data.ModuleCheck
import hik.common.os.commonresourceupdate.CommonResourceUpdateManager
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.hpc.webview.module.LocalResource
import hik.pm.business.hppfoundation.error.ErrorInfo

import io.flutter.plugin.common.MethodChannel

import java.security.Signature

import kotlin.jvm.internal.Ref

/**
 * Runs one of several callbacks, chosen by [kind], with the three captured values and the argument.
 */
class DispatchLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : Function1<Any?, Any?> {

    /**
     * Each kind fixes the types of first, second, third and arg; a mismatch fails with
     * ClassCastException at the cast, before anything runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Kinds 0, 1, 2, 8, 28 and the former else branch: Compose foundation's own text-field lambdas, merged here by R8; nothing in the program builds them.
            // kind 3: body inline in HandleAlarmPushEventUseCaseImpl.updateSubDevice (the enqueuePushUpdate lambda); nothing builds it
            4 -> ZoneSettingHelper.applyZoneOption(
                first as ZoneSettingHelper,
                second as String?,
                third as ZoneOptionItem?,
                arg as String?
            )
            5 -> {
                val resource = first as LocalResource?
                val url = second as String?
                val activity = third as FragmentActivity
                val externalPath = arg as String
                // The page opens without its query and the screen closes only for SubDeviceUpgrade
                // with this marker; any other URL, including null, is passed unchanged and the
                // screen stays open.
                if (resource == LocalResource.SubDeviceUpgrade && url != null
                    && url.contains("?subDeviceUpgrade=true")
                ) {
                    // open the page without its query part, then close the current screen
                    val baseUrl = url.split("?").firstOrNull()
                    LocalH5Launcher.start(activity, externalPath, baseUrl, LocalResourceParams.from(resource))
                    activity.finish()
                } else {
                    LocalH5Launcher.start(activity, externalPath, url, LocalResourceParams.from(resource))
                }
                Unit
            }
            6 -> {
                val dialog = first as ResDownloadingDialog
                val onFinished = second as Runnable
                val activity = third as FragmentActivity
                val state = arg as DownloadState2
                // onFinished runs on every finish; the dialog is dismissed only when the state
                // asks for it.
                if (state is DownloadFinished) {
                    if (state.dismiss) {
                        dialog.dismiss()
                    }
                    onFinished.run()
                } else if (state is DownloadProgressState) {
                    val percent = state.percent
                    val binding = dialog.binding
                    // With no binding, progress updates are dropped and not replayed.
                    if (binding != null) {
                        val progressView = binding.downloadProgress
                        val text = CodeUtils.prefixWith(percent, "%")
                        progressView.progress = percent
                        progressView.progressText = text
                        progressView.updateProgress()
                        progressView.updateText()
                        progressView.redraw()
                    }
                } else if (state == DownloadDialogAction.Show) {
                    dialog.show(activity.supportFragmentManager, null)
                } else if (state != DownloadDialogAction.Hide) {
                    if (state !is DownloadFailed) {
                        throw NoWhenBranchMatchedException()
                    }
                    dialog.showError()
                }
                Unit
            }
            7 -> {
                val view = first as ImageView?
                val bitmap = second as Bitmap?
                val defaultPath = third as String?
                if (arg is Map<*, *>) {
                    // A map argument overrides defaultPath with its "path" entry; a missing key
                    // becomes the string "null", because toString on null gives "null".
                    ImageLoadUtils.loadBitmap(bitmap!!, view!!, arg["path"].toString())
                } else {
                    ImageLoadUtils.loadBitmap(bitmap!!, view!!, defaultPath!!)
                }
                Unit
            }
            9 -> {
                RequestErrorHandler.onRequestError(
                    first as RequestErrorHandler,
                    second as String?,
                    third as String?,
                    arg as ErrorInfo?
                )
                // This kind returns null, not Unit.
                null
            }
            // kind 10: Room's generated DeviceCapDao_Impl update lambda (performBlocking), which stands inline there and Room writes again; nothing builds it
            // kind 11: body inline in OSVPVideoWallWalkieComp.toggleWalkie (the checkRuntimePermission lambda that starts the intercom); nothing builds it
            12 -> {
                val presenter = first as ModifyHccDeviceNamePresenter
                val oldName = second as String?
                val newName = third as String?
                (presenter.view as IModifyHccDeviceNameContract.View?)?.hideLoading()
                (presenter.view as IModifyHccDeviceNameContract.View?)?.onDeviceNameModified(oldName!!, newName!!)
                Unit
            }
            13 -> {
                val type = first as CommonResourceType?
                val context = second as Context
                val producer = third as ProducerScope<Any>
                val checks = arg as List<*>
                // A non-empty list downloads those modules, and the result arrives later through
                // the callback; an empty list reads the installed path at once.
                if (checks.isNotEmpty()) {
                    // Unchecked cast: an element that is not a ModuleCheck fails only when
                    // moduleName is read.
                    val moduleNames = (checks as List<ModuleCheck>).map { it.moduleName }
                    CommonResourceUpdateManager.downloadModuleList(
                        moduleNames,
                        type!!,
                        ModuleDownloadCallback(4, producer, context) as (String, DownloadState) -> Unit
                    )
                } else {
                    val applicationContext = context.applicationContext
                    val modulePath = CommonResourceUpdateManager.getModulePath(applicationContext, "switchportinfo")
                    if (modulePath != null) {
                        // The ready flag is set only when a path exists; on both outcomes exactly
                        // one message is offered and then the channel is finished.
                        ARPanelManager.assetDownloading = true
                        producer.trySend(PathSuccess(modulePath))
                    } else {
                        producer.trySend(ErrorMessage("Module path is null"))
                    }
                    producer.close(null)
                }
                Unit
            }
            // kind 14: body inline in AlarmModuleFlutterServiceImpl's getSubDeviceBindStatus subscribe (the SubDeviceBindStatusResp lambda); nothing builds it
            // kind 15: body inline in HPSClientDownloader.start (the 16 s interval watchdog's subscribe lambda); nothing builds it
            16 -> {
                val onSuccess = second as Function0<*>
                val onFailure = third as Function0<*>
                // arg must be a non-null Boolean; true runs onSuccess, false runs onFailure, and
                // neither runs twice.
                if (arg as Boolean) {
                    AppLog.i("BiometricBindLogin", "device credential success")
                    onSuccess.invoke()
                } else {
                    AppLog.w("BiometricBindLogin", "device credential canceled or failed")
                    onFailure.invoke()
                }
                Unit
            }
            17 -> {
                val activity = first as BiometricEntryActivity
                val payload = second as BiometricAuthPayload
                val challenge = third as String?
                val signature = arg as Signature
                // The authentication and any queued submission are cleared before a new request
                // starts, so neither is reused for this signature.
                activity.pendingAuthentication = null
                val tag = activity.tag
                val scene = activity.scene
                val authLevel = payload.authLevel
                AppLog.i(tag, "authenticate success, scene=$scene, authLevel=$authLevel")
                // The signed copy carries the signature; the original payload is left as it was.
                val signedPayload = payload.copy(signature = signature)
                AppLog.i(tag, "submitBiometric start, scene=" + activity.scene)
                activity.pendingSubmission = null
                when (activity.scene) {
                    BiometricEntryActivity.Scene.Guide -> {
                        AppLog.i(tag, "bindBiometric start, scene=" + activity.scene)
                        activity.showLoading()
                        // Disposing the earlier request first means only the newest request can
                        // report back to the activity.
                        activity.disposable?.dispose()
                        // ignoreElements keeps only completion or error, so the PayloadConsumer
                        // side effect is the only use of the mapped value.
                        val completable = Observable.fromCallable(BiometricRequestCallable(signedPayload, challenge, 1))
                            .flatMap(FunctionAdapter(BiometricStepFunction(10), 19) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any>>)
                            .map(FunctionAdapter(BiometricStepFunction(11), 20))
                            .doOnNext(FunctionAdapter(PayloadConsumer(signedPayload, 1), 21))
                            .ignoreElements()
                        // The request runs on the background scheduler, results arrive on the main
                        // thread, and the subscription ends with the activity's lifecycle.
                        val proxy = completable.subscribeOn(Schedulers.BACKGROUND)
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(activity.bindAutoDispose<Any>()) as CompletableSubscribeProxy
                        activity.disposable = proxy.subscribe(
                            ActivityAction(activity, 1),
                            FunctionAdapter(ActivityResultHandler(activity, 4), 11)
                        )
                    }
                    BiometricEntryActivity.Scene.Login -> {
                        AppLog.i(tag, "loginByBiometric start, scene=" + activity.scene)
                        activity.showLoading()
                        // Same ordering as Guide: loading is shown and the old request disposed
                        // before subscribing.
                        activity.disposable?.dispose()
                        val observable = Observable.fromCallable(BiometricRequestCallable(signedPayload, challenge, 2))
                            .flatMap(FunctionAdapter(BiometricStepFunction(12), 22) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any>>)
                            .map(FunctionAdapter(BiometricStepFunction(13), 23))
                            .map(FunctionAdapter(BiometricStepFunction(14), 24))
                        // Unlike Guide, the mapped value reaches the success handler; errors go to
                        // the handler that also receives the signed payload.
                        val proxy = observable.subscribeOn(Schedulers.BACKGROUND)
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(activity.bindAutoDispose()) as ObservableSubscribeProxy<*>
                        activity.disposable = proxy.subscribe(
                            FunctionAdapter(ActivityResultHandler(activity, 3), 9),
                            FunctionAdapter(TwoArgDispatch(24, activity, signedPayload), 10)
                        )
                    }
                }
                Unit
            }
            // kind 18: xmlutil's own processing-instruction writer lambda, merged here by R8; nothing in the program builds it
            // kind 19: body inline in GeofenceRadiusPage (its local updateBlueDot(location)); nothing builds it
            // kind 20: body inline in GeofenceSettingPage (the notificationPermissionLauncher result lambda); nothing builds it
            // kind 21: body inline in GeofenceSettingPage (the permissionLauncher result lambda); nothing builds it
            22 -> {
                val snapshot = first as ChatComposerSnapshot
                val viewModel = second as ChatComposerViewModel
                val composerState = third as AIChatComposerState
                val viewState = arg as ChatComposerViewState
                val composerText = snapshot.composerText
                val composerPlaceholderText = snapshot.composerPlaceholderText
                val isComposerEnabled = snapshot.isComposerEnabled
                val pendingAttachments = snapshot.pendingAttachments
                val businessFunctionItems = snapshot.businessFunctionItems
                val quickSearchActionTitle = snapshot.quickSearchActionTitle
                val showAttachmentSelector = snapshot.showAttachmentSelector
                val isTrailingActionVisible = snapshot.isTrailingActionVisible
                val showAddAction = snapshot.showAddAction
                val showBuiltinPictureAction = snapshot.showBuiltinPictureAction
                val pictureUploadProgress = snapshot.pictureUploadProgress
                val layoutStyle = snapshot.layoutStyle
                val fallbackLayoutStyle = snapshot.fallbackLayoutStyle
                val composerTagText = snapshot.composerTagText
                val activeComposerKeyboardPresentation = snapshot.activeComposerKeyboardPresentation
                val transientNotices = snapshot.transientNotices
                val agentTimelineItems = snapshot.agentTimelineItems
                val thinkingText = snapshot.thinkingText
                // The business function is looked up from the selected id at call time, not taken
                // from the snapshot; the other values are copied from the snapshot field by field.
                ChatComposerViewState.copyWith(
                    viewState, false, null,
                    viewModel.findBusinessFunction(composerState.selectedBusinessFunctionId), false, null,
                    false, false, null, null, false, false, null, thinkingText, null, false,
                    composerText, composerPlaceholderText, isComposerEnabled, pendingAttachments,
                    businessFunctionItems, quickSearchActionTitle, showAttachmentSelector,
                    isTrailingActionVisible, showAddAction, showBuiltinPictureAction, pictureUploadProgress,
                    layoutStyle, fallbackLayoutStyle, composerTagText, activeComposerKeyboardPresentation,
                    transientNotices, agentTimelineItems, 114671, 0
                )
            }
            23 -> {
                val plugin = first as ApNetworkConfigPlugin
                val appName = second as String
                val result = third as MethodChannel.Result
                val error = arg as String
                // -1009 is the default code; only a timeout error with an activity present changes
                // it to -1001.
                var code = "-1009"
                val message: String?
                if (plugin.activity != null) {
                    if (error == "networkTimeoutError") {
                        message = ApNetworkConfigPlugin.getStringResourceByName(plugin.activity!!, "ap_request_timeout_msg")
                        code = "-1001"
                    } else {
                        message = ApNetworkConfigPlugin.getStringResourceByName(plugin.activity!!, "ap_net_exception_msg")
                    }
                } else {
                    // Without an activity no string resources can be read, so the message is fixed
                    // and the code stays -1009.
                    message = "Unknown Error"
                }
                // The failure is counted before the reply, on every path.
                EventStatisticsAgent.log(
                    "AP_CONFIG_GET_WIFI_LIST",
                    mapOf("result" to "false", "appName" to appName)
                )
                // A Flutter Result must be answered once; this is the only reply here, and it
                // carries no details.
                result.error(code, message, null)
                Unit
            }
            // kind 24: body inline in OSVPPlaybackRecordSearchModeFragment.getResourceVacCapability (the checkSupportVCA lambda); nothing builds it
            // kind 25: body inline in SubDeviceUpgradeViewModelImpl.refreshSubDevicesFromStore (the updateState lambda); nothing builds it
            // kind 26: body inline in OSVPAccessOperateFragment.onViewReady (the sheet's onStateChanged lambda); nothing builds it
            // kind 27: body inline in CoverImageRepository.fetchRemote (calls onRemoteCoverFetched); nothing builds it
            else -> throw IllegalArgumentException("DispatchLambda: unknown kind $kind")
        }
    }
}
