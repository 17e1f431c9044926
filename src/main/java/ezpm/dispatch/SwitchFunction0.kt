package ezpm.dispatch

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import ezpm.aichat2.AiChatPageCallbacks
import ezpm.alarm.ResultCallback
import io.reactivex.schedulers.Schedulers
import app.webview2.CallbackDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers

import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import com.hikvision.commonwidget.compose.controls.voiceinput.setBooleanValue


/** No-argument callback holding four captured values and forwarding them to the target selected by [kind]. */
class SwitchFunction0(val kind: Int, val arg0: Any?, val arg1: Any?, val arg2: Any?, val arg3: Any?) : Function0<Any?> {
    // The camera2 (kind 1) and WorkManager (kind 18) constructors went with their library kinds below; nothing builds them.

    /**
     * Each branch casts the captured values only when invoke runs, so a wrong type given to the
     * primary constructor fails here rather than at construction.
     */
    override fun invoke(): Any? = when (kind) {
        // kinds 0, 1: camera2's own lambdas; 2-5: Compose material3's (drawer, sheet, swipe-to-dismiss, tooltip); 7: Compose runtime's; merged here by R8; nothing in the program builds them
        // kind 6: its body stands inline in OSVPPresetPresenter.showSetPresetDialog (the positive-button listener); nothing builds it
        // kind 8: its body (mediaData, transferPath, onSuccess captured) stands inline in OSVPBasePlayControl.transToMP4's success runnable; nothing builds it
        9 -> {
            val deviceSerial = arg0 as String
            val password = arg1 as String
            val confirmPassword = arg2 as String
            val onResult = arg3 as Function1<Any?, Unit>
            // Both handlers wrap the same onResult and differ only in the numbers 16 and 17, and
            // 22 and 23 for their dispatchers. The branch returns Unit as soon as the chain is
            // subscribed, before any result arrives.
            SadpServer.getInstance().activateDevice(SADPDeviceModel.toDeviceModel(deviceSerial), password, confirmPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(ResultCallback(onResult, 16), 22), CallbackDispatcher(ResultCallback(onResult, 17), 23))
            Unit
        }
        // kind 10: androidx.navigationevent's own Compose lambda, merged here by R8; nothing in the program builds it
        // kind 11: DeviceServer2's prepareHikConnect(serial, verifyCode, safeKey, callback), written against another version of DeviceServer2 (the current one holds no such member); nothing builds it
        12 -> {
            val focusRequester: FocusRequester = arg0 as FocusRequester
            val isKeyboardVisible: State<*> = arg1 as State<*>
            val isFocus: MutableState<*> = arg2 as MutableState<*>
            val softwareKeyboard: State<SoftwareKeyboardController?> = arg3 as State<SoftwareKeyboardController?>
            // Nothing happens while the keyboard is already visible. The state value must be a
            // non-null Boolean or the cast throws. If no keyboard controller is present, focus is
            // still requested and marked, and only show is skipped.
            if (!(isKeyboardVisible.value as Boolean)) {
                focusRequester.requestFocus()
                setBooleanValue(isFocus as MutableState<Boolean>, true)
                softwareKeyboard.value?.show()
            }
            Unit
        }
        // kinds 13, 14: their bodies stand inline in DeviceItemClickDelegate's dialog-button lambdas `{ openOpsPage(function, activity, s) }` and `{ openOpsPage(applyPermissionAction, activity, device) }`; nothing builds them
        // kind 15: its body (viewModel, navigator, googleMap, uiState captured) stands inline in GeofenceRadiusPage's save button onClick; nothing builds it
        // kind 16: Compose animation's own InfiniteTransition lambda, merged here by R8; nothing in the program builds it
        17 -> {
            val p1: AiChatPageCallbacks = arg0 as AiChatPageCallbacks
            val p2: FocusManager = arg1 as FocusManager
            val p3 = arg2 as MutableState<Boolean>
            val p4 = arg3 as MutableState<Boolean>
            p1.onBusinessFunctionClear.invoke()
            // clearFocus(true) forces focus off even if the focused node would keep it.
            p2.clearFocus(true)
            // AiChatPage's private setBooleanState(p3, false): a plain state write
            p3.value = false
            p4.value = false
            Unit
        }
        // kind 18 / else: WorkManager's own WorkForegroundUpdater lambda, merged here by R8; nothing in the program builds it
        else -> throw IllegalArgumentException("SwitchFunction0: unknown kind $kind")
    }
}
