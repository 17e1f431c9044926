package com.hikvision.commonwidget.compose.components.list

import androidx.compose.runtime.Immutable

/**
 * 列表显示状态。
 *
 * @property Skeleton 骨架加载态，适用于首屏加载、占位反馈场景。
 * @property Error 错误态反馈，适用于请求失败或数据异常场景。
 * @property Content 正常内容态，展示列表业务数据。
 * @property Empty 空态反馈，适用于无数据或筛选结果为空场景。
 */
@Immutable
internal enum class HzListDisplayStatus {
    /**
     * Ordinals follow this declaration order, not the order listed in the KDoc.
     */
    Skeleton,
    Empty,
    Error,
    Content
}
