/*
 * Hosts a debug playback screen. It inflates its views, wires two buttons and three spinners to
 * itself, and embeds a PlayControlBar. setSource must be called before anything plays: it creates
 * the controller through PlayerManager and registers this layout as that controller's listener,
 * and until then clicks and spinner changes do nothing. startPlay copies the spinner positions
 * into the controller, assigns up to three render windows and a decoding mode, then starts the
 * stream. Status callbacks from the controller return through onStatusChange, which relabels the
 * buttons and forwards the status to the bar; the bar also receives additional play info.
 */
package com.cydalin.debug

import android.content.Context
import android.graphics.RectF
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.cydalin.PlayerManager
import com.cydalin.R
import com.cydalin.common.ViewSwitcherManager
import com.cydalin.databinding.EzpmLayoutPlayBaseBinding
import com.cydalin.debug.play.PlayControlBar
import com.cydalin.debug.play.PlayControlButtonRegistry
import com.cydalin.param.model.AutoDefinitionDetectParam
import com.cydalin.param.model.PlayDisplayInfo
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.controller.IPlayController
import com.cydalin.stream.listener.LimitHandler
import com.cydalin.stream.listener.PlayAdditionalInfo
import com.cydalin.stream.listener.PlayListener
import com.cydalin.stream.source.internal.PlaySource

/**
 * 原始播放调试显示布局
 */
open class PlayBaseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewSwitcherManager: ViewSwitcherManager? = null
) : BaseDebugLayout(context, attrs, defStyleAttr, viewSwitcherManager), View.OnClickListener, PlayListener,
    AdapterView.OnItemSelectedListener {
    /**
     * Bound in init and non-null for the life of the view; subclasses reach it through
     * getLayoutPlayBaseBinding.
     */
    private val layoutPlayBaseBinding: EzpmLayoutPlayBaseBinding
    /**
     * Null until setSource. While it is null, every handler returns early or skips its work. Each
     * setSource call releases the old controller and replaces it.
     */
    private var playController: IPlayController? = null
    /**
     * The decoding setting the controller reported before this layout first changed it. It is
     * captured once, on the first startPlay, and restored whenever the decoding spinner is at
     * position 0.
     */
    private var isHardDefault: Boolean? = null

    /** 播放按钮栏 */
    private var playControlBar: PlayControlBar? = null

    /**
     * 添加拓展布局
     */
    fun addExtendLayout(view: View) {
        // Views are appended to the extension container in call order, and nothing here removes
        // them.
        layoutPlayBaseBinding.playExtendLayout.addView(view)
    }

    fun getLayoutPlayBaseBinding(): EzpmLayoutPlayBaseBinding {
        return layoutPlayBaseBinding
    }

    fun getPlayController(): IPlayController? {
        return playController
    }

    init {
        // Attached to this layout immediately (third argument true), so every child view exists
        // before the listeners below are set.
        layoutPlayBaseBinding = EzpmLayoutPlayBaseBinding.inflate(layoutInflater, this, true)
        layoutPlayBaseBinding.playButton.setOnClickListener(this)
        layoutPlayBaseBinding.pauseButton.setOnClickListener(this)
        layoutPlayBaseBinding.streamCount.onItemSelectedListener = this
        layoutPlayBaseBinding.multiDisplayMode.onItemSelectedListener = this
        // The decoding spinner also reports here, but onItemSelected ignores it; its value is read
        // only by startPlay.
        layoutPlayBaseBinding.hardConfig.onItemSelectedListener = this

        // 统一播放控制栏
        PlayControlButtonRegistry.init(context)
        // The bar gets the second assistant view up front; its controller is assigned only later,
        // in setSource.
        val bar = PlayControlBar(context).apply {
            assistantPlayView2 = layoutPlayBaseBinding.assistantPlayView2
        }
        val barView = bar.createBarView()
        // Clearing the container first keeps a single bar view in it even if init logic runs again
        // on the same container.
        layoutPlayBaseBinding.playControlButtonBar.removeAllViews()
        layoutPlayBaseBinding.playControlButtonBar.addView(barView)
        playControlBar = bar
        // 默认显示统一控制栏
        layoutPlayBaseBinding.playControlButtonBar.visibility = View.VISIBLE
    }

    /**
     * The bar is notified first, then the buttons are relabelled. The pause button is shown only
     * for playback controllers and is hidden on any stop.
     */
    override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
        playControlBar?.onStatusChange(oldStatus, newStatus)

        if (newStatus is StreamStatus.Stop) {
            layoutPlayBaseBinding.pauseButton.visibility = View.GONE
            if (newStatus.byError) {
                // Stop error code 21 opens a text-input dialog. A non-empty entry restarts
                // playback through startPlay with that text as the key; an empty entry starts
                // nothing.
                if (newStatus.errorCode == 21) {
                    // 弹窗询问
                    val builder = AlertDialog.Builder(context)
                    val input = EditText(context)
                    input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    input.setSingleLine(true)
                    builder.setView(input)
                    builder.setPositiveButton("确定") { di, _ ->
                        val key = input.text.toString()
                        if (key.isNotEmpty()) {
                            startPlay(key)
                            di.dismiss()
                        }
                    }
                    builder.setNegativeButton("取消") { di, _ ->
                        di.cancel()
                    }
                    builder.show()
                } else {
                    // Any other error only shows a short toast containing the code.
                    Toast.makeText(context, "播放失败，错误 ${newStatus.errorCode}", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            layoutPlayBaseBinding.playButton.text = "播放"
        } else if (newStatus == StreamStatus.Doing) {
            if (playController?.isPlayback == true) {
                layoutPlayBaseBinding.pauseButton.visibility = View.VISIBLE
                layoutPlayBaseBinding.pauseButton.text = "暂停"
            }
            layoutPlayBaseBinding.playButton.text = "停止"
        } else if (newStatus is StreamStatus.Pause) {
            if (playController?.isPlayback == true) {
                layoutPlayBaseBinding.pauseButton.visibility = View.VISIBLE
                layoutPlayBaseBinding.pauseButton.text = "恢复"
            }
            layoutPlayBaseBinding.playButton.text = "停止"
        } else if (newStatus == StreamStatus.Release) {
            // 什么也不做
        } else {
            // Any status other than Stop, Doing, Pause and Release counts as active, so the play
            // button offers to stop.
            layoutPlayBaseBinding.playButton.text = "停止"
        }
    }


    /**
     * Only delegates to the interface default, as do the other overrides below that call super
     * unchanged.
     */
    override fun onStreamLimit(
        freelimit: Boolean,
        limitType: Int,
        remainTime: Int,
        limitHandler: LimitHandler,
        firstTimeEntry: Boolean,
        streamState: Int
    ) {
        super.onStreamLimit(
            freelimit, limitType, remainTime, limitHandler, firstTimeEntry, streamState
        )
    }

    override fun onStreamLimitReset(remainingSeconds: Int) {
        super.onStreamLimitReset(remainingSeconds)
    }
    override fun onSeekStart(i: Long) {
        super.onSeekStart(i)
    }

    override fun onSeekStop(progress: Int) {
        super.onSeekStop(progress)
    }

    override fun onSeekPlaying() {
        super.onSeekPlaying()
    }

    override fun onShow() {
        super.onShow()
        // The screen stays on while this view is shown. onHide does not clear the flag; it only
        // stops playback.
        layoutPlayBaseBinding.playView.keepScreenOn = true
    }

    override fun onHide() {
        super.onHide()
        playController?.stop()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.play_button -> {
                // With no controller yet, the click is ignored.
                if (playController != null) {
                    val s = playController!!.status
                    // From Stop, playback restarts with no key; from any other status except
                    // Release, it stops. The label is set immediately, before the status callback
                    // arrives.
                    if (s is StreamStatus.Stop) {
                        startPlay(null)
                        layoutPlayBaseBinding.playButton.text = "停止"
                    } else {
                        if (s != StreamStatus.Release) {
                            playController!!.stop()
                            layoutPlayBaseBinding.playButton.text = "播放"
                        }
                    }
                }
            }

            R.id.pause_button -> {
                if (playController != null) {
                    // Pause and resume apply only to playback controllers. From any status other
                    // than Pause or Doing, the click does nothing.
                    if (playController!!.isPlayback) {
                        val s = playController!!.status
                        if (s is StreamStatus.Pause) {
                            playController!!.resume()
                            layoutPlayBaseBinding.pauseButton.text = "暂停"
                        } else {
                            if (s == StreamStatus.Doing) {
                                playController!!.pause()
                                layoutPlayBaseBinding.pauseButton.text = "恢复"
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
        val id = adapterView.id
        // Only the stream-count and display-mode spinners rewire windows live; the decoding
        // spinner takes effect at the next startPlay.
        if (id != R.id.stream_count && id != R.id.multi_display_mode) {
            return
        }
        // 未设置 source 时为空
        val pc = playController ?: return

        // 多窗口显示模式的改变
        if (layoutPlayBaseBinding.multiDisplayMode.selectedItemPosition == 1) {
            // 窗口叠加，只显示一个窗口
            layoutPlayBaseBinding.assistantPlayView.visibility = View.GONE
            // Overlay mode (display position 1) hides both assistant windows and detaches windows
            // 1 and 2, whatever the stream count.
            pc.setPlayWindow(1, null)
            layoutPlayBaseBinding.assistantPlayView2Container.visibility = View.GONE
            pc.setPlayWindow(2, null)
        } else {
            // 多窗口模式，按窗口数量显示
            when (layoutPlayBaseBinding.streamCount.selectedItemPosition) {
                // Stream-count position 1 means two streams and shows only the first assistant
                // window. Position 2 means three streams and shows both. Position 0 shows neither.
                1 -> {
                    layoutPlayBaseBinding.assistantPlayView.visibility = View.VISIBLE
                    pc.setPlayWindow(1, layoutPlayBaseBinding.assistantPlayView)
                    layoutPlayBaseBinding.assistantPlayView2Container.visibility = View.GONE
                    pc.setPlayWindow(2, null)
                }
                2 -> {
                    layoutPlayBaseBinding.assistantPlayView.visibility = View.VISIBLE
                    pc.setPlayWindow(1, layoutPlayBaseBinding.assistantPlayView)
                    layoutPlayBaseBinding.assistantPlayView2Container.visibility = View.VISIBLE
                    pc.setPlayWindow(2, layoutPlayBaseBinding.assistantPlayView2)
                }
                else -> {
                    layoutPlayBaseBinding.assistantPlayView.visibility = View.GONE
                    pc.setPlayWindow(1, null)
                    layoutPlayBaseBinding.assistantPlayView2Container.visibility = View.GONE
                    pc.setPlayWindow(2, null)
                }
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {
    }

    /**
     * The previous controller is released before PlayerManager creates the next one. The listener
     * and the bar are bound to the new controller before it becomes current. Playback does not
     * start here.
     */
    fun setSource(source: PlaySource) {
        playController?.release()
        val pc = PlayerManager.play(source)
        pc.controllerListener = this
        playControlBar?.playController = pc
        playController = pc
    }

    /**
     * 开始播放
     */
    open fun startPlay(key: String?) {
        val pc = playController ?: return
        // Spinner positions are zero-based, so position 2 sets three streams; the display mode is
        // passed as the raw position. Window 0 is always the main play view.
        pc.streamCount = layoutPlayBaseBinding.streamCount.selectedItemPosition + 1
        pc.multiDisplayMode = layoutPlayBaseBinding.multiDisplayMode.selectedItemPosition
        pc.setPlayWindow(0, layoutPlayBaseBinding.playView)

        // 多窗口显示模式的改变
        if (layoutPlayBaseBinding.multiDisplayMode.selectedItemPosition == 1) {
            // 窗口叠加，只显示一个窗口
            layoutPlayBaseBinding.assistantPlayView.visibility = View.GONE
            // Applies the same window layout as onItemSelected, before start, so the windows are
            // assigned when the stream begins.
            pc.setPlayWindow(1, null)
            layoutPlayBaseBinding.assistantPlayView2Container.visibility = View.GONE
            pc.setPlayWindow(2, null)
        } else {
            // 多窗口模式，按窗口数量显示
            when (layoutPlayBaseBinding.streamCount.selectedItemPosition) {
                1 -> {
                    layoutPlayBaseBinding.assistantPlayView.visibility = View.VISIBLE
                    pc.setPlayWindow(1, layoutPlayBaseBinding.assistantPlayView)
                    layoutPlayBaseBinding.assistantPlayView2Container.visibility = View.GONE
                    pc.setPlayWindow(2, null)
                }
                2 -> {
                    layoutPlayBaseBinding.assistantPlayView.visibility = View.VISIBLE
                    pc.setPlayWindow(1, layoutPlayBaseBinding.assistantPlayView)
                    layoutPlayBaseBinding.assistantPlayView2Container.visibility = View.VISIBLE
                    pc.setPlayWindow(2, layoutPlayBaseBinding.assistantPlayView2)
                }
                else -> {
                    layoutPlayBaseBinding.assistantPlayView.visibility = View.GONE
                    pc.setPlayWindow(1, null)
                    layoutPlayBaseBinding.assistantPlayView2Container.visibility = View.GONE
                    pc.setPlayWindow(2, null)
                }
            }
        }

        // 硬解配置
        if (isHardDefault == null) {
            // Read only once per layout, so later settings chosen from the spinner never overwrite
            // the remembered default.
            isHardDefault = pc.isHard
        }

        // Positions 1 to 3 force a decoding mode, and position 2 passes an extra true flag.
        // Position 0 restores the remembered default. For example, choosing 3 and then 0 across
        // two starts sets false, then the value read at the first start.
        when (layoutPlayBaseBinding.hardConfig.selectedItemPosition) {
            1 -> pc.setHard(true)
            2 -> pc.setHard(true, true)
            3 -> pc.setHard(false)
            else -> isHardDefault?.let { pc.setHard(it) }
        }

        // The key is null from the play button, and the dialog text after error 21.
        pc.start(key)
    }

    override fun onVideoSizeChange(streamId: Int, width: Int, height: Int) {
        super.onVideoSizeChange(streamId, width, height)
    }

    override fun onVideoDisplay(streamId: Int, hasDisplay: Boolean) {
        super.onVideoDisplay(streamId, hasDisplay)
    }

    override fun onStreamFetchTypeChange(type: Int) {
        super.onStreamFetchTypeChange(type)
    }

    override fun onPlayDisplay(info: PlayDisplayInfo) {
        super.onPlayDisplay(info)
    }

    override fun onPlayInfo(info: String) {
        super.onPlayInfo(info)
    }

    override fun onPlayDelay(delay: Float) {
        super.onPlayDelay(delay)
    }

    override fun onCaptureOnStop(streamId: Int, filePath: String) {
        super.onCaptureOnStop(streamId, filePath)
    }

    override fun onZoomScale(streamId: Int, scale: Float) {
        super.onZoomScale(streamId, scale)
    }

    override fun onZoomRect(streamId: Int, zoomRect: RectF) {
        super.onZoomRect(streamId, zoomRect)
    }

    override fun onStreamStateChange(lostStream: Boolean, ok: Boolean, code: Boolean) {
        super.onStreamStateChange(lostStream, ok, code)
    }

    override fun onAutoDefinitionDetect(streamId: Int, p: AutoDefinitionDetectParam?) {
        super.onAutoDefinitionDetect(streamId, p)
    }

    /**
     * 收到播放附加信息时转发给统一控制栏
     */
    override fun onPlayAdditionalInfo(streamId: Int, info: PlayAdditionalInfo) {
        // Unlike the surrounding pass-through overrides, this does not call super; the info goes
        // only to the control bar.
        playControlBar?.onPlayAdditionalInfo(streamId, info)
    }

    override fun onPlayDisplay(data: ByteArray, i: Int, j: Int) {
        super.onPlayDisplay(data, i, j)
    }

    override fun onCloudIFrameChange() {
        super.onCloudIFrameChange()
    }
}
