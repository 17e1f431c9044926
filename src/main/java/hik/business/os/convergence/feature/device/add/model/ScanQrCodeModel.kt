/*
 * Holds the fields of a scanned device QR code; serial and verify code default to empty strings,
 * and every other field defaults to null.
 */
package hik.business.os.convergence.feature.device.add.model

data class ScanQrCodeModel(
    /**
     * 设备序列号
     */
    val serial: String = "",
    /**
     * 二步验证码
     */
    val verifyCode: String = "",
    /**
     * 设备类型
     */
    val deviceType:String? = null,
    /**
     * AP热点名
     */
    val ssid:String? = null,
    /**
     * AP热点类型
     */
    val apType:String? = null,
    /**
     * nvr配置wifi的密码
     */
    val wifiNvrPassword:String? = null,
    val tap:String? = null,
)
