/*
 * Declares three selection-mode constants; the enum carries no behaviour or data.
 */
package hik.common.os.commonwidget.dialog.xpop

enum class ChoiceType {
    SINGLE_CHECKED, MUL_CHECKED, CHOICE
}
