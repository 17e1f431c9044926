package hik.common.os.videoplayer.view.palybackpanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.Observer

import com.example.liangmutian.mypicker.TimePickerDialog.Builder

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.timebar.ClusterCallback
import hik.common.os.timebar.IMarkClusterStrategy
import hik.common.os.timebar.ITimeBarController
import hik.common.os.timebar.ITimeBarMark
import hik.common.os.timebar.MarkRect
import hik.common.os.timebar.OnTimeBarEventListener
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpPlaybackTimebarFragmentBinding
import hik.common.os.videoplayer.state.EventSearchState
import hik.common.os.videoplayer.state.RecordSearchState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPDateUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.download.OSVPDownloadManager

import java.util.Calendar

class OSVPPlaybackTimeBarFragment : PlaybackTimeCompFragment(), OnTimeBarEventListener,
    BaseViewComp.ControlChangeListener<BaseCompControl>, BaseCompControlCallback {

    private val TAG = "OSVPPlaybackTimeBarFragment"

    private var binding: OsvpPlaybackTimebarFragmentBinding? = null
    private var timeBarController: ITimeBarController? = null

    private var curPlayCalendar: Calendar? = null

    lateinit var parent: BaseCompFragment

    /**
     * A value of 0 means no render time measurement is pending.
     */
    private var startSearchRecordTime: Long = 0L


    /**
     * 普通录像检索状态
     */
    private var recordSearchState = -1

    /**
     * 事件检索状态
     */
    private var eventSearchState = -1

    /**
     * 标签检索状态
     */
    private var labelSearchState = -1

    /**
     * 录像检索状态 Observer
     */
    private val recordSearchStateObserver = Observer<RecordSearchState> {
        val vcaSearchMode = getControl()?.playbackState?.vcaSearchMode
        LogUtils.d(TAG, "recordSearchStateObserver: state=${it.state}, searchTaskId=${it.searchTaskId}, vcaSearchMode=$vcaSearchMode")
        // 如果当前是智能检索模式，忽略普通录像检索状态变化
        if (vcaSearchMode == true) {
            LogUtils.d(TAG, "recordSearchStateObserver: vcaSearchMode=true, 跳过普通录像搜索")
            return@Observer
        }
        val curSearchId: Long? = curWindowState?.playbackState?.searchTaskId
        LogUtils.d(TAG, "recordSearchStateObserver: curSearchId=$curSearchId, it.searchTaskId=${it.searchTaskId}")
        // Only states for the current window's search task are applied, so results from an older
        // search are dropped. If the window has no task id, every state is ignored.
        if (curSearchId != null && curSearchId == it.searchTaskId) {
            this.recordSearchState = it.state
            // 处理 TimeBarView 界面显示隐藏
            onFileSearchStatus(it)
        }
    }

    /**
     * 录像搜索状态 Observer（智能检索模式）
     */
    private val recordSmartSearchStateObserver = Observer<RecordSearchState> {
        val vcaSearchMode = getControl()?.playbackState?.vcaSearchMode
        LogUtils.d(TAG, "recordSmartSearchStateObserver: state=${it.state}, searchTaskId=${it.searchTaskId}, vcaSearchMode=$vcaSearchMode")
        // A null mode counts as normal search, so this observer acts only when vcaSearchMode is
        // exactly true.
        if (vcaSearchMode != true) {
            LogUtils.d(TAG, "recordSmartSearchStateObserver: vcaSearchMode!=true, 跳过智能检索")
            return@Observer
        }
        // 处理 TimeBarView 界面显示隐藏
        onVcaSearchStatus(it)
    }

    /**
     * 事件检索状态 Observer
     */
    private val eventSearchStateObserver = Observer<EventSearchState> {
        val vcaSearchMode = getControl()?.playControl?.windowState?.playbackState?.vcaSearchMode
        LogUtils.d(TAG, "eventSearchStateObserver: state=${it.state}, searchTaskId=${it.searchTaskId}, vcaSearchMode=$vcaSearchMode")
        // 如果当前是智能检索模式，忽略事件搜索状态变化
        if (vcaSearchMode == true) {
            LogUtils.d(TAG, "eventSearchStateObserver: vcaSearchMode=true, 跳过事件搜索")
            return@Observer
        }
        val curSearchId: Long? = curWindowState?.playbackState?.searchTaskId
        LogUtils.d(TAG, "eventSearchStateObserver: curSearchId=$curSearchId, it.searchTaskId=${it.searchTaskId}")
        if (curSearchId != null && curSearchId == it.searchTaskId) {
            this.eventSearchState = it.state
            // 刷新时间条
            onEventSearchStatus(it)
        }
    }

    /**
     * 标签检索状态 Observer
     */
    private val labelSearchStateObserver = Observer<EventSearchState> {
        val vcaSearchMode = getControl()?.playControl?.windowState?.playbackState?.vcaSearchMode
        LogUtils.d(TAG, "labelSearchStateObserver: state=${it.state}, searchTaskId=${it.searchTaskId}, vcaSearchMode=$vcaSearchMode")
        // 如果当前是智能检索模式，忽略标签搜索状态变化
        if (vcaSearchMode == true) {
            LogUtils.d(TAG, "labelSearchStateObserver: vcaSearchMode=true, 跳过标签搜索")
            return@Observer
        }
        val curSearchId: Long? = curWindowState?.playbackState?.searchTaskId
        LogUtils.d(TAG, "labelSearchStateObserver: curSearchId=$curSearchId, it.searchTaskId=${it.searchTaskId}")
        if (curSearchId != null && curSearchId == it.searchTaskId) {
            this.labelSearchState = it.state
            // 刷新时间条
            onEventSearchStatus(it)
        }
    }

    override fun onCreateNewView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OsvpPlaybackTimebarFragmentBinding.inflate(inflater).apply {
            this@OSVPPlaybackTimeBarFragment.binding = this
        }
        return binding!!.root
    }

    override fun onCurrentControllerChange(
        old: BaseCompControl?,
        control: BaseCompControl?
    ) {
        LogUtils.d(TAG, "onCurrentControllerChange: old=$old, new=$control")
        super.onCurrentControllerChange(old, control)
        initView()
        // 重置状态
        recordSearchState = -1

        // 删除原 Observer
        LogUtils.d(TAG, "onCurrentControllerChange: 切换Observer，old searchTaskId=${old?.playControl?.windowState?.playbackState?.searchTaskId}, new searchTaskId=${control?.playControl?.windowState?.playbackState?.searchTaskId}")
        // Each LiveData keeps one observer instance. It is removed from the old controller's state
        // before being added to the new one, so events from the old window do not reach this
        // fragment. All observe calls use the same owner, so registering again is allowed.
        old?.playControl?.windowState?.playbackState?.recordSearchStatus?.removeObserver(recordSearchStateObserver)
        // 注册新控制中的 Observer
        control?.playControl?.windowState?.playbackState?.recordSearchStatus?.observe(this, recordSearchStateObserver)

        // 删除原 Observer
        old?.playControl?.windowState?.playbackState?.eventSearchStatus?.removeObserver(
            eventSearchStateObserver
        )
        // 注册新控制中的 Observer
        control?.playControl?.windowState?.playbackState?.eventSearchStatus?.observe(
            this,
            eventSearchStateObserver
        )

        // 删除原 Observer
        old?.playControl?.windowState?.playbackState?.labelSearchStatus?.removeObserver(
            labelSearchStateObserver
        )
        // 注册新控制中的 Observer
        control?.playControl?.windowState?.playbackState?.labelSearchStatus?.observe(
            this,
            labelSearchStateObserver
        )

        // 删除原 Observer
        old?.playControl?.windowState?.playbackState?.vcaRecordSearchStatus?.removeObserver(
            recordSmartSearchStateObserver
        )
        // 注册新控制中的 Observer
        control?.playControl?.windowState?.playbackState?.vcaRecordSearchStatus?.observe(
            this,
            recordSmartSearchStateObserver
        )
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        // Without a valid parent the fragment cannot work, so the hosting activity is closed.
        if (isParentInvalid()) {
            activity?.finish()
            return
        }
        // 初始化一些状态
        onCurrentControllerChange(null, controller)
        initView()
        initListener()

        component?.addControllerChangeListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers are removed from the current window's state only. Those on a previous
        // controller were already removed in onCurrentControllerChange.
        curWindowState?.playbackState?.recordSearchStatus?.removeObserver(recordSearchStateObserver)
        curWindowState?.playbackState?.eventSearchStatus?.removeObserver(
            eventSearchStateObserver
        )
        curWindowState?.playbackState?.labelSearchStatus?.removeObserver(
            labelSearchStateObserver
        )
        curWindowState?.playbackState?.vcaRecordSearchStatus?.removeObserver(
            recordSmartSearchStateObserver
        )
        component?.removeControllerChangeListener(this)

        // The time bar listener is detached so callbacks do not reach this fragment after its view
        // is gone.
        timeBarController?.setOnTimeBarEventListener(null)


    }

    /**
     * The range is rebuilt from curPlayTime, not from the date argument.
     */
    override fun onDateChange(date: Calendar, trigger: Any) {
        updateTimeRange()
    }

    /**
     * Dragging only updates the text and notifies scroll. The seek happens in onTimePicked.
     */
    override fun onTimeMoved(milliseconds: Long) {
        binding?.playTimeText?.text = OSVPDateUtils.format(milliseconds, "HH:mm:ss")
        notifyTimeBarScroll(milliseconds)
    }

    override fun onMarkClick(mark: ITimeBarMark?) {
        //TODO 暂时不支持标签跳转。
    }

    override fun onTimePicked(currentTime: Calendar) {
        val curWindowState = curWindowState
        if (curWindowState == null) {
            return
        }
        // In normal mode the pick is ignored when there are no cached record files. In smart
        // search mode the check is instead whether the smart search cache for the picked time is
        // empty.
        if (curWindowState.playbackState.recordFileCache.isNullOrEmpty()
            && curWindowState.playbackState.vcaSearchMode != true
        ) {
            return
        }

        if (curWindowState.playbackState.vcaSearchMode == true) {
            // 智能检索模式下，搜索的录像为空，不处理
            val vcaRecordCache = curWindowState.playbackState.getVcaRecordCache(currentTime)
            if (vcaRecordCache.isNullOrEmpty()) return
        }

        val playResource = curWindowState.playResource

        // While this resource is downloading, a single-channel device ignores the pick. A
        // multi-channel device clears shouldIntercept and still seeks.
        if (OSVPDownloadManager.isInDownloading(playResource)) {
            if (playResource.isMultiChannelDevice) {
                curWindowState.playbackState.shouldIntercept = false
            } else {
                // 该通道有正在下载流程时不处理
                return
            }
        }
        getControl()?.seek(currentTime)
        // The text is taken from the bar's own current time after the seek.
        binding?.playTimeText?.text =
            OSVPDateUtils.format(timeBarController?.currentTime?.time, "HH:mm:ss")
        notifyTimeBarScroll(currentTime.timeInMillis, true)
    }

    override fun onScaleXPrepared() {
        if (!isAdded) return
        // The scale level is stored on the parent BasePlaybackFragment. It is applied to the bar
        // before scaling and written back when scaling finishes.
        if (parent is BasePlaybackFragment) {
            val portScaleLevel = (parent as BasePlaybackFragment).portScaleLevel
            timeBarController?.curScaleLevel = portScaleLevel
        }
    }

    override fun onScaleXFinished() {
        if (isParentInvalid()) return
        if (parent is BasePlaybackFragment) {
            val drawScaleLevel = timeBarController?.curScaleLevel
            if (drawScaleLevel != null) {
                (parent as BasePlaybackFragment).portScaleLevel = drawScaleLevel
                notifyTimeBarScale(drawScaleLevel.scaleLevel)
            }
        }
    }


    /**
     * The bar is limited to the whole day of curPlayTime. Without a window state, the current time
     * is used.
     */
    private fun initView() {
        binding!!.apply {
            timeBarController = timebar.timeBarController
            val calendar: Calendar = Calendar.getInstance()
            curWindowState?.playbackState?.apply {
                calendar.timeInMillis = this.curPlayTime
            }
            playTimeText?.text = OSVPDateUtils.format(calendar.timeInMillis, "HH:mm:ss")
            timeBarController?.currentTime = calendar.time
            val startOfTheDay: Calendar = OSVPDateUtils.getStartOfTheDay(calendar.timeInMillis)
            val endOfTheDay: Calendar = OSVPDateUtils.getEndOfTheDay(calendar.timeInMillis)
            timeBarController?.setLimitedTimeRange(startOfTheDay, endOfTheDay)
        }
        binding?.playtimeLayout?.setOnClickListener {
            showTimeSelectDialog()
        }

        // 回放显示快退，快进按钮
        if (component?.playMode == 4096 ||
            component?.playMode == 4098
        ) {
            binding?.apply {
                playtimeFastForward.visibility = View.VISIBLE
                playtimeRewindLayout.visibility = View.VISIBLE
            }
        }
        binding?.playtimeFastForward?.setOnClickListener {
            val control = getControl()
            // Seeking works only in play status 2 or 4. add() changes curPlayCalendar itself, so
            // two taps from 10:00:00 seek to 10:00:10 and then 10:00:20, unless onTimeChange
            // replaces the calendar between the taps.
            if (control != null && (control.playStatus == 2 || control.playStatus == 4)) {
                curPlayCalendar?.let {
                    it.add(Calendar.SECOND, 10)
                    control.seek(it)
                }
            }
        }
        binding?.playtimeRewindLayout?.setOnClickListener {
            val control = getControl()
            if (control != null && (control.playStatus == 2 || control.playStatus == 4)) {
                curPlayCalendar?.let {
                    it.add(Calendar.SECOND, -10)
                    control.seek(it)
                }
            }
        }
    }

    private fun initListener() {
        timeBarController?.setOnTimeBarEventListener(this)

        // Marks are copied into a new ArrayList because the callback receives MutableList<out
        // MarkRect>, which cannot be passed where a MutableList<MarkRect> is needed. An empty
        // input finishes at once with an empty list, without calling the control.
        timeBarController?.addMarkClusterStrategy(object : IMarkClusterStrategy {
            override fun cluster(marks: MutableList<out MarkRect>, callback: ClusterCallback) {
                if (marks.isEmpty()) {
                    callback.clusterFinish(emptyList())
                    return
                }
                // 创建一个新的 MutableList<MarkRect>
                val inputMarks = ArrayList<MarkRect>(marks)
                getControl()?.markCluster(inputMarks) {
                    callback.clusterFinish(it)
                }
            }

        })
    }

    /**
     * 判断时间是否在录像范围内，不在范围内时返回最近的可用时间
     */
    private fun checkTimeInRecords(time: Long, records: List<RecordFile>?): Pair<Boolean, Long> {
        if (!records.isNullOrEmpty()) {
            val startTime = records.first().startTime.timeInMillis
            val endTime = records.last().endTime.timeInMillis
            if (time < startTime) {
                return false to startTime
            }
            if (time > endTime) {
                return false to endTime - 5
            }
            return true to time
        }
        return true to time
    }

    /**
     * Segments are always stored under the key "0", so each refresh replaces the previous list.
     */
    private fun refreshView(searchRecordFinish: Boolean = false) {
        updateTimeRange()
        getControl()?.getTimeBarSegment { list ->
            controller?.playControl?.printLog(mapOf("keyWord" to "TimeBarSegment", "segmentCount" to list.size))
            // 添加所有数据
            timeBarController?.addSegmentList("0", list)
            timeBarController?.addMarkList(getControl()?.getMarkList())

            // 如果是录像检索完成,并且 timeBarView 返回数据，上报渲染消耗总时间
            if (!list.isNullOrEmpty() && searchRecordFinish && startSearchRecordTime > 0) {
                val map = mapOf(
                    "playback_timebar_render_time" to
                            (System.currentTimeMillis() - startSearchRecordTime).toString()
                )
                this.playParam?.eventStatisticDelegate?.recordEvent(
                    "playback_timebar_render_time",
                    map
                )
                startSearchRecordTime = 0L
            }

        }
    }

    private fun refreshViewByVca(searchRecordFinish: Boolean = false) {
        updateTimeRange()
        val curWindowState = curWindowState
        // The smart search cache is looked up by the window's start time, or by now when it has
        // none.
        var timeCalendar = curWindowState?.playbackState?.startTime ?: Calendar.getInstance()
        val vcaRecordCache = curWindowState?.playbackState?.getVcaRecordCache(timeCalendar)
        getControl()?.getSmartSearchTimeBarSegment(
            vcaRecordCache
        ) { list ->
            // 添加所有数据
            timeBarController?.addSegmentList("0", list)
            timeBarController?.addMarkList(getControl()?.getMarkList())

            // 如果是录像检索完成,并且 timeBarView 返回数据，上报渲染消耗总时间
            if (!list.isNullOrEmpty() && searchRecordFinish && startSearchRecordTime > 0) {
                val map = mapOf(
                    "playback_timebar_render_time" to
                            (System.currentTimeMillis() - startSearchRecordTime).toString()
                )
                this.playParam?.eventStatisticDelegate?.recordEvent(
                    "playback_timebar_render_time",
                    map
                )
                startSearchRecordTime = 0L
            }

        }
    }

    fun onFragmentDisplay(isShow: Boolean) {
        LogUtils.d(TAG, "onFragmentDisplay: isShow=$isShow")
        if (!isShow) {
            // 释放资源
            LogUtils.d(TAG, "onFragmentDisplay: Fragment不可见，清空timeBarFiles")
            // Hiding the fragment clears the time bar files held by the control.
            getControl()?.timeBarFiles?.clear()
        }
    }

    private fun resetView() {
        // The bar is reset but keeps its current time position.
        timeBarController?.reset(timeBarController?.currentTime)
    }

    private fun updateTimeRange() {
        val calendar: Calendar = Calendar.getInstance()
        curWindowState?.playbackState?.apply {
            calendar.timeInMillis = this.curPlayTime
        }
        binding?.playTimeText?.text =
            OSVPDateUtils.format(calendar.timeInMillis, "HH:mm:ss")
        timeBarController?.currentTime = calendar.time
        val startOfTheDay: Calendar = OSVPDateUtils.getStartOfTheDay(calendar.timeInMillis)
        val endOfTheDay: Calendar = OSVPDateUtils.getEndOfTheDay(calendar.timeInMillis)
        timeBarController?.setLimitedTimeRange(startOfTheDay, endOfTheDay)
    }

    private fun showTimeSelectDialog() {
        val calendar: Calendar = Calendar.getInstance()
        timeBarController?.currentTime?.let {
            calendar.timeInMillis = it.time
        }
        // The dialog returns only hour and minute. The date comes from the time bar's current
        // time. Seconds and milliseconds are never set, so they keep the values from the moment a
        // time is selected.
        val dialog = Builder(activity).setOnTimeSelectedListener { times ->
            val selectedCalendar = Calendar.getInstance()
            selectedCalendar[Calendar.YEAR] = calendar[Calendar.YEAR]
            selectedCalendar[Calendar.MONTH] = calendar[Calendar.MONTH]
            selectedCalendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH]
            selectedCalendar[Calendar.HOUR_OF_DAY] = times[0]
            selectedCalendar[Calendar.MINUTE] = times[1]
            notifyPlaybackTimeChange(selectedCalendar)
        }.create(
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            activity?.getString(R.string.kOSCVGChooseTime) ?: ""
        )
        // The dialog is shown full screen.
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.show()
    }


    /**
     * Returns null for any other controller type. All callers tolerate null.
     */
    fun getControl(): OSVPPlaybackCompControl? {
        val controller = controller
        return if (controller is OSVPPlaybackCompControl) controller else null
    }

    override fun onSearchModeChangedInternal(isVcaSearch: Boolean) {
        LogUtils.d(TAG, "onSearchModeChangedInternal: isVcaSearch=$isVcaSearch")
        super.onSearchModeChangedInternal(isVcaSearch)
        // 检索状态改变后，切换注册的 Observer
        if (!isVcaSearch) {
            // 切换到普通检索，重新注册普通Observer，删除智能检索Observer
            LogUtils.d(TAG, "onSearchModeChangedInternal: 切换到普通检索，注册普通Observer，移除智能检索Observer")
            // Changing mode swaps which LiveData sources are observed. The observers also check
            // the mode themselves, because registration in onCurrentControllerChange ignores the
            // mode.
            curWindowState?.playbackState?.recordSearchStatus?.observe(this, recordSearchStateObserver)
            curWindowState?.playbackState?.eventSearchStatus?.observe(this, eventSearchStateObserver)
            curWindowState?.playbackState?.labelSearchStatus?.observe(this, labelSearchStateObserver)
            curWindowState?.playbackState?.vcaRecordSearchStatus?.removeObserver(recordSmartSearchStateObserver)
        } else {
            // 切换到智能检索，注册智能Observer，删除普通Observer
            LogUtils.d(TAG, "onSearchModeChangedInternal: 切换到智能检索，注册智能Observer，移除普通Observer")
            curWindowState?.playbackState?.recordSearchStatus?.removeObserver(recordSearchStateObserver)
            curWindowState?.playbackState?.eventSearchStatus?.removeObserver(eventSearchStateObserver)
            curWindowState?.playbackState?.labelSearchStatus?.removeObserver(labelSearchStateObserver)
            curWindowState?.playbackState?.vcaRecordSearchStatus?.observe(this, recordSmartSearchStateObserver)
            startSearchRecordTime = 0L
        }
        // 如果当前缓存中有数据，立即更新时间条
        val curWindowState = curWindowState
        val playbackState = curWindowState?.playbackState
        if (playbackState != null) {
            if (isVcaSearch) {
                val calendar = playbackState.startTime
                val cacheData = playbackState.getVcaRecordCache(calendar)
                if (!cacheData.isNullOrEmpty()) {
                    refreshViewByVca()
                }
            } else if (!playbackState.recordFileCache.isNullOrEmpty()) {
                refreshView()
            }
        }
    }

    /**
     * 处理事件检索状态
     */
    private fun onEventSearchStatus(state: EventSearchState) {
        when (state.state) {
            // States 1 to 6 of event and label searches all redraw the bar.
            1, 2, 3, 4, 5, 6 -> {
                refreshView()
            }
        }
    }

    /**
     * 处理录像检索状态
     */
    private fun onFileSearchStatus(state: RecordSearchState) {
        LogUtils.d(TAG, "onFileSearchStatus: state=${state.state}, searchTaskId=${state.searchTaskId}")
        when (state.state) {
            // These states hide and clear the bar. States 3 and 6 show it with fresh segments.
            1, 2, 4, 5 -> {
                LogUtils.d(TAG, "onFileSearchStatus: 隐藏时间条, state=${state.state}")
                // 隐藏并重置时间条
                binding?.timebarLayout?.visibility = View.GONE
                getControl()?.timeBarFiles?.clear()
                resetView()
                // Only state 1 starts the render timer. The other hide states clear it, so no
                // render time is reported for them.
                startSearchRecordTime = if (state.state == 1) {
                    System.currentTimeMillis()
                } else {
                    0L
                }
            }

            3, 6 -> {
                LogUtils.d(TAG, "onFileSearchStatus: 显示时间条, state=${state.state}")
                binding?.timebarLayout?.visibility = View.VISIBLE
                refreshView(true)
            }

            else -> {
                LogUtils.d(TAG, "onFileSearchStatus: 未处理的状态 state=${state.state}")
            }
        }
    }

    private fun onVcaSearchStatus(state: RecordSearchState) {
        LogUtils.d(TAG, "onVcaSearchStatus: state=${state.state}, searchTaskId=${state.searchTaskId}")
        when (state.state) {
            // Same as the normal search handling, but no render time is measured.
            1, 2, 4, 5 -> {
                LogUtils.d(TAG, "onVcaSearchStatus: 隐藏时间条, state=${state.state}")
                // 隐藏并重置时间条
                binding?.timebarLayout?.visibility = View.GONE
                getControl()?.timeBarFiles?.clear()
                resetView()
            }

            3, 6 -> {
                LogUtils.d(TAG, "onVcaSearchStatus: 显示时间条, state=${state.state}")
                binding?.timebarLayout?.visibility = View.VISIBLE
                refreshViewByVca(true)
            }

            else -> {
                LogUtils.d(TAG, "onVcaSearchStatus: 未处理的状态 state=${state.state}")
            }
        }
    }

    override fun onPwdChanged(playPwd: String) {
        super.onPwdChanged(playPwd)
    }

    override fun onPlayStart() {
        super.onPlayStart()
    }

    override fun onPlayRetry() {
        super.onPlayRetry()
    }

    override fun onPlayResume() {
        super.onPlayResume()
    }

    override fun onPlayPause() {
        super.onPlayPause()
    }

    override fun onPlayStop() {
        super.onPlayStop()
    }

    override fun onPlaySuccess() {
        super.onPlaySuccess()
    }

    override fun onPlayFailure(error: ErrorEntity?) {
        super.onPlayFailure(error)
    }

    override fun onStreamChanged(@Type.FetchStream streamType: Int) {
        super.onStreamChanged(streamType)
    }

    /**
     * This reads the actual parent fragment and is separate from the parent property set by
     * create.
     */
    override fun parent(): BaseCompFragment? {
        val parentFragment = parentFragment
        return if (parentFragment is BaseCompFragment) {
            return parentFragment
        } else {
            null
        }
    }

    override fun onTimeChange(time: Calendar, trigger: Any) {
        curPlayCalendar = time
        timeBarController?.let {
            // While the finger is down on the time bar, playback progress does not move the bar or
            // the text, so a drag is not overridden. curPlayCalendar is still updated.
            if (!it.touchDownFlag) {
                it.currentTime = time.time
                binding?.playTimeText?.text =
                    OSVPDateUtils.format(time.timeInMillis, "HH:mm:ss")
            }
        }
    }

    override fun onFilterTypeChange(typeList: List<Int>) {
        refreshView()
    }

    override fun onDateClick() {
        // do nothing
    }

    companion object {
        /**
         * parent is lateinit, so it must be set here. Using parent before it is set throws
         * UninitializedPropertyAccessException.
         */
        fun create(componentFragment: BaseCompFragment): OSVPPlaybackTimeBarFragment {
            return OSVPPlaybackTimeBarFragment().apply {
                this.parent = componentFragment
            }
        }
    }
}
