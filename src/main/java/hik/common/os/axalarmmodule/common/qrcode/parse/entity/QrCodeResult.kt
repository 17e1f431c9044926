/*
 * Holds the fields parsed from a QR code as strings; each starts empty, so an unset field reads as
 * empty rather than null.
 */
package hik.common.os.axalarmmodule.common.qrcode.parse.entity

/**
 * 二维码解析结果：域名、序列号、验证码、型号，及按模板得到的类型、MAC/IP、配网模式
 */
class QrCodeResult {
    var domain: String = ""
    var deviceSN: String = ""
    var verifyCode: String = ""
    var mode: String = ""
    var type: String = ""
    var macIp: String = ""
    var netMode: String = ""
}
