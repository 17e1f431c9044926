/*
 * Switches the active FEC correction and placement pair and does nothing when the requested pair
 * is already active. A negative correction type or a non-positive placement type closes FEC. Any
 * other pair resets the zoom of view 0 and rebuilds the sub-ports, either on a pool worker or
 * inline.
 */
package com.cydalin.stream.core.function

import android.os.Build

import kotlinx.coroutines.delay

internal class OpenFecInternalAction(
    private val fec: FecFunction,
    private val fecCorrectType: Int,
    private val fecPlaceType: Int
) {
    suspend fun run(): Boolean {
        if (fec.fecMediaPlayer == null) return false
        if (fec.inFecCorrectType == fecCorrectType && fec.inFecPlaceType == fecPlaceType) {
            return true
        }
        // The pair is stored before the work below runs; it is cleared if creating the sub-ports
        // fails, so the next request for any pair runs again.
        fec.inFecCorrectType = fecCorrectType
        fec.inFecPlaceType = fecPlaceType

        return if (fecCorrectType <= -1 || fecPlaceType <= 0) {
            val call = fec.closeFec(false)
            call.execute()
            true
        } else {
            if (fec.core.getZoomScale(0) != 1.0f) {
                fec.core.zoomScale(0, 1.0f)
            }
            // The worker path is used only with latFlag set, for correction types 3 or 8, below
            // API 26, and it returns true without waiting for the result.
            if (fec.latFlag && (fecCorrectType == 3 || fecCorrectType == 8) && Build.VERSION.SDK_INT < 26) {
                fec.threadPool.execute(OpenFecInternalWorker(this))
            } else {
                val destroyCall = fec.destroyFecSubPorts()
                destroyCall.execute()
                if (Build.VERSION.SDK_INT >= 26) {
                    // The 60 ms pause between destroying and creating sub-ports applies only to
                    // correction types 8 and 0.
                    if (fecCorrectType == 8 || fecCorrectType == 0) delay(60)
                }
                val call = fec.createFecSubPorts(fecCorrectType, fecPlaceType)
                // Blocks until sub-port creation reports success or failure, and that result is
                // returned.
                val ok = call.get()
                if (!ok) {
                    fec.inFecCorrectType = Int.MIN_VALUE
                }
                return ok
            }
            true
        }
    }
}
