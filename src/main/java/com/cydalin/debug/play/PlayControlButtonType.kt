package com.cydalin.debug.play

/**
 * 按钮类型枚举
 *
 * - TOGGLE：有 开/关 两种状态
 * - ACTION：瞬时触发，执行一次操作，无开关态
 */
enum class PlayControlButtonType {
    /**
     * Only TOGGLE buttons switch to the on-state colors when isOn is true.
     */
    TOGGLE,  // 有开关状态
    ACTION   // 瞬时触发
}
