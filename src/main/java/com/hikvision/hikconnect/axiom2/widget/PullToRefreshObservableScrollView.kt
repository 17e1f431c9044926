/*
 * Pull-to-refresh wrapper around a vertical ScrollView. The isReadyForPull checks report whether
 * the content sits at its top or bottom. The inner InternalScrollView hands its overscroll to
 * OverscrollHelper along with this outer view. It also stops intercepting a gesture it has judged
 * horizontal, so its children can take it.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ScrollView
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.IPullToRefresh.Mode
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.OverscrollHelper
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase
import ezpm.dialog9.ScrollViewListener
import app.util4.AppLogger

class PullToRefreshObservableScrollView : PullToRefreshBase<ScrollView> {
    private val TAG = "PullToRefreshObservableScrollView"

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, mode: Mode) : super(context, mode)

    override fun getPullToRefreshScrollDirection() = Orientation.VERTICAL

    override fun createRefreshableView(context: Context, attrs: AttributeSet?): ScrollView {
        return InternalScrollView(context, attrs)
    }

    override fun isReadyForPullStart(): Boolean {
        return refreshableView.scrollY == 0
    }

    override fun isReadyForPullEnd(): Boolean {
        val scrollView = refreshableView
        // Without a child this returns false. The height compared is this outer view's: a 2000px
        // child in an 800px view is ready from scrollY 1200, and a child shorter than the view
        // makes it ready at once.
        val childHeight = scrollView?.getChildAt(0)?.height ?: return false
        val viewHeight = height
        return scrollView.scrollY >= childHeight - viewHeight
    }

    fun setScrollViewListener(listener: ScrollViewListener) {
        // 未使用该监听
    }

    /**
     * Inner class so that overScrollBy can pass the enclosing view to OverscrollHelper.
     */
    inner class InternalScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

        private var initialY = 0f
        private var initialX = 0f
        /**
         * Set once a move is judged horizontal, and kept until the next down, up or cancel.
         */
        private var isHorizontalSwipe = false
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        /**
         * Child height minus the padded visible height, never below 0. For example, a 2000px child
         * in an 800px view with 20px top and bottom padding gives 1240.
         */
        private val scrollRange: Int
            get() {
                if (childCount > 0) {
                    val child = getChildAt(0)
                    return Math.max(0, child.height - (height - paddingBottom - paddingTop))
                }
                return 0
            }

        override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
            if (ev == null) {
                return super.onInterceptTouchEvent(ev)
            }
            when(ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialY = ev.y
                    initialX = ev.x
                    // 重置状态, 默认为垂直滑动
                    isHorizontalSwipe = false
                    AppLogger.logDebug("ACTION_DOWN")
                }
                MotionEvent.ACTION_MOVE -> {
                    // Returning false here keeps the ScrollView from taking the rest of a gesture
                    // once it is horizontal.
                    if (isHorizontalSwipe) {
                        // 如果已经判定为水平滑动，就不再有纵向滑动
                        return false
                    }
                    val y = ev.y
                    val x = ev.x
                    // With touchSlop 24, a move of 30px across and 10px down counts as horizontal.
                    // A move of 20px across does not yet, so the ScrollView's own logic decides.
                    val distanceX = Math.abs(x - initialX)
                    val distanceY = Math.abs(y - initialY);
                    AppLogger.logDebug("distanceX=$distanceX,distanceY=$distanceY,mTouchSlop=$touchSlop")
                    //应当综合判断x y移动的距离
                    if (distanceX > touchSlop && distanceX > distanceY) {
                        AppLogger.logDebug("水平滑动")
                        // 方向判定完毕，判定为水平滑动
                        isHorizontalSwipe = true
                        // 不拦截
                        return false
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 重置状态
                    isHorizontalSwipe = false
                }
            }
            return super.onInterceptTouchEvent(ev)
        }

        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            super.onScrollChanged(l, t, oldl, oldt)
            if (scrollY + height - paddingTop - paddingBottom == getChildAt(0).height) {
                // 到底了
            } else if (scrollY == 0) {
                // 到顶了
            } else {
                // 滑动中
            }
        }

        override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int,
                                  maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
            // The base scroll runs first, and its result is returned unchanged. The same deltas
            // and positions, plus scrollRange, are then handed to OverscrollHelper with the outer
            // view.
            val returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent)
            val scrollRange = scrollRange
            // 超过滚动距离
            OverscrollHelper.overScrollBy(this@PullToRefreshObservableScrollView, deltaX, scrollX, deltaY, scrollY, scrollRange, 0, 0.5f, isTouchEvent)
            return returnValue
        }
    }
}
