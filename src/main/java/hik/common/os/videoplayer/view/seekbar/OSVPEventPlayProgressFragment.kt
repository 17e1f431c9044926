/*
 * Drives a seek bar with begin and end time labels that show where playback of an event clip
 * stands. The time range comes from the cached record files, running from the first file's start
 * to the last file's end, or else from the play source's playback start and end. When there is no
 * end time, the range falls back to 130 seconds after the start. Labels add elapsed time to
 * midnight of the start day, so they read as elapsed HH:mm:ss. InnerHandler polls refreshProgress
 * every 500 ms, and the lifecycle and play callbacks start or cancel that loop. Dragging pauses
 * label updates, and on release the chosen second is turned into a seek.
 */
package hik.common.os.videoplayer.view.seekbar

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import ezpm.density.DensityUtils
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.business.OSVPPlaybackControl
import hik.common.os.videoplayer.databinding.OsvpEventPlayProgressLayoutBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.OSVPAiEventRecordResult
import hik.common.os.videoplayer.state.RecordSearchState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BaseViewComp
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * desc   :报警事件播放进度
 */
class OSVPEventPlayProgressFragment : BaseCompFragment(), BaseViewComp.PlaySourceChangeListener,
    SeekBar.OnSeekBarChangeListener, BaseCompControlCallback {

    // region variable
    private var binding: OsvpEventPlayProgressLayoutBinding? = null
    /**
     * Posts to the main looper, so refreshProgress always runs on the UI thread.
     */
    private val innerHandler: InnerHandler = InnerHandler(this)
    private var startTime: Calendar? = null
    private var endTime: Calendar? = null
    /**
     * Overwritten with the controller's OSD time on every refreshProgress call that finds a start
     * and end.
     */
    private var playedTime: Calendar? = null
    // 显示用的时间基准：开始时间当天的零点
    private var displayPlayedTime: Calendar? = null
    /**
     * While true, refreshProgress still reads the OSD time but leaves the bar and label alone, so
     * polling does not fight the user's thumb.
     */
    private var isSeeking: Boolean = false
    // endregion

    // region override
    override fun onCreateNewView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Paired with the removal in onDestroyView, so the component holds this listener only
        // while the view exists.
        component?.addPlaySourceChangeListener(this)
        registerControllerCallback(this)
        binding = OsvpEventPlayProgressLayoutBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        component?.removePlaySourceChangeListener(this)
        // Ends the polling loop, because InnerHandler re-posts only from a delivered message.
        innerHandler.removeMessages(MSG_UPDATE_PROGRESS)
        super.onDestroyView()
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)

        // 横屏时抬高进度条
        val layoutParams = (binding!!.eventplayProgressLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            if (OSVPScreenUtils.isLandscape(context)) {
                // Raises the bar 40 dp in landscape; the else branch resets it to 0.
                bottomMargin = DensityUtils.dpToPx(40f)
            } else {
                bottomMargin = DensityUtils.dpToPx(0f)
            }
        }
        binding!!.eventplayProgressLayout.layoutParams = layoutParams

        // 初始化
        initViews()

        // 录像文件搜索成功后刷新进度
        controller?.windowState?.playbackState?.recordSearchStatus
            ?.observe(viewLifecycleOwner) { state: RecordSearchState ->
                if (isHcbAiEvent() && state.state == 3 && displayPlayedTime != null) {
                    // Runs only after initViews has set a display base. It sets the bar's max and
                    // the end label from the file durations, then places the current position.
                    handleSearchFileSuccess()
                    refreshProgress()
                }
            }
    }

    override fun onAllComponentPlaySourceChanged(resource: IOSVPPlayResource?) {
        super.onAllComponentPlaySourceChanged(resource)
    }

    override fun onPlaySourceChange(old: IOSVPPlayResource?, resource: IOSVPPlayResource?) {
        super.onPlaySourceChange(old, resource)
        // Cancels pending ticks before starting a new loop, so switching sources never leaves two
        // loops running.
        innerHandler.removeMessages(MSG_UPDATE_PROGRESS)
        if (resource != null) {
            // 预初始化一下
            refreshProgress()
            // An immediate tick starts polling for the new source without the 500 ms wait.
            innerHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS)
        }
    }

    override fun onPwdChanged(currentPwd: String) {
        super.onPwdChanged(currentPwd)
    }

    override fun onStreamChanged(@Type.FetchStream fetchStream: Int) {
        super.onStreamChanged(fetchStream)
    }

    /**
     * Refreshes once without starting the polling loop.
     */
    override fun onPlayStart() = refreshProgress()

    override fun onPlaySuccess() {
        binding?.eventplayProgressLayout?.visibility = View.VISIBLE
        handleSearchFileSuccess()
        refreshProgress()
        // Starts polling after one 500 ms delay.
        innerHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, MSG_UPDATE_PROGRESS_DELAY)
    }

    /**
     * Removing the pending message stops the loop; pause uses the same path.
     */
    override fun onPlayStop() = innerHandler.removeMessages(MSG_UPDATE_PROGRESS)

    override fun onPlayPause() = onPlayStop()

    override fun onPlayResume() {
        refreshProgress()
        // Removes before re-posting so a resume cannot double the tick rate.
        innerHandler.removeMessages(MSG_UPDATE_PROGRESS)
        innerHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, MSG_UPDATE_PROGRESS_DELAY)
    }

    override fun onPlayFailure(status: ErrorEntity?) {
        binding?.eventplayProgressLayout?.visibility = View.GONE
        innerHandler.removeMessages(MSG_UPDATE_PROGRESS)
    }

    override fun onPlayRetry() {
        super.onPlayRetry()
    }

    override fun onStart() {
        super.onStart()
        // Replays the current play status through the matching callback, so the bar matches a
        // state that changed while the fragment was stopped.
        refreshViews()
        // 进行中则恢复刷新
        if (controller?.playStatus == 2) {
            innerHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, MSG_UPDATE_PROGRESS_DELAY)
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops polling while the fragment is not visible; onStart resumes it when the status is
        // 2.
        innerHandler.removeMessages(MSG_UPDATE_PROGRESS)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        (component as BaseFragmentComp).keepShow = true
        isSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Progress is in seconds of recorded time.
        val progress = seekBar?.progress!!

        if (isHcbAiEvent()) {
            (controller?.playControl as? OSVPPlaybackControl)?.run {
                // AI events seek by offset in milliseconds; for example, progress 12 becomes
                // 12000.
                seekAiEventProgress(progress * 1000L)
            }
        } else {
            // Works on a clone so that startTime itself is not shifted.
            val progressTime = startTime?.clone() as? Calendar
            val recordFileCache = controller?.windowState?.playbackState
                ?.recordFileCache
            if (recordFileCache.isNullOrEmpty()) {
                // With no files, the target is simply start plus progress seconds.
                progressTime?.add(Calendar.SECOND, progress)
            } else {
                // Progress counts recorded time only, so walk the files to skip the gaps.
                var remainingMills = progress * 1000L
                // Example: files 10:00:00–10:00:30 and 10:05:00–10:05:40 with progress 45. 45000
                // exceeds 30000, so the target becomes 10:00:30 and 15000 remains. The second file
                // gives 10:05:15 and the loop breaks. Progress beyond the total lands on the last
                // file's end.
                for (file in recordFileCache) {
                    val fileMills = file.endTime.timeInMillis - file.startTime.timeInMillis
                    progressTime?.timeInMillis =
                        file.startTime.timeInMillis + minOf(remainingMills, fileMills)
                    if (remainingMills <= fileMills) break
                    remainingMills -= fileMills
                }
            }
            // Needs startTime to be known, otherwise the non-null assertion throws.
            controller?.seek(progressTime!!)
        }

        (component as BaseFragmentComp).keepShow = false
        isSeeking = false
    }
    // endregion

    // region private method
    /**
     * 初始化
     */
    private fun initViews() {
        // Clears any position left over from an earlier source before the range is rebuilt.
        binding?.eventplayProgressSeekbar?.progress = 0
        binding?.eventplayProgressSeekbar?.setOnSeekBarChangeListener(this)

        if (controller?.windowState?.playbackState?.recordFileCache.orEmpty()
                .isNotEmpty()
        ) {
            // The range spans the first file's start to the last file's end, gaps included. Both
            // assertions need the files to carry times.
            startTime = controller?.windowState?.playbackState
                ?.recordFileCache?.first()?.startTime!!
            endTime = controller?.windowState?.playbackState
                ?.recordFileCache?.last()?.endTime!!

            val osdTime = controller?.getOSDTime()
            // playTime refers to the same object as playedTime, so the reset below changes
            // playedTime itself.
            val playTime = playedTime
            val startTime = this.startTime
            val endTime = this.endTime

            // OSD 时间超出结束时间时回到开始时间
            if (startTime != null && endTime != null && osdTime != null) {
                if (osdTime.timeInMillis > endTime.timeInMillis) {
                    playTime?.timeInMillis = startTime.timeInMillis
                }
            }

            // Only fills a missing played time, and only when the status is 4, the play mode is
            // 4099 and the controller is an OSVPEventPlayProgressControl; the value comes from its
            // lastPlayedTime.
            if (playedTime == null
                && controller?.playStatus == 4 &&
                component?.playMode == 4099
                && this.controller is OSVPEventPlayProgressControl
            ) {
                playedTime = (controller as OSVPEventPlayProgressControl).lastPlayedTime
            }
        } else {
            val playbackStartTime = playSource?.playbackStartTime
            if (playbackStartTime != null) {
                // A fresh Calendar holding the same millis, so the later clone-based changes never
                // touch the play source's object.
                startTime = Calendar.getInstance()
                startTime?.timeInMillis = playbackStartTime.timeInMillis
                endTime = if (playSource?.playbackEndTime == null) {
                    // 没有结束时间时按最长报警时长计算
                    (startTime?.clone() as Calendar).apply { add(Calendar.SECOND, ALARM_MAX_DURATION) }
                } else {
                    playSource?.playbackEndTime
                }
                // A new clip starts showing at its start time.
                playedTime = startTime?.clone() as Calendar
            }
        }


        startTime?.let {
            // A clone of the start with hour, minute and second cleared, giving the midnight base
            // for the labels.
            displayPlayedTime = startTime!!.clone() as Calendar
            displayPlayedTime?.run {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }

            binding?.eventplayProgressLayout?.run {
                // && binds tighter than ||, so the bar shows when playing, or when the status is 4
                // and the play mode is 4099.
                val showable = component?.curCompControl?.isPlaying() == true || controller?.playStatus == 4
                        && component?.playMode == 4099
                visibility = if (showable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            playedTime?.let {
                val playedTimeMills = it.timeInMillis
                val startTimeMills = startTime?.timeInMillis ?: return@let
                val endTimeMills = endTime?.timeInMillis ?: return@let
                val realStartMills = displayPlayedTime?.timeInMillis ?: return@let
                // Example: start 10:00:00, played 10:01:30, end 10:02:10. That gives 90 s played
                // of 130 s, labels 00:01:30 and 00:02:10, progress 90 and max 130.
                val durationSeconds = (playedTimeMills - startTimeMills) / 1000
                val totalDuration = (endTimeMills - startTimeMills) / 1000
                val realPlayedTime = durationSeconds * 1000 + realStartMills
                val realEndTime = realStartMills + totalDuration * 1000
                binding?.eventplayBeginTimeTv?.text = formatTime(realPlayedTime)
                binding?.eventplayEndTimeTv?.text = formatTime(realEndTime)
                binding?.eventplayProgressSeekbar?.progress = durationSeconds.toInt()
                binding?.eventplayProgressSeekbar?.max = totalDuration.toInt()
            }
        }
    }


    /**
     * 根据当前状态刷新界面
     */
    private fun refreshViews() {
        // Status 1 maps to start, 2 to success, 4 to pause, and any other value to stop; the
        // progress is refreshed afterwards in every case.
        when (controller?.playStatus) {
            1 -> {
                onPlayStart()
            }
            2 -> {
                onPlaySuccess()
            }
            4 -> {
                onPlayPause()
            }
            else -> {
                onPlayStop()
            }
        }
        refreshProgress()
    }

    /**
     * Sets the bar's max to the sum of file durations, so gaps between files take no room on the
     * bar. The end label is the display base plus that sum.
     */
    private fun handleSearchFileSuccess() {
        val recordFileCache = controller?.windowState?.playbackState
            ?.recordFileCache
        if (!recordFileCache.isNullOrEmpty()) {
            startTime = recordFileCache.first().startTime
            endTime = recordFileCache.last().endTime
            var totalDurationMills = 0L
            // Example: files of 30 s and 40 s give 70000 ms, a max of 70 and an end label of
            // 00:01:10.
            recordFileCache.forEach { file ->
                val duration =
                    file.endTime.timeInMillis - file.startTime.timeInMillis
                totalDurationMills += duration.toLong()
            }
            // displayPlayedTime is set by initViews once a start time is known; otherwise it is
            // derived here from the first file's start.
            if (displayPlayedTime == null) {
                displayPlayedTime = (startTime!!.clone() as Calendar).apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }
            }
            val displayPlayedTimeMills = displayPlayedTime!!.timeInMillis
            val realEndTimeMills = totalDurationMills + displayPlayedTimeMills

            binding?.eventplayEndTimeTv?.text = formatTime(realEndTimeMills)
            binding?.eventplayProgressSeekbar?.max = (totalDurationMills / 1000).toInt()
            LogUtils.d("playTime", "totalTimeMils>> ${totalDurationMills / 1000}")
        }
    }

    /**
     * Passes an empty client type when none is set and a play mode of -1 when there is no
     * component.
     */
    private fun isHcbAiEvent() = OSVPAiEventRecordResult.isEnabled(
        component?.playParam?.clientType.orEmpty(),
        component?.playMode ?: -1
    )

    // 将long转为时间 HH:mm:ss
    private fun formatTime(times: Long): String =
        SimpleDateFormat(TIME_FORMAT, Locale.US).format(times)


    private fun refreshProgress() {
        // Nothing is drawn until initViews or handleSearchFileSuccess has set a range.
        if (startTime == null || endTime == null) {
            return
        }
        playedTime = controller?.getOSDTime()
        if (playedTime == null) {
            return
        }
        val osdTime = playedTime!!

        // An OSD time past the end is shown as the start.
        if (osdTime.timeInMillis > endTime!!.timeInMillis) {
            playedTime!!.timeInMillis = startTime!!.timeInMillis
        }

        // Returns after playedTime is updated but before the bar or label is written.
        if (isSeeking) {
            return
        }
        val playTimeMills = playedTime?.timeInMillis ?: return

        // 录像切片需要计算片段之和
        val recordFileCache = controller?.windowState?.playbackState
            ?.recordFileCache
        if (!recordFileCache.isNullOrEmpty()) {
            startTime = recordFileCache.first().startTime
            endTime = recordFileCache.last().endTime

            var realPlayedTimeMills = 0L

            // Example with the files above and an OSD time of 10:05:10: the first file adds 30 s
            // and the second adds 10 s, giving 40 s and a label of 00:00:40. A time in the gap,
            // such as 10:02:00, counts only the first file, giving 30 s.
            recordFileCache.forEach { file ->
                if (playTimeMills >= file.endTime.timeInMillis) {
                    realPlayedTimeMills += file.endTime.timeInMillis - file.startTime.timeInMillis
                } else if (playTimeMills > file.startTime.timeInMillis && playTimeMills < file.endTime.timeInMillis) {
                    realPlayedTimeMills += playTimeMills - file.startTime.timeInMillis
                }
            }

            LogUtils.d(
                "playTime",
                "play files >>> ${recordFileCache.joinToString { "[${it.startTime.time}-${it.endTime.time}]" }}"
            )
            val realPlayedSeconds = realPlayedTimeMills / 1000
            LogUtils.d("playTime", "realPlayedTime >>> $realPlayedSeconds")
            LogUtils.d("playTime", "osdTime >>> ${playedTime?.time}")

            // Needs displayPlayedTime to be set already, otherwise the non-null assertion throws.
            val displayTimeMills = displayPlayedTime!!.timeInMillis + realPlayedTimeMills

            binding?.eventplayBeginTimeTv?.text = formatTime(displayTimeMills)
            binding?.eventplayProgressSeekbar?.progress = realPlayedSeconds.toInt()
        } else {
            val realStartMills = displayPlayedTime?.timeInMillis ?: return
            // With no files, elapsed time is linear from the start, truncated to whole seconds.
            val durationSeconds = (playTimeMills - startTime!!.timeInMillis) / 1000
            binding?.eventplayBeginTimeTv?.text = formatTime(realStartMills + durationSeconds * 1000)
            binding?.eventplayProgressSeekbar?.progress = durationSeconds.toInt()
        }
    }


    companion object {
        private const val TIME_FORMAT = "HH:mm:ss"
        private const val MSG_UPDATE_PROGRESS = 1
        private const val MSG_UPDATE_PROGRESS_DELAY = 500L
        /**
         * Used in seconds as the end fallback when the play source has no end time.
         */
        private const val ALARM_MAX_DURATION = 130
        private const val AXIOM_DURATION = 70
    }
    // endregion

    class InnerHandler(fragment: OSVPEventPlayProgressFragment) : Handler(Looper.getMainLooper()) {

        /**
         * The weak reference keeps a pending message from holding the fragment alive. Once the
         * fragment is collected, the message is dropped and the loop ends.
         */
        private var reference: WeakReference<OSVPEventPlayProgressFragment> =
            WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            val fragment = reference.get()
            if (fragment != null) {
                when (msg.what) {
                    MSG_UPDATE_PROGRESS -> {
                        fragment.refreshProgress()
                        // Each tick schedules the next, so the loop runs until a removeMessages
                        // call or the fragment is collected.
                        sendEmptyMessageDelayed(
                            MSG_UPDATE_PROGRESS,
                            MSG_UPDATE_PROGRESS_DELAY
                        )
                    }
                }
            }
        }

    }

}
