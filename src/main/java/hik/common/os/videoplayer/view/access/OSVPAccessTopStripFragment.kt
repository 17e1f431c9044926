/*
 * Builds the strip's cells from the item list of the OSVPAccessTopStripComp given through
 * setComponent. notifyRefreshTopStripBar rebuilds every cell and reports the height.
 * notifyRefreshTopStripItem only rebinds a cell that already exists, found through itemViews.
 * Without a component or a view, refreshes either return early or show no cells and report height
 * 0. Clicks pass through the companion's onTopStripItemClick, which ignores disabled items.
 */
package hik.common.os.videoplayer.view.access

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.BaseCompFragment

/**
 * The top strip's page: one equal-width cell per visible item (icon over text), in sequence order.
 * As the items' [IAccessTopStripOwner] it rebuilds the cells when an item asks for it, and tells
 * the access page the strip's height (OSVPAccessLayoutInsets.topStripFixedHeight with visible
 * items, 0 without) so that the bottom sheet makes room for it.
 */
class OSVPAccessTopStripFragment : BaseCompFragment(), IAccessTopStripOwner {

    /**
     * Null until setComponent; while null, the strip has no items.
     */
    private var topStripComp: OSVPAccessTopStripComp? = null

    /**
     * Set in onCreateNewView and cleared in onDestroyView; while null, both notify methods return
     * early.
     */
    private var itemContainer: LinearLayout? = null

    /**
     * Cell of each shown item, by item id, for single-item refreshes.
     */
    private val itemViews = HashMap<String, View>()

    fun setComponent(component: OSVPAccessTopStripComp) {
        topStripComp = component
    }

    override fun onCreateNewView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val strip = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
        itemContainer = strip
        return strip
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        // The first build runs once the view exists, and item state is refreshed before it.
        refreshItems()
    }

    override fun onDestroyView() {
        // Dropped so that a late refresh neither touches nor keeps the destroyed views.
        itemContainer = null
        itemViews.clear()
        super.onDestroyView()
    }

    override fun notifyRefreshTopStripBar() {
        // With no view, nothing is drawn and no height is reported.
        val container = itemContainer ?: return
        val context = container.context
        val shownItems = topStripComp?.items.orEmpty().filter { it.isVisible }
        // Every cell and map entry is rebuilt, so hidden items lose their cells and single-item
        // refreshes skip them.
        container.removeAllViews()
        itemViews.clear()
        shownItems.forEach { item ->
            val cell = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                // The listener captures the item object from this build.
                setOnClickListener { onTopStripItemClick(item, this@OSVPAccessTopStripFragment, it) }
            }
            // The icon is child 0 and the text child 1; bindItem reads them by these indexes.
            cell.addView(ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER })
            cell.addView(TextView(context).apply {
                gravity = Gravity.CENTER
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                textSize = 12f
            })
            bindItem(cell, item)
            // If two items share an id, the later cell replaces the earlier one in the map.
            itemViews[item.itemId] = cell
            // Width 0 with weight 1 splits the width equally; four visible items get a quarter
            // each.
            container.addView(cell, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        // The height is reported only when the hosting play fragment is an OSVPAccessFragment.
        val height = if (shownItems.isEmpty()) 0 else OSVPAccessLayoutInsets.topStripFixedHeight
        (playFragment as? OSVPAccessFragment)?.onTopStripHeightChanged(height)
    }

    override fun notifyRefreshTopStripItem(itemId: String) {
        // An id with no cell (hidden or not built yet) is ignored. Showing or hiding an item needs
        // a full rebuild.
        val cell = itemViews[itemId] as? LinearLayout ?: return
        // Takes the first item with this id.
        val item = topStripComp?.items?.firstOrNull { it.itemId == itemId } ?: return
        bindItem(cell, item)
    }

    override fun refreshItems() {
        // Items refresh before the rebuild so that the cells read current state.
        topStripComp?.items?.forEach { it.refreshItem() }
        notifyRefreshTopStripBar()
    }

    /**
     * The icon takes the strip's tint in its default state when the item asks for it; an
     * activated item shows the theme color.
     */
    private fun bindItem(cell: LinearLayout, item: IAccessTopStripItem) {
        val context = cell.context
        // The casts depend on the child order set in notifyRefreshTopStripBar.
        val icon = cell.getChildAt(0) as ImageView
        val text = cell.getChildAt(1) as TextView
        icon.setImageResource(item.imageRes)
        // A size of 0 or below wraps the image; for example, 48 gives a 48x48 px icon.
        val size = if (item.iconSizePx > 0) item.iconSizePx else LinearLayout.LayoutParams.WRAP_CONTENT
        icon.layoutParams = LinearLayout.LayoutParams(size, size)
        val background = item.backgroundRes
        // Cleared when null so that a rebound cell does not keep the previous background.
        if (background != null) {
            icon.setBackgroundResource(background)
        } else {
            icon.background = null
        }
        // Activated takes precedence over the default tint. With neither, the tint list is null
        // and the icon keeps its own colors.
        val tintColor = when {
            item.itemActivated -> ContextCompat.getColor(context, R.color.osvp_theme_color)
            item.useDefaultIconTint -> ContextCompat.getColor(context, R.color.white_a90)
            else -> null
        }
        ImageViewCompat.setImageTintList(icon, tintColor?.let { ColorStateList.valueOf(it) })
        text.text = item.text
        text.setTextColor(ContextCompat.getColor(context, R.color.white_a90))
        cell.isActivated = item.itemActivated
        cell.isEnabled = item.itemEnable
        // A disabled cell is drawn at 40% opacity.
        cell.alpha = if (item.itemEnable) 1f else 0.4f
    }

    companion object {
        /**
         * A disabled item ignores the click.
         */
        @JvmStatic
        fun onTopStripItemClick(item: IAccessTopStripItem, fragment: OSVPAccessTopStripFragment, view: View) {
            // Checked again at click time, since a disabled item may still receive the click.
            if (!item.itemEnable) {
                return
            }
            // The item handles its own action.
            item.onItemClick()
        }
    }
}
