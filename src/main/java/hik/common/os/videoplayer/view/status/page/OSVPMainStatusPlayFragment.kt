/*
 * Shows a status card naming the current play mode with a matching indicator, plus a traffic card
 * with the stream rate, and keeps both in step with play-mode, play-source and recording
 * callbacks. onNewViewCreated sizes the card by orientation, registers this fragment as a listener
 * and draws the first state. After that, onPlayModeChanged and the record callbacks redraw through
 * updateView. currentPlayMode and isRecording are shared between these callbacks, so updateView
 * always sees the latest mode and whether a recording is running. updateTraffic reads and formats
 * figures on an IO coroutine, then hands them to displayTraffic on the main thread.
 */
package hik.common.os.videoplayer.view.status.page

import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import ezpm.density.DensityUtils as DisplayUtils

import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.record.OSVPRecordControlCallback
import hik.common.os.videoplayer.view.status.controller.OSVPMainStatusControl
import hik.common.os.videoplayer.view.traffic.OSVPTrafficComp
import hik.common.os.videoplayer.view.traffic.OSVPTrafficFormatter
import hik.common.os.videoplayer.view.traffic.OSVPTrafficFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class OSVPMainStatusPlayFragment : OSVPTrafficFragment(),
    BaseViewComp.PlayModeChangeListener,
    BaseViewComp.PlaySourceChangeListener,
    OSVPRecordControlCallback {

    /**
     * Last mode passed to updateView; null until the view is created, and reused by the record
     * callbacks to redraw.
     */
    private var currentPlayMode: Int? = null
    /**
     * Read only in onNewViewCreated, so it must be set before the view is created, as create does.
     */
    var isLandscapeWhenCreated: Boolean = false
    private var labelTextView: TextView? = null
    /**
     * These lazy lookups call requireView(), so their first access must happen while the view
     * exists.
     */
    private val statusViewLayout: CardView by lazy {
        requireView().findViewById<CardView>(hik.common.os.videoplayer.R.id.status_view_layout)
    }
    private val mainLayout: ConstraintLayout by lazy {
        requireView().findViewById<ConstraintLayout>(hik.common.os.videoplayer.R.id.main_layout)
    }
    private val rateText: TextView by lazy {
        requireView().findViewById<TextView>(hik.common.os.videoplayer.R.id.rate_text)
    }
    private val trafficLayout: CardView by lazy {
        requireView().findViewById<CardView>(hik.common.os.videoplayer.R.id.traffic_layout)
    }
    private val indicator: View by lazy {
        requireView().findViewById<View>(hik.common.os.videoplayer.R.id.indicator)
    }
    /**
     * True from onRecordStart until onRecordFinish or onRecordFailed; while it is true updateView
     * keeps the traffic card hidden.
     */
    private var isRecording: Boolean = false

    // 实时预览模式
    private fun isLiveMode(mode: Int?): Boolean = mode == 256 || mode == 257
    // ─── 方法 ──────────────────────────────────────────────────────

    // 回放模式
    private fun isPlaybackMode(mode: Int?): Boolean =
        mode == 4096 || mode == 4098

    // 事件回放模式
    private fun isEventPlaybackMode(mode: Int?): Boolean =
        mode == 4097 || mode == 4099 || mode == 4103

    /**
     * When called from updateTraffic this runs on the main thread; only the rate string is
     * written, into rateText.
     */
    override fun displayTraffic(rate: String, total: String) {
        // 设置流量显示
        rateText.setText(rate)
    }

    /**
     * as? yields null instead of throwing when controller is some other type.
     */
    fun getStatusController(): OSVPMainStatusControl? =
        controller as? OSVPMainStatusControl

    override fun onAllComponentPlaySourceChanged(resource: hik.common.os.videoplayer.model.IOSVPPlayResource?) {
        super.onAllComponentPlaySourceChanged(resource)
    }

    /**
     * attachToRoot is false, so the inflated view is returned unattached for the fragment to
     * attach.
     */
    override fun onCreateNewView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        return inflater.inflate(
            hik.common.os.videoplayer.R.layout.osvp_main_status_play_view,
            container,
            false
        )
    }

    /**
     * Removes the two listeners added in onNewViewCreated before the view goes away, so no
     * callback reaches the lazily found views after this.
     */
    override fun onDestroyView() {
        component?.removeOnPlayModeChangedListener(this)
        component?.removePlaySourceChangeListener(this)
        super.onDestroyView()
    }

    override fun onNewViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        component?.addPlaySourceChangeListener(this)
        labelTextView = view.findViewById(hik.common.os.videoplayer.R.id.play_view_status_tv)
        // Landscape pushes the card 50dp down; portrait uses 16dp and also caps the label at 120dp
        // wide.
        if (isLandscapeWhenCreated) {
            // 横屏
            val params = statusViewLayout.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            params.topMargin = DisplayUtils.dp2px(50f)
            statusViewLayout.layoutParams = params
        } else {
            // 竖屏
            val params = statusViewLayout.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            params.topMargin = DisplayUtils.dp2px(16f)
            statusViewLayout.layoutParams = params
            // maxWidth
            labelTextView?.maxWidth = DisplayUtils.dp2px(120f)
        }
        // registerControllerCallback
        registerControllerCallback(this)
        // The mode listener is added only after the layout is set up, so a mode change cannot
        // redraw a half-prepared view.
        component?.addOnPlayModeChangedListener(this)
        // The card is made visible before updateView, so that an unrecognised mode can hide it
        // again in the else branch.
        statusViewLayout.isVisible = true
        updateView(newPlayMode = component?.playMode)
        // Stored after the first draw so that the next onPlayModeChanged can tell whether the card
        // was hidden for an unknown mode.
        currentPlayMode = component?.playMode
        // 主布局
        mainLayout.isVisible = true
    }

    override fun onPlayFailure(errorEntity: hik.common.os.errorcode.management.ErrorEntity?) {
        super.onPlayFailure(errorEntity)
    }

    override fun onPlayModeChanged(newPlayMode: Int) {
        // A card hidden for an unknown mode comes back with the next mode, unless recording hid it.
        if (!isRecording && !isLiveMode(currentPlayMode) && !isPlaybackMode(currentPlayMode) && !isEventPlaybackMode(currentPlayMode)) {
            statusViewLayout.isVisible = true
        }
        // Saved before redrawing, so a later record callback redraws with this mode and not the
        // old one.
        currentPlayMode = newPlayMode
        updateView(newPlayMode)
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
     * Example: old set and resource null hides the layout; any other pair, including both null,
     * shows it.
     */
    override fun onPlaySourceChange(old: hik.common.os.videoplayer.model.IOSVPPlayResource?, resource: hik.common.os.videoplayer.model.IOSVPPlayResource?) {
        // 播放源被移除时隐藏主布局
        mainLayout.isVisible = !(old != null && resource == null)
    }

    override fun onPlayStart() {
        super.onPlayStart()
    }

    override fun onPlayStop() {
        super.onPlayStop()
    }

    override fun onPlaySuccess() {
        super.onPlaySuccess()
    }

    override fun onPwdChanged(videoPwd: String) {
        super.onPwdChanged(videoPwd)
    }

    /**
     * Clears the recording flag and shows the card again; updateView then decides whether the
     * traffic card returns, and it hides the card once more if the mode is unrecognised.
     */
    override fun onRecordFailed() {
        isRecording = false
        statusViewLayout.isVisible = true
        updateView(currentPlayMode)
    }

    /**
     * Same recovery as onRecordFailed; the file paths and byUser do not change what is shown.
     */
    override fun onRecordFinish(thumbnailFilePath: String?, recordFilePath: String?, byUser: Boolean) {
        isRecording = false
        statusViewLayout.isVisible = true
        updateView(currentPlayMode)
    }

    /**
     * Hides both cards but leaves the label and indicator as they are, so updateView can restore
     * them later.
     */
    override fun onRecordStart() {
        isRecording = true
        statusViewLayout.isVisible = false
        trafficLayout.isVisible = false
    }

    override fun onStreamChanged(@hik.common.os.playersdk.Type.FetchStream newStream: Int) {
        super.onStreamChanged(newStream)
    }

    /**
     * Each call starts a new IO coroutine; with a null component the rate falls back to 0f and the
     * total to 0L before formatting.
     */
    override fun updateTraffic() {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val start = System.currentTimeMillis()

            val rate = (component as OSVPTrafficComp?)?.getTrafficRate() ?: 0f
            val total = (component as OSVPTrafficComp?)?.totalTraffic ?: 0L

            val formatter = OSVPTrafficFormatter
            val traffic = formatter.formatTotal(total)
            val rateStr = formatter.formatRate(rate)

            Log.d("TestTraffic", "updateTraffic get data cost >>>> ${System.currentTimeMillis() - start}" +
                    "[${Thread.currentThread().name}]")

            // View writes are moved to the main dispatcher, and they are skipped when the fragment
            // is not visible.
            launch(Dispatchers.Main) {
                if (isVisible) {
                    displayTraffic(rateStr, traffic)
                }
            }
        }
    }

    // ─── 内部方法 ──────────────────────────────────────────────────────────────

    private fun updateView(newPlayMode: Int?) {
        // The first matching helper wins. The traffic card shows only in portrait (isLandscape
        // false) while not recording. Example: a live mode in portrait with no recording sets the
        // live label, shows the traffic card and sets the live indicator.
        when {
            isLiveMode(newPlayMode) -> {
                labelTextView?.setText(hik.common.os.videoplayer.R.string.osvp_indicator_live_name)
                if (!isLandscape && !isRecording) trafficLayout.isVisible = true else trafficLayout.isVisible = false
                indicator.setBackgroundResource(hik.common.os.videoplayer.R.drawable.osvp_liveview_indicator)
            }
            isPlaybackMode(newPlayMode) -> {
                labelTextView?.setText(hik.common.os.videoplayer.R.string.live_playback)
                if (!isLandscape && !isRecording) trafficLayout.isVisible = true else trafficLayout.isVisible = false
                indicator.setBackgroundResource(hik.common.os.videoplayer.R.drawable.osvp_main_playback_indicator)
            }
            isEventPlaybackMode(newPlayMode) -> {
                labelTextView?.setText(hik.common.os.videoplayer.R.string.osvp_indicator_event_name)
                if (!isLandscape && !isRecording) trafficLayout.isVisible = true else trafficLayout.isVisible = false
                indicator.setBackgroundResource(hik.common.os.videoplayer.R.drawable.osvp_event_playback_indicator)
            }
            else -> {
                // Only visibility changes here; the label and indicator keep the last recognised
                // mode until onPlayModeChanged shows the card again.
                statusViewLayout.isVisible = false
                trafficLayout.isVisible = false
            }
        }
    }

    // ─── companion object ────────────────────
    companion object {
        /**
         * Sets the orientation flag on the new instance before it is attached, which is when
         * onNewViewCreated reads it.
         */
        fun create(isLandscapeWhenCreated: Boolean): OSVPMainStatusPlayFragment {
            val fragment = OSVPMainStatusPlayFragment()
            fragment.isLandscapeWhenCreated = isLandscapeWhenCreated
            return fragment
        }
    }
}
