/*
 * Declares the single callback signalled when a device reset has been completed.
 */
package hik.common.os.deviceaccess.reset

interface ResetCompleteDelegate {
    fun onCompleteReset()
}
