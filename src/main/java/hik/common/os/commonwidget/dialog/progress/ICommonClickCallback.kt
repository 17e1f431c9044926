/*
 * A single-method click callback for dialogs, usable as a Kotlin lambda.
 */
package hik.common.os.commonwidget.dialog.progress

/**
 * 对话框点击回调
 */
fun interface ICommonClickCallback {
    fun onClick()
}
