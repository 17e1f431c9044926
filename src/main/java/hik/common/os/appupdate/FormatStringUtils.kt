/*
 * Extension functions that fill 1-based "{n}" placeholders in string resources. The Context,
 * TextView and Fragment versions all pass through to the Resources version.
 */
@file:JvmName("FormatStringUtils")

package hik.common.os.appupdate

import android.content.Context
import android.content.res.Resources
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Context.getFormatString(@StringRes stringRes: Int, vararg formatArgs: Any): String {
    return resources.getFormatString(stringRes, *formatArgs)
}

fun TextView.setFormatText(@StringRes stringRes: Int, vararg formatArgs: Any) {
    setText(context.getFormatString(stringRes, *formatArgs))
}

fun Fragment.getFormatString(@StringRes stringRes: Int, vararg formatArgs: Any): String {
    return resources.getFormatString(stringRes, *formatArgs)
}

// Replaces the placeholders {1}, {2}, ... with the given arguments in order.
fun Resources.getFormatString(@StringRes stringRes: Int, vararg formatArgs: Any): String {
    var text = getString(stringRes)
    formatArgs.forEachIndexed { index, arg ->
        text = text.replace("{" + (index + 1) + '}', arg.toString())
    }
    return text
}
