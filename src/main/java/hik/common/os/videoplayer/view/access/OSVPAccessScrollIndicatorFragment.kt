/*
 * Fragment that draws a page indicator for the horizontally scrolling window group of an
 * OSVPAccessFragment. When its view is created, it registers a scroll listener on the window group
 * and a play-source listener on the window adapter. Both are removed when the view is destroyed.
 * Every trigger ends in updateIndicator. That method hides the view unless there are at least two
 * windows and the layout is landscape or collapsed without an expanded single window. Otherwise it
 * passes the scroll position as a fractional window index and places the view above the reserved
 * bottom area.
 */
package hik.common.os.videoplayer.view.access

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import app.core.AppUtils2

import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowLayoutManager

class OSVPAccessScrollIndicatorFragment : BaseCompFragment() {

    /**
     * Set in onCreateNewView. The isInitialized checks make refresh calls made before then return
     * early.
     */
    private lateinit var indicatorView: OSVPAccessScrollIndicatorView

    /**
     * Updates on every scroll step and once more when scrolling settles to idle.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateIndicator()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateIndicator()
        }
    }

    /**
     * Ignores both source lists and recomputes from the adapter's current item count.
     */
    private val sourceChangeListener: (List<IOSVPPlayResource?>, List<IOSVPPlayResource?>) -> Unit =
        { _, _ -> updateIndicator() }

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = inflater.context!!
        val view = OSVPAccessScrollIndicatorView(context)
        // Full width, wrapped height, anchored bottom centre in a FrameLayout parent. The bottom
        // margin is set later in updateIndicator.
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        )
        indicatorView = view
        return view
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        // The scroll listener attaches only when the host is an OSVPAccessFragment. The same
        // listener instances are removed in onDestroyView so they do not outlive this view.
        val page = playFragment as? OSVPAccessFragment
        page?.windowGroup?.addOnScrollListener(scrollListener)
        playFragment?.windowAdapter?.addPlaySourcesChangeListener(sourceChangeListener)
        refreshIndicator()
    }

    override fun onDestroyView() {
        val page = playFragment as? OSVPAccessFragment
        page?.windowGroup?.removeOnScrollListener(scrollListener)
        playFragment?.windowAdapter?.removePlaySourcesChangeListener(sourceChangeListener)
        super.onDestroyView()
    }

    override fun onViewUpdate() {
        super.onViewUpdate()
        refreshIndicator()
    }

    fun refreshIndicator() {
        if (!isAdded || !::indicatorView.isInitialized) {
            return
        }
        updateIndicator()
        // Runs once now and again from the view's message queue, by which point the window group's
        // width may be known for the scroll fraction.
        indicatorView.post { updateIndicator() }
    }

    private fun updateIndicator() {
        if (!isAdded || !::indicatorView.isInitialized) {
            return
        }
        val page = playFragment as? OSVPAccessFragment
        val rv = page?.windowGroup
        val adapter = playFragment?.windowAdapter
        if (rv == null || adapter == null) {
            indicatorView.visibility = View.GONE
            return
        }
        val count = adapter.itemCount
        // With one window or none, the indicator has nothing to show.
        if (count <= 1) {
            indicatorView.visibility = View.GONE
            return
        }

        val isLandscape = OSVPScreenUtils.isLandscape(context)
        // page is non-null here because rv was read from it and rv passed the null check.
        val isCollapsed = page!!.accessLayoutModeRef() == OSVPAccessLayoutMode.COLLAPSED
        val singleWindowExpanded = OSVPAccessLayoutInsets.singleWindowOnly &&
                page.accessLayoutModeRef().isExpanded

        // Shown only in landscape or collapsed layout, and never for an expanded single window
        val shouldShow = if (singleWindowExpanded) {
            false
        } else {
            isLandscape || isCollapsed
        }
        if (!shouldShow) {
            indicatorView.visibility = View.GONE
            return
        }

        val lm = rv.layoutManager as? PlayWindowLayoutManager
        // The position is measured in window widths. For example, scrollX 1620 with width 1080
        // gives 1.5, halfway between the second and third window. Without this layout manager, or
        // before the group has a width, the selected index is used instead, with negative values
        // clamped to 0.
        val fraction = if (lm != null && rv.width > 0) {
            lm.scrollX / rv.width.toFloat()
        } else {
            adapter.selectedIndex.coerceAtLeast(0).toFloat()
        }
        indicatorView.setChannelPosition(fraction, count)
        indicatorView.visibility = View.VISIBLE

        val indicatorLp = indicatorView.layoutParams as? FrameLayout.LayoutParams
        // Keeps the indicator 4 dp above the reserved bottom height. The layout params are
        // reassigned only when the margin changes, which avoids a relayout on every scroll event.
        val bottomMargin = OSVPAccessLayoutInsets.bottomReservedHeight +
            AppUtils2.dpToPx(4.0f)
        if (indicatorLp != null) {
            if (indicatorLp.bottomMargin != bottomMargin) {
                indicatorLp.bottomMargin = bottomMargin
                indicatorView.layoutParams = indicatorLp
            }

        }
        // Debug log of the margin inputs and geometry, written on every update including each
        // scroll step.
        LogUtils.d("CoverDebug", "updateIndicator bottomMargin=" + bottomMargin +
            " bottomReservedHeight=" + OSVPAccessLayoutInsets.bottomReservedHeight +
            " bottomToolbarHeight=" + OSVPAccessLayoutInsets.bottomToolbarHeight +
            " isLandscape=" + isLandscape + " isCollapsed=" + isCollapsed +
            " isSingleWindowExpanded=" + singleWindowExpanded +
            " rootHeight=" + OSVPAccessLayoutInsets.rootHeight +
            " windowGroupH=" + rv.height +
            " windowGroupBottom=" + rv.bottom +
            " windowGroupTop=" + rv.top +
            " indicatorViewH=" + indicatorView.height)
    }
}
