/*
 * Records a company merge: the id, name and admin name of the merged company and of the company it
 * merges into, plus a message id.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class ContentsBean(
    val mergedCompanyId: String,
    val mergedCompanyName: String,
    val mergedAdminName: String,
    val mergeIntoCompanyId: String,
    val mergeIntoCompanyName: String,
    val mergeIntoAdminName: String,
    val msgId: String
)
