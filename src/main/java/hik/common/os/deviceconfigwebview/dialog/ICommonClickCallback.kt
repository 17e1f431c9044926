/*
 * Single-method click callback; as a fun interface it accepts a lambda.
 */
package hik.common.os.deviceconfigwebview.dialog

fun interface ICommonClickCallback {
    fun onClick()
}
