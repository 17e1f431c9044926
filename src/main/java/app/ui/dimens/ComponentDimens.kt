package app.ui.dimens

import androidx.compose.ui.unit.Dp

/**
 * Per-component radii; held as HzRadiusTokens.comp.
 */
data class ComponentDimens(
    val containerSl: Dp,
    val container: Dp,
    val button: Dp,
    val buttonS: Dp,
    val field: Dp,
    val fieldS: Dp,
    val list: Dp,
    val tree: Dp,
    val tag: Dp,
    val tagS: Dp,
    val progress: Dp,
    val badge: Dp,
    val scrollbarHover: Dp,
    val checkbox: Dp,
    val checkboxInner: Dp,
    val alertMessage: Dp,
    val segmented: Dp
)
