/*
 * Shows the landscape page dots only when there are two or more pages, using the pageCount and
 * pageIndex of playFragment. It refreshes when the view is created, on view updates, on
 * play-source changes and on show requests from the control, and it follows page scrolls. Its
 * listeners are added in onViewReady and removed in onDestroyView.
 */
package hik.common.os.videoplayer.view.pageindicator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import hik.common.os.videoplayer.databinding.OsvpPageIndicatorLandLayoutBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.widget.windowgroup.ScrollPlayWindowGroup

/**
 * 类说明:横屏指示器显示fragment
 *
 */
class OSVPPageIndicatorLandFragment : OSVPPageIndicatorFragment(),
    ScrollPlayWindowGroup.OnPageChangeListener, OSVPPageIndicatorControlCallback {

    /**
     * Null until onCreateNewView runs, so every view write below does nothing before then.
     */
    private var binding: OsvpPageIndicatorLandLayoutBinding? = null

    // 播放资源变化时刷新指示器
    private val onResourceChange: (List<IOSVPPlayResource?>, List<IOSVPPlayResource?>) -> Unit =
        { _, _ ->
            updateView()
        }

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OsvpPageIndicatorLandLayoutBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (playFragment?.windowGroup as? ScrollPlayWindowGroup)?.removeOnPageListener(this)
        // This removes the same lambda instance that onViewReady added, which is why the listener
        // is held in a field.
        playFragment?.windowAdapter?.removePlaySourcesChangeListener(onResourceChange)
    }

    override fun onIndicatorPageHide() {
        binding?.indicatorLayout?.visibility = View.GONE
    }

    override fun onIndicatorPageShow() {
        // The values are recomputed from playFragment, so a show request still leaves the
        // indicator hidden when there are fewer than two pages.
        updateView()
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        registerControllerCallback(this)
        updateView()
    }

    override fun onPageChange(newPage: Int) {
        binding?.windowGroupPiv?.selection = newPage
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        (playFragment?.windowGroup as? ScrollPlayWindowGroup)?.addOnPageListener(this)
        playFragment?.windowAdapter?.addPlaySourcesChangeListener(onResourceChange)
    }

    override fun onViewUpdate() {
        super.onViewUpdate()
        updateView()
    }

    override fun updateView(pageCount: Int, pageIndex: Int) {
        // Example: pageCount 3 with pageIndex 1 shows three dots with index 1 selected, while
        // pageCount 1 or 0 hides the whole layout.
        if (pageCount >= 2) {
            binding?.indicatorLayout?.visibility = View.VISIBLE
            binding?.windowGroupPiv?.count = pageCount
            binding?.windowGroupPiv?.selected = pageIndex
        } else {
            binding?.indicatorLayout?.visibility = View.GONE
        }
    }

    private fun updateView() {
        // Does nothing if the fragment has no playFragment.
        playFragment?.let {
            updateView(it.pageCount, it.pageIndex)
        }
    }

}
