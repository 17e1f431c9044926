package ezpm.callbacks

import android.app.Activity
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.SelectionAdjustmentKt
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.carousel.CarouselStateKt
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import ezpm.login.LoginLauncher
import hik.common.os.playersdk.internal.fec.function.FecFunction
import hik.common.os.playersdk.stream.frame.session.LiveViewSession
import hik.common.os.playersdk.stream.frame.session.PlaybackSession
import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaFragment
import kotlin.jvm.internal.Ref

/**
 * Zero-argument callable. `arg0` is the captured object, and `arg1` is always passed as the Int
 * argument of the chosen target. Selectors above 7 and negatives use the last branch.
 */
class SwitchLambda3(
    @JvmField val arg0: Any?,
    @JvmField val arg1: Int,
    @JvmField val selector: Int
) : () -> Any? {

    /**
     * Same fields with the Int first. It only reorders the arguments into the primary constructor.
     */
    constructor(arg1: Int, arg0: Any?, selector: Int) : this(arg0, arg1, selector)

    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                val state = arg0 as TimePickerState?
                TimePickerKt.t(arg1, state)
            }

            1 -> {
                val itemCount = arg0 as Function0<*>?
                CarouselStateKt.a(arg1, itemCount)
            }

            2 -> {
                LoginLauncher.launch(
                    arg0 as Activity?,
                    arg1
                )
                // Returns Unit because `launch` is used only for its effect.
                Unit
            }

            3 -> LiveViewSession.onStreamCallback(arg0 as LiveViewSession?, arg1)

            4 -> PlaybackSession.onStreamCallback(arg0 as PlaybackSession?, arg1)

            5 -> LoremIpsum.a(arg0 as Ref.IntRef?, arg1)

            6 -> SelectionAdjustmentKt.a(arg0 as SelectableInfo?, arg1)

            7 -> FecFunction.onStreamFallback(arg0 as FecFunction?, arg1)

            else -> OSVPPrivateAreaFragment.showSwitchResult(arg0 as OSVPPrivateAreaFragment?, arg1)

        }

    }

}
