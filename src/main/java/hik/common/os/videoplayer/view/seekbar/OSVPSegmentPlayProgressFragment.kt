/*
 * Shows a seek bar with begin and end time labels for the segment that is playing now, and keeps
 * them current from player callbacks. On play success the labels are filled and a main-thread
 * handler loop starts, calling refreshProgress every 500 ms to turn the controller's on-screen
 * time into whole seconds into the segment. Stop, pause, failure, onStop and view destruction
 * remove the pending message, which ends the loop. While the user drags, isSeeking holds back
 * updates. Releasing the thumb seeks to the segment start plus the dragged seconds.
 */
package hik.common.os.videoplayer.view.seekbar

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppUtils2
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.databinding.OsvpEventPlayProgressLayoutBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BaseViewComp
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 片段播放进度条
 */
class OSVPSegmentPlayProgressFragment : BaseCompFragment(),
    BaseViewComp.PlaySourceChangeListener, SeekBar.OnSeekBarChangeListener, BaseCompControlCallback{


    companion object {

        /**
         * Message id for the self-repeating refresh loop run by InnerHandler.
         */
        private const val MSG_UPDATE_PROGRESS = 1
        private const val MSG_UPDATE_PROGRESS_DELAY = 500L

    }

    private var binding: OsvpEventPlayProgressLayoutBinding? = null

    private var startTimeCalendar: Calendar? = null

    /**
     * OSVPSegmentPlayProgressFragment为了定时更新进度条而专门定义的内部Handler
     */
    class InnerHandler(fragment: OSVPSegmentPlayProgressFragment)
        : Handler(Looper.getMainLooper()) {

        /**
         * The weak reference keeps a queued message from holding the fragment in memory; once the
         * fragment is collected, handleMessage returns and the loop ends.
         */
        private var reference = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            val fragment = reference.get()
            if (null == fragment) return
            when (msg.what) {
                MSG_UPDATE_PROGRESS -> {
                    fragment.refreshProgress()
                    // Each refresh queues the next one, so the loop keeps running until a
                    // removeMessages call clears the pending message.
                    sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, MSG_UPDATE_PROGRESS_DELAY)
                }
            }
        }
    }

    private val innerHandler = InnerHandler(this)

    private var isSeeking: Boolean = false

    /**
     * Formats epoch milliseconds as a clock time in the device's default time zone, so callers
     * pass local midnight plus a duration to get the duration shown as a clock time.
     */
    private fun formatTime(time: Long):String{
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.US)
        return sdf.format(time)
    }

    private fun handleSearchFileSuccess(){
        val curSegmentItem = controller?.windowState?.playbackState?.curSegmentItem?:return
        val data = curSegmentItem.data?:return
        // The base is local midnight of the segment's start day, so the begin label reads 00:00:00
        // and the end label shows the segment length; for example 10:00:00 to 10:05:30 gives
        // 330000 ms and "00:05:30".
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = data.start
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE,0)
        calendar.set(Calendar.SECOND,0)
        val length = data.end - data.start
        binding?.eventplayBeginTimeTv?.text = formatTime(calendar.timeInMillis)
        binding?.eventplayEndTimeTv?.text = formatTime(calendar.timeInMillis+length)

    }

    /**
     * 初始化View
     */
    private fun initViews() {
        // The seek bar restarts from zero whenever the view is built.
        binding?.eventplayProgressSeekbar?.progress = 0
        binding?.eventplayProgressSeekbar?.setOnSeekBarChangeListener(this)
        val curSegmentItem = controller?.windowState?.playbackState?.curSegmentItem
        // With no current segment the whole progress bar is hidden.
        if (curSegmentItem == null) {
            binding?.eventplayProgressLayout?.visibility = View.GONE
            return
        }
        binding?.eventplayProgressLayout?.visibility = View.VISIBLE
        val startTimeInMills = curSegmentItem.data?.start ?: 0L
        // A zero start time returns early, so the bar stays visible and the playing check below is
        // skipped.
        if (startTimeInMills == 0L) return
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTimeInMills
        startTimeCalendar = calendar
        binding?.eventplayProgressLayout?.visibility = if (component?.curCompControl?.isPlaying() == true) View.VISIBLE else View.GONE
    }

    /**
     * 1. 校准当前时间在片段中的位置
     * 2. 获取视频的片段时长
     * 3. 更新进度条及已播放时间
     */
    private fun refreshProgress() {
        val curSegmentItem = controller?.windowState?.playbackState?.curSegmentItem
        val curTime = curSegmentItem?.data ?: return
        // An OSD time past the segment end is pulled back to the segment start, so the bar shows
        // zero instead of running past its maximum.
        val calendar = controller?.getOSDTime() ?: return
        // 校准当前显示的时间
        if (calendar.timeInMillis > curTime.end) {
            calendar.timeInMillis = curTime.start
        }

        // 拖动中不更新
        if (isSeeking) return

        val startTimeInMills: Long = calendar.timeInMillis
        val fileTimeLen: Long = curTime.end - curTime.start
        // A zero-length segment hides the bar rather than setting a max of zero.
        if (fileTimeLen == 0L) {
            binding?.eventplayProgressLayout?.visibility = View.GONE
            return
        }
        // The range is in whole seconds; 330000 ms gives max 330.
        binding?.eventplayProgressSeekbar?.max = (fileTimeLen / 1000).toInt()
        var dulTime: Long = (startTimeInMills - curTime.start)
        // Zero or negative elapsed time leaves the previous progress in place.
        if(dulTime > 0) {
            binding?.eventplayProgressSeekbar?.progress = (dulTime / 1000).toInt()
        }
        // Local midnight of the day dulTime falls on, plus dulTime, shows the elapsed time as a
        // clock time; 65000 ms is shown as "00:01:05".
        val newcalendar = Calendar.getInstance()
        newcalendar.timeInMillis = dulTime
        newcalendar.set(Calendar.HOUR_OF_DAY, 0)
        newcalendar.set(Calendar.MINUTE,0)
        newcalendar.set(Calendar.SECOND,0)
        binding?.eventplayBeginTimeTv?.text = formatTime(newcalendar.timeInMillis+dulTime)
    }

    /**
     * 刷新状态
     */
    private fun refreshViews(){
        // Status 1, 2 and 4 go to the start, success and pause handlers; any other value,
        // including null, stops the refresh loop.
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

    override fun onAllComponentPlaySourceChanged(resource: IOSVPPlayResource?) {
        super<BaseViewComp.PlaySourceChangeListener>.onAllComponentPlaySourceChanged(resource)
    }

    override fun onCreateNewView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The play-source listener added here is removed again in onDestroyView.
        component?.addPlaySourceChangeListener(this)
        registerControllerCallback(this)
        binding = OsvpEventPlayProgressLayoutBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        component?.removePlaySourceChangeListener(this)
        // The loop is stopped before the view is torn down, so no refresh runs against it
        // afterwards.
        innerHandler.removeMessages(MSG_UPDATE_PROGRESS)
        super.onDestroyView()
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        val mConfiguration: Configuration = resources.configuration; //获取设置的配置信息
        val ori = mConfiguration.orientation //获取屏幕方向
        // In landscape the bar is lifted 40 dp from the bottom; in portrait the margin is reset to
        // zero.
        if(ori == Configuration.ORIENTATION_LANDSCAPE){
            val layoutParams = binding!!.eventplayProgressLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = AppUtils2.dpToPx(40f)
            binding!!.eventplayProgressLayout.layoutParams = layoutParams
        }else{
            val layoutParams = binding!!.eventplayProgressLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = AppUtils2.dpToPx(0f)
            binding!!.eventplayProgressLayout.layoutParams = layoutParams
        }
        initViews()
    }

    override fun onPlayFailure(entity: ErrorEntity?) {
        binding?.eventplayProgressLayout?.visibility = View.GONE
        innerHandler.removeMessages(MSG_UPDATE_PROGRESS)
    }

    /**
     * Pause only stops the loop, so the bar keeps the last position it showed.
     */
    override fun onPlayPause() {
        onPlayStop()
    }

    override fun onPlayResume() {
        onPlayStart()
        // Any pending message is cleared before a new one is queued, so only one refresh chain is
        // running.
        innerHandler.removeMessages(MSG_UPDATE_PROGRESS)
        innerHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, MSG_UPDATE_PROGRESS_DELAY)
    }

    override fun onPlayRetry() {
        super<BaseCompControlCallback>.onPlayRetry()
    }

    override fun onPlaySourceChange(old: IOSVPPlayResource?, resource: IOSVPPlayResource?) {
        super.onPlaySourceChange(old, resource)
        innerHandler.removeMessages(MSG_UPDATE_PROGRESS)
        // A null resource leaves the loop stopped; otherwise the bar is refreshed and the loop
        // restarts at once, without the usual delay.
        if (resource != null) {
            refreshProgress()
            innerHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS)
        }
    }

    override fun onPlayStart() {
        refreshProgress()
    }

    override fun onPlayStop() {
        innerHandler.removeMessages(MSG_UPDATE_PROGRESS)
    }

    override fun onPlaySuccess() {
        // The bar is made visible first, because initViews or a failure may have hidden it.
        binding?.eventplayProgressLayout?.visibility = View.VISIBLE
        handleSearchFileSuccess()
        refreshProgress()
        // 开始更新进度条
        innerHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, MSG_UPDATE_PROGRESS_DELAY)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onPwdChanged(s: String) {
        super<BaseCompControlCallback>.onPwdChanged(s)
    }

    override fun onStart() {
        super.onStart()
        refreshViews()
        // onStop clears the pending message, so the loop is queued again here when the status is
        // 2.
        if (controller?.playStatus == 2) {
            // 开始更新进度条
            innerHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS,
                MSG_UPDATE_PROGRESS_DELAY
            )
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        //保持控制栏不消失
        (component as BaseFragmentComp).keepShow = true
        isSeeking = true
    }

    override fun onStop() {
        super.onStop()
        innerHandler.removeMessages(MSG_UPDATE_PROGRESS)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.let {
            val progress = it.progress
            // The start is read from the current segment, the same one refreshProgress measures.
            val start = controller?.windowState?.playbackState?.curSegmentItem?.data?.start ?: 0L
            // The target time is the segment start plus the thumb's seconds; a start of 10:00:00
            // with progress 90 seeks to 10:01:30. A zero start skips the seek but still clears the
            // flags.
            val time = if (start == 0L) null else Calendar.getInstance().apply { timeInMillis = start }
            time?.let { calendar ->
                calendar.add(Calendar.SECOND,progress)
                controller?.seek(calendar)
            }
            (component as BaseFragmentComp).keepShow = false
            // Updates start again only when a non-null seek bar is passed in, because this line
            // sits inside the let block.
            isSeeking = false
        }
    }
    override fun onStreamChanged(@Type.FetchStream stream: Int) {
        super.onStreamChanged(stream)
    }
}
