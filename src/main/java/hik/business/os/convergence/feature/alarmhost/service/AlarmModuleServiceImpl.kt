/*
 * Implements AlarmModuleService as a bridge that the alarm module uses to reach host-app data,
 * network calls and navigation, and it is registered under an ARouter path. Interface members not
 * overridden here are delegated to the AlamServiceDelegate companion. Most methods start from the
 * current siteId and deviceSerial held in Axiom2ModelManager, then look up site, device and login
 * records in RepositoryManager, SiteDataManager, DeviceDataManager and LoginServer. getLogSearch
 * and searchOfflineConfigRecords block while they make their HTTP calls, and the capability,
 * upgrade and camera queries return Rx streams. getAllHCCameraList refills
 * Axiom2ModelManager.channelList, which getHCCamera reads, so a camera lookup only sees what the
 * last listing stored.
 */
package hik.business.os.convergence.feature.alarmhost.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.reflect.TypeToken
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import ezpm.analytics.SiteHandoverAnalytics
import app.callback6.AccountPrefs
import hik.common.os.axalarmmodule.api.model.HCCameraInfo as CameraChannel
import app.capability.CompanyAbilityCalculator
import app.device.server.DeviceServer
import ezpm.devicesite.SiteDeviceRepository
import ezpm.devicesite.SiteOblatixInfoProvider
import app.torvarex.AppHelper
import org.koin.core.context.GlobalContext
import app.log.Logger2
import app.navigation.EntryProvider
import ezpm.navigation2.SubDeviceNavigator
import ezpm.hub.ActionHelper
import io.reactivex.Observable
import io.reactivex.Single
import app.executors.ContentHelpers
import ezpm.util6.CommonUtils2
import ezpm.util6.CommonUtils2.showToastRes
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils
import ezpm.util6.SystemUtils
import ezpm.util6.buildConfirmDialogWithDefaults
import ezpm.websocket.WebSocketRefresher
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.RequestUtil
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.retrofit.isapi.OBLATIXRetrofitClient
import hik.business.os.convergence.app.retrofit.otap.OTAPRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.alarmhost.model.AlarmOperatorTypeEnum
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.ApplyPinCodeActivity
import hik.business.os.convergence.feature.alarmhost.service.audio.CustomAudioUploadRepository
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.device.upgrade.DeviceLangChangeActivity
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.ChannelBean
import hik.business.os.convergence.model.bean.DeviceUpgradeProgress
import hik.business.os.convergence.model.bean.device.ChangeDeviceInfo
import hik.business.os.convergence.model.bean.device.ChangeDeviceLanguageParam
import hik.business.os.convergence.model.bean.param.AddLogParam
import hik.business.os.convergence.model.bean.param.SiteSystemType
import hik.business.os.convergence.model.repository.DeviceDataManager
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.business.os.convergence.model.repository.kmpDeviceId
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.model.EventLogObj
import hik.common.os.axalarmmodule.api.model.OblatixDeviceCapInfo
import hik.common.os.axalarmmodule.api.model.GrayscaleInfo
import hik.common.os.axalarmmodule.api.model.HCCameraInfo
import hik.common.os.axalarmmodule.api.model.HCUserInfo
import hik.common.os.axalarmmodule.api.model.PlatformInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.commonwebsocket.WebSocketListener
import hik.common.os.commonwebsocket.WebSocketManager
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import retrofit2.Retrofit
import java.io.File

/**
 * Description:
 * 入口类
 */
@Route(path = "/alarmHost/AlarmModuleService")
class AlarmModuleServiceImpl : AlarmModuleService, AlamServiceDelegate by AlamServiceDelegate.Companion {

    /**
     * No-op socket listener. The same instance is added and later removed in onAlarmModuleCreate,
     * so removeListener can match the object that was registered.
     */
    private val listener: WebSocketListener = object : WebSocketListener {
        override fun onOpen() {}
        override fun onMessage(message: String) {}
        override fun onMessage(bytes: java.nio.ByteBuffer) {}
        override fun onClose() {}
        override fun onError(errorMessage: String?) {}
    }

    /**
     * Returns the area domain of the current site's platform info, or the fixed default domain
     * when the repository holds no info for Axiom2ModelManager.siteId.
     */
    override fun getDomain(): String {
        return RepositoryManager.getInstance().getOblatixInfoBySiteId(Axiom2ModelManager.siteId)?.areaDomain
            ?: "https://iusopen.ezvizlife.com"
    }


    /**
     * Which identity goes into HCUserInfo depends on the device subtype. AX_PRO uses the login
     * name, an AX home that is not new uses the company id, and every other device uses the
     * installer's own company id. isPersonalSite is true unless the current site's systemType is
     * HCB.
     */
    override fun getHCUserInfo(): HCUserInfo {
        // A site that is not found counts as non-HCB, so isPersonalSite ends up true for it.
        val currentSite = SiteDataManager.get(Axiom2ModelManager.siteId)
        val isHCBSite =
            currentSite != null && currentSite.systemType == SystemType.HCB_SYSTEM.value
        val deviceModel = RepositoryManager.getInstance()
            .getSiteDeviceInfo(Axiom2ModelManager.siteId, Axiom2ModelManager.deviceSerial)
        // The shared-from company id is used when the site has share info, and the installer's own
        // company id otherwise. Only the AX home branch below uses this value.
        val companyId = currentSite?.shareInfo?.shareFromCompany?.companyId
            ?: LoginServer.getInstance().getInstallerEntity()!!.companyId


        // A missing device model becomes an empty serial here. The lookup then most likely finds
        // nothing, and a null deviceInfo sends AX eco or low-power hosts into the company-id
        // branch.
        val deviceInfo =
            DeviceDataManager.get(Axiom2ModelManager.siteId, deviceModel?.deviceSerial ?: "")
        val installerEntity = LoginServer.getInstance().getInstallerEntity()
        // The saved auto-login email takes precedence over the installer entity's email.
        val loginEmail = AccountPrefs.getInstance().autoLoginEmail ?: installerEntity!!.email

        // For investigate-flagged installers, a leading "dev.<digits>." is stripped once. For
        // example, "dev.12.name" becomes "name", while an email without that prefix passes through
        // unchanged.
        val hcUserName = if (installerEntity!!.isInvestigateFlag) {
            loginEmail!!.replaceFirst("^dev\\.\\d+\\.".toRegex(), "")
        } else {
            loginEmail
        }

        // These debug lines log the company id, the raw saved email, the site record and the
        // derived user name that feed the branch choice below.
        Logger2.debug(TAG, "companyId $companyId")
        Logger2.debug(TAG, "loginEmail ${AccountPrefs.getInstance().autoLoginEmail}")
        Logger2.debug(TAG, "currentSite $currentSite")
        Logger2.debug(TAG, "hcUserName $hcUserName")

        // The branches are tried in order, so an AX_PRO device always uses the login-derived name,
        // even if DeviceTypeUtils would also class its subtype as eco or low-power.
        return when {
            SiteDeviceSubType.AX_PRO == deviceModel?.deviceSubType -> {
                Logger2.debug(TAG, "deviceModel isaxpro" + deviceModel?.deviceSerial)
                HCUserInfo(hcUserName!!).also {
                    it.siteId = currentSite?.id ?: ""
                    it.isPersonalSite = !isHCBSite
                }

            }
            DeviceTypeUtils.isAxEcoOrLowPowerAlarmHost(deviceModel?.deviceSubType) && (deviceInfo == null || !deviceInfo.isNewAxhome) -> {
                //如果是AXHOME去使用ID
                Logger2.debug(TAG, "deviceModel isaxhome" + deviceModel?.deviceSerial)
                HCUserInfo(companyId!!).also {
                    it.siteId = currentSite?.id ?: ""
                    it.isPersonalSite = !isHCBSite
                }

            }
            else -> {
                Logger2.debug(
                    TAG,
                    "deviceModel isOtherHst" + deviceModel?.deviceSerial
                )
                HCUserInfo(LoginServer.getInstance().getInstallerEntity()!!.companyId).also {
                    it.siteId = currentSite?.id ?: ""
                    it.isPersonalSite = !isHCBSite
                }
            }
        }
    }

    /**
     * Builds GrayscaleInfo from the installer's companyAbilityList. Each flag is true only when an
     * entry of the given type has the string value "1".
     */
    override fun getGrayscaleInfo(): GrayscaleInfo? {
        val questionnaires = LoginServer.getInstance().getInstallerEntity()
        val companyAbility2 = LoginServer.getInstance().questionnaires
        val models = questionnaires!!.companyAbilityList

        // computeAbilities receives the LoginServer questionnaires list and the installer's
        // ability list before the flags are read. It runs first so that the scan below reads
        // models after the calculator has been given them.
        CompanyAbilityCalculator.computeAbilities(companyAbility2!! as List<hik.business.os.convergence.model.bean.CompanyAbility>, models!!)

        // Ability type 221 with value "1" sets sptSubdeviceForceUpgrade, and type 222 with value
        // "1" sets forbidOptForSubdeviceForceUpgrade. Any other value, such as "0", leaves the
        // flag false.
        val sptSubdeviceForceUpgrade =
            models.any { it.type == 221 && it.value == "1" }
        val forbidOptForSubdeviceForceUpgrade =
            models.any { it.type == 222 && it.value == "1" }

        return GrayscaleInfo().also {
            it.sptSubdeviceForceUpgrade = sptSubdeviceForceUpgrade
            it.forbidOptForSubdeviceForceUpgrade = forbidOptForSubdeviceForceUpgrade
        }
    }

    override fun getHostUrl(): String {
        return CloudRetrofitClient.getInstance().cacheUrl!!
    }

    /**
     * Reads an int stored under "orientation" in the "convergence_sharePreferences" file of the
     * current activity.
     */
    override fun isPad(): Boolean {
        var ori: Int? = null
        AppHelper.getInstance().getCurrentActivity()?.let { context ->
            ori = context.getSharedPreferences(
                "convergence_sharePreferences",
                Context.MODE_PRIVATE
            )?.getInt("orientation", 1)
        }
        // Only the stored values 0 and 8 count as pad. With no current activity, ori stays null
        // and the result is false, and the default of 1 also gives false.
        return (ori == 0) || (ori == 8)
    }

    /**
     * Builds the info from Axiom2ModelManager's current device, whatever deviceId is passed, and
     * caps device names at 128 characters. It returns null when the manager has nothing to copy.
     */
    override fun getAlarmDeviceInfo(deviceId: String): AlarmDeviceInfo? {
        return Axiom2ModelManager.copyFromHCDeviceInfo()?.also {
            it.maxDeviceNameSize = 128
        }
    }

    override fun openApModeOffline(
        activity: Activity,
        deviceId: String,
        deviceType: String,
        isHybrid: Boolean
    ) {
    }

    override fun init(context: Context?) {}

    /**
     * Looks the camera up in the channel cache that getAllHCCameraList fills. With no match it
     * returns a bare HCCameraInfo for the device with channel 0.
     */
    override fun getHCCamera(deviceId: String, channelNo: Int): HCCameraInfo? {
        return Axiom2ModelManager.channelList.firstOrNull {
            it.deviceId == deviceId && it.channelNo == channelNo
        }?.let {
            HCCameraInfo(it.deviceId, it.channelNo, it.name, it.isAxiom, it.isOnline)
        } ?: HCCameraInfo(deviceId, 0)
    }

    /**
     * The activity must be a FragmentActivity, because both dialog paths cast it, and a different
     * type fails with ClassCastException.
     */
    override fun deleteDevice(activity: Activity, deviceId: String) {
        //判断设备有没有删除权限
        if (!LoginServer.getInstance().hasDeleteDevicePermission()) {
            // Without delete permission, an info-only dialog is shown with an empty confirm
            // action, and the method returns before the confirm dialog is built.
            val dialog = buildConfirmDialogWithDefaults(activity as FragmentActivity,
                title = activity.getString(R.string.kOSCVGNoPermission2),
                content = activity.getString(R.string.hpp_no_delete_device_permission_msg),
                confirm = activity.getString(R.string.kOSCVGGotIt),
                canceledOutside = true,
                onConfirm = {
                }
            )
            app.device.CommonUtils2.showPromptDialog(activity, dialog)
            return
        }
        activity as FragmentActivity
        // Deletion starts only from the confirm button. The device record is fetched at that
        // moment, not when the dialog is built.
        val dialog = buildConfirmDialogWithDefaults(activity,
            title = null,
            content = activity.getString(R.string.kOSCVGRemoveDeviceTips),
            confirm = activity.getString(R.string.kOSCVGDelete),
            cancel = activity.getString(R.string.kCancel),
            onConfirm = {
                AlamServiceDelegate.realDeleteDevice(
                    activity,
                    RepositoryManager.getInstance().getSiteDeviceInfo(deviceId)!!
                )
            }
        )
        app.device.CommonUtils2.showPromptDialog(activity, dialog)
    }

    /**
     * Runs the HTTP call synchronously with the cloud OkHttp client, so it blocks the calling
     * thread until the response arrives. It returns the response's data as a JSON string, or an
     * empty string on any error.
     */
    override fun getLogSearch(deviceId: String, requestBody: String?): String {
        val handler = Handler(Looper.getMainLooper())
        val deviceBean = RepositoryManager.getInstance().getSiteDeviceInfo(deviceId)
        // HCB devices use the transparent v4 endpoint with the device's siteId in the path, and
        // every other device, including an unknown one, uses the v1 endpoint.
        val baseUrl = if (deviceBean != null && deviceBean.isHCBDevice) {
            CloudRetrofitClient.getInstance().cacheUrl + "deviceaccess/v4/transparent/" +
                deviceBean.siteId + "/operation/log/search"
        } else {
            CloudRetrofitClient.getInstance().cacheUrl + "deviceaccess/v1/operation/log/search"
        }
        try {
            val gson = GsonUtils.GSON
            // The incoming body is reshaped into the cloud format. For example,
            // {"data":{"TimeSpanList":[{"startTime":a,"endTime":b}]}} becomes
            // {"deviceSerial":id,"beginTime":a,"endTime":b} plus any other keys in data.
            val map = gson.fromJson(requestBody, Map::class.java)!!
            val data = map["data"] as MutableMap<String, Any>
            data["deviceSerial"] = deviceId
            val timeSpanList = data["TimeSpanList"] as MutableList<Map<String, Any>>
            // Only the first time span is used. An empty list, a missing "data" or a missing start
            // or end time throws, which the catch below turns into an empty string.
            timeSpanList[0].also {
                data["beginTime"] = it["startTime"]!!
                data["endTime"] = it["endTime"]!!
            }
            data.remove("TimeSpanList")
            val request = Request.Builder()
                .url(baseUrl)
                .post(
                    RequestBody.create(
                        "application/json; charset=utf-8".toMediaTypeOrNull(),
                        gson.toJson(data)
                    )
                )
                .build()

            val response = FirebasePerfOkHttpClient.execute(
                CloudRetrofitClient.getInstance().okHttpClient.newCall(request)
            )
            val responseJsonObj =
                gson.fromJson(response.body!!.string(), Map::class.java)!!
            // The errorCode must be the string "0" for success. A missing errorCode or any other
            // value shows the server message as an error toast and returns an empty string.
            val errorCode = responseJsonObj["errorCode"] as String?
            val errorMsg = responseJsonObj["message"] as String?
            val result = if (errorCode == "0") {
                val resultData = responseJsonObj["data"]
                response.code
                gson.toJson(resultData)
            } else {
                if (AppHelper.getInstance().getCurrentActivity() != null)
                    // The toast is posted to the main looper because this method runs off the main
                    // thread. The current activity is read again inside the post, since it may
                    // have gone by the time the message runs.
                    handler.post {
                        val current = AppHelper.getInstance().getCurrentActivity() ?: return@post
                        ToastEx.showError(
                            current.baseContext,
                            errorMsg ?: ""
                        )
                    }

                ""
            }
            return result!!
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Uses the same blocking request-and-unwrap pattern as getLogSearch, against the offline
     * configuration records endpoint. The only reshaping is the removal of "searchID" from the
     * request's data object before it is posted.
     */
    override fun searchOfflineConfigRecords(deviceId: String, requestBody: String?): String {
        val handler = Handler(Looper.getMainLooper())
        val baseUrl = CloudRetrofitClient.getInstance().cacheUrl + "hccalarmdetection/device/v1/im/records/query"
        try {
            val gson = GsonUtils.GSON
            val map = gson.fromJson(requestBody, Map::class.java)!!
            val data = map["data"] as MutableMap<String, Any>
            data.remove("searchID")

            val request = Request.Builder()
                .url(baseUrl)
                .post(
                    RequestBody.create(
                        "application/json; charset=utf-8".toMediaTypeOrNull(),
                        gson.toJson(data)
                    )
                )
                .build()

            val response = FirebasePerfOkHttpClient.execute(
                CloudRetrofitClient.getInstance().okHttpClient.newCall(request)
            )
            // Success again requires errorCode "0", and the result is the data node re-serialised
            // as JSON. Other codes toast the message on the main thread and return an empty
            // string.
            val responseJsonObj =
                gson.fromJson(response.body!!.string(), Map::class.java)!!
            val errorCode = responseJsonObj["errorCode"] as String?
            val errorMsg = responseJsonObj["message"] as String?
            val result = if (errorCode == "0") {
                val resultData = responseJsonObj["data"]
                response.code
                gson.toJson(resultData)
            } else {
                if (AppHelper.getInstance().getCurrentActivity() != null)
                    handler.post {
                        val current = AppHelper.getInstance().getCurrentActivity() ?: return@post
                        ToastEx.showError(
                            current.baseContext,
                            errorMsg ?: ""
                        )
                    }

                ""
            }
            return result!!
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Changing a device name only triggers a site detail refresh. The new name itself is not used
     * here.
     */
    override fun modifyDeviceName(deviceName: String) {
        // The site page's device refresh: the native-to-Flutter entry's site detail refresh (a site router in another version)
        EntryProvider.getNativeToFlutterEntry().refreshSiteDetail(null)
    }

    /**
     * Writes one operation log entry, or one entry per subsystem when the custom info lists more
     * than one subsystem.
     */
    override fun eventLog(
        deviceSerial: String,
        key: String,
        result: Int,
        customerInfo: String?,
        errorCode: String?
    ) {
        val currentSiteId = Axiom2ModelManager.siteId
        val currentSite = SiteDataManager.get(currentSiteId)
        val operatorList = arrayListOf<AddLogParam>()
        val siteName = currentSite?.siteName
        var customInfo: EventLogObj.CustomInfo? = null
        var list: List<EventLogObj.SubSystemObj>? = null
        try {
            // customerInfo may be either an object that holds subSystemList or a bare array of
            // subsystems. Each shape is tried, and a parse that fails is only logged, leaving that
            // variable null.
            customInfo = GsonUtils.GSON.fromJson(
                customerInfo,
                EventLogObj.CustomInfo::class.java
            )
        } catch (e: Exception) {
            Logger2.debug("eventLog", e.toString())
        }
        try {
            val typeOf = object : TypeToken<List<EventLogObj.SubSystemObj>>() {}.type
            list = GsonUtils.GSON.fromJson(customerInfo, typeOf)
        } catch (e: Exception) {
            Logger2.debug("eventLog", e.toString())
        }
        val code = AlarmOperatorTypeEnum.getCode(key)
        val operatorType: String = code.operatorType
        // The first subsystem from the object form wins over the array form. When neither gives an
        // id, it falls back to -1, and -1 is later sent as an empty id string.
        val subSystemId =
            customInfo?.subSystemList?.getOrNull(0)?.subSystemId ?: list?.getOrNull(0)?.subSystemId
            ?: -1
        val subSystemName =
            customInfo?.subSystemList?.getOrNull(0)?.subSystemName ?: list?.getOrNull(0)?.subSystemName ?: ""
        val operationObject = AlarmOperatorTypeEnum.getOperatorObject(
            code, deviceSerial,
            if (subSystemId != -1) subSystemId.toString() else "", subSystemName
        )
        // An error code is recorded only for a failed result, meaning any result other than 1, and
        // only when one was supplied.
        val operationErrorMsg =
            if (result != 1 && errorCode != null) errorCode else ""
        // The per-subsystem path is taken only when a list holds at least two entries. A missing
        // list counts as size -1, so the single-entry path handles zero or one subsystem.
        if ((customInfo?.subSystemList?.size ?: -1) > 1 || (list?.size ?: -1) > 1) {
            (customInfo?.subSystemList ?: list)?.forEach {
                val subSystemId = it.subSystemId ?: -1
                val subSystemName = it.subSystemName ?: ""
                AlarmOperatorTypeEnum.getOperatorObject(
                    code, deviceSerial,
                    if (subSystemId != -1) subSystemId.toString() else "", subSystemName
                )
                val ownerLogInfo = AddLogParam()
                with(ownerLogInfo) {
                    this.siteId = currentSiteId
                    this.siteName = siteName
                    // Each area gets its own object name. For example, subsystems 1 and 2 on
                    // serial S give "Area1-S" and "Area2-S", and a missing id gives "Area-1-S".
                    this.operationObject = "Area$subSystemId-$deviceSerial"
                    this.operationType = operatorType
                    this.operationResult = result
                    this.errorCode = operationErrorMsg
                    this.deviceSerial = deviceSerial
                    this.appVersion = SystemUtils.getAppVersionName()
                }
                operatorList.add(ownerLogInfo)
            }
        } else {
            // The single-entry case logs through addLog2 and returns at once, so the batch upload
            // below runs only for multiple subsystems.
            SiteDeviceRepository.getInstance().addLog2(
                currentSiteId,
                siteName,
                operationObject,
                operatorType,
                result,
                operationErrorMsg,
                deviceSerial,
            )
            return
        }
        // All per-subsystem entries go up in one uploadLogs call.
        SiteDeviceRepository.getInstance().uploadLogs(operatorList)
    }

    override fun refreshSiteDevices() {
        // The site page's device refresh: the native-to-Flutter entry's site detail refresh (a site router in another version)
        EntryProvider.getNativeToFlutterEntry().refreshSiteDetail(null)
    }

    /**
     * An empty serial, or a serial with no site device record, is ignored.
     */
    override fun updateDeviceStatus(deviceSerial: String, isOnline: Boolean) {
        if (deviceSerial.isNotEmpty()) {
            RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)?.let { deviceModel ->
                val status = if (isOnline) {
                    "1"
                } else {
                    "0"
                }
                // The online state is written to the repository and to the cached model as "1" or
                // "0". After that, a cloud info refresh is fired without handling its result.
                RepositoryManager.getInstance().updateDeviceOnlineState(
                    deviceModel.siteId,
                    deviceSerial,
                    status
                )
                deviceModel.deviceOnlineStatus = status
                ContentHelpers.applyIoMainSingle(
                    DeviceServer.getInstance().fetchDeviceCloudInfo(deviceSerial)
                ).subscribe()
            }
        }
    }

    override fun isRelease(): Boolean = true

    /**
     * Opens the device detail page only for a device the repository knows. Unknown ids are
     * ignored.
     */
    override fun gotoDeviceDetail(context: Context, deviceId: String) {
        RepositoryManager.getInstance().getSiteDeviceInfo(deviceId)?.let {
            DeviceDetailActivity.launch(context, it, false, false, null, false, false)
        }
    }

    override fun getRetrofit(): Retrofit = OTAPRetrofitClient.axOblatixRetrofit()

    override fun isBasicProduction(): Boolean = true

    override fun isDevEnvironment(): Boolean = false

    /**
     * Passes the callback and check type to ApplyPinCodeActivity through its static fields before
     * starting it, because the activity reads them there. With no current activity, nothing starts
     * and the callback is never called.
     */
    override fun gotoPinCodeCheckForResult(
        type: Int,
        result: (Boolean) -> Unit
    ) {
        val ctx = AppHelper.getInstance().getCurrentActivity()
        ctx ?: return
        ApplyPinCodeActivity.resultCallback = result
        ApplyPinCodeActivity.checkType = type
        ctx.startActivity(Intent(ctx, ApplyPinCodeActivity::class.java))
    }

    override fun getCookieJar(): CookieJar =
        CloudRetrofitClient.getInstance().cookieJar

    /**
     * Collects the channels of every video-category device in the current site into one list. The
     * result then replaces Axiom2ModelManager.channelList, which getHCCamera searches.
     */
    override fun getAllHCCameraList(): Observable<List<HCCameraInfo>> {
        // When the site has no device list, the stream emits an empty list and channelList keeps
        // its previous contents.
        val currentSite = RepositoryManager.getInstance().getSiteDeviceListInfo(Axiom2ModelManager.siteId)
            ?: return Observable.just(arrayListOf())
        return Observable.fromIterable(currentSite)
            .flatMap({ device: SiteDeviceModel ->
                if (DeviceTypeUtils.isVideoCategory(device.deviceCategory)) {
                    getChannelList(device)
                } else {
                    Observable.just<List<HCCameraInfo>>(ArrayList())
                }
            }, { _: SiteDeviceModel, channelList: List<HCCameraInfo> ->
                channelList
            })
            .toList()
            .flatMap { hcCameraInfoList ->
                Axiom2ModelManager.channelList.clear()
                // The cache is cleared and refilled only after every device's channel request has
                // finished, because toList waits for all inner streams.
                val cameraList = hcCameraInfoList.flatten()
                Axiom2ModelManager.channelList.addAll(cameraList.map {
                    CameraChannel(it.deviceId, it.channelNo, it.name, it.isAxiom, it.isOnline)
                })
                Single.just<List<HCCameraInfo>>(cameraList.toMutableList())
            }
            .toObservable()
    }

    /**
     * The capacity lookup starts only after getOblatixInfo emits, although its value is not used. A
     * cached capacity is returned without any network request.
     */
    override fun getOblatixDeviceCap(deviceId: String): Observable<OblatixDeviceCapInfo> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable { _ ->
                val capacity = RepositoryManager.getInstance().getOBLATIXDeviceCapacity(deviceId)
                val info = OblatixDeviceCapInfo()
                if (capacity != null) {
                    Logger2.debug(
                        "DialogManager",
                        "HPP\u7684getOblatixDeviceCapacity \u62ff\u7f13\u5b58\u76f4\u63a5\u6652\u56de\u53bb\u4e86"
                    )
                    info.needOblatixCap = true
                    info.supportUpgradePromptRules = capacity.upgradePromptRules
                    // A supportOfflineOperate value above 1 counts as supported. For example, 2
                    // gives true and 1 gives false, and the response branch below applies the same
                    // rule.
                    info.supportOfflineOperate = capacity.supportOfflineOperate > 1
                    return@flatMapObservable Observable.just(info)
                }
                val params = HashMap<String, String>()
                params["accessToken"] = RepositoryManager.getInstance().getOblatixAccessTokenByDeviceId(deviceId)!!
                params["deviceSerial"] = deviceId
                OBLATIXRetrofitClient.getInstance().getEZVIZAPIService(deviceId).getDeviceCapacity(params)
                    .map { response ->
                        val deviceCapacity = response.data
                        info.needOblatixCap = true
                        // needOblatixCap is set even when the response has no data, leaving the
                        // other fields at their defaults.
                        if (deviceCapacity != null) {
                            info.supportUpgradePromptRules = deviceCapacity.upgradePromptRules
                            info.supportOfflineOperate = deviceCapacity.supportOfflineOperate > 1
                        }
                        info
                    }
            }
    }

    /**
     * Wraps the blocking getChannelList2 call in defer so that it runs at subscription time and
     * not when the stream is built. Any error becomes an empty channel list.
     */
    private fun getChannelList(device: SiteDeviceModel): Observable<List<HCCameraInfo>> {
        val time = System.currentTimeMillis()
        Logger2.debug(TAG, "开始getChannelList$time")
        return Observable.defer<List<ChannelBean>> {
            Observable.just(DeviceServer.getInstance().getChannelList2(device.deviceSerial))
        }.onErrorReturn {
            ArrayList()
        }.map<List<HCCameraInfo>> { list ->
            val cameraList = ArrayList<HCCameraInfo>()
            for (bean in list) {
                // A channel keeps its own name only when its status is 2 and the name is
                // non-empty, and status 2 also marks it online. For example, channel 3 with status
                // 1 on serial S becomes "Camera 3@S", offline.
                val name = if (bean.status == 2 && !bean.name.isNullOrEmpty()) {
                    bean.name
                } else {
                    "Camera ${bean.channelNo}@${device.deviceSerial}"
                }
                cameraList.add(HCCameraInfo(device.deviceSerial, bean.channelNo, name, false, bean.status == 2))
            }
            Logger2.debug(TAG, "结束getChannelList onErrorReturn" + (System.currentTimeMillis() - time))
            cameraList
        }
    }

    /**
     * Asks the cloud for the device's language change progress and emits true when the returned
     * statue is 0 or 1.
     */
    override fun getDeviceUpgrading(deviceSerial: String): Observable<Boolean> {
        var upgradeType = SiteSystemType.HPC.value
        val deviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)
        val siteId = deviceInfo?.siteId
        // HCB devices are queried with the HCT product type, and others with HPC. A device missing
        // from the repository also uses HPC, with a null systemId.
        if (deviceInfo?.isHCBDevice == true) {
            upgradeType = SiteSystemType.HCT.value
        }
        val changeDeviceLanguageParam =
            ChangeDeviceLanguageParam(
                deviceInfo = ChangeDeviceInfo(
                    deviceSerial = deviceSerial,
                    systemId = siteId,
                    productType = upgradeType
                )
            )
        return CloudRetrofitClient.getInstance().api.getDeviceLanguageChangeProgress(changeDeviceLanguageParam)
            .map { resp ->
                BaseObjectBeanUtil.unwrap(resp) as DeviceUpgradeProgress.DeviceListBean
            }.map { bean ->
                bean.statue == 0 || bean.statue == 1
            }
    }

    /**
     * Emits true only when the response meta code is 200 and the data has mandateEnable equal to
     * 1. Any other code or null data gives false.
     */
    override fun getMandateLogInfo(deviceSerial: String): Observable<Boolean> {
        val accessToken = RepositoryManager.getInstance().getOblatixAccessTokenByDeviceId(deviceSerial)
        return OBLATIXRetrofitClient.getInstance().getEZVIZAPIService(deviceSerial)
            .getDeviceRemoteLogInfo(deviceSerial, accessToken)
            .map { oblatixMetaData ->
                if (oblatixMetaData.meta.code == 200) {
                    val data = oblatixMetaData.data
                    data != null && data.mandateEnable == 1
                } else {
                    false
                }
            }
    }

    override fun getCloudStorageDomain(): String {
        return CloudRetrofitClient.getInstance().cacheUrl!!
    }

    /**
     * Uploads the file on the io scheduler and calls onCallBack on the main thread, either with
     * the returned URL or with an empty string on failure.
     */
    override fun uploadAudio(deviceId: String, filePath: String, displayName: String, onCallBack: (String) -> Unit) {
        val options: MutableMap<String, String> = LinkedHashMap()
        options["voiceName"] = displayName
        options["tagetFormat"] = "wav"
        options["force"] = "true"
        options["accessToken"] = RepositoryManager.getInstance().getOblatixAccessTokenByDeviceId(deviceId) ?: ""
        CustomAudioUploadRepository.uploadFile(deviceId, File(filePath), options).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val url = it?.data?.url
                    // The upload succeeds only when the code is 200 and the URL is non-blank.
                    // Every occurrence of "https" in the URL, not only the scheme, is replaced by
                    // "http" before it is passed on.
                    if (it?.code == 200 && url != null && url.isNotBlank()) {
                        onCallBack(url.replace("https", "http"))
                    } else {
                        onCallBack("")
                    }
                },
                {
                    onCallBack("")
                }
            )
    }

    override fun getLoginUserName(): String {
        return LoginServer.getInstance().getInstallerEntity()!!.email
    }

    /**
     * An unknown device gives false. templateConfigId does not affect the result.
     */
    override fun hasRemoteConfigPermission(deviceId: String, templateConfigId: String?): Boolean {
        return RepositoryManager.getInstance().getSiteDeviceInfo(deviceId)?.hasConfigPermission() == true
    }

    /**
     * Returns true only for an AX_PRO device on a site that is not HCB. A null or empty serial
     * falls back to Axiom2ModelManager.deviceSerial, and the lookup is always scoped to
     * Axiom2ModelManager.siteId.
     */
    override fun hasPermissionForAlarmIntelligent(deviceSerial: String?): Boolean {
        val currentSite = SiteDataManager.get(Axiom2ModelManager.siteId)
        val isHCBType = currentSite != null && currentSite.systemType == SystemType.HCB_SYSTEM.value
        val deviceBean = RepositoryManager.getInstance()
            .getSiteDeviceInfo(
                Axiom2ModelManager.siteId,
                deviceSerial?.takeIf { target -> target.isNotEmpty() } ?: Axiom2ModelManager.deviceSerial
            )
        val isAXPRODevice = SiteDeviceSubType.AX_PRO == deviceBean?.deviceSubType
        // isNotLtsDevices is fixed at true, so only the site type and the device subtype decide
        // the result.
        val isNotLtsDevices = true
        val result = !isHCBType && isAXPRODevice && isNotLtsDevices
        Logger2.debug(TAG, "hasPermissionForAlarmIntelligent: result=$result, siteId=${Axiom2ModelManager.siteId}, deviceSerial=${deviceSerial?.takeIf { target -> target.isNotEmpty() } ?: Axiom2ModelManager.deviceSerial}, isHct=$isHCBType, isAxPro=$isAXPRODevice, isNotLts=$isNotLtsDevices, deviceSubType=${deviceBean?.deviceSubType}")
        return result
    }

    /**
     * Opens the intelligent configuration route only when the permission check passes and a
     * current activity exists. Otherwise it returns silently.
     */
    override fun showIntelligentConfigDialog(deviceId: String, siteId: String) {
        if (!hasPermissionForAlarmIntelligent(deviceId)) {
            return
        }
        val activity = AppHelper.getInstance().getCurrentActivity() ?: return
        var currentSiteId = siteId
        // An empty siteId is filled in from the device record, and it becomes an empty string when
        // the device is unknown.
        if (siteId.isEmpty()) {
            val bean = RepositoryManager.getInstance()
                .getSiteDeviceInfo(deviceId)
            currentSiteId = bean?.siteId ?: ""
        }

        val currentSite = SiteDataManager.get(currentSiteId)
        val siteSystemType = currentSite?.systemType

        val params = mutableMapOf<String, Any>(
            "deviceSerial" to deviceId,
            "siteId" to currentSiteId
        )
        // siteSystemType is sent only when the site record is found, so the route may receive only
        // the serial and siteId.
        if (siteSystemType != null) {
            params["siteSystemType"] = siteSystemType
        }
        // openFlutterRoute opens the page with the bottom-up transition (a Flutter router in another version)
        EntryProvider.getFrameEntry().openFlutterRoute(activity, "intelligent_config_dialog_page", params, false)
    }

    /**
     * Opens the same route as showIntelligentConfigDialog, with identical site resolution. The
     * only difference is the extra "showNoLongerPrompt" flag set to true.
     */
    override fun showIntelligentConfigDialogAfterAddSubDevice(deviceId: String, siteId: String) {
        Logger2.debug(TAG, "showIntelligentConfigDialogAfterAddSubDevice enter deviceId=$deviceId siteId=$siteId")


        // 权限校验
        if (!hasPermissionForAlarmIntelligent(deviceId)) {
            Logger2.debug(TAG, "showIntelligentConfigDialogAfterAddSubDevice hasPermissionForAlarmIntelligent=false, return")
            return
        }

        val activity = AppHelper.getInstance().getCurrentActivity() ?: return
        var currentSiteId = siteId
        if (siteId.isEmpty()) {
            val bean = RepositoryManager.getInstance().getSiteDeviceInfo(deviceId)
            currentSiteId = bean?.siteId ?: ""
        }

        val currentSite = SiteDataManager.get(currentSiteId)
        val siteSystemType = currentSite?.systemType

        val params = mutableMapOf<String, Any>(
            "deviceSerial" to deviceId,
            "siteId" to currentSiteId,
            "showNoLongerPrompt" to true
        )
        if (siteSystemType != null) {
            params["siteSystemType"] = siteSystemType
        }

        Logger2.debug(TAG, "showIntelligentConfigDialogAfterAddSubDevice calling bottomUpTransition pageName=intelligent_config_dialog_page")
        // openFlutterRoute opens the page with the bottom-up transition (a Flutter router in another version)
        EntryProvider.getFrameEntry().openFlutterRoute(activity, "intelligent_config_dialog_page", params, false)
    }

    /**
     * Builds one camera entry per input proxy reported by the device's capability. For example,
     * inputProxyNums 4 on serial S gives channels 1 to 4 named "camera 1@S" to "camera 4@S", while
     * a null count or an error gives an empty list.
     */
    private fun getIPCCap(deviceModel: SiteDeviceModel): Observable<List<HCCameraInfo>> {
        val time = System.currentTimeMillis()
        Logger2.debug(TAG, "开始getIPCCap$time")
        return Axiom2HttpUtil.getIPCCap(deviceModel.deviceSerial).map<List<HCCameraInfo>> { racmCap ->
            val inputProxyNums = racmCap.inputProxyNums
            val channelList = ArrayList<HCCameraInfo>()
            if (inputProxyNums != null) {
                for (channelNo in 1..inputProxyNums) {
                    channelList.add(
                        HCCameraInfo(
                            deviceModel.deviceSerial,
                            channelNo,
                            "camera $channelNo@${deviceModel.deviceSerial}",
                            DeviceTypeUtils.isAlarmHostCategory(deviceModel.deviceCategory)
                        )
                    )
                }
            }
            Logger2.debug(TAG, "结束getIPCCap" + (System.currentTimeMillis() - time))
            channelList
        }.onErrorReturn {
            Logger2.debug(TAG, "结束getIPCCap onErrorReturn" + (System.currentTimeMillis() - time))
            ArrayList()
        }
    }


    /**
     * Returns the shared logic interceptors of RequestUtil's request delegate.
     */
    override fun getLogicInterceptors(): List<Interceptor> {
        return RequestUtil.requestDelegate.logicInterceptors
    }

    override fun longLinkStatus(): Boolean {
        return WebSocketManager.connectStatus
    }

    override fun getOTAPListSwitch(): Boolean {
        return App.appConfig.otapListSwitch
    }

    /**
     * Each call starts the refresher, adds the listener and adds one more lifecycle observer. When
     * the activity is destroyed, the observer removes the listener and then destroys the refresher
     * with false.
     */
    override fun onAlarmModuleCreate(activity: FragmentActivity) {
        WebSocketRefresher.start()
        WebSocketRefresher.addListener(listener)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                WebSocketRefresher.removeListener(listener)
                WebSocketRefresher.destroy(false)
                super.onDestroy(owner)
            }
        })
    }

    /**
     * Pairs the decoded access token with the area domain of the current site. Both become empty
     * strings when the site has no platform info.
     */
    fun platformInfo(): PlatformInfo {
        val oblatixInfo = RepositoryManager.getInstance().getOblatixInfoBySiteId(Axiom2ModelManager.siteId)
        return PlatformInfo(oblatixInfo?.getDecodeAccessToken() ?: "", oblatixInfo?.areaDomain ?: "")
    }

    override fun gotoDeviceInfoSetting(
        context: Context,
        deviceId: String,
        languageTypeList: List<String>,
        additionInfo: String
    ) {
        // Only the first component, the decoded access token, is used, and it is passed as the
        // page's sessionId.
        val (sessionId, _) = platformInfo()
        val arguments = mapOf(
            "requestParams" to mapOf(
                "otapType" to "SAAS_Type",
                "additionInfo" to additionInfo,
                "sessionId" to sessionId,
                "address" to CloudRetrofitClient.getInstance().cacheUrl
            ),
            "languageTypeList" to languageTypeList,
            "deviceSerial" to deviceId
        )
        // Opens the Flutter page "eco_system_set". The request parameters are nested under
        // "requestParams", next to the language list and the serial.
        EntryProvider.getFrameEntry().openFlutterPage(context, "eco_system_set", arguments)
    }

    /**
     * Opens the maintenance log path through DeviceItemClickDelegate with an empty callback. A
     * device unknown to the repository is ignored.
     */
    override fun gotoQueryLog(activity: FragmentActivity, deviceId: String) {
        val siteDeviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(deviceId) ?: return
        DeviceItemClickDelegate(0) {
        }.open(activity, siteDeviceInfo, path = "/operations/maintain/maintainLog")
    }

    override fun gotoIpcManualAddPage(
        context: Activity,
        deviceId: String,
        additionInfo: String,
        isSptIsapi: Boolean,
        isSptAccessControl: Boolean
    ) {
        val (sessionId, _) = platformInfo()

        // The page starts for a result with request code 1008, the same code that
        // gotoSadpIpcAddPage uses. The calling activity therefore cannot tell the two pages apart
        // by request code alone.
        EntryProvider.getFrameEntry().openActivityForResult(
            context,
            1008,
            "ax2_ipc_manual_add_page",
            mapOf(
                "otapType" to "SAAS_Type",
                "address" to CloudRetrofitClient.getInstance().cacheUrl,
                "sessionId" to sessionId,
                "additionInfo" to additionInfo,
                "deviceSerial" to deviceId,
                "isSptIsapi" to isSptIsapi,
                "isSptAccessControl" to isSptAccessControl
            )
        )
    }

    override fun gotoSadpIpcAddPage(
        context: Activity,
        deviceId: String,
        additionInfo: String,
        isSptAccessControl: Boolean
    ) {
        // The session comes from platformInfo, as in the manual add page, but the map has no
        // isSptIsapi entry.
        val (sessionId, _) = platformInfo()
        EntryProvider.getFrameEntry().openActivityForResult(
            context,
            1008,
            "ax2_ipc_scan_page",
            mapOf(
                "otapType" to "SAAS_Type",
                "address" to CloudRetrofitClient.getInstance().cacheUrl,
                "sessionId" to sessionId,
                "additionInfo" to additionInfo,
                "deviceSerial" to deviceId,
                "isSptAccessControl" to isSptAccessControl
            )
        )
    }

    /**
     * Resolves a navigator for sub-devices from the Koin global context and opens the sub-device
     * upgrade. A non-Activity context returns at once, and a device unknown to DeviceDataManager
     * is passed as an empty id.
     */
    override fun gotoExtDeviceUpgrade(
        context: Context,
        deviceId: String,
        additionInfo: String,
        callback: NavigationCallback?
    ) {
        if (context !is Activity) {
            return
        }
        val navigator = GlobalContext.get().get<SubDeviceNavigator>()
        val deviceModel = DeviceDataManager.get(Axiom2ModelManager.siteId, deviceId)
        navigator.goSubDeviceUpgrade(context, deviceModel?.kmpDeviceId() ?: "")
    }

    /**
     * A device that does not meet the remote update condition gets a toast. When the condition is
     * met, a FragmentActivity context is needed, and any other context does nothing.
     */
    override fun gotoDeviceUpgrade(context: Context, deviceId: String, deviceName: String, additionInfo: String) {
        val siteDeviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(deviceId)
        if (siteDeviceInfo != null) {
            if (!siteDeviceInfo.achieveRemoteUpdateCondition()) {
                showToastRes(context, R.string.version_newest)
            } else if (context is FragmentActivity) {
                val upgradeState = siteDeviceInfo.deviceUpgradeStatueType
                // An upgrade that is already running or restarting reports the entry with source 2
                // and reopens the progress page with request code 100, without any permission
                // check.
                if (upgradeState == DeviceUpgradeModel.StatueType.UPGRADE_ING ||
                    upgradeState == DeviceUpgradeModel.StatueType.UPGRADE_RESTART) {
                    SiteHandoverAnalytics.reportDeviceUpgradeEntry(2, siteDeviceInfo.deviceSerial)
                    DeviceUpgradeActivity.launchForUpgrade(context, siteDeviceInfo, 100)
                } else {
                    // The pin code entry opens once the upgrade permission check passes, as
                    // Axiom2ServiceImpl.goToDeviceUpdate does.
                    BusinessViewManager.armNotAllowUpgrade(context, deviceId) {
                        ActionHelper.startApplyPinCode(context, null)
                    }
                }
            }
        }
    }

    /**
     * This overload starts DeviceLangChangeActivity with no extras, so none of the given arguments
     * reach it.
     */
    override fun gotoDeviceUpgrade(context: Context, deviceId: String, deviceName: String, upgradeType: Int) {
        context.startActivity(Intent(context, DeviceLangChangeActivity::class.java))
    }

    companion object {
        private const val TAG = "AlarmModuleServiceImpl"
    }
}
