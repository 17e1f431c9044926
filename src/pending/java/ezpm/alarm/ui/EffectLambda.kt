/*
 * A function object with two modes, fixed by which public constructor built it. Mode 0 receives
 * the selected sub-device string and forwards it, with the captured states, to
 * SubDeviceListPageKt.onSubDeviceSelected. Mode 1 is a DisposableEffect body: it swaps the
 * activity window's callback for a wrapper with a touch interceptor and returns a disposable that
 * holds both callbacks. Both modes share twelve untyped slots, and invoke casts each slot back by
 * position. Reordering constructor arguments therefore breaks those casts.
 */
package ezpm.alarm.ui

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.hikvision.commonwidget.compose.controls.voiceinput.NoOpDisposable as VoiceInputNoopDispose
import com.hikvision.commonwidget.compose.controls.voiceinput.WindowCallbackRestore as VoiceInputRestoreCallback
import app.voiceinput.WindowCallbackWrapper
import ezpm.callbacks.ToolbarFocusLambda
import hik.common.os.alarm.properties.PlatformProperties
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPageKt
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewModel

/**
 * caseIndex 0：处理子设备选择；
 * caseIndex 1：在 DisposableEffect 中包装窗口回调，释放时恢复。
 */

internal class EffectLambda private constructor(
    private val caseIndex: Int,
    private val focusedState: Any?,
    private val boundsState: Any?,
    private val enabled: Any?,
    private val state_e: Any?,
    private val state_f: Any?,
    private val platformHolder: Any?,
    private val view: Any?,
    private val keyboardController: Any?,
    private val focusRequester: Any?,
    private val focusManager: Any?,
    private val viewModel: Any?,
) : (Any?) -> Any? {
    /**
     * The slots are filled in the order b, c, d, e, f, g, h, i, j, k, l, so in this mode the slot
     * names do not match their contents. For example, the PlatformProperties ends up in
     * keyboardController and the view model is stored in viewModel.
     */
    constructor(
        b: MutableState<Boolean>,
        c: MutableState<Boolean>,
        f: MutableState<Boolean>,
        g: MutableState<String>,
        h: MutableState<String?>,
        e: State<*>,
        i: PlatformProperties,
        j: AlarmNavigator,
        l: SubDeviceUpgradeViewModel,
        k: String,
        d: Boolean,
    ) : this(0, b, c, d, e, f, g, h, i, j, k, l)

    /**
     * Mode 1 puts the Activity into platformHolder and the Rect state into boundsState. The two
     * extra State<Boolean> values go into state_e and viewModel.
     */
    constructor(
        g: Activity?,
        b: MutableState<Boolean>,
        c: MutableState<Rect?>,
        d: Boolean,
        h: View,
        i: SoftwareKeyboardController?,
        j: FocusRequester,
        k: FocusManager,
        e: State<Boolean>,
        l: State<Boolean>,
        f: MutableState<Boolean>,
    ) : this(1, b, c, d, e, f, g, h, i, j, k, l)

    /**
     * Every caseIndex other than 0 takes the window-callback branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val i = keyboardController as PlatformProperties
                val j = focusRequester as AlarmNavigator
                val k = focusManager as String
                val l = viewModel as SubDeviceUpgradeViewModel
                val g = platformHolder as MutableState<String>
                val h = view as MutableState<String?>
                // The call takes the slots in the order d, b, e, c, i, j, k, l, f, g, h, followed
                // by p1, which differs from the slot order. A ClassCastException follows if p1 is
                // not a String.
                SubDeviceListPageKt.onSubDeviceSelected(
                    enabled as Boolean,
                    focusedState as MutableState<Boolean>,
                    state_e as State<*>,
                    boundsState as MutableState<String?>,
                    i,
                    j,
                    k,
                    l,
                    state_f as MutableState<Boolean>,
                    g,
                    h,
                    p1 as String,
                )
            }
            else -> {
                val g = platformHolder as Activity?
                val h = view as View
                val i = keyboardController as SoftwareKeyboardController?
                val j = focusRequester as FocusRequester
                val k = focusManager as FocusManager
                val l = viewModel as State<Boolean>
                val scope = p1 as DisposableEffectScope

                val androidWindow: Window? = g?.window

                // Nothing is wrapped unless the focused flag is true, a bounds Rect is set and the
                // activity has a window. Otherwise a no-op disposable is returned.
                if (!(focusedState as MutableState<Boolean>).value || (boundsState as MutableState<Rect?>).value == null || androidWindow == null) return VoiceInputNoopDispose()

                val d = enabled as Boolean
                val e = state_e as State<Boolean>
                val f = state_f as MutableState<Boolean>

                // The !! throws if the window has no callback installed.
                val originalCallback = androidWindow.callback!!
                val interceptor = ToolbarFocusLambda(d, h, i, j, k, e, l, f, focusedState)
                val newCallback = WindowCallbackWrapper(originalCallback, interceptor as (MotionEvent, Boolean) -> Unit)

                // From here on, window events pass through the wrapper, which hands events to the
                // interceptor.
                androidWindow.callback = newCallback

                // The disposable keeps the window, the wrapper and the original callback. This
                // lets disposal put the original callback back.
                VoiceInputRestoreCallback(androidWindow, newCallback, originalCallback)
            }
        }
    }
}
