/*
 * Declares fisheye event callbacks with empty defaults, so implementers override only the ones
 * they need.
 */
package hik.common.os.playersdk.internal.fec.function

interface FecListener : FuncListener {
    fun onFecClosed() {}
    fun onFecScale(index: Int, scale: Float) {}
    fun onOpenFec(fecCorrectType: Int, fecPlaceType: Int) {}
    fun onPTZSubPortSelected(index: Int) {}
}
