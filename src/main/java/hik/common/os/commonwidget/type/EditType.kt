package hik.common.os.commonwidget.type

// 输入框模式
enum class EditType {
    /**
     * Input field style: underline or gray background.
     */
    UNDER_LINE, // 下划线
    GRAY_BG // 灰色背景
}
