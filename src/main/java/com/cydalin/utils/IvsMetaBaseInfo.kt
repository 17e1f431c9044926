package com.cydalin.utils

// --- data class 定义, 用于存储解析后的结构化信息 ---
/**
 * 公共头信息 (20字节)
 */
data class IvsMetaBaseInfo(
    val magic: Int,
    val mainVersion: Int,
    val subVersion: Int,
    val totalSize: Int,
    val timePerFrame: Int,
    val objNum: Int,
    val showType: Int,
    val matchType: Int,
    val dept: Int?, // 深度信息，可能不存在
    val arithType: Int
)
