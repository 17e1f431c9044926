/*
 * Lists dialog kinds; each *_SUB_BTN entry pairs a kind with a secondary button.
 */
package hik.common.os.commonwidget.type

enum class DialogType {
    BASIC,
    ERROR,
    WARN,
    SUCCESS,
    TIP,
    QUESTTION,
    ERROR_SUB_BTN, // 包含副按钮
    WARN_SUB_BTN, // 包含副按钮
    SUCCESS_SUB_BTN, // 包含副按钮
    TIP_SUB_BTN, // 包含副按钮
    QUESTTION_SUB_BTN, // 包含副按钮
}
