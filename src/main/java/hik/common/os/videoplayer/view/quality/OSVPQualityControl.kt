/*
 * Switches the stream quality of a play window and manages a tip view shown during the switch. A
 * user-initiated change shows the tip at once. A message with what 117 then schedules it to hide
 * after a one-second delay, and stopping or failing playback hides it immediately. In the
 * binocular play modes, one request is sent to every control of the component. When the window
 * split changes, the stream is dropped to the low stream above
 * playControl.maxMainStreamWindowCount windows, or restored from the resource's stored stream type
 * otherwise.
 */
package hik.common.os.videoplayer.view.quality

import hik.common.os.videoplayer.view.base.BaseCompControl
import android.os.Handler
import android.os.Looper
import android.os.Message
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 设置码流逻辑处理类
 *
 */
open class OSVPQualityControl(playControl: OSVPBasePlayControl) :
    BaseQualityControl(playControl) {

    companion object {
        private val TAG = OSVPQualityControl::class.simpleName
    }

    /**
     * Bound to the main looper so the delayed hide runs on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * 变码流view隐藏runnable
     */
    private val mDisplayViewRunnable = Runnable {
        component?.hidePlayView(playControl.playResource)
    }

    /**
     * Skips the correction whenever noNeedFixQualityJudge returns true for the old and new split
     * modes.
     */
    override val splitModeChangeListener: (oldMode: WindowSplitMode, newMode: WindowSplitMode) -> Unit = { oldMode, newMode ->
        if (!noNeedFixQualityJudge(oldMode, newMode)) {
            fixQualityOnWindowCountChanged(oldMode, newMode)
        }
    }

    override fun onPlayStop() {
        super.onPlayStop()
        component?.hidePlayView(playControl.playResource)
    }

    override fun onPlayFailure(error: ErrorEntity?) {
        super.onPlayFailure(error)
        component?.hidePlayView(playControl.playResource)
    }

    /**
     * 显示变码流view
     */
    fun showChangeStreamTipView() {
        // Cancels a pending delayed hide so that an earlier switch cannot hide the tip that is
        // about to be shown.
        mHandler.removeCallbacks(mDisplayViewRunnable)
        component?.displayPlayView(playControl.playResource)
    }

    /**
     * 延时隐藏变码流view
     */
    private fun hideChangeStreamTipViewDelay() {
        mHandler.removeCallbacks(mDisplayViewRunnable)
        // Any earlier pending hide is dropped first, so the tip hides 1000 ms after the most
        // recent message.
        mHandler.postDelayed(mDisplayViewRunnable, 1000)
    }

    /**
     * 双目时设置码流使用
     */
    open fun setBinocularQualityMode(mode: Int, playMode: Int, isUserAction: Boolean) {
        if (isUserAction) {
            showChangeStreamTipView()
        }
        setQualityModeInternal(mode, isUserAction)
    }

    /**
     * Changes made without user action, such as split-mode corrections, run silently with no tip.
     */
    override fun setQualityMode(mode: Int, playMode: Int, isUserAction: Boolean) {
        val component = component
        val componentPlayMode = component?.playMode
        // 双目播放模式下对所有窗口的控制同时设置码流
        if (component != null && componentPlayMode != null &&
            (componentPlayMode == 257 ||
                    componentPlayMode == 4098)
        ) {
            // Every returned control is cast to OSVPQualityControl, so each control of this
            // component must be one. A null list updates nothing.
            val otherControls = component.getAllCompControl<BaseCompControl>()
            otherControls
                    .orEmpty()
                    .forEach { control ->
                        (control as OSVPQualityControl).setBinocularQualityMode(
                            mode,
                            playMode,
                            isUserAction
                        )
                    }
        } else {
            if (isUserAction) {
                showChangeStreamTipView()
            }
            setQualityModeInternal(mode, isUserAction)
        }
    }

    open fun fixQualityOnWindowCountChanged(oldWindowMode: WindowSplitMode,
        newWindowMode: WindowSplitMode) {
        val newWindowCount = newWindowMode.windowCount
        // For example, with a maximum of 4 main-stream windows, switching to a 9-window split
        // takes this branch and requests getSupportLowStream().
        if (newWindowCount > playControl.maxMainStreamWindowCount) {
            // 窗格数大于maxMainStreamCount, 码流置为子码流
            val streamType = getSupportLowStream()
            val playMode = component?.playMode ?: 256
            setQualityMode(streamType, playMode, false)
        } else {
            // 窗格数不大于maxMainStreamCount, 原始参数返回
            val streamType = playResource.getProperty("PROPERTY_STREAM_TYPE") as? Int ?: 1
            val windowStreamType = playControl.windowState.streamType
            // A null window stream type never matches, so the stored type is then always
            // reapplied.
            if (windowStreamType != null && streamType == windowStreamType) {
                // 码流未变化, 无需重新设置码流
                return
            }
            val playMode = component?.playMode ?: 256
            setQualityMode(streamType, playMode, false)
        }
    }

    override fun handleMessage(msgId: Int, msg: Message): Boolean {
        // Tests msg.what rather than msgId. It returns false without passing the message on to the
        // base class.
        if (msg.what == 117) {
            // 窗口刷新完成后延时隐藏变码流view
            hideChangeStreamTipViewDelay()
            return false
        }
        return super.handleMessage(msgId, msg)
    }
}
