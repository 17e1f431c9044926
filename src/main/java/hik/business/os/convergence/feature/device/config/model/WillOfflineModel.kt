package hik.business.os.convergence.feature.device.config.model

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * @desc : 设备即将离线
 */
@NoArg
data class WillOfflineModel(
    val serialNo: String, // 序列号
    val startTime: Long, // 时间戳
    val type: Int, // 类型
)
