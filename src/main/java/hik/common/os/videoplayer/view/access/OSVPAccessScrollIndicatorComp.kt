/*
 * Fragment component for the access scroll indicator. It creates no control and uses the same
 * OSVPAccessScrollIndicatorFragment type for both portrait and landscape. It displays its page at
 * load and on orientation change, but not its view. refreshVisibility forwards to the current
 * page's refreshIndicator. If that page does not exist yet, it posts a retry to the host
 * fragment's view instead.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType

class OSVPAccessScrollIndicatorComp(fragment: BasePlayFragment) :
    BaseFragmentComp(fragment) {

    override val key: OSVPAccessScrollIndicatorKey = OSVPAccessScrollIndicatorKey
    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY
    override val pageDisplayType: PageDisplayType = PageDisplayType.ROOT

    override val displayViewOnLoad: Boolean = false
    override val displayViewOnOrientate: Boolean = false

    override val displayPageOnLoad: Boolean = true
    override val displayPageOnOrientate: Boolean = true

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return null
    }

    override fun createPortFragment(): IBaseCompFragment {
        return OSVPAccessScrollIndicatorFragment()
    }

    override fun createLandFragment(): IBaseCompFragment {
        return OSVPAccessScrollIndicatorFragment()
    }

    /**
     * Stops more than one posted retry from being queued at a time. It is cleared when the retry
     * runs.
     */
    private var pendingRefresh = false

    fun refreshVisibility() {
        val indicatorPage = currentPage as? OSVPAccessScrollIndicatorFragment
        if (indicatorPage != null) {
            indicatorPage.refreshIndicator()
            return
        }
        // If the page is still missing when the retry runs, that call posts a new retry, so
        // retries continue until a page appears.
        if (!pendingRefresh) {
            pendingRefresh = true
            fragment.view?.post {
                pendingRefresh = false
                refreshVisibility()
            }
        }
    }

}
