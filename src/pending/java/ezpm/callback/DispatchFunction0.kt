package ezpm.callback

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.uber.autodispose.ObservableSubscribeProxy
import app.callback4.CallbackAdapter
import ezpm.biometric.BiometricPrepareCallback
import ezpm.biometric.BiometricResultCallback
import ezpm.biometric.PayloadPreparer
import chat.composer.state.TextChanged
import app.log.Logger2 as AppLog
import kotlinx.coroutines.CoroutineScope as h0
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload
import hik.business.os.convergence.feature.account.biometric.BiometricEntryActivity
import hik.business.os.convergence.feature.device.add.view.AddDeviceSuccessFragment
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate
import hik.business.os.convergence.feature.site.detail.SiteDeviceActionHelper
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Zero-argument callback holding three captured values; [selector] picks which
 * callback body runs on [invoke].
 */
class DispatchFunction0(val firstArg: Any?, val selector: Int, val secondArg: Any?, val thirdArg: Any?) : Function0<Any?> {
    /**
     * Each branch casts the captured values to the types it needs. A wrong pairing of selector and
     * values only fails with ClassCastException when invoke runs, not at construction. The listed
     * selectors have their own branch; any other value falls to else.
     */
    override fun invoke(): Any? = when (selector) {
        // kinds 0-5, 8, 10-16, 18, 27: Compose foundation (lazy list, pager, text, relocation) / material3 (navigation rail, search bar, sheet, time picker) / runtime, lifecycle-compose, OkHttp ConnectPlan and WorkManager's own lambdas, merged here by R8; nothing in the program builds them.
        // kind 6: its body stands inline in OSVPPtzPatrolPortControlFragment.deletePreset (deletePtzPatrol's { refreshPresetsAfterDelete(success, presetInfo) }); nothing builds it.

        // kind 7: the IPC ShowDoubleConfirm action of ARInfoDisplayViewModel (gotoPortDeviceDetail, then the osar_switch_goto_device_detail event), whose body stands inline there; nothing builds it.

        // kind 9: its body stands inline in OSVPPresetPresenter.showSetPresetDialog (the positive-button lambda); nothing builds it.

        // kind 17: OSVPVideoWallWalkieComp's checkRuntimePermission(6, false) lambda (start the intercom or pick a talk type), whose body stands inline there; nothing builds it.

        19 -> {
            val activity = firstArg as FragmentActivity
            val schedulerFetchTask = secondArg as SiteDeviceModel
            val uploadController = thirdArg as DeviceItemClickDelegate.ActionType
            // The when is exhaustive over ActionType, so each action maps to exactly one
            // DevicePermissionType for the view to open with.
            val mode = (when (uploadController) {
                DeviceItemClickDelegate.ActionType.RemoteConfig -> DevicePermissionType.DEVICE_CONFIG
                DeviceItemClickDelegate.ActionType.Playback -> DevicePermissionType.DEVICE_PLAYBACK
                DeviceItemClickDelegate.ActionType.Preview -> DevicePermissionType.DEVICE_LIVE_VIEW
            })
            BusinessViewManager.openDevicePermissionApply(activity, schedulerFetchTask, mode, null)
            Unit
        }

        20 -> {
            // The result of checkPermissionAndRemind is discarded; this branch always returns
            // Unit.
            SiteDeviceActionHelper.checkPermissionAndRemind(
                firstArg as SiteDeviceActionHelper,
                secondArg as FragmentActivity,
                thirdArg as SiteDeviceModel,
                false,
                null,
                120
            )
            Unit
        }

        // kind 21: the GeofencingClient task factory over (client, this, context), whose body stands inline in GeofenceManagerImpl.runGmsRemoval (awaitGmsTask's taskFactory lambda); nothing builds it.

        // kind 22: the (reporter, deviceId, config) centre-failure report, whose body stands inline in GeofenceManagerImpl's fetchCurrentLocation onFailure lambda (setCenter FAIL, locationUpdateFailure); nothing builds it.

        // Returns the intent string extra stored under secondArg. If that extra is missing, it
        // returns thirdArg, which may itself be null.
        23 -> {
            val activity = firstArg as Activity
            val chatComposerViewModel = secondArg as String?
            val consumeFingerprinterId = thirdArg as String?
            (activity.intent.getStringExtra(chatComposerViewModel) ?: consumeFingerprinterId)
        }

        24 -> {
            val activity = firstArg as BiometricEntryActivity
            val commandHandler = secondArg as String
            val consumeCommandId = thirdArg as BiometricAuthPayload
            // The fallback flag is cleared before the retry starts, so the activity no longer
            // treats the device credential flow as running.
            activity.fallbackRunning = false
            AppLog.info(
                activity.logTag,
                "device credential success, retry biometric authenticate"
            )
            // The previous auth subscription is disposed before a new one is stored, so only one
            // authentication stream delivers results at a time.
            activity.subscription?.dispose()
            // The two scenes differ only in the int passed to PayloadPreparer: 0 for Guide and 1
            // for Login.
            val single = when (activity.scene) {
                BiometricEntryActivity.Scene.Guide -> io.reactivex.Observable.fromCallable(
                    PayloadPreparer(
                        consumeCommandId,
                        0
                    )
                )
                BiometricEntryActivity.Scene.Login -> io.reactivex.Observable.fromCallable(
                    PayloadPreparer(
                        consumeCommandId,
                        1
                    )
                )
            }
            // Payload preparation runs on the io.reactivex.schedulers.Schedulers.io() scheduler, and results are observed on
            // the scheduler from io.reactivex.android.schedulers.AndroidSchedulers.mainThread(). bindAutoDispose ties the subscription to the
            // activity's lifecycle.
            val proxy = single.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .`as`(activity.bindAutoDispose()) as ObservableSubscribeProxy<*>
            activity.subscription = proxy.subscribe(
                CallbackAdapter(
                    BiometricPrepareCallback(activity, commandHandler, 1),
                    5
                ),
                CallbackAdapter(
                    BiometricResultCallback(activity, 1),
                    6
                )
            )
            Unit
        }

        25 -> {
            // Same fallback as selector 23, but reads a Serializable extra.
            val activity: Activity = firstArg as BaseActivity2<*>
            val chatComposerViewModel = secondArg as String?
            val consumeFingerprinterId = thirdArg as Serializable?
            (activity.intent.getSerializableExtra(chatComposerViewModel)
                ?: consumeFingerprinterId)
        }

        26 -> {
            // requireArguments throws IllegalStateException if the fragment has no arguments. A
            // missing key only yields the thirdArg fallback.
            val fragment: Fragment = firstArg as AddDeviceSuccessFragment
            val chatComposerViewModel = secondArg as String?
            val consumeFingerprinterId = thirdArg as Serializable?
            (fragment.requireArguments().getSerializable(chatComposerViewModel)
                ?: consumeFingerprinterId)
        }

        // kind 28: Downloader's setTimeout lambda (failRef / successRef cleared, then onTimeout), whose body stands inline there; nothing builds it.

        else -> {
            // This branch runs for every selector not listed above.
            val chatComposerViewModel = firstArg as ChatComposerViewModel
            val inputState = secondArg as MutableState<String>
            val scrollState = thirdArg as MutableState<Boolean>
            // The local input is cleared and the flag reset first. The view model then receives an
            // empty TextChanged, so the field and the view model end on the same empty text.
            inputState.value = ""
            scrollState.value = false
            chatComposerViewModel.handleIntent(TextChanged(""))
            Unit
        }
    }
}
