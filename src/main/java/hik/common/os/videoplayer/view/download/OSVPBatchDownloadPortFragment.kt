/*
 * Shows the recorded segments of the current playback control as a three-column grid, lets the
 * user start downloads from it, and keeps each row's download status and the header badge in step
 * with the download manager. Either the normal record search or the smart (VCA) search result is
 * shown, chosen by the playback state's vcaSearchMode. LiveData observers on that state trigger
 * refreshView, which reloads the rows and marks those already queued. A tap picks one of three
 * routes: a download page, a direct download through OSVPDownloadManager, or a cloud download.
 * Status callbacks registered in onCreate then patch the matching rows. onCreate and
 * onNewViewCreated register listeners and observers, and onDestroyView removes them.
 */
package hik.common.os.videoplayer.view.download

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import app.core.AppUtils2
import com.blankj.utilcode.util.FileUtils

import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPPlaybackControl
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.databinding.OsvpDialogChooseVideoFragmentBinding
import hik.common.os.videoplayer.model.OSVPRecordSegment
import hik.common.os.videoplayer.state.OSVPCacheMgr
import hik.common.os.videoplayer.state.RecordSearchState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.getFormatString
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.download.adapter.OSVPDownloadChooseSegmentAdapter
import hik.common.os.videoplayer.view.download.bean.OSVPRecordDownloadingData
import hik.common.os.videoplayer.view.download.callback.OSVPDownloadCallBack
import hik.common.os.videoplayer.view.download.controller.OSVPDownloadControl
import hik.common.os.videoplayer.view.download.event.OSVPDialogCloseEvent
import hik.common.os.videoplayer.view.download.listener.OSVPDownloadStatusListener
import hik.common.os.videoplayer.view.download.util.OSVPDownloadUtils
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackCompControl
import hik.common.os.videoplayer.view.palybackpanel.RecordSegmentItem
import hik.common.os.videoplayer.view.palybackpanel.cover.CoverImageComponent
import hik.common.os.videoplayer.view.tools.ToolsConfig

import java.util.Calendar

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class OSVPBatchDownloadPortFragment : BaseCompFragment(), BaseViewComp.ControlChangeListener<BaseCompControl>,
    View.OnClickListener,
    OSVPDownloadCallBack, IOSVPPlayCallback {

    /**
     * Nullable because it is created only in initAdapter, after the first refreshView has already
     * run from onNewViewCreated; every use must cope with null until then.
     */
    var adapter: OSVPDownloadChooseSegmentAdapter? = null

    private lateinit var binding: OsvpDialogChooseVideoFragmentBinding

    /**
     * Slides the page in from the bottom when entering and out to the bottom when leaving; transit
     * and nextAnim are ignored.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        return when(enter) {
            true -> AnimationUtils.loadAnimation(activity, R.anim.osvp_slide_in_bottom)
            false -> AnimationUtils.loadAnimation(activity, R.anim.osvp_slide_out_bottom)
        }
    }

    /**
     * Moves the search observers from the old controller to the new one, with this fragment as
     * lifecycle owner so LiveData stops delivering once it is destroyed. Both observers are
     * removed from the old state, but only one is attached to the new one.
     */
    override fun onCurrentControllerChange(old: BaseCompControl?, control: BaseCompControl?) {
        super.onCurrentControllerChange(old, control)

        old?.playbackState?.recordSearchStatus?.removeObserver(recordSearchStateObserver)
        old?.playbackState?.vcaRecordSearchStatus?.removeObserver(recordSmartSearchStateObserver)
        // The mode is read from the fragment's current controller, not from the control argument,
        // to decide which of the two observers is attached.
        if (controller?.playbackState?.vcaSearchMode == true) {
            control?.windowState?.playbackState?.vcaRecordSearchStatus?.observe(this, recordSmartSearchStateObserver)
        } else {
            control?.windowState?.playbackState?.recordSearchStatus?.observe(this, recordSearchStateObserver)
        }
        // While the adapter is still null, the adapter calls in the refreshView callback do
        // nothing.
        refreshView()
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passing null as the old controller binds the observers for the first time without trying
        // to remove any.
        onCurrentControllerChange(null, controller)
        initViews()

        // Registers for later controller switches; onDestroyView removes this listener again.
        component?.addControllerChangeListener(this)
    }

    override fun onCreateNewView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OsvpDialogChooseVideoFragmentBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Builds a new OSVPPlaybackCompControl around the current play control on every call; returns
     * null when there is no component or current control.
     */
    private fun getControl() : OSVPPlaybackCompControl? {
        return component?.curCompControl?.let {
            OSVPPlaybackCompControl(it.playControl)
        }
    }

    /**
     * The lambda passed to the adapter fetches a cover image for a device, camera and time; the
     * URL result is handled on the main dispatcher in lifecycleScope so the adapter is touched
     * only on the UI thread.
     */
    private fun initAdapter() {
        binding.recordSegmentList.layoutManager = GridLayoutManager(requireContext(), 3)
        adapter = OSVPDownloadChooseSegmentAdapter(
            requireContext(), R.layout.osvp_list_item_record_time, R.layout.osvp_list_item_download_choose,
            ArrayList()
        ) { deviceId: String, cameraNo: Int, time: String ->
            CoverImageComponent.getCoverImage(requireContext(), deviceId, cameraNo, time) { url: String ->
                /**
                 * 小时间轴图片加载
                 */
                lifecycleScope.launch(Dispatchers.Main) {
                    LogUtils.d(
                        "CoverImageComponent",
                        "OSVPPlaybackRecordListFragment 加载图片:$url; 是否存在" + FileUtils.isFileExists(url)
                    )
                    // The row is found by image URL; -1 covers both "not found" and "adapter is
                    // null".
                    val index = adapter?.findRecordSegmentIndex(url) ?: -1
                    var searched = false
                    if (index != -1) {
                        // 查找对应的时间轴进行更新
                        LogUtils.d(
                            "CoverImageComponent",
                            "OSVPPlaybackRecordListFragment 找到对应的索引:$index"
                        )
                        (adapter?.getItem(index) as? RecordSegmentItem)
                            ?.data?.raw
                            ?.let {
                                // The URL is stored only when the raw segment is an
                                // OSVPRecordSegment; other raw types keep no snapshot, but the row
                                // is still redrawn.
                                if (it is OSVPRecordSegment) {
                                    it.snapUrl = url
                                }
                            }
                        // notifyItemChanged returns Unit, so searched is true exactly when the
                        // adapter was non-null.
                        searched = adapter?.notifyItemChanged(index) != null
                    }
                    if (!searched) {
                        LogUtils.d(
                            "CoverImageComponent",
                            "OSVPPlaybackRecordListFragment 未找到对应的索引"
                        )
                    }
                }
            }
        }
        // Row layout inflated with the list as parent but not attached, and set as the adapter's
        // empty view.
        adapter!!.setEmptyView(
            LayoutInflater.from(context)
                .inflate(R.layout.osvp_record_list_empty_layout, binding.recordSegmentList, false)
        )
        // The clicked row is passed with its position so recordSegmentItemClick can update that
        // row.
        adapter!!.setOnItemClickListener { _, _, position ->
            recordSegmentItemClick(
                adapter?.data?.get(position) as RecordSegmentItem?,
                position
            )
        }
        binding.recordSegmentList.adapter = adapter
        // Nine cached views equal three full rows of the three-column grid.
        binding.recordSegmentList.setItemViewCacheSize(9)
    }

    private fun initViews() {
        binding.downloadCenterBtn.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        showAlbumHint()
        // The error icon takes precedence over the count. Otherwise the count is the size of the
        // joined download list, and the badge is hidden when that size is zero.
        if (OSVPDownloadManager.isDownLoadFail) {
            binding.tvDownloadNum.visibility = View.GONE
            binding.ivDownloadError.visibility = View.VISIBLE
        } else {
            if (OSVPDownloadUtils.joinedDownloadList().size > 0) {
                binding.tvDownloadNum.visibility = View.VISIBLE
                binding.tvDownloadNum.text = OSVPDownloadUtils.joinedDownloadList().size.toString()
                binding.ivDownloadError.visibility = View.GONE
            } else {
                binding.tvDownloadNum.visibility = View.GONE
                binding.ivDownloadError.visibility = View.GONE
            }
        }

        initAdapter()
    }

    /**
     * Reacts only when the state's searchTaskId equals the current control's task id, so results
     * of older searches are ignored. A null current id ignores every state.
     */
    private val recordSearchStateObserver = Observer<RecordSearchState>
    { recordSearchState ->
        val curId: Long? = component?.curCompControl?.playbackState?.searchTaskId
        if (curId != null && curId == recordSearchState.searchTaskId) {
            onFileSearchStatus(recordSearchState)
        }
    }

    /**
     * Smart-search updates are handled only while the wrapped control's playback state is in
     * vcaSearchMode.
     */
    private val recordSmartSearchStateObserver = Observer<RecordSearchState>
    {
        if (getControl()?.playControl?.windowState?.playbackState?.vcaSearchMode == true) {
            onVcaSearchStatus(it)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun onFileSearchStatus(state: RecordSearchState) {
        // State -1 empties the list; states 3 and 6 reload it through refreshView; every other
        // state is ignored.
        when (state.state) {
            -1 -> {
                adapter?.setData(emptyList())
                adapter?.notifyDataSetChanged()
            }
            3 -> refreshView()
            6 -> refreshView()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onVcaSearchStatus(state: RecordSearchState) {
        when (state.state) {
            -1 -> {
                adapter?.setData(emptyList())
                adapter?.notifyDataSetChanged()
            }
            3 -> refreshView()
            6 -> refreshView()
        }

    }

    @SuppressLint("SuspiciousIndentation")
    private fun recordSegmentItemClick(itemData: RecordSegmentItem?, position: Int) {
        // The play control is cast to OSVPPlaybackControl to reach playResource and playbackInfo.
        // When the current control is not an OSVPDownloadControl the click does nothing.
        val control = component?.curCompControl?.playControl as OSVPPlaybackControl
        val downloadControl = component?.curCompControl as OSVPDownloadControl?
        if (downloadControl == null) {
            return
        }

        val recordSegment = itemData?.data
        val mediaData = control.playResource.getMediaFliePath(
            control.playResource.id,
            control.playResource.deviceSerial
        )
        // The thumbnail and video paths are the media paths with ".jpg" and ".mp4" appended; the
        // same pair is handed to whichever download route runs below.
        val path = "${mediaData?.thumbnailPath}.jpg"
        val downloadPath = "${mediaData?.filePath}.mp4"
        val secretKey = OSVPCacheMgr.getSecretKey(control.playResource)
        // Segments with start 0 or less start no download. Before routing, the row gets its
        // videoPath, which joinDownloadList later uses to match queued entries to rows.
        if (recordSegment != null && recordSegment.start > 0) {
            val p = adapter?.data?.get(position) as? RecordSegmentItem
            p?.data?.videoPath = downloadPath
            adapter?.notifyItemChanged(position)
            // For storage type 1, a span over 5 * 60 * 1000 = 300000 ms goes to the download page.
            // For example, 10:00:00 to 10:06:00 is 360000 ms and opens the page, while a
            // four-minute segment is downloaded directly.
            if (component?.curCompControl?.storageType == 1) {
                if (abs(recordSegment.end - recordSegment.start) > 5 * 60 * 1000L) { // 直接调用录像文件详情页面下载
                    // The end time is passed to the page only when playbackUIMode is not 0; mode 0
                    // passes -1.
                    val timeInMs = if (ToolsConfig.playbackUIMode == 0) {
                        -1L
                    } else {
                        recordSegment.end
                    }
                    downloadControl.gotoDownloadPage(
                        recordSegment.id,
                        path,
                        downloadPath,
                        recordSegment.start,
                        timeInMs,
                        false
                    )
                    return
                }
                // 调用启动下载
                OSVPDownloadManager.thumbnailPath = path
                // The manager's thumbnail and video paths are set before startDownload, which
                // receives the span as abs(end - start) in milliseconds.
                OSVPDownloadManager.downVideoPath = downloadPath
                OSVPDownloadManager.startDownload(
                    recordSegment.id, secretKey, playParam?.clientType.orEmpty(), recordSegment.start, recordSegment.end,
                    abs(recordSegment.end - recordSegment.start), control.playResource, control.playbackInfo)
                return
            }
            // 转成Cloud
            val recordFile = recordSegment.let {
                control.windowState.playbackState.recordFileCache?.firstOrNull {  file ->
                    if (file is CloudRecordFile) {
                        return@firstOrNull file.startTime.timeInMillis <= recordSegment.start &&
                                recordSegment.end <= file.endTime.timeInMillis
                    }
                    return@firstOrNull false
                }
            }
            if (recordFile != null) {
                OSVPDownloadManager.thumbnailPath = path
                OSVPDownloadManager.downVideoPath = downloadPath
                // 调用下载
                val r = recordSegment.raw as? OSVPRecordSegment
                val file = recordFile as? CloudRecordFile
                // The cloud key is looked up only when the file has a checkSum; otherwise null is
                // passed on.
                val cloudSecretKey = file?.checkSum?.let {
                    OSVPCacheMgr.getCloudSecretKey(control.playResource, it)
                }
                OSVPDownloadManager.startCloudDownload(
                    cloudSecretKey, playParam?.clientType,
                    r?.recordId.toString(), r?.snapUrl.toString(), control.playResource, file!!, control.playbackInfo)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshView() {
        // Smart-search mode reads the VCA record cache for the state's start time, or for now when
        // none is set. Otherwise the processed normal records are loaded. Both callbacks then
        // prepare the rows the same way.
        if (controller?.windowState?.playbackState?.vcaSearchMode == true) {
            val time = controller?.windowState?.playbackState?.startTime ?: Calendar.getInstance()
            val vcaRecord = controller?.windowState?.playbackState?.getVcaRecordCache(time)
            getControl()?.getProcessedSmartSearchRecordAsync(vcaRecord) {
                adapter?.let { chooseAdapter ->
                    chooseAdapter.isSupport = component?.curPlayResource?.getAbility(483) ?: false
                    chooseAdapter.deviceId = component?.curPlayResource?.deviceSerial ?: ""
                    chooseAdapter.cameraNo = component?.curPlayResource?.channelNo ?: -1
                }
                // Mark the segments that are already in the download list
                val joinedIds = ArrayList<String?>()
                for (downloadingData in OSVPDownloadUtils.joinedDownloadList()) {
                    if (downloadingData.downloadStatus == 1 || downloadingData.downloadStatus == 0) {
                        joinedIds.add(downloadingData.recordId)
                    }
                }
                for (item in it) {
                    val segment = item.data?.raw as? OSVPRecordSegment
                    if (segment?.recordId in joinedIds) {
                        item.data?.downloadStatus = 1
                    }
                }
                adapter?.setData(it)
                // The save hint is hidden when the list is empty, so only the empty view is shown
                // then.
                binding.tvDownloadSaveTips.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                adapter?.notifyDataSetChanged()
            }
        } else {
            getControl()?.getProcessedRecordAsync {
                adapter?.let { chooseAdapter ->
                    chooseAdapter.isSupport = component?.curPlayResource?.getAbility(483) ?: false
                    chooseAdapter.deviceId = component?.curPlayResource?.deviceSerial ?: ""
                    chooseAdapter.cameraNo = component?.curPlayResource?.channelNo ?: -1
                }
                // Mark the segments that are already in the download list
                val joinedIds = ArrayList<String?>()
                for (downloadingData in OSVPDownloadUtils.joinedDownloadList()) {
                    if (downloadingData.downloadStatus == 1 || downloadingData.downloadStatus == 0) {
                        joinedIds.add(downloadingData.recordId)
                    }
                }
                for (item in it) {
                    val segment = item.data?.raw as? OSVPRecordSegment
                    if (segment?.recordId in joinedIds) {
                        item.data?.downloadStatus = 1
                    }
                }
                adapter?.setData(it)
                binding.tvDownloadSaveTips.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Applies a 14 dp size (the true flag makes the size density-independent), a colour resolved
     * through the application context and optional bold. INCLUSIVE_EXCLUSIVE makes text inserted
     * at begin take the style.
     */
    private fun setStatusSpan(content: SpannableString, begin:Int, end:Int, id: Int, isBold: Boolean) {
        content.setSpan(AbsoluteSizeSpan(14, true), begin, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        content.setSpan(ForegroundColorSpan(ContextCompat.getColor(AppUtils2.getApp(), id)),begin,end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        if (isBold) {
            content.setSpan(StyleSpan(Typeface.BOLD),begin,end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
    private fun showAlbumHint() {
        val hintStr = getString(R.string.osvp_download_complete_top_msg)
        // The template is split on "{1}" only to find where the placeholder starts; the prefix
        // length becomes the style boundary in the formatted text.
        val hintLists = hintStr.split("{1}")
        // Client type "HCB" names the team album; any other value, including null, names the
        // personal album.
        val albumName = when (playParam?.clientType) {
            "HCB" -> {
                getString(R.string.hc_team_album_name)
            }
            else -> {
                getString(R.string.hc_personal_album)
            }
        }
        val albumStatus = "【$albumName】"
        val timeStr = AppUtils2.getApp().getFormatString(R.string.osvp_download_complete_top_msg, albumStatus)
        // For a template like "Saved to {1}", hintLists[0] is "Saved to " (9 chars), so [0, 9) is
        // styled light and unbold and [9, end) darker and bold. Without "{1}" the split has one
        // part and the hint text is left unchanged.
        if (hintLists.size > 1) {
            val content = SpannableString(timeStr)
            val firstStrEnd = hintLists[0].length
            val firstStrBegin = 0
            setStatusSpan(content, firstStrBegin, firstStrEnd, R.color.black_a40, false)
            setStatusSpan(content, hintLists[0].length, content.length, R.color.black_a70, true)
            binding.tvDownloadSaveTips.text = content
        }
    }

    override fun allDownloadFinish() {
        // After all downloads finish the count is always hidden; only the error icon depends on
        // the failure flag.
        val isDownLoadFail = OSVPDownloadManager.isDownLoadFail
        if (isDownLoadFail) {
            binding.tvDownloadNum.visibility = View.GONE
            binding.ivDownloadError.visibility = View.VISIBLE
        } else {
            binding.tvDownloadNum.visibility = View.GONE
            binding.ivDownloadError.visibility = View.GONE
        }
    }

    override fun downloadDelete() {
       // A deletion can change which rows count as queued, so the whole list is rebuilt.
       refreshView()
    }

    override fun downloadFail(errorCode: String, dstFilePath: String, recordId: String) {
        // Every row with the failed recordId is set to -1 and redrawn, not just the first. The
        // error icon then replaces the count whatever the other downloads are doing.
        for (i in 0 until adapter!!.data!!.size) {
            if (((adapter!!.data!![i] as RecordSegmentItem).data?.raw as? OSVPRecordSegment)?.recordId == recordId) {
                (adapter!!.data!![i] as RecordSegmentItem).data?.downloadStatus = -1
                adapter!!.notifyItemChanged(i)
            }
        }
        binding.tvDownloadNum.visibility = View.GONE
        binding.ivDownloadError.visibility = View.VISIBLE
    }

    override fun downloadProgress(percent: Int, dstFilePath: String, recordId: String) {
        // Each matching row is marked 1 with the new percent and redrawn individually, avoiding a
        // full data-set refresh on every progress tick.
        for (i in 0 until adapter!!.data!!.size) {
            if (((adapter!!.data!![i] as RecordSegmentItem).data?.raw as? OSVPRecordSegment)?.recordId == recordId) {
                (adapter!!.data!![i] as RecordSegmentItem).data?.downloadStatus = 1
                (adapter!!.data!![i] as RecordSegmentItem).data?.progress = percent
                adapter!!.notifyItemChanged(i)
            }
        }
    }

    override fun downloadSuccess(dstFilePath: String, recordId: String) {
        // Matching rows become status 2; the badge is then rebuilt with the same rules as
        // initViews.
        for (i in 0 until adapter!!.data!!.size) {
            if (((adapter!!.data!![i] as RecordSegmentItem).data?.raw as? OSVPRecordSegment)?.recordId == recordId) {
                (adapter!!.data!![i] as RecordSegmentItem).data?.downloadStatus = 2
                adapter!!.notifyItemChanged(i)
            }
        }

        if (OSVPDownloadManager.isDownLoadFail) {
            binding.tvDownloadNum.visibility = View.GONE
            binding.ivDownloadError.visibility = View.VISIBLE
        } else {
            if (OSVPDownloadUtils.joinedDownloadList().size > 0) {
                binding.tvDownloadNum.visibility = View.VISIBLE
                binding.tvDownloadNum.text = OSVPDownloadUtils.joinedDownloadList().size.toString()
            } else {
                binding.tvDownloadNum.visibility = View.GONE
            }
            binding.ivDownloadError.visibility = View.GONE
        }
    }



    /**
     * Nothing to show when a download starts; progress and completion arrive through the other
     * callbacks.
     */
    override fun startDownload(dstFilePath: String) {
    }

    /**
     * The badge shows the joined list's size; the downloadingNum argument is not used. Joined
     * entries still at status 0 are matched to rows by videoPath, the path recordSegmentItemClick
     * set, and those rows are marked 1.
     */
    override fun joinDownloadList(downloadingNum: Int) {
        binding.tvDownloadNum.visibility = View.VISIBLE
        binding.tvDownloadNum.text = OSVPDownloadUtils.joinedDownloadList().size.toString()
        for (j in 0 until OSVPDownloadUtils.joinedDownloadList().size) {

            if ((OSVPDownloadUtils.joinedDownloadList()[j] as OSVPRecordDownloadingData).downloadStatus == 0) {
                for (i in 0 until adapter?.data!!.size) {
                    if ((adapter!!.data!![i] as RecordSegmentItem).data?.videoPath == (OSVPDownloadUtils.joinedDownloadList()[j] as OSVPRecordDownloadingData).videoPath) {
                        (adapter!!.data!![i] as RecordSegmentItem).data?.downloadStatus = 1
                        adapter?.notifyItemChanged(i)
                    }
                }
            }
        }
    }



    override fun onClick(v: View) {
        // The download centre opens as a dialog on the framework's current activity, and only when
        // that is a FragmentActivity; the close button hides this page through the component.
        when (v.id) {
            R.id.download_center_btn -> {
                // 跳转到下载中心
                val activity: Activity? = HiFrameworkApplication.getInstance().currentActivity
                if (activity != null && activity is FragmentActivity) {
                    OSVPDownloadCenterDialog.newInstance(true, playParam?.clientType ?: "")
                        .show(activity.supportFragmentManager, "downloadCenterSegment")
                }
            }
            R.id.iv_close -> {
                component?.hidePage()
            }
        }
    }

    /**
     * EventBus and download-status registration happen once per fragment creation and are undone
     * in onDestroyView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        OSVPDownloadStatusListener.registerGetDownloadStatusListener(this)
    }

    /**
     * Any OSVPDialogCloseEvent posted to the default bus hides this page; delivery happens on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OSVPDialogCloseEvent) {
        component?.hidePage()
    }


    /**
     * Observers are removed from the current controller's playback state, the one
     * onCurrentControllerChange last attached them to.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        component?.curCompControl?.playbackState?.recordSearchStatus?.removeObserver(recordSearchStateObserver)
        component?.curCompControl?.playbackState?.vcaRecordSearchStatus?.removeObserver(recordSmartSearchStateObserver)
        component?.removeControllerChangeListener(this)
        OSVPDownloadStatusListener.unregisterGetDownloadStatusListener(this)
        EventBus.getDefault().unregister(this)
    }

    override fun onControllerAdd(control: BaseCompControl) {
        super.onControllerAdd(control)
    }

    override fun onControllerRemove(control: BaseCompControl) {
        super.onControllerRemove(control)
    }
}
