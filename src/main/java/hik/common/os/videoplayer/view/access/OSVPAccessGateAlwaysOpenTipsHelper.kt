/*
 * Keeps a tips view shown only while a gate controller's IN direction is in the keep-open state
 * and the screen is portrait, and keeps the view below the status bar. refresh computes the show
 * flag and applies it to the current view, while bindTipsView swaps views and replays the last
 * flag onto the new one, so the two may be called in either order. Every bound view, including one
 * passed to the constructor, gets an insets listener that sets its top margin to the status bar
 * height.
 */
package hik.common.os.videoplayer.view.access

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import hik.common.os.videoplayer.callback.OSVPAccessDeviceType
import hik.common.os.videoplayer.callback.OSVPAccessOperateAction
import hik.common.os.videoplayer.callback.OSVPAccessOperateDelegate
import hik.common.os.videoplayer.callback.OSVPAccessOperateOrientation
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.OSVPScreenUtils

// 常开门禁提示视图状态辅助器
class OSVPAccessGateAlwaysOpenTipsHelper(private var tipsView: View?) {

    /**
     * Last result computed by refresh; stored so a view bound later gets the same visibility
     * without waiting for another refresh.
     */
    private var shouldShow: Boolean = false

    init {
        // 初始化时直接附着窗口 inset 监听，保证后续 status bar 变化可实时重定位至状态栏下方
        tipsView?.let { attachInsetsListener(it) }
    }

    // 监听窗口 inset，按状态栏高度调整提示控件的上边距
    private fun attachInsetsListener(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            // 将提示控件移动到状态栏下方，避免被遮挡
            val statusBarHeight =
                insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val layoutParams = v.layoutParams as? FrameLayout.LayoutParams
            // Only FrameLayout params are adjusted, and only when the margin differs, so
            // layoutParams is not reassigned, with the new layout that causes, on every insets
            // pass.
            if (layoutParams != null && layoutParams.topMargin != statusBarHeight) {
                layoutParams.topMargin = statusBarHeight
                v.layoutParams = layoutParams
            }
            insets
        }
    }

    private fun shouldShowTips(
        playResource: IOSVPPlayResource?,
        operateDelegate: OSVPAccessOperateDelegate?
    ): Boolean {
        if (playResource == null || operateDelegate == null) {
            return false
        }
        // Only gate controllers qualify, and only the IN orientation's state is checked.
        if (operateDelegate.getAccessDeviceType(playResource) != OSVPAccessDeviceType.GATE_CTRL) {
            return false
        }
        return operateDelegate.getOperateState(playResource, OSVPAccessOperateOrientation.IN) ==
                OSVPAccessOperateAction.KEEP_OPEN
    }

    fun bindTipsView(view: View?): Boolean {
        // Binding the same view again does nothing and returns false; otherwise the old view is
        // hidden and true is returned, even when the new view is null.
        if (tipsView === view) {
            return false
        }
        tipsView?.visibility = View.GONE
        tipsView = view
        view?.let {
            attachInsetsListener(it)
            // 如果主布局已经先调用过 refresh，避免保持 visible 直到下次刷新才同步。
            it.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
        return true
    }

    fun refresh(
        playResource: IOSVPPlayResource?, operateDelegate: OSVPAccessOperateDelegate?
    ) {
        // 常开提示只在门禁常开状态且竖屏时显示
        shouldShow = shouldShowTips(playResource, operateDelegate) &&
                !OSVPScreenUtils.isLandscape(tipsView?.context)
        tipsView?.let {
            val targetVisibility = if (shouldShow) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Visibility is written only when visible-ness differs, so a view that is INVISIBLE
            // and should stay hidden stays INVISIBLE instead of becoming GONE.
            if ((it.visibility == View.VISIBLE) != shouldShow) {
                it.visibility = targetVisibility
            }
        }
    }
}
