/*
 * Three checkbox type constants, each described inline; @Immutable lets Compose treat the values
 * as stable parameters.
 */
package com.hikvision.commonwidget.compose.controls.checkbox

import androidx.compose.runtime.Immutable

@Immutable
enum class HzCheckboxType {
    // 💬 Default 类型：适用于通用列表或普通纯色背景的勾选场景。
    Default,

    // 💬 SurfaceContainer 类型：适用于彩色列表或带有特殊外层容器背景的勾选场景。
    SurfaceContainer,

    // 💬 LineContainer 类型：适用于带描边外框的勾选场景。
    LineContainer,
}
