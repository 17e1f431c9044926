/*
 * Resolves a View's width and height minus padding, suspending when they cannot be worked out yet.
 * await first tries computeSize directly. If that gives null, await registers a PreDrawWaiter on
 * the view's tree observer with the continuation and suspends until it is resumed. Cancelling the
 * coroutine removes that listener again. computeSize derives each axis through toDimension and
 * gives up if either axis is null.
 */
package ezpm.measure

import android.view.View
import android.view.ViewGroup
import ezpm.utils.AppUtils2.Companion.requirePositivePx
import kotlinx.coroutines.suspendCancellableCoroutine

class RealViewSizeResolver(val view: View) : Awaitable {

    override suspend fun await(): Size2 {
        val size = computeSize()
        if (size != null) {
            return size
        }

        return suspendCancellableCoroutine { cont ->
            val viewTreeObserver = view.viewTreeObserver
            // The waiter receives this resolver, the observer it was added to and the
            // continuation.
            val preDrawListener = PreDrawWaiter(this@RealViewSizeResolver, viewTreeObserver, cont)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            cont.invokeOnCancellation {
                // A ViewTreeObserver that is no longer alive throws on listener calls, so removal
                // falls back to the view's current observer.
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                } else {
                    view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }

    fun computeSize(): Size2? {
        // Missing layout params count as MATCH_PARENT (-1). Subtracting padding then gives a value
        // of 0 or less, so the measured size is used instead.
        val width = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        val widthPx = width.toDimension(
            measuredSize = view.width,
            padding = view.paddingLeft + view.paddingRight
        ) ?: return null

        val height = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        val heightPx = height.toDimension(
            measuredSize = view.height,
            padding = view.paddingTop + view.paddingBottom
        ) ?: return null

        return Size2(widthPx, heightPx)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is RealViewSizeResolver && view == other.view
    }

    override fun hashCode(): Int {
        // Equality compares only the view, and the constant term keeps the hash consistent with
        // that.
        return view.hashCode() * 31 + true.hashCode()
    }

    override fun toString(): String {
        return "RealViewSizeResolver(view=$view, subtractPadding=true)"
    }


    companion object {

        // Layout size minus padding, falling back to the measured size minus padding.
        fun Int.toDimension(measuredSize: Int, padding: Int): Length? {
            if (this == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return Undefined
            }
            val lengthPx = this - padding
            if (lengthPx > 0) {
                requirePositivePx(lengthPx)
                return PixelSize(lengthPx)
            }
            val measuredSizePx = measuredSize - padding
            if (measuredSizePx > 0) {
                requirePositivePx(measuredSizePx)
                return PixelSize(measuredSizePx)
            }

            return null
        }
    }
}
