/*
 * Callbacks for reporting updated multi-select items and closing the dialog.
 */
package hik.common.os.commonwidget.dialog.xpop

interface MulContract<T> {

    fun onValueChanged(newValue: List<MulPopViewModel<T>>)

    fun dismissDialog()
}
