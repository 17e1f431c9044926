package com.hikvision.commonwidget.compose.controls.stepper

/**
 * 步进器类型定义
 *
 * 用于区分步进器的不同展示形式。
 *
 * 枚举值：
 * - [Default]：默认类型，步进器以加减号与数字形式展示。
 * - [TextReadOnly]：带描边的文字卡片形式，步进器为只读形式，不可编辑的步进器。
 */
enum class HzStepperType {
    /** 默认类型：步进器以加减号与数字展示的标准形式。 */
    Default,

    /** 带描边的文字卡片形式：只读步进器，显示为描边的文字卡片。 */
    TextReadOnly
}
