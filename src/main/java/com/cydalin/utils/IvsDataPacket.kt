package com.cydalin.utils

/**
 * 解析后的单个IVS数据包
 * @param baseInfo 公共头信息
 * @param targets 包含的目标列表
 */
data class IvsDataPacket(
    val baseInfo: IvsMetaBaseInfo,
    val targets: List<IvsTarget>
)
