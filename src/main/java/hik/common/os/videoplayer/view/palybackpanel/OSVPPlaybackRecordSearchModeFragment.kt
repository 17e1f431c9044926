/*
 * Drives the playback search strip: a record-type filter button with a popup, a horizontal list of
 * search modes, a picture-search icon and a VQA or text-search icon. Choosing search mode 2 saves
 * the play time and segment on the control's playbackState, maximizes the window, sets
 * vcaSearchMode and stops play. Choosing no mode restores the saved time and segment and restarts
 * play. Picture-search state comes from an OSVPPictureSearchControl listener, which posts to the
 * UI thread and is mirrored in isPictureSearchActive to tint the icon. maxWindow stores the split
 * mode in lastWindowMode and resetWindow restores and clears it. Both do nothing for play modes
 * 257 and 4098.
 */
package hik.common.os.videoplayer.view.palybackpanel

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.OSVPConstant
import hik.common.os.videoplayer.databinding.OsvpPlaybackRecordSearchModeFragmentBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import java.util.Calendar

/**
 * 回放搜索模式
 */
class OSVPPlaybackRecordSearchModeFragment :
    PlaybackTimeCompFragment(),
    BaseViewComp.PlaySourceChangeListener,
    BaseCompControlCallback {

    /**
     * Set in onCreateNewView. Every helper reaches it through a safe call, so a helper called
     * before then does nothing to the views.
     */
    private var binding: OsvpPlaybackRecordSearchModeFragmentBinding? = null
    /**
     * Replaced by a new instance on each updateAdapter call, so getResourceVacCapability and
     * setSearchMode always act on the adapter that is showing now.
     */
    private var recordSearchModeAdapter: OSVPRecordSearchModeAdapter? = null
    /**
     * Built on the first tap and then reused. It holds the recordTypes list itself, so when
     * initData clears and refills that list, the popup's entries change with it.
     */
    private var filterPopup: OSVPRecordTypeFilterPopWindow? = null
    /**
     * Written only by onSearchModeSelected, and null means no search mode is selected.
     * onPictureSearchIconClick reads it to tell the control whether mode 2 is active.
     */
    private var curSearchMode: OSVPRecordSearchMode? = null
    /**
     * Cache used by getPlaybackCompControl.
     */
    private var _playbackCompControl: OSVPPlaybackCompControl? = null
    /**
     * The RecyclerView keeps its decorations when the adapter is swapped, so this flag stops each
     * updateAdapter call from stacking one more spacing decoration.
     */
    private var isAddItemDecoration = false

    /**
     * The split mode saved by maxWindow, or null when nothing is saved. maxWindow saves only while
     * it is null, so repeated calls keep the first layout. resetWindow restores the saved mode and
     * clears it.
     */
    private var lastWindowMode: WindowSplitMode? = null

    /**
     * Assigned by create(). Reading it before that throws, because it is lateinit. The parent()
     * override reads parentFragment, not this field.
     */
    lateinit var parent: BaseCompFragment

    // 抓图搜索当前状态（与按钮着色同步）
    private var isPictureSearchActive = false
    // 当前注册了 listener 的控制器
    private var picSearchRegisteredControl: OSVPPictureSearchControl? = null

    // 抓图搜索状态监听器
    private val pictureSearchStateListener = OSVPPictureSearchControl.PictureSearchStateListener { active ->
        activity?.runOnUiThread { onPictureSearchStateChangedOnUi(active) }
    }

    // 绑定控制器的抓图状态监听；若控制器已变更则重新注册
    private fun bindPictureSearchState() {
        val newControl = getPictureSearchControl()
        // The early return stops the same listener from being registered twice on one controller.
        // Otherwise the listener moves from the old controller to the new one, and either of them
        // may be null.
        if (picSearchRegisteredControl == newControl) return
        picSearchRegisteredControl?.unregisterPictureSearchStateListener(pictureSearchStateListener)
        picSearchRegisteredControl = newControl
        newControl?.registerPictureSearchStateListener(pictureSearchStateListener)
    }

    /**
     * Runs on the UI thread through the listener's runOnUiThread. When picture search ends in VCA
     * mode, the grid comes back and gestures stay disabled. Outside VCA mode, the layout is
     * restored only when maxWindow saved one.
     */
    private fun onPictureSearchStateChangedOnUi(active: Boolean) {
        syncPictureSearchIconState(active)
        if (!active) {
            if (getControl()?.playbackState?.vcaSearchMode == true) {
                showVcaGrid()
                disableWindowGroupGestures()
            } else if (lastWindowMode != null) {
                resetWindow()
            }
        }
    }

    private val recordTypes = mutableListOf<OSVPRecordType>()
    /**
     * Type -1 is the entry that leaves the filter button unselected. It is also the entry chosen
     * when the control has no filter list.
     */
    private var selectType: OSVPRecordType = OSVPRecordType(-1)

    // 资源 id -> 是否支持智能搜索
    private val vcaCapCache: MutableMap<String, Boolean> = LinkedHashMap()

    /**
     * Resolved once, on first use. When the host fragment is not an IMultiWindowPlayPage this is
     * null, and every split-mode read or write becomes a no-op.
     */
    private val multiWindowPlayPage: IMultiWindowPlayPage? by lazy {
        this@OSVPPlaybackRecordSearchModeFragment.component?.fragment as? IMultiWindowPlayPage
    }

    // 搜索模式列表项被选中后的回调处理
    private val onSearchModeSelected: (OSVPRecordSearchMode?) -> Unit = { searchMode ->
        curSearchMode = searchMode
        binding?.also {
            // While a search mode is active, the record-type filter is disabled and its icon is
            // dimmed to 0.2 alpha.
            it.recordTypeLl.isEnabled = searchMode == null
            it.recordTypeTv.isEnabled = searchMode == null
            it.iconSelect.alpha = if (searchMode == null) 1f else 0.2f
        }
        val control = getControl()
        if (searchMode == null) {
            // Leaving search mode: the layout is restored first, then the VCA flags, the search
            // area and the cache are cleared.
            resetWindow()
            control?.playbackState?.vcaSearchMode = false
            control?.playbackState?.startExecuted = false
            control?.playbackState?.vcaRecordSearchStatus?.value?.state = 0
            control?.playbackState?.vcaSearchRectF = null
            control?.playbackState?.clearVcaRecordCache()
            control?.playbackState?.lastPlayTime?.let { control.playbackState?.curPlayTime = it }
            control?.playbackState?.lastPlayTime = null
            control?.playbackState?.curSegmentItem = control?.playbackState?.lastSegmentItem
            control?.playbackState?.lastSegmentItem = null
            getControl()?.onSearchModeChanged(false)
            updateAiSearchModeView(true)
            val pivm = getPictureSearchControl()
            // The stop-then-start at control.playTime is skipped while a picture search is
            // running.
            if (pivm?.isPictureSearchActive() != true) {
                control?.stopPlay()
                control?.let { getControl()?.startPlay(it.playTime) }
            }
        } else {
            // Only type 2 has entry logic. Any other type just sets curSearchMode and disables the
            // filter.
            when (searchMode.type) {
                2 -> {
                    // 智能回放搜索时需停止抓图搜索
                    val pivm = getPictureSearchControl()
                    // The running picture search is cancelled and the icon untinted before VCA
                    // search starts.
                    if (pivm?.isPictureSearchActive() == true) {
                        pivm.cancelPictureSearch()
                        syncPictureSearchIconState(false)
                    }
                    // Saves the current split mode and switches to one window before the VCA state
                    // is set.
                    maxWindow()
                    control?.playbackState?.vcaSearchMode = true
                    control?.playbackState?.startExecuted = false
                    // Saved here so that leaving the mode can restore the same position and
                    // segment.
                    control?.playbackState?.lastPlayTime = control?.playTime
                    control?.playbackState?.lastSegmentItem = control?.playbackState?.curSegmentItem
                    control?.playbackState?.curSegmentItem = null
                    getControl()?.onSearchModeChanged(true)
                    control?.stopPlay()
                }
            }
        }
    }

    override fun onAllComponentPlaySourceChanged(playSource: IOSVPPlayResource?) {
        super.onAllComponentPlaySourceChanged(playSource)
    }

    /**
     * Resolves the parent from the fragment hierarchy rather than from the parent field.
     */
    override fun parent(): BaseCompFragment? {
        return parentFragment as? BaseCompFragment
    }

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach to container.
        binding = OsvpPlaybackRecordSearchModeFragmentBinding.inflate(layoutInflater)
        return binding!!.root
    }

    /**
     * A new date clears the record, event and label filters, then updateFilterType redraws the
     * button from the control's reset list.
     */
    override fun onDateChange(calendar: Calendar, byUser: Any) {
        super.onDateChange(calendar, byUser)
        getControl()?.resetRecordFilterType()
        getControl()?.resetEventFilterType()
        getControl()?.resetLabelFilterType()
        this@OSVPPlaybackRecordSearchModeFragment.updateFilterType()
    }

    /**
     * The listener is removed and the icon flag cleared before super tears the view down. The
     * play-source listener is removed afterwards.
     */
    override fun onDestroyView() {
        picSearchRegisteredControl?.unregisterPictureSearchStateListener(pictureSearchStateListener)
        picSearchRegisteredControl = null
        syncPictureSearchIconState(false)
        super.onDestroyView()
        component?.removePlaySourceChangeListener(this)
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        // When the parent is invalid the activity is finished and nothing below runs.
        if (isParentInvalid()) {
            activity?.finish()
            return
        }
        // initData must run first, because initViews reads recordTypes and selectType.
        initData()
        initViews()
        component?.addPlaySourceChangeListener(this)
        registerControllerCallback(this)
        bindPictureSearchState()
    }

    /**
     * For code "vcaPlayNoRecord" the failure overlay is hidden. In VCA mode the method returns
     * before the search-mode list is disabled.
     */
    override fun onPlayFailure(error: ErrorEntity?) {
        syncPictureSearchIconState(false)
        if (error?.code == "vcaPlayNoRecord") {
            getControl()?.playControl?.playWindow?.hidePlayFailureLayout()
        }
        if (getControl()?.playbackState?.vcaSearchMode == true) {
            return
        }
        updateSearchModeView(false)
    }

    override fun onPlayPause() {
        super.onPlayPause()
    }

    override fun onPlayResume() {
        super.onPlayResume()
    }

    override fun onPlayRetry() {
        super.onPlayRetry()
    }

    /**
     * The controller can change with the source, so the listener is rebound first. initViews
     * replaces the adapter with an empty list, so the AI item is requested again, but only while
     * playing.
     */
    override fun onPlaySourceChange(oldResource: IOSVPPlayResource?, newResource: IOSVPPlayResource?) {
        bindPictureSearchState()
        initData()
        initViews()
        updateSearchModeView(getControl()?.isPlaying() == true)
        if (getControl()?.isPlaying() == true) {
            getResourceVacCapability()
        }
    }

    /**
     * Brings back the failure overlay that onPlayStop or onPlayFailure may have hidden during VCA
     * search.
     */
    override fun onPlayStart() {
        super.onPlayStart()
        syncPictureSearchIconState(false)
        getControl()?.playControl?.playWindow?.showPlayFailureLayout()
    }

    /**
     * The icon tint follows the control's real picture-search state at the moment play stops.
     */
    override fun onPlayStop() {
        val pivm = getPictureSearchControl()
        syncPictureSearchIconState(pivm?.isPictureSearchActive() == true)
        if (getControl()?.playbackState?.vcaSearchMode == true) {
            getControl()?.playControl?.playWindow?.hidePlayFailureLayout()
        }
    }

    /**
     * Enables the mode list and asks for the AI mode only if it is not already listed.
     */
    override fun onPlaySuccess() {
        syncPictureSearchIconState(false)
        updateSearchModeView(true)
        val hasAi = recordSearchModeAdapter?.modeList
            ?.any { it.type == 2 } ?: false
        if (!hasAi) {
            getResourceVacCapability()
        }
    }

    override fun onPwdChanged(newPwd: String) {
        super.onPwdChanged(newPwd)
    }

    /**
     * Storage type feeds smartSearchShow and icon visibility, so both icons are refreshed.
     */
    override fun onStorageChange(storageType: Int) {
        super.onStorageChange(storageType)
        updatePictureSearchIcon()
        updateAIIcon()
    }

    override fun onStreamChanged(@Type.FetchStream streamMode: Int) {
        super.onStreamChanged(streamMode)
    }

    override fun onTimeChange(calendar: Calendar, byUser: Any) {}

    /**
     * Rebuilds the filter entries in display order: -1, 3, 5, 4, then 7 only for clientType "HCB",
     * then 2 and 6 unless the type is "HCP". For "HCP" the list is [-1,3,5,4]. For "HCB" it is
     * [-1,3,5,4,7,2,6]. selectType ends on the last entry found in the control's list. If none
     * matches, it keeps its previous value.
     */
    private fun initData() {
        val filterTypes: List<Int> = getControl()?.recordFilterType ?: listOf(-1)
        recordTypes.clear()
        recordTypes.add(OSVPRecordType(-1))
        recordTypes.add(OSVPRecordType(3))
        recordTypes.add(OSVPRecordType(5))
        recordTypes.add(OSVPRecordType(4))
        if (playParam?.clientType == "HCB") {
            recordTypes.add(OSVPRecordType(7))
        }
        if (playParam?.clientType != "HCP") {
            recordTypes.add(OSVPRecordType(2))
            recordTypes.add(OSVPRecordType(6))
        }
        recordTypes.forEach { type ->
            val isSelected = filterTypes.contains(type.type)
            type.select = isSelected
            if (isSelected) selectType = type
        }
    }

    private fun initViews() {
        binding?.also {
            it.vqaIv.progress = 0f
            // The filter row is shown only when the resource reports ability 11.
            if (component?.curPlayResource?.getAbility(11) != true) {
                it.recordTypeLl.visibility = View.GONE
            } else {
                it.recordTypeLl.visibility = View.VISIBLE
            }
            it.recordTypeLl.isSelected = selectType.type != -1
            it.recordTypeTv.text = selectType.getName()
            it.recordTypeIv.visibility = if (selectType.getDrawable() != null) View.VISIBLE else View.GONE
            it.recordTypeIv.setImageDrawable(selectType.getDrawable())
            // The click listener is set again on every initViews call. It toggles one shared
            // popup.
            it.recordTypeLl.setOnClickListener { v ->
                if (filterPopup == null) {
                    filterPopup = OSVPRecordTypeFilterPopWindow(
                        requireContext(),
                        recordTypes
                    ) onSelected@{ option ->
                        val currentBinding = binding ?: return@onSelected
                        // Single selection: only the chosen entry stays marked.
                        recordTypes.forEach { item -> item.select = item == option }
                        selectType = option
                        // Choosing -1 also clears the event and label filters before the filter is
                        // applied.
                        if (option.type == -1) {
                            currentBinding.recordTypeLl.isSelected = false
                            if (selectType.type == -1) {
                                // 重置事件和标签过滤条件
                                getControl()?.resetEventFilterType()
                                getControl()?.resetLabelFilterType()
                                changeFilterType(option)
                            } else {
                                changeFilterType(option)
                            }
                        } else {
                            currentBinding.recordTypeLl.isSelected = true
                            changeFilterType(option)
                        }
                        currentBinding.recordTypeTv.text = option.getName()
                        currentBinding.recordTypeIv.visibility = if (option.getDrawable() != null) View.VISIBLE else View.GONE
                        currentBinding.recordTypeIv.setImageDrawable(option.getDrawable())
                    }
                }
                if (filterPopup?.isShowing == false) {
                    filterPopup?.show(it.recordTypeLl)
                } else {
                    filterPopup?.dismiss()
                }
            }
            // Ends by syncing the filter, both icons, and a fresh adapter that holds no modes.
            updateFilterType()
            updatePictureSearchIcon()
            updateAIIcon()
            updateAdapter(emptyList())

        }
    }

    /**
     * Applies one record type as the whole filter. Event and label types come from the conversion
     * extensions, and only positive results are kept, so a null or 0 gives an empty list.
     * Listeners are notified, then play restarts through stop and a start without arguments.
     */
    private fun changeFilterType(option: OSVPRecordType) {
        val filterTypeList = listOf(option.type)
        getControl()?.setRecordFilterType(filterTypeList)
        val eventTypes = filterTypeList.mapNotNull { it.filterTypeToEventType()?.takeIf { t -> t > 0 } }
        getControl()?.setEventType(eventTypes)
        val labelTypes = filterTypeList.mapNotNull { it.filterTypeToLabelType()?.takeIf { t -> t > 0 } }
        getControl()?.setLabelType(labelTypes)
        notifyFilterTypeChange(filterTypeList)
        getControl()?.stopPlay()
        getControl()?.startPlay()
    }

    /**
     * Only the first element of the control's list is matched. For [3,5], the entry of type 3 is
     * selected. If nothing matches, every entry is unmarked but selectType keeps its old value.
     */
    private fun updateFilterType() {
        binding?.also {
            val filterTypes = getControl()?.recordFilterType ?: listOf(-1)
            val first = filterTypes[0]
            for (type in recordTypes) {
                val isSelect = first == type.type
                type.select = isSelect
                if (isSelect) {
                    selectType = type
                }
            }
            val hasDrawable = selectType.getDrawable() != null
            it.recordTypeLl.isSelected = selectType.type != -1
            it.recordTypeTv.text = selectType.getName()
            it.recordTypeIv.visibility = if (hasDrawable) View.VISIBLE else View.GONE
            it.recordTypeIv.setImageDrawable(selectType.getDrawable())
        }
    }

    /**
     * Both icons are hidden first and at most one is shown. VQA wins over text search.
     */
    private fun updateAIIcon() {
        binding?.aiIv?.visibility = View.GONE
        binding?.vqaIv?.visibility = View.GONE
        val playResource = playSource
        if (playResource?.getVqaVisibility() == true) {
            binding?.vqaIv?.also {
                it.visibility = View.VISIBLE
                it.setOnClickListener { view -> onVqaClick(view) }
                // The full animation plays once per app install, tracked in preferences. After
                // that the icon shows a still frame at progress 0.3.
                if (!getVqaAnimationPlayed()) {
                    markVqaAnimationPlayed()
                    it.cancelAnimation()
                    it.playAnimation()
                } else {
                    it.cancelAnimation()
                    it.progress = 0.3f
                }
            }
        } else {
            if (playResource?.isSupportTextSearch() == true) {
                binding?.aiIv?.also {
                    it.visibility = View.VISIBLE
                    it.setImageResource(R.drawable.search_text)
                    it.setOnClickListener { view ->
                        onTextSearchClick(view)
                    }
                }
            }
        }
    }

    private fun onVqaClick(view: View) {
        getPlaybackCompControl()?.preGotoVqa()
    }

    private fun onTextSearchClick(view: View) {
        getPlaybackCompControl()?.preGotoTextSearch()
    }

    /**
     * The icon is visible only when the source supports picture search. It is enabled when a task
     * is running, when playStatus is 2, 4 or 0, or when VCA mode is on. The tint follows the
     * isPictureSearchActive field, not the control's state.
     */
    private fun updatePictureSearchIcon() {
        val b = binding ?: return
        val playbackStatus = getControl()?.playStatus
        val pivm = getPictureSearchControl()
        val isTaskActive = pivm?.isPictureSearchActive() == true
        val playSource = playSource
        val isSupportPictureSearch = playSource?.isSupportPictureSearch() ?: false
        val isEnabled = if (isTaskActive) {
            true
        } else {
            (playbackStatus == 2
                    || playbackStatus == 4
                    || playbackStatus == 0
                    || getControl()?.playbackState?.vcaSearchMode == true)
        }
        // 根据资源能力控制按钮可见性
        b.pictureSearchIv.visibility = if (isSupportPictureSearch) View.VISIBLE else View.GONE
        // 不可用时置灰
        b.pictureSearchIv.isEnabled = isSupportPictureSearch && isEnabled
        // Disabled and dimmed to 0.2 alpha when the source lacks support or the icon is not
        // enabled.
        b.pictureSearchIv.alpha = if (isSupportPictureSearch && isEnabled) 1f else 0.2f
        // 抓图搜索进行中使用主题色着色
        b.pictureSearchIv.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                if (isPictureSearchActive) R.color.osvp_theme_color else android.R.color.black
            )
        )
        b.pictureSearchIv.setOnClickListener { onPictureSearchIconClick(it) }
    }

    private fun onPictureSearchIconClick(view: View) {
        // 抓图搜索进行中：取消搜索；处于 VCA 模式时恢复网格并禁用窗口手势
        val pivm = getPictureSearchControl()
        // A second tap cancels the search. In VCA mode the grid and single-window lock come back;
        // otherwise the saved layout is restored.
        if (pivm?.isPictureSearchActive() == true) {
            pivm.cancelPictureSearch()
            syncPictureSearchIconState(false)
            if (getControl()?.playbackState?.vcaSearchMode == true) {
                showVcaGrid()
                disableWindowGroupGestures()
            } else {
                resetWindow()
            }
            return
        }
        // 未进行抓图搜索：VCA 模式下先隐藏网格
        if (getControl()?.playbackState?.vcaSearchMode == true) {
            // The VCA grid is hidden so the picture search can use the window.
            hideVcaGrid()
        }
        // In a split layout the window is maximized only when local picture search is not ready.
        // The control is then told whether VCA mode 2 is selected.
        if (multiWindowPlayPage?.splitModeLiveData?.value != WindowSplitMode.ONE) {
            // 本地抓图搜索未就绪时切到单窗口
            val needMaxWindow = getPictureSearchControl()?.isLocalPictureSearchReady() != true
            if (needMaxWindow) {
                maxWindow()
            }
        }
        getControl()?.preGotoPictureSearch(curSearchMode?.type == 2)
    }

    @Deprecated(message = "待修改")
    private fun updateSearchModeView(playSuccess: Boolean) {
        // Enables the whole mode list to match play success and refreshes the picture icon.
        recordSearchModeAdapter?.enabled = playSuccess
        updatePictureSearchIcon()
    }

    @Deprecated(message = "待修改")
    private fun updateAiSearchModeView(playSuccess: Boolean) {
        // Sets only the AI mode's enabled flag on the adapter.
        recordSearchModeAdapter?.aiModeEnabled = playSuccess
        updatePictureSearchIcon()
    }

    @Deprecated(message = "待修改，不应该每次更新都给 adapter 重新赋值，不好理解，容易出问题，还要额外加 isAddItemDecoration 做判断！！！")
    private fun updateAdapter(list: List<OSVPRecordSearchMode>) {
        // A new adapter every call. It is enabled only while playStatus is 2 or 4.
        recordSearchModeAdapter = OSVPRecordSearchModeAdapter(requireContext())
        val adapter = recordSearchModeAdapter!!
        adapter.modeList = list

        adapter.enabled = getControl()?.playStatus == 2 || getControl()?.playStatus == 4
        adapter.onItemClick = onSearchModeSelected
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        binding?.recordSearchModeRv?.layoutManager = linearLayoutManager
        binding?.recordSearchModeRv?.adapter = recordSearchModeAdapter
        if (!isAddItemDecoration) {
            isAddItemDecoration = true
            binding?.recordSearchModeRv?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val layoutPosition = parent.getChildLayoutPosition(view)
                    if (layoutPosition == 0) {
                        outRect.left = 0
                    } else {
                        // 10dp in pixels, rounded: density 2.0 gives 20.5, which becomes 20. The
                        // first item gets no left offset.
                        outRect.left = (10f * view.resources.displayMetrics.density + 0.5f).toInt()
                    }
                }
            })
        }
    }

    /**
     * Once a controller has been cached, this keeps returning it. Until then it falls back to
     * getControl() and caches any non-null result.
     */
    private fun getPlaybackCompControl(): OSVPPlaybackCompControl? {
        if (this._playbackCompControl == null) {
            (getControl()?.also { this._playbackCompControl = it })?.also {
                return it
            }
        }
        return this._playbackCompControl
    }

    private fun getPictureSearchControl(): OSVPPictureSearchControl? {
        return getControl()?.getComponentControl(ComponentKey.PICTURE_SEARCH) as OSVPPictureSearchControl?
    }

    private fun getControl(): OSVPPlaybackCompControl? {
        // Safe cast: null when the controller is not a playback control.
        return this.controller as? OSVPPlaybackCompControl
    }

    private fun showVcaGrid() {
        val gridCover = this@OSVPPlaybackRecordSearchModeFragment.component?.getComponent(ComponentKey.VAC_SEARCH_GRID_SELECTION_COVER) as BaseViewComp?
        gridCover?.displayPlayView(playSource)
    }

    private fun hideVcaGrid() {
        val gridCover = this@OSVPPlaybackRecordSearchModeFragment.component?.getComponent(ComponentKey.VAC_SEARCH_GRID_SELECTION_COVER) as BaseViewComp?
        gridCover?.hidePlayView(playSource)
    }

    // 记录当前分屏模式后切到单窗口，并禁用窗口组手势；由 resetWindow 还原
    private fun maxWindow() {
        // Play modes 257 and 4098 are left untouched.
        val pm = this@OSVPPlaybackRecordSearchModeFragment.component?.playMode
        if (pm == 257 || pm == 4098) return
        // Only the first call saves the layout, so a second maxWindow cannot overwrite the layout
        // that should come back.
        if (lastWindowMode == null) {
            lastWindowMode = multiWindowPlayPage?.splitModeLiveData?.value
        }
        if (multiWindowPlayPage?.splitModeLiveData?.value != WindowSplitMode.ONE) {
            multiWindowPlayPage?.splitModeLiveData?.value = WindowSplitMode.ONE
        }
        this@OSVPPlaybackRecordSearchModeFragment.component?.fragment?.windowGroup?.doubleClickable = false
        this@OSVPPlaybackRecordSearchModeFragment.component?.fragment?.windowGroup?.longPressable = false
        this@OSVPPlaybackRecordSearchModeFragment.component?.fragment?.windowGroup?.scrollable = false
        this@OSVPPlaybackRecordSearchModeFragment.component?.fragment
    }

    // 切到单窗口并禁用窗口组手势
    private fun disableWindowGroupGestures() {
        // Like maxWindow, but it saves no split mode. The later resetWindow then restores whatever
        // maxWindow saved earlier.
        val pm = this@OSVPPlaybackRecordSearchModeFragment.component?.playMode
        if (pm == 257 || pm == 4098) return
        if (multiWindowPlayPage?.splitModeLiveData?.value != WindowSplitMode.ONE) {
            multiWindowPlayPage?.splitModeLiveData?.value = WindowSplitMode.ONE
        }
        this@OSVPPlaybackRecordSearchModeFragment.component?.fragment?.windowGroup?.doubleClickable = false
        this@OSVPPlaybackRecordSearchModeFragment.component?.fragment?.windowGroup?.longPressable = false
        this@OSVPPlaybackRecordSearchModeFragment.component?.fragment?.windowGroup?.scrollable = false
    }

    private fun resetWindow() {
        val pm = this@OSVPPlaybackRecordSearchModeFragment.component?.playMode
        if (pm == 257 || pm == 4098) return
        // Gestures are always enabled again outside modes 257 and 4098, even when no layout was
        // saved.
        this@OSVPPlaybackRecordSearchModeFragment.component?.fragment?.windowGroup?.doubleClickable = true
        this@OSVPPlaybackRecordSearchModeFragment.component?.fragment?.windowGroup?.longPressable = true
        this@OSVPPlaybackRecordSearchModeFragment.component?.fragment?.windowGroup?.scrollable = true
        // The split mode is restored only when the saved mode was not ONE. The saved value is
        // always cleared so the next maxWindow captures it afresh.
        lastWindowMode?.also { lastMode ->
            lastWindowMode = null
            if (lastMode == WindowSplitMode.ONE) {
                return
            }
            multiWindowPlayPage?.splitModeLiveData?.value = lastMode
        }
    }

    // 智能回放需要存储类型为 1，且资源能力含 94
    private fun smartSearchShow(): Boolean {
        // False when there is no current window state. True only for storage type 1 with ability
        // 94.
        val state = curWindowState ?: return false
        if (state.playbackState.storageType == 1) {
            val playResource = getControl()?.playControl?.playResource
            if (playResource?.getAbility(94) == true) {
                return true
            }
        }
        return false
    }

    // 同步抓图按钮选中态
    private fun syncPictureSearchIconState(active: Boolean) {
        // The icon is refreshed even when the flag is unchanged, because its enabled state also
        // depends on play status.
        if (isPictureSearchActive == active) {
            updatePictureSearchIcon()
            return
        }
        isPictureSearchActive = active
        updatePictureSearchIcon()
    }

    /**
     * Capability results are cached per resource id. A cached false returns at once, and a cached
     * true adds the item with no query. Otherwise checkSupportVCA is asked, its answer stored, and
     * the item added if supported.
     */
    private fun getResourceVacCapability() {
        val resource = playSource ?: return
        val cached = vcaCapCache[resource.id]
        if (!smartSearchShow() || cached == false) return
        val addAIItem: () -> Unit = {
            recordSearchModeAdapter?.also { adapter ->
                if (adapter.modeList?.any { it.type == 2 } == true) return@also
                val modeList = (adapter.modeList ?: emptyList()).toMutableList().apply {
                    add(0, OSVPRecordSearchMode(2))
                }
                adapter.modeList = modeList
            }
        }
        if (cached == true) {
            addAIItem()
        } else {
            getControl()?.checkSupportVCA { supported ->
                vcaCapCache[resource.id] = supported
                if (supported) {
                    addAIItem()
                }
            }
        }
    }

    // region VQA 动画 SP

    private val vqaSp: SharedPreferences by lazy {
        // Created on first access. requireContext throws if the fragment is detached at that
        // moment.
        requireContext().getSharedPreferences(SP_NAME_VQA, Context.MODE_PRIVATE)
    }

    private fun getVqaAnimationPlayed(): Boolean = vqaSp.getBoolean(KEY_VQA_ANIMATION_PLAYED, false)

    private fun markVqaAnimationPlayed() = vqaSp.edit { putBoolean(KEY_VQA_ANIMATION_PLAYED, true) }

    // endregion

    fun setSearchMode(@OSVPConstant.RecordSearchMode type: Int?, silent: Boolean) {
        // A null or unlisted type gives a null mode, which runs the leave-search branch, and that
        // can restart play. With silent set, play is then stopped.
        val mode = recordSearchModeAdapter?.modeList?.find { type != null && it.type == type }
        recordSearchModeAdapter?.selected = mode
        onSearchModeSelected.invoke(mode)
        if (silent) getControl()?.stopPlay()
    }

    companion object {
        private const val TAG = "OSVPPlaybackRecordSearchModeFragment"

        private const val SP_NAME_VQA = "osvp_vqa"
        private const val KEY_VQA_ANIMATION_PLAYED = "vqa_animation_played"
        /**
         * Sets the parent field before the fragment is attached.
         */
        fun create(componentFragment: BaseCompFragment): OSVPPlaybackRecordSearchModeFragment {
            val fragment = OSVPPlaybackRecordSearchModeFragment()
            fragment.parent = componentFragment
            return fragment
        }
    }

}
