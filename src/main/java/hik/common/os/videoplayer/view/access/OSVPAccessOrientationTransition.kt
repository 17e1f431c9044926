/*
 * Drives the visual part of a landscape-to-portrait switch in single-window mode: at the start the
 * operate bar is hidden and the window group dimmed to half opacity, and at the end the group
 * animates back to opaque while the bar fades in on a later message. isTransitioning links the two
 * calls, so the end step does nothing unless the start step ran.
 */
package hik.common.os.videoplayer.view.access

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import com.blankj.utilcode.util.LogUtils

/**
 * 横竖屏切换 UI 效果控制器。
 * 处理 operateBar 隐藏/淡入动画和 windowGroup alpha 渐变动画。
 */
class OSVPAccessOrientationTransition(private val fragment: OSVPAccessFragment) {

    companion object {
        private const val TAG = "AccessOrientTransition"
        private const val OPERATE_BAR_FADE_DURATION = 250L
        private const val WINDOW_GROUP_ALPHA_DURATION = 200L
    }

    /** 横竖屏切换过渡状态 */
    private var isTransitioning = false

    /**
     * 通过组件系统获取 operateBar 当前页面 view。
     */
    private fun getOperateBarView(): View? {
        // Returns null when the component manager is of another type or there is no current page;
        // callers then skip the bar.
        val compManager = fragment.componentManager as? OSVPAccessCompManager ?: return null
        return compManager.operateComp.currentPage?.view
    }

    private fun hideOperateBar() {
        val bar = getOperateBarView() ?: return
        bar.visibility = View.GONE
    }

    /** 执行 operate bar 淡入动画。竖屏切换完成后由 [onPortraitTransitionEnd] 调用。 */
    private fun showOperateBarWithFade() {
        if (!fragment.bindingAlive()) return
        val bar = getOperateBarView() ?: return
        // Alpha goes to 0 before the bar becomes visible, so it does not show at full opacity
        // before the 250 ms fade starts.
        bar.alpha = 0f
        bar.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(bar, View.ALPHA, 0f, 1f)
        animator.duration = OPERATE_BAR_FADE_DURATION
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                LogUtils.d(TAG, "operateBar fade in completed")
            }
        })
        animator.start()
    }

    /**
     * 横屏→竖屏转屏开始时调用（仅单窗口模式）。
     * 隐藏 operateBar 并将 windowGroup alpha 设为 0.5。
     */
    fun onPortraitTransitionStart() {
        // Returns before setting isTransitioning, so in multi-window layouts the matching end call
        // also does nothing.
        if (!OSVPAccessLayoutInsets.singleWindowOnly) return
        if (!fragment.bindingAlive()) return
        isTransitioning = true
        hideOperateBar()
        fragment.windowGroup.alpha = 0.5f
        LogUtils.d(TAG, "onPortraitTransitionStart: hide operateBar, windowGroup alpha=0.5")
    }

    /**
     * 横屏→竖屏转屏完成后调用。
     * 恢复 windowGroup alpha=1 并淡入 operateBar。
     */
    fun onPortraitTransitionEnd() {
        if (!isTransitioning) return
        // The flag is cleared even when the binding is gone, so a later end call cannot act on
        // this round.
        if (!fragment.bindingAlive()) {
            isTransitioning = false
            return
        }
        isTransitioning = false

        // windowGroup alpha 恢复
        val windowGroup = fragment.windowGroup
        // Animates from the current value, e.g. 0.5 to 1 over 200 ms; skipped when the group is
        // already opaque.
        if (windowGroup.alpha < 1f) {
            val animator = ObjectAnimator.ofFloat(windowGroup, View.ALPHA, windowGroup.alpha, 1f)
            animator.duration = WINDOW_GROUP_ALPHA_DURATION
            animator.start()
        }

        // operateBar 淡入：post 到 windowGroup 的下一次消息中执行
        windowGroup.post { showOperateBarWithFade() }

        LogUtils.d(TAG, "onPortraitTransitionEnd: restore windowGroup alpha, fade in operateBar")
    }
}
