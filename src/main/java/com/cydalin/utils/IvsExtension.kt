package com.cydalin.utils

/**
 * 用于封装从扩展块中解析出的信息的密封类
 */
sealed class IvsExtension {
    /**
     * Block type tag; the parser only builds this subclass for 0x7B.
     */
    abstract val structType: Int

    /** 对应 OblatixTarget 扩展结构 (Struct Type: 0x7B) */
    data class OblatixTarget(
        override val structType: Int = 0x7B,
        val color: Int,
        val targetType: Int
    ) : IvsExtension()
}
