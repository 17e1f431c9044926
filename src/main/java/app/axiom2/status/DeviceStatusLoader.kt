/*
 * Runs one of two device-status loading actions for the status screen, chosen by msgWhat and fed
 * two untyped arguments. Action 0 checks the presenter's loading flag, the app type and the
 * device's shared state and zone count, then subscribes to the device site info request. Any other
 * action builds a batch of requests: host status every time, plus capabilities, configuration,
 * cloud user management and permission data only where the presenter or the caches lack them. The
 * batch is merged on the IO scheduler, every response goes to DeviceStatusObserver on the main
 * thread, and the user list is refreshed.
 */
package app.axiom2.status

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.GetUserPermissionReq
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusActivity
import ezpm.armprocess.TaskCallbackObserver
import app.device2.DeviceInfo2
import app.device2.InstallerPermissionInfo
import app.util4.DeviceConfigCache
import app.model.DeviceCapStore
import app.dispatch5.DispatchAction
import app.callback3.CallbackAdapter
import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshBase
import io.reactivex.Observable

/**
 * Implements a two-argument function so it can be passed where a callback with two values is
 * expected; what p1 and p2 must be depends on msgWhat.
 */
class DeviceStatusLoader(
    private val p4Activity: Axiom2DeviceStatusActivity,
    private val msgWhat: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (msgWhat) {
            0 -> {
                // In action 0, p1 must be a Boolean loading flag, passed through to the observer,
                // and p2 a Boolean gate; any other type throws ClassCastException.
                val tempIsLoading = p1 as Boolean

                val shouldProceed = p2 as Boolean

                if (shouldProceed) {
                    val mySecondaryHelperClass =
                        p4Activity.presenter ?: return

                    val deviceInfo: DeviceInfo2? = p4Activity.hcDeviceInfo

                    val isNotCurrentlyLoading = !mySecondaryHelperClass.isLoading
                    val isAppTypeCorrect = mySecondaryHelperClass.axiom2Service.appType == 1
                    // A missing device info passes this check, but maxZones then falls back to 0
                    // below and fails the zone check, so no request is sent.
                    val isHcDeviceInfoValid = deviceInfo == null || !deviceInfo.isSharedDevice()
                    // For example, maxZones 2 gives false and 3 gives true.
                    val isBConditionMet = (deviceInfo?.maxZones ?: 0) >= 3

                    // All four conditions must hold, so a presenter whose isLoading is true starts
                    // no new request.
                    if (isNotCurrentlyLoading && isAppTypeCorrect && isHcDeviceInfoValid && isBConditionMet) {

                        // The device info's shared-device checks run before the request is sent.
                        deviceInfo?.evaluateShared()
                        deviceInfo?.evaluateSharedStatus()

                        val axiom2ServiceInstance =
                            (ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service)

                        val siteInfoSingle =
                            axiom2ServiceInstance.getDeviceSiteInfo(mySecondaryHelperClass.deviceId)

                        // A null site info request from the service means nothing is subscribed
                        // and the action ends quietly.
                        if (siteInfoSingle != null) {
                            val subscriptionContext =
                                mySecondaryHelperClass.activity

                            // The observer gets the presenter, the caller's loading flag and the
                            // presenter's activity.
                            mySecondaryHelperClass.subscribeAsync(
                                siteInfoSingle,
                                TaskCallbackObserver(
                                    mySecondaryHelperClass,
                                    tempIsLoading,
                                    subscriptionContext,
                                    2
                                )
                            )
                        }
                    }
                }
            }

            else -> {
                // In this action p1 must be the pull-to-refresh view and p2 a Boolean, or these
                // casts throw.
                val pullToRefreshBaseP1 =
                    p1 as PullToRefreshBase<*>
                val forceFetchBooleanP2 = p2 as Boolean
                // Password visibility is hidden first and turned back on below only when cached
                // capabilities are reused.
                p4Activity.updatePasswordVisibility(false)

                val mySecondaryHelperClass =
                    p4Activity.presenter

                if (mySecondaryHelperClass != null) {
                    val presenterActivity =
                        mySecondaryHelperClass.activity

                    val deviceIdString = mySecondaryHelperClass.deviceId

                    // Ask only for host status, battery and communication status
                    val alarmHostStatusCond = AlarmHostStatusCondInfo()
                    alarmHostStatusCond.alarmHostStatusCond =
                        AlarmHostStatusCondInfo.AlarmHostStatusCond()
                    alarmHostStatusCond.alarmHostStatusCond?.hostStatus = true
                    alarmHostStatusCond.alarmHostStatusCond?.battery = true
                    alarmHostStatusCond.alarmHostStatusCond?.communiStatus = true

                    // Every request is widened to Observable<Any> so that responses of different
                    // types can share one merged stream.
                    val requestList = ArrayList<Observable<Any>>()

                    val statusSingle: Observable<AlarmHostStatusResp> =
                        Axiom2HttpUtil.getExternalDeviceStatus(
                            deviceIdString,
                            alarmHostStatusCond
                        )
                    requestList.add(statusSingle as Observable<Any>)

                    var capabilities = mySecondaryHelperClass.alarmHostCap

                    // Fetch the capabilities unless they are cached and still usable
                    if (capabilities == null || mySecondaryHelperClass.isCloudEnabled) {
                        val apiResponse: Observable<AlarmHostCap> =
                            Axiom2HttpUtil.getAlarmHostCap(deviceIdString)

                        requestList.add(apiResponse as Observable<Any>)
                    } else {
                        // Example: with capabilities cached and isCloudEnabled false, no
                        // capability request is added, and a non-null cached
                        // protocolOptimizationVersion updates the permission level instead.
                        val securityCPCap = capabilities.securityCPCap
                        val optimizationPwdVer = securityCPCap?.protocolOptimizationVersion
                        if (optimizationPwdVer != null) {
                            DeviceConfigCache.getInstance()
                                .parsePermissionLevel(optimizationPwdVer)
                        }

                        presenterActivity.updatePasswordVisibility(true)
                    }

                    // Host configuration capabilities are cached globally under the class name;
                    // the request is added only while no HostConfigCapResp is stored.
                    if ((DeviceCapStore.capsByClassName.get(HostConfigCapResp::class.java.name) as HostConfigCapResp?) == null
                    ) {
                        val hostConfigCap: Observable<HostConfigCapResp> =
                            Axiom2HttpUtil.getHostConfigCap(
                                deviceIdString
                            )
                        requestList.add(hostConfigCap as Observable<Any>)
                    }

                    // Only presenters flagged isNotAppTypeOne ask for the extra device capability,
                    // which is answered as a Boolean and Int pair.
                    if (mySecondaryHelperClass.isNotAppTypeOne) {
                        val oblatixCapSingle: Observable<Pair<Boolean, Int>> =
                            Axiom2HttpUtil.getOblatixDeviceCap(deviceIdString)!!
                        requestList.add(oblatixCapSingle as Observable<Any>)
                    }

                    // Cloud user management capabilities are fetched only while the presenter has
                    // none stored.
                    if (mySecondaryHelperClass.cloudUserManage == null) {
                        val cloudUserManageCapSingle: Observable<CloudUserManageCapResp> =
                            Axiom2HttpUtil.getCloudUserManageCap(deviceIdString)
                        requestList.add(cloudUserManageCapSingle as Observable<Any>)
                    }

                    // The permission and cloud user list requests require isInitialized; the
                    // installer permission request further needs a ready DeviceConfigCache and app
                    // type 1.
                    if (mySecondaryHelperClass.isInitialized) {
                        val permissionRequest = GetUserPermissionReq()
                        permissionRequest.getUserPermissionByUserName =
                            GetUserPermissionReq.GetUserPermissionByUserName()
                        // The permission lookup uses the cached device name as the user name and
                        // the cached device model as the user type.
                        permissionRequest.getUserPermissionByUserName?.userName =
                            DeviceConfigCache.getInstance().deviceNameOrEmpty
                        permissionRequest.getUserPermissionByUserName?.userType =
                            DeviceConfigCache.getInstance().deviceModel

                        val userPermissionSingle: Observable<UserPermissionResp> =
                            Axiom2HttpUtil.getUserPermissionByName(
                                deviceIdString,
                                permissionRequest
                            )
                        requestList.add(userPermissionSingle as Observable<Any>)

                        val cloudUserListSingle: Observable<CloudUserManageListResp> =
                            Axiom2HttpUtil.getCloudUserManageList(deviceIdString)
                        requestList.add(cloudUserListSingle as Observable<Any>)

                        if (DeviceConfigCache.getInstance()
                                .isReady && mySecondaryHelperClass.axiom2Service.appType == 1
                        ) {
                            val installerPermissionSingle: Observable<InstallerPermissionInfo> =
                                Axiom2HttpUtil.getInstallerPermission(deviceIdString)
                            requestList.add(installerPermissionSingle as Observable<Any>)
                        }
                    }

                    val requestArray = requestList.toTypedArray()

                    // mergeArrayDelayError lets every request finish even if one fails and reports
                    // errors only after the rest complete; observeOn with delayError true keeps
                    // that on the main thread, while the requests run on the IO scheduler.
                    val mergedObservable = Observable.mergeArrayDelayError(*requestArray)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())

                    val callbackAdapter = DispatchAction(mySecondaryHelperClass, 5)

                    // The adapter runs when the merged stream is subscribed, before any response
                    // arrives.
                    val mainTask: Observable<Any> =
                        mergedObservable.doOnSubscribe(CallbackAdapter(callbackAdapter, 12))

                    // DeviceStatusObserver receives the responses of different types in arrival
                    // order, not request order.
                    mainTask.subscribe(
                        DeviceStatusObserver(
                            mySecondaryHelperClass,
                            presenterActivity,
                        )
                    )
                }

                // The user list is refreshed even when there is no presenter and no request was
                // sent.
                p4Activity.refreshUserList()
            }
        }
    }
}
