/*
 * Shows the current window's playback recordings as a three-column grid of segments and seeks
 * playback when a segment is tapped. Observers are attached to the window playbackState LiveData
 * streams for record, event, label and smart (vca) search status. They are swapped when the
 * controller or the search mode changes. Each status update changes list visibility and calls
 * refreshView, which asks the playback control to build the item list asynchronously and hands it
 * to the adapter. Time changes from elsewhere highlight and scroll to the segment that contains
 * the time, and cover thumbnails requested by the adapter are patched into their row when the
 * image path arrives.
 */
package hik.common.os.videoplayer.view.palybackpanel

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import app.core.AppUtils2
import app.core.FileUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.databinding.OsvpPlaybackRecordListFragmentBinding
import hik.common.os.videoplayer.model.OSVPRecordSegment
import hik.common.os.videoplayer.state.EventSearchState
import hik.common.os.videoplayer.state.RecordSearchState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.getFormatString
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.download.OSVPDownloadManager
import hik.common.os.videoplayer.view.guide.GUIDE_RECORD_EDIT_MODE
import hik.common.os.videoplayer.view.guide.GuideProcessor
import hik.common.os.videoplayer.view.palybackpanel.cover.CoverImageComponent
import hik.common.os.videoplayer.view.tools.ToolsConfig

import java.util.Calendar

/**
 * des 纵向回放录像列表
 */
class OSVPPlaybackRecordListFragment : PlaybackTimeCompFragment(),
    BaseViewComp.ControlChangeListener<BaseCompControl>, BaseCompControlCallback,
    IOSVPPlayCallback {

    /**
     * Set in onCreateNewView and not cleared in this class, so the `!!` uses below assume the view
     * has been created.
     */
    private var binding: OsvpPlaybackRecordListFragmentBinding? = null

    //录像片段适配器，在initView中创建
    private var adapter: OSVPSegmentAdapter? = null

    //记录搜索状态，不同的状态，UI显示会有差别
    private var recordSearchState = -1

    //普通录像搜索状态，仅在非智能搜索模式下且任务id一致时处理
    private val recordSearchStateObserver = Observer<RecordSearchState> {
        // Ignored while the window is in vca search mode, so only recordSmartSearchStateObserver
        // reacts to results then.
        if(control?.playbackState?.vcaSearchMode == true){
            return@Observer
        }

        // A result whose searchTaskId differs from the window's current one is dropped, so a late
        // reply from an earlier search cannot replace the list of a newer one.
        if (curWindowState?.playbackState?.searchTaskId != it.searchTaskId) {
            return@Observer
        }

        recordSearchState = it.state
        onFileSearchStatus(it)
    }

    //智能搜索录像状态，仅在智能搜索模式下处理
    private val recordSmartSearchStateObserver = Observer<RecordSearchState> {
        // Acts only in vca search mode and passes every update on without comparing task ids.
        if(control?.playbackState?.vcaSearchMode != true){
            return@Observer
        }

        onVcaSearchStatus(it)
    }

    /**
     * Reads the mode through control.playControl.windowState rather than curWindowState, applies
     * the same task-id filter, and then turns the result into a record-style status in
     * onEventSearchStatus.
     */
    private val eventSearchStateObserver = Observer<EventSearchState> {
        if(control?.playControl?.windowState?.playbackState?.vcaSearchMode == true){
            return@Observer
        }

        if (curWindowState?.playbackState?.searchTaskId != it.searchTaskId) {
            return@Observer
        }

        onEventSearchStatus(it)
    }

    /**
     * Label results share the event handler, so label and event searches update the list the same
     * way.
     */
    private val labelSearchStateObserver = Observer<EventSearchState> {
       if(control?.playControl?.windowState?.playbackState?.vcaSearchMode == true){
            return@Observer
        }

        if (curWindowState?.playbackState?.searchTaskId != it.searchTaskId) {
            return@Observer
        }

        onEventSearchStatus(it)
    }

    //当前录像片段条目
    private var currentPlaybackRecord: RecordSegmentItem? = null
    /**
     * Adapter position of the highlighted segment, or -1 when none. It lets
     * refreshAndScrollToSelectItem scroll only when the selection moves. It is reset whenever the
     * list content may change: controller, storage, filter or cleared search.
     */
    private var lastSelectedItem = -1

    /**
     * Null when the controller is of another type, and every call made through it then does
     * nothing.
     */
    private val control: OSVPPlaybackCompControl?
        get() = controller as? OSVPPlaybackCompControl

    lateinit var parent: BaseCompFragment

    /**
     * Resolved from the real parentFragment, not from the `parent` property that create sets.
     */
    override fun parent(): BaseCompFragment? {
        return parentFragment as? BaseCompFragment
    }

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OsvpPlaybackRecordListFragmentBinding.inflate(inflater)
        return binding!!.root
    }


    /**
     * If the parent is invalid, the whole activity is closed. Otherwise observers are bound for
     * the current controller with no old one to detach, and then the list is built. The refresh
     * started inside onCurrentControllerChange reaches the adapter only through safe calls, so it
     * does not fail while the adapter is still null.
     */
    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        if (isParentInvalid()) {
            activity?.finish()
            return
        } else {
            onCurrentControllerChange(null, controller)
            initView()
            initListener()
            component?.addControllerChangeListener(this)
        }
    }

    private fun initListener() {
        binding!!.editIv.setOnClickListener {
            control?.gotoRecordDownload()
        }
    }

    /**
     * The observers were registered with the fragment, not its view, as lifecycle owner, so they
     * are removed here by hand. The cover-image component, whose callbacks update this list, is
     * also stopped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        curWindowState?.playbackState?.recordSearchStatus?.removeObserver(recordSearchStateObserver)
        curWindowState?.playbackState?.eventSearchStatus?.removeObserver(eventSearchStateObserver)
        curWindowState?.playbackState?.labelSearchStatus?.removeObserver(labelSearchStateObserver)
        curWindowState?.playbackState?.vcaRecordSearchStatus?.removeObserver(recordSmartSearchStateObserver)
        component?.removeControllerChangeListener(this)
        CoverImageComponent.stop()
    }

    override fun onCurrentControllerChange(
        old: BaseCompControl?, control: BaseCompControl?
    ) {
        // Called through the interface explicitly because more than one supertype declares this
        // method.
        super<BaseViewComp.ControlChangeListener>.onCurrentControllerChange(old, control)
        //控制器变更 清空条目选中状态、清空文件搜索状态
        lastSelectedItem = -1
        recordSearchState = -1

        // Each stream follows the same pair: remove the observer from the old controller's state,
        // then observe the new one, so one observer never listens to two windows.
        old?.playControl?.windowState?.playbackState?.recordSearchStatus?.removeObserver(
            recordSearchStateObserver
        )
        control?.playControl?.windowState?.playbackState?.recordSearchStatus?.observe(
            this, recordSearchStateObserver
        )

        old?.playControl?.windowState?.playbackState?.eventSearchStatus?.removeObserver(
            eventSearchStateObserver
        )

        control?.playControl?.windowState?.playbackState?.eventSearchStatus?.observe(
            this, eventSearchStateObserver
        )

        old?.playControl?.windowState?.playbackState?.labelSearchStatus?.removeObserver(
            labelSearchStateObserver
        )
        control?.playControl?.windowState?.playbackState?.labelSearchStatus?.observe(
            this, labelSearchStateObserver
        )

        old?.playControl?.windowState?.playbackState?.vcaRecordSearchStatus?.removeObserver(
            recordSmartSearchStateObserver
        )
        // The smart observer is attached only if the new window is already in vca mode. A later
        // mode switch is handled by onSearchModeChangedInternal.
        if (control?.playControl?.windowState?.playbackState?.vcaSearchMode == true) {
            control.playControl?.windowState?.playbackState?.vcaRecordSearchStatus?.observe(
                this, recordSmartSearchStateObserver
            )
        }

        refreshView()
    }

    /**
     * Switching modes moves the record, event and label observers to one side and the smart
     * observer to the other, so only one set reacts at a time.
     */
    override fun onSearchModeChangedInternal(isVcaSearch: Boolean) {
        super.onSearchModeChangedInternal(isVcaSearch)
        if(!isVcaSearch){
            curWindowState?.playbackState?.recordSearchStatus?.observe(this,recordSearchStateObserver)
            curWindowState?.playbackState?.eventSearchStatus?.observe(this,eventSearchStateObserver)
            curWindowState?.playbackState?.labelSearchStatus?.observe(this, labelSearchStateObserver)
            curWindowState?.playbackState?.vcaRecordSearchStatus?.removeObserver(recordSmartSearchStateObserver)
        }else{
            curWindowState?.playbackState?.recordSearchStatus?.removeObserver(recordSearchStateObserver)
            curWindowState?.playbackState?.eventSearchStatus?.removeObserver(eventSearchStateObserver)
            curWindowState?.playbackState?.labelSearchStatus?.removeObserver(labelSearchStateObserver)
            curWindowState?.playbackState?.vcaRecordSearchStatus?.observe(this,recordSmartSearchStateObserver)
        }

        // The list is rebuilt only when the vca cache for startTime holds records. For example,
        // switching modes with nothing cached leaves the list unchanged until a status update
        // arrives.
        val cache = curWindowState?.playbackState?.let { it.getVcaRecordCache(it.startTime) }
        if(!cache.isNullOrEmpty()){
            refreshView()
        }
    }

    override fun onControllerAdd(control: BaseCompControl) {
        super<BaseViewComp.ControlChangeListener>.onControllerAdd(control)
    }

    override fun onControllerRemove(control: BaseCompControl) {
        super<BaseViewComp.ControlChangeListener>.onControllerRemove(control)
    }

    /**
     * Maps a search status value to UI. -1 clears the list, footer and selection. 1, 2, 4 and 5
     * hide the list and drop the time-bar files and the current segment. 3 shows the list, forgets
     * the current record and rebuilds it. 6 shows and rebuilds while keeping the current record.
     * Any other value hides the list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onFileSearchStatus(state: RecordSearchState) {
        when (state.state) {
            -1 -> {
                lastSelectedItem = -1
                adapter?.setData(emptyList())
                adapter?.footerLayout?.visibility = View.GONE
                adapter?.notifyDataSetChanged()
            }

            // The status bar is refreshed here because storage type or client may decide whether
            // the info container shows while the list is hidden.
            1, 2, 4, 5 -> {
                binding?.recordSegmentList?.visibility = View.GONE
                control?.timeBarFiles?.clear()
                refreshCloudRecordStatusBar()
                curWindowState?.playbackState?.curSegmentItem = null
            }

            // currentPlaybackRecord is nulled only here, so a time change must find the segment
            // again.
            3 -> {
                binding?.recordSegmentList?.visibility = View.VISIBLE
                currentPlaybackRecord = null
                refreshView()
            }

            6 -> {
                binding?.recordSegmentList?.visibility = View.VISIBLE
                refreshView()
            }
            else -> {
                binding?.recordSegmentList?.visibility = View.GONE
                refreshCloudRecordStatusBar()
            }
        }
    }

    /**
     * For states 1 to 6 with cached events, a RecordSearchState with state 3 is built and pushed
     * to the port panel parent and to onFileSearchStatus. Any event or label result therefore
     * behaves like a finished record search. With an empty cache, only the list is rebuilt.
     */
    private fun onEventSearchStatus(searchStatus: EventSearchState) {
        when (searchStatus.state) {
            1, 2, 3, 4, 5, 6 -> {
                val eventCache = curWindowState?.playbackState?.getEventCache()
                if (eventCache.isNullOrEmpty()) {
                    refreshView()
                    return
                }

                val now = System.currentTimeMillis()
                // Storage type falls back to 1, and the start and end times fall back to now, when
                // the state lacks them.
                val type = curWindowState?.playbackState?.storageType ?: 1

                val startTime = curWindowState?.playbackState?.startTime ?: Calendar.getInstance()
                val endTime = curWindowState?.playbackState?.endTime ?: Calendar.getInstance()
                val recordStatus = RecordSearchState(
                    now, type, startTime, endTime, 3
                )

                (parent() as? OSVPPlaybackPanelPortFragment)?.onFileSearchStatus(recordStatus)
                onFileSearchStatus(recordStatus)
                // onFileSearchStatus with state 3 already calls refreshView, so the list is
                // rebuilt twice on this path.
                refreshView()
            }
            else -> {

            }
        }
    }

    /**
     * Same state-to-UI mapping as onFileSearchStatus, applied to smart search results.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onVcaSearchStatus(state: RecordSearchState) {
        when (state.state) {
            -1 -> {
                lastSelectedItem = -1
                adapter?.setData(emptyList())
                adapter?.footerLayout?.visibility = View.GONE
                adapter?.notifyDataSetChanged()
            }

            1, 2, 4, 5 -> {
                binding?.recordSegmentList?.visibility = View.GONE
                control?.timeBarFiles?.clear()
                refreshCloudRecordStatusBar()
                curWindowState?.playbackState?.curSegmentItem = null
            }

            3 -> {
                binding?.recordSegmentList?.visibility = View.VISIBLE
                currentPlaybackRecord = null
                refreshView()
            }
            6 -> {
                binding?.recordSegmentList?.visibility = View.VISIBLE
                refreshView()
            }

            else -> {
                binding?.recordSegmentList?.visibility = View.GONE
                refreshCloudRecordStatusBar()
            }
        }
    }

    override fun onShow() {
        super.onShow()
        // Restores the scroll to the last highlighted segment when the panel becomes visible
        // again.
        scrollToPosition()
    }

    /**
     * A storage change forgets the highlight and rebuilds both the status bar and the list.
     */
    override fun onStorageChange(type: Int) {
        super.onStorageChange(type)
        lastSelectedItem = -1
        refreshCloudRecordStatusBar()
        refreshView()
    }

    override fun onFilterTypeChange(types: List<Int>) {
        super.onFilterTypeChange(types)
        // Only the highlighted position is forgotten. The list itself is not rebuilt here.
        lastSelectedItem = -1
    }

    /**
     * These play callbacks only forward to the interface defaults.
     */
    override fun onPlayRetry() {
        super<IOSVPPlayCallback>.onPlayRetry()
    }

    override fun onPlayPause() {
        super<IOSVPPlayCallback>.onPlayPause()
    }

    override fun onPlayStart() {
        super<IOSVPPlayCallback>.onPlayStart()
    }

    override fun onPlayResume() {
        super<IOSVPPlayCallback>.onPlayResume()
    }

    override fun onPlayFailure(errorInfo: ErrorEntity?) {
        super<IOSVPPlayCallback>.onPlayFailure(errorInfo)
    }

    override fun onPlayStop() {
        super<IOSVPPlayCallback>.onPlayStop()
    }

    override fun onPlaySuccess() {
        super<IOSVPPlayCallback>.onPlaySuccess()
    }

    override fun onPwdChanged(newPwd: String) {
        super<IOSVPPlayCallback>.onPwdChanged(newPwd)
    }

    override fun onStreamChanged(@Type.FetchStream streamType: Int) {
        super<IOSVPPlayCallback>.onStreamChanged(streamType)
    }

    /**
     * Skipped when the fragment is detached or when the trigger is this fragment itself, and also
     * when the list is empty.
     */
    override fun onTimeChange(time: Calendar, trigger: Any) {
        if (!isAdded) {
            return
        }
        if (trigger == this) {
            return
        }

        if (!adapter?.data.isNullOrEmpty()) {
            refreshAndScrollToSelectItem(time)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAndScrollToSelectItem(
        time: Calendar
    ) {

        // Selection follows time only while the controller reports playing.
        controller?.takeIf { it.isPlaying() }?.let {
            var selectIndex = -1
            var segmentFound = false

            // The first segment that contains the time wins, because segmentFound blocks later
            // matches. For example, if items 2 and 3 both contain the time, index 2 is chosen. The
            // current record and curSegmentItem are updated on every call that finds a match.
            adapter?.data?.forEachIndexed { index, record ->
                if (record.isTimeInRecordFile(time) && !segmentFound) {
                    currentPlaybackRecord = record
                    curWindowState?.playbackState?.curSegmentItem = record
                    segmentFound = true
                    selectIndex = index
                }
            }

            // The highlight and scroll change only when the matched index differs from the last
            // one, so repeated ticks inside one segment do no extra work.
            if (lastSelectedItem != selectIndex && segmentFound) {
                // An item without data selects by an empty id.
                adapter?.setSelectRecord(adapter?.data?.get(selectIndex)?.data?.id ?: "")
                lastSelectedItem = selectIndex
                scrollToPosition()
            }
        }
    }

    private fun scrollToPosition() {
        // With no known selection, the list keeps its current scroll.
        if (lastSelectedItem != -1) {
            binding?.recordSegmentList
                ?.layoutManager
                ?.scrollToPosition(lastSelectedItem)
        }
    }

    /**
     * In vca mode, the current segment is cleared and the smart-search cache for startTime (or
     * now) is processed asynchronously. In the callback, the adapter takes capability, serial and
     * channel (default -1) from the current play resource. The footer shows only for a non-empty
     * list, the item at index 1, not 0, becomes the current segment when it has data, and the
     * highlight is cleared.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshView() {
        if(curWindowState?.playbackState?.vcaSearchMode == true){
            curWindowState?.playbackState?.curSegmentItem = null

            val start = curWindowState?.playbackState?.startTime ?: Calendar.getInstance()
            val recordsCache = curWindowState?.playbackState?.getVcaRecordCache(start)
            control?.getProcessedSmartSearchRecordAsync(recordsCache) {
                adapter?.apply {
                    isSupport = component?.curPlayResource?.getAbility(483) ?: false
                    deviceId = component?.curPlayResource?.deviceSerial ?:""
                    cameraNo = component?.curPlayResource?.channelNo ?:-1
                }
                adapter?.setData(it)
                adapter?.footerLayout?.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                if (it.isNotEmpty()) {
                    if(it.size>1 && it[1].data != null){
                        curWindowState?.playbackState?.curSegmentItem = it[1]
                    }
                }
                adapter?.setSelectRecord("")
                adapter?.notifyDataSetChanged()
            }
            return
        }

        // Plain mode follows the same steps, but the highlight is left unchanged. It also shows a
        // count of the items whose data carries a raw object.
        curWindowState?.playbackState?.curSegmentItem = null

        binding?.recordCountTv?.text = ""
        control?.getProcessedRecordAsync {
            adapter?.apply {
                isSupport = component?.curPlayResource?.getAbility(483) ?: false
                deviceId = component?.curPlayResource?.deviceSerial ?:""
                cameraNo = component?.curPlayResource?.channelNo ?:-1
            }
            adapter?.setData(it)
            adapter?.footerLayout?.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            if (it.isNotEmpty()) {
                if(it.size>1 && it[1].data != null){
                    curWindowState?.playbackState?.curSegmentItem = it[1]
                }
            }
            adapter?.notifyDataSetChanged()

            // For example, five items of which two have null data or null raw give a count of 3.
            val size = it.filter { value -> value.data?.raw != null }.size
            binding?.recordCountTv?.text = context?.let { ctx ->
                ctx.getFormatString(R.string.hcc_record_number_name, size.toString())
            }

            // The status bar is refreshed after the data lands, because its visibility depends on
            // the current storage type.
            refreshCloudRecordStatusBar()
        }
    }

    /**
     * Builds a grid of three columns. The adapter uses a time layout and a segment layout and
     * calls onLoadImage for thumbnails. A footer is added, and a tap seeks playback to the tapped
     * segment.
     */
    private fun initView() {
        //录像列表信息，根据条件，决定是否显示
        refreshCloudRecordStatusBar()
        //录像列表显示
        val layoutManager = GridLayoutManager(requireContext(), 3)
        binding!!.recordSegmentList.layoutManager = layoutManager
        adapter = OSVPSegmentAdapter(
            requireContext(),
            R.layout.osvp_list_item_record_time, R.layout.osvp_list_item_record_segment,
            mutableListOf(), this::onLoadImage
        )

        val tvMore = LayoutInflater.from(context).inflate(
            R.layout.osvp_record_list_footer_layout,
            binding!!.recordSegmentList,
            false
        )
        adapter!!.addFooterView(tvMore)
        //适配器条目被点击，定位时间
        adapter!!.setOnItemClickListener { _, _, position ->
            //下载中禁止seek操作
            if (curWindowState?.playbackState?.shouldIntercept == true) {
                if (OSVPDownloadManager.isInDownloading(curWindowState!!.playResource)) {
                    ToastEx.show(
                        AppUtils2.getApp(),
                        AppUtils2.getString(R.string.osvp_download_cannot_seek_hint_msg)
                    )
                    return@setOnItemClickListener
                }
            }

            val segmentItem = adapter?.data?.get(position)
            // Items without data are ignored.
            val clickedItem = segmentItem?.data ?: return@setOnItemClickListener

            // Only a positive start time triggers a seek. Zero or negative values leave playback
            // unchanged.
            if (clickedItem.start > 0L) {
                val ri = RecordSegmentItem(clickedItem)
                curWindowState?.playbackState?.curSegmentItem = ri

                adapter?.setSelectRecord(clickedItem.id)
                val seekTime = Calendar.getInstance().apply {
                    timeInMillis = clickedItem.start
                }
                // The seek goes out through the shared time notification, which moves playback and
                // the other panels to the segment start.
                notifyPlaybackTimeChange(seekTime)
            }
        }
        binding!!.recordSegmentList.adapter = adapter
        // With no item animator, no change animation runs when a cover image updates a row through
        // notifyItemChanged.
        binding!!.recordSegmentList.itemAnimator = null
        // Nine cached views is three full rows at three columns.
        binding!!.recordSegmentList.setItemViewCacheSize(9)
    }

    /**
     * The info container shows only when clientType is "HCP" and storageType is 2, both together.
     * The edit icon follows supportEditRecord.
     */
    private fun refreshCloudRecordStatusBar() {
        val showWhenCloud =
            playParam?.clientType == "HCP" &&
                    curWindowState?.playbackState?.storageType == 2

        binding?.recordInfoContainer?.visibility =
            if (showWhenCloud) View.VISIBLE else View.GONE

        binding?.editIv?.visibility =
            if (supportEditRecord()) View.VISIBLE else View.GONE
    }

    private fun supportEditRecord(): Boolean {
        // True whenever the play source returns device info for 3. A null play source gives false.
        val deviceInfo3 = playSource?.getPlayDeviceInfo(3)
        return deviceInfo3 != null
    }

    //---------------------------新手引导------------------------------------------------------
    override fun packageGuides(): List<GuideProcessor.GuideViewInfo>? {
        // No guide is queued when the activity is gone, the fragment is detached or hidden,
        // editing is unsupported, either view is hidden, or the guide was already shown.
        val activity = activity ?: return null
        if (!isAdded || !isVisible) {
            return null
        }

        if (!supportEditRecord()
            || binding?.editIv?.visibility != View.VISIBLE
            || binding?.recordInfoContainer?.visibility != View.VISIBLE
            || ToolsConfig.playbackEditShown
        ) {
            return null
        }
        // The first lambda re-tests the visibility conditions plus playMode not being 256. The
        // second sets ToolsConfig.playbackEditShown, after which this method returns null.
        val segCheck = GuideProcessor.GuideViewInfo(binding!!.editIv,
            GUIDE_RECORD_EDIT_MODE(),
            {
                (binding?.editIv?.visibility == View.VISIBLE) && !ToolsConfig.playbackEditShown && isAdded && isVisible && (component?.playMode != 256)
            },
            {
                ToolsConfig.playbackEditShown = true
            })
        val resultList = mutableListOf<GuideProcessor.GuideViewInfo>()

        // If enqueueGuide returns null, the result is an empty list rather than null.
        GuideProcessor.getInstance(activity).enqueueGuide(segCheck, this)?.let {
            resultList.add(it)
        }

        return resultList
    }

    //---------------------------准备图片---------------------------------------------
    private fun onLoadImage(deviceId: String, cameraNo: Int, time: String) {
        // The adapter asks for a cover by device, camera and time. The handling is moved to the
        // main thread through lifecycleScope, so adapter updates run on the main thread and stop
        // when the fragment's lifecycle ends.
        CoverImageComponent.getCoverImage(requireContext(), deviceId, cameraNo, time) { path ->
            LogUtils.d(
                "CoverImageComponent",
                "OSVPPlaybackRecordListFragment 加载图片:$path; 是否存在${FileUtils2.existsForPath(path)}"
            )

            lifecycleScope.launch(Dispatchers.Main) {
                //在这里去处理图片加载
                if (path.isNotEmpty()) {
                    //找到对应的数据
                    val p = adapter?.findRecordSegmentIndex(path) ?: -1
                    if (p != -1) {
                        LogUtils.d(
                            "CoverImageComponent",
                            "OSVPPlaybackRecordListFragment 找到对应的索引:$p"
                        )
                        val data = adapter?.getItem(p)
                        // 更新 snapUrl
                        (data?.data?.raw as? OSVPRecordSegment)?.snapUrl = path
                        adapter?.notifyItemChanged(p) ?: LogUtils.d(
                            "CoverImageComponent",
                            "OSVPPlaybackRecordListFragment 未找到对应的索引"
                        )
                    }else{
                        LogUtils.d(
                            "CoverImageComponent",
                            "OSVPPlaybackRecordListFragment 未找到对应的索引"
                        )
                    }
                }
            }
        }
    }

    companion object {

        const val TAG = "OSVPPlaybackRecordListFragment"

        /**
         * With `kk`, hours run 1 to 24, so midnight shows as 24.
         */
        const val PROGRESS_TIME_FORMAT = "kk:mm:ss"

        /**
         * 创建录像列表Fragment对象
         * @param componentFragment，父组件Fragment
         * @return 录像列表Fragment对象
         */
        fun create(componentFragment: BaseCompFragment): OSVPPlaybackRecordListFragment =
            OSVPPlaybackRecordListFragment().apply {
                // Only the `parent` property is set here. parent() reads the real parent fragment
                // instead.
                parent = componentFragment
            }
    }
}
