package hik.business.os.aichatComposeui.chat

import androidx.compose.ui.unit.Dp

/**
 * Density-independent; at density 2.0 this spans 112 physical pixels.
 */
val CompactHeight = Dp(56f)

val logoSize = Dp(64f)
