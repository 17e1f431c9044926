/*
 * Formats string resources that use numbered {1}, {2} placeholders. The Context, Fragment and
 * TextView helpers all delegate to the Resources version.
 */
@file:JvmName("FormatStringUtils")

package hik.common.os.commonwidget.util

import android.content.Context
import android.content.res.Resources
import android.widget.TextView

import androidx.fragment.app.Fragment

fun Context.getFormatString(
    id: Int,
    vararg args: Any
): String {
    return this.resources.getFormatString(id, *args)
}

fun Fragment.getFormatString(
    id: Int,
    vararg args: Any
): String {
    return this.resources.getFormatString(id, *args)
}

fun Resources.getFormatString(
    id: Int,
    vararg args: Any
): String {
    // Placeholders are replaced one at a time on the already edited string, so "{1} of {2}" with 3
    // and 10 gives "3 of 10", and placeholders without a matching argument stay literal.
    var formatSource = getString(id)

    // 依次将 {1}、{2}… 占位符替换为对应参数
    args.forEachIndexed { index, any ->
        formatSource =
            formatSource.replace("{${index.plus(1)}}", any.toString())
    }

    return formatSource
}

fun TextView.setFormatText(
    id: Int,
    vararg args: Any
) {
    this.setText(this.context.getFormatString(id, *args))
}
