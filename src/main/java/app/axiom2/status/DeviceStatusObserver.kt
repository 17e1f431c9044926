/*
 * Consumes a stream of mixed response objects and dispatches each by runtime type. The results go
 * into presenter fields and the shared DeviceConfigCache: capabilities, permission level, device
 * info, permissions and the cloud user. On completion it applies a fallback permission level and,
 * unless a status refresh already ran, chains an alarm-host status request handled by
 * AlarmStatusObserver. Completion and error both clear the presenter's init flag and end the
 * activity's refresh indicator.
 */
package app.axiom2.status

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusActivity
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusPresenter
import app.device2.InstallerPermissionInfo
import app.router.RouterFacade
import app.util4.DeviceConfigCache
import ezpm.subscriber.BaseISAPISubscriber

class DeviceStatusObserver(
    private val presenter: Axiom2DeviceStatusPresenter,
    activity: Axiom2DeviceStatusActivity
) : BaseISAPISubscriber<Any>(activity, true) {

    /**
     * Items are matched by runtime type, and any type not listed here is ignored.
     */
    override fun onNext(t: Any) {
        val deviceId = presenter.deviceId
        when (t) {
            is AlarmHostStatusResp -> {
                presenter.activity.refreshDeviceStatus(
                    t.alarmHostStatus?.hostStatus,
                    t.alarmHostStatus?.communiStatus,
                    t.alarmHostStatus?.batteryList?.firstOrNull()?.Battery,
                    true,
                    true,
                    true
                )
            }
            is AlarmHostCap -> {
                // Receiving capabilities turns cloud mode off and caches them for onComplete and
                // for AlarmStatusObserver's noise maxima.
                presenter.isCloudEnabled = false
                presenter.alarmHostCap = t
                val protocolVersion = t.securityCPCap?.protocolOptimizationVersion
                if (protocolVersion != null) {
                    // The first digit found, checked in the order 1 to 4, wins. A version "23"
                    // therefore sets level 2, and a string with none of these digits leaves the
                    // level unchanged. parsePermissionLevel then reads the same string.
                    when {
                        protocolVersion.contains("1") -> DeviceConfigCache.getInstance().permissionLevel = 1
                        protocolVersion.contains("2") -> DeviceConfigCache.getInstance().permissionLevel = 2
                        protocolVersion.contains("3") -> DeviceConfigCache.getInstance().permissionLevel = 3
                        protocolVersion.contains("4") -> DeviceConfigCache.getInstance().permissionLevel = 4
                    }
                    DeviceConfigCache.getInstance().parsePermissionLevel(protocolVersion)
                }
                presenter.activity.updatePasswordVisibility(true)
            }
            is Pair<*, *> -> {
                val isNotAppTypeOne = t.first as Boolean
                presenter.isNotAppTypeOne = isNotAppTypeOne
                t.second as Int
                presenter.axiom2Service.refreshDeviceInfoByOblatixCap(deviceId)
                // When no device info is found, the login flag and pendingValue keep their
                // previous values.
                ARouter.getInstance().navigation(Axiom2Service::class.java).getHCDeviceInfo(deviceId)?.let {
                    DeviceConfigCache.getInstance().isLoggedIn = it.isEncrypted
                    // The zone count is stored as text for onComplete, which parses it as a
                    // permission level only if the capabilities carried no protocol version.
                    presenter.pendingValue = it.maxZones.toString()
                }
            }
            is UserPermissionResp -> {
                DeviceConfigCache.getInstance().remotePermissions.put(deviceId, t.getUserPermission()?.getRemotePermission())
            }
            is InstallerPermissionInfo -> {
                DeviceConfigCache.getInstance().installerPermissions.put(deviceId, t)
            }
            is CloudUserManageListResp -> {
                // A null or empty list leaves the current user selection unchanged.
                t.list?.takeIf { it.isNotEmpty() }?.let { list ->
                    // Prefer the entry of the current user, else the first one
                    val user = list.find {
                        it.cloudUserManage?.userName == DeviceConfigCache.getInstance().getDeviceNameOrEmpty()
                    } ?: list[0]
                    presenter.cloudUserManageResp = user
                    // A missing id falls back to 0.
                    presenter.userId = user.cloudUserManage?.id ?: 0
                }
            }
            is CloudUserManageCapResp -> {
                presenter.cloudUserManage = t.getCloudUserManage()
            }
            is CloudUserManageResp -> {
                presenter.cloudUserManageResp = t
            }
        }
    }

    override fun onComplete() {
        val activity = presenter.activity
        if (presenter.isInitialized) {
            presenter.isInitialized = false
        }
        val protocolVersion = presenter.alarmHostCap?.securityCPCap?.protocolOptimizationVersion
        if (protocolVersion == null) {
            presenter.pendingValue?.let { DeviceConfigCache.getInstance().parsePermissionLevel(it) }
        }
        // A status request is chained only while no AlarmStatusObserver response has set
        // isRefreshing. Its condition asks only for communication status, and the reply goes to
        // AlarmStatusObserver.
        if (!presenter.isRefreshing) {
            val r = AlarmHostStatusCondInfo().apply {
                alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond()
                alarmHostStatusCond?.communiStatus = true
            }

            presenter.subscribeAsync(Axiom2HttpUtil.getExternalDeviceStatus(presenter.deviceId, r), AlarmStatusObserver(presenter, activity))
        }
        activity.refreshComplete()
    }

    /**
     * Unlike onComplete, no status request is chained here. The password control is still shown
     * and refreshing stops before the base class handles the error.
     */
    override fun onError(e: Throwable) {
        val activity = presenter.activity
        activity.updatePasswordVisibility(true)
        if (presenter.isInitialized) {
            presenter.isInitialized = false
        }
        activity.refreshComplete()
        super.onError(e)
    }
}
