/*
 * Single-method callback for reporting that a dialog was dismissed.
 */
package hik.common.os.axalarmmodule.common.base

interface OnDialogDismissListener {
    fun onDialogDismissed()
}
