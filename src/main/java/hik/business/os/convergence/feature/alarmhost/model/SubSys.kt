package hik.business.os.convergence.feature.alarmhost.model

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 *  子系统ID实体类
 */
@NoArg
data class SubSys(var id : Int)
