package com.cydalin.debug.play

/**
 * 按钮样式类型枚举
 * 
 * 定义按钮的样式类型
 */
enum class ButtonStyleType {
    /**
     * 普通样式
     */
    NORMAL,
    
    /**
     * 危险/停止样式
     * 
     * 用于需要停止功能的按钮（如停止录像）
     */
    DANGER
}
