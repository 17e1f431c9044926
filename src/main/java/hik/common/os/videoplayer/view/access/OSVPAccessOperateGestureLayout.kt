/*
 * Keeps a FrameLayout whose methods all return Unit and do nothing, so callers that bind
 * callbacks, show or hide the panel, toggle gestures or sync the mode still compile, but no drag
 * or panel change happens here.
 */
package hik.common.os.videoplayer.view.access

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 历史滑动手势层占位。
 *
 * 当前职责已迁移到 [OSVPAccessBottomSheetBehavior]。
 */
@Deprecated("拖拽逻辑已迁移至 OSVPAccessBottomSheetBehavior")
class OSVPAccessOperateGestureLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * All three callbacks are accepted and dropped: none is stored or called, so no swipe or drag
     * offset is ever reported.
     */
    internal fun bindGestureCallbacks(
        currentLayoutModeProvider: () -> OSVPAccessLayoutMode,
        onSwipeToMode: (OSVPAccessLayoutMode) -> Boolean,
        onDragOffsetChanged: (dragOffset: Float) -> Unit,
    ) = Unit

    fun showBusinessPanel(animate: Boolean = true) = Unit

    fun hideBusinessPanel(animate: Boolean = true) = Unit

    internal fun setGestureEnabled(enabled: Boolean) = Unit

    internal fun syncLayoutMode(mode: OSVPAccessLayoutMode, animate: Boolean = true) = Unit
}
