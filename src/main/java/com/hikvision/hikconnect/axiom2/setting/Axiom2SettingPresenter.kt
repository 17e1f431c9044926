/*
 * Drives the Axiom2 device settings screen. It fills the header with device details, fetches
 * whatever capability and permission data the caches lack, and builds the rows the activity shows.
 * showDeviceInfo is the entry point: depending on its flag, the device's online state and the
 * cached alarm-host cap, it builds the list at once, fetches the alarm-host or cloud cap first, or
 * goes straight to loadCapabilities. loadCapabilities merges the missing requests into one stream
 * observed by responseObserver. handleResponse stores typed responses in fields that
 * buildSettingList later reads to decide which rows appear.
 */
package com.hikvision.hikconnect.axiom2.setting

import android.app.Activity
import android.content.Context
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCondReq
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.http.bean.WirelessServerResp
import com.hikvision.hikconnect.axiom2.setting.model.SettingTypeEnum
import app.model.DeviceCapStore
import app.util4.CommonUtils3
import app.util4.DeviceConfigCache
import app.device2.DeviceInfo2
import app.device2.InstallerPermissionInfo
import app.helpers.CommonHelpers
import ezpm.service.ServiceLocator
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable
import ezpm.remotelog.MetricsSnapshot
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.setting.ActionWrapper
import ezpm.setting.AlarmHostInvoker
import ezpm.setting.DeleteObserver
import ezpm.setting.ProbeResult as SettingCallback
import ezpm.setting.SettingListener
import app.channel2.SettingInfo
import app.channel2.SettingSubInfo
import io.reactivex.schedulers.Schedulers
import app.text2.Helpers
import java.util.ArrayList
import java.util.UUID

/**
 * The view is kept both as the BasePresenter view and as settingView. Several methods cast
 * settingView to BaseActivity or Axiom2SettingActivity, so any other SettingListener makes those
 * casts throw ClassCastException.
 */
class Axiom2SettingPresenter(view: SettingListener, context: Context) :
    BasePresenter(view), Axiom2SettingContract.Presenter {

    @JvmField
    val settingView: SettingListener = view
    @JvmField
    val context: Context = context
    /**
     * Fixed at construction, and every request in this class uses this same value.
     */
    @JvmField
    val deviceId: String = Helpers.getProviderName("getDeviceId(...)")
    /**
     * Set by showDeviceInfo. While null, the safe calls in loadCapabilities and buildSettingList
     * treat the device as offline and without modes, so only rows that need none of these flags
     * remain.
     */
    @JvmField
    var deviceInfo: DeviceInfo2? = null
    /**
     * Snapshot of isRefreshing taken at construction. When true, loadCapabilities takes the
     * network and host caps from CommonUtils3 instead of DeviceCapStore, whereas showDeviceInfo
     * reads isRefreshing live.
     */
    @JvmField
    val isDebugMode: Boolean = DeviceConfigCache.getInstance().isRefreshing
    /**
     * Filled by loadCapabilities from the cached admin-permission cap. buildSettingList checks its
     * sysVolumeConfig for the administrator-only System row.
     */
    @JvmField
    var remotePermissionCap: AdminPermissionCapResp.RemotePermissionCap? = null
    /**
     * Set true by buildSettingList when the limited System row is shown; this class never sets it
     * back to false.
     */
    @JvmField
    var volumeConfigEnabled = false
    /**
     * Gates the IPC, Wi-Fi change, mobile network and intercom rows in buildSettingList, and a
     * null value hides all of them.
     */
    @JvmField
    var hostConfigCap: HostConfigCapResp? = null
    /**
     * Once true it stays true in this class, and buildSettingList appends the Wifi row while it is
     * set.
     */
    @JvmField
    var wifiEnabled = false
    /**
     * Read by buildSettingList. While null, no user-manager rows appear, the non-remote branch
     * runs with isAdmin false, and no restart, update or pace-test rows are added.
     */
    @JvmField
    var userPermission: UserPermission? = null
    /**
     * Refreshed on each showDeviceInfo call. A value of 1 hides device update and shows the
     * authorized trust row on app type 1.
     */
    @JvmField
    var groupPushStatus = 0
    @JvmField
    var optionListCache: MutableList<*>? = null
    @JvmField
    var subOptionListCache: MutableList<*>? = null
    /**
     * Read once. Value 1 enables the installer-permission request and the trust rows, and value 2
     * enables the pace-test row and the unconditional update branch.
     */
    @JvmField
    val appType: Int = (ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service).appType
    /**
     * Set by handleResponse. The RemoteLog row reads "enabled" only when its index is 1.
     */
    @JvmField
    var authorizationDetails: MetricsSnapshot? = null
    /**
     * A wifiApEnabled of true here hides the WifiChange sub row.
     */
    @JvmField
    var wirelessServerResp: WirelessServerResp? = null
    /**
     * Its FTP and UPnP flags add the matching Communication sub rows, and a null value triggers a
     * network cap request in loadCapabilities.
     */
    @JvmField
    var networkCapResp: NetworkCapResp? = null
    @JvmField
    var lineStatus: Int? = null

    /**
     * Read once at construction. A cap stored later is not reflected here, though showDeviceInfo
     * looks the store up again, as does buildSettingList for the pace-test entry.
     */
    @JvmField
    val alarmHostCap: AlarmHostCap? = run {
        // Caps in DeviceCapStore are keyed by the fully qualified class name, and every cap lookup
        // in this class uses that key pattern.
        val key = AlarmHostCap::class.java.name
        DeviceCapStore.capsByClassName[key] as AlarmHostCap?
    }

    /**
     * True for every appType except 1. It only gates the cloud-cap fetch in showDeviceInfo;
     * buildSettingList checks the service's isTablet instead.
     */
    @JvmField
    val isNotTablet: Boolean = (ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service).appType != 1
    @JvmField
    val responseObserver: SettingCallback

    init {
        // Created once in init and reused by every loadCapabilities call, so repeated loads all
        // deliver to this same observer.
        responseObserver = SettingCallback(this, view, 4)
    }

    /**
     * Shows the waiting dialog before the service's delete observable is passed to subscribeAsync,
     * with the outcome going to a SettingCallback built with code 0.
     */
    fun deleteDevice() {
        val view = settingView
        (view as BaseActivity).showWaitingDialog()
        val service = ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service
        val clearFacts = deviceInfo != null && false
        val deleteObservable = service.getDeleteDeviceObservable(deviceId, clearFacts)
        subscribeAsync(deleteObservable, SettingCallback(this, view, 0))
    }

    /**
     * refreshCapabilities false builds the list from what is already held. True with an offline
     * device builds the list and shows the offline banner. Otherwise caps are fetched before
     * loading. hideWifiEntry only prevents setting wifiEnabled; it cannot clear an earlier true.
     */
    fun showDeviceInfo(
        refreshCapabilities: Boolean,
        hideWifiEntry: Boolean,
        info: DeviceInfo2?
    ) {
        // Assigned before the null check, so a null info also clears any earlier deviceInfo before
        // the screen closes.
        deviceInfo = info
        groupPushStatus = (ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service)
            .getGroupPushStatus(deviceId)

        // A null info finishes the screen, which requires context to be an Activity, and nothing
        // after this runs.
        val currentInfo = deviceInfo ?: run {
            (context as Activity).finish()
            return
        }

        val activity = settingView as Axiom2SettingActivity
        // A null isSupportAlarm counts as false.
        activity.isSupportAlarm = currentInfo.isSupportAlarm ?: false

        val model = currentInfo.resolveModel()
        activity.deviceImage?.setImageResource(model.settingImgResId)
        activity.deviceNameText?.setText(currentInfo.deviceName)
        // Each header line is "label: value", so the model line reads the localized model label, a
        // colon and space, then deviceModel.
        activity.deviceModelText?.setText(
            String.format(
                "%s: %s",
                activity.getString(R.string.pyronix_text_device_model),
                currentInfo.deviceModel
            )
        )

        // Runs only when the serial view exists; the label, a single space and the serial number
        // are joined into it.
        activity.deviceSnText?.let {
            CommonHelpers.setConcatText(
                activity.getString(R.string.scan_device_serial_no),
                " ",
                currentInfo.serialNumber,
                it
            )
        }

        activity.deviceVersionText?.setText(
            String.format(
                "%s: %s",
                activity.getString(R.string.detail_version),
                currentInfo.version
            )
        )

        // The shared marker is visible only for shared devices and fully removed from layout
        // otherwise.
        activity.binding.sharedFlagView.setVisibility(
            if (currentInfo.isSharedFlag) View.VISIBLE else View.GONE
        )

        // deviceInfo was checked non-null above, so this is true here and hideWifiEntry alone
        // decides whether wifiEnabled is set.
        val showWifiEntry = deviceInfo != null
        if (showWifiEntry && !hideWifiEntry) {
            wifiEnabled = true
        }

        // Without a refresh no request is made; the list reflects the current fields and caches.
        if (!refreshCapabilities) {
            buildSettingList()
            return
        }

        // An offline device gets the list and the offline banner, but no requests; this class
        // never hides the banner again.
        if (!deviceInfo!!.isOnline) {
            buildSettingList()
            activity.binding.offlineView.setVisibility(View.VISIBLE)
            return
        }

        // The cap is read from the store again here, so a cap stored after construction is seen
        // even though alarmHostCap is not.
        val capKey = AlarmHostCap::class.java.name
        val cap = DeviceCapStore.capsByClassName[capKey] as AlarmHostCap?

        if (cap == null || DeviceConfigCache.getInstance().isRefreshing) {
            (settingView as BaseActivity).showWaitingDialog()

            // Any error becomes an empty completion, so on failure the flatMap step never runs and
            // DeleteObserver sees only completion.
            val request = Axiom2HttpUtil.getAlarmHostCap(deviceId)
                .onErrorResumeNext(Observable.empty())
                .flatMap(ActionWrapper(AlarmHostInvoker(this, 0), 1) as io.reactivex.functions.Function<AlarmHostCap, io.reactivex.ObservableSource<Any>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            // doOnSubscribe sits downstream of subscribeOn, so its action runs on the thread that
            // calls subscribe, not on Schedulers.io().
            request.doOnSubscribe(ActionWrapper(AlarmHostInvoker(this, 1), 2))
                .subscribe(DeleteObserver(this, 1))
            // The alarm-host path ends here, and loadCapabilities is not called directly from this
            // branch.
            return
        }

        // Without a protocol optimization version the capabilities are asked from the cloud first
        val shouldLoadOblatixCap = cap.securityCPCap?.protocolOptimizationVersion == null && isNotTablet

        // Example: protocolOptimizationVersion null and appType 2 fetches the cloud cap, while
        // appType 1 or a known version goes straight to loadCapabilities.
        if (!shouldLoadOblatixCap) {
            loadCapabilities()
            return
        }

        (settingView as BaseActivity).showWaitingDialog()

        val oblatixDeviceCap = Axiom2HttpUtil.getOblatixDeviceCap(deviceId)
        // getOblatixDeviceCap may return null. Empty stands in, so DeleteObserver still gets a
        // completion instead of a NullPointerException.
        val cachedObservable = (oblatixDeviceCap ?: Observable.empty())
            .onErrorResumeNext(Observable.empty())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Results reach a DeleteObserver with code 1, the same observer type and code as the
        // alarm-host branch above.
        cachedObservable.doOnSubscribe(ActionWrapper(AlarmHostInvoker(this, 2), 3))
            .subscribe(DeleteObserver(this, 1))
    }

    /**
     * Collects one observable per missing piece of data, shows the waiting dialog and merges them
     * all. Results go to the shared responseObserver. The merge runs all requests concurrently, so
     * list order does not fix result order.
     */
    fun loadCapabilities() {
        val requests = ArrayList<Observable<Any>>()

        val info = deviceInfo
        // For an upgrading device the service's mandate-log observable joins the batch; otherwise
        // trust info is refreshed on deviceInfo directly.
        if (info != null && info.isUpgrading) {
            if (!false) {
                (ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service)
                    .getMandateLogInfo(deviceId).also { requests.add(it) }
            } else {
                deviceInfo?.updateMandateInfo()
                deviceInfo?.updateTrustInfo()
            }
        } else {
            deviceInfo?.updateTrustInfo()
        }

        // CommonUtils3.networkCap is also written by handleResponse, so in debug mode an earlier
        // response is reused.
        if (isDebugMode) {
            networkCapResp = CommonUtils3.networkCap
        }

        val capCache = DeviceCapStore.capsByClassName

        // Outside debug mode the store is consulted, and in either mode a null result adds a
        // network cap request below.
        if (!isDebugMode) {
            networkCapResp = capCache[NetworkCapResp::class.java.name] as NetworkCapResp?
        }

        if (networkCapResp == null) {
            requests.add(Axiom2HttpUtil.getNetworkCap(deviceId) as Observable<Any>)
        }

        // remotePermission wins over remotePermissionCap. Only when both are null, or no admin cap
        // is cached, is the admin permission cap requested.
        val adminCap = capCache[AdminPermissionCapResp::class.java.name] as AdminPermissionCapResp?
        val permissionCap = adminCap?.remotePermission ?: adminCap?.remotePermissionCap
        remotePermissionCap = permissionCap

        if (permissionCap == null) {
            requests.add(Axiom2HttpUtil.getAdminUserPermissionCap(deviceId) as Observable<Any>)
        }

        // The wireless server state is requested on every load, with argument 1.
        requests.add(Axiom2HttpUtil.getWirelessServer(deviceId, 1) as Observable<Any>)

        val currentInfo = deviceInfo
        // Requested only on app type 1 with AP mode. handleResponse receives
        // InstallerPermissionInfo but does not store it.
        if (currentInfo != null && currentInfo.hasApMode && appType == 1) {
            requests.add(Axiom2HttpUtil.getInstallerPermission(deviceId) as Observable<Any>)
        }

        val deferred = ArrayList<Observable<Any>>()
        // With a permission level, the host cap is re-fetched while refreshing and users come from
        // the paged cloud query. Without one, the whole cloud user list and the user permission
        // list are requested instead.
        val hasPermissionLevel = DeviceConfigCache.getInstance().hasPermissionLevel()
        if (hasPermissionLevel) {
            val hostCapKey = HostConfigCapResp::class.java.name
            val cachedHostCap = capCache[hostCapKey] as HostConfigCapResp?
            hostConfigCap = cachedHostCap

            if (cachedHostCap == null || DeviceConfigCache.getInstance().isRefreshing) {
                deferred.add(Axiom2HttpUtil.getHostConfigCap(deviceId) as Observable<Any>)
            }

            // Asks for up to 1000 users matching the device name, or an empty name, starting at
            // position 0. The search ID is a fresh UUID with its 4 dashes removed, leaving 32 hex
            // characters.
            val request = CloudUserManageCondReq().apply {
                cloudUserManageCond = CloudUserManageCondReq.CloudUserManageCond().apply {
                    mode = "userName"
                    maxResults = 1000
                    searchResultPosition = 0
                    searchID = UUID.randomUUID().toString().replace("-", "")
                    userNameMode = GetUsersByTypeReq.UserNameMode().apply {
                        userName = DeviceConfigCache.getInstance().deviceNameOrEmpty
                    }
                }
            }
            deferred.add(Axiom2HttpUtil.getCloudUserByPage(deviceId, request) as Observable<Any>)

            // The subsystem config is fetched only while the cached subsystem list is empty, in
            // both branches.
            if (DeviceConfigCache.getInstance().subsysList.isEmpty()) {
                deferred.add(Axiom2HttpUtil.getSubsysConfig(deviceId) as Observable<Any>)
            }

        } else {
            // Unlike the branch above, the refreshing state is not checked here; the host cap is
            // fetched only when none is held.
            if (isDebugMode) {
                hostConfigCap = CommonUtils3.hostConfigCap
            } else {
                val hostCapKey = HostConfigCapResp::class.java.name
                hostConfigCap = capCache[hostCapKey] as HostConfigCapResp?
            }

            if (hostConfigCap == null) {
                deferred.add(Axiom2HttpUtil.getHostConfigCap(deviceId) as Observable<Any>)
            }

            if (DeviceConfigCache.getInstance().subsysList.isEmpty()) {
                deferred.add(Axiom2HttpUtil.getSubsysConfig(deviceId) as Observable<Any>)
            }

            deferred.add(Axiom2HttpUtil.getCloudUserManageList(deviceId) as Observable<Any>)
            deferred.add(Axiom2HttpUtil.getUserPermissionList(deviceId) as Observable<Any>)
        }

        // The deferred requests go after the first batch in the list, but the merge still
        // subscribes to all of them together.
        requests.addAll(deferred)

        (settingView as BaseActivity).showWaitingDialog()

        // mergeDelayError lets every request finish even if one fails, with the error delivered at
        // the end. The delayError flag on observeOn keeps that error from jumping ahead of items
        // already queued for the main thread.
        Observable.mergeDelayError(requests)
            .observeOn(AndroidSchedulers.mainThread(), true)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(ActionWrapper(AlarmHostInvoker(this, 3), 4))
            .subscribe(responseObserver)
    }

    /**
     * Called from buildSettingList for online devices on app type 1 when the service supports
     * lines. A null observable from the service leaves the status untouched. Otherwise the
     * activity shows status 4 before the request, and the result goes to a SettingCallback with
     * code 1.
     */
    fun loadLineStatus() {
        val lineStatusObservable = (ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service)
            .getLineStatusObservable(deviceId)

        if (lineStatusObservable == null) {
            return
        }

        val view = settingView
        (view as Axiom2SettingActivity).updateLineStatus(4)

        subscribeAsync(lineStatusObservable, SettingCallback(this, view, 1))
    }

    /**
     * Dispatches by response type. Anything unmatched goes to getAuthorizationDetails (a null
     * throws there), and a null result keeps the previous authorizationDetails.
     */
    fun handleResponse(o: Any?) {
        // The response is also stored in CommonUtils3, so later debug-mode loads pick it up.
        if (o is NetworkCapResp) {
            networkCapResp = o
            CommonUtils3.networkCap = o
            return
        }

        if (o is WirelessServerResp) {
            wirelessServerResp = o
            return
        }

        // Installer permission results are consumed here so they never reach
        // getAuthorizationDetails.
        if (o is InstallerPermissionInfo) {
            return
        }

        val metrics = (ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service)
            .getAuthorizationDetails(o!!)
        if (metrics != null) {
            authorizationDetails = metrics
        }
    }

    /**
     * Rebuilds the whole list from current fields on each call and replaces the activity's items,
     * so it can run again after every load. Rows come in this order: user manager, system and
     * communication rows, project maintenance, Wi-Fi, trust service. Every top-level row starts
     * with enabled false.
     */
    fun buildSettingList() {
        val items = ArrayList<SettingInfo>()

        val permission = userPermission
        // User-manager rows need a permission object and a service that is not a tablet; the
        // isNotTablet field is not used here.
        if (permission != null && !(ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service).isTablet) {
            val permissionLevel = DeviceConfigCache.getInstance().permissionLevel
            // The user type is compared ignoring case, and a null user type counts as not
            // operator.
            val isOperator = permission.userType?.equals("operator", true) ?: false

            // An operator gets UserManagerOperate. Level below 4 gets UserManager with User and
            // Card sub rows, so level 3 shows both. Level 4 or more gets UserManagerList.
            if (isOperator) {
                SettingInfo().also { item ->
                    item.enabled = false
                    item.type = SettingTypeEnum.UserManagerOperate.ordinal
                    item.iconResId = SettingTypeEnum.UserManagerOperate.imgResId
                    item.nameResId = SettingTypeEnum.UserManagerOperate.nameResId
                    items.add(item)
                }
            } else if (permissionLevel < 4) {
                SettingInfo().also { item ->
                    item.enabled = false
                    item.type = SettingTypeEnum.UserManager.ordinal
                    item.iconResId = SettingTypeEnum.UserManager.imgResId
                    item.nameResId = SettingTypeEnum.UserManager.nameResId
                    SettingSubInfo().also { sub ->
                        sub.type = SettingTypeEnum.User.ordinal
                        sub.nameResId = SettingTypeEnum.User.nameResId
                        sub.label = ""
                        item.addSubInfo(sub)
                    }
                    SettingSubInfo().also { sub ->
                        sub.type = SettingTypeEnum.Card.ordinal
                        sub.nameResId = SettingTypeEnum.Card.nameResId
                        sub.label = ""
                        item.addSubInfo(sub)
                    }
                    items.add(item)
                }
            } else {
                SettingInfo().also { item ->
                    item.enabled = false
                    item.type = SettingTypeEnum.UserManagerList.ordinal
                    item.iconResId = SettingTypeEnum.UserManagerList.imgResId
                    item.nameResId = SettingTypeEnum.UserManagerList.nameResId
                    items.add(item)
                }
            }
        }

        // A missing permission or a null parameterConfig counts as false and selects the limited
        // branch further down.
        val remoteEnabled = permission?.remotePermission?.parameterConfig ?: false
        if (remoteEnabled) {
            createItem(SettingTypeEnum.System).also { system ->
                createSubItem(SettingTypeEnum.SystemConfig).also { system.addSubInfo(it) }
                createSubItem(SettingTypeEnum.SystemOption).also { system.addSubInfo(it) }
                items.add(system)
            }

            // The IPC row appears only when the host cap reports event-record support.
            if (hostConfigCap?.HostConfigCap?.isSptEventRecord == true) {
                createItem(SettingTypeEnum.Ipc).also { ipc ->
                    createSubItem(SettingTypeEnum.IpcManagement).also { ipc.addSubInfo(it) }
                    createSubItem(SettingTypeEnum.VideoParameter).also { ipc.addSubInfo(it) }
                    items.add(ipc)
                }
            }

            items.add(createItem(SettingTypeEnum.Subsystem))

            // The row is added before its sub rows, which still appear because the same object is
            // held and filled afterwards.
            val communication = createItem(SettingTypeEnum.Communication).also { item ->
                items.add(item)
            }

            communication.addSubInfo(createSubItem(SettingTypeEnum.QuasaRia))

            // WifiChange needs Wi-Fi recovery support and AP mode not reported as enabled; a null
            // wireless response counts as not enabled.
            if (hostConfigCap?.HostConfigCap?.isSptWifiRecovery == true && wirelessServerResp?.wifiApEnabled != true) {
                createSubItem(SettingTypeEnum.WifiChange).also { communication.addSubInfo(it) }
            }

            val msgSend = hostConfigCap?.HostConfigCap?.MsgSend
            // Either phone flag yields one MobileNetwork sub row; checking the advanced flag first
            // never adds a second one.
            if (msgSend?.isSptPhoneAnvanced == true) {
                createSubItem(SettingTypeEnum.MobileNetwork).also { communication.addSubInfo(it) }
            } else if (msgSend?.isSptPhone == true) {
                createSubItem(SettingTypeEnum.MobileNetwork).also { communication.addSubInfo(it) }
            }

            communication.addSubInfo(createSubItem(SettingTypeEnum.MsgPush))
            communication.addSubInfo(createSubItem(SettingTypeEnum.ReceiveAlarmCenter))
            communication.addSubInfo(createSubItem(SettingTypeEnum.CloudService))
            communication.addSubInfo(createSubItem(SettingTypeEnum.EventEmailPush))

            if (networkCapResp?.isSupportFtp == true) {
                communication.addSubInfo(createSubItem(SettingTypeEnum.FTP))
            }

            if (networkCapResp?.isSupportUpnp == true) {
                communication.addSubInfo(createSubItem(SettingTypeEnum.UPNP))
            }

            if (hostConfigCap?.HostConfigCap?.isSptTwoWayAudioParamCfg == true) {
                communication.addSubInfo(createSubItem(SettingTypeEnum.IntercomService))
            }
        } else {
            // Administrator is matched ignoring case, and the same result also gates the
            // Communication row below.
            val isAdmin = permission?.userType?.equals("Administrator", true) ?: false
            if (isAdmin && remotePermissionCap?.sysVolumeConfig == true) {
                volumeConfigEnabled = true
                SettingInfo().also { system ->
                    system.enabled = false
                    system.type = SettingTypeEnum.System.ordinal
                    system.iconResId = SettingTypeEnum.System.imgResId
                    system.nameResId = SettingTypeEnum.System.nameResId
                    SettingSubInfo().also { sub ->
                        sub.type = SettingTypeEnum.SystemOption.ordinal
                        sub.nameResId = SettingTypeEnum.SystemOption.nameResId
                        sub.label = ""
                        system.addSubInfo(sub)
                    }
                    items.add(system)
                }
            }

            // In the limited branch, Subsystem is shown only for a device known to be online.
            if (deviceInfo?.isOnline == true) {
                SettingInfo().also { item ->
                    item.enabled = false
                    item.type = SettingTypeEnum.Subsystem.ordinal
                    item.iconResId = SettingTypeEnum.Subsystem.imgResId
                    item.nameResId = SettingTypeEnum.Subsystem.nameResId
                    items.add(item)
                }
            }

            if (isAdmin) {
                val msg = hostConfigCap?.HostConfigCap?.MsgSend
                // Administrators get a Communication row holding only MobileNetwork, and only when
                // the host cap supports phone messaging.
                val support = msg?.isSptPhoneAnvanced == true || msg?.isSptPhone == true
                if (support) {
                    SettingInfo().also { item ->
                        item.enabled = false
                        item.type = SettingTypeEnum.Communication.ordinal
                        item.iconResId = SettingTypeEnum.Communication.imgResId
                        item.nameResId = SettingTypeEnum.Communication.nameResId
                        SettingSubInfo().also { sub ->
                            sub.type = SettingTypeEnum.MobileNetwork.ordinal
                            sub.nameResId = SettingTypeEnum.MobileNetwork.nameResId
                            sub.label = ""
                            item.addSubInfo(sub)
                        }
                        items.add(item)
                    }
                }
            }
        }

        // Created now but added to items only at the end, and only if it gained sub rows.
        val projectMaintain = createItem(SettingTypeEnum.ProjectMaintain).also { maintainItem ->
            val isOperator = permission?.userType?.equals("operator", true) ?: false
            if (!isOperator) {
                // Restart is offered to non-operators whose remote permission allows restart or
                // shutdown, with null counting as false.
                val canRestart = permission?.remotePermission?.restartOrShutdown ?: false
                if (canRestart) {
                    SettingSubInfo().also { sub ->
                        sub.type = SettingTypeEnum.DeviceRestart.ordinal
                        sub.nameResId = SettingTypeEnum.DeviceRestart.nameResId
                        sub.label = ""
                        maintainItem.addSubInfo(sub)
                    }
                }
            }
        }

        val userType = permission?.userType
        val alarmCap = DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?
        val isInstaller = userType == "installer" ||
            userType == "installerAdmin" ||
            userType == "installEmployee"
        // These installer types are matched exactly and case-sensitively, unlike the operator and
        // Administrator checks.
        if (isInstaller) {
            val securityCPCap = alarmCap?.securityCPCap
            val supportPacetest = securityCPCap?.isSptPaceTest ?: false
            // Pace test also needs app type 2 and parameterConfig permission.
            if (supportPacetest && appType == 2) {
                val remoteConfig = permission?.remotePermission?.parameterConfig ?: false
                if (remoteConfig) {
                    SettingSubInfo().also { sub ->
                        sub.type = SettingTypeEnum.DeviceMaintain.ordinal
                        sub.nameResId = SettingTypeEnum.DeviceMaintain.nameResId
                        sub.label = ""
                        projectMaintain.addSubInfo(sub)
                    }
                }
            }
        }

        // Device update is offered on app type 2, and on app type 1 only while the device is not authorized
        val updatePermission = permission?.remotePermission?.upgrade ?: false
        // && binds tighter than ||. Example: appType 1, hasApMode false, groupPushStatus 0 and
        // upgrade true shows the row; groupPushStatus 1 hides it; appType 2 needs only upgrade.
        if (updatePermission &&
            (appType == 1 && deviceInfo?.hasApMode != true && groupPushStatus != 1 || appType == 2)
        ) {
            SettingSubInfo().also { subItem ->
                subItem.type = SettingTypeEnum.DeviceUpdate.ordinal
                subItem.nameResId = SettingTypeEnum.DeviceUpdate.nameResId
                subItem.label = ""
                // The sub row's flag and the group's expanded state both follow isSupportAlarm, so
                // the maintenance group opens expanded for such devices.
                val canUpdate = deviceInfo?.isSupportAlarm ?: false
                subItem.flag = canUpdate
                projectMaintain.expanded = canUpdate
                projectMaintain.addSubInfo(subItem)

                // OnlineUpgrade is offered only alongside the update row, and only for encrypted
                // devices.
                if (deviceInfo?.isEncrypted == true) {
                    SettingSubInfo().also { sub ->
                        sub.type = SettingTypeEnum.OnlineUpgrade.ordinal
                        sub.nameResId = SettingTypeEnum.OnlineUpgrade.nameResId
                        sub.label = ""
                        projectMaintain.addSubInfo(sub)
                    }
                }
            }
        } else {
            permission?.remotePermission?.upgrade
        }

        val logInfo = deviceInfo
        // RemoteLog needs a device that is online and upgrading.
        if (logInfo != null && logInfo.isOnline && logInfo.isUpgrading &&
            (appType == 2 || appType == 1 && !(deviceInfo != null && false))
        ) {
            SettingSubInfo().also { remoteLogItem ->
                remoteLogItem.type = SettingTypeEnum.RemoteLog.ordinal
                remoteLogItem.nameResId = SettingTypeEnum.RemoteLog.nameResId
                remoteLogItem.label = ""
                // Index 1 gives the enabled string, and any other index or a null
                // authorizationDetails gives the disable string. This sub row is set enabled,
                // unlike the top-level rows.
                val enabled = authorizationDetails?.index == 1
                context.getString(
                    if (enabled) R.string.enabled else R.string.ax2_hostdef_disable
                ).also { remoteLogItem.label = it }
                remoteLogItem.enabled = true
                projectMaintain.addSubInfo(remoteLogItem)
            }
        }

        val maintainSubItems = projectMaintain.subItems
        // A maintenance group with no sub rows is left out entirely.
        if (maintainSubItems != null && maintainSubItems.size > 0) {
            items.add(projectMaintain)
        }

        if (wifiEnabled) {
            items.add(createItem(SettingTypeEnum.Wifi))
        }

        if (appType == 1) {
            if (deviceInfo != null && false) {
                deviceInfo?.updateMandateInfo()
                deviceInfo?.updateTrustInfo()
            } else {
                // AP mode or group push status 1 shows TrustService titled as authorized;
                // otherwise only an online device gets the plain TrustService row.
                val canShowTrust = deviceInfo?.hasApMode == true || groupPushStatus == 1
                if (canShowTrust) {
                    val item = createItem(SettingTypeEnum.TrustService)
                    item.title = (settingView as BaseActivity).getString(R.string.device_setting_status_authorize)
                    items.add(item)
                } else {
                    val isOnline = deviceInfo?.isOnline == true
                    if (isOnline) {
                        items.add(createItem(SettingTypeEnum.TrustService))
                    }
                }
            }

            // Each rebuild on app type 1 with line support triggers a fresh line status request.
            if (deviceInfo?.isOnline == true &&
                (ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service).supportLine()
            ) {
                loadLineStatus()
            }
        }

        val activity = settingView as Axiom2SettingActivity
        // The activity's list is replaced in place, so an adapter holding the same list sees the
        // new rows after the notify.
        activity.settingItems.clear()
        activity.settingItems.addAll(items)
        activity.settingAdapter?.notifyDataSetChanged()
    }

}

/** A top-level setting row for the given type: its title and icon, collapsed. */
private fun createItem(type: SettingTypeEnum): SettingInfo = SettingInfo().also { item ->
    item.enabled = false
    // The type is stored as the enum ordinal, so reordering SettingTypeEnum changes what every
    // row's type number means.
    item.type = type.ordinal
    item.iconResId = type.imgResId
    item.nameResId = type.nameResId
}

/** A sub row for the given type: its title and an empty label. */
private fun createSubItem(type: SettingTypeEnum): SettingSubInfo = SettingSubInfo().also { sub ->
    sub.type = type.ordinal
    sub.nameResId = type.nameResId
    sub.label = ""
}
