/*
 * Captures the first child of an activity's content frame and its FrameLayout params, then
 * registers a global layout listener on that child and passes this observer to the listener.
 */
package ezpm.navigation

import android.view.View
import android.widget.FrameLayout

import app.qrcode.QrLayoutListener

import hik.hpc.webview.common.BaseActivity

class ContentLayoutObserver(activity: BaseActivity, val contentInset: Int) {
    var marginTop: Int = 0
    var lastVisibleHeight: Int = 0
    var enabled = true
    var contentView: View? = null
    var contentParams: FrameLayout.LayoutParams? = null

    init {
        // 获取根布局
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        // 获取视图树, 并且获取 contentParams, 监听全局布局变化
        if (content?.childCount ?: 0 > 0) {
             // If the content frame is missing or has no children, contentView stays null and no
             // listener gets registered.
             contentView = content?.getChildAt(0)
         }
         val layoutParams = contentView?.layoutParams
         // contentParams stays null when the child's params are some other LayoutParams type.
         if (layoutParams is FrameLayout.LayoutParams) {
             contentParams = layoutParams
         }
         contentView?.viewTreeObserver?.addOnGlobalLayoutListener(QrLayoutListener(this, 1))
    }
}
