/*
 * Builds a ClickModifier that paints its text in a given colour. The colour comes either as a
 * colour int or from a colour resource resolved through the context, and the click action is
 * passed through unchanged.
 */
@file:JvmName("ClickModifierKt")

package hik.common.os.arinfodisplay.switchboard.view.tool

import android.content.Context
import android.text.TextPaint
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * 修改父类 updateDrawState 操作，添加自定义颜色的功能
 */
fun ClickModifier(@ColorInt color: Int, action: () -> Unit): ClickModifier =
        object : ClickModifier(action) {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
            }
        }


fun ClickModifier(context: Context, @ColorRes colorRes: Int, action: () -> Unit): ClickModifier =
        ClickModifier(ContextCompat.getColor(context, colorRes), action)
