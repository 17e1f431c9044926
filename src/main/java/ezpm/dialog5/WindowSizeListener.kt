/*
 * Resizes the host activity's window on the first global layout pass after registration, then
 * unregisters itself.
 */
package ezpm.dialog5

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.Gravity
import android.view.ViewTreeObserver
import android.view.WindowManager
import hik.hpc.webview.customactivity.ReleaseNotePopWebViewActivity

// Sizes the window to the full screen width and a share of the screen height, anchored at the bottom.
class WindowSizeListener constructor(
    val activity: ReleaseNotePopWebViewActivity,
    val ratio: Double,
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val params: WindowManager.LayoutParams =
            activity.getWindow().getAttributes()
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = wm.defaultDisplay
        val size = Point()
        // The real size includes system bar areas, so the width spans the whole physical screen.
        defaultDisplay.getRealSize(size)
        params.width = size.x
        val windowHeight = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.let {
                val point = Point()
                it.getRealSize(point)
                point
            }.y

        // Example: a real height of 2000 and a ratio of 0.6 give 1200; a visible frame top of 60
        // leaves a window height of 1140.
        val realHeightDiff = (windowHeight * ratio).toInt()

        val rect = Rect()
        activity.getWindow().decorView.getWindowVisibleDisplayFrame(rect)
        // The visible frame's top edge is taken as the status bar height.
        val statusBarHeight = rect.top
        params.height = realHeightDiff - statusBarHeight
        params.gravity = Gravity.BOTTOM
        activity.getWindow().setAttributes(params)
        // Removing itself makes the resize run once rather than on every later layout pass.
        activity.getWindow().decorView.getViewTreeObserver()
            .removeOnGlobalLayoutListener(this)
    }
}
