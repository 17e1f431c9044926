package hik.business.os.convergence.model.bean

import java.io.Serializable

/**
 *
 * 获取发生异常的点位列表
 */
data class SiteAbnormalDeviceListParam(
        val page: Int,
        val pageSize: Int,
        val createTime: Long  //起始时间
) : Serializable
