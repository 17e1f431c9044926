package hik.common.os.commonwidget.type

/**
 * Tri-state selection value; PART_CHECKED marks partial selection.
 */
enum class CheckStatus {
    UNCHECKED, //未选择
    PART_CHECKED, //部分选择
    CHECKED //全选
}
