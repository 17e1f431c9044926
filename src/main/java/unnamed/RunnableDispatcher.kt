package unnamed

import ezpm.camera2.EventSink
import ezpm.channel.FunctionResult
import ezpm.channel.FunctionResultHandler
import ezpm.channel.HpcChannelBridge
import app.login2.LoginNavigationHelper
import device.transfer.presenter.DeviceTransferPresenter
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.site.transfer.model.DeviceListModel
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity

/**
 * One Runnable for many callbacks. wait picks the branch, and execute and shutdown are cast to
 * that branch's types. A mismatch throws ClassCastException only when run() executes. A wait
 * with no branch does nothing.
 */
class RunnableDispatcher(val wait: Int, val execute: Any?, val shutdown: Any?) : Runnable {
    override fun run() {
        when (wait) {
            0 -> {
                // This branch is the one ExecutorScheduler posts.
                val executorScheduler = execute as ExecutorScheduler
                val t0 = shutdown as Runnable
                // Runs the task only while the worker has not been disposed.
                if (!executorScheduler.disposables.isDisposed) {
                    t0.run()
                }
            }
            // kind 1: CameraX's camera-state lambda, merged here by R8; nothing in the program builds it
            2 -> {
                val activity = execute as OneHikIdActivity
                val installerEntity = shutdown as InstallerEntity
                LoginNavigationHelper.navigateAfterLogin(activity, installerEntity, false, "")
            }
            // kinds 3, 4: androidx fragment special-effects and media3 MediaCodecRenderer lambdas, merged here by R8; nothing in the program builds them
            5 -> {
                val ui: Map<String, Any?> = execute as Map<String, Any?>
                val result = shutdown as FunctionResult
                // Every registered channel receives the same payload and the same result object.
                for (channel in HpcChannelBridge.channels.values) {
                    channel.invokeMethod("arPanelCallback", ui, result)
                }
            }
            6 -> {
                val ui: Map<String, Any?> = execute as Map<String, Any?>
                val result = shutdown as FunctionResultHandler
                for (channel in HpcChannelBridge.channels.values) {
                    channel.invokeMethod("dynamicIdentifierCallback", ui, result)
                }
            }
            // kind 7: its body stands inline in ARInfoDisplayView's featureLocator (found(): post { ... }).
            // kinds 8, 9: their bodies stand inline in OSVPPtzPatrolPortControlFragment (ThreadUtils.runOnUiThread).
            // kinds 10-14: androidx fragment StrictMode, media3 DownloadHelper and CameraX LifecycleCamera lambdas, merged here by R8; nothing in the program builds them
            15 -> {
                DeviceTransferPresenter.cacheDeviceList(execute as ArrayList<DeviceListModel>, shutdown as DeviceTransferPresenter)
            }
            // kind 16: its body stands inline in AddDeviceDialogFragment (decorView.post { updateDialogHeight }).
            // kind 17: its body stands inline in WizardStepThreeActivity (Handler.post { service.showIntelligentConfigDialogAfterAddSubDevice }).
            // kind 18: its body stands inline in SMControl (executor.execute { file.appendBytes(data) }).
            // kinds 19, 20: their bodies stand inline in OSVPPresetPresenter (ThreadUtils.runOnUiThread).
            // kinds 21-25: CameraX Recorder/VideoCapture, androidx ResourcesCompat font and Firebase Performance preference lambdas, merged here by R8; nothing in the program builds them
            // kind 26: its body stands inline in OSVPDownloadStatusListener.callbackOnDownloadSuccess.
            27 -> {
                val handler = execute as EventSink
                val event = shutdown as Map<*, *>?
                val sink = handler.eventSink
                // With no listener attached, the event is dropped.
                if (sink != null) {
                    sink.success(event)
                }
            }
            28 -> {
                val handler = execute as EventSink
                val message = shutdown as String?
                val sink = handler.eventSink
                if (sink != null) {
                    // message may be null and is forwarded as is.
                    sink.error("MOBILE_SCANNER_BARCODE_ERROR", message, null)
                }
            }
            // the last branch: the Flutter camera plugin's own DeviceOrientationManager lambda, merged here by R8; nothing in the program builds it
        }
    }
}
