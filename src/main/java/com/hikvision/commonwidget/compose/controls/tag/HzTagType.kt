package com.hikvision.commonwidget.compose.controls.tag

import androidx.compose.runtime.Immutable

/**
 * 定义标签的几种类型：
 * - [Basic]：基础的标签和芯片。
 * - [Editable]：可编辑的芯片项。
 */
@Immutable
enum class HzTagType {
    /** 基础标签和芯片。 */
    Basic,

    /** 可编辑的芯片项。 */
    Editable
}
