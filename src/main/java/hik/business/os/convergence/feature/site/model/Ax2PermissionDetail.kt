/*
 * Holds a nullable list of permission items and a non-null list of addition info.
 */
package hik.business.os.convergence.feature.site.model

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class Ax2PermissionDetail(
        val permissionList: List<Int>?,//授权项列表
        val permissionAdditionInfos: List<NewAx2PermissionAdditionInfo>//授权附加信息列表
)
