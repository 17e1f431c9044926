/*
 * Five named QR parts, plus UNKNOWN, which names none of them.
 */
package hik.common.os.axalarmmodule.common.qrcode.parse.entity

/**
 * 二维码各段的含义，模板按顺序列出它期望的段
 */
enum class SECTION {
    DOMAIN,
    SERIAL_NO,
    VERIFY_CODE,
    MODE,
    TYPE,
    UNKNOWN
}
