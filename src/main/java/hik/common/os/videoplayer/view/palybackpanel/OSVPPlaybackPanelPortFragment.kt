/*
 * Runs the portrait playback panel: it hosts three child fragments (record filter, card list, time
 * bar), flips between the card and time-bar layouts, between the two storage buttons, and between
 * normal and VCA search, and maps record-search states onto loading, failure and guide layouts.
 * Date, time, filter, storage and search-mode changes arrive through overrides and are passed on
 * to the children held in playbackTimeSubscribers. Children report time changes back through
 * onTimeChange, which skips the child that raised them. refreshComponent is the common re-render:
 * it picks the visible child from playbackUIMode, sets the filter's visibility and replays the
 * current search state. The binding must be inflated before any lazy child info is first read,
 * since each one dereferences binding!!.
 */
package hik.common.os.videoplayer.view.palybackpanel

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.core.AppUtils2 as ResourceUtils
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.databinding.OsvpPlaybackPortFragmentBinding
import hik.common.os.videoplayer.state.RecordSearchState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPDateUtils
import hik.common.os.videoplayer.utils.isBinocularPlay
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.guide.GUIDE_CLOUD_PLAY_MODE
import hik.common.os.videoplayer.view.guide.GUIDE_SD_PLAY_MODE
import hik.common.os.videoplayer.view.guide.GUIDE_TIME_LINE_SEGMENT_MODE
import hik.common.os.videoplayer.view.guide.GUIDE_TIME_LINE_TIMEBAR_MODE
import hik.common.os.videoplayer.view.guide.GuideProcessor
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchControl
import hik.common.os.videoplayer.view.seekbar.OSVPSegmentPlayProgressComp
import hik.common.os.videoplayer.view.tools.ToolsConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

open class OSVPPlaybackPanelPortFragment : BasePlaybackFragment(), View.OnClickListener {
    /**
     * Children that receive date, time, storage, filter and search-mode changes; being a set, a
     * child added twice is notified once.
     */
    private val playbackTimeSubscribers = hashSetOf<PlaybackTimeChangeCallback>()
    /**
     * Read both by the delayed block in initViews and by refreshComponent, so it has to be set
     * before the view is created for the title, divider and filter to be hidden and the panel
     * forced into mode 0.
     */
    var isCorridorReplayMode = false
    var binding: OsvpPlaybackPortFragmentBinding? = null
    /**
     * One-shot flag consumed by onFileSmartSearchStatus: on the next successful VCA search it
     * moves a non-zero UI mode to the time bar, then clears itself.
     */
    var needChangeToTimeBar = false
    /**
     * Any change in picture-search state re-evaluates which storage buttons may be pressed.
     */
    private val pictureSearchStateListener =
        OSVPPictureSearchControl.PictureSearchStateListener {
            updateStorageSwitchEnabled()
        }
    /**
     * Remembers which picture-search control holds pictureSearchStateListener, so the listener can
     * be moved when the control changes and removed in onDestroyView.
     */
    private var picSearchRegisteredControl: OSVPPictureSearchControl? = null
    /**
     * Lazy, so it is built on first read and must not be read before onCreateNewView has set
     * binding; the same goes for the two infos below.
     */
    private val playbackRecordFilterFragmentInfo: SubCompFragmentInfo by lazy {
        SubCompFragmentInfo(
            binding!!.recordFilterLayout,
            OSVPPlaybackRecordSearchModeFragment.create(this)
        )
    }
    val playbackCardListFragmentInfo: SubCompFragmentInfo by lazy {
        SubCompFragmentInfo(
            binding!!.recordListLayout,
            OSVPPlaybackRecordListFragment.create(this)
        )
    }
    val playbackTimeLineFragmentInfo: SubCompFragmentInfo by lazy {
        SubCompFragmentInfo(
            binding!!.timeBarLayout,
            OSVPPlaybackTimeBarFragment.create(this)
        )
    }

    /**
     * Moves the listener to the current picture-search control only when that control differs from
     * the one already registered. Unregistering from the new control first keeps the listener from
     * being registered there twice.
     */
    private fun bindPictureSearchState() {
        val pSC = getPictureSearchControl()
        if (pSC != null && picSearchRegisteredControl != pSC) {
            picSearchRegisteredControl?.unregisterPictureSearchStateListener(pictureSearchStateListener)
            pSC.unregisterPictureSearchStateListener(pictureSearchStateListener)
            picSearchRegisteredControl = pSC
            pSC.registerPictureSearchStateListener(pictureSearchStateListener)
        }
    }

    /**
     * Switches the storage type and restarts playback. It does nothing without a window state or
     * while picture search is active; otherwise it updates both buttons, stores and saves the
     * type, resets the search status to -1, informs the children and the control, re-renders, and
     * finally restarts playback once the new type is already stored.
     */
    private fun changeStorage(newType: Int) {
        curWindowState ?: return

        getPictureSearchControl()?.let {
            if (it.isPictureSearchActive()) {
                return
            }
        }

        // The buttons act as a pair: type 1 selects the local button and type 2 the cloud button,
        // so exactly one of them is selected for these two values.
        binding!!.localStorageIv.isSelected = (newType == 1)
        binding!!.cloudStorageIv.isSelected = (newType == 2)

        //修改录像查询方式，重新请求，分别为云录像和sd录像 之后的逻辑处理根据这个重新查询的结果做处理
        curWindowState!!.playbackState.storageType = newType
        playSource?.saveProperty(
            "PROPERTY_STORAGE", newType
        )
        updateRecordSearchStatus(-1)
        playbackTimeSubscribers.forEach { it.onStorageChange(newType) }

        control?.onStorageChange()
        refreshComponent()
        controller?.stopPlay()
        controller?.startPlay()
    }

    /**
     * With no argument it toggles: a mode of 1 or null becomes 0 and the card seek bar is hidden,
     * while 0 becomes 1 and the seek bar is shown. 0 and 1 force the mode, and any other value
     * leaves it unchanged but still refreshes the switch icon and the component.
     */
    private fun changeUIType(newStyle: Int? = null) {
        when (newStyle) {
            null -> if (playbackUIMode != 0) {
                // Hidden before the mode is cleared, the reverse of the order used when showing.
                component?.getComponent<OSVPSegmentPlayProgressComp>(ComponentKey.CARD_SEEK_BAR)
                    ?.hidePage()
                playbackUIMode = 0
            } else {
                // The mode is stored first: the card seek bar's displayPage shows only in mode 1.
                playbackUIMode = 1
                component?.getComponent<OSVPSegmentPlayProgressComp>(ComponentKey.CARD_SEEK_BAR)
                    ?.displayPage()
            }

            0 -> {
                component?.getComponent<OSVPSegmentPlayProgressComp>(ComponentKey.CARD_SEEK_BAR)
                    ?.hidePage()
                playbackUIMode = 0
            }

            1 -> {
                playbackUIMode = 1
                component?.getComponent<OSVPSegmentPlayProgressComp>(ComponentKey.CARD_SEEK_BAR)
                    ?.displayPage()
            }
        }
        // Read back through the getter, so in play mode 4098 the icon stays unselected whatever
        // was set.
        binding?.panelTypeSwitchIv?.isSelected = playbackUIMode == 1
        refreshComponent()
    }

    private fun getPictureSearchControl(): OSVPPictureSearchControl? {
        // The cast is nullable, so a missing control gives null, but a component of another type
        // would throw.
        return control?.getComponentControl(ComponentKey.PICTURE_SEARCH) as OSVPPictureSearchControl?
    }

    /**
     * The fragment is the single click listener for all seven views, and onClick dispatches on
     * which view was pressed.
     */
    private fun initListener() {
        binding!!.recordDateTv.setOnClickListener(this)
        binding!!.recordDateSubtractIv.setOnClickListener(this)
        binding!!.recordDateAddIv.setOnClickListener(this)
        binding!!.panelTypeSwitchIv.setOnClickListener(this)
        binding!!.localStorageIv.setOnClickListener(this)
        binding!!.cloudStorageIv.setOnClickListener(this)
        binding!!.enableVcaSearchTv.setOnClickListener(this)
        bindPictureSearchState()
    }

    /**
     * Registers the three children as subscribers, gives each PlaybackTimeCompFragment this
     * fragment as its time-change callback, and adds all three to their containers in one child
     * transaction. commitAllowingStateLoss lets the commit go through even after state has been
     * saved.
     */
    private fun initSubCompFragment() {
        playbackTimeSubscribers.add(playbackCardListFragmentInfo.fragment)
        playbackTimeSubscribers.add(playbackTimeLineFragmentInfo.fragment)
        playbackTimeSubscribers.add(playbackRecordFilterFragmentInfo.fragment)
        playbackTimeSubscribers.forEach {
            if (it is PlaybackTimeCompFragment) {
                it.addPlaybackTimeChangeCallback(this)
            }
        }
        childFragmentManager.beginTransaction().add(
            playbackCardListFragmentInfo.container.id,
            playbackCardListFragmentInfo.fragment
        ).add(
            playbackTimeLineFragmentInfo.container.id,
            playbackTimeLineFragmentInfo.fragment
        ).add(
            playbackRecordFilterFragmentInfo.container.id,
            playbackRecordFilterFragmentInfo.fragment
        ).commitAllowingStateLoss()
    }

    /**
     * Order matters: date, mode icon and storage buttons are set before the children are added,
     * and refreshComponent then sets their visibility.
     */
    private fun initViews() {
        updateDate()
        updateUITypeView()
        updateStorageView()
        initSubCompFragment()
        refreshComponent()
        // Runs 100 ms later on the fragment's lifecycle scope, so it comes after onNewViewCreated
        // has also called initListener.
        lifecycleScope.launch {
            delay(100)
            if (isCorridorReplayMode) {
                binding?.apply {
                    playbackTitleLayout.visibility = View.GONE
                    divider.visibility = View.GONE
                    recordFilterLayout.visibility = View.GONE
                }
                // Forces the time-bar layout, which also hides the card seek bar.
                changeUIType(0)
            }
        }
    }

    override fun onViewUpdate() {}

    /**
     * Collects this panel's guides and, when the card list is shown, the card list's own guides,
     * then hands them to the guide processor, but only while the fragment is still visible, since
     * it runs after a delay.
     */
    private fun packageGuideShows() {
        val ctx = activity ?: return

        val guideList = mutableListOf<GuideProcessor.GuideViewInfo>()

        // 总入口和卡片引导
        packageGuides()?.let {
            if (it.isNotEmpty()) {
                guideList.addAll(it)
            }
        }

        // 卡片子界面引导
        if (playbackCardListFragmentInfo.visibility == View.VISIBLE) {
            playbackCardListFragmentInfo.fragment.packageGuides()?.let {
                if (it.isNotEmpty()) {
                    guideList.addAll(it)
                }
            }
        }

        if (!isVisible) return
        val processor = GuideProcessor.getInstance(ctx)
        processor.enqueueList(guideList)
    }

    private fun showGuide() {
        // Delayed 500 ms so it runs after the clicks and control changes that call it have
        // re-rendered the panel.
        handler.postDelayed({ packageGuideShows() }, 500L)
    }

    /**
     * Shows either the "today" label or the start date as yyyy/MM/dd, then copies only year, month
     * and day from the start time into curTime, keeping curTime's time of day. For example, a
     * curTime at 14:30 on day 2 with a start time on day 5 becomes 14:30 on day 5 before
     * control.onDateChange receives it.
     */
    private fun updateDate() {
        if (curWindowState == null) {
            binding?.recordDateTv?.text = ResourceUtils.getString(R.string.hcc_today_name)
            return
        }
        val startTime = curWindowState!!.playbackState.startTime
        val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        // The label is set in a posted runnable, so it lands after the curTime update and the
        // onDateChange call below.
        binding?.recordDateTv?.post {
            binding?.recordDateTv?.text = if (OSVPDateUtils.isToday(startTime)) {
                ResourceUtils.getString(R.string.hcc_today_name)
            } else {
                sdf.format(startTime.time)
            }
        }
        curTime.set(Calendar.YEAR, startTime.get(Calendar.YEAR))
        curTime.set(Calendar.MONTH, startTime.get(Calendar.MONTH))
        curTime.set(Calendar.DAY_OF_MONTH, startTime.get(Calendar.DAY_OF_MONTH))
        control?.onDateChange(curTime)
    }

    /**
     * Changes the state field of the existing value in place and then assigns that value back to
     * the LiveData so observers are notified. If the LiveData has no value yet, nothing happens.
     */
    private fun updateRecordSearchStatus(newStatus: Int) {
        val recordSearchStateLiveData = curWindowState?.playbackState?.recordSearchStatus
        val state = recordSearchStateLiveData?.value
        if (state != null) {
            state.state = newStatus
            curWindowState?.playbackState?.recordSearchStatus?.value = state
        }
    }

    /**
     * Picture search turns off both storage buttons, and VCA search turns off only the cloud one;
     * turned-off buttons are dimmed to 0.5 alpha. For example, VCA mode with picture search off
     * leaves local at 1.0 and enabled, and cloud at 0.5 and disabled.
     */
    private fun updateStorageSwitchEnabled() {
        val ib = binding ?: return
        val pictureSearchActive = getPictureSearchControl()?.isPictureSearchActive() == true
        val vcaMode = curWindowState?.playbackState?.vcaSearchMode == true
        ib.localStorageIv.isEnabled = !pictureSearchActive
        ib.localStorageIv.alpha = if (pictureSearchActive) 0.5f else 1f
        ib.cloudStorageIv.isEnabled = !pictureSearchActive && !vcaMode
        ib.cloudStorageIv.alpha = if (pictureSearchActive || vcaMode) 0.5f else 1f
    }

    private fun updateStorageView() {
        // The storage switch appears only when the resource's supportStorageType is exactly 3.
        binding?.storageLl?.visibility =
            if (component?.curPlayResource?.supportStorageType == 3) View.VISIBLE else View.GONE
        val curStorageType = curWindowState?.playbackState?.storageType
        binding?.localStorageIv?.isSelected =
            curStorageType != null && curStorageType == 1
        binding?.cloudStorageIv?.isSelected =
            curStorageType != null && curStorageType == 2
        updateStorageSwitchEnabled()
    }

    private fun updateUITypeView() {
        binding?.panelTypeSwitchIv?.isSelected = playbackUIMode == 1
        // Hidden when the play mode counts as binocular play, so the mode can then be changed only
        // in code.
        binding?.panelTypeSwitchIv?.visibility =
            if (component?.playMode?.isBinocularPlay() == true) View.GONE else View.VISIBLE
    }

    /**
     * Views are compared by reference against the current binding, so binding must still be set
     * when a click arrives.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding!!.recordDateSubtractIv -> searchPreviousDay()
            binding!!.recordDateAddIv -> searchNextDay()
            binding!!.recordDateTv -> showCalendar()
            binding!!.panelTypeSwitchIv -> {
                changeUIType()
                showGuide()
            }

            binding!!.localStorageIv -> {
                changeStorage(1)
                showGuide()
            }

            binding!!.cloudStorageIv -> {
                // The switch to type 2 happens inside the permission callback; its Boolean
                // argument is not read, so changeStorage(2) runs whenever the callback is invoked.
                playSource?.checkRuntimePermission(
                    9,
                    callback = { _: Boolean ->
                        changeStorage(2)
                        showGuide()
                    }
                )
            }

            // Opens the device VCA setting and tells the filter child, when it is a
            // record-search-mode fragment, to set its search mode with null and true.
            binding!!.enableVcaSearchTv -> {
                control?.gotoDeviceVcaSetting()
                playbackRecordFilterFragmentInfo.fragment.let {
                    (it as? OSVPPlaybackRecordSearchModeFragment)?.setSearchMode(
                        null, true
                    )
                }
            }
        }
    }

    override fun onCreateNewView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OsvpPlaybackPortFragmentBinding.inflate(inflater)
        return binding!!.root
    }

    /**
     * Re-reads date, storage and picture-search binding for the new control. The guide is queued
     * only when the play resource's id changes; a null old control counts as a change, because a
     * null id never equals the new one.
     */
    override fun onCurrentControllerChange(oldControl: BaseCompControl?, curControl: BaseCompControl?) {
        super.onCurrentControllerChange(oldControl, curControl)
        updateDate()
        updateStorageView()
        bindPictureSearchState()
        if (curControl != null &&
            oldControl?.playControl?.playResource?.id != curControl.playControl.playResource.id
        ) {
            showGuide()
        }
        refreshComponent()
    }

    /**
     * Detaches the panel from the component and the picture-search control so neither calls back
     * into a destroyed view; clearing the field lets a later bindPictureSearchState register
     * again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        component?.removeControllerChangeListener(this)
        picSearchRegisteredControl?.unregisterPictureSearchStateListener(pictureSearchStateListener)
        picSearchRegisteredControl = null
    }

    /**
     * Maps a normal search state onto the layouts: 1 shows loading; 2, 4 and 5 show the failure
     * and no-data layouts; 3 shows the active child and reports success to the control; 6 and any
     * other value hide loading and failure and show the child.
     */
    override fun onFileSearchStatus(state: RecordSearchState) {
        val type = state.storageType
        LogUtils.d("onFileSearchStatus", "state : $state ;type : $type")
        super.onFileSearchStatus(state)
        when (state.state) {
            1 -> {
                binding?.recordLoadingLayout?.visibility = View.VISIBLE
                binding?.recordLoadFailureLayout?.visibility = View.GONE
                binding?.recordLoadFailureNoDataLayout?.visibility = View.GONE
                binding?.cloudPreviewOperation?.visibility = View.GONE
                setSubTimeCompVisibility(View.GONE)
            }

            2, 4, 5 -> {
                binding?.recordLoadingLayout?.visibility = View.GONE
                binding?.recordLoadFailureLayout?.visibility = View.VISIBLE
                setSubTimeCompVisibility(View.GONE)
                binding?.recordLoadFailureNoDataLayout?.visibility = View.VISIBLE
                binding?.cloudPreviewOperation?.visibility = View.GONE
            }

            3 -> {
                binding?.recordLoadingLayout?.visibility = View.GONE
                binding?.recordLoadFailureLayout?.visibility = View.GONE
                setSubTimeCompVisibility(View.VISIBLE)
                // Only state 3 reaches onRecordSearchSuccess.
                control?.onRecordSearchSuccess(state)
                binding?.recordLoadFailureNoDataLayout?.visibility = View.GONE
                binding?.cloudPreviewOperation?.visibility = View.GONE
            }

            6 -> {
                binding?.recordLoadingLayout?.visibility = View.GONE
                binding?.recordLoadFailureLayout?.visibility = View.GONE
                setSubTimeCompVisibility(View.VISIBLE)
            }

            else -> {
                binding?.recordLoadingLayout?.visibility = View.GONE
                binding?.recordLoadFailureLayout?.visibility = View.GONE
                setSubTimeCompVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * 获取到录像搜索状态并更新视图
     *
     */
    override fun onFileSmartSearchStatus(state: RecordSearchState) {
        // All three smart-search layouts are hidden first, so each branch below only turns on what
        // it needs.
        binding?.smartSearchGuileLayout?.visibility = View.GONE
        binding?.smartSearchGuideLav?.visibility = View.GONE
        binding?.smartSearchNoPermissionsLayout?.visibility = View.GONE
        when (state.state) {
            // State 0 shows the smart-search guide in place of the record views.
            0 -> {
                binding?.smartSearchGuileLayout?.visibility = View.VISIBLE
                binding?.smartSearchGuideLav?.visibility = View.VISIBLE
                binding?.recordLoadingLayout?.visibility = View.GONE
                binding?.recordLoadFailureLayout?.visibility = View.GONE
                binding?.recordLoadFailureNoDataLayout?.visibility = View.GONE
                binding?.cloudPreviewOperation?.visibility = View.GONE
                setSubTimeCompVisibility(View.GONE)
            }

            1 -> {
                binding?.recordLoadingLayout?.visibility = View.VISIBLE
                binding?.recordLoadFailureLayout?.visibility = View.GONE
                binding?.recordLoadFailureNoDataLayout?.visibility = View.GONE
                binding?.cloudPreviewOperation?.visibility = View.GONE
                setSubTimeCompVisibility(View.GONE)
            }

            2 -> {
                // A failed VCA search on a device flagged as not enabling VCA search shows the
                // no-permission layout rather than the failure layout; the child's visibility is
                // left unchanged in that case.
                if (curWindowState?.playbackState?.vcaSearchMode == true &&
                    curWindowState?.playbackState?.deviceNotEnableVcaSearch == true
                ) {
                    binding?.smartSearchNoPermissionsLayout?.visibility = View.VISIBLE
                    binding?.recordLoadingLayout?.visibility = View.GONE
                    binding?.recordLoadFailureLayout?.visibility = View.GONE
                    binding?.recordLoadFailureNoDataLayout?.visibility = View.GONE
                    binding?.cloudPreviewOperation?.visibility = View.GONE
                } else {
                    binding?.recordLoadingLayout?.visibility = View.GONE
                    binding?.recordLoadFailureLayout?.visibility = View.VISIBLE
                    setSubTimeCompVisibility(View.GONE)
                    binding?.recordLoadFailureNoDataLayout?.visibility = View.VISIBLE
                    binding?.cloudPreviewOperation?.visibility = View.GONE
                }
            }

            3 -> {
                binding?.recordLoadingLayout?.visibility = View.GONE
                binding?.recordLoadFailureLayout?.visibility = View.GONE
                if (curWindowState?.playbackState?.vcaSearchMode == true) {
                    // The switch to the time bar writes the mode and child visibility directly
                    // instead of calling changeUIType, so the card seek bar is not hidden and no
                    // refresh runs here.
                    if (playbackUIMode != 0 && needChangeToTimeBar) {
                        playbackUIMode = 0
                        playbackCardListFragmentInfo.visibility = View.GONE
                        playbackTimeLineFragmentInfo.visibility = View.VISIBLE
                        binding?.panelTypeSwitchIv?.isSelected =
                            playbackUIMode == 1
                        needChangeToTimeBar = false
                    }
                }
                setSubTimeCompVisibility(View.VISIBLE)
                control?.onRecordSearchSuccess(state)
                binding?.recordLoadFailureNoDataLayout?.visibility = View.GONE
                binding?.cloudPreviewOperation?.visibility = View.GONE
            }

            4, 5 -> {
                binding?.recordLoadingLayout?.visibility = View.GONE
                binding?.recordLoadFailureLayout?.visibility = View.VISIBLE
                setSubTimeCompVisibility(View.GONE)
                binding?.recordLoadFailureNoDataLayout?.visibility = View.VISIBLE
                binding?.cloudPreviewOperation?.visibility = View.GONE
            }

            6 -> {
                binding?.recordLoadingLayout?.visibility = View.GONE
                binding?.recordLoadFailureLayout?.visibility = View.GONE
                setSubTimeCompVisibility(View.VISIBLE)
            }

            else -> {
                // Unlike onFileSearchStatus, an unknown smart-search state hides the active child.
                binding?.recordLoadingLayout?.visibility = View.GONE
                binding?.recordLoadFailureLayout?.visibility = View.GONE
                setSubTimeCompVisibility(View.GONE)
            }
        }
    }

    /**
     * Passes the new filter types to every child after the base class has handled them.
     */
    override fun onFilterTypeChange(types: List<Int>) {
        super.onFilterTypeChange(types)
        playbackTimeSubscribers.forEach {
            it.onFilterTypeChange(types)
        }
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        initViews()
        initListener()
    }

    /**
     * Hiding and then showing the component makes it redraw for the new play mode.
     */
    override fun onPlayModeChanged(newPlayMode: Int) {
        component?.hidePage()
        component?.displayPage()
    }

    override fun onPlayedTimeChange(time: Calendar) {
        super.onPlayedTimeChange(time)
        // This fragment is passed as the trigger, and it is not itself a subscriber, so every
        // child receives the played time.
        onTimeChange(time, this)
    }

    /**
     * Nothing happens without a binding or a window state. The VCA guide replaces both children
     * only when VCA mode is on and the cache for the start time is null or empty; otherwise the
     * child chosen by the UI mode is shown. The children are told of the new mode in both cases.
     */
    override fun onSearchModeChanged(vcaSearchMode: Boolean) {
        super.onSearchModeChanged(vcaSearchMode)
        val ib = binding ?: return
        curWindowState ?: return
        val playbackState = curWindowState?.playbackState ?: return
        updateStorageSwitchEnabled()
        val cached = playbackState.getVcaRecordCache(playbackState.startTime)
        val hasData = cached?.isNotEmpty() == true
        ib.recordLoadingLayout.visibility = View.GONE
        ib.recordLoadFailureNoDataLayout.visibility = View.GONE

        if (vcaSearchMode && !hasData) {
            ib.smartSearchGuileLayout.visibility = View.VISIBLE
            ib.smartSearchGuideLav.visibility = View.VISIBLE
            ib.smartSearchNoPermissionsLayout.visibility = View.GONE
            playbackCardListFragmentInfo.visibility = View.GONE
            playbackTimeLineFragmentInfo.visibility = View.GONE
        } else {
            ib.smartSearchGuileLayout.visibility = View.GONE
            ib.smartSearchGuideLav.visibility = View.GONE
            ib.smartSearchNoPermissionsLayout.visibility = View.GONE
            if (playbackUIMode != 1) {
                playbackCardListFragmentInfo.visibility = View.GONE
                playbackTimeLineFragmentInfo.visibility = View.VISIBLE
            } else {
                playbackCardListFragmentInfo.visibility = View.VISIBLE
                playbackTimeLineFragmentInfo.visibility = View.GONE
            }
        }

        playbackTimeSubscribers.forEach {
            it.onSearchModeChangedInternal(vcaSearchMode)
        }
    }

    override fun onSetDate(date: Calendar) {
        // The search status is reset before the children hear of the new date, and the date label
        // is refreshed last.
        updateRecordSearchStatus(-1)
        playbackTimeSubscribers.forEach {
            it.onDateChange(date, this)
        }
        updateDate()
    }

    /**
     * Skips the subscriber that raised the change so it does not receive its own update back.
     */
    override fun onTimeChange(time: Calendar, trigger: Any) {
        super.onTimeChange(time, trigger)
        playbackTimeSubscribers.forEach {
            if (it != trigger) {
                it.onTimeChange(time, trigger)
            }
        }
    }

    // The standard SD play mode (4098) always uses the time line UI
    var playbackUIMode: Int?
        get() {
            // Outside play mode 4098 the value comes from the component, and it is null when the
            // component is not an IOSVPPlaybackPanelComp. The setter stores null as 0 and does
            // nothing on such a component.
            return if (component?.playMode == 4098) {
                0
            } else {
                (component as? IOSVPPlaybackPanelComp)?.playbackUIMode
            }
        }
        set(value) {
            (component as? IOSVPPlaybackPanelComp)?.playbackUIMode =
                value ?: 0
        }

    /**
     * A null controller gives null, while a controller of another type makes the cast throw.
     */
    val control: OSVPPlaybackCompControl?
        get() = controller as OSVPPlaybackCompControl?

    fun onBoundingBoxDrawn(rect: RectF) {
    }

    /**
     * Only in VCA mode: clearing the cache makes onSearchModeChanged(true) find no data for the
     * start time, so the smart-search guide is shown again.
     */
    fun onBoundingBoxDrawCanceled() {
        curWindowState ?: return
        val playbackState = curWindowState!!.playbackState ?: return
        if (playbackState.vcaSearchMode) {
            playbackState.clearVcaRecordCache()
            onSearchModeChanged(true)
        }
    }

    /**
     * Builds at most one mode guide (segment in mode 0, time bar in mode 1) and, when the storage
     * switch is shown, one guide for whichever storage button is not selected. Each guide carries
     * a condition that is re-checked before display and a callback that marks it shown. The lists
     * returned by enqueueGuides are joined in the order mode, SD, cloud.
     */
    override fun packageGuides(): List<GuideProcessor.GuideViewInfo>? {
        val ctx = activity ?: return null

        val guideList = mutableListOf<GuideProcessor.GuideViewInfo>()
        // ========== 时间轴卡片引导 ==========
        if (!ToolsConfig.playbackUiSegmentGuideShown && playbackUIMode == 0) {
            val segmentGuideInfo = GuideProcessor.GuideViewInfo(
                binding!!.panelTypeSwitchIv,
                GUIDE_TIME_LINE_SEGMENT_MODE(),
                {
                    // The conditions are checked again when the guide is about to show, so a mode
                    // change or hidden fragment in between drops it; play mode 256 also suppresses
                    // it.
                    binding?.panelTypeSwitchIv?.visibility == View.VISIBLE &&
                            !ToolsConfig.playbackUiSegmentGuideShown &&
                            playbackUIMode == 0 && isAdded && isVisible &&
                            component?.playMode != 256
                },
                { ToolsConfig.playbackUiSegmentGuideShown = true },
                fragment = this
            )
            guideList.add(segmentGuideInfo)
        }

        // ========== 时间条引导 ==========
        if (!ToolsConfig.playbackUiTimeBarGuideShown && playbackUIMode == 1) {
            val timeBarGuideInfo = GuideProcessor.GuideViewInfo(
                binding!!.panelTypeSwitchIv,
                GUIDE_TIME_LINE_TIMEBAR_MODE(),
                {
                    binding?.panelTypeSwitchIv?.visibility == View.VISIBLE &&
                            !ToolsConfig.playbackUiTimeBarGuideShown &&
                            playbackUIMode == 1 && isAdded && isVisible &&
                            component?.playMode != 256
                },
                { ToolsConfig.playbackUiTimeBarGuideShown = true },
                fragment = this
            )
            guideList.add(timeBarGuideInfo)
        }

        // ========== 单独处理的引导 ==========
        val timeLineSegmentGuideInfoList =
            GuideProcessor.getInstance(ctx).enqueueGuides(binding!!.panelTypeSwitchIv, guideList, this)

        // 云端和sd存储引导
        var sdGuideList: List<GuideProcessor.GuideViewInfo>? = null
        var cloudGuideList: List<GuideProcessor.GuideViewInfo>? = null

        if (binding?.storageLl?.visibility == View.VISIBLE) {
            // sd卡存储引导
            val sdStorageGuide = mutableListOf<GuideProcessor.GuideViewInfo>()
            // With type 2 the cloud button is selected, so this guide points at the local button.
            if (!ToolsConfig.playbackSDGuideShown && curWindowState?.playbackState?.storageType == 2) {
                val sdGuideInfo = GuideProcessor.GuideViewInfo(
                    binding!!.localStorageIv,
                    GUIDE_SD_PLAY_MODE(),
                    {
                        binding?.localStorageIv?.visibility == View.VISIBLE &&
                                !ToolsConfig.playbackSDGuideShown &&
                                curWindowState?.playbackState?.storageType == 2 &&
                                isAdded && isVisible
                    },
                    { ToolsConfig.playbackSDGuideShown = true },
                    fragment = this
                )
                sdStorageGuide.add(sdGuideInfo)
            }
            if (sdStorageGuide.isNotEmpty()) {
                sdGuideList = GuideProcessor.getInstance(ctx).enqueueGuides(binding!!.localStorageIv, sdStorageGuide, this)
            }

            // 云存储引导
            val cloudStorageGuide = mutableListOf<GuideProcessor.GuideViewInfo>()
            // With type 1 the local button is selected, so this guide points at the cloud button.
            if (!ToolsConfig.playbackCloudGuideShown && curWindowState?.playbackState?.storageType == 1) {
                val cloudGuideInfo = GuideProcessor.GuideViewInfo(
                    binding!!.cloudStorageIv,
                    GUIDE_CLOUD_PLAY_MODE(),
                    {
                        binding?.cloudStorageIv?.visibility == View.VISIBLE &&
                                !ToolsConfig.playbackCloudGuideShown &&
                                curWindowState?.playbackState?.storageType == 1 &&
                                isAdded && isVisible
                    },
                    { ToolsConfig.playbackCloudGuideShown = true },
                    fragment = this
                )
                cloudStorageGuide.add(cloudGuideInfo)
            }
            if (cloudStorageGuide.isNotEmpty()) {
                cloudGuideList = GuideProcessor.getInstance(ctx).enqueueGuides(binding!!.cloudStorageIv, cloudStorageGuide, this)
            }
        }

        // 返回所有列表的整理
        val resultList = mutableListOf<GuideProcessor.GuideViewInfo>()
        timeLineSegmentGuideInfoList?.takeIf { it.isNotEmpty() }?.let { resultList.addAll(it) }
        sdGuideList?.takeIf { it.isNotEmpty() }?.let { resultList.addAll(it) }
        cloudGuideList?.takeIf { it.isNotEmpty() }?.let { resultList.addAll(it) }
        return resultList
    }

    /**
     * Applies the value to the child that matches the current mode: mode 0 uses the time bar and
     * any other value, null included, uses the card list.
     */
    fun setSubTimeCompVisibility(visibility: Int) {
        if (playbackUIMode != 0) {
            playbackCardListFragmentInfo.visibility = visibility
        } else {
            playbackTimeLineFragmentInfo.visibility = visibility
        }
    }

    /**
     * With no window state both children are hidden and failure and no-data are shown. The filter
     * is hidden for storage type 2; otherwise it shows when the resource has ability 11 outside
     * corridor mode, or when the play source reports VQA visibility. The current search state is
     * then replayed through the matching handler.
     */
    private fun refreshComponent() {
        if (curWindowState == null) {
            playbackCardListFragmentInfo.visibility = View.GONE
            playbackTimeLineFragmentInfo.visibility = View.GONE
            binding?.recordLoadingLayout?.visibility = View.GONE
            binding?.recordLoadFailureLayout?.visibility = View.VISIBLE
            binding?.recordLoadFailureNoDataLayout?.visibility = View.VISIBLE
            binding?.cloudPreviewOperation?.visibility = View.GONE
            setSubTimeCompVisibility(View.GONE)
        } else {
            if (playbackUIMode != 1) {
                playbackCardListFragmentInfo.visibility = View.GONE
                playbackTimeLineFragmentInfo.visibility = View.VISIBLE
            } else {
                playbackCardListFragmentInfo.visibility = View.VISIBLE
                playbackTimeLineFragmentInfo.visibility = View.GONE
            }
        }
        if (curWindowState?.playbackState?.storageType == 2) {
            playbackRecordFilterFragmentInfo.visibility = View.GONE
        } else {
            val hasFilterAbility = component?.curPlayResource?.getAbility(11) == true
            playbackRecordFilterFragmentInfo.visibility =
                if ((hasFilterAbility && !isCorridorReplayMode) || playSource?.getVqaVisibility() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        if (curWindowState?.playbackState?.vcaSearchMode == true) {
            var recordSearchState: RecordSearchState? =
                curWindowState?.playbackState?.vcaRecordSearchStatus?.value
            // When the VCA LiveData has no value yet, a new state built from the current time and
            // the window's start and end times (or now) is replayed instead.
            if (recordSearchState == null) {
                recordSearchState = RecordSearchState(
                    System.currentTimeMillis(), 1,
                    curWindowState?.playbackState?.startTime ?: Calendar.getInstance(),
                    curWindowState?.playbackState?.endTime ?: Calendar.getInstance(), 0
                )
            }
            onFileSmartSearchStatus(recordSearchState)
        } else {
            val recordSearchState: RecordSearchState? =
                curWindowState?.playbackState?.recordSearchStatus?.value
            // In normal mode nothing is replayed until the LiveData holds a value.
            recordSearchState?.let {
                onFileSearchStatus(it)
            }
        }
    }

    /**
     * Pairs a child fragment with its container and keeps the container's visibility, the
     * fragment's isSelfContainerShow flag and the optional callback in step.
     */
    class SubCompFragmentInfo(
        val container: ViewGroup,
        val fragment: PlaybackTimeCompFragment,
        val visibleCallback: ((Boolean) -> Unit)? = null
    ) {
        /**
         * Starts at 0, which equals View.VISIBLE, without calling show, so the container keeps its
         * layout visibility until the first assignment. Any value other than VISIBLE, including
         * INVISIBLE, hides it with GONE.
         */
        var visibility: Int = 0
            set(value) {
                if (value == View.VISIBLE) {
                    show()
                } else {
                    hide()
                }
                field = value
            }

        private fun hide() {
            container.visibility = View.GONE
            fragment.isSelfContainerShow = false
            visibleCallback?.invoke(false)
        }

        private fun show() {
            container.visibility = View.VISIBLE
            fragment.isSelfContainerShow = true
            visibleCallback?.invoke(true)
        }
    }
}
