/*
 * These extension functions fill the numbered placeholders {1}, {2}, and so on in a string
 * resource. The Context, Fragment and TextView versions forward to the Resources versions. The
 * Safely versions fall back to the resource entry name, then to the id as text, when the id does
 * not exist, instead of throwing. The JvmName annotation makes Java callers see these as static
 * methods of FormatStringUtils.
 */
@file:JvmName("FormatStringUtils")

package hik.common.os.deviceaccess.base.union

import android.content.Context
import android.content.res.Resources
import android.widget.TextView

import androidx.fragment.app.Fragment

fun Context.getFormatString(id: Int, vararg args: Any): String {
    return resources.getFormatString(id, *args)
}

fun Context.getFormatStringSafely(id: Int, vararg args: Any): String {
    return resources.getFormatStringSafely(id, *args)
}

/**
 * This uses the version that throws, so an unknown id raises Resources.NotFoundException here.
 */
fun TextView.setFormatText(id: Int, vararg args: Any) {
    text = context.getFormatString(id, *args)
}

fun Fragment.getFormatString(id: Int, vararg args: Any): String {
    return resources.getFormatString(id, *args)
}

fun Fragment.getFormatStringSafely(id: Int, vararg args: Any): String {
    return resources.getFormatStringSafely(id, *args)
}

// 依次用参数替换 {1}、{2} … 占位符
fun Resources.getFormatString(id: Int, vararg args: Any): String {
    // getString throws for an unknown id. With "{1} of {2}" and args 3, 5 the result is "3 of 5".
    // Placeholders without a matching argument stay as literal text. Replacement goes in order, so
    // a "{2}" inside the first argument's text is replaced by the second argument.
    var string = getString(id)
    args.forEachIndexed { index, arg ->
        string = string.replace("{${index + 1}}", arg.toString())
    }

    return string
}

fun Resources.getFormatStringSafely(id: Int, vararg args: Any): String {
    return try {
        var string = getString(id)
        args.forEachIndexed { index, arg ->
            string = string.replace("{${index + 1}}", arg.toString())
        }
        string
    } catch (e: Resources.NotFoundException) {
        // If even the entry name lookup fails, the numeric id is returned as text, e.g.
        // "2131820545".
        try {
            getResourceEntryName(id)
        } catch (e1: Resources.NotFoundException) {
            id.toString()
        }
    }
}
