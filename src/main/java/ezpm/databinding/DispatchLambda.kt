package ezpm.databinding

import android.content.Context
import ezpm.aichat.AiChatItemActionIntent
import ezpm.device6.ChatActionCallbacks
import ezpm.hpp.config.HppAiChatConfig
import ezpm.result.CancelEvent
import ezpm.result.EmptyResult
import ezpm.result.ErrorMessage
import ezpm.result.PathSuccess
import ezpm.result.PreparingEvent
import ezpm.result.ProgressEvent
import hik.business.os.convergence.manager.arpanel.ARPanelManager
import hik.business.os.hppaialarmmodule.kmp.aichat.action.HppAiChatActionHandler
import hik.common.os.commondownload.DownloadState
import hik.common.os.commonresourceupdate.CommonResourceUpdateManager
import kotlin.jvm.internal.Ref

/** Two-argument callback whose body is chosen by [kind]; [first] and [second] are its captured values. */
class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * Each kind casts first, second, p1 and p2 to fixed types, so a kind paired with the wrong
     * values throws ClassCastException. A kind without a branch throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                val config = first as HppAiChatConfig
                val callbacks = second as ChatActionCallbacks
                val messageId = p1 as String
                val intent = p2 as AiChatItemActionIntent
                // The copy action is left out here, so it returns Unit without calling any
                // handler.
                if (intent.actionId != "assistant_message_copy") {
                    // Any failure while resolving the handler, including the not-started error,
                    // becomes null, and the action is dropped without an error.
                    runCatching {
                        val koin = org.koin.core.context.GlobalContext.getOrNull()
                            ?: throw IllegalStateException("KoinApplication has not been started")
                        koin.get<HppAiChatActionHandler>(HppAiChatActionHandler::class, null, null)
                    }
                        .getOrNull()
                        ?.handleAssistantAction(messageId, intent.actionId, intent.payloadJson, intent.metadata, config, callbacks)
                }
                Unit
            }

            1 -> {
                val hasReported = first as Ref.BooleanRef
                val onLocationUpdate = second as (Any) -> Unit
                val lat = p1 as Double
                val lng = p2 as Double
                val locationData = mapOf(
                    "latitude" to lat.toString(),
                    "longitude" to lng.toString()
                )
                // The BooleanRef outlives one call, so only the first coordinate pair is reported
                // and later pairs are ignored. The values are sent as Double.toString text, so
                // 31.5 becomes "31.5".
                if (!hasReported.element) {
                    onLocationUpdate(locationData)
                    hasReported.element = true
                }
                Unit
            }

            // kind 2: Compose foundation's own text context-menu dropdown lambda, merged here by R8; nothing in the program builds it
            // kind 3: the fec views' dispatch-touch lambda of BaseTextureViewContainer.initializeViews (onFecTouch), whose body stands inline there; nothing builds it

            4 -> {
                val viewModel = first as kotlinx.coroutines.channels.ProducerScope<Any>
                val context = second as Context
                val subInfoKey = p1 as String
                val downloadState = p2 as DownloadState
                // Cancel, Completed, Failed and UnZipError each end with close(null). Prepare,
                // Downloading and WaitingDownload only send an event through the channel and do
                // not close it.
                when (downloadState) {
                    DownloadState.Prepare -> viewModel.channel.trySend(PreparingEvent.PREPARE)
                    DownloadState.Cancel -> {
                        viewModel.trySend(CancelEvent)
                        viewModel.close(null)
                    }
                    is DownloadState.Downloading -> viewModel.channel.trySend(ProgressEvent(downloadState.progress))
                    is DownloadState.Completed -> {
                        // When isDownload is false, the path is looked up under the fixed key
                        // "switchportinfo" using the application context, not under subInfoKey.
                        if (downloadState.isDownload) {
                            val modulePath = CommonResourceUpdateManager.getModulePath(context, subInfoKey)
                            if (modulePath != null) {
                                // The flag is set only when a module path was found. A null path
                                // reports an error and leaves the flag unchanged.
                                ARPanelManager.assetDownloading = true
                                viewModel.trySend(PathSuccess(modulePath))
                                viewModel.close(null)
                            } else {
                                viewModel.trySend(ErrorMessage("Module path is null"))
                                viewModel.close(null)
                            }
                        } else {
                            val modulePath = CommonResourceUpdateManager.getModulePath(
                                context.applicationContext,
                                "switchportinfo"
                            )
                            if (modulePath != null) {
                                ARPanelManager.assetDownloading = true
                                viewModel.trySend(PathSuccess(modulePath))
                                viewModel.close(null)
                            } else {
                                viewModel.trySend(ErrorMessage("Module path is null"))
                                viewModel.close(null)
                            }
                        }
                    }
                    is DownloadState.Failed -> {
                        viewModel.trySend(ErrorMessage(downloadState.error.toString()))
                        viewModel.close(null)
                    }
                    is DownloadState.UnZipError -> {
                        // The module is removed before EmptyResult is sent, so receivers of that
                        // result no longer find it on disk.
                        CommonResourceUpdateManager.removeModule(context, subInfoKey)
                        viewModel.trySend(EmptyResult)
                        viewModel.close(null)
                    }
                    DownloadState.WaitingDownload -> viewModel.channel.trySend(PreparingEvent.WAITING)
                }
                Unit
            }

            // kind 5: its body stands inline in deviceconfigwebview RemoteConfigActivity's channel pick lambda (`{ selectData: InputProxyChannel, position: Int -> ... }`); nothing builds it

            // kind 6: the leading close-button content lambda of GeofenceSettingPage's GeofenceFirstTipSheet (`leading = { IconButton(onClick = onDismiss) { Image(...) } }`), which the Compose compiler writes from that source; nothing builds it

            // kind 7: the MaterialTheme content lambda of CommonWidgetTheme, whose body stands inline there; nothing builds it
            // kinds 8, 9: androidx.savedstate's own serializableSaver and Compose foundation's own text-field selection context menu, merged here by R8; nothing in the program builds them

            // kind 10: the featureContent slot lambda of another AiChatPage version (AiChatPage.kt:877; the current AiChatPage passes featureContent = { SquareFeaturePickerContent(...) }), which the Compose compiler writes from that source; nothing builds it

            // kinds 11-13: Compose foundation's own SelectionContainer, TextFieldSelectionManager context-menu and anchoredDraggable lambdas, merged here by R8; nothing in the program builds them

            // kind 14: its body stands inline in OSVPFecEditableButton.onButtonOperationClick's getSupportFishEye `{ state, updatePlaceMode -> ... }`; nothing builds it

            // kind 15: Compose foundation's own BoxWithConstraints measure lambda, merged here by R8; nothing in the program builds it

            // kind 16: its body stands inline in StreamManagerActivity's uploadStream result lambda (`{ paths, info -> notifyUploadResult(selectedList, paths, info) }`); nothing builds it

            // the former else: the Kotlin standard library's own CombinedContext fold lambda, merged here by R8; nothing in the program builds it
            else -> throw IllegalStateException("DispatchLambda kind $kind has no body")
        }
}
