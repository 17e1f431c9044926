/*
 * Declares three immutable card label emphasis kinds: None, Icon and Tag.
 */
package com.hikvision.commonwidget.compose.components.cardlabel

import androidx.compose.runtime.Immutable

@Immutable
enum class HzCardLabelEmphasisType {
    None,
    Icon,
    Tag
}
