package com.cydalin.utils

/**
 * 数据块头 (4字节)
 * @param structType 结构体类型 (0xFFFF 表示结束)
 * @param structSize 结构体自身大小 (单位: 字节)
 */
data class IvsHeader(val structType: Int, val structSize: Int)
