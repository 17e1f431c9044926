package com.hikvision.commonwidget.compose.controls.steps

import androidx.compose.runtime.Immutable

/**
 * 步骤项状态枚举。
 *
 * @property Default      默认态。
 * @property InProgress   进行中。
 * @property Completed    已完成。
 * @property Error        错误态。
 */
@Immutable
enum class HzStepsItemState {
    /**
     * Declaration order sets the ordinals, so reordering changes any ordinal-based comparison.
     */
    Default, InProgress, Completed, Error
}
