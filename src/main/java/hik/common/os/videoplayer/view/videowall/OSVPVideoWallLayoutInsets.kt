package hik.common.os.videoplayer.view.videowall

import android.view.ViewGroup

import app.core.AppUtils2

import hik.common.os.videoplayer.view.base.BasePlayFragment

/**
 * Sizes are converted from dp to px once, at object initialisation. For example, the bottom
 * reservation is 64 + 24 = 88 dp.
 */
object OSVPVideoWallLayoutInsets {
    val topBarHeight = AppUtils2.dpToPx(48f)
    val bottomBarHeight = AppUtils2.dpToPx(64f)
    val bottomBarBottomMargin = AppUtils2.dpToPx(24f)

    val topReservedHeight: Int
        get() = topBarHeight

    val bottomReservedHeight: Int
        get() = bottomBarHeight + bottomBarBottomMargin

    /**
     * Reserves the top bar height and the bottom bar area as margins on the window group.
     */
    fun applyToWindowGroup(fragment: BasePlayFragment) {
        // Window groups without margin layout params are left untouched.
        val params = fragment.windowGroup.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Params are not reassigned when the margins already match, because setting layoutParams
        // requests a new layout.
        if (params.topMargin == topReservedHeight && params.bottomMargin == bottomReservedHeight) return
        params.topMargin = topReservedHeight
        params.bottomMargin = bottomReservedHeight
        fragment.windowGroup.layoutParams = params
    }

    /**
     * Clears the reserved top and bottom margins on the window group.
     */
    fun resetWindowGroup(fragment: BasePlayFragment) {
        val params = fragment.windowGroup.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.topMargin == 0 && params.bottomMargin == 0) return
        params.topMargin = 0
        params.bottomMargin = 0
        fragment.windowGroup.layoutParams = params
    }
}
