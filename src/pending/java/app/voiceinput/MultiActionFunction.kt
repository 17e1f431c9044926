/*
 * Bundles four one-argument callbacks into one function object, and mode picks the branch. Mode 0
 * handles a microphone-permission result for the voice input, mode 1 runs the geofence setting
 * page's lifecycle effect, mode 2 handles a list loaded by Downloader, and mode 3 is a BorderLogic
 * draw step. The six fields are positional slots named after mode 3's values, and the other modes
 * store different objects in them. Each constructor's slot order must therefore match the casts in
 * its branch. The mode-1 and mode-3 constructors fix their mode, while the general constructor
 * takes it as an argument.
 */
package app.voiceinput

import android.content.Context
import androidx.compose.foundation.border.BorderLogic
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.lifecycle.LifecycleOwner
import app.localization.Localizer
import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputKt
import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputState
import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt
import hik.common.os.alarm.geofence.viewmodel.GeofenceSettingViewModel
import hik.common.os.langupdate.internal.Downloader
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

class MultiActionFunction private constructor(
    val mode: Int,
    val objectRef: Any?,
    val logic: Any?,
    val brush: Any?,
    val roundRect: Any?,
    val floatRef: Any?,
    val path: Any?,
) : (Any?) -> Any? {

    constructor(
        logic: BorderLogic,
        roundRect: RoundRect,
        floatRef: Ref.FloatRef,
        objectRef: Ref.ObjectRef<*>,
        path: Path,
        brush: Brush
    ) : this(3, objectRef, logic, brush, roundRect, floatRef, path)

    /**
     * Stores state1 in the brush slot and state2 in path, which is the order the mode-1 branch
     * passes them to lifecycleEffect.
     */
    constructor(
        lifecycleOwner: LifecycleOwner,
        onResume: () -> Unit,
        viewModel: GeofenceSettingViewModel,
        context: Context,
        state1: State<*>,
        state2: State<*>
    ) : this(1, lifecycleOwner, onResume, state1, viewModel, context, state2)

    /**
     * Serves modes 0 and 2, whose branches read path as a function. Any mode other than 0, 1 or 2
     * falls through to the BorderLogic branch, whose casts then require the mode-3 types.
     */
    constructor(
        objectRef: Any?,
        logic: Any?,
        path: Function1<*, *>,
        roundRect: Any?,
        floatRef: Any?,
        brush: Any?,
        mode: Int
    ) : this(mode, objectRef, logic, brush, roundRect, floatRef, path)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val startListening = objectRef as Ref.ObjectRef<() -> Unit>

                val permissionLauncherConsumed = logic as MutableState<Boolean>

                val onStateChange = path as (HzVoiceInputState) -> Unit

                val stateHolder = roundRect as MutableState<HzVoiceInputState>

                val permissionTips = floatRef as MutableState<String>

                val listeningHint = brush as State<String>

                val isGranted = p1 as Boolean

                // The result is acted on only while this flag is set, and the flag is cleared
                // first, so a repeated or unrequested permission result is ignored.
                if (permissionLauncherConsumed.value) {
                    permissionLauncherConsumed.value = false
                    if (isGranted) {
                        // The listening action is read from the ObjectRef at call time, so
                        // whatever was last assigned to element is what runs.
                        startListening.element.invoke()
                    } else {
                        // On denial the input goes back to Idle and a localized tip, with a
                        // fallback text, is shown.
                        HzVoiceInputKt.updateState(onStateChange, stateHolder, HzVoiceInputState.Idle)
                        HzVoiceInputKt.showTips(
                            permissionTips,
                            listeningHint,
                            Localizer.localize(
                                "hz_microphone_permissions",
                                "请开启麦克风权限后再使用语音输入"
                            )
                        )
                    }
                }
                return Unit
            }

            1 -> {
                return GeofenceSettingPageKt.lifecycleEffect(
                    objectRef as LifecycleOwner,
                    logic as () -> Unit,
                    roundRect as GeofenceSettingViewModel,
                    floatRef as Context,
                    brush as State<*>,
                    path as State<*>,
                    p1 as DisposableEffectScope
                )
            }

            2 -> {
                return Downloader.onListLoaded(
                    objectRef as Downloader,
                    logic as CountDownLatch,
                    path as (Any?) -> Any?,
                    roundRect as String,
                    floatRef as AtomicReference<*>,
                    brush as AtomicReference<*>,
                    p1 as List<*>
                )
            }

            else -> {
                return BorderLogic.a(
                    logic as BorderLogic,
                    roundRect as RoundRect,
                    floatRef as Ref.FloatRef,
                    objectRef as Ref.ObjectRef<*>,
                    path as Path,
                    brush as Brush,
                    p1 as DrawScope
                )
            }
        }
    }
}
