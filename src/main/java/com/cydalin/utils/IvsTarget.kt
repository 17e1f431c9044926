package com.cydalin.utils

/**
 * 单个目标数据
 * @param objInfo 目标物体基础信息
 */
data class IvsTarget(
    val objInfo: IvsObjInfo
)
