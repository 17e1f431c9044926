/*
 * Shader brush that draws the given colours as a clamped linear gradient, recomputing the gradient
 * line for each size it receives.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.toArgb

@Suppress("UNCHECKED_CAST")
class VoiceInputBrush(private val colors: List<Color>) : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        val width = size.width
        val height = size.height
        val argbColors = colors.map(Color::toArgb).toIntArray()
        // 尺寸无效时退回到固定的对角方向
        if (width <= 0f || height <= 0f) {
            return LinearGradient(
                0f,
                0f,
                1f,
                1f,
                argbColors,
                null,
                Shader.TileMode.CLAMP
            )
        }
        // 沿反对角线的法线方向渐变：起点为左上角，终点为右下角在该方向上的投影
        val diagonalSquared = height * height + width * width
        val doubleWidth = 2f * width
        val startX = 0f
        val startY = 0f
        // For example, width 4 and height 2 give diagonalSquared 20 and an end of (1.6, 3.2), a
        // multiple of the normal (2, 4). A square of side s ends exactly at (s, s). The top-right
        // and bottom-left corners fall at the gradient's midpoint.
        val endX = doubleWidth * height * height / diagonalSquared
        val endY = doubleWidth * width * height / diagonalSquared

        return LinearGradient(
            startX,
            startY,
            endX,
            endY,
            argbColors,
            null,
            Shader.TileMode.CLAMP
        )
    }
}
