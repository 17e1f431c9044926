/*
 * Handles the result of one of three presenter requests on the main alarm screen, chosen by mode:
 * an arm command, a permission check or the remote-control list. onNext casts the value to the
 * type that the mode expects, so a mode paired with the wrong request throws a ClassCastException.
 * The permission check chains into PermissionCheckObserver or a cloud-user delete request. The
 * list mode rewrites the shared AlarmHostStatusManager list.
 */
package ezpm.armprocess

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DeleteCloudUserReq
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlListResp
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import ezpm.subscriber.BaseISAPISubscriber

class ArmCallbackObserver : BaseISAPISubscriber<Any> {
    private val mode: Int
    private val presenter: AXProMainPresenter
    private val notifyUser: Boolean

    companion object {
        private const val MODE_ARM = 0
        private const val MODE_CHECK_PERMISSION = 1
        private const val MODE_REMOTE_CONTROL_LIST = 2
    }

    /**
     * This constructor is for arming only: it always uses MODE_ARM and passes an extra true to the
     * base subscriber, which the other constructor leaves out.
     */
    constructor(presenter: AXProMainPresenter, notifyUser: Boolean, b1: Axiom2MainView)
            : super(b1, true) {
        mode = MODE_ARM
        this.presenter = presenter
        this.notifyUser = notifyUser
    }

    constructor(mode: Int, presenter: AXProMainPresenter, e: Axiom2MainView, notifyUser: Boolean)
            : super(e) {
        this.mode = mode
        this.presenter = presenter
        this.notifyUser = notifyUser
    }

    /**
     * Only the remote-control list mode ends the screen refresh, and only when notifyUser is set.
     */
    override fun finally_() {
        when (mode) {
            MODE_REMOTE_CONTROL_LIST -> {
                if (notifyUser) {
                    (presenter.view as Axiom2MainActivity).refreshComplete()
                }
            }

            else -> {}
        }
    }

    override fun onError(e: Throwable) {
        // In arm mode the waiting dialog is closed on failure as well as on success, before the
        // base error handling runs.
        if (mode == MODE_ARM) {
            (presenter.view as BaseActivity).dismissWaitingDialog()
        }
        super.onError(e)
    }

    override fun onNext(value: Any) {
        val p = presenter
        when (mode) {
            MODE_ARM -> {
                val resp = value as BaseResponseStatusResp
                (p.view as BaseActivity).dismissWaitingDialog()
                // When notifyUser is set, the !! needs armWay and its value to be non-null;
                // otherwise a NullPointerException is thrown after the dialog has closed.
                if (notifyUser) {
                    (p.view as Axiom2MainActivity).toArmProcess(p.subSysId, p.armWay?.value!!, p.subSysIdList)
                }
            }

            MODE_CHECK_PERMISSION -> {
                val resp = value as Boolean
                val view = p.view
                // loadingDone is set before the branch, so it is true even when the check is false
                // and notifyUser is off, where nothing else happens.
                p.loadingDone = true
                if (resp) {
                    val s = Axiom2HttpUtil.getInstallerPermission(p.deviceId)
                    p.subscribeAsync(s, PermissionCheckObserver(p, view))
                } else if (notifyUser) {
                    // A negative check with notifyUser sends a patch delete by user type for
                    // installerAdmin and installEmployee, each with restoreDefaultPermission set.
                    val delModel = DeleteCloudUserReq()
                    delModel.patchDelete = DeleteCloudUserReq.PatchDelete()
                    delModel.patchDelete?.mode = "userType"
                    delModel.patchDelete?.userTypeList = ArrayList()
                    val adminInfo = DeleteCloudUserReq.UserTypeInfo()
                    adminInfo.userType = "installerAdmin"
                    adminInfo.restoreDefaultPermission = true
                    delModel.patchDelete?.userTypeList?.add(adminInfo)
                    val employeeInfo = DeleteCloudUserReq.UserTypeInfo()
                    employeeInfo.userType = "installEmployee"
                    employeeInfo.restoreDefaultPermission = true
                    delModel.patchDelete?.userTypeList?.add(employeeInfo)
                    val s = Axiom2HttpUtil.deleteCloudUser(p.deviceId, delModel)
                    p.subscribeAsync(s, AXProMainObserver(2, p, view))
                }
            }

            else -> {
                // Every mode other than arm and permission check ends up here.
                val resp = value as RemoteCtrlListResp
                val deviceList = resp.list.map {
                    DeviceInfo(ExtDevType.RemoteControl, it.RemoteCtrl.id, it.RemoteCtrl.name)
                }.toMutableList()
                val remoteControls = AlarmHostStatusManager.remoteControlList
                // The shared list is cleared before it is refilled, so it holds only this
                // response's controls; an empty response empties it.
                remoteControls.clear()
                remoteControls.addAll(deviceList)
                p.armedDevices.clear()
                p.showRemoteList(deviceList)
                p.showProgress()
            }
        }
    }
}
