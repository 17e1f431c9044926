package hik.business.os.convergence.feature.alarmhost.model

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * 子系统布撤防返回结果SubSysArmListElement对象实体类
 */

@NoArg
data class SubSysArmListElement(var operationMode : String, var armType: String, var subSysList: List<Int>)
