package app.voiceinput

import androidx.compose.ui.graphics.Color

/** 颜色集合 */
data class HzVoiceInputColors(
    val container: Color,
    val containerDisabled: Color,
    val listeningContainer: Color,
    val border: Color,
    val focusedBorder: Color,
    val errorBorder: Color,
    val unifiedGradientColors: List<Color>,
    val disabledGradientColors: List<Color>,
    val listeningContainerBrushColors: List<Color>,
    val placeholder: Color,
    val text: Color,
    val textDisabled: Color,
    val assistive: Color,
    val error: Color,
    val icon: Color,
    val iconDisabled: Color,
    val primaryActionDisabled: Color,
    val primaryActionContent: Color,
    val bottomBarContent: Color,
    // The input text while listening (HzVoiceInput); no producer gives one yet, so the plain text colour, the readers' fallback.
    val highlightTextColor: Color = text
)
