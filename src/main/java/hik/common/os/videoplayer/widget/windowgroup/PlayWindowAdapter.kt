/*
 * Keeps an ordered list of play resources for a grid of playback windows, where a null entry is an
 * empty window, and serves it to a RecyclerView that must be a PlayWindowGroup to be tracked as
 * the layout. Every add, remove and set edits the list, then calls requestLayout on the layout
 * instead of the notify methods. It then passes a copy of the old list and the current list to the
 * change listeners. A selection index runs alongside the list: its observer fires the selection
 * listeners and relayouts. Removal and refill keep it on a live window. Setting fixedWindowCount
 * pads the list with empty windows up to a whole number of pages.
 */
package hik.common.os.videoplayer.widget.windowgroup

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.OSVPExViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.strings.logPair
import hik.common.os.videoplayer.model.IOSVPPlayResource
import kotlin.properties.Delegates

abstract class PlayWindowAdapter<T : IPlayResource>(
        val context: Context
) : RecyclerView.Adapter<PlayWindowAdapter<T>.WindowViewHolder>() {

    companion object {
        /**
         * Nullable because simpleName returns null for classes without a simple name.
         */
        val TAG: String? = PlayWindowAdapter::class.simpleName
    }

    init {
        // With stable ids, getItemId supplies each resource's uid; every empty window gets 0.
        setHasStableIds(true)
    }

    /**
     * Only a real change re-runs fillLiveWindow with arrange set, which drops existing empty
     * windows before padding again.
     */
    var fixedWindowCount: Int by Delegates.observable(0) { _, old, new ->
        if (old != new) {
            fillLiveWindow(true)
        }
    }

    /**
     * Last item reported to the selection listeners, so they fire when the item under the index
     * changes even if the index does not.
     */
    private var lastSelectedItem: T? = null

    /**
     * Cleared by setPlayResources around its own fill, so listeners hear about one change, not
     * two.
     */
    private var notifyOnFill = true

    /**
     * Observable runs after the store, so selectedItem here already reads the new index; the
     * layout is requested only when the index or the item changed and
     * shouldRequestLayoutOnSelectedIndexChanged allows it.
     */
    open var selectedIndex: Int by Delegates.observable(-1) { _, old, new ->
        var isRefreshView = false
        if (old != new) {
            isRefreshView = true
        }
        if (lastSelectedItem != selectedItem) {
            onSelectedItemChangeListeners.forEach { it(lastSelectedItem, selectedItem) }
            lastSelectedItem = selectedItem
            isRefreshView = true
        }
        if (isRefreshView && shouldRequestLayoutOnSelectedIndexChanged()) {
            layout?.requestLayout()
        }
    }

    /**
     * Out-of-range indexes give null instead of throwing, since the index can outlive a shrinking
     * list.
     */
    var selectedItem: T?
        get() {
            return if (selectedIndex == -1) {
                null
            } else try {
                getPlayResources()[selectedIndex]
            } catch (e: IndexOutOfBoundsException) {
                null
            }
        }
        set(value) {
            // Setting an item not in the list yields indexOf's -1, i.e. no selection.
            selectedIndex = if (value == null) -1 else getPlayResources().indexOf(value)
        }

    private val logTag = "PlayWindowAdapter"

    var layout: PlayWindowGroup? = null

    /**
     * Nulls are empty windows; removal with setNull keeps them so other windows stay in place.
     */
    internal var playResources: ArrayList<T?> = ArrayList()

    private val onSelectedItemChangeListeners = ArrayList<(old: T?, new: T?) -> Unit>()

    /** 用空窗口把列表补齐到 fixedWindowCount 的整数倍 */
    private fun fillLiveWindow(arrange: Boolean) {
        val oldList = ArrayList(playResources)
        if (arrange) {
            playResources.removeAll { it == null }
        }
        if (fixedWindowCount > 0) {
            // Example: 5 resources and 4 windows per page give remainder 1, so 3 nulls are added
            // for 8; an empty list gets one full page of 4 nulls.
            val remainder = getPlayResources().size % fixedWindowCount
            if (remainder > 0 || getPlayResources().size == 0) {
                for (i in 0 until (fixedWindowCount - remainder)) {
                    playResources.add(null)
                }
            }
            // After nulls were compacted out, the previously selected item is looked up again in
            // the new list so the selection follows it.
            if (arrange && selectedIndex > 0 && selectedIndex < oldList.size) {
                val selectedItem = oldList[selectedIndex]
                val newSelected = getPlayResources().indexOf(selectedItem)
                if (selectedIndex != newSelected) {
                    selectedIndex = newSelected
                }
            }
            // Listeners see the list before compaction and padding as the old list.
            if (notifyOnFill) playResourceChangeListeners.forEach { it(oldList, playResources) }
        }
    }

    private val onItemClickListeners = ArrayList<(data: T?, position: Int) -> Unit>()
    /**
     * Moves selection to the nearest live window on screen: first forward from the old index, then
     * from the first visible position up to it, else clears it.
     */
    private fun reselectItemOnRemoved() {
        val displayingRange = getDisplayingIndex()
        // The displaying range's last is one past the last visible position, so it serves as an
        // exclusive bound.
        for (i in selectedIndex until minOf(displayingRange.last, getPlayResources().size)) {
            if (getPlayResources()[i] != null) {
                selectedIndex = i
                return
            }
        }
        for (i in displayingRange.first until minOf(selectedIndex, getPlayResources().size)) {
            if (getPlayResources()[i] != null) {
                selectedIndex = i
                return
            }
        }
        selectedIndex = -1
    }

    val adapterInterceptors = ArrayList<Interceptor>()
    fun addAdapterInterceptor(adapterInterceptor: Interceptor) {
        adapterInterceptors.add(adapterInterceptor)
    }

    fun addOnItemClickListener(l: (data: T?, position: Int) -> Unit) {
        // Adding the same lambda twice is ignored here; selection and change listeners have no
        // such check.
        if (!onItemClickListeners.contains(l)) {
            onItemClickListeners.add(l)
        }
    }

    fun addOnSelectedItemChangeListener(l: (old: T?, new: T?) -> Unit) {
        onSelectedItemChangeListeners.add(l)
    }

    open fun addPlayResource(playResource: T) {
        addPlayResource(-1, playResource)
    }

    open fun addPlayResources(playResources: List<T>) {
        addPlayResources(-1, playResources)
    }

    val playResourceChangeListeners = ArrayList<(playSources: List<T?>, newPlaySources: List<T?>) -> Unit>()
    fun addPlaySourcesChangeListener(listener: (playSources: List<T?>, newPlaySources: List<T?>) -> Unit) {
        playResourceChangeListeners.add(listener)
    }

    fun cleanPlayResource() {
        playResources.clear()
    }

    /**
     * Element-wise comparison with ==, true for the same reference, false if only one side is
     * null.
     */
    fun <T> equals(a: List<T>?, list: List<T>?): Boolean {
        return when {
            a === list -> true
            a == null || list == null -> false
            else -> {
                a.size == list.size && a.indices.all { val lv = a[it]; val rv = list[it]; lv == rv }
            }
        }
    }

    val allPlayResources: ArrayList<T?> get() = this.playResources
    /**
     * Scans the attached children for their lowest and highest layoutPosition. Example: children
     * at 4, 5, 6, 7 give 4..8. No layout or no children gives an empty range.
     */
    fun getDisplayingIndex(): IntRange {
        if ((this.layout?.childCount ?: 0) == 0) {
            return IntRange.EMPTY
        }
        var first = -1
        var last = -1
        for (i in 0 until (this.layout!!.childCount)) {
            val pos = layout!!.getChildViewHolder(layout!!.getChildAt(i)).layoutPosition
            if (first == -1 || pos < first) first = pos
            if (last == -1 || pos > last) last = pos
        }
        return IntRange(first, last + 1)
    }

    override fun getItemCount() = getPlayResources().size
    override fun getItemId(position: Int): Long {
        // Empty windows have no uid and all map to 0.
        return getPlayResources()[position]?.uid ?: 0L
    }

    fun getItemPosition(playSource: T?): Int {
        return if (playSource != null) {
            this.getPlayResources().indexOf(playSource)
        } else -1
    }

    fun getPlayResources(): ArrayList<T?> = playResources

    open fun isDraggable(holder: PlayWindowAdapter<*>.WindowViewHolder) = false

    open fun isSameChannel(playSource1: T?, playSource2: T?): Boolean {
        return playSource1 != null && playSource2 != null && playSource1.uuid() == playSource2.uuid()
    }

    open fun onAddView(holder: PlayWindowAdapter<*>.WindowViewHolder) {}

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Only a PlayWindowGroup is stored, so scroll, relayout and visible-range lookups do
        // nothing under another RecyclerView.
        if (recyclerView is PlayWindowGroup) {
            this.layout = recyclerView
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView is PlayWindowGroup) {
            this.layout = null
        }
    }

    fun removeAdapterInterceptor(adapterInterceptor: Interceptor) {
        adapterInterceptors.remove(adapterInterceptor)
    }

    open fun removeItem(position: Int, setNull: Boolean = false) {
        // Out-of-range positions and empty windows are ignored.
        if (position < 0 || position > itemCount - 1) {
            return
        }
        getPlayResources()[position]?.let {
            removePlayResource(it, setNull)
        }
    }

    fun removeOnItemClickListener(l: (data: T?, position: Int) -> Unit) {
        onItemClickListeners.remove(l)
    }

    fun removeOnSelectedItemChangeListener(l: (old: T?, new: T?) -> Unit) {
        onSelectedItemChangeListeners.remove(l)
    }

    open fun removePlayResource(playResource: T, setNull: Boolean = false) {
        val selectedItem = this.selectedItem
        val oldList = ArrayList(playResources)
        // Null replacement builds a new list object, so earlier references from allPlayResources
        // or getPlayResources no longer see changes.
        val result = if (setNull) {
            playResources = ArrayList(playResources.map {
                if (playResource == it) null else it
            })
            true
        } else {
            // Without setNull only the first equal entry is removed; if none matches, nothing is
            // relaid or notified.
            playResources.remove(playResource)
        }
        if (result) {
            if (playResource == selectedItem) {
                this.reselectItemOnRemoved()
            }
            this.layout?.requestLayout()
            this.playResourceChangeListeners.forEach { it(oldList, playResources) }
        }
    }

    open fun removePlayResources(playResources: List<T>, setNull: Boolean = true) {
        val selectedItem = this.selectedItem
        val oldList = ArrayList(this.playResources)
        // This bulk variant defaults to leaving empty windows, unlike removePlayResource.
        val result = if (setNull) {
            this.playResources = ArrayList(this.playResources.map {
                if (playResources.contains(it)) null
                else it
            })
            true
        } else {
            this.playResources.removeAll {
                playResources.contains(it)
            }
        }
        if (result) {
            if (playResources.contains(selectedItem)) {
                this.reselectItemOnRemoved()
            }
            this.layout?.requestLayout()
            this.playResourceChangeListeners.forEach { it(oldList, this.playResources) }
        }
    }

    fun removePlaySourcesChangeListener(listener: (playSources: List<T?>, newPlaySources: List<T?>) -> Unit) {
        playResourceChangeListeners.remove(listener)
    }

    open fun replaceResource(playResource: T, position: Int) {
        playResources[position] = playResource
        notifyItemChanged(position)
    }

    internal open fun savePlayControls() {
    }

    fun setPlayResource(playResource: T) {
        setPlayResources(arrayListOf(playResource))
    }

    open fun setPlayResources(playResources: List<T?>?) {
        logPair("【CoverDebug】setPlayResources >>> playResources = ", playResources?.joinToString { "${(it as? IOSVPPlayResource)?.deviceSerial}_${(it as? IOSVPPlayResource)?.channelNo}" }.toString(), logTag)
        // Compares the current list without empty windows to the incoming one, so resending the
        // same channels leaves selection, scroll and listeners untouched.
        if (equals(this.playResources.filterNotNull(), playResources)) {
            return
        }
        val old = ArrayList(this.playResources)
        val selected = this.selectedItem
        this.playResources.clear()
        if (playResources != null) {
            this.playResources.addAll(playResources)
        }
        this.layout?.scrollToPosition(0)
        if (selected != null) {
            // No break: when several windows share the selected channel's uuid, the last one is
            // selected.
            for ((i, ps) in this.playResources.withIndex()) {
                if (this.isSameChannel(ps, selected)) {
                    this.selectedIndex = i
                }
            }
        }
        // Pads with arrange false, so nulls passed in by the caller keep their positions.
        notifyOnFill = false
        fillLiveWindow(arrange = false)
        notifyOnFill = true
        this.layout?.requestLayout()
        this.playResourceChangeListeners.forEach { it(old, this.playResources) }
    }

    open fun shouldRequestLayoutOnSelectedIndexChanged() = true
    open fun swapItem(position1: Int, position2: Int) {
        val old = playResources[position1]
        playResources[position1] = playResources[position2]
        playResources[position2] = old
        // Selection follows the moved item rather than staying on the position.
        if (selectedIndex == position1) {
            selectedIndex = position2
        } else if (selectedIndex == position2) {
            selectedIndex = position1
        }
    }

    open fun addPlayResource(position: Int, playResource: T) {
        // Duplicates by equals are skipped, so nothing is relaid or notified for them. Selection
        // is not changed.
        playResources.contains(playResource).let { result ->
            if (!result) {
                val oldList = ArrayList(playResources)
                if (position == -1 || position >= playResources.size) {
                    playResources.add(playResource)
                } else if (playResources[position] == null) {
                    playResources[position] = playResource
                } else {
                    playResources.add(position, playResource)
                }
                this.layout?.requestLayout()
                this.playResourceChangeListeners.forEach { it(oldList, playResources) }
            }
        }
    }

    open fun addPlayResources(position: Int, playResources: List<T>) {
        if (playResources.isEmpty()) return
        val oldList = ArrayList(this.playResources)
        // Resources already in the list are dropped first, so they keep their current windows.
        var add = playResources.filter {
            !this.playResources.contains(it)
        }
        var pos = position
        if (pos == -1 || pos >= this.playResources.size) {
            this.playResources.addAll(add)
            pos = this.playResources.size
        } else {
            var i = 0
            // Fills consecutive empty windows from the position, then inserts whatever is left at
            // the first occupied slot. Example: [A, null, null, B] with [C] at 1 fills slot 1,
            // leaves pos at 2 and selects index 1, which is C.
            while (pos < this.playResources.size && this.playResources[pos] == null && i < add.size) {
                this.playResources[pos] = add[i]
                pos += 1
                i += 1
            }
            val leftover = add.subList(i, add.size)
            if (leftover.isNotEmpty()) {
                this.playResources.addAll(pos, leftover)
                pos = this.playResources.size
            }
        }
        // Appending sets pos to the list size, so the last entry becomes selected.
        if (pos - 1 > -1) {
            selectedIndex = pos - 1
        }
        this.layout?.requestLayout()
        this.playResourceChangeListeners.forEach { it(oldList, this.playResources) }
    }

    open inner class WindowViewHolder(
            val view: View
    ) : OSVPExViewHolder(view), View.OnClickListener {
        override fun onClick(v: View) {
            // The bound check covers a layoutPosition left over from a list that has since shrunk;
            // listeners get null for an empty window.
            if (layoutPosition < (getPlayResources().size)) {
                val data = getPlayResources()[layoutPosition]
                onItemClickListeners.forEach { it(data, layoutPosition) }
            }
        }
    }

    /**
     * Default empty bodies let an implementer override just one of the two hooks.
     */
    interface Interceptor {
        fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {}
        fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {}
    }

}
