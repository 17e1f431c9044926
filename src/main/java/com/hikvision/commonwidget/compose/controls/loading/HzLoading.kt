/*
 * Draws a rotating spinner whose size and timing come from the theme's loading metrics, colored by
 * the decoration or the primary color. A frame loop in LaunchedEffect advances a shared float
 * state by elapsed time, and the Canvas passes that state object, the style flag, the color and
 * the metrics to SpinnerDrawer.
 */
package com.hikvision.commonwidget.compose.controls.loading

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import ezpm.compose2.SpinnerDrawer
import app.compose.decoration.HzLoadingDecoration
import androidx.compose.material3.MaterialTheme
import com.hikvision.commonwidget.compose.core.theme.AppTheme
import ezpm.tokens.LocalProductLine
import ezpm.tokens.LoadingMetrics

import kotlinx.coroutines.isActive

/**
 * 文件说明：HZ 默认加载动画组件。
 */

/**
 * 功能：渲染 HZ 默认加载动画。
 * 参数：modifier 组件布局修饰；decoration 加载动画装饰参数。
 * 返回值：Unit，无返回值。
 */
@Composable
fun HzLoading(
    modifier: Modifier = Modifier,
    decoration: HzLoadingDecoration,
) {
    val spinnerMetrics = AppTheme.components.loading
    // 复制主题中的加载动画尺寸参数
    val metrics = LoadingMetrics(
        spinnerMetrics.defaultSize,
        spinnerMetrics.strokeWidth,
        spinnerMetrics.rotationDurationMillis,
    )
    // A null decoration color falls back to the theme's primary color.
    val spinnerColor = decoration.color ?: MaterialTheme.colorScheme.primary
    // Slash style is used for every product line except hc and valki.
    val useSlashStyle = LocalProductLine.current != HzProductLine.hc &&
        LocalProductLine.current != HzProductLine.valki
    // The duration is floored at 1 ms so the step division below never divides by zero, and
    // rememberUpdatedState lets the running loop read a changed duration without restarting.
    val rotationDurationMillis = rememberUpdatedState(
        newValue = metrics.rotationDurationMillis.coerceAtLeast(minimumValue = 1),
    )
    // Keyed on the style flag, so switching style resets the angle to 0 and restarts the loop.
    val rotationAngle = remember(useSlashStyle) { mutableFloatStateOf(0f) }
    LaunchedEffect(useSlashStyle) {
        var lastFrameTimeNanos = 0L
        while (this@LaunchedEffect.isActive) {
            withFrameNanos { frameTimeNanos ->
                if (lastFrameTimeNanos != 0L) {
                    val deltaMillis = (frameTimeNanos - lastFrameTimeNanos) / 1_000_000f
                    // For example, a 1000 ms duration and a 16 ms frame give 360 * 16 / 1000 =
                    // 5.76 degrees.
                    val rotationStep = 360f * deltaMillis / rotationDurationMillis.value.toFloat()
                    rotationAngle.floatValue = (rotationAngle.floatValue + rotationStep) % 360f
                }
                lastFrameTimeNanos = frameTimeNanos
            }
        }
    }
    Box(
        modifier = modifier.size(metrics.defaultSize.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = remember(useSlashStyle, spinnerColor, rotationAngle, metrics) {
                val drawer = SpinnerDrawer(useSlashStyle, spinnerColor.value.toLong(), metrics, rotationAngle)
                val draw: androidx.compose.ui.graphics.drawscope.DrawScope.() -> Unit = { drawer.invoke(this) }
                draw
            },
        )
    }
}
