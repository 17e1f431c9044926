/*
 * Links one permission value to a list of channel numbers, both nullable.
 */
package hik.business.os.convergence.feature.site.model

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class OtherPermissionDetail(
    val permission: Int?,
    val channelNo: List<String>?
)
