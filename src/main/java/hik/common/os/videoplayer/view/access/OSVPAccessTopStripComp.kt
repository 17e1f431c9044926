package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.IBaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType

/**
 * 门禁底部面板顶部的 item 条。
 *
 * Collects the items that the page's components offer (IAccessTopStripItemContainer) and shows
 * them in the operate sheet's top-strip container (portrait only). The operate fragment displays
 * the page; the access page manager refreshes it when the selection or layout mode changes.
 */
class OSVPAccessTopStripComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment) {

    override val key: OSVPAccessTopStripKey = OSVPAccessTopStripKey
    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY

    override val displayPageOnLoad: Boolean = false
    override val displayPageOnOrientate: Boolean = false
    override val displayViewOnLoad: Boolean = false
    override val displayViewOnOrientate: Boolean = false

    /**
     * Items in sequence order, visible or not; the page filters the visible ones.
     */
    val items = ArrayList<IAccessTopStripItem>()

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? = null

    override fun createPortFragment(): IBaseCompFragment {
        return OSVPAccessTopStripFragment().also { page ->
            page.setComponent(this)
            items.forEach { it.onAddTopStrip(page) }
        }
    }

    /**
     * The strip lives in the portrait bottom sheet only.
     */
    override fun createLandFragment(): IBaseCompFragment? = null

    override fun getContainerId(): Int =
        if (OSVPScreenUtils.isLandscape(compContainer.context)) {
            super.getContainerId()
        } else {
            R.id.access_top_strip_container
        }

    /**
     * The items are collected again on every component update, after the base handling.
     */
    override fun onComponentUpdate(allComponents: List<IBaseViewComp>) {
        super.onComponentUpdate(allComponents)
        registerItems()
    }

    private fun registerItems() {
        // Cleared first so repeated component updates never add an item twice.
        items.clear()
        components.forEach {
            if (it is IAccessTopStripItemContainer) {
                it.topStripItem?.let { item -> items.add(item) }
            }
        }
        // sortBy is stable, so items with equal sequence ids keep their component order.
        items.sortBy { it.itemSequenceId }
        val page = currentPage as? OSVPAccessTopStripFragment
        if (page != null) {
            items.forEach { it.onAddTopStrip(page) }
        }
    }

    /**
     * Refreshes every item's state, then the strip that shows them.
     */
    fun refreshTopStrip() {
        items.forEach { it.refreshItem() }
        LogUtils.d(TAG, "refreshTopStrip items=${items.joinToString { summarizeItem(it) }}")
        (currentPage as? OSVPAccessTopStripFragment)?.notifyRefreshTopStripBar()
    }

    companion object {
        private const val TAG = "OSVPAccessTopStrip"

        /**
         * One item for the log: its id and whether it is shown.
         */
        @JvmStatic
        fun summarizeItem(item: IAccessTopStripItem): String =
            "${item.itemId}(visible=${item.isVisible})"

        /**
         * All of an item's display state for the log.
         */
        @JvmStatic
        fun describeItemDetail(item: IAccessTopStripItem): String =
            "${item.itemId}(seq=${item.itemSequenceId}, visible=${item.isVisible}, " +
                "enable=${item.itemEnable}, activated=${item.itemActivated}, text=${item.text})"
    }
}
