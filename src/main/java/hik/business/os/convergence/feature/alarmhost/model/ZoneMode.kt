package hik.business.os.convergence.feature.alarmhost.model

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * 防区工作模式
 */
@NoArg
data class ZoneMode(

    /**
     * 设备类型
     */
    val deviceType: String,

    /**
     * 防区模式
     */
    val mode: String,

    /**
     * sequence
     */
    val sequence: String,
)
