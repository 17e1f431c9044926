/*
 * Groups DdnsInfo, Shard and Tenant lists with an hcType, which is the only field that may be
 * null.
 */
package hik.business.os.convergence.model.bean.param

data class ApplyTransferParam(
    val ddnsInfoList: List<DdnsInfo>,
    val shards: List<Shard>,
    val tenants: List<Tenant>,
    val hcType: Int?
)
