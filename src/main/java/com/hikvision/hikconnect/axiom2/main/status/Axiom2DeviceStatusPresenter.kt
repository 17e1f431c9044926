/*
 * Holds the state for the device status screen and sends its cloud-user requests. The constructor
 * reads the current device key, the stored capability objects and the app type once, and the
 * password range and cloud-user calls then use those values. Requests run through subscribeAsync.
 * Their results go to ResponseObserver or UserListObserver instances, which receive this presenter
 * and its activity.
 */
package com.hikvision.hikconnect.axiom2.main.status

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionTemplate

import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import app.device2.InstallerPermissionInfo
import app.axiom2.observer.ResponseObserver
import ezpm.service.ServiceLocator
import app.axiom2.status.UserListObserver

/**
 * 设备状态界面 presenter
 */
class Axiom2DeviceStatusPresenter(
        view: Axiom2DeviceStatusActivity,
        context: Axiom2DeviceStatusActivity
) : BasePresenter(view), Axiom2DeviceStatusContract.IPresenter {

    /**
     * The same activity passed as view; dialogs and the waiting indicator are shown through it.
     */
    internal val activity: Axiom2DeviceStatusActivity = view

    /**
     * Device key read once at construction; every request from this presenter addresses this key,
     * so a later change of the cached current device is not picked up here.
     */
    internal val deviceId: String

    /**
     * Null when the capability store holds no entry under AlarmHostCap's class name.
     */
    internal var alarmHostCap: AlarmHostCap?

    var cloudUserManageResp: CloudUserManageResp? = null

    internal var isCloudEnabled = false
    internal val axiom2Service: Axiom2Service

    internal var isNotAppTypeOne = false

    internal var isInitialized = false

    internal var cloudUserManage: CloudUserManageCapResp.CloudUserManage? = null

    /**
     * Capabilities are looked up by the fully qualified class name of their type. The nullable
     * casts turn a missing entry into null, while an entry of another type would throw
     * ClassCastException.
     */
    init {
        deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
        val deviceCap = DeviceCapStore.capsByClassName
        alarmHostCap = deviceCap[AlarmHostCap::class.java.name] as AlarmHostCap?
        isCloudEnabled = DeviceConfigCache.getInstance().isAreaId
        axiom2Service = ServiceLocator.getService(Axiom2Service::class.java)
        // True for any app type other than 1.
        isNotAppTypeOne = axiom2Service.appType != 1
        isInitialized = true

        // Null when the cloud user management capability is absent; showPasswordRange then falls
        // back to its default bounds.
        cloudUserManage = (deviceCap[CloudUserManageCapResp::class.java.name] as CloudUserManageCapResp?)?.let {
            it.cloudUserManage
        }
    }

    /**
     * Opens the password input dialog with the length bounds for the given type. Type 2 uses the
     * keypad password limits, type 3 uses the duress limits and sets the dialog's flag to true,
     * and any other value shows nothing. Each bound falls back on its own, so a keypad capability
     * with min 6 and no max gives a range of 6 to 6.
     */
    fun showPasswordRange(passwordType: Int) {
        if (passwordType == 2) {
            val min = cloudUserManage?.keypadPassword?.min ?: 4
            val max = cloudUserManage?.keypadPassword?.max ?: 6

            activity.showPasswordInputDialog(min, max, false)
        } else if (passwordType == 3) {
            val min = cloudUserManage?.duressPassword?.min ?: 4
            val max = cloudUserManage?.duressPassword?.max ?: 6

            activity.showPasswordInputDialog(min, max, true)
        }
    }

    /**
     * Sends the cloud user settings for the current userId and shows a waiting dialog. requestType
     * is handed to ResponseObserver together with this presenter and the activity.
     */
    fun submitCloudUser(req: CloudUserManageReq, requestType: Int) {
        val observable = Axiom2HttpUtil.setCloudUser(deviceId, userId, req)
        activity.showWaitingDialog()
        subscribeAsync(observable, ResponseObserver(requestType, this, activity, 2))
    }

    /**
     * Target user of submitCloudUser; until it is assigned, user 0 is addressed.
     */
    internal var userId: Int = 0

    private var isCloudUserEdit: Boolean = false
    internal var isLoading: Boolean = false
    internal var pendingValue: String? = null
    /** Set once a host status has arrived (AlarmStatusObserver); the merged load then sends no status request of its own. */
    internal var isRefreshing = false

    companion object {
        /**
         * Builds a cloudAdmin permission template with an empty remote permission. Only when
         * fullAccessPermission is true are its user-type lists filled and the template sent for
         * the presenter's device, with the result going to UserListObserver.
         */
        @JvmStatic
        fun applyCloudAdminPermission(presenter: Axiom2DeviceStatusPresenter, fullAccessPermission: Boolean, install: InstallerPermissionInfo) {
            val cloudAdminTemplate = UserPermissionTemplate().apply {
                userType = "cloudAdmin"

                remotePermission = UserPermissionResp.RemotePermission()
                if (fullAccessPermission) {
                    // 可越级修改权限的用户类型
                    remotePermission?.userOfModifyUserPermissionList = arrayListOf("installerAdmin", "installEmployee", "localInstaller", "cloudOperator", "localOperator")

                    // 可越级修改键盘密码的用户类型
                    remotePermission?.userOfModifyKeypadPasswordList = arrayListOf("cloudOperator", "localOperator")
                }
            }

            // This refresh runs whenever the cached permission level is 4 or higher, whether or
            // not fullAccessPermission is set.
            if (DeviceConfigCache.getInstance().permissionLevel >= 4) {
                DeviceConfigCache.getInstance().refreshPermission()
            }

            // 修改云用户权限
            if (fullAccessPermission) {
                presenter.subscribeAsync(Axiom2HttpUtil.setUserPermissionTemplate(presenter.deviceId, cloudAdminTemplate), UserListObserver(presenter, presenter.activity, 1))
            }
        }
    }
}
