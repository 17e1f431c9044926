package hik.common.os.alarm.ui.subdeviceupgrade

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

@Composable
private fun SubDeviceUpgradeLoadingRing() {
    val transition = rememberInfiniteTransition(label = "upgradeLoadingRing")
    // Linear easing keeps a constant speed of one turn per 900 ms.
    val rotation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 900, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "upgradeLoadingRingRotation"
    )
    Canvas(modifier = Modifier.size(32.dp)) {
        val strokeWidth = 3.dp.toPx()
        // 中文注释：灰色底环绘制整圈背景。
        drawArc(
            color = Color(0xFFD7D5D5),
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            style = Stroke(width = strokeWidth)
        )
        // 中文注释：高亮弧段随旋转角度转动，形成加载圈。
        drawArc(
            color = Color(0xFFBDBDBD),
            startAngle = rotation - 90f + 43.2f,
            sweepAngle = 108.00001f,
            useCenter = false,
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
        )
    }
}

@Composable
private fun SubDeviceUpgradeProgressRing(progress: Int) {
    // Out-of-range values are clamped so the sweep never exceeds a full circle or goes negative.
    val displayProgress = progress.coerceIn(0, 100)
    // Zero maps to 0.01 so a 3.6° rounded dot still shows; otherwise the value is a fraction, e.g.
    // 45 -> 0.45 -> a 162° sweep.
    val progressValue = if (displayProgress == 0) 0.01f else displayProgress / 100f
    Canvas(modifier = Modifier.size(32.dp)) {
        val strokeWidth = 2.dp.toPx()
        drawArc(
            color = Color.Black.copy(alpha = 0.2f),
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            style = Stroke(width = strokeWidth)
        )
        // A start of -90° puts progress at the top, filling clockwise.
        drawArc(
            color = Color(0xFF2196F3),
            startAngle = -90f,
            sweepAngle = progressValue * 360f,
            useCenter = false,
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
        )
        // The white disc fills the center, inset 4dp from the edge, so only the outer ring stays
        // visible.
        drawCircle(
            color = Color.White,
            radius = size.minDimension / 2f - 4.dp.toPx()
        )
    }
}

private fun formatUpgradeFailureReasons(reason: String): String {
    val reasons = reason
        .split("；", ";", "\n")
        .map(String::trim)
        .filter(String::isNotEmpty)
    // If only separators or whitespace remain, the input is returned unchanged.
    if (reasons.isEmpty()) return reason
    if (reasons.size == 1) return reasons.first()
    // Several reasons become numbered lines, e.g. "a；b" -> "1. a\n2. b".
    return reasons.mapIndexed { index, line -> "${index + 1}. $line" }.joinToString("\n")
}
