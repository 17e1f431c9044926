/*
 * Acts as the app's device service: one shared instance whose methods build cloud, cloud-relayed
 * ISAPI, OTAP and direct device requests for adding, renaming, deleting, password, upgrade,
 * channel, cloud-storage and time-sync work. Most methods return cold RxJava Observables that send
 * nothing until the caller subscribes. Several helpers (the channel, proxy-box and Oblatix
 * lookups) call Retrofit's execute() and block the calling thread, so they must run off the main
 * thread. Time sync starts in syncDeviceTime, which picks how the device is reached by access
 * type, and continues in applyTimeSync, which reports the no-permission case through
 * updateTimeSyncStatus. State shared across calls is the singleton itself, the upgrade queue with
 * its callback list, and the maps kept on the instance.
 */
package app.device.server

import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelRequestResult
import android.text.TextUtils

import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE

import ezpm.dispatch6.CallbackAdapter
import app.misc2.AppCallbacks
import app.device.callbacks.MultiCallback
import app.device2.TimeZoneLookup
import app.device.setup.CloudRequestHandler
import ezpm.device.callback.DeviceCallbackAdapter
import ezpm.devicesetup.DeviceTaskHandler
import ezpm.devicesetting.ActionDispatcher
import ezpm.errors.BatchErrorHandler
import org.greenrobot.eventbus.EventBus
import app.navigation.EntryProvider
import app.callback6.ResultHandler2
import app.util5.AppHelper
import ezpm.register.MultiDispatchListener
import app.log.Logger2 as Slog
import ezpm.session2.LoginCallbackDispatcher
import ezpm.datetime.DeviceFlatMapper
import ezpm.cache2.DeviceNavigator
import netutil.NetworkUtils
import ezpm.devicetask.DeviceOperationHandler
import app.common.AppPresenter
import app.ui.manualadd.MultiCallback as PtzInfoCombiner
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import app.device.dispatch.ValuesAdapter
import ezpm.device.adapter.DeviceResponseHandler
import app.analytics.EventDatabase
import hik.business.os.convergence.model.bean.param.EnAuthenticationRequestParam
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.callback.CallbackDispatcher
import ezpm.util3.MiscUtils
import ezpm.bias.CameraSortComparator as MultiTypeCallback
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.SystemUtils

import unnamed.CommonUtils2 as MapUtils

import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.retrofit.isapi.EZVIZISAPIService
import hik.business.os.convergence.app.retrofit.isapi.OBLATIXRetrofitClient
import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient
import hik.business.os.convergence.app.retrofit.otap.OTAPRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ISAPIService
import hik.business.os.convergence.feature.alarmhost.service.Axiom2RetrofitClient
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.model.AddDevicePreInfo
import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.param.AddIPDomainDeviceParam
import hik.business.os.convergence.model.bean.param.AddIPDomainDeviceListParam
import hik.business.os.convergence.feature.device.play.PlayerVideoHelper
import hik.business.os.convergence.feature.device.upgrade.server.DeviceUpgradeQueue
import hik.business.os.convergence.feature.site.detail.model.ModOfflineAddDeviceParam
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.model.bean.AddDeviceToHccRequest
import hik.business.os.convergence.model.bean.AddDeviceToHccResponse
import hik.business.os.convergence.model.bean.ChannelBean
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.HikddnsConfigBean
import hik.business.os.convergence.model.bean.IPDomainDeviceInfoBean
import hik.business.os.convergence.model.bean.PackTotalResponse
import hik.business.os.convergence.model.bean.ProxyInfoParam
import hik.business.os.convergence.model.bean.RequestUpgradeDetectParam
import hik.business.os.convergence.model.bean.device.BoxPackage
import hik.business.os.convergence.model.bean.device.BoxPackageParam
import hik.business.os.convergence.model.bean.device.CloudStorageQueryParam
import hik.business.os.convergence.model.bean.device.DeviceInfoFromOblatix
import hik.business.os.convergence.model.bean.device.DeviceUpgradeReleaseNoteBean
import hik.business.os.convergence.model.bean.eventbus.UpdateTimeSyncEvent
import hik.business.os.convergence.model.bean.ezvizapi.BaseObjectOblatixBean
import hik.business.os.convergence.model.bean.ezvizapi.OBLATIXDeviceCameraBean
import hik.business.os.convergence.model.bean.ezvizapi.OBLATIXDeviceCameraDetailBean
import hik.business.os.convergence.model.bean.ezvizapi.OBLATIXDeviceSubBean
import hik.business.os.convergence.model.bean.ezvizapi.OblatixMetaData
import hik.business.os.convergence.model.bean.ezvizapi.OblatixResultData
import hik.business.os.convergence.model.bean.hcb.BaseInfo
import hik.business.os.convergence.model.bean.hcb.DeviceCameraParam
import hik.business.os.convergence.model.bean.hcb.EditDeviceParam
import hik.business.os.convergence.model.bean.hcb.HCBAddDeviceParam
import hik.business.os.convergence.model.bean.hcb.HCBAddDeviceParams
import hik.business.os.convergence.model.bean.hcb.HCBAddDeviceRequest
import hik.business.os.convergence.model.bean.hcb.SingleDevicePutRequest
import hik.business.os.convergence.model.bean.isapi.request.SystemTimeNtpServersParam
import hik.business.os.convergence.model.bean.isapi.request.SystemTimeParam
import hik.business.os.convergence.model.bean.isapi.response.PTZControlCapBean
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse
import hik.business.os.convergence.model.bean.otap.request.SystemDateTime
import hik.business.os.convergence.model.bean.param.AddDeviceListParam
import hik.business.os.convergence.model.bean.param.ApplyPinCodeParam
import hik.business.os.convergence.model.bean.param.DeleteDeviceParam
import hik.business.os.convergence.model.bean.param.DevicePwdRequstParam
import hik.business.os.convergence.model.bean.param.DevicePwdResetParam
import hik.business.os.convergence.model.bean.param.RefreshDeviceStatusParam
import hik.business.os.convergence.model.bean.param.RequestDeviceUpgradeStatus
import hik.business.os.convergence.model.bean.param.RequestOblatixInfoParam
import hik.business.os.convergence.model.bean.param.SetDeviceNameParam
import hik.business.os.convergence.model.bean.param.SiteOperationsTeamPackageBySerialParam
import hik.business.os.convergence.model.bean.param.SiteSystemType
import hik.business.os.convergence.model.bean.param.UpdateDeviceTimeSyncParam
import hik.business.os.convergence.model.bean.param.UpdateIPDomainDeviceParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.common.os.devicecompatibilitylist.manager.DeviceRuleUtils
import hik.common.os.devicecompatibilitylist.model.DeviceMainType
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.ChannelList
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.InputProxyChannel
import hik.common.os.isapiclient.param.ISAPIRequestParam_OblatixEN
import hik.common.os.isapiclient.request.ISAPIRequestFactory
import hik.common.os.qualitystatics.util.DeviceUtils
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

import java.io.IOException
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.TimeZone

/**
 * Implements UpgradeObserver so the upgrade queue, built below with UpgradeStatusDispatcher(this),
 * can report back to this server; the companion's getInstance hands out one shared instance.
 */
class DeviceServer : UpgradeObserver {
    @JvmField
    var callbackHolder: io.reactivex.disposables.Disposable? = null
    /**
     * addUpgradeCallback clears this list before adding, so after each such call it holds only the
     * callback just passed, which may be null.
     */
    @JvmField
    val callbacks = ArrayList<ResultCallback?>()
    /**
     * The upgrade request queue, given a dispatcher that holds this server; addUpgradeCallback
     * locks on this object while adding to its pendingDeviceSerials, so other code that touches
     * that collection should take the same lock.
     */
    @JvmField
    internal val upgradeServer = DeviceUpgradeQueue(UpgradeStatusDispatcher(this))
    @JvmField
    val cache = HashMap<String, Any>()
    /**
     * Each device's cloud-storage channel answer by serial (DeviceDetailPresenter fills and reads
     * it; DeviceDetailActivity clears it when it closes).
     */
    @JvmField
    val deviceDetailCache: MutableMap<String, AssociatedChannelRequestResult> = HashMap()
    @JvmField
    var packTotalResponse: PackTotalResponse? = null
    @JvmField
    var counter = 0

    companion object {
        @Volatile
        @JvmField
        var sInstance: DeviceServer? = null

        @JvmStatic
        fun getInstance(): DeviceServer {
            if (sInstance == null) {
                synchronized(DeviceServer::class.java) {
                    if (sInstance == null) {
                        sInstance = DeviceServer()
                    }
                }
            }
            return sInstance!!
        }

        /**
         * Asks the device, through the cloud-relayed ISAPI client, whether its channel capability
         * supports devIndex addressing. The answer has three states: true or false from the body,
         * or null when no body came back; getOblatixDeviceInfo compares with == true, so null
         * behaves like false there.
         */
        @JvmStatic
        fun querySupportDevIndex(model: SiteDeviceModel): Boolean? {
            val deviceSerial = model.deviceSerial
            val oblatixInfoBySiteId = RepositoryManager.getInstance().getOblatixInfoBySiteId(model.siteId)
            // Without a stored Oblatix record for the site both domain and token are empty; an
            // empty domain is replaced by the fixed default cloud domain two lines below, while
            // the token is passed on as it is.
            val areaDomain = if (oblatixInfoBySiteId != null) oblatixInfoBySiteId.areaDomain else ""
            val actoken = if (oblatixInfoBySiteId != null) oblatixInfoBySiteId.getDecodeAccessToken() else ""
            val cloudDomain = if (TextUtils.isEmpty(areaDomain)) "https://iusopen.ezvizlife.com" else areaDomain!!
            val arToken = if (TextUtils.isEmpty(actoken))
                "" else actoken
            // execute() is synchronous Retrofit, so this call blocks the current thread; network
            // failures reach the caller as IOException.
            val execute = ISAPIRetrofitClient.getInstance().getOblatixISAPI(cloudDomain, arToken, deviceSerial).channelCap.execute()
            if (execute.body() != null) {
                return execute.body()!!.isSupportDevIndex
            }
            return null
        }

        /**
         * Resolves domain and token exactly as querySupportDevIndex does, then blocks on the fetch
         * of the device's input proxy channels. A missing body and a missing channelList both
         * yield a new empty list, so callers never receive null.
         */
        @JvmStatic
        fun getProxyChannelList2(deviceInfoBean: SiteDeviceModel): List<InputProxyChannel> {
            val deviceSerial = deviceInfoBean.deviceSerial
            val oblatixInfoBySiteId = RepositoryManager.getInstance().getOblatixInfoBySiteId(deviceInfoBean.siteId)
            val areaDomain = if (oblatixInfoBySiteId != null) oblatixInfoBySiteId.areaDomain else ""
            val actoken = if (oblatixInfoBySiteId != null) oblatixInfoBySiteId.getDecodeAccessToken() else ""
            val cloudDomain = if (TextUtils.isEmpty(areaDomain)
            ) "https://iusopen.ezvizlife.com" else areaDomain!!
            val arToken = if (TextUtils.isEmpty(actoken))
                "" else actoken
            val execute = ISAPIRetrofitClient.getInstance().getOblatixISAPI(cloudDomain, arToken, deviceSerial)
                    .getProxyChannelList()
                    .execute()
            val channelList = execute.body() as ChannelList?
                    ?: return arrayListOf()
            val inputChannels: List<InputProxyChannel>? = channelList.channelList
            return inputChannels ?: arrayListOf()
        }

        /**
         * Publishes a device's time-sync result to three places in this order: the Flutter bridge
         * as a map with the keys timeSyncStatus and deviceSerial, the site device record in
         * RepositoryManager, and an UpdateTimeSyncEvent on the default EventBus. All three read
         * timeSyncStatus from the model, so it must be set before the call.
         */
        @JvmStatic
        fun updateTimeSyncStatus(siteDeviceModel: SiteDeviceModel) {
            val timeSyncMap: MutableMap<String, Any?> = HashMap()
            timeSyncMap["timeSyncStatus"] = siteDeviceModel.timeSyncStatus
            timeSyncMap["deviceSerial"] = siteDeviceModel.deviceSerial
            // The map was created as a HashMap, so this cast cannot fail.
            EntryProvider.getNativeToFlutterEntry().deviceTimeSyncResult(timeSyncMap as HashMap<*, *>)
            RepositoryManager.getInstance().updateSiteDeviceInfo(siteDeviceModel.siteId, siteDeviceModel)
            EventBus.getDefault().post(UpdateTimeSyncEvent(siteDeviceModel.timeSyncStatus, siteDeviceModel.deviceSerial))
        }

        /**
         * Time-syncs a DDNS-reached device directly over HTTP with the address, port and
         * credentials from its DDNS config. A port of zero or below falls back to 80, e.g.
         * httpPort 0 gives 80 while 8080 stays 8080; MiscUtils.buildFiveParts assembles the base
         * address from the port and the four string pieces.
         */
        @JvmStatic
        fun applyHikddnsConfig(server: DeviceServer, deviceModel: SiteDeviceModel, hikDDNSConfigInfoBean: HikddnsConfigBean) {
            val ip = hikDDNSConfigInfoBean.deviceIp
            val port = hikDDNSConfigInfoBean.httpPort
            server.applyTimeSync(
                    deviceModel,
                    MiscUtils.buildFiveParts(
                            if (port > 0) port else 80,
                            "http://",
                            ip,
                            ":",
                            "/"
                    ),
                    hikDDNSConfigInfoBean.username,
                    hikDDNSConfigInfoBean.password
            )
        }

        /**
         * Same as applyHikddnsConfig for IP / domain devices: the model's ip is used when
         * CommonUtils2 accepts it as a valid address, otherwise the model's parseHostIP; the port
         * gets the same fallback to 80 and the credentials come from the config bean.
         */
        @JvmStatic
        fun applyIpDomainConfig(server: DeviceServer, model: SiteDeviceModel, ipDomainDeviceConfigInfoBean: IPDomainDeviceInfoBean) {
            var deviceIp = model.ip
            if (!CommonUtils2.isValidIpAddress(deviceIp)) {
                deviceIp = model.parseHostIP
            }
            val port = ipDomainDeviceConfigInfoBean.httpPort
            server.applyTimeSync(
                    model,
                    MiscUtils.buildFiveParts(
                            if (port > 0) port else 80,
                            "http://",
                            deviceIp,
                            ":",
                            "/"
                    ),
                    ipDomainDeviceConfigInfoBean.username,
                    ipDomainDeviceConfigInfoBean.password
            )
        }

        /**
         * Builds a manual-mode SystemTimeParam from the phone's current time and time zone. The
         * zone name built below is looked up in TimeZoneLookup and the entry's cst string becomes
         * timeZone; without a match timeZone is empty. Only for a switch-type model is cst
         * rewritten and appended to localTime; for other devices or a null model localTime is the
         * plain formatted time.
         */
        @JvmStatic
        fun buildSystemTimeParam(model: SADPDeviceModel?): SystemTimeParam {
            val timeInMillis = Calendar.getInstance().timeInMillis
            val param = SystemTimeParam()
            val locale = Locale.US
            param.localTime = CommonUtils2.formatLocalTime(timeInMillis, locale)
            // 按本机时区偏移拼出 "GMT+08:00" 形式的名称
            var offsetMinutes = TimeZone.getDefault().rawOffset / 60000
            val sign: Char
            // The sign is split off first so the hour and minute parts are computed from a
            // non-negative value: -300 becomes sign '-' and 300 minutes.
            if (offsetMinutes < 0) {
                offsetMinutes = -offsetMinutes
                sign = '-'
            } else {
                sign = '+'
            }
            val builder = StringBuilder(9)
            builder.append("GMT")
            builder.append(sign)
            // Hours and minutes are each left-padded to two digits: 330 minutes gives hours 5,
            // padded to 05, and minutes 30, so the name is GMT+05:30; 300 minutes with sign '-'
            // gives GMT-05:00.
            val hours = Integer.toString(offsetMinutes / 60)
            for (i in 0 until 2 - hours.length) {
                builder.append('0')
            }
            builder.append(hours)
            builder.append(':')
            val minutes = Integer.toString(offsetMinutes % 60)
            for (i in 0 until 2 - minutes.length) {
                builder.append('0')
            }
            val gmtName = builder.append(minutes).toString()
            // A null result, an offset with no entry, leaves timeZone empty further down and skips
            // the switch handling.
            val zone: DEVICE_TIME_ZONE? = TimeZoneLookup.findByGmt(gmtName)
            var cst: String
            if (zone != null) {
                cst = zone.cst
                if (model != null) {
                    val deviceType = model.deviceType
                    // 交换机使用 GMT 写法，符号与 CST 相反
                    if (DeviceRuleUtils.getDeviceModel(deviceType).mainType == DeviceMainType.Switch) {
                        // Only the first occurrence is replaced: a cst beginning CST-8 becomes
                        // GMT+8 and one beginning CST+5 becomes GMT-5; a cst with neither marker
                        // is appended unchanged.
                        if (cst.contains("CST+")) {
                            cst = cst.replaceFirst("CST+", "GMT-")
                        } else if (cst.contains("CST-")) {
                            cst = cst.replaceFirst("CST-", "GMT+")
                        }
                        // For switches the zone text is appended directly after the formatted
                        // local time, with no separator.
                        param.localTime = CommonUtils2.formatLocalTime(timeInMillis, locale) + cst
                    }
                }
            } else {
                cst = ""
            }
            param.timeZone = cst
            // Manual mode makes the device take the local time given here, unlike applyTimeSync,
            // which sets NTP mode.
            param.timeMode = "manual"
            return param
        }

        /**
         * Returns the error code of the first device entry that has a non-empty code, skipping
         * null entries; a null response, an empty device list or entries without codes all give
         * the fixed fallback code at the end. E.g. entries [null, empty code, code X] give X.
         */
        @JvmStatic
        fun getHccErrorCode(response: AddDeviceToHccResponse?): String {
            if (response != null) {
                for (bean in response.deviceList) {
                    if (bean == null) {
                        continue
                    }
                    val errorCode = bean.errorCode
                    if (!TextUtils.isEmpty(errorCode)) {
                        return errorCode
                    }
                }
            }
            return "OSCVG000001"
        }

        /**
         * Blocking fetch of one camera's detail from the Oblatix open API at areaDomain, signed
         * with the site's decoded app key and access token. Returns null when the site has no
         * Oblatix record or the body, result or data is missing. Code "200" returns the camera;
         * any other code throws APIException, numeric codes as an Int with ErrorType.EVZ, e.g.
         * "1234" gives APIException(1234, EVZ), and non-numeric codes from the catch with the
         * server's message.
         */
        @JvmStatic
        @Throws(java.io.IOException::class)
        fun getOblatixCameraDetail(areaDomain: String, deviceSerial: String, cameraNo: String, siteId: String): OBLATIXDeviceCameraDetailBean? {
            val oblatixInfoBySiteId = RepositoryManager.getInstance().getOblatixInfoBySiteId(siteId) ?: return null
            val params = HashMap<String, String?>()
            params["appKey"] = oblatixInfoBySiteId.getDecodeAppKey()
            params["accessToken"] = oblatixInfoBySiteId.getDecodeAccessToken()
            params["deviceSerial"] = deviceSerial
            params["cameraNo"] = cameraNo
            // The fixed entries from here on describe the client; only featureCode, appName and
            // appID depend on the installed app and the phone.
            params["clientType"] = "13"
            params["osVersion"] = "12"
            params["featureCode"] = DeviceUtils.getUniqueDeviceId(App.sInstance)
            params["appName"] = SystemUtils.getAppName()
            params["netType"] = "UNKNOWN"
            params["version"] = "4.0"
            params["sdkVersion"] = "v4.16.4.20210722"
            params["appID"] = SystemUtils.getAppPackageName()

            val body = OBLATIXRetrofitClient.getInstance()
                    .getEZVIZAPIService(areaDomain)
                    .getDeviceCameraDetail(params)
                    .execute()
                    .body() as OblatixResultData<OBLATIXDeviceCameraDetailBean>?
            if (body == null || body.result == null || body.result.data == null) {
                return null
            } else if ("200" == body.result.code) {
                return body.result.data.camera as OBLATIXDeviceCameraDetailBean?
            } else {
                val code = body.result.code
                // The throw inside the catch leaves the expression on the non-numeric path, so
                // evzCode is always an Int when the last throw runs.
                val evzCode = try {
                    code.toInt()
                } catch (ignored: Exception) {
                    throw APIException(code, body.result.message)
                }
                throw APIException(evzCode, ErrorType.EVZ)
            }
        }

        /**
         * Blocking camera list for a device, using the access token stored for that device serial.
         * A missing body gives an empty list; code "200" returns body.data, which may itself be
         * null; any other code throws APIException with the server's code and message.
         */
        @JvmStatic
        fun getOblatixCameraList(areaDomain: String, deviceSerial: String): List<OBLATIXDeviceCameraBean>? {
            val params: MutableMap<String, String?> = HashMap()
            params["accessToken"] = RepositoryManager.getInstance().getOblatixAccessTokenByDeviceId(deviceSerial)
            params["deviceSerial"] = deviceSerial
            val body = OBLATIXRetrofitClient.getInstance()
                    .getEZVIZAPIService(areaDomain)
                    .getDeviceCameraInfolist(params)
                    .execute().body() as BaseObjectOblatixBean<List<OBLATIXDeviceCameraBean>>?
            if (body == null) {
                return ArrayList()
            } else if ("200" == body.code) {
                return body.data
            }
            throw APIException(body.code, body.msg)
        }

        /**
         * Returns a cold Observable of the device's PTZ control capabilities through the
         * cloud-relayed ISAPI client, with domain and token resolved as in querySupportDevIndex. A
         * non-empty channelNo builds the client with a devIndex parameter set to it; otherwise no
         * channel is addressed. onErrorReturn with AppPresenter kind 11 turns a failure into a
         * value, so the zip in getOblatixDeviceInfo receives a value instead of an error.
         */
        @JvmStatic
        fun getPtzControlCapabilities(deviceInfoBean: SiteDeviceModel, channelNo: String?): Observable<PTZControlCapBean> {
            val deviceSerial = deviceInfoBean.deviceSerial
            val oblatixInfoBySiteId = RepositoryManager.getInstance().getOblatixInfoBySiteId(deviceInfoBean.siteId)
            val areaDomain = if (oblatixInfoBySiteId != null) oblatixInfoBySiteId.areaDomain else ""
            val actoken = if (oblatixInfoBySiteId != null) oblatixInfoBySiteId.getDecodeAccessToken() else ""
            val cloudDomain = if (TextUtils.isEmpty(areaDomain)
            ) "https://iusopen.ezvizlife.com" else areaDomain!!
            val arToken = if (TextUtils.isEmpty(actoken))
                "" else actoken

            val oblatixISAPI: EZVIZISAPIService = if (TextUtils.isEmpty(channelNo)) {
                ISAPIRetrofitClient.getInstance()
                        .getOblatixISAPI(cloudDomain, arToken, deviceSerial)
            } else {
                // channelNo is non-empty in this branch, so the !! cannot fail.
                val paramMap = MapUtils.singletonMap("devIndex", channelNo!!)
                ISAPIRetrofitClient.getInstance()
                        .getOblatixISAPI(cloudDomain, arToken, deviceSerial, paramMap)
            }

            val req = oblatixISAPI.getPTZControlCapabilities()
            return req.onErrorReturn(AppPresenter(11) as io.reactivex.functions.Function<Throwable, PTZControlCapBean>)
        }
    }

    /**
     * Splits the list into batches of at most 50 and sends each through ValuesAdapter on the io
     * scheduler. The call is fire-and-forget: results go to AppHelper kind 9, errors to
     * BatchErrorHandler kind 10, and the subscription is not kept. E.g. 120 items give batches
     * 0-49, 50-99 and 100-119; an empty list gives no batch and no request.
     */
    fun updateDeviceList(items: List<SiteDeviceModel>, requestCSClient: Boolean) {
        val batches: MutableList<List<SiteDeviceModel>> = ArrayList()
        var i = 0
        while (i < items.size) {
            val end = Math.min(i + 50, items.size)
            // subList returns views backed by items, so the caller must not add to or remove from
            // items while the batches are still being processed.
            batches.add(items.subList(i, end))
            i = end
        }

        Observable.fromIterable(batches)
                .flatMap(ValuesAdapter(this, requestCSClient) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(AppHelper(9), BatchErrorHandler(10))
    }

    /**
     * Chooses the cloud endpoint by device category: storage box, NVR or IPC, each with its own
     * response mapper and a second step bound to this server and the serial. Any other category
     * throws IllegalArgumentException as soon as the method is called, not as an error emitted by
     * the Observable, so callers must catch it around the call itself.
     */
    fun getCloudStorageChannels(deviceSerial: String, deviceType: SiteDeviceCategory): Observable<*> {
        if (deviceType == SiteDeviceCategory.StorageBox) {
            return CloudRetrofitClient.getInstance().api.requestDeviceCloudStorageChannelListOnBox(deviceSerial)
                    .map(DeviceResponseHandler(29))
                    .map(MultiCallback(18, this, deviceSerial))
        }
        if (deviceType == SiteDeviceCategory.NVR) {
            return CloudRetrofitClient.getInstance().api.requestDeviceCloudStorageChannelListOnDvr(deviceSerial)
                    .map(ResponseMapper(0))
                    .map(DeviceOperationHandler(this, deviceSerial, 14))
        }
        if (deviceType != SiteDeviceCategory.IPC) {
            throw IllegalArgumentException("device Type $deviceType 暂不支持")
        }
        return CloudRetrofitClient.getInstance().api.requestDeviceCloudStorageChannelListOnIpc(deviceSerial)
                .map(ResponseMapper(1))
                .map(DeviceOperationHandler(this, deviceSerial, 15))
    }

    /**
     * Sends a one-element device list holding the serial with cpType as its source, then maps the
     * response with DeviceResponseHandler kind 12, the same mapper the other simple cloud calls
     * here use.
     */
    fun requestPasswordReset(cpType: String, deviceSerial: String): Observable<*> {
        val paramInfo = DevicePwdRequstParam()
        val paramList = ArrayList<DevicePwdRequstParam.Devices>()
        val parameters = DevicePwdRequstParam.Devices()
        parameters.setDeviceSerial(deviceSerial)
        parameters.setSource(cpType)
        paramList.add(parameters)
        paramInfo.devices = paramList
        return CloudRetrofitClient.getInstance().api.devicePasswordResetRequest(paramInfo)
                .map(DeviceResponseHandler(12))
    }

    /**
     * Builds a single-device upgrade status request. By default the product type is HPC and the
     * company is the logged-in installer's, empty when nobody is logged in. When the site is
     * found, its delegateState is copied, and only then does a true delegateState argument switch
     * to HCT with the site id as company; an unknown site leaves delegateState unset and ignores
     * the flag.
     */
    fun getDeviceUpgradeInfo(serialNo: String, siteId: String, delegateState: Boolean): Observable<*> {
        val request = RequestDeviceUpgradeStatus()
        var productType: String
        var companyId = ""
        productType = SiteSystemType.HPC.value
        val installerEntity = LoginServer.getInstance().installerEntity
        if (installerEntity != null) {
            companyId = installerEntity.companyId
        }
        var systemType: Int? = null
        val model = SiteDataManager.get(siteId)
        if (model != null) {
            systemType = model.delegateState
            if (delegateState) {
                productType = SiteSystemType.HCT.value
                companyId = model.id
            }
        }
        val deviceInfoBean = RequestDeviceUpgradeStatus.DeviceInfoBean()
        deviceInfoBean.deviceSerial = serialNo
        deviceInfoBean.companyId = companyId
        deviceInfoBean.productType = productType
        if (null != systemType) {
            deviceInfoBean.delegateState = systemType
        }
        request.deviceInfo = Collections.singletonList(deviceInfoBean)

        // subscribeOn(io) is set here, so the request runs on io even if the caller sets no
        // scheduler; the two maps run in order, kind 20 then kind 27.
        return CloudRetrofitClient.getInstance().api
                .requestDeviceUpgradeInfo(request)
                .subscribeOn(Schedulers.io())
                .map(DeviceResponseHandler(20))
                .map(DeviceResponseHandler(27))
    }

    /**
     * Blocking fetch of the account's device sub-list from the Oblatix API, with the token sent in
     * a header. A missing body gives an empty list and a meta code other than 200 throws
     * APIException with ErrorType.EVZ. Each entry goes to DeviceActionConsumer together with the
     * output list, areaDomain and token, so that consumer decides what is added; null or empty
     * data returns an empty list.
     */
    fun getOblatixDeviceSubList(areaDomain: String, accessToken: String): ArrayList<OBLATIXDeviceSubBean> {
        val data: OblatixMetaData<List<OBLATIXDeviceSubBean>> = OBLATIXRetrofitClient.getInstance()
                .getEZVIZAPIServiceWithHeader(areaDomain, accessToken)
                .getDeviceSubList().execute().body() as OblatixMetaData<List<OBLATIXDeviceSubBean>>? ?: return ArrayList()
        //判断是否操作成功
        if (200 != data.meta.code) {
            throw APIException(data.meta.code, ErrorType.EVZ)
        }
        //读取请求结果
        val oblatixDeviceSubBeans = ArrayList<OBLATIXDeviceSubBean>()
        val subList: List<OBLATIXDeviceSubBean>? = data.data
        if (subList != null && !subList.isEmpty()) {
            subList.forEach(
                    DeviceActionConsumer(
                            this,
                            areaDomain,
                            oblatixDeviceSubBeans as ArrayList<Any?>,
                            accessToken
                    )
            )
        }
        return oblatixDeviceSubBeans
    }

    /**
     * Runs on io and maps the response with ResponseMapper kind 13; onErrorReturn with
     * DeviceNavigator kind 9 turns any failure, network errors included, into a normal value, so
     * subscribers get no onError from this chain.
     */
    fun requestMustUpgradeDetect(param: RequestUpgradeDetectParam): Observable<*> {
        val req = CloudRetrofitClient.getInstance().api.requestMustUpgradeDetect(param)
        return req
                .subscribeOn(Schedulers.io())
                .map(ResponseMapper(13))
                .onErrorReturn(DeviceNavigator(9))
    }

    /**
     * Blocking lookup of the box that proxies a channel device. Returns an empty string when the
     * body is missing or carries no data, and throws APIException when errorCode is not "0". On
     * success the box serial, status, user name and device index are stored in RepositoryManager
     * for this site and channel device before the box serial is returned.
     */
    fun updateProxyBox(siteId: String, channelDeviceSerial: String): String {
        val call = CloudRetrofitClient.getInstance().api.getProxyBox(
                ProxyInfoParam(channelDeviceSerial)
        )
        val responseObject = call.execute().body()
        var deviceSerial = ""
        if (responseObject == null) {
            return ""
        }
        if ("0" != responseObject.errorCode) {
            throw APIException(responseObject.errorCode, responseObject.message)
        }
        val proxyInfo = responseObject.data
        if (proxyInfo != null) {
            deviceSerial = proxyInfo.boxDeviceSerial
            RepositoryManager.getInstance().updateProxyBoxStatus(
                    siteId, channelDeviceSerial, proxyInfo.boxDeviceSerial, proxyInfo.boxStatus, proxyInfo.userName, proxyInfo.deviceIndex
            )
        }
        return deviceSerial
    }

    fun uploadTimeSyncStatus(deviceSerial: String): Observable<*> {
        val updateTimeSyncParam = UpdateDeviceTimeSyncParam()
        updateTimeSyncParam.timeSync = true
        updateTimeSyncParam.deviceSerial = deviceSerial
        return CloudRetrofitClient.getInstance().api.uploadSiteDeviceTimeSyncStatus(updateTimeSyncParam)
                .map(DeviceResponseHandler(12))
    }

    /**
     * Makes sure an Oblatix token exists before DeviceFlatMapper kind 2 runs with the serial. The
     * token is looked up for the device's site first, then as the general non-delegate record.
     * When none is found, or its appKey or accessToken is empty, the non-delegate and delegate
     * tokens are requested in parallel on io and zipped; otherwise the chain starts from
     * just(true). A logged-in installer is required: installerEntity!! throws at call time
     * otherwise.
     */
    fun getOblatixInfo(deviceSerial: String?): Observable<*> {
        var result: Observable<*> = Observable.just(true)
        val param = RequestOblatixInfoParam()
        param.setDelegateState(false)
        param.user = LoginServer.getInstance().installerEntity!!.email

        val param2 = RequestOblatixInfoParam()
        param2.setDelegateState(true)
        param2.user = LoginServer.getInstance().installerEntity!!.email

        // A null or empty serial skips the device and site lookup and goes straight to the general
        // token record.
        val deviceModel = if (TextUtils.isEmpty(deviceSerial)) null else RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial!!)
        var oblatixTokenInfo: OblatixInfoBean? = null
        if (deviceModel != null) {
            val siteDataById = RepositoryManager.getInstance().getSiteDataById(deviceModel.siteId)
            if (siteDataById != null) {
                siteDataById.delegateState
            }
            oblatixTokenInfo = RepositoryManager.getInstance().getOblatixInfoBySiteId(deviceModel.siteId)
        }
        if (oblatixTokenInfo == null) {
            oblatixTokenInfo = RepositoryManager.getInstance().getOblatixInfo(false)
        }
        if (oblatixTokenInfo == null || TextUtils.isEmpty(oblatixTokenInfo.appKey) || TextUtils.isEmpty(
                        oblatixTokenInfo.accessToken
                )
        ) {
            Slog.debug("DeviceServer", "添加设备时获取萤石token缓存里还是空的,这边重新在请求下")
            val firstRequest = LoginServer.getInstance().requestOblatixTokenInfo(param)
            // zip waits for both token requests; if either fails the whole chain fails and
            // DeviceFlatMapper is never reached.
            result = Observable.zip(
                    firstRequest.subscribeOn(Schedulers.io()),
                    LoginServer.getInstance().requestOblatixTokenInfo(param2).subscribeOn(Schedulers.io()),
                    DeviceResponseHandler(19)
            )
        }
        return result.flatMap(DeviceFlatMapper(deviceSerial, 2))
    }

    /**
     * The default rename path, also used by modifyDeviceName for sites outside the HCB system; the
     * cloud identifies the device by deviceId.
     */
    fun setDeviceName2(deviceId: String, deviceName: String): Observable<*> {
        val param = SetDeviceNameParam()
        param.deviceId = deviceId
        param.deviceName = deviceName

        val req = CloudRetrofitClient.getInstance().api.setDeviceName(param)
        return req.map(DeviceResponseHandler(12))
    }

    /**
     * Chooses the rename endpoint in priority order: devices added offline first, whatever the
     * site type; then HCB system sites, which need the device uid in a BaseInfo wrapped by
     * SingleDevicePutRequest and EditDeviceParam; otherwise setDeviceName2. An unknown siteId
     * falls through to setDeviceName2 unless the device was added offline.
     */
    fun modifyDeviceName(siteId: String, deviceId: String, deviceName: String, deviceUid: String, isUnCloudAddDevice: Boolean): Observable<*> {
        val model = SiteDataManager.get(siteId)
        if (isUnCloudAddDevice) {
            val param = ModOfflineAddDeviceParam(deviceId, deviceName)
            return CloudRetrofitClient.getInstance().api.modToBeOnlineDeviceName(param)
                    .map(DeviceResponseHandler(12))
        }

        if (null != model && model.systemType == SystemType.HCB_SYSTEM.value) {
            val baseInfo = BaseInfo(deviceName, deviceUid)
            val body = SingleDevicePutRequest(baseInfo)
            val param = EditDeviceParam(body)
            return CloudRetrofitClient.getInstance().api.setHCBDeviceName(siteId, deviceId, param)
                    .map(DeviceResponseHandler(12))
        }
        return setDeviceName2(deviceId, deviceName)
    }

    /**
     * Fire-and-forget upload of a DDNS config: AppHelper kind 10 then AppCallbacks kind 10 run on
     * a new thread, and the result or error is delivered on the Android main thread to
     * AppPresenter kind 10 or ActionDispatcher kind 10. The subscription is not stored, so it
     * cannot be cancelled from here.
     */
    fun uploadHikddnsConfig(hikddnsConfigInfoBean: HikddnsConfigBean) {
        Observable.just(hikddnsConfigInfoBean)
                .flatMap(AppHelper(10) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>)
                .flatMap(AppCallbacks(10) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        AppPresenter(10),
                        ActionDispatcher(10)
                )
    }

    // The cloud's Hik-DDNS config of one device (the request syncDeviceTime makes: ResultHandler2 10, then NetworkUtils 10's
    // error-code check); ezpm.bias.CameraSortComparator kind 23 calls it with the device serial.
    fun requestDdnsConfig(deviceSerial: String): Observable<Any?> {
        return Observable.just<Any?>(deviceSerial)
                .flatMap(ResultHandler2(10) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>)
                .flatMap(NetworkUtils(10) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>)
    }

    @Synchronized
    fun addUpgradeCallback(serialList: MutableList<String>, upgradeStatusState: Int, callback: ResultCallback?) {
        if (upgradeStatusState == 201) {
            synchronized(upgradeServer) { upgradeServer.pendingDeviceSerials.addAll(serialList) }
            upgradeServer.startChangeLanguageRequest()
        } else {
            upgradeServer.enqueueDevices(serialList)
            upgradeServer.startRequest()
        }
        callbacks.clear()
        callbacks.add(callback)
    }

    /**
     * Starts a device's time sync; accessType chooses how the device is reached. Type 2 fetches
     * the IP / domain info from the cloud and hands it to IpDomainDeviceConfigurer, with
     * CallbackAdapter kind 22 on error; type 1 fetches the DDNS config the same way
     * requestDdnsConfig does; any other type calls applyTimeSync with an empty address and
     * credentials, which uses its relayed routes. The network steps run on io and their
     * subscriptions are not kept.
     */
    fun syncDeviceTime(model: SiteDeviceModel) {
        if (model.accessType == 2) {
            val req = CloudRetrofitClient.getInstance().api.requestIPDomainInfo(model.deviceSerial)
                    .map(ResponseMapper(23))
            req.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                            IpDomainDeviceConfigurer(this, model),
                            CallbackAdapter(22, this, model)
                    )
        } else if (model.accessType == 1) {
            val req =
                    Observable.just(model.deviceSerial).flatMap(ResultHandler2(10) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>)
                            .flatMap(NetworkUtils(10) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>)

            req.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                            // Written DispatchTask(17, this, false, model), a form that app.model.DispatchTask lacks: the
                            // Hik-DDNS twin of IpDomainDeviceConfigurer.accept (apply, then cache the config that the error
                            // step MultiTypeCallback(24) applies from the cache).
                            io.reactivex.functions.Consumer<Any?> { bean ->
                                if (bean != null) {
                                    applyHikddnsConfig(this, model, bean as HikddnsConfigBean)
                                    RepositoryManager.getInstance().cacheDDNSDeviceInfo(model.deviceSerial, bean)
                                }
                            },
                            MultiTypeCallback(24, this, false, model)
                    )
        } else {
            applyTimeSync(model, "", "", "")
        }
    }

    /**
     * Pushes NTP time settings to one device, then passes the combined response through
     * IpDomainDeviceConfigurer to DeviceAddFunction on io. Switch-category devices return with no
     * status change. Devices without config permission (unless accessType is 2), or on the black
     * list, are marked not synced through updateTimeSyncStatus. A site without a daylight-saving
     * zone record returns without any status change.
     */
    fun applyTimeSync(model: SiteDeviceModel, cameraDomain: String, cameraUserName: String, cameraPassword: String) {
        //不支持的设备时间同步直接返回
        if (DeviceTypeUtils.isSwitchCategory(model.deviceCategory)) {
            return
        }
        if ((model.hasConfigPermission() || model.accessType == 2) && !model.isInBlackList) {
            val dayLightZoneTime = RepositoryManager.getInstance().getDayLightZoneTime(model.siteId)
            if (dayLightZoneTime == null) {
                return
            }
            // OTAP-capable devices and alarm hosts use the OTAP service: one call sets NTP mode
            // and the other sets the site's DST rule as the time zone; zip needs both, and
            // onErrorReturn with LoginCallbackDispatcher kind 23 turns a failure into a value so
            // the following steps still run.
            val req: Observable<*> = if (CommonUtils2.isOtapSupportedProtocol(model) || DeviceTypeUtils.isAlarmHostDevice(model)) {
                val timeZone = dayLightZoneTime.dstRule
                val otapRetrofitClient = OTAPRetrofitClient.otapService(model.siteId, model.deviceSerial)
                val ntpReq = SystemDateTime("NTP")

                Observable.zip(otapRetrofitClient.setSystemTime(ntpReq),
                        otapRetrofitClient
                                .setSystemTimeNtpServers(hik.business.os.convergence.model.bean.otap.request.TimeZone(timeZone)
                                ),
                        DeviceResponseHandler(22))
                        .onErrorReturn(LoginCallbackDispatcher(23))
            } else if (model.supportIsapi == 3 && DeviceTypeUtils.isSwitchCategory(model.deviceCategory)) {
                return
            } else {
                // ISAPI path: the NTP server entry gets id 1, hostname addressing, the site's NTP
                // url and a synchronizeInterval of 1440, and the time entry gets NTP mode with the
                // site's DST rule as time zone.
                val ntpPort = dayLightZoneTime.ntpPort
                val timeZone = dayLightZoneTime.dstRule
                val ntpReq = SystemTimeNtpServersParam().also {
                    it.id = 1.toString()
                    it.addressingFormatType = "hostname"
                    it.hostName = dayLightZoneTime.ntpUrl
                    it.synchronizeInterval = "1440"
                    // An empty or non-numeric port falls back to 123, the standard NTP port: ""
                    // and "12a" give 123, while "1230" gives 1230.
                    it.portNo = if (TextUtils.isEmpty(ntpPort) || !TextUtils.isDigitsOnly(ntpPort)) 123 else ntpPort.toInt()
                }
                val req = SystemTimeParam().also {
                    it.timeZone = timeZone
                    it.timeMode = "NTP"
                    // localTime is formatted with the phone's default locale here, unlike
                    // buildSystemTimeParam, which uses Locale.US.
                    it.localTime = CommonUtils2.formatLocalTime(Calendar.getInstance().timeInMillis, Locale.getDefault())
                }
                val ntpTimeReq: Observable<PTZResponse>
                val timeReq: Observable<PTZResponse>
                // An empty cameraDomain means no direct address was given, so the request is
                // relayed: isAxProOrHybrid devices through the Axiom2 client by serial,
                // authenticated AX_HUB alarm hosts through an en-authenticated ISAPI request, and
                // all others through the cloud ISAPI client.
                if (TextUtils.isEmpty(cameraDomain)) {
                    if (DeviceTypeUtils.isAxProOrHybrid(model.deviceSubType)) {
                        val axiom2RetrofitService: Axiom2ISAPIService = Axiom2RetrofitClient.getInstance().api
                        ntpTimeReq = axiom2RetrofitService.setSystemTimeNtpServers(model.deviceSerial, ntpReq)
                        timeReq = axiom2RetrofitService.setSystemTime(model.deviceSerial, req)
                    } else if (DeviceTypeUtils.isAlarmHostCategory(model.deviceCategory) && SiteDeviceSubType.AX_HUB == model.deviceSubType && model.isAuthenticationEnable) {
                        val enRemoteConfigUserName = model.enRemoteConfigUserName
                        val deviceSerial = model.deviceSerial
                        // The en-authenticated request uses the remote-config user name and the
                        // password cached for it on this phone; domain and token fall back as in
                        // querySupportDevIndex.
                        val cachedPassword = RepositoryManager.getInstance().getCacheDevicePassword(deviceSerial, enRemoteConfigUserName)
                        val oblatixTokenInfo = RepositoryManager.getInstance().getOblatixInfoBySiteId(model.siteId)
                        val domainUrl = if (oblatixTokenInfo == null) "" else oblatixTokenInfo.areaDomain
                        val cloudDomain = if (TextUtils.isEmpty(domainUrl)) "https://iusopen.ezvizlife.com" else domainUrl!!
                        val str = if (oblatixTokenInfo == null) "" else oblatixTokenInfo.getDecodeAccessToken()
                        val params = ISAPIRequestParam_OblatixEN(cloudDomain, deviceSerial, str, enRemoteConfigUserName, cachedPassword)
                        val iSAPIRequest = ISAPIRequestFactory.getInstance().getISAPIRequest(params)
                        val apiService: EZVIZISAPIService = iSAPIRequest.retrofit().create(EZVIZISAPIService::class.java)
                        ntpTimeReq = apiService.setSystemTimeNtpServers(ntpReq)
                        timeReq = apiService.setSystemTime(req)
                    } else {
                        var deviceId: String = model.deviceSerial
                        // Proxied devices are reached through their box, so the box serial
                        // replaces the device serial.
                        if (DeviceTypeUtils.isProxyDevice(model)) {
                            deviceId = model.boxSerial
                        }
                        val iSapiService = ISAPIRetrofitClient.getInstance().getOblatixISAPI(deviceId)
                        ntpTimeReq = iSapiService.setSystemTimeNtpServers(ntpReq)
                        timeReq = iSapiService.setSystemTime(req)
                    }
                } else {
                    // applyHikddnsConfig and applyIpDomainConfig pass a non-empty base address
                    // here, and the device is then reached directly with the credentials given.
                    val deviceISAPI = ISAPIRetrofitClient.getInstance().getDeviceISAPI(cameraDomain, cameraUserName, cameraPassword)
                    ntpTimeReq = deviceISAPI.setSystemTimeNtpServers(ntpReq)
                    timeReq = deviceISAPI.setSystemTime(req)
                }
                // zip emits DeviceResponseHandler kind 18's combined result only when both calls
                // succeed; a failure of either is replaced by LoginCallbackDispatcher kind 23's
                // value.
                Observable.zip(
                        ntpTimeReq,
                        timeReq,
                        DeviceResponseHandler(18)
                )
                        .onErrorReturn(LoginCallbackDispatcher(23))
            }

            // The outer onErrorReturn also catches failures raised in IpDomainDeviceConfigurer, so
            // errors reach DeviceAddFunction, which is subscribed without an error consumer, as
            // values rather than as onError.
            req.flatMap(
                    IpDomainDeviceConfigurer(
                            this,
                            model
                    ) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>
            )
                    .onErrorReturn(LoginCallbackDispatcher(23))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(DeviceAddFunction(this, model))
        } else {
            // The false status is set on the model first, because updateTimeSyncStatus reads it
            // from the model.
            model.timeSyncStatus = false
            updateTimeSyncStatus(model)
        }
    }

    /**
     * Builds the update body from the UI model and maps the response with DeviceResponseHandler
     * kind 12; isDevops is false on this path, while addIpDomainDevice takes it from its caller.
     */
    fun updateIPDomainDevice(deviceSerial: String, ipDomainDeviceModel: IPDomainDeviceModel): Observable<*> {
        val param = UpdateIPDomainDeviceParam().also {
            it.name = ipDomainDeviceModel.deviceName
            it.domain = ipDomainDeviceModel.deviceAddress
            it.port = ipDomainDeviceModel.devicePort
            it.account = ipDomainDeviceModel.deviceUserName
            it.password = ipDomainDeviceModel.deviceUserPassword
            it.isDevops = false
        }
        val req = CloudRetrofitClient.getInstance().api.updateIPDomainDeviceInfo(deviceSerial, param)
        return req.map(DeviceResponseHandler(12))
    }

    /**
     * Adds one IP / domain device to the site (AddDevicePresenter2.addIpDomainDevice): the param is
     * filled from the model as updateIPDomainDevice fills its own, with the caller's devops flag.
     */
    fun addIpDomainDevice(param: AddIPDomainDeviceParam, ipDomainDeviceModel: IPDomainDeviceModel, devops: Boolean, siteId: String): Observable<*> {
        // The caller's param object is modified in place before it is sent; siteId goes both into
        // the body and into the request path.
        param.siteId = siteId
        param.name = ipDomainDeviceModel.deviceName
        param.domain = ipDomainDeviceModel.deviceAddress
        param.port = ipDomainDeviceModel.devicePort
        param.account = ipDomainDeviceModel.deviceUserName
        param.password = ipDomainDeviceModel.deviceUserPassword
        param.isDevops = devops
        // The raw response is returned without a DeviceResponseHandler map; resolveIpPortToDevice
        // does the success check afterwards.
        return CloudRetrofitClient.getInstance().api.requestAddIPDomainDevice(siteId, param)
    }

    /**
     * Adds several IP / domain devices to the site in one request (AddDevicePresenter2.addIpDomainDevices);
     * AddIpDomainDevicesMapper fills the list param and sends it.
     */
    fun addIpDomainDevices(param: AddIPDomainDeviceListParam, siteId: String, deviceList: ArrayList<IPDomainDeviceModel?>): Observable<*> {
        // The unchecked cast only changes the declared element type; any null elements in
        // deviceList reach AddIpDomainDevicesMapper as they are.
        @Suppress("UNCHECKED_CAST")
        return AddIpDomainDevicesMapper(siteId, deviceList as ArrayList<IPDomainDeviceModel>).apply(param) as Observable<*>
    }

    /**
     * The step after addIpDomainDevice (AddDevicePresenter2): its result is ignored and the
     * presenter then reloads the site's devices to find the new entry, so what the call site shows
     * is the add's outcome: a successful response passes on, any other fails the chain with the
     * server's error (shown by onLoadError).
     */
    fun resolveIpPortToDevice(response: Any?): Observable<*> =
        Observable.just(BaseObjectBeanUtil.successOrError(response as BaseObjectBean<*>))

    /**
     * The batch twin of [resolveIpPortToDevice] (AddDevicePresenter2.addIpDomainDevices): the same
     * outcome check; the presenter matches [deviceList] against the reloaded site devices itself.
     */
    @Suppress("UNUSED_PARAMETER")
    fun resolveIpPortToDevices(response: Any?, deviceList: ArrayList<IPDomainDeviceModel?>): Observable<*> =
        Observable.just(BaseObjectBeanUtil.successOrError(response as BaseObjectBean<*>))

    /**
     * The upgrade release note of a LAN alarm host (DeviceUpgradePresenter2.fetchUpgradeReleaseNote,
     * whose success shows the note through onReleaseNoteLoaded and whose error shows the error).
     * The request fails because its path (and what [type] selects) is in no file.
     */
    @Suppress("UNUSED_PARAMETER")
    fun upgradeNoteForLan(type: Int, deviceSerial: String): Observable<DeviceUpgradeReleaseNoteBean> =
        // the LAN release-note request (its path, the meaning of type) is in no file
        Observable.error(IOException("the release-note request of a LAN device is in no file"))

    /**
     * Builds a one-device HCC add request (serial and verification code) carrying the work, system
     * and message ids from the model's HCC info, then flatMaps the response through
     * MultiDispatchListener with this server. When the model has no HCC info, the request is sent
     * with none of these fields set.
     */
    fun addDeviceToHcc2(addDeviceModel: AddDeviceModel): Observable<*> {
        val addDeviceToHccRequest = AddDeviceToHccRequest()

        val addToHccDeviceInfo = addDeviceModel.addToHccDeviceInfo
        if (null != addToHccDeviceInfo) {
            addDeviceToHccRequest.workId = addToHccDeviceInfo.workId
            addDeviceToHccRequest.systemId = addToHccDeviceInfo.hccSystemId
            addDeviceToHccRequest.msgId = addToHccDeviceInfo.msgId

            val deviceInfoBeanList = ArrayList<AddDeviceToHccRequest.HccDeviceBean>()
            val hccDeviceBean = AddDeviceToHccRequest.HccDeviceBean()
            hccDeviceBean.deviceSerial = addDeviceModel.serial
            hccDeviceBean.verification = addDeviceModel.verifyCode
            deviceInfoBeanList.add(hccDeviceBean)
            addDeviceToHccRequest.deviceInfo = deviceInfoBeanList
        }
        return CloudRetrofitClient.getInstance().api.addDeviceToHcc(addDeviceToHccRequest)
                .flatMap(MultiDispatchListener(this, 0, 3) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>)
    }

    /**
     * Binds the device of the add flow (DeviceConfigPresenter.bindDevice; written from
     * that caller). This operation fails because its request (path and body) is in no file; the
     * caller's error end takes it (the add-flow error mapping).
     */
    fun bindDevice(addDeviceModel: AddDeviceModel): Observable<Any> {
        // the bind request (its path and body) is in no file
        return Observable.error(UnsupportedOperationException("the bind request of device " + addDeviceModel.serial + " is in no file"))
    }

    /**
     * Builds a one-device cloud add request for the model's site (storeId). fromType is set to 1
     * only for devices not added manually, and isStopInvokeDeviceInfo is always true. The device
     * list is made unmodifiable, so later code cannot add to it; the response is mapped by
     * DeviceResponseHandler kind 25.
     */
    fun requestAddDevice2(addDeviceModel: AddDeviceModel): Observable<*> {
        val req = AddDeviceListParam()
        req.siteId = addDeviceModel.storeId
        val tmp = AddDeviceListParam.DeviceListBean()
        tmp.deviceSerial = addDeviceModel.serial
        if (!addDeviceModel.isManualAdd) {
            tmp.fromType = 1
        }
        tmp.isStopInvokeDeviceInfo = true
        val tmpList: MutableList<AddDeviceListParam.DeviceListBean> = ArrayList(1)
        tmpList.add(tmp)
        req.deviceList = Collections.unmodifiableList(tmpList)

        return CloudRetrofitClient.getInstance().api.requestAddDevice(req)
                .map(DeviceResponseHandler(25))
    }

    /**
     * Requests a PIN code for the device; sendToDevice is passed through unchanged and the
     * response is mapped by ResponseMapper kind 19.
     */
    fun applyPinCode2(sendToDevice: Int, deviceSerial: String): Observable<*> {
        val applyPinCodeParam = ApplyPinCodeParam()
        applyPinCodeParam.deviceSerial = deviceSerial
        applyPinCodeParam.sendToDevice = sendToDevice
        return CloudRetrofitClient.getInstance().api.applyPinCode(applyPinCodeParam)
                .map(ResponseMapper(19))
    }

    /**
     * Starts from an empty DeleteDeviceParam and hands it, with the model and the force flag, to
     * DeviceActionHandler, which builds the delete request; nothing is sent until subscription.
     */
    fun deleteDevice(model: SiteDeviceModel, force: Boolean): Observable<*> {
        return Observable.just(DeleteDeviceParam())
                .flatMap(DeviceActionHandler(model, force, 0) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>)
    }

    /**
     * Resets the password of the device's fixed admin account through the cloud; agreeSuccess is
     * passed through as given and the response mapped by DeviceResponseHandler kind 12.
     */
    fun resetDevicePassword(deviceSerial: String, password: String, agreeSuccess: Boolean): Observable<*> {
        val param = DevicePwdResetParam()
        param.account = "admin"
        param.deviceSerial = deviceSerial
        param.password = password
        param.agreeSuccess = agreeSuccess
        return CloudRetrofitClient.getInstance().api.devicePasswordReset(param)
                .map(DeviceResponseHandler(12))
    }

    /**
     * The device en-certification (DeviceDetailPresenter.loadDeviceDetail, from the certification
     * screen's submit: the device serial, the device password, the user name and the site id, in this
     * order); its subscriber (ui.manualadd.MultiCallback 5) marks the device en-authenticated.
     */
    fun queryDeviceDetail(deviceSerial: String, password: String, userName: String, siteId: String): Observable<*> {
        // The chain is cold: the parameter is built and the request sent only when the caller
        // subscribes, and it emits whatever DeviceResponseHandler kind 13 returns.
        return Observable.just(deviceSerial)
                // The request whose BaseObjectBean DeviceResponseHandler 13 checks is the cloud's
                // en-authentication of the device account (EventDatabase 9), its parameter built from the
                // serial, the user name and the password.
                .map { serial ->
                    val param = EnAuthenticationRequestParam()
                    param.deviceSerial = serial
                    param.enPrincipal = userName
                    param.enAuthentication = password
                    param
                }
                .flatMap(EventDatabase(9) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>)
                .flatMap(DeviceResponseHandler(13) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>)
                // Were DstRule(this, deviceSerial, password, userName, 16) and MultiTypeCallback(23, this, false, deviceSerial)
                // (in no file): the steps after a successful certification; their effect is in no file (the
                // subscriber reads no value): the checked value passes on unchanged.
    }

    /**
     * Adds the device either to an HCB system or through the ordinary cloud add. The site's
     * systemType decides when SiteDataManager has the site; otherwise the model's isForBusiness
     * flag decides. target must be non-null: both branches apply !! to it and throw
     * NullPointerException at call time otherwise.
     */
    fun addDeviceToSystem(
            model: AddDeviceModel,
            target: AddDevicePreInfo?
    ): Observable<*> {
        val dataBean = SiteDataManager.get(model.storeId)
        val hccSystem: Boolean = if (dataBean == null) {
            model.isForBusiness
        } else {
            dataBean.systemType == SystemType.HCB_SYSTEM.value
        }
        if (hccSystem) {
            val hcbAddDeviceParams = java.util.ArrayList<HCBAddDeviceParam>()
            hcbAddDeviceParams.add(HCBAddDeviceParam(model.serial, model.verifyCode))
            val hcbAddDeviceParams1 =
                    HCBAddDeviceParams(model.storeId, hcbAddDeviceParams, 2)
            val request = HCBAddDeviceRequest(hcbAddDeviceParams1)

            return CloudRetrofitClient.getInstance().api.addDeviceToHCBSystem(request)
                    .map(MultiCallback(this, model, target!!))
        } else {
            // This branch goes through getInstance() rather than this; both are the same object
            // when this server came from getInstance.
            val request = getInstance().requestAddDevice2(model)
            return request.map(DeviceCallbackAdapter(target!!, 4))
        }
    }

    /**
     * Blocking channel fetch. Devices on an HCB system site use the HCB channel endpoint and their
     * data is converted with toChannelList(deviceSerial); all others, including devices missing
     * from the repository, use the general endpoint. In both paths a missing body returns null and
     * an errorCode other than "0" throws APIException.
     */
    fun getChannelList2(deviceSerial: String): List<ChannelBean>? {
        val model = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)
        if (null != model) {
            val dataBean = SiteDataManager.get(model.siteId)
            if (dataBean != null && dataBean.systemType == SystemType.HCB_SYSTEM.value) {
                val response = CloudRetrofitClient.getInstance().api
                        .getHCBChannelList(DeviceCameraParam(dataBean.id, model.deviceSerial))
                        .execute()
                if (response == null) {
                    return null
                }
                val responseBody = response.body()
                if (responseBody == null) {
                    return null
                } else if ("0" != responseBody.errorCode) {
                    throw APIException(responseBody.errorCode, responseBody.message)
                }
                // A successful HCB response without data gives an empty list, not null.
                val channelData = ArrayList<ChannelBean>()
                val data = responseBody.data
                if (null != data) {
                    channelData.addAll(data.toChannelList(deviceSerial))
                }
                return channelData
            }
        }
        val response = CloudRetrofitClient.getInstance().api.getChannelList(deviceSerial).execute()
        if (response == null) {
            return null
        }
        val responseBody = response.body()
        if (responseBody == null) {
            return null
        } else if ("0" != responseBody.errorCode) {
            throw APIException(responseBody.errorCode, responseBody.message)
        }
        val channelData = responseBody.data
        // Channels from the general endpoint get isapiChannelNo equal to channelNo;
        // getProxyChannels fills the two fields from different numbers.
        channelData?.let {
            for (channelBean in it) {
                channelBean.isapiChannelNo = channelBean.channelNo
            }
        }
        return channelData
    }

    /**
     * Wraps one device into the list queryCloudStorage expects. The repository record supplies
     * name, config permission and online status, where online means deviceOnlineStatus equals "0";
     * a device missing from the repository is sent with an empty name, no permission and offline.
     */
    fun getCloudStorageQuery(siteId: String, deviceSerial: String, deviceType: SiteDeviceCategory): Observable<*> {
        val list = ArrayList<CloudStorageQueryParam>()
        val deviceDbModel = RepositoryManager.getInstance().getSiteDeviceInfo(siteId, deviceSerial)
        val deviceName = if (deviceDbModel == null) "" else deviceDbModel.deviceName
        val hasPermission = deviceDbModel != null && deviceDbModel.hasConfigPermission()
        val isDeviceOnline = deviceDbModel != null && Objects.equals(
                deviceDbModel.deviceOnlineStatus, "0"
        )
        list.add(CloudStorageQueryParam(deviceSerial, deviceName, deviceType, hasPermission, isDeviceOnline))
        return queryCloudStorage(list)
    }

    /**
     * Team sites query the ops pack by serial and site id, other sites by serial only; both
     * responses go through CloudRequestHandler kind 5 with the site id and serial.
     */
    fun getDeviceOpsPack(deviceInfoBean: SiteDeviceModel): Observable<*> {
        val deviceSerial = deviceInfoBean.deviceSerial
        val siteId = deviceInfoBean.siteId
        return if (deviceInfoBean.isTeamSite) {
            CloudRetrofitClient.getInstance().api.getDeviceOpspackByTeam(SiteOperationsTeamPackageBySerialParam(deviceSerial, siteId))
        } else {
            CloudRetrofitClient.getInstance().api.getDeviceOpspack(deviceSerial)
        }.flatMap(CloudRequestHandler(siteId, deviceSerial, 5) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>)
    }

    /**
     * Synchronous counterpart of the bean built in getDeviceUpgradeInfo: HPC with the installer's
     * company by default; when the device's site is known its delegateState is copied, and an HCB
     * system site switches to HCT with the site id as company. A device missing from the
     * repository, or without a site id, keeps the defaults.
     */
    fun createUpgradeDeviceInfo(deviceSerial: String): RequestDeviceUpgradeStatus.DeviceInfoBean {
        val siteDeviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)
        var productType = SiteSystemType.HPC.value
        val entity = LoginServer.getInstance().installerEntity
        var companyId = if (entity != null) entity.companyId else ""
        var delegateState: Int? = null
        if (siteDeviceInfo != null && !TextUtils.isEmpty(siteDeviceInfo.siteId)) {
            val model = SiteDataManager.get(siteDeviceInfo.siteId)
            if (model != null) {
                delegateState = model.delegateState
                if (model.systemType == SystemType.HCB_SYSTEM.value) {
                    productType = SiteSystemType.HCT.value
                    companyId = model.id
                }
            }
        }
        val deviceInfoBean = RequestDeviceUpgradeStatus.DeviceInfoBean()
        deviceInfoBean.deviceSerial = deviceSerial
        deviceInfoBean.companyId = companyId
        deviceInfoBean.productType = productType
        if (null != delegateState) {
            deviceInfoBean.delegateState = delegateState
        }
        return deviceInfoBean
    }

    /**
     * Blocking assembly of a device's Oblatix info. Proxy devices (proxyType 1) are resolved to
     * their box via updateProxyBox, and the box's info is returned with no further enrichment.
     * Otherwise the device's own info is fetched and enriched by type: CS HP series models get the
     * sub-device list, NVRs get devIndex support and per-camera devIndex values. Enrichment errors
     * are swallowed so the base info is still returned; last, PTZ capabilities are combined with
     * it.
     */
    fun getOblatixDeviceInfo(siteDeviceModel: SiteDeviceModel): DeviceInfoFromOblatix? {
        val siteId = siteDeviceModel.siteId
        var deviceSerial = siteDeviceModel.deviceSerial
        // 代理设备走box
        if (siteDeviceModel.proxyType == 1) {
            // updateProxyBox may throw here and the exception reaches the caller; its result,
            // empty when the cloud sent no box, is stored as the model's boxSerial.
            deviceSerial = getInstance().updateProxyBox(siteId, deviceSerial)
            siteDeviceModel.boxSerial = deviceSerial
            return PlayerVideoHelper.getOblatixDeviceInfo(deviceSerial)
        }
        val oblatixDeviceInfo: DeviceInfoFromOblatix? = PlayerVideoHelper.getOblatixDeviceInfo(deviceSerial)
        // Only the Observable is built here; the PTZ request is sent when the zip below
        // subscribes.
        val zoom: Observable<PTZControlCapBean> = getPtzControlCapabilities(siteDeviceModel, null)

        if (DeviceTypeUtils.isCsHpSeriesModel(siteDeviceModel.deviceType)) {
            try {
                // The list that getOblatixDeviceSubList fills holds the camera beans of getOblatixCameraList (the setter has no getter).
                val oblatixInfo = RepositoryManager.getInstance().getOblatixInfoBySiteId(siteDeviceModel.siteId)
                oblatixDeviceInfo!!.setCameraInfoListWithOBLATIXDeviceCameraBean(getOblatixDeviceSubList(oblatixInfo!!.areaDomain!!, oblatixInfo.getDecodeAccessToken()!!) as List<OBLATIXDeviceCameraBean>)
            } catch (ignored: Exception) {
            }
        } else if (DeviceTypeUtils.isNvrCategory(siteDeviceModel.deviceCategory)) {
            try {
                val b = querySupportDevIndex(siteDeviceModel)
                oblatixDeviceInfo!!.setSupportDevIndexInfo(b)
                // A null answer counts as unsupported; only true leads to the proxy channel
                // lookup.
                if (b == true) {
                    val proxyChannelList = getProxyChannelList2(siteDeviceModel)
                    val cameraInfoList = oblatixDeviceInfo.cameraInfoList
                    if (null != cameraInfoList && cameraInfoList.isNotEmpty()) {
                        // Each camera takes the devIndex of the first proxy channel whose id
                        // equals its cameraNo; cameras without a match keep their value. E.g.
                        // camera 2 and a proxy channel with id 2 and devIndex D give
                        // proxyChannelDevIndex D.
                        for (proxyChannel in cameraInfoList) {
                            for (channel in proxyChannelList) {
                                if (proxyChannel.cameraNo == channel.id) {
                                    proxyChannel.proxyChannelDevIndex = channel.devIndex
                                    break
                                }
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
        }
        // Skipped when there is no info. The zip is subscribed without subscribeOn, so it starts
        // on the calling thread and its subscription is not kept; PtzInfoCombiner kind 12 receives
        // the same info object that is returned, and a PTZ failure does not fail the zip because
        // getPtzControlCapabilities replaces errors.
        if (oblatixDeviceInfo != null) Observable.zip(
                Observable.just(oblatixDeviceInfo), zoom,
                PtzInfoCombiner(12, this, siteDeviceModel)
        ).subscribe()
        return oblatixDeviceInfo
    }

    /**
     * Blocking list of the channels a proxy box relays. Only channels with a related device serial
     * are kept; each becomes a ChannelBean addressed by the related device's serial and channel
     * number, while isapiChannelNo keeps the box's own channel number. E.g. box channel 5 linked
     * to channel 1 of a camera gives channelNo 1 and isapiChannelNo 5. A missing body gives an
     * empty list; an errorCode other than "0" throws.
     */
    fun getProxyChannels(deviceSerial: String): ArrayList<ChannelBean> {
        val channelList = ArrayList<ChannelBean>()
        // 查询代理设备的通道信息
        val call = CloudRetrofitClient.getInstance()
                .api
                .getProxyChannelList(deviceSerial)
        val responseObject = call.execute().body()
        if (null != responseObject) {
            if ("0" != responseObject.errorCode) {
                throw APIException(
                        responseObject.errorCode,
                        responseObject.message
                )
            }
            val channels = responseObject.data
            if (null != channels) {
                for (channel in channels) {
                    if (!TextUtils.isEmpty(channel.relateddeviceSerial)) {
                        val channelBean = ChannelBean()
                        channelBean.channelNo = channel.relatedchannelNo
                        channelBean.isapiChannelNo = channel.channelNo
                        channelBean.deviceSerial = channel.relateddeviceSerial
                        channelBean.realProxyDeviceSerial = deviceSerial
                        channelBean.name = channel.name
                        channelBean.status = channel.status
                        channelBean.channelType = channel.channelType
                        channelList.add(channelBean)
                    }
                }
            }
        }
        return channelList
    }

    /**
     * Cloud heartbeat with no parameters; the response is mapped by DeviceResponseHandler kind 12.
     */
    fun heartBeat(): Observable<*> {
        return CloudRetrofitClient.getInstance().api.heartBeat().map(DeviceResponseHandler(12))
    }

    /**
     * When DeviceTypeUtils.isIsapiAllowed rejects the serial, false is emitted with no network
     * call; otherwise the capability response is mapped by ResponseMapper kind 11.
     */
    fun requestDeviceCloudStorageCapabilities(deviceSerial: String?): Observable<*> {
        if (!DeviceTypeUtils.isIsapiAllowed(null, deviceSerial)) {
            return Observable.just(false)
        }
        val req = CloudRetrofitClient.getInstance().api.requestDeviceCloudStorageCapabilities(deviceSerial)
        return req.map(ResponseMapper(11))
    }

    /**
     * Only storage-box and NVR entries go into the box package request, each with a matching
     * BoxPackage holding two empty camera lists; with none, a single empty list is emitted and
     * nothing is requested. Otherwise every input entry, IPCs included, goes through
     * CloudStorageFunction in input order (concatMap), the results are collected for
     * ResponseMapper kind 24, and CallbackDispatcher uses the box param and packages before
     * LoginCallbackDispatcher kind 17 maps the final value. E.g. [IPC, NVR] gives one box entry
     * but two CloudStorageFunction calls.
     */
    fun queryCloudStorage(cloudStorageQueryParamList: ArrayList<CloudStorageQueryParam>): Observable<*> {
        val paramList = ArrayList<BoxPackageParam.DeviceSerialParam>()
        val boxPackageList = ArrayList<BoxPackage>()

        for (storageParam in cloudStorageQueryParamList) {
            if (DeviceTypeUtils.isStorageBoxCategory(storageParam.deviceType)) {
                paramList.add(BoxPackageParam.DeviceSerialParam(storageParam.deviceSerial))
                boxPackageList.add(BoxPackage(storageParam.deviceSerial, storageParam.deviceName, storageParam.deviceType, ArrayList<BoxPackage.BoxCamera>(), ArrayList<BoxPackage.BoxCamera>()))
            } else if (DeviceTypeUtils.isNvrCategory(storageParam.deviceType)) {
                paramList.add(BoxPackageParam.DeviceSerialParam(storageParam.deviceSerial))

                boxPackageList.add(BoxPackage(storageParam.deviceSerial, storageParam.deviceName, storageParam.deviceType, ArrayList<BoxPackage.BoxCamera>(), ArrayList<BoxPackage.BoxCamera>()))
            }
        }
        if (paramList.isEmpty()) {
            return Observable.just(ArrayList<Any>())
        }
        val boxPackageParam = BoxPackageParam(paramList)
        return Observable.fromIterable(cloudStorageQueryParamList)
                .concatMap(CloudStorageFunction(this, 3) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>)
                .toList()
                .flatMap(ResponseMapper(24) as io.reactivex.functions.Function<Any?, SingleSource<Any?>>)
                .toObservable()
                .concatMap(
                        CallbackDispatcher(
                                this,
                                16,
                                boxPackageParam,
                                boxPackageList
                        ) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>
                )
                .map(LoginCallbackDispatcher(17))
    }

    /**
     * Two chained lookups for one serial, AppPresenter kind 9 then DeviceTaskHandler kind 9; the
     * second step sees only the first step's output.
     */
    fun fetchDeviceCloudInfo(deviceSerial: String): Observable<*> {
        return Observable.just(deviceSerial)
                .flatMap(AppPresenter(9) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>)
                .flatMap(DeviceTaskHandler(9) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>)
    }

    /**
     * Refreshes either by task or by device list: with an empty taskId the serial list is sent,
     * otherwise only the task id. A logged-in installer is required, since installerEntity!!
     * throws otherwise; the raw response is returned unmapped.
     */
    fun refreshDevicesStatus2(taskId: String?, devices: List<String>?): Observable<*> {
        val param = RefreshDeviceStatusParam()
        param.companyId = LoginServer.getInstance().installerEntity!!.companyId
        if (TextUtils.isEmpty(taskId)) {
            param.deviceSerials = devices
        }
        param.taskId = taskId
        return CloudRetrofitClient.getInstance().api.refreshDevicesStatus(param)
    }

    /**
     * The step of the HPP add flow that follows the cloud add (HppDeviceAccessBizServiceImpl:
     * AX_ECO and the user-token request, with whether the cloud add found the user in the site).
     * This operation fails because its request (path and body) is in no file; the callers' error
     * end takes it (it closes the loading dialog).
     */
    fun nextAddDeviceAfterCloudCall(model: AddDeviceModel, param: ValidateStoreParameter): Observable<NextAddDeviceResult> {
        // the request after the cloud add (its path and body) is in no file
        return Observable.error(UnsupportedOperationException("the next add step of device " + model.serial + " is in no file"))
    }

    /** Whether the cloud add found the user in the site (written from HppDeviceAccessBizServiceImpl). */
    class ValidateStoreParameter(val isUserInStore: Boolean)

    /**
     * The answer of [nextAddDeviceAfterCloudCall] as its callers read it (written from
     * HppDeviceAccessBizServiceImpl); which answers ask for the AX link tip is in no file.
     */
    class NextAddDeviceResult(private val showLinkDeviceTip4Ax: Boolean = false) {
        /**
         * False unless true was passed to the constructor.
         */
        fun isShowLinkDeviceTip4Ax(): Boolean = showLinkDeviceTip4Ax
    }
}
