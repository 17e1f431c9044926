/*
 * Fills numbered placeholders in string resources and loads drawables with their own state.
 */
package hik.common.os.videoplayer.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat

fun Context.getFormatString(id: Int, vararg args: Any): String {
    return resources.getFormatString(id, *args)
}

/**
 * Replaces each {1}, {2}… with the argument at that position: "{1} of {2}" with (3, 5) gives "3 of
 * 5".
 */
fun Resources.getFormatString(id: Int, vararg args: Any): String {
    var str = getString(id)
    args.forEachIndexed { i, any ->
        str = str.replace("{${i + 1}}", any.toString())
    }
    return str
}

fun Context.getMutateDrawable(@DrawableRes id: Int, theme: Resources.Theme? = null): Drawable {
    // mutate keeps tinting off other uses of this resource; a missing drawable throws at !!.
    return AppCompatResources.getDrawable(this, id)!!.mutate()
}

fun Resources.getMutateDrawable(@DrawableRes id: Int, theme: Resources.Theme? = null): Drawable {
    return ResourcesCompat.getDrawable(this, id, theme)!!.mutate()
}
