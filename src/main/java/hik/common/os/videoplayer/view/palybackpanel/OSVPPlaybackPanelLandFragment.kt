/*
 * Connects a landscape playback time bar and its buttons to the current playback control.
 * onCreateNewView inflates the binding. onNewViewCreated then seeds the date, configures the bar
 * and the buttons, and registers this fragment as the bar's event listener and cluster strategy.
 * Player events only refresh the speed icon opacity, and record search results clear or refill the
 * bar's segments and marks. Dragging the bar updates the time text and forwards scroll positions,
 * and picking a time seeks. curPlayCalendar keeps the last played time, which the ±10 second
 * buttons change in place and seek to.
 */
package hik.common.os.videoplayer.view.palybackpanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.timebar.ClusterCallback
import hik.common.os.timebar.IMarkClusterStrategy
import hik.common.os.timebar.ITimeBarController
import hik.common.os.timebar.ITimeBarMark
import hik.common.os.timebar.MarkRect
import hik.common.os.timebar.OnTimeBarEventListener
import hik.common.os.videoplayer.databinding.OsvpPlaybackLandFramentBinding
import hik.common.os.videoplayer.state.RecordSearchState
import hik.common.os.videoplayer.utils.OSVPDateUtils
import hik.common.os.videoplayer.utils.isPlayback
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.download.OSVPDownloadManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class OSVPPlaybackPanelLandFragment : BasePlaybackFragment(), OnTimeBarEventListener  {

    private var binding: OsvpPlaybackLandFramentBinding? = null

    private var timeBarController: ITimeBarController? = null
    private var curPlayCalendar: Calendar? = null

    /**
     * initViews assigns timeBarController, so it must run before initListener, which dereferences
     * the controller with !!. initCurTime only needs curWindowState and the binding.
     */
    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        onCurrentControllerChange(null, controller)
        initCurTime()
        initViews()
        initListener()
        component?.addControllerChangeListener(this)
    }

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept so the other methods can reach its views. Methods that use binding!!
        // assume this has already run.
        return OsvpPlaybackLandFramentBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onCurrentControllerChange(old: BaseCompControl?, control: BaseCompControl?) {
        super.onCurrentControllerChange(old, control)
    }


    /**
     * Each player lifecycle callback defers to the base class first, then re-derives the
     * fast-forward and rewind icon alpha from the new play state.
     */
    override fun onStreamChanged(streamType: Int) {
        super.onStreamChanged(streamType)
        refreshSpeedBtn()
    }

    override fun onPlayRetry() {
        super.onPlayRetry()
        refreshSpeedBtn()
    }

    override fun onPlaySuccess() {
        super.onPlaySuccess()
        refreshSpeedBtn()
    }

    override fun onPlayPause() {
        super.onPlayPause()
        refreshSpeedBtn()
    }

    override fun onPlayResume() {
        super.onPlayResume()
        refreshSpeedBtn()
    }

    override fun onPlayFailure(entity: ErrorEntity?) {
        super.onPlayFailure(entity)
        refreshSpeedBtn()
    }

    override fun onPlayStart() {
        super.onPlayStart()
        refreshSpeedBtn()
    }

    override fun onPlayStop() {
        super.onPlayStop()
        refreshSpeedBtn()
    }

    override fun onFileSearchStatus(state: RecordSearchState) {
        // Search states 1, 2, 4 and 5 reset the bar, and 3 and 6 reload segments and marks. Any
        // other value leaves the bar unchanged.
        when(state.state) {
            1, 2, 4, 5 -> resetView()

            3, 6 -> refreshView()
        }

    }

    override fun onScaleXFinished() {
        // The bar's scale level is copied back into the inherited portScaleLevel after scaling,
        // and onScaleXPrepared restores it only while the fragment is attached.
        portScaleLevel = timeBarController?.curScaleLevel ?: portScaleLevel
    }

    override fun onScaleXPrepared() {
        if (isAdded) {
            timeBarController?.curScaleLevel = portScaleLevel
        }
    }

    override fun onPlayedTimeChange(time: Calendar) {
        super.onPlayedTimeChange(time)
        onTimeChange(time, this)
    }

    override fun onTimeChange(time: Calendar, trigger: Any) {
        // The calendar instance is kept by reference, not copied, so the skip buttons later change
        // this same object.
        curPlayCalendar = time
        timeBarController?.setCurrentTime(time.time)
        timeBarController?.apply {
            // While the bar is touched, onTimeMoved owns the time text, so played-time updates
            // move the cursor but do not overwrite the dragged position.
            if (!touchDownFlag) {
                binding?.timeText?.run {
                    text = OSVPDateUtils.format(time.timeInMillis, "yyyy/MM/dd HH:mm:ss")
                }
            }
        }
    }

    override fun onTimePicked(currentTime: Calendar) {
        // This releases the keep-shown flag that onTimeMoved set during the drag.
        component?.keepShow = false
        curWindowState?.also {
            val fileList = it.playbackState.recordFileCache
            // The bar reacts to a pick only when the record file cache has entries; with an empty
            // or null cache nothing seeks.
            if (!fileList.isNullOrEmpty()) {
                timeBarController?.setLimitedTimeRange(
                    curWindowState?.playbackState?.startTime,
                    curWindowState?.playbackState?.endTime
                )
                // While the resource is downloading, a single-channel device returns without
                // seeking, and a multi-channel one clears shouldIntercept first.
                if (OSVPDownloadManager.isInDownloading(curWindowState!!.playResource)) {
                    if (!curWindowState!!.playResource.isMultiChannelDevice) {
                        return
                    }
                    curWindowState!!.playbackState.shouldIntercept = false
                }
                control?.seek(currentTime)

                control?.onTimeBarScroll(currentTime.time.time, true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This throws if timeBarController was never assigned by initViews.
        timeBarController!!.setOnTimeBarEventListener(null)
    }

    override fun onDateClick() {
    }


    override fun onTimeMoved(milliseconds: Long) {
        binding?.timeText?.run {
            text = OSVPDateUtils.format(milliseconds, "yyyy/MM/dd HH:mm:ss")
        }
        // Only writes the flag when it is not already true, keeping the panel shown until
        // onTimePicked clears it.
        if (component?.keepShow != true) {
            component?.keepShow = true
        }
        control?.onTimeBarScroll(milliseconds)
    }
    override fun onMarkClick(mark: ITimeBarMark?) {

    }

    /**
     * This copies year, month and day from the playback start into the inherited curTime and keeps
     * its time-of-day fields.
     */
    private fun initCurTime() {
        curWindowState?.also {
            val startTime = it.playbackState.startTime
            val now = Calendar.getInstance()
            curTime[Calendar.YEAR] = startTime[Calendar.YEAR]
            curTime[Calendar.MONTH] = startTime[Calendar.MONTH]
            curTime[Calendar.DAY_OF_MONTH] = startTime[Calendar.DAY_OF_MONTH]
            // Only the day of month is compared with today: a start on 5 March viewed on 5 April
            // counts as the same day, so the midnight label is skipped.
            if (curTime[Calendar.DAY_OF_MONTH] != now[Calendar.DAY_OF_MONTH]) {
                binding?.timeText?.run {
                    text = OSVPDateUtils.format(curTime.timeInMillis, "yyyy/MM/dd 00:00:00")
                }
            }
        }
    }

    private fun initListener() {
        timeBarController!!.setOnTimeBarEventListener(this)
        timeBarController!!.addMarkClusterStrategy(object : IMarkClusterStrategy {
            override fun cluster(marks: List<MarkRect>, callback: ClusterCallback) {
                // An empty mark list finishes clustering at once. Otherwise a copy of the list
                // goes to the control, whose result is passed back to the bar.
                if (marks.isEmpty()) {
                    callback.clusterFinish(emptyList());
                    return;
                }
                val mutableList = ArrayList(marks)
                control?.markCluster(mutableList) {
                    callback.clusterFinish(it)
                }
            }
        })
        // On a pad, tapping the time text opens the calendar.
        if (isPad) {
            binding!!.timeText.setOnClickListener { showCalendar() }
        }

        binding?.btnDatePre?.setOnClickListener {
            searchPreviousDay()
        }

        binding?.btnDateAfter?.setOnClickListener {
            searchNextDay()
        }
    }

    private fun initViews() {
        timeBarController = binding!!.videoTimebar.timeBarController
        binding!!.timeText.text =
            OSVPDateUtils.format(curWindowState?.playbackState?.curPlayTime, "yyyy/MM/dd HH:mm:ss")

        // When no play time is stored, the cursor falls back to the current moment.
        val now = Calendar.getInstance()
        curWindowState?.playbackState?.curPlayTime?.also {
            now.timeInMillis = it
        }
        timeBarController?.setCurrentTime(Date(now.timeInMillis))
        timeBarController?.setLimitedTimeRange(
            curWindowState?.playbackState?.startTime,
            curWindowState?.playbackState?.endTime)

        // On a pad the day buttons and dividers show. Otherwise the buttons are GONE, and the
        // dividers are INVISIBLE so they keep their layout space.
        val isPad = isPad
        if (isPad) {
            binding?.btnDatePre?.visibility = View.VISIBLE
            binding?.btnDateAfter?.visibility = View.VISIBLE
            binding?.leftDivider?.visibility = View.VISIBLE
            binding?.rightDivider?.visibility = View.VISIBLE
        } else {
            binding?.btnDatePre?.visibility = View.GONE
            binding?.btnDateAfter?.visibility = View.GONE
            binding?.leftDivider?.visibility = View.INVISIBLE
            binding?.rightDivider?.visibility = View.INVISIBLE
        }
        // Skip buttons are made visible only in playback mode; otherwise they keep the layout's
        // own visibility.
        if (component?.playMode?.isPlayback() == true) {
            binding?.clFastForward?.visibility = View.VISIBLE
            binding?.clRewind?.visibility = View.VISIBLE
        }

        // Jump 10 seconds forward from the current play time
        binding?.clFastForward?.setOnClickListener {
            control?.let { playControl ->
                if (playControl.playStatus == 2 || playControl.playStatus == 4) {
                    curPlayCalendar?.let {
                        it.add(Calendar.SECOND, 10)
                        playControl.seek(it)
                    }
                }
            }
        }
        // Jump 10 seconds back from the current play time
        binding?.clRewind?.setOnClickListener {
            control?.let { playControl ->
                if (playControl.playStatus == 2 || playControl.playStatus == 4) {
                    curPlayCalendar?.let {
                        it.add(Calendar.SECOND, -10)
                        playControl.seek(it)
                    }
                }
            }
        }

        refreshSpeedBtn()
    }

    private fun refreshSpeedBtn() {
        // Icons are fully opaque while playing and dimmed to 0.3 otherwise. Hidden icons are left
        // alone, and a binding without either icon returns early.
        val isPlay = controller?.isPlaying() == true
        binding?.run {
            val forward = ivFastForward ?: return
            val rewind = ivRewind ?: return
            if (forward.visibility == View.VISIBLE) {
                forward.alpha = if (isPlay) 1f else 0.3f
            }
            if (rewind.visibility == View.VISIBLE) {
                rewind.alpha = if (isPlay) 1f else 0.3f
            }
        }
    }

    private fun updateDate() {
        curWindowState?.also {
            val startTime = it.playbackState.startTime
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val sdFull = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
            // As in initCurTime, only the date fields are taken from the start time. The label
            // then shows midnight of that day, and the control is told about the new date.
            curTime[Calendar.YEAR] = startTime[Calendar.YEAR]
            curTime[Calendar.MONTH] = startTime[Calendar.MONTH]
            curTime[Calendar.DAY_OF_MONTH] = startTime[Calendar.DAY_OF_MONTH]
            binding?.timeText?.run {
                text = OSVPDateUtils.format(curTime.timeInMillis, "yyyy/MM/dd 00:00:00")
            }
            control?.onDateChange(curTime)
        }
    }

    override fun onSetDate(date: Calendar) {
        super.onSetDate(date)
        updateDate()
    }

    private fun refreshView() {
        // Marks are added only after the asynchronous segment callback, so the segments under key
        // "0" are in place first.
        control?.getTimeBarSegment {
            timeBarController?.addSegmentList("0", it)
            timeBarController?.addMarkList(control?.getMarkList())
        }
    }

    private fun resetView() {
        // Clears the bar while keeping its cursor at the current time.
        timeBarController?.reset(timeBarController?.currentTime)
    }

    /**
     * An as-cast to the nullable type, so a controller of another class throws ClassCastException.
     */
    private val control: OSVPPlaybackCompControl?
        get() = controller as OSVPPlaybackCompControl?
}
