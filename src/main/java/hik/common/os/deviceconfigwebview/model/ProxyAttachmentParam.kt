/*
 * Holds a current and a proxy channel number, with an optional device serial.
 */
package hik.common.os.deviceconfigwebview.model

data class ProxyAttachmentParam(
        val currentChannelNo: Int,
        val proxyChannelNo: Int,
        val deviceSerial: String? = null
)
