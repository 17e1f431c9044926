/*
 * Fronts a FecFunction for fisheye correction, forwarding queries and gestures to it and running
 * close, touch-move and touch-up work on the function's executor. It keeps the requested correct
 * type in nominalCorrectType, which fecCorrectType reports, while actualFecCorrectType reads the
 * type the function is using. In V2 mode the two can differ through getActualCorrectType.
 * Listeners reach the function through its listenerWrapper, which internalControllerListener
 * swaps.
 */
package hik.common.os.playersdk.internal.fec.function

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.TextureView
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.fec.call.Callback
import java.util.concurrent.ExecutorService

class FecController(internal val function: FecFunction) : IFecController {
    /**
     * Read from the function on each access, so it follows whatever executor the function holds.
     */
    private val executor: ExecutorService
        get() = function.executor
    /**
     * -1 means no correction is requested; openFec sets it and only closeFecAsync resets it.
     */
    var nominalCorrectType = -1
    fun openFec(
        fecCorrectType: Int,
        fecPlaceType: Int,
        reopen: Boolean,
        viewIndex: Int = 1,
        callback: Callback<Boolean, PlayerSDKException>?,
        onBeforeCreateFecSubPorts: (() -> Unit)? = null
    ) {
        nominalCorrectType = fecCorrectType
        if (FecFunction.isV2) {
            // Example in V2: fecCorrectType 2 with the default viewIndex 1 sends 32767 to the
            // function, while fecCorrectType still reports 2.
            val actual = nominalCorrectType.getActualCorrectType(viewIndex)
            function.openFec(actual, fecPlaceType, reopen, callback, onBeforeCreateFecSubPorts)
        } else {
            function.openFec(fecCorrectType, fecPlaceType, reopen, callback, onBeforeCreateFecSubPorts)
        }
    }
    internal fun waitForReady(timeoutMs: Long = 500L) {
        val ms = System.currentTimeMillis()
        // Polls isReady once per millisecond and returns silently after timeoutMs (500 by
        // default), whether or not the function became ready.
        while (!function.isReady) {
            SystemClock.sleep(1L)
            if (System.currentTimeMillis() - ms >= timeoutMs) {
                break
            }
        }
    }
    override val isPTZ: Boolean
        get() = function.isPTZ()
    override val actualFecCorrectType: Int
        get() = function.correctType
    override val fecCorrectType: Int
        get() = nominalCorrectType

    override val fecPlaceType: Int
        get() = function.placeType

    override fun getFecScale(index: Int): Float {
        return function.getFecScale(index)
    }

    override fun closeFecAsync(isStopPlay: Boolean) {
        nominalCorrectType = -1
        // execute(null) runs the close on the executor, not on the calling
        // thread.
        function.closeFec(isStopPlay).async(executor).execute(null)
    }

    @SuppressLint("CheckResult")
    override fun closeFec(isStopPlay: Boolean) {
        // Unlike closeFecAsync, this leaves nominalCorrectType unchanged, so fecCorrectType still
        // reports the last opened type.
        function.closeFec(isStopPlay).async(executor).execute(null)
    }

    override val isFecDraggable: Boolean
        get() = function.isFecDraggable()
    override val isFecScalable: Boolean
        get() = function.isFecScalable()
    override val isOpen: Boolean
        get() = function.isOpen()

    override fun clearFecState() {
        function.clearFecState()
    }

    override fun onFecTouchDown(index: Int, x: Float, y: Float) {
        // Down and scale call straight into the function on the caller's thread, while move and up
        // below are queued on the executor.
        function.onFecTouchDown(index, x, y)
    }

    override fun onFecTouchMove(index: Int, x: Float, y: Float) {
        function.onFecTouchMove(index, x, y).async(executor).execute(null)
    }

    override fun onFecTouchScale(index: Int, scaleFactor: Float, maxScale: Float) {
        function.onFecTouchScale(index, scaleFactor, maxScale)
    }

    override fun onFecTouchUp(index: Int) {
        function.onFecTouchUp(index).async(executor).execute(null)
    }

    internal fun setPtzSelectedListener(listener: FecPTZSelectedListener?) {
        function.ptzSelectedListener = listener
    }
    internal fun setFecPlayView(index: Int, playView: TextureView?) {
        function.setFecPlayView(index, playView)
    }
    internal var internalControllerListener: FecListener? = null
        set(value) {
            // Assigning the same listener again does nothing; otherwise the old one is
            // unregistered from the function's listenerWrapper before the new one is added.
            if (field != value) {
                field?.apply {
                    function.listenerWrapper.removeListener(this)
                }
                value?.apply {
                    function.listenerWrapper.addListener(this)
                }
                field = value
            }
        }
}


// Maps a nominal correct type to the one used by the V2 engine for the given view; -1 when unsupported.
internal fun Int.getActualCorrectType(viewIndex: Int): Int {
    if (FecFunction.isV2) {
        // On view 2 only types 2, 0 and 32767 map; any other type gives -1, so 5 on view 2 becomes
        // -1.
        return when (viewIndex) {
            2 -> {
                when (this) {
                    2 -> 2
                    0, 32767 -> 11
                    else -> -1
                }
            }

            else -> {
                // Other views change only 2, to 32767; every other value passes through unchanged.
                when (this) {
                    2 -> 32767
                    20 -> 20
                    0 -> 0
                    32767 -> 32767
                    else -> this
                }
            }
        }
    }
    // Outside V2 the value is returned unchanged.
    return this
}
