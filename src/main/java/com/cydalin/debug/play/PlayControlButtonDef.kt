package com.cydalin.debug.play

import com.cydalin.stream.controller.IPlayController

/**
 * 控制按钮定义（纯数据，无 UI 逻辑）
 *
 * 存放注册表中每个按钮的元数据。
 *
 * @param id          唯一标识
 * @param label       按钮显示文字（默认标签）
 * @param type        按钮类型（TOGGLE 有开关态 / ACTION 瞬时触发）
 * @param getStateText 运行时按钮显示文字获取回调（返回当前标签）
 * @param getIsOn      运行时按钮开关态获取回调
 * @param getButtonState 运行时按钮完整状态获取回调（返回 ButtonState）
 * @param execute      点击时对 IPlayController 实例执行的业务逻辑
 */
data class PlayControlButtonDef(
    val id: String,
    val label: String,
    val type: PlayControlButtonType,
    val getStateText: ((IPlayController) -> String)? = null,
    val getIsOn: ((IPlayController) -> Boolean)? = null,
    val getButtonState: ((IPlayController, Boolean) -> ButtonState)? = null,
    val execute: (IPlayController) -> Unit
)
