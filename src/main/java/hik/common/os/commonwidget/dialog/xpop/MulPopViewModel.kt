/*
 * One multi-select row: payload, label, optional drawable, mutable checked flag.
 */
package hik.common.os.commonwidget.dialog.xpop

import androidx.annotation.DrawableRes

class MulPopViewModel<out T>(
    val data: T,
    val text: String,
    @DrawableRes val drawableRes: Int?,
    var isChecked: Boolean
)
