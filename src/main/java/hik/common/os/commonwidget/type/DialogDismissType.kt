package hik.common.os.commonwidget.type

/**
 * How a dialog offers dismissal: none, corner X, or bottom text.
 */
enum class DialogDismissType {
    NONE, // 不展示
    RIGHT_TOP, // 右上角X
    BOTTOM // 下方Text
}
