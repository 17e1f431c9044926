/*
 * Adapts a list of play resources to scrollable play windows. Each non-null resource gets an
 * OSVPPlayWindow with a live view or playback control chosen by the play mode, and each null slot
 * gets an EmptyPlayWindow. Window states are cached per resource so rebinding restores them, and
 * that cache is cleared when the play mode changes. Play controls can pass between adapter
 * instances: savePlayControls detaches them into a static map, and a different adapter later
 * claims them in onBindViewHolder or onAddView instead of building new ones.
 */
package hik.common.os.videoplayer.view.playview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import hik.common.os.videoplayer.business.DeviceEventControl
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.business.OSVPLiveViewControl
import hik.common.os.videoplayer.business.OSVPPlaybackControl
import hik.common.os.videoplayer.databinding.OsvpPlayWindowEmptyBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.devChanTag
import hik.common.os.videoplayer.utils.isLiveView
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowAdapter
import hik.common.os.videoplayer.widget.windowgroup.ScrollPlayWindowAdapter

open class OSVPPlayWindowAdapter(
    val playFragment: BasePlayFragment,
    playMode: Int
) : ScrollPlayWindowAdapter<IOSVPPlayResource>(playFragment.requireContext()) {

    companion object {
        val TAG: String = OSVPPlayWindowAdapter::class.simpleName ?: "OSVPPlayWindowAdapter"
        /**
         * Hash code of the adapter that last ran savePlayControls; that adapter skips the shared
         * cache, so only other instances claim what it stored.
         */
        private var cacheAdapter: Int = 0
        /**
         * Shared by all instances: filled by savePlayControls and drained one entry per claim,
         * keyed by resource equality.
         */
        private var cachedPlayControls: MutableMap<IOSVPPlayResource, IOSVPPlayControl> =
            HashMap()
    }

    /**
     * Switching to a different mode drops every cached window state, so the next bind stores the
     * new control's own state instead of restoring one saved under the old mode.
     */
    var curPlayMode: Int = playMode
        set(value) {
            if (value != field) {
                windowStateCache.clear()
            }
            field = value
        }

    /**
     * Non-null resources kept alongside the base adapter's list, which can hold null slots.
     */
    private val mAllFixPlaySources = arrayListOf<IOSVPPlayResource>()

    /**
     * Window state per resource, stored the first time a resource is bound with a control and
     * removed with its item.
     */
    private val windowStateCache = LinkedHashMap<IOSVPPlayResource, OSVPWindowState>()

    private fun getWindowState(playSource: IOSVPPlayResource?): OSVPWindowState? {
        if(playSource == null)return null
        return windowStateCache[playSource]
    }

    private fun innerAddPlayResources(playSources: List<IOSVPPlayResource>) {
        mAllFixPlaySources.addAll(playSources)
    }

    /**
     * Removes every stored source on the same channel as any input, so one input can remove
     * several; a source matching two inputs appears twice in the result.
     */
    private fun innerRemovePlaySource(playSources: List<IOSVPPlayResource>): List<IOSVPPlayResource> {
        val removed = mutableListOf<IOSVPPlayResource>()
        playSources.forEach { input ->
            mAllFixPlaySources.forEach { source ->
                if (isSameChannel(source, input)) {
                    removed.add(source)
                }
            }
        }
        // removeAll drops every occurrence of each matched source.
        mAllFixPlaySources.removeAll(removed.toSet())
        return removed
    }

    private fun invokeSuperSetPlaySource() {
        // Hands the base adapter the null-free list instead of the caller's.
        super.setPlayResources(mAllFixPlaySources)
    }

    override fun addPlayResources(position: Int, playResources: List<IOSVPPlayResource>) {
        // The list only appends here, whatever the position passed to the base.
        innerAddPlayResources(playResources)
        super.addPlayResources(position, playResources)
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is an empty slot; 1 and 2 are play windows for live view and playback, which
        // onCreateViewHolder and isDraggable rely on.
        if (playResources[position] == null) return 0
        return if (curPlayMode.isLiveView()) 1 else 2
    }

    init {
        addOnItemClickListener { item, position ->
            item ?: return@addOnItemClickListener
            selectedIndex = position
        }
    }

    /**
     * Placeholder for a null slot; while attached, its add icon uses the holder as click listener.
     */
    inner class EmptyPlayWindow @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        private val binding: OsvpPlayWindowEmptyBinding =
            OsvpPlayWindowEmptyBinding.inflate(LayoutInflater.from(context), this, true)

        val addIv: ImageView
            get() = binding.addIv

        fun getBinding(): OsvpPlayWindowEmptyBinding {
            return binding
        }
    }

    open fun getPlayControl(playSource: IOSVPPlayResource?, playView: OSVPPlayWindow): OSVPBasePlayControl? {
        // A null resource gives no control, which makes onBindViewHolder clear the window's
        // resource.
        playSource ?: return null
        return when (curPlayMode) {
            // live view modes
            256, 257 -> {
                OSVPLiveViewControl(playSource, playView, playFragment.playParam)
            }

            else -> {
                OSVPPlaybackControl(playSource, playView, playFragment.playParam)
            }
        }
    }

    open fun getPlayWindow(context: Context): OSVPPlayWindow = OSVPPlayWindow(context)

    /**
     * Gives the window its resource, obtains a control (cached or new), then links the control to
     * the resource's cached window state.
     */
    override fun onBindViewHolder(holder: PlayWindowAdapter<IOSVPPlayResource>.WindowViewHolder, position: Int) {
        val itemView = holder.view
        if (itemView is OSVPPlayWindow) {
            val playResource: IOSVPPlayResource? = playResources[position]
            LogUtils.d(
                TAG,
                "【CoverDebug】onBindViewHolder >>> view.playResource = ${playResource?.deviceSerial}_${playResource?.channelNo}}"
            )
            itemView.playResource = playResource
            var playControl: OSVPBasePlayControl? =
                if (itemView.playControl == null && hashCode() != cacheAdapter) {
                    val cachedControl = cachedPlayControls.remove(playResource)// 直接从缓存中取值，不用重新生成
                    cachedControl?.changePlayWindow(itemView)
                    // A missing entry, or one that is not an OSVPBasePlayControl, gives null and
                    // falls back to building a control below.
                    cachedControl as? OSVPBasePlayControl
                } else {
                    // 禁止复用当前PlayControl
                    getPlayControl(playResource, itemView)
                }
            // Whichever control was obtained is pointed at this window.
            if (playControl != null) {
                playControl.playWindow = itemView
            } else {
                playControl = getPlayControl(playResource, itemView)
            }
            playControl?.let { playControl ->
                val windowState = getWindowState(playResource)
                windowState?.let { state ->
                    playControl.windowState = state
                } ?: let { playResource?.let { windowStateCache[it] = playControl.windowState } }
                itemView.playControl = playControl
            } ?: let { itemView.playResource = null }

        }
    }
    

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PlayWindowAdapter<IOSVPPlayResource>.WindowViewHolder {
        // Any non-zero type gets a play window.
        return if(viewType == 0){
            WindowViewHolder(EmptyPlayWindow(context))
        }else{
            WindowViewHolder(getPlayWindow(context))
        }
    }
    
    /**
     * When true, the selectedIndex setter ignores every assignment, including item clicks and the
     * default selection in setPlayResources.
     */
    var disableChangeSelectIndex: Boolean = false
    
    /**
     * Stops only controls that are DeviceEventControl; empty slots and other controls are skipped.
     */
    fun stop() {
        LogUtils.d("OSVPPlayWindowAdapter","adapterStop")
        val layout = layout ?: return
        for (i in 0 until layout.windowCount) {
            if (layout.getChildAt(i) !is OSVPPlayWindow) continue
            val window = layout.getChildAt(i) as OSVPPlayWindow
            val control = window.playControl
            if (control is DeviceEventControl) {
                LogUtils.d("OSVPPlayWindowAdapter","ControlStopJob")
                control.stop()
            }
        }

    }
    override fun onViewAttachedToWindow(holder: PlayWindowAdapter<IOSVPPlayResource>.WindowViewHolder) {
        val itemView = holder.view
        if (itemView is OSVPPlayWindow) {
            itemView.onAttach()
            itemView.addOnClickListener(holder)
            // The highlight follows whether this window's resource equals the selected item.
            itemView.isSelectedWindow.value = itemView.playResource == selectedItem
            val windowContext = itemView.playControl?.windowState
            // The window state is told of the attach only when a control is bound.
            windowContext?.onWindowAttach()
            LogUtils.d(TAG,"onViewAttachedToWindow[${itemView.playResource?.devChanTag}]")
        } else if (itemView is EmptyPlayWindow) {
            itemView.addIv.setOnClickListener(holder)
        }
        // Interceptors run after the adapter's own wiring, both on attach and detach.
        for (interceptor in adapterInterceptors) {
            interceptor.onViewAttachedToWindow(holder)
        }
    }
    override fun onViewDetachedFromWindow(holder: PlayWindowAdapter<IOSVPPlayResource>.WindowViewHolder) {
        val itemView = holder.view
        if (itemView is OSVPPlayWindow) {
            // Mirrors attach: the window is told it detached and its click listener is released.
            itemView.onDetach()
            itemView.removeOnClickListener(holder)
            LogUtils.d(TAG,"onViewDetachedFromWindow[${itemView.playResource?.devChanTag}]")
        } else if (itemView is EmptyPlayWindow) {
            itemView.addIv.setOnClickListener(null)
        }
        for (interceptor in adapterInterceptors) {
            interceptor.onViewDetachedFromWindow(holder)
        }
    }

    override fun addPlayResource(playResource: IOSVPPlayResource) {
        // Both single-item overloads route through addPlayResources so the null-free list stays in
        // step.
        addPlayResource(-1, playResource)
    }

    override fun addPlayResource(position: Int, playResource: IOSVPPlayResource) {
        addPlayResources(position, listOf(playResource))
    }

    override var selectedIndex: Int
        get() = super.selectedIndex
        set(value) {
            if (!disableChangeSelectIndex) super.selectedIndex = value
        }

    override fun isDraggable(holder: PlayWindowAdapter<*>.WindowViewHolder): Boolean {
        // Only play windows can be dragged; empty slots cannot.
        return holder.itemViewType == 1 || holder.itemViewType == 2
    }

    override fun onAddView(holder: PlayWindowAdapter<*>.WindowViewHolder) {
        // Refreshes the highlight and claims a cached control under the same conditions as
        // onBindViewHolder.
        val itemView = holder.view
        if (itemView is OSVPPlayWindow) {
            itemView.isSelectedWindow.value = itemView.playResource == selectedItem
            if (itemView.playControl == null && hashCode() != cacheAdapter) {
                val cachedControl = cachedPlayControls.remove(itemView.playResource)
                cachedControl?.playWindow = itemView
                itemView.playControl = cachedControl as? OSVPBasePlayControl
                cachedControl?.changePlayWindow(itemView)
            }
        }
    }
    
    override fun removeItem(position: Int, setNull: Boolean) {
        
        // Forgets the removed resource's window state so a later bind starts fresh; out-of-range
        // positions go straight to the base.
        if (position >= 0 && position < itemCount) {
            val source = playResources[position]
            if (source != null) {
                windowStateCache.remove(source)
            }
        }
        super.removeItem(position, setNull)
    }

    override fun setPlayResources(playResources: List<IOSVPPlayResource?>?) {
        
        // Nulls are filtered out and the base receives the filtered list, so the base list has no
        // empty slots after this call.
        this.mAllFixPlaySources.clear()
        playResources?.forEach {
                if (it == null) return@forEach
                this.mAllFixPlaySources.add(it)
            }
        invokeSuperSetPlaySource()
        // Selects the first window when nothing is selected and the list is non-empty, unless
        // disableChangeSelectIndex blocks it.
        if (selectedIndex == -1 && this.playResources.isNotEmpty()) {
            selectedIndex = 0
        }
    }

    /**
     * Moves every bound play control into the shared cache, detaching it from its window, and
     * records this adapter's hash so it does not reclaim them. It must run before another adapter
     * binds for that adapter to reuse them.
     */
    override fun savePlayControls() {
        if (layout == null) return
        // 缓存全部播放控制器
        cachedPlayControls.clear()
        for (i in 0 until layout!!.childCount) {
            val child = (layout!!.getChildAt(i) as? OSVPPlayWindow) ?: continue
            // Windows without a resource or a control are skipped.
            child.playResource ?: continue
            val playControl = child.playControl ?: continue
            playControl.removeControlForChange()
            cachedPlayControls[child.playResource!!] = playControl
            child.playControl = null
        }
        cacheAdapter = hashCode()
        
    }
}
