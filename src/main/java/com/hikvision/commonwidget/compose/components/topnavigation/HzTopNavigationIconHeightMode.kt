package com.hikvision.commonwidget.compose.components.topnavigation

/**
 * 图标高度模式枚举。
 *
 * 用于控制图标高度的对齐基准：
 *
 * - [Title]: 以主标题行高为最大基准，适合单行标题场景；
 * - [Subtitle]: 以副标题行高为最大基准，适合双行标题场景；
 * - [TitleAndSubtitle]: 取主标题行高与副标题行高中的较大值作为基准，适合不确定标题类型的场景。
 */
enum class HzTopNavigationIconHeightMode {

    /**
     * 以主标题组件高度为图标最大高度。
     *
     * 适用于：
     * - 单行标题
     * - 不使用副标题的场景
     */
    Title,

    /**
     * 以副标题组件高度为图标最大高度。
     *
     * 适用于：
     * - 双行标题
     * - 强调副标题视觉重量的场景
     * - 自定义主标题样式但希望图标与副标题对齐的场景
     */
    Subtitle,

    /**
     * 取主标题组件与副标题组件中的较大者作为最大高度。
     *
     * 适用于：
     * - 无法确定使用单行还是双行标题的通用场景
     * - 需要图标在各种标题形态下均能完整显示的场景
     * - 自定义标题样式较为灵活的场景
     */
    TitleAndSubtitle,
}
