package com.cydalin.utils

import android.graphics.RectF

import androidx.annotation.ColorInt

/**
 * 目标物体信息 (28字节)
 * 可选的 color 和 targetType 字段用于存储扩展信息
 */
data class IvsObjInfo(
    val id: Long,
    val type: Int,
    val confidence: Int,
    val rect: RectF,
    val addInfo: Int,
    val score: Int,
    @field:ColorInt
    val color: Int? = null,
    val targetType: Int? = null
)
