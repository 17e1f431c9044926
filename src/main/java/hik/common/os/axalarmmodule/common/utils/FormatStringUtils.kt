/*
 * Kotlin extensions that fill numbered placeholders in string resources. The Context, Fragment and
 * TextView forms all pass through to the Resources ones, and JvmName exposes them to Java as
 * FormatStringUtils.
 */
@file:JvmName("FormatStringUtils")

package hik.common.os.axalarmmodule.common.utils

import android.content.Context
import android.content.res.Resources
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * 格式化String占位符替换
 */
fun Context.getFormatString(id: Int, vararg args: Any): String =
    with(resources) { getFormatString(id, *args) }

fun Context.getFormatStringSafely(id: Int, vararg args: Any): String =
    with(resources) { getFormatStringSafely(id, *args) }

fun TextView.setFormatText(id: Int, vararg args: Any) {
    text = context.getFormatString(id, *args)
}

fun Fragment.getFormatString(id: Int, vararg args: Any): String =
    with(resources) { getFormatString(id, *args) }

fun Fragment.getFormatStringSafely(id: Int, vararg args: Any): String =
    with(resources) { getFormatStringSafely(id, *args) }

/**
 * 将占位符转换为{1}{2}{3}
 */
fun Resources.getFormatString(id: Int, vararg args: Any): String {
    // Replaces every {n} with the toString of the n-th argument, in order, so "Delete {1} of {2}"
    // with ("a", 3) gives "Delete a of 3". Placeholders with no matching argument stay as written.
    var result = getString(id)
    args.forEachIndexed { index, arg ->
        result = result.replace("{${index + 1}}", arg.toString())
    }
    return result
}

/**
 * If the resource is missing, falls back to its entry name, then to the id as decimal text.
 */
fun Resources.getFormatStringSafely(id: Int, vararg args: Any): String {
    try {
        return getFormatString(id, *args)
    } catch (e: Resources.NotFoundException) {
        try {
            return getResourceEntryName(id)
        } catch (e: Resources.NotFoundException) {
            return id.toString()
        }
    }
}
