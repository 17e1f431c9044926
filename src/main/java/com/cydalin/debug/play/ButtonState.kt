package com.cydalin.debug.play

/**
 * 按钮状态枚举
 * 
 * 定义按钮的三种显示状态
 */
enum class ButtonState {
    /**
     * 可点击状态
     */
    ENABLED,
    
    /**
     * 灰色不可点击状态
     */
    DISABLED,
    
    /**
     * 隐藏状态
     */
    HIDDEN
}
