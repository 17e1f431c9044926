/*
 * Callback taking a selected sub-port index, held by FecFunction as ptzSelectedListener.
 */
package hik.common.os.playersdk.internal.fec.function

internal interface FecPTZSelectedListener {
    fun onSelectSubPort(subPort: Int)
}
