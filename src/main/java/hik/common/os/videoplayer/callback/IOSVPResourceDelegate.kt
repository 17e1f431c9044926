/*
 * Host-side contract for permission checks, reporting user operations on resources, and fetching
 * recently played resources. All three methods must be implemented, and getRecentPlayedList
 * defaults its limit to 6.
 */
package hik.common.os.videoplayer.callback

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.constant.OSVPConstant
import hik.common.os.videoplayer.model.IOSVPPlayResource

/**
 * 资源调用统一接口
 */

interface IOSVPResourceDelegate {

    fun getUserPermission(@OSVPConstant.UserPermissionType type: Int): Boolean

    /**
     * 上报用户的操作记录
     */
    fun recordUserOperation(resourceIds: List<String>, type: Int)

    /**
     * 业务方获取最近播放的列表[IOSVPPlayResource]数据
     */
    fun getRecentPlayedList(groupId: String, limit: Int = 6, error: ErrorEntity): List<IOSVPPlayResource>
}
