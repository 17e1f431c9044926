package com.hikvision.commonwidget.compose.controls.selectorItem

import androidx.compose.runtime.Immutable

/**
 * 选项项类型定义
 * 定义不同的选项项样式，包含默认类型、单选类型、多选类型。
 */
@Immutable
enum class HzSelectorItemType {
    /** 默认类型，选项项的默认样式。 */
    Default,

    /** 单选类型，仅支持一个选中状态。 */
    Single,

    /** 多选类型，允许多个选项同时选中。 */
    Multi
}
