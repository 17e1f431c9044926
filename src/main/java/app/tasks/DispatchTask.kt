/*
 * Runs one of several short UI or bookkeeping actions when posted as a Runnable, choosing the
 * action by the integer type and casting the untyped target to whatever that action needs. Each
 * branch works only on its own target, and no state is kept between runs. A target of the wrong
 * class makes the cast throw, so whoever posts it must pair each type with its matching object.
 */
package app.tasks

import com.alibaba.android.arouter.launcher.ARouter
import android.view.View


import com.google.android.material.search.SearchBar
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase

import ezpm.activitylog.FeatureLogGate
import app.core.MessageDispatchHandler
import app.navigation.EntryProvider
import app.log.JsonUtils2
import ezpm.util6.SystemUtils
import app.router.RouterFacade
import ezpm.trace.CommandState
import ezpm.trace.TraceLog

import hik.business.os.convergence.app.log.FeatureLogManager.LogFeature
import hik.business.os.convergence.component.widget.ClearEditText
import hik.business.os.convergence.component.widget.ClearEditTextWithWarning
import hik.business.os.convergence.component.widget.bottomdialog.EnterVerifyCodeBottomView
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.PopHandleExceptionBinding
import hik.business.os.convergence.feature.device.detail.ProxyChannelDialogFragment
import hik.business.os.convergence.feature.me.about.AboutWebActivity
import hik.pm.business.sadp.api.INative2FlutterSadp
import hik.pm.business.sadp.sdk.SadpServer


/**
 * Posted action that runs one of several tasks on [target], selected by [type].
 */
class DispatchTask(
    val target: Any?,
    val type: Int,
) : Runnable {

    override fun run() {
        // Any type not matched by a branch, including the numbers skipped below, falls to the else
        // branch, which expects a MessageDispatchHandler.
        when (type) {
            // Type 0 only asks the pull-to-refresh view to lay itself out again.
            0 -> Unit.also { (this.target as PullToRefreshBase<*>).requestLayout() }
            // Type 1 accepts a null target through the nullable cast and then does nothing.
            1 -> Unit.also {
                (this.target as INative2FlutterSadp?)?.closeFlutterPage()
            }
            2 -> Unit.also {
                val bottomView: EnterVerifyCodeBottomView = target as EnterVerifyCodeBottomView
                val view: View? = bottomView.verifyInput
                // Both focus flags are set before requestFocus, because a view that is not
                // focusable in touch mode does not take focus in touch mode.
                view?.isFocusable = true
                bottomView.verifyInput?.isFocusableInTouchMode = true
                val clearEditTextWithWarning: ClearEditTextWithWarning? = bottomView.verifyInput
                val editText: ClearEditText? = if (clearEditTextWithWarning != null) clearEditTextWithWarning.clearEditText else null
                editText?.requestFocus()
                // The keyboard is shown only when the inner edit text exists.
                editText?.let { SystemUtils.showKeyboard(it) }
            }
            3 -> Unit.also {
                val bTarget: OSCVGBottomSheetDialog = target as OSCVGBottomSheetDialog
                // Clamps the dialog view height into wrapHeight..maxHeight and sets the sheet's
                // peek height to the same value. For example, height 200 with wrapHeight 300
                // becomes 300, height 900 with maxHeight 700 becomes 700, and a height already in
                // range is left alone. If wrapHeight exceeds maxHeight, the first branch wins.
                if (bTarget.dialogView.height < bTarget.wrapHeight) {
                    // The layout params are passed back through setLayoutParams so that the new
                    // height triggers a layout pass.
                    val layoutParams = bTarget.dialogView.getLayoutParams()
                    layoutParams.height = bTarget.wrapHeight
                    bTarget.dialogView.setLayoutParams(layoutParams)
                    bTarget.behavior.setPeekHeight(bTarget.wrapHeight)
                } else if (bTarget.dialogView.height > bTarget.maxHeight) {
                    val layoutParams = bTarget.dialogView.getLayoutParams()
                    layoutParams.height = bTarget.maxHeight
                    bTarget.dialogView.setLayoutParams(layoutParams)
                    bTarget.behavior.setPeekHeight(bTarget.maxHeight)
                }
            }
            // Types 4-6, 9, 12, 15-17: CameraX surface processors, media3 HLS, material SearchBar and Compose ripple's own lambdas, merged here by R8; nothing in the program builds them.
            7 -> Unit.also {
                val bTarget: ProxyChannelDialogFragment = target as ProxyChannelDialogFragment
                // Shows the refresh spinner, then asks the presenter to load proxy channels for
                // the fragment's device serial.
                bTarget.refreshLayout.isRefreshing = true
                bTarget.presenter.loadProxyChannels(bTarget.deviceSerial)
            }
            // Kinds 8, 11, 13, 23, 24: nothing builds them; their bodies stand inline in the hosts' own
            // post blocks (PreviewConfigRootView, PullToRefreshBase, OSVPPtzPortFragment,
            // EzDevicePreviewPlayer, NativeBasicProtocol).
            10 -> Unit.also {
                val binding: PopHandleExceptionBinding = target as PopHandleExceptionBinding
                // The target must be the binding itself, not its root view; fullScroll is called
                // on its scroll view.
                binding.scrollView.fullScroll(130)
            }
            14 -> Unit.also {
                val state: CommandState = target as CommandState
                // A slow task is reported only while its await has not exited. The same check is
                // repeated before logging, so a task whose await exited while the message was
                // being built is not reported.
                if (!state.awaitExited) {
                    try {
                        // Logging is skipped when there is no logger or the SADP-queue feature log
                        // is off, and any exception from this check also skips it.
                        if (TraceLog.logger == null || !FeatureLogGate.isEnabled(LogFeature.DEVICE_CONFIG_SADP_QUEUE)) return
                    } catch (ex: Exception) {
                        return
                    }
                    val thread: Thread? = state.thread
                    val sb = StringBuilder("task.slow thresholdMs=")
                    // The threshold in the message is fixed text; this branch does not measure
                    // elapsed time itself.
                    sb.append(10000L)
                    sb.append(" ")
                    sb.append(state.describe())
                    // Thread name, id, state and frames are added only while the run has not
                    // exited and a thread is recorded.
                    if (!state.runExited && thread != null) {
                        sb.append(" runThread=")
                        sb.append(thread.getName())
                        sb.append(" javaThreadId=")
                        sb.append(thread.getId())
                        sb.append(" threadState=")
                        sb.append(thread.getState())
                        val stackTrace: Array<StackTraceElement> = thread.getStackTrace()
                        var i = 0
                        // At most 12 stack frames are appended, and the loop stops early if
                        // runExited turns true partway through.
                        while (!state.runExited && i < Math.min(12, stackTrace.size)) {
                            sb.append(" | ")
                            sb.append(stackTrace[i])
                            i++
                        }
                    }
                    if (!state.awaitExited) {
                        TraceLog.log(sb.toString())
                    }
                }
            }
            18 -> Unit.also {
                (this.target as AboutWebActivity).finish()
                // The activity finishes first, then the Flutter side is asked to pop its
                // offline-purchase tips page.
                EntryProvider.getNativeToFlutterEntry().pop_flutter_offline_purchase_tips()
            }
            // Kinds 19, 20: Firebase Crashlytics' own user-metadata flush lambdas (user id, custom keys), merged here by R8; nothing in the program builds them.
            // Kind 21: Firebase Messaging's own shared-preferences queue write (the queue joined by its separator, committed), merged here by R8; nothing in the program builds it.
            // Kind 22: Firebase Messaging's own bind-request timeout lambda (reads the intent's action, completes the task with null), merged here by R8; nothing in the program builds it.
            else -> Unit.also {
                // The handler's own target must be a SadpServer. After the lock is released,
                // discovery is re-enabled whether or not any events were pending.
                val handler: MessageDispatchHandler = target as MessageDispatchHandler
                val server: SadpServer = handler.target as SadpServer
                // Pending events are read, sent and cleared under eventLock, so other code holding
                // the same lock cannot add events between serializing and clearing.
                synchronized(server.eventLock) {
                    if (!server.pendingEvents.isEmpty()) {
                        // All pending events go out to Flutter together as one JSON string.
                        val string = JsonUtils2.GSON.toJson(server.pendingEvents)
                        val call = ARouter.getInstance().navigation(INative2FlutterSadp::class.java) as INative2FlutterSadp?
                        call?.sendMessageToFlutter(string)
                        // The queue is cleared even when no Flutter service was found, so those
                        // events are dropped.
                        server.pendingEvents.clear()
                    }
                }
                (handler.target as SadpServer).discoverEnabled = true
            }
        }
    }
}
