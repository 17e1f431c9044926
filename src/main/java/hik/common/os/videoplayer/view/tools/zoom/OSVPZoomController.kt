/*
 * Tracks the zoom scale of a playing window and forwards each zoom, move, reset and
 * correction-mode change to the registered ZoomControllerCallback listeners. Subclasses do the
 * actual image work through resetImpl, scaleImpl and moveImpl. onLoad installs a play callback and
 * subscribes to the FEC and main status controls, and onDetach unsubscribes from the same two.
 * Play events decide whether zoom survives: a resume after a pause keeps it, and any other
 * successful start resets it. A fisheye correction-mode change resets zoom before the new mode is
 * stored and the buttons are refreshed.
 */
package hik.common.os.videoplayer.view.tools.zoom

import android.os.Message
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.fec.OSVPFecControl
import hik.common.os.videoplayer.view.fec.OSVPFecControlCallback
import hik.common.os.videoplayer.view.status.OSVPMainStatusVisibleListener
import hik.common.os.videoplayer.view.status.controller.OSVPMainStatusControl
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer
import kotlin.math.max
import kotlin.math.min

/**
 * Base zoom control. It clamps scale to 1..MAX_SCALE, applies changes through the abstract *Impl
 * hooks, then notifies callbacks and keeps windowState.isPicEnlarged in step.
 */
abstract class OSVPZoomController(playControl: OSVPBasePlayControl) : BaseCompControl(playControl),
    ZoomControllerCallback {

    /**
     * View size used by the one-argument scale to pick its pivot. Both stay 0 until setSize is
     * called, so the pivot is (0, 0) until then.
     */
    private var width: Int = 0
    private var height: Int = 0
    var scale = 1f
    /**
     * Set by a pause and consumed by the next onPlaySuccess, so that resuming does not wipe the
     * current zoom.
     */
    private var pauseFlag = false
    /**
     * Last mode reported by the FEC control. The editable button is enabled only while this is -1,
     * its starting value.
     */
    var correctMode = -1

    companion object {

        private const val MAX_SCALE = 8f
    }

    public override fun onAttach(component: BaseViewComp) {
        super.onAttach(component)
    }

    public override fun onDetach() {
        super.onDetach()
        (getComponentControl(ComponentKey.FEC) as OSVPFecControl?)?.unregisterCallback(fisheyeCallback)
        (getComponentControl(ComponentKey.PLAY_VIEW_STATUS) as OSVPMainStatusControl?)?.unregisterCallback(
            statusListener
        )
    }

    override fun handleMessage(msgId: Int, msg: Message): Boolean {
        return false
    }

    override fun onInherit(src: BaseCompControl) {
        super.onInherit(src)
        // Inheriting state from another control starts this one unzoomed.
        reset()
    }

    public override fun onLoad() {
        super.onLoad()
        internalCallback = object : IOSVPPlayCallback {

            override fun onPlayStop() {
                this@OSVPZoomController.onPlayStop()
            }

            override fun onPlayPause() {
                // A pause is kept as a pause only while playState is 4. Any other pause is handled
                // as a stop, which clears pauseFlag so the next success resets zoom.
                if (playControl.windowState.playState == 4) {
                    this@OSVPZoomController.onPlayPause()
                } else {
                    this@OSVPZoomController.onPlayStop()
                }
            }

            override fun onPlaySuccess() {
                this@OSVPZoomController.onPlaySuccess()
            }
        }
        (getComponentControl(ComponentKey.FEC) as OSVPFecControl?)?.registerCallback(
            fisheyeCallback
        )
        (getComponentControl(ComponentKey.PLAY_VIEW_STATUS) as OSVPMainStatusControl?)?.registerCallback(
            statusListener
        )
    }

    override fun onZoomViewVisibleChange(display: Boolean, isLandscape: Boolean?) {
        super.onZoomViewVisibleChange(display, isLandscape)
    }

    fun onZoomViewVisibleUpdate(visible: Boolean, isLandscape: Boolean) {
        for (callback in callbacks) {
            (callback as? ZoomControllerCallback)?.onZoomViewVisibleChange(visible, isLandscape)
        }
    }

    override fun refreshLayout(display: Boolean, isLandscape: Boolean?) {
        super.refreshLayout(display, isLandscape)
    }

    override fun onMove(offsetX: Float, offsetY: Float) {
        for (callback in callbacks) {
            (callback as ZoomControllerCallback).onMove(offsetX, offsetY)
        }
    }

    override fun onPlayPause() {
        pauseFlag = true
    }

    override fun onPlayStop() {
        pauseFlag = false
        for (callback in callbacks) {
            (callback as ZoomControllerCallback).onPlayStop()
        }
    }

    override fun onPlaySuccess() {
        if (pauseFlag) {
            pauseFlag = false
        } else {
            reset()
        }
        for (callback in callbacks) {
            (callback as ZoomControllerCallback).onPlaySuccess()
        }
    }

    override fun onReset() {
        playControl.windowState.isPicEnlarged = false
        for (callback in callbacks) {
            (callback as ZoomControllerCallback).onReset()
        }
    }

    override fun onScale(scale: Float, touchX: Float, touchY: Float) {
        // Any scale other than exactly 1 marks the picture as enlarged, so scale(1f) clears the
        // flag without going through reset.
        playControl.windowState.isPicEnlarged = scale != 1f
        for (callback in callbacks) {
            (callback as ZoomControllerCallback).onScale(scale, touchX, touchY)
        }
    }

    override fun onSetCorrectMode(mode: Int) {
        correctMode = mode
        for (callback in callbacks) {
            (callback as ZoomControllerCallback).onSetCorrectMode(mode)
        }
    }

    open fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    private val fisheyeCallback = object : OSVPFecControlCallback {
        override fun onFecStart() {
            super.onFecStart()
        }

        override fun onFecStop() {
            super.onFecStop()
        }

        override fun onSetCorrectMode(correctMode: Int) {
            // Zoom is dropped first, so the picture is back at scale 1 before listeners hear of
            // the new mode.
            reset()
            this@OSVPZoomController.onSetCorrectMode(correctMode)
            (component as? IOperationButtonContainer)?.operationButton?.refreshButtonAndNotifyBar()
            (component as? IEditableButtonContainer)?.editableButton?.refreshButtonAndNotifyBar()
        }
    }

    private val statusListener = object : OSVPMainStatusVisibleListener, IOSVPPlayCallback {
    override fun onStatusViewVisibleChange(display: Boolean, isLandscape: Boolean?) {
        for (callback in callbacks) {
            (callback as ZoomControllerCallback).refreshLayout(
                display,
                isLandscape
            )
        }
    }

    }

    /**
     * Listeners notified by onReset still see the old scale, because the field is set to 1 only
     * after they run.
     */
    fun reset() {
        resetImpl()
        onReset()
        scale = 1f
    }

    abstract fun resetImpl()

    fun scale(scale: Float) {
        scale(scale, width / 2f, height / 2f)
    }

    fun scale(scale: Float, imageX: Float, imageY: Float) {
        // Clamps to 1..8, so 0.5 becomes 1 and 10 becomes 8. The field is written last, so
        // scaleImpl and the listeners still read the previous value from it.
        val actualScale = max(1f, min(scale, MAX_SCALE))
        scaleImpl(actualScale, imageX, imageY)
        onScale(actualScale, imageX, imageY)
        this.scale = actualScale
    }

    fun zoomClicked() {
        // Doubles until the cap, then resets: 1, 2, 4, 8, then back to 1. A value of 5 would go to
        // 10 and be clamped to 8.
        if (scale < MAX_SCALE) {
            scale(scale * 2)
        } else {
            reset()
        }
    }

    abstract fun scaleImpl(scale: Float, imageX: Float, imageY: Float)

    fun move(offsetX: Float, offsetY: Float) {
        moveImpl(offsetX, offsetY)
        onMove(offsetX, offsetY)
    }

    abstract fun moveImpl(offsetX: Float, offsetY: Float)

}
