package hik.business.os.convergence.feature.alarmhost.model

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * 防区数据
 */
@NoArg
data class Zone(

    /**
     * 序号
     */
    val detectorSeq: String,

    /**
     * 防区名称
     */
    val zoneName: String,
)
