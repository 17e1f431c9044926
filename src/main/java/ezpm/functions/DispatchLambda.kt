package ezpm.functions

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView



import ezpm.apconfig.ApNetworkConfigPlugin
import hik.common.os.commondownload.DownloadState
import ezpm.util6.ImageLoadUtils
import app.log.Logger2 as AppLog
import ezpm.databinding.DispatchLambda as ModuleDownloadCallback
import kotlinx.coroutines.channels.ProducerScope
import ezpm.result.ErrorMessage
import ezpm.result.PathSuccess

import hik.business.os.convergence.feature.device.hcc.contract.IModifyHccDeviceNameContract
import hik.business.os.convergence.feature.device.hcc.presenter.ModifyHccDeviceNamePresenter
import hik.business.os.convergence.manager.arpanel.ARPanelManager
import hik.common.os.axalarmmodule.config.helper.ZoneSettingHelper
import hik.common.os.axalarmmodule.config.model.ZoneOptionItem
import hik.common.os.commondownload.CommonResourceType
import hik.common.os.commondownload.repository.data.ModuleCheck
import hik.common.os.commonresourceupdate.CommonResourceUpdateManager
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.pm.business.hppfoundation.error.ErrorInfo

import io.flutter.plugin.common.MethodChannel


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
            // kind 5: the module-ready step of another version of the local H5 launcher (LocalH5Launcher.start with the module's external path, url and ezpm.localresource.LocalResourceParams, in no file); the current UniversalRouterHandler.downloadAndShowModule opens these pages through LocalH5Launcher.open; nothing builds it
            // kind 6: the download dialog's state step written against another version of the download states (DownloadState2 / DownloadFinished / DownloadProgressState / DownloadDialogAction / DownloadFailed, in no file); ezpm.callbacks.LambdaAdapter does this work over commondownload.DownloadState; nothing builds it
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
            // kind 9: RequestErrorHandler.onRequestError(handler, ..., ErrorInfo), written against another version of its host (ezpm.request.RequestErrorHandler in no file); nothing builds it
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
            // kind 17: written against another version of BiometricEntryActivity (pendingAuthentication / pendingSubmission / disposable / tag, which the current one lacks; its startAuthentication's onSuccess does the bind / login step inline); nothing builds it
            // kind 18: xmlutil's own processing-instruction writer lambda, merged here by R8; nothing in the program builds it
            // kind 19: body inline in GeofenceRadiusPage (its local updateBlueDot(location)); nothing builds it
            // kind 20: body inline in GeofenceSettingPage (the notificationPermissionLauncher result lambda); nothing builds it
            // kind 21: body inline in GeofenceSettingPage (the permissionLauncher result lambda); nothing builds it
            // kind 22: written against another version of ChatComposerViewModel / ChatComposerSnapshot (composerText ... thinkingText, findBusinessFunction, ChatComposerViewState.copyWith, which the current ones lack; the current view model builds the view state in observeStore's applyUiModel); nothing builds it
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
