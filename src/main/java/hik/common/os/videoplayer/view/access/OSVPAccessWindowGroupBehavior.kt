/*
 * Keeps a window group's top and bottom margins in a CoordinatorLayout. updateLayoutParameters
 * only stores sizes and flags. They take effect on the next onSlideOffsetChanged or
 * applyFinalLayout call. The bottom margin grows with the slide offset, from the toolbar height
 * alone up to the toolbar plus the record panel. In landscape the margins are left untouched.
 */
package hik.common.os.videoplayer.view.access

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import kotlin.ranges.coerceIn

class OSVPAccessWindowGroupBehavior(
    context: Context,
    attrs: AttributeSet? = null
) : CoordinatorLayout.Behavior<android.view.View>(context, attrs) {

    companion object {
        private const val TAG = "AccessWindowBehavior"
    }

    private var topReservedHeight = 0
    private var bottomToolbarHeight = 0
    private var recordPanelHeight = 0
    private var previewSupported = true
    private var isLandscape = false
    private var currentSlideOffset = 0f

    fun onSlideOffsetChanged(slideOffset: Float, windowGroup: android.view.View) {
        // Clamping keeps an overshooting offset from pushing the margin past the full panel
        // height.
        currentSlideOffset = slideOffset.coerceIn(0f, 1f)
        applyWindowGroupMargins(windowGroup)
    }

    fun applyFinalLayout(windowGroup: android.view.View, isCollapsed: Boolean) {
        // Collapsed uses offset 1, which reserves the whole record panel.
        currentSlideOffset = if (isCollapsed) 1f else 0f
        applyWindowGroupMargins(windowGroup)
    }

    private fun applyWindowGroupMargins(windowGroup: android.view.View) {
        if (isLandscape) return
        // Views without CoordinatorLayout params are left unchanged.
        val params = windowGroup.layoutParams as? CoordinatorLayout.LayoutParams ?: return

        // Example: toolbar 100, panel 300, offset 0.5 gives 100 + 150 = 250; without preview
        // support the bottom margin is 0.
        val recordEnd = if (previewSupported) {
            bottomToolbarHeight + (recordPanelHeight * currentSlideOffset).toInt()
        } else {
            0
        }

        // Params are reassigned only on change, because setting layoutParams requests a new layout
        // on every slide frame.
        if (params.topMargin != topReservedHeight || params.bottomMargin != recordEnd) {
            params.topMargin = topReservedHeight
            params.bottomMargin = recordEnd
            windowGroup.layoutParams = params
        }
    }

    fun updateLayoutParameters(
        topReserved: Int,
        bottomToolbar: Int,
        recordPanel: Int,
        previewSupported: Boolean,
        isLandscape: Boolean
    ) {
        this.topReservedHeight = topReserved
        this.bottomToolbarHeight = bottomToolbar
        this.recordPanelHeight = recordPanel
        this.previewSupported = previewSupported
        this.isLandscape = isLandscape
    }
}
