package com.hikvision.commonwidget.compose.core.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import ezpm.tokens.AppColors
import ezpm.tokens.ComponentTokens
import ezpm.tokens.LocalColors
import ezpm.tokens.LocalComponentTokens

/**
 * Reads the design tokens that CommonWidgetTheme provides to the composition: the color tokens
 * and the component tokens. Read outside CommonWidgetTheme, both throw (the locals have no
 * default).
 */
object AppTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    val components: ComponentTokens
        @Composable
        @ReadOnlyComposable
        get() = LocalComponentTokens.current
}
