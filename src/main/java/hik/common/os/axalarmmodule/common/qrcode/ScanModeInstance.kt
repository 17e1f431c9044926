/*
 * Holds a mutable scan mode, shared process-wide, defaulting to QR.
 */
package hik.common.os.axalarmmodule.common.qrcode

object ScanModeInstance {
    const val SCAN_MODE_QR = 1
    const val SCAN_MODE_BAR = 2
    @JvmField
    var scanMode = SCAN_MODE_QR
}
