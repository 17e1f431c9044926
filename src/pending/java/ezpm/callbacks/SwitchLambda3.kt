package ezpm.callbacks

import android.app.Activity
import ezpm.login.LoginLauncher

/**
 * Zero-argument callable. `arg0` is the captured object, and `arg1` is always passed as the Int
 * argument of the chosen target. Selectors not listed use the last branch (kind 2).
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
            // kind 2, also the default branch now.
            else -> {
                LoginLauncher.launch(
                    arg0 as Activity?,
                    arg1
                )
                // Returns Unit because `launch` is used only for its effect.
                Unit
            }

            // kinds 3, 4: the operateHandler lazy initializers of LiveViewSession ({ createOperateHandler(textureViewId) }) and PlaybackSession ({ createOperateHandler(this, textureViewId) }), whose bodies stand inline there; nothing builds them.

            // kind 7 and the former default: FecFunction's stream-fallback and OSVPPrivateAreaFragment's switch-result callbacks, written against another version of FecFunction / OSVPPrivateAreaFragment (onStreamFallback, showSwitchResult); nothing builds them.

        }

    }

}
