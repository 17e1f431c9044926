/*
 * Decoded form of one OTAP frame; decode leaves seq and total at 0 when chunked is false.
 */
package hik.common.os.deviceaccess.base.blelogin

data class BleOtapMessage(
    val command: Int,
    val msgId: Int,
    val chunked: Boolean,
    val seq: Int,
    val total: Int,
    val data: ByteArray,
)
