/*
 * Lists the actions a user can take on the scan screen; getByOrdinal returns the constant with
 * that ordinal, or null when none matches.
 */
package hik.common.os.scanqrcode.type

enum class ActionType {
    // 手工输入
    MANUAL_INPUT,

    // 帮助
    HELP,

    // 怎么扫码
    HOW_TO,

    // 获取支持
    SUPPORT,

    // 相册
    ALBUM,

    // 意见反馈
    FEEDBACK;

    companion object {
        @Suppress("unused")
        fun getByOrdinal(ordinal: Int) =
            values().find { it.ordinal == ordinal }
    }
}
