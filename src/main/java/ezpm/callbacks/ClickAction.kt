package ezpm.callbacks

/**
 * Hands a no-argument callback on as a click, confirm or end-of-playback action. kind only tells
 * the call sites apart: every kind runs the wrapped callback, and a null callback does nothing.
 */
class ClickAction(private val callback: Function0<*>?, private val kind: Int) : () -> Unit {

    override fun invoke() {
        callback?.invoke()
    }
}
