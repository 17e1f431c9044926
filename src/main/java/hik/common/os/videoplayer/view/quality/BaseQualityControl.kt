/*
 * Base class for stream-quality controls bound to a view component: on attach it registers the
 * subclass's split-mode listener and runs it once, and on detach it removes that listener.
 * setQualityModeInternal saves a user-chosen stream type on an IO coroutine, then switches the
 * stream and reports success on the main thread. Success and failure reports are passed on to
 * every registered callback.
 */
package hik.common.os.videoplayer.view.quality

import android.os.Message
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.business.OSVPLiveViewControl
import hik.common.os.videoplayer.utils.isBinocularPlay
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 码流类型控制基类
 */
abstract class BaseQualityControl(playControl: OSVPBasePlayControl) : BaseCompControl(playControl),
    QualityControlCallback {

    override fun onSetQualityFailed() {
        // Iterates over a copy, so callbacks that add or remove themselves during notification do
        // not disturb the loop; every callback must implement QualityControlCallback or the cast
        // throws.
        ArrayList(callbacks).forEach {
            (it as QualityControlCallback).onSetQualityFailed()
        }
    }

    override fun onSetQualitySuccess() {
        ArrayList(callbacks).forEach {
            (it as QualityControlCallback).onSetQualitySuccess()
        }
    }

    /**
     * Only forwards to onSetQualitySuccess; neither flag changes what it does.
     */
    fun onSetQualitySuccessInternal(restartPlay: Boolean, savePreLevel: Boolean = restartPlay) {
        onSetQualitySuccess()
    }

    /**
     * 按 4、2、1、8 的优先顺序返回当前资源支持的码流类型，无资源或都不支持时返回 4
     */
    fun getSupportLowStream(): Int {
        val curPlayResource = component?.curPlayResource
        if (curPlayResource != null) {
            // With no play mode on the component, 256 is passed; the result is tested as a bit
            // mask, e.g. 6 yields 4 and 3 yields 2.
            val supportStreamType = curPlayResource.getSupportStreamType(component?.playMode ?: 256)
            if (supportStreamType and 4 != 0) {
                return 4
            }
            if (supportStreamType and 2 != 0) {
                return 2
            }
            if (supportStreamType and 1 != 0) {
                return 1
            }
            if (supportStreamType and 8 != 0) {
                return 8
            }
        }
        return 4
    }

    abstract val splitModeChangeListener: (WindowSplitMode, WindowSplitMode) -> Unit

    /**
     * 检查不需要修复码流的情况
     *
     * 双目播放无需修复
     * 切换前后都超过主码流窗口数上限时无需修复
     * 切换前后都未超过主码流窗口数上限时无需修复
     */
    fun noNeedFixQualityJudge(
        oldWindowMode: WindowSplitMode,
        newWindowMode: WindowSplitMode
    ): Boolean {
        // A missing component or play mode counts as not binocular.
        val isBinocular = component?.playMode?.let { it.isBinocularPlay() } ?: false
        if (isBinocular) {
            return true
        }
        // With a limit of 4, going from 9 to 16 windows returns true here, while going from 4 to 9
        // crosses the limit and reaches false.
        if (newWindowMode.windowCount > playControl.maxMainStreamWindowCount && oldWindowMode.windowCount > playControl.maxMainStreamWindowCount) {
            return true
        }
        if (newWindowMode.windowCount <= playControl.maxMainStreamWindowCount && oldWindowMode.windowCount <= playControl.maxMainStreamWindowCount) {
            return true
        }
        return false
    }

    override fun onAttach(component: BaseViewComp) {
        super.onAttach(component)
        component.addWindowModeChangeListener(splitModeChangeListener)
        // Treats attach as a change from a single window, so a current layout above the limit is
        // checked at once.
        splitModeChangeListener(
            WindowSplitMode.ONE,
            component.windowMode
        )
    }

    override fun onDetach() {
        component?.removeWindowModeChangeListener(splitModeChangeListener)
        super.onDetach()
    }

    open fun setQualityMode(compress: Any) {
    }

    abstract fun setQualityMode(
        mode: Int, playMode: Int, isUserAction: Boolean
    )

    override fun handleMessage(msgId: Int, msg: Message): Boolean {
        // Handles no messages.
        return false
    }

    fun setQualityModeInternal(mode: Int, isUserAction: Boolean) {
        // Only user actions persist the mode, and the save runs off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            if (isUserAction) {
                component?.curPlayResource?.saveProperty("PROPERTY_STREAM_TYPE", mode)
            }
            launch(Dispatchers.Main) {
                // Controls that are not live-view skip the stream change but still report success.
                val qualityControl = playControl as? OSVPLiveViewControl
                qualityControl?.changeStream(mode, isUserAction)
                onSetQualitySuccessInternal(true)
            }
        }
    }
}
