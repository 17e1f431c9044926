package hik.common.os.commonwidget

import androidx.compose.ui.graphics.Color

/** 将 Compose Color 转换为 ARGB int 值 */
fun Color.toArgb(): Int {
    // Channels are 0..1 floats and toInt truncates, so 0.5f becomes 127, not 128.
    val a = (alpha * 255).toInt()
    val r = (red * 255).toInt()
    val g = (green * 255).toInt()
    val b = (blue * 255).toInt()
    return android.graphics.Color.argb(a, r, g, b)
}

/** A packed Compose Color long (as the ezpm.colors token groups hold it) as an ARGB int. */
fun Long.toArgb(): Int = Color(this.toULong()).toArgb()
