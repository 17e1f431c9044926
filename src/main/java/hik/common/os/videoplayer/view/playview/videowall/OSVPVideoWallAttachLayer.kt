/*
 * Keeps one window's attachment views in two overlay containers added to the parent: a full-size
 * root container and a right-aligned horizontal strip along the top. addAttView routes each view
 * by its display position, and removeAttView detaches it. After every change the affected
 * container is re-synced so it is INVISIBLE whenever none of its children are visible. Views whose
 * layer level reaches ALWAYS_VISIBLE_LAYER_LEVEL stay visible when setAttachViewsVisible hides the
 * rest, and they raise their container in the parent's z-order.
 */
package hik.common.os.videoplayer.view.playview.videowall

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import app.core.AppUtils2

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.DisplayPosition
import hik.common.os.videoplayer.view.base.WindowAttView

/**
 * Attach 附着层：统一承接附着控件的容器创建、附着、移除及显隐同步逻辑。
 */
internal class OSVPVideoWallAttachLayer(
    parent: FrameLayout,
) {

    private companion object {

        /**
         * Layer level at or above which an attachment survives setAttachViewsVisible(false) and
         * raises its container above sibling views.
         */
        private const val ALWAYS_VISIBLE_LAYER_LEVEL = 120
    }

    private val rootAttContainer = FrameLayout(parent.context)

    private val topAttContainer: LinearLayout =
        LinearLayout(parent.context).apply {
            gravity = Gravity.END
            orientation = LinearLayout.HORIZONTAL
            dividerDrawable = ContextCompat.getDrawable(context, R.drawable.osvp_transparent_divider)
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            setPadding(AppUtils2.dpToPx(10f), AppUtils2.dpToPx(10f), AppUtils2.dpToPx(30f), 0)
        }

    init {
        // Root is added first and the strip second, so until bringToFront is called the strip
        // draws above the root container.
        parent.addView(rootAttContainer, -1, -1)
        parent.addView(
            topAttContainer,
            FrameLayout.LayoutParams(-1, -2).apply {
                leftMargin = AppUtils2.dpToPx(8f)
                topMargin = AppUtils2.dpToPx(6f)
                rightMargin = AppUtils2.dpToPx(8f)
            },
        )
    }

    /**
     * A view already in the root container is not re-added; only the z-order raise and the
     * container visibility are refreshed.
     */
    private fun addToRoot(attView: WindowAttView) {
        if (attView.parent == rootAttContainer) {
            if (attView.layerLevel >= ALWAYS_VISIBLE_LAYER_LEVEL) {
                rootAttContainer.bringToFront()
            }
            syncContainerVisibility(rootAttContainer)
            return
        }
        (attView.parent as? ViewGroup)?.removeView(attView)
        rootAttContainer.addView(attView, -1, -1)
        if (attView.layerLevel >= ALWAYS_VISIBLE_LAYER_LEVEL) {
            rootAttContainer.bringToFront()
        }
        syncContainerVisibility(rootAttContainer)
    }

    private fun addToTop(attView: WindowAttView) {
        if (attView.parent == topAttContainer) {
            if (attView.layerLevel >= ALWAYS_VISIBLE_LAYER_LEVEL) {
                topAttContainer.bringToFront()
            }
            syncContainerVisibility(topAttContainer)
            return
        }
        (attView.parent as? ViewGroup)?.removeView(attView)
        // Scans from the end for the last child whose level is not above the new one and inserts
        // right after it. This keeps the strip sorted by ascending layer level, with equal levels
        // in insertion order. Example: with levels [10, 50, 50], a new 50 goes to index 3, while a
        // new 5 matches nothing and falls through to index 0.
        for (index in topAttContainer.childCount - 1 downTo 0) {
            if ((topAttContainer.getChildAt(index) as WindowAttView).layerLevel <= attView.layerLevel) {
                topAttContainer.addView(attView, index + 1)
                if (attView.layerLevel >= ALWAYS_VISIBLE_LAYER_LEVEL) {
                    topAttContainer.bringToFront()
                }
                syncContainerVisibility(topAttContainer)
                return
            }
        }
        topAttContainer.addView(attView, 0)
        if (attView.layerLevel >= ALWAYS_VISIBLE_LAYER_LEVEL) {
            topAttContainer.bringToFront()
        }
        syncContainerVisibility(topAttContainer)
    }

    /**
     * True if any child reaches ALWAYS_VISIBLE_LAYER_LEVEL; children that are not WindowAttView
     * count as level 0.
     */
    private fun hasAlwaysVisibleChild(container: ViewGroup): Boolean {
        var index = 0
        val childCount = container.childCount
        while (index < childCount) {
            val child = container.getChildAt(index)
            if ((child as? WindowAttView)?.layerLevel ?: 0 >= ALWAYS_VISIBLE_LAYER_LEVEL) {
                return true
            }
            index++
        }
        return false
    }

    private fun hasVisibleChild(container: ViewGroup): Boolean {
        var index = 0
        val childCount = container.childCount
        while (index < childCount) {
            if (container.getChildAt(index).visibility == View.VISIBLE) {
                return true
            }
            index++
        }
        return false
    }

    private fun syncContainerVisibility(container: ViewGroup) {
        // INVISIBLE rather than GONE, so the container keeps its layout space; an empty container
        // also counts as having no visible child.
        container.visibility = if (hasVisibleChild(container)) View.VISIBLE else View.INVISIBLE
    }

    // 层级不低于 ALWAYS_VISIBLE_LAYER_LEVEL 的附着控件始终可见
    private fun updateContainerChildrenVisibility(
        container: ViewGroup,
        showAttaches: Boolean,
    ) {
        var index = 0
        val childCount = container.childCount
        while (index < childCount) {
            val child = container.getChildAt(index)
            child.visibility = if (showAttaches || ((child as? WindowAttView)?.layerLevel ?: 0) >= ALWAYS_VISIBLE_LAYER_LEVEL) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            index++
        }
    }

    fun addAttView(attView: WindowAttView) {
        if (attView.position == DisplayPosition.TOP) {
            addToTop(attView)
            return
        }
        addToRoot(attView)
    }

    /**
     * Removes the view from whatever parent it has, but re-syncs visibility only when that parent
     * was one of these two containers; a view with no parent is a no-op.
     */
    fun removeAttView(attView: WindowAttView) {
        val parent = attView.parent as? ViewGroup
        parent?.removeView(attView)
        if (parent == rootAttContainer) {
            syncContainerVisibility(rootAttContainer)
            return
        }
        if (parent == topAttContainer) {
            syncContainerVisibility(topAttContainer)
        }
    }

    fun setAttachViewsVisible(visible: Boolean) {
        updateContainerChildrenVisibility(rootAttContainer, visible)
        updateContainerChildrenVisibility(topAttContainer, visible)
        // Container visibility is recomputed only after every child is updated, and the strip is
        // raised after the root, so the strip ends on top when both hold always-visible children.
        rootAttContainer.visibility = if (hasVisibleChild(rootAttContainer)) View.VISIBLE else View.INVISIBLE
        topAttContainer.visibility = if (hasVisibleChild(topAttContainer)) View.VISIBLE else View.INVISIBLE
        if (hasAlwaysVisibleChild(rootAttContainer)) {
            rootAttContainer.bringToFront()
        }
        if (hasAlwaysVisibleChild(topAttContainer)) {
            topAttContainer.bringToFront()
        }
    }
}
