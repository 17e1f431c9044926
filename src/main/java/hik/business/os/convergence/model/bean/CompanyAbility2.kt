/*
 * Holds one company ability entry: numeric type, string value and ability, plus optional nullable
 * start and end times.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

@Deprecated(message = "挪到了账号能力集组件了CompanyAbility2Bean")
@NoArg
data class CompanyAbility2(
    val type: Int,
    val value: String,
    val ability: String,
    val startTime: Long?,
    val endTime: Long?
)
