package ezpm.callbacks

import android.app.Activity
import ezpm.login.LoginLauncher
import hik.common.os.playersdk.internal.fec.function.FecFunction
import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaFragment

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
            // kinds 0, 1, 5, 6: Compose material3 (TimePicker, carousel), ui-tooling (LoremIpsum) and foundation (selection adjustment) own lambdas, merged here by R8; nothing in the program builds them.
            2 -> {
                LoginLauncher.launch(
                    arg0 as Activity?,
                    arg1
                )
                // Returns Unit because `launch` is used only for its effect.
                Unit
            }

            // kinds 3, 4: the operateHandler lazy initializers of LiveViewSession ({ createOperateHandler(textureViewId) }) and PlaybackSession ({ createOperateHandler(this, textureViewId) }), whose bodies stand inline there; nothing builds them.

            7 -> FecFunction.onStreamFallback(arg0 as FecFunction?, arg1)

            else -> OSVPPrivateAreaFragment.showSwitchResult(arg0 as OSVPPrivateAreaFragment?, arg1)

        }

    }

}
