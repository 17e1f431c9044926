package ezpm.callbacks

import androidx.compose.runtime.Composer

/**
 * The compiled content lambda that DispatchFunction3's kind 9 hands to rememberComposableLambda
 * inside its text-style provider (scope, kind 20, an image source, a microphone session function).
 */
class ContentDispatch(
    @JvmField val scope: Any?,
    @JvmField val kind: Int,
    @JvmField val imageSource: String?,
    @JvmField val microphoneSessionFlow: Function1<*, *>?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The content that kind 20 draws is in no file: nothing is drawn.
    }
}
