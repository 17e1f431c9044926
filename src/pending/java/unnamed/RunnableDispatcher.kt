package unnamed

import android.view.View
import ezpm.camera2.DeviceOrientationManager
import ezpm.camera2.EventSink
import ezpm.channel.FunctionResult
import ezpm.channel.FunctionResultHandler
import ezpm.channel.HpcChannelBridge
import app.login2.LoginNavigationHelper
import ezpm.orientation.GetDeviceInfoAction
import device.transfer.presenter.DeviceTransferPresenter
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.site.transfer.model.DeviceListModel
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import hik.common.os.arinfodisplay.view.ARInfoDisplayView
import hik.common.os.arinfodisplay.view.`ARInfoDisplayView$featureLocator$1`
import hik.common.os.axalarmmodule.add.AddDeviceDialogFragment
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.wizard.stepthree.WizardStepThreeActivity
import hik.common.os.playersdk.stream.DownloadPath
import hik.common.os.playersdk.stream.frame.control.SMControl
import hik.common.os.videoplayer.view.download.listener.OSVPDownloadStatusListener
import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolPortControlFragment
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter
import io.flutter.embedding.engine.systemchannels.PlatformChannel
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * One Runnable for many callbacks. wait picks the branch, and execute and shutdown are cast to
 * that branch's types. A mismatch throws ClassCastException only when run() executes. Any wait
 * above 28 or below 0 takes the else branch.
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
                LoginNavigationHelper.handleInstallerLogin(activity, installerEntity, false, "")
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
            7 -> {
                `ARInfoDisplayView$featureLocator$1`.showFeatureFound(execute as ARInfoDisplayView, shutdown as String)
            }
            8 -> {
                OSVPPtzPatrolPortControlFragment.showSuccessMessage(
                    execute as OSVPPtzPatrolPortControlFragment,
                    shutdown as String
                )
            }
            9 -> {
                // The untyped execute goes first and the fragment second, unlike branch 8.
                OSVPPtzPatrolPortControlFragment.showErrorMessage(execute, shutdown as OSVPPtzPatrolPortControlFragment)
            }
            // kinds 10-14: androidx fragment StrictMode, media3 DownloadHelper and CameraX LifecycleCamera lambdas, merged here by R8; nothing in the program builds them
            15 -> {
                DeviceTransferPresenter.cacheDeviceList(execute as ArrayList<DeviceListModel>, shutdown as DeviceTransferPresenter)
            }
            16 -> {
                AddDeviceDialogFragment.updateHeightFromRootInsets(execute as View, shutdown as AddDeviceDialogFragment)
            }
            17 -> {
                WizardStepThreeActivity.showIntelligentConfigDialogAfterAddSubDevice(execute as AlarmModuleService, shutdown as String)
            }
            18 -> {
                SMControl.appendBytesToFile(execute as ByteArray, shutdown as File)
            }
            19 -> {
                OSVPPresetPresenter.showSuccessMessage(execute as OSVPPresetPresenter, shutdown as String)
            }
            20 -> {
                OSVPPresetPresenter.showErrorMessage(execute, shutdown as OSVPPresetPresenter)
            }
            // kinds 21-25: CameraX Recorder/VideoCapture, androidx ResourcesCompat font and Firebase Performance preference lambdas, merged here by R8; nothing in the program builds them
            26 -> {
                OSVPDownloadStatusListener.g(execute as DownloadPath, shutdown as Ref.ObjectRef<String>)
            }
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
            else -> {
                // Reached for every wait not listed above.
                val navigator = execute as DeviceOrientationManager
                val orientation = shutdown as PlatformChannel.DeviceOrientation?
                val sink = navigator.eventSink
                if (sink != null) {
                    // A null orientation is passed to the serializer unchanged.
                    sink.success(GetDeviceInfoAction.serializeOrientation(orientation))
                }
            }
        }
    }
}
