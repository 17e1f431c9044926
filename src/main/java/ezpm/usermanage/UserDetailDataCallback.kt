/*
 * Collects the responses of the user detail requests and stores each one on the presenter,
 * choosing the target field by the value's runtime type. Types not listed here go to
 * presenter.onResult. The flags userListRequested and installerPermissionRequested tie this stream
 * to the installer permission request. This stream clears its own flag, and it only refreshes or
 * dismisses the view when the other flag is already clear, so the screen updates once both
 * requests are done. Both CloudUserManageResp and CloudUserManageListResp write
 * cloudUserManageResp, so the one that arrives later wins.
 */
package ezpm.usermanage

import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardListResp
import com.hikvision.hikconnect.axiom2.http.bean.CardModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import com.hikvision.hikconnect.axiom2.http.bean.OperatorPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlListResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionListResp
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailPresenter
import app.util4.DeviceConfigCache
import ezpm.subscriber.BaseISAPISubscriber

class UserDetailDataCallback(val presenter: UserDetailPresenter, activity: UserDetailActivity) : BaseISAPISubscriber<Any>(activity) {

    /**
     * The view is rebuilt from the stored responses only here, once the stream has ended.
     */
    override fun onComplete() {
        presenter.userListRequested = false
        if (!presenter.installerPermissionRequested) {
            UserDetailPresenter.updateView(presenter)
        }
    }

    /**
     * On failure the dialog is dismissed only if the installer permission request is not pending.
     * Error reporting is left to the base subscriber.
     */
    override fun onError(e: Throwable) {
        presenter.userListRequested = false
        if (!presenter.installerPermissionRequested) {
            presenter.view.dismissWaitingDialog()
        }
        super.onError(e)
    }

    override fun onNext(t: Any) {
        when (t) {
            is CloudUserManageResp -> {
                presenter.cloudUserManageResp = t
            }

            is CloudUserManageListResp -> {
                // Pick the entry that belongs to the current user
                t.list?.find { it.cloudUserManage?.userName == presenter.username }.run {
                    // If the list is null or no entry matches the username, find yields null, so
                    // both cloudUserManageResp and userId become null.
                    presenter.cloudUserManageResp = this
                    presenter.userId = this?.cloudUserManage?.id
                }
            }

            is CloudUserManageCapResp -> {
                presenter.cloudUserManageCap = t.cloudUserManage
            }

            is UserPermissionListResp -> {
                presenter.userPermissionListResp = t
            }

            is CardListResp -> {
                presenter.cardListResp = t
            }

            is OperatorPermissionCapResp -> {
                presenter.operatorPermissionCapResp = t
                // remotePermission is used when it is present. Otherwise it falls back to
                // remotePermissionCap.
                presenter.operatorPermissionCap = t.remotePermission ?: t.remotePermissionCap
            }

            is AdminPermissionCapResp -> {
                presenter.adminPermissionCap = t.remotePermission ?: t.remotePermissionCap
            }

            is RemoteCtrlListResp -> {
                presenter.remoteCtrlListResp = t
            }

            is SubsysConfigResp -> {
                // The subsystem list goes into the shared device cache, not onto the presenter,
                // and UserDetailSubsysCallback later reads it to name subsystems.
                DeviceConfigCache.getInstance().subsysList = t.List
            }

            is RemoteCtrlModCapResp -> {
                presenter.remoteCtrlModeCapResp = t
            }

            is CardModeCapResp -> {
                presenter.cardModeCapResp = t
            }

            else -> {
                // Any unmatched response type is handed to the presenter.
                presenter.onResult(t)
            }
        }
    }
}
