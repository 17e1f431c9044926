/*
 * Declares four immutable status values: Success, Error, Info and Warning.
 */
package com.hikvision.commonwidget.compose.components.mellaren

import androidx.compose.runtime.Immutable

@Immutable
enum class HzMellaRenStatus {
    Success,
    Error,
    Info,
    Warning
}
