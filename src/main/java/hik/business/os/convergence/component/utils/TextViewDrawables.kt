@file:JvmName("TextViewDrawables")

package hik.business.os.convergence.component.utils

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import ezpm.util6.CommonUtils2

/**
 * Sets the end (relative) compound drawable from a drawable resource; the other three drawables
 * are kept. Hands on to ezpm.util6.CommonUtils2.setEndDrawable.
 */
fun TextView.setEndDrawable(@DrawableRes resId: Int) {
    CommonUtils2.setEndDrawable(this, AppCompatResources.getDrawable(context, resId))
}

/**
 * Replaces the end (relative) compound drawable with the given one: null removes it.
 */
fun TextView.clearEndDrawable(drawable: Drawable?) {
    CommonUtils2.setEndDrawable(this, drawable)
}
