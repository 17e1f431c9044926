/*
 * WebView that reports changes in content height to a NativeViewEntryImpl listener. Each
 * invalidate compares contentHeight with the last value seen and notifies only when it differs.
 * Hiding the view resets the stored value to -1, so the first invalidate after the view shows
 * again reports afresh. The report adds the view's top offset in dp to the content height and
 * passes the sum to the listener's heightAdjuster.
 */
package hik.business.os.convergence.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import ezpm.util6.SystemUtils
import hik.business.os.convergence.NativeViewEntryImpl

class MeasuredHeightWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs) {

    /**
     * 上一次记录的内容高度
     */
    private var lastContentHeight: Int = -1

    /**
     * 监听内容高度变化的监听器
     */
    var contentHeightListener: NativeViewEntryImpl? = null

    /**
     * webView需要invalidate时，可能是内容高度变化，需要检查当前高度与上次记录的高度是否相同。
     */
    override fun invalidate() {
        super.invalidate()
        val currentContentHeight = contentHeight
        // -1 is the reset marker, so the first invalidate after a reset always notifies.
        if (lastContentHeight != currentContentHeight) {
            lastContentHeight = currentContentHeight
            contentHeightListener?.notifyContentHeightChanged(currentContentHeight)
        }
    }

    /**
     * webView变为不可见时，重置lastContentHeight，使WebView重新可见后invalidate能再次通知内容高度
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != View.VISIBLE) {
            lastContentHeight = -1
        }
    }


    /**
     * 将内容高度加上webView顶部偏移（dp）通知给对应的NativeViewEntryImpl
     */
    private fun NativeViewEntryImpl.notifyContentHeightChanged(currentContentHeight: Int) {
        val raw = this
        // The adjuster is called only when pageVisible is false; otherwise the new height is still
        // recorded in lastContentHeight but is not reported.
        if (!raw.pageVisible) {
            raw.webView?.also {
                raw.heightAdjuster?.also { adjuster ->
                    val dp = SystemUtils.pxToDp(it.context, it.top.toFloat())
                    // For example, if the converted top is 50 and the content height is 800, the
                    // adjuster receives 850.
                    adjuster(dp + currentContentHeight)
                }
            }
        }
    }

}
