/*
 * Declares two immutable strategies for showing card label emphasis when titles overflow.
 */
package com.hikvision.commonwidget.compose.components.cardlabel

import androidx.compose.runtime.Immutable

@Immutable
enum class HzCardLabelEmphasisStrategy {
    AutoHideWhenTitleOverflow,

    AlwaysShow
}
