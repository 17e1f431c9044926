/*
 * Gives the fisheye correction feature a controller API by forwarding each call, unchanged, to the
 * FecCore it was built with, which is also passed to the base FuncController. The class keeps no
 * state of its own. Views are addressed by an integer index. openFec sets up an index with a place
 * type, a correction type and optional current and default parameters. The touch methods feed
 * gesture steps (down, move, start-scale, scale, up) for an index, and the getters and reset
 * methods read or restore its settings.
 */
package com.cydalin.stream.controller.func

import com.cydalin.common.QueueScopeHelper
import com.cydalin.error.NoException
import com.cydalin.stream.FecCorrectType
import com.cydalin.stream.FecParam
import com.cydalin.stream.FecPlaceType
import com.cydalin.stream.call.Callback
import com.cydalin.stream.core.func.FecCore
import hik.common.os.playersdk.internal.fec.function.FecListener

/**
 * <pre>
 *     desc   : 鱼眼矫正功能
 * </pre>
 */
class FecController internal constructor(private val funcCore: FecCore) : FuncController<FecListener>(funcCore),
    IFecController {

    /**
     * Read from the core on every access rather than cached, so it always reflects funcCore's
     * current pool.
     */
    private val threadPool: QueueScopeHelper
        get() = funcCore.threadPool

    override fun closeAllFec() {
        funcCore.closeAllFec()
    }

    override fun getFecCorrectType(index: Int): FecCorrectType {
        return funcCore.getFecCorrectType(index)
    }

    override fun getFecPlaceType(index: Int): FecPlaceType {
        return funcCore.getFecPlaceType(index)
    }

    override fun getFecPlayWindow(index: Int): Any? {
        return funcCore.getFecPlayWindow(index)
    }

    override fun getFecScale(index: Int): Float {
        return funcCore.getFecScale(index)
    }

    override fun getSelectedFecIndex(): Int {
        return funcCore.getSelectedFecIndex()
    }

    override fun isFecDraggable(index: Int): Boolean {
        return funcCore.isFecDraggable(index)
    }

    /**
     * The no-arg form reads funcCore.isOpen (any view open); isFecOpen(index) below checks a
     * single index.
     */
    override fun isFecOpen(): Boolean {
       return funcCore.isOpen
    }

    override fun isFecScalable(index: Int): Boolean {
        return funcCore.isFecScalable(index)
    }

    override fun onFecTouchDown(index: Int, x: Float, y: Float) {
        funcCore.onFecTouchDown(index, x, y)
    }

    override fun onFecTouchMove(index: Int, x: Float, y: Float) {
        funcCore.onFecTouchMove(index, x, y)
    }

    /**
     * Passes scale and its bound maxScale through unaltered; this method does no clamping itself.
     */
    override fun onFecTouchScale(index: Int, scale: Float, maxScale: Float) {
        funcCore.onFecTouchScale(index, scale, maxScale)
    }

    override fun onFecTouchStartScale(index: Int) {
        funcCore.onFecTouchStartScale(index)
    }

    override fun onFecTouchUp(index: Int) {
        funcCore.onFecTouchUp(index)
    }

    override fun openFec(
        index: Int,
        fecPlaceType: FecPlaceType,
        fecCorrectType: FecCorrectType,
        fecParam: FecParam?,
        defaultFecParam: FecParam?
    ) {
        funcCore.openFec(index, fecPlaceType, fecCorrectType, fecParam, defaultFecParam)
    }

    override fun resetAllFecParam(scope: Int) {
        // Takes only a scope and applies to all views, while resetFecParam below also takes an
        // index; scope is passed through without being checked here.
        funcCore.resetAllFecParam(scope)
    }

    override fun resetFecParam(index: Int, scope: Int) {
        funcCore.resetFecParam(index, scope)
    }

    override fun setFecPlayWindow(index: Int, fecPlayWindow: Any?) {
        // fecPlayWindow is typed Any?, so nothing here checks what kind of object it is before it
        // reaches the core.
        funcCore.setFecPlayWindow(index, fecPlayWindow)
    }

    override fun setFecPtzColor(index: Int, color: Int) {
        funcCore.setFecPtzColor(index, color)
    }

    override fun setFecTraceEffect(index: Int, open: Boolean) {
        funcCore.setFecTraceEffect(index, open)
    }

    override fun setSelectedFecIndex(selectedFecIndex: Int): Boolean {
        // Returns the core's Boolean unchanged, so whether a given index is accepted is decided
        // entirely in FecCore.
        return funcCore.setSelectedFecIndex(selectedFecIndex)
    }

    override fun switchFecPlayWindow(index1: Int, index2: Int): Boolean {
        // Asks the core to swap the play windows of two indices; the Boolean result is the core's
        // own.
        return funcCore.switchFecPlayWindow(index1, index2)
    }

    override fun isFecOpen(index: Int): Boolean {
        return funcCore.isOpen(index)
    }

    override fun openFec(
        index: Int,
        fecPlaceType: FecPlaceType,
        fecCorrectType: FecCorrectType,
        fecParam: FecParam?,
        defaultFecParam: FecParam?,
        callback: Callback<Boolean, NoException>?
    ) {
        // Same as the five-argument openFec, but also hands the core a callback whose result is a
        // Boolean and whose error type is NoException.
        funcCore.openFec(index, fecPlaceType, fecCorrectType, fecParam, defaultFecParam, callback)
    }

}
