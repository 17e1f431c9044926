package hik.common.os.axalarmmodule.cache.model

import androidx.annotation.Keep

/**
 * 子设备显示顺序缓存项：serial 为子设备序列号(探测器为防区号)，sequenceId 为顺序号，-1 表示未设置
 */
@Keep
data class DeviceSortInfo(
    val serial: String?,
    val sequenceId: Int,
)
