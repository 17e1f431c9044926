/*
 * A WebView that keeps touch scrolling for itself until its vertical scroll reaches an edge, then
 * lets the parent intercept. It does this by using the clampedY flag from onOverScrolled.
 */
package hik.business.os.convergence.feature.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * @description 主要解决WebView 嵌套滑动失效问题
 */
class SupportSlideWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    WebView(context, attrs) {

    /**
     * True when the last over-scroll was clamped vertically, meaning the content is at its top or
     * bottom edge.
     */
    var supportSlide: Boolean = false

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        supportSlide = clampedY
    }

    @SuppressLint("UsingOnTouch")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {

        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Reset at the start of each gesture so that an edge reached in an earlier gesture
                // does not hand over this one.
                supportSlide = false
                // 按下时请求父容器不拦截事件, 由WebView自身处理滑动
                requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // 纵向滑动到边界后允许父容器拦截
                requestDisallowInterceptTouchEvent(!supportSlide)
            }
            else -> {
                requestDisallowInterceptTouchEvent(false)
            }
        }
        // The event is always passed to WebView, so its own scrolling goes on whatever the parent
        // is allowed to do.
        return super.onTouchEvent(ev)
    }
}
