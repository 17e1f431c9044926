/*
 * Lists the selection stages a picker can be in, starting from UNSELECTED.
 */
package hik.common.os.commonwidget.calenderpicker.enums

/**
 * Description 选择状态值类型
 *
 */
enum class SelectedState{
    UNSELECTED,
    SELECTED_START_DATE,
    SELECTED_END_DATE,
    SELECTED_START_TIME,
    SELECTED_END_TIME,
    SELECTED_WEEK,
    SELECTED_INTERVAL
}
