/*
 * Generic callback: receive a changed list of PopViewModel values, or close the dialog.
 */
package hik.common.os.commonwidget.dialog.xpop

interface Contract<T> {
    fun onValueChanged(newValue: List<PopViewModel<out T>>)
    fun dismissDialog()
}
