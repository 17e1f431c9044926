/*
 * Extension helpers for views and fragments: a click listener that drops rapid repeat clicks,
 * lookup of drawables and strings by resource name at runtime, string formatting chosen by the
 * placeholder style found in the text, and a dimmed, disabled look for a low-power state.
 */
@file:JvmName("ViewExtensionKt")

package hik.common.os.axalarmmodule.utils

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import hik.common.os.commonwidget.util.getFormatString
import kotlin.math.abs

/**
 * One timestamp shared by every view using setOnSingleClickListener, so a click on one view also
 * blocks clicks on any other within the delay.
 */
private var lastClickTime: Long = 0

/**
 * 单击事件监听器
 * @param delayMillis Long 毫秒 点击间隔时间
 * @param onClickListener
 */
fun View.setOnSingleClickListener(
    delayMillis: Long = 500L,
    onClickListener: View.OnClickListener?
) {
    if (onClickListener == null) {
        setOnClickListener(null)
        return
    }
    val listener = onClickListener
    setOnClickListener { view ->
        val currentTime: Long = SystemClock.elapsedRealtime()
        // With delayMillis 500, a click at 1200 after an accepted one at 1000 is dropped and
        // lastClickTime stays 1000.
        if (abs(currentTime - lastClickTime) >= delayMillis) {
            lastClickTime = currentTime
            listener.onClick(view)
        }
    }
}

fun ImageView.setImageWithName(name: String) {
    // getIdentifier returns 0 for an unknown name, and the image is then left unchanged.
    val resId = resources.getIdentifier(name, "drawable", context.packageName)
    if (resId > 0) {
        this.setImageResource(resId)
    }
}

fun TextView.setTextWithKey(key: String) {
    val resId = resources.getIdentifier(key, "string", context.packageName)
    if (resId > 0) {
        this.setText(resId)
    }
}

/**
 * Returns "" when the fragment is not attached or the key names no string.
 */
fun Fragment.getStringWithKey(key: String) = run{
    context?.let { ctx ->
        val id = resources.getIdentifier(key, "string", ctx.packageName)
        if (id > 0) {
            return@run getString(id)
        }
    }
    ""
}

fun Fragment.getFormatStringWithKey(key: String, vararg args: Any?) = run {
    context?.let { ctx ->
        val id = resources.getIdentifier(key, "string", ctx.packageName)
        if (id > 0) {

            // Text with {1} goes to getFormatString, text with %s, %1$s or %1$d to
            // getFormatStringSafely, and any other text is returned unformatted.
            if (getString(id).contains("{1}")) {
                return@run this.getFormatString(id, *(args as Array<out Any>))
            }
            if (getString(id).contains("%s") || getString(id).contains("%1\$s") || getString(id).contains("%1\$d")) {
                return@run getFormatStringSafely(id, *args)
            }

            return@run getString(id)
        }
    }
    ""
}

/**
 * If formatting throws, such as %d given a string, the resource entry name is returned instead,
 * and failing that the numeric id as text.
 */
fun Fragment.getFormatStringSafely(@StringRes resId: Int, vararg formatArgs: Any?): String =
    try {
        getString(resId, *formatArgs)
    } catch (t: Throwable) {
        try {
            resources.getResourceEntryName(resId)
        } catch (t1: Throwable) {
            resId.toString()
        }
    }

fun TextView.setLowPowerText(isLowPower: Boolean) {
    // Low power disables the view and draws it at 0.2 alpha; otherwise it is enabled at full
    // alpha.
    if (isLowPower) {
        isEnabled = false
        this.alpha = 0.2F
    } else {
        isEnabled = true
        this.alpha = 1F
    }
}

/**
 * Same rule as setLowPowerText, applied to images.
 */
fun ImageView.setLowPowerImage(isLowPower: Boolean) {
    if (isLowPower) {
        isEnabled = false
        this.alpha = 0.2F
    } else {
        isEnabled = true
        this.alpha = 1F
    }
}
