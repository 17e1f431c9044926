/*
 * A FrameLayout base for debug screens that turns attach, detach and visibility changes into
 * onViewInit, onShow and onHide callbacks and also serves as a main-thread CoroutineScope.
 * onViewInit runs once on the first attach, onShow runs when the layout is attached or becomes
 * visible, and onHide runs when it is detached or hidden. The coroutine scope is cancelled on
 * detach.
 */
package com.cydalin.debug

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.cydalin.common.ViewSwitcherManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import kotlin.coroutines.CoroutineContext

open class BaseDebugLayout(context: Context,
                           attrs: AttributeSet?, defStyleAttr: Int, viewSwitcherManager: ViewSwitcherManager?) : FrameLayout(context, attrs, defStyleAttr),
        CoroutineScope {
    // 随View移除而取消的协程作用域
    private val scope = MainScope()

    var arguments: Bundle? = null

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * When the caller passes no manager, a new one is created, so a standalone screen gets its own
     * stack.
     */
    val viewSwitcherManager: ViewSwitcherManager = (viewSwitcherManager ?: ViewSwitcherManager())

    var isViewInit = false

    /**
     * Delegates to the private MainScope, so coroutines launched by subclasses run on the main
     * thread and are cancelled together.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isViewInit guard stops onViewInit from running again after a detach and re-attach.
        if (!isViewInit) {
            isViewInit = true
            onViewInit()
        }
        // A layout that is hidden at attach time gets no onShow until setVisibility makes it
        // visible.
        if (visibility == View.VISIBLE) {
            onShow()
        }
    }

    /**
     * 处理返回事件，返回true表示消费了this事件
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This mirrors onAttachedToWindow, so a hidden layout already got onHide from
        // setVisibility and gets none here.
        if (visibility == View.VISIBLE) {
            onHide()
        }
        // Cancels the scope's job, ending every coroutine launched from this layout.
        cancel()
    }

    /**
     * onAttach时只执行一次
     */
    open fun onViewInit() {

    }

    /**
     * 附加到窗口且可见时执行
     */
    open fun onShow() {

    }

    /**
     * 不可见或从窗口移除时执行
     */
    open fun onHide() {

    }

    public override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Nothing fires while the layout is detached. There is no comparison with the previous
        // visibility, so GONE followed by INVISIBLE gives two onHide calls.
        if (isAttachedToWindow) {
            if (visibility == View.VISIBLE) {
                onShow()
            } else {
                onHide()
            }
        }
    }
}
