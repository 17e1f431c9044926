/*
 * After a status response, rebuilds presenter.subsystemItems from userIds and names each id from
 * the subsystem list in DeviceConfigCache. For operators it then shows the subsystem permissions,
 * using the local capability when userOperateType is 2 and operatorPermissionCap otherwise.
 */
package ezpm.usermanage

import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailPresenter
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import app.util4.DeviceConfigCache
import ezpm.axiom2user.SysInfo
import ezpm.subscriber.BaseISAPISubscriber
import java.util.ArrayList

class UserDetailSubsysCallback(val presenter: UserDetailPresenter, val userIds: ArrayList<Int>, activity: UserDetailActivity) : BaseISAPISubscriber<Any>(activity) {
    override fun onNext(o: Any) {
        // Only the type is checked, and the status contents are not read.
        val responseStatus = o as ResponseStatus
        val subsysList = presenter.subsystemItems
        val view = presenter.view
        // The list is cleared first so that repeated responses do not duplicate entries.
        subsysList.clear()
        userIds.forEach {
            // If the cache is null or has no match, the name is null. For example, ids [1, 3] with
            // only id 1 cached give SysInfo(1, name) and SysInfo(3, null).
            val subsysItem = (DeviceConfigCache.getInstance().subsysList as List<SubsysConfigItem?>?)?.find { item ->
                item?.subSys?.id == it
            }
            val sysInfo = SysInfo(it, subsysItem?.subSys?.name)
            subsysList.add(sysInfo)
        }
        // For other user levels the list is rebuilt but nothing is shown.
        if (presenter.userLevel == UserLevelEnum.Operator) {
            val users = presenter.cloudUserManageResp
            if (users?.cloudUserManage?.userOperateType != null
                && users.cloudUserManage?.userOperateType == 2) {
                val resp = presenter.operatorPermissionCapResp
                view.showSubsystemPermission(subsysList, resp?.localPermissionCap)
            } else {
                view.showSubsystemPermission(subsysList, presenter.operatorPermissionCap)
            }
        }
    }

    override fun finally_() {
        presenter.view.dismissWaitingDialog()
    }
}
