package hik.business.os.convergence.feature.alarmhost.model

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 *  子系统布撤防返回结果实体类
 */
@NoArg
data class SubSysArmList(var subSysArmList: List<SubSysArmListElement>)
