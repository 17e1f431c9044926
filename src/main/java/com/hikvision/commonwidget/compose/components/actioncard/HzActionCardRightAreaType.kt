/*
 * Declares four immutable choices for the action card's right area, including None.
 */
package com.hikvision.commonwidget.compose.components.actioncard

import androidx.compose.runtime.Immutable

@Immutable
enum class HzActionCardRightAreaType {
    None,
    Actions,
    Tag,
    CustomView
}
