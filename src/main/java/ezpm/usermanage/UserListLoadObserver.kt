/*
 * Gathers two responses from one subscription onto the presenter: the cloud user list and the user
 * permission list. It then merges them into display rows when the stream completes. onNext only
 * stores each response by its type, so both must have arrived before onComplete runs. onComplete
 * dismisses the waiting dialog and builds one DisplayUserInfo per cloud user, using the permission
 * entry whose userID matches. It then refills presenter.list and hands it to the view. An error
 * instead switches the view to its error state.
 */
package ezpm.usermanage

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionListResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserListActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserListPresenter
import ezpm.axiom2user.DisplayUserInfo
import ezpm.axiom2user.RemoteCtrlCardInfo
import ezpm.subscriber.BaseISAPISubscriber

internal class UserListLoadObserver(
    val presenter: UserListPresenter,
    view: ModelContract
) : BaseISAPISubscriber<Any>(view) {

    override fun onError(e: Throwable) {
        super.onError(e)
        (presenter.view as UserListActivity).showErrorView()
    }

    override fun finally_() {
        (presenter.view as BaseActivity).dismissWaitingDialog()
    }

    /**
     * A later response of the same type replaces the earlier one, and any other type is ignored.
     */
    override fun onNext(t: Any) {
        if (t is CloudUserManageListResp) {
            presenter.cloudUserList = t
        } else if (t is UserPermissionListResp) {
            presenter.permissionList = t
        }
    }

    override fun onComplete() {
        finally_()
        val list: ArrayList<DisplayUserInfo> = presenter.list
        val cloudUserList = presenter.cloudUserList
        // When the cloud response or its list is null, list2 stays null, presenter.list keeps its
        // old rows and the view is still refreshed with them.
        val list2 = cloudUserList?.list?.map { responseStatus ->
            val cloudUserManage = responseStatus.cloudUserManage
            val userLevel = UserLevelEnum.getUserLevel(cloudUserManage?.userLevel)
            val cardList = responseStatus.cloudUserManage?.cardList?.map { userCardInfo -> RemoteCtrlCardInfo(userCardInfo.card?.id!!, userCardInfo.card?.name) }?.toMutableList()
            val remoteCtrlList = responseStatus.cloudUserManage?.remoteCtrlList?.map { remoteCtrlInfo -> RemoteCtrlCardInfo(remoteCtrlInfo.remoteCtrl?.id!!, remoteCtrlInfo.remoteCtrl?.name) }?.toMutableList()
            // Only the first permission entry with the same id is used; with no match, permission
            // ends up null.
            val matchedPermission = presenter.permissionList?.list?.firstOrNull { userPermission ->
                responseStatus.cloudUserManage?.id == userPermission.userID
            }
            // An operate type of 2 reads localPermission and any other value reads
            // remotePermission; both branches give null when there is no match.
            val permission = if (cloudUserManage?.userOperateType == 2) {
                matchedPermission?.localPermission?.convert()
            } else {
                if (matchedPermission == null) {
                    null
                } else {
                    matchedPermission.remotePermission?.convert()
                }
            }
            val permissions = presenter.buildPermissionItems(permission)
            DisplayUserInfo(
                id = responseStatus.cloudUserManage?.id!!,
                username = responseStatus.cloudUserManage?.userName!!,
                phone = cloudUserManage?.phoneNum,
                email = cloudUserManage?.emailAddress,
                type = userLevel!!,
                permissions = permissions,
                remoteCtrlList = remoteCtrlList,
                cardList = cardList,
                userOperateType = cloudUserManage?.userOperateType ?: 3,
                keypadPwdInvalid = cloudUserManage?.invalidkeypadPassword ?: false,
                singleKeypad = cloudUserManage?.singleKeypadEnable ?: false,
                nickName = cloudUserManage?.userNickName,
                userNo = cloudUserManage?.userNo,
                enabled = cloudUserManage?.enabled
            )
        }?.toMutableList()
        // Clearing and refilling in place keeps the same list instance, so any holder of
        // presenter.list sees the new rows.
        if (list2 != null) {
            list.clear()
            list.addAll(list2)
        }
        (presenter.view as UserListActivity).updateUserList(list, presenter.alarmHostCap)
    }
}
