package hik.common.os.axalarmmodule.setting.user.detail

import hik.common.os.axalarmmodule.constant.UserPermissionEnum
import hik.common.os.commonwidget.dialog.xpop.PopViewModel

/**
 * 用户权限详情选项设置接口
 */
interface UserMgrDetailInterface {
    /**
     * 界面变化时更新数据
     */
    fun changeUserMgrDetail(list: List<PopViewModel<out UserPermissionEnum>>)

    /**
     * 获取当前界面的选择结果
     */
    fun getUserMgrDetailPermission(): MutableList<PopViewModel<UserPermissionEnum>>
}
