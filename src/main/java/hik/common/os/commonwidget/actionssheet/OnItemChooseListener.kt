/*
 * Receives the chosen entry, or notice that the cancel row was tapped.
 */
package hik.common.os.commonwidget.actionssheet

interface OnItemChooseListener {
    fun onItemChoose(bean: ActionSheetDataEntry)
    fun onCancel()
}
