/*
 * Declares three immutable card content adaptation modes: Wrap, WrapAll and FixedLineWithMore.
 */
package com.hikvision.commonwidget.compose.components.cardcontent

import androidx.compose.runtime.Immutable

@Immutable
enum class HzCardContentAdaptation {
    Wrap,

    WrapAll,

    FixedLineWithMore
}
