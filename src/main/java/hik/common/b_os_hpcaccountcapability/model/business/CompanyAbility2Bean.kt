/*
 * One company ability entry; start and end times may be absent.
 */
package hik.common.b_os_hpcaccountcapability.model.business

data class CompanyAbility2Bean(

	val type: Int,
	val value: String,
	val ability: String,
	val startTime: Long?,
	val endTime: Long?
)
