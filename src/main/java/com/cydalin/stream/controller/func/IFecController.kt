/*
 * Declares fisheye correction of one playing stream, with every view addressed by an index. A view
 * is opened with a mounting type, a correction type and optional parameters, can be given a play
 * window, and is then driven by touch events, scaling and parameter resets for that index. The
 * getters read back the same per-index state, and getSelectedFecIndex / setSelectedFecIndex track
 * which view is active.
 */
package com.cydalin.stream.controller.func

import com.cydalin.error.NoException
import com.cydalin.stream.FecCorrectType
import com.cydalin.stream.FecParam
import com.cydalin.stream.FecPlaceType
import com.cydalin.stream.call.Callback

/**
 * Fisheye correction of a playing stream: up to six corrected views (index), each with its
 * mounting and correction, its play window, touch gestures and parameters.
 */
interface IFecController {

    /**
     * Returns nothing. The overload below reports a Boolean result through a Callback whose error
     * type is NoException, and its parameters have no defaults.
     */
    fun openFec(
        index: Int,
        fecPlaceType: FecPlaceType,
        fecCorrectType: FecCorrectType,
        fecParam: FecParam? = null,
        defaultFecParam: FecParam? = null
    )

    fun openFec(
        index: Int,
        fecPlaceType: FecPlaceType,
        fecCorrectType: FecCorrectType,
        fecParam: FecParam?,
        defaultFecParam: FecParam?,
        callback: Callback<Boolean, NoException>?
    )

    fun closeAllFec()

    fun isFecOpen(): Boolean

    fun isFecOpen(index: Int): Boolean

    fun getFecCorrectType(index: Int): FecCorrectType

    fun getFecPlaceType(index: Int): FecPlaceType

    fun getFecPlayWindow(index: Int): Any?

    fun setFecPlayWindow(index: Int, fecPlayWindow: Any?)

    fun switchFecPlayWindow(index1: Int, index2: Int): Boolean

    fun getFecScale(index: Int): Float

    fun getSelectedFecIndex(): Int

    fun setSelectedFecIndex(selectedFecIndex: Int): Boolean

    fun isFecDraggable(index: Int): Boolean

    fun isFecScalable(index: Int): Boolean

    fun onFecTouchDown(index: Int, x: Float, y: Float)

    fun onFecTouchMove(index: Int, x: Float, y: Float)

    fun onFecTouchScale(index: Int, scale: Float, maxScale: Float)

    fun onFecTouchStartScale(index: Int)

    fun onFecTouchUp(index: Int)

    fun resetAllFecParam(scope: Int)

    fun resetFecParam(index: Int, scope: Int)

    fun setFecPtzColor(index: Int, color: Int)

    fun setFecTraceEffect(index: Int, open: Boolean)
}
