package hik.common.os.flutterwebviewupdate.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * With a transparent (immersive) status bar the window's adjustResize has no effect (Android issue
 * 5497), so the soft keyboard covers the page. This watches the visible frame of the activity's
 * content and, while the keyboard is up, shortens the content view to the part above it; when
 * the keyboard goes, the content view gets its own height back.
 */
class AndroidBug5497Workaround private constructor(activity: Activity) {

    private val childOfContent: View =
        activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0)

    private val layoutParams: ViewGroup.LayoutParams = childOfContent.layoutParams

    private val originalHeight: Int = layoutParams.height

    private var usableHeightPrevious = 0

    init {
        childOfContent.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow == usableHeightPrevious) {
            return
        }
        val fullHeight = childOfContent.rootView.height
        val keyboardHeight = fullHeight - usableHeightNow
        // More than a quarter of the screen hidden is taken as the keyboard, not the system bars.
        layoutParams.height = if (keyboardHeight > fullHeight / 4) usableHeightNow else originalHeight
        childOfContent.requestLayout()
        usableHeightPrevious = usableHeightNow
    }

    /**
     * The bottom of the visible frame: with the content drawn under the status bar, the content's
     * usable height reaches down to there.
     */
    private fun computeUsableHeight(): Int {
        val rect = Rect()
        childOfContent.getWindowVisibleDisplayFrame(rect)
        return rect.bottom
    }

    companion object {
        /**
         * Call after setContentView.
         */
        @JvmStatic
        fun assistActivity(activity: Activity) {
            AndroidBug5497Workaround(activity)
        }
    }
}
