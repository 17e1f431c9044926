package com.cydalin.debug.play

/**
 * 收藏按钮槽位配置数据类
 * 用于记录每个槽位的按钮 ID 和最后使用时间
 */
data class FavoriteSlotConfig(
    val buttonId: String,
    val lastUsedTime: Long
)
