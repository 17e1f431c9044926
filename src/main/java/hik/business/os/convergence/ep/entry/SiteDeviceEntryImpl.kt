/*
 * Exposes site and device operations under a routed entry and answers callers through OnceResult
 * or ResultCallback. Site notifications are forwarded to EntryProvider's entries or posted on
 * EventBus, and device time sync goes through DeviceServer2. Map-based methods unpack their
 * arguments with fixed defaults and hand them to action objects that are invoked at once. Rx-based
 * methods run their work on Schedulers.io() and report success and error through
 * FunctionAdapter-wrapped ApiResultCallback instances. The class keeps no state, so calls need no
 * particular order.
 */
package hik.business.os.convergence.ep.entry

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route

import app.flutter.bridge.OnceResult
import ezpm.channel.ResultCallback
import app.device.server.DeviceServer
import ezpm.deviceaction.AddDeviceAction
import ezpm.deviceaction.PortMappingAction
import ezpm.deviceaction.SetTimeAction
import ezpm.deviceinfo.DeviceInfoCallable
import app.deferred.DispatchFunction
import ezpm.deviceverify.VerifyCodeAction
import app.navigation.EntryProvider
import ezpm.event.SiteSelectorEvent
import app.flutter.callbacks.ApiResultCallback
import app.callbacks2.StringSwitchFunction
import ezpm.util6.GsonUtils
import org.greenrobot.eventbus.EventBus
import ezpm.request.SiteRequestFunction
import io.reactivex.Observable
import ezpm.function.FunctionAdapter
import app.dratato.NoOpSingleObserver
import ezpm.rxutil.RxSchedulers as RxTransformers
import ezpm.devicesite.SiteOblatixInfoProvider
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.entry.ISiteDeviceEntry
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.feature.device.play.PlayerVideoHelper
import hik.business.os.convergence.model.bean.hcb.HCBTokenParam

/**
 * Router lookups must use this exact path string to reach this implementation.
 */
@Route(path = "/flutter/siteDeivce")
class SiteDeviceEntryImpl : ISiteDeviceEntry {

    /**
     * Left empty, so no setup is needed before any other method is called.
     */
    override fun init(context: Context?) {

    }

    /**
     * The activity is not used; the selector opens only if an EventBus subscriber handles
     * SiteSelectorEvent.
     */
    override fun openSiteSelector(activity: FragmentActivity) {
        EventBus.getDefault().post(SiteSelectorEvent())
    }

    /**
     * The load is started on Schedulers.io() and subscribed with NoOpSingleObserver, so the caller
     * gets neither the value nor an error back.
     */
    override fun selectSite(siteId: String) {
        SiteOblatixInfoProvider.getOblatixInfo(siteId)
            .subscribeOn(Schedulers.io())
            .subscribe(NoOpSingleObserver)
    }

    override fun removeSite(siteId: String) {
        // An empty id returns before both the token query and the time sync.
        if (siteId.isEmpty()) {
            return
        }
        // subscribe() is called without handlers, so the mapped token result is not used here and
        // the time sync below starts without waiting for it.
        val tokenQuery = CloudRetrofitClient.getInstance().api
            .queryHCBToken(HCBTokenParam(siteId))
            .map(FunctionAdapter(StringSwitchFunction(siteId, 24), 22))
        RxTransformers.ioToMain(tokenQuery).subscribe()
        // An empty serial syncs every device of the site.
        DeviceServer2.syncDeviceTime(siteId, "", null)
    }

    override fun notifyDataChanged(data: Any?) {
        EntryProvider.getNativeToFlutterEntry().reloadTopology(data)
    }

    override fun refreshSiteList() {
        EntryProvider.getNativeToFlutterEntry().refreshSiteList()
    }

    /**
     * No site id is stored; the call only starts a time sync.
     */
    override fun setSiteId(siteId: String) {
        // An empty serial syncs every device of the site.
        DeviceServer2.syncDeviceTime(siteId, "", null)
    }

    /**
     * Unlike setSiteId, deviceSerial is passed as the serial argument instead of an empty one.
     */
    override fun setSiteName(siteId: String, deviceSerial: String) {
        DeviceServer2.syncDeviceTime(siteId, deviceSerial, null)
    }

    /**
     * null is passed as the site detail.
     */
    override fun clearSiteSelection() {
        EntryProvider.getNativeToFlutterEntry().refreshSiteDetail(null)
    }

    override fun onSiteChanged() {
        EntryProvider.getNativeToFlutterEntry().notifySiteDetailAddDevice()
    }

    override fun resetSiteFilter() {
        EntryProvider.getFrameEntry().refreshUserList()
    }

    /**
     * The dispatch object is built and invoked in one step, and the result is handed to it.
     */
    override fun queryDeviceList(param: MutableMap<String, Any?>, result: OnceResult) {
        DispatchFunction(25, param, result).invoke()
    }

    override fun searchDevices(arguments: MutableMap<String, Any?>, result: OnceResult) {
        // A missing "method" key becomes the string "null" here rather than failing, while the
        // casts on the next lines throw when "uri" is not a String or "header" is not a Map.
        val method = arguments["method"].toString()
        val uri = arguments["uri"] as String
        val param = arguments["param"]
        val configHeaderMap = arguments["header"] as Map<*, *>
        // Gson turns a null or missing "param" into the text "null".
        val paramJson = GsonUtils.GSON.toJson(param)
        // A header without a string "siteId" yields "", which is still passed to the site's
        // credential load below.
        val siteId = configHeaderMap["siteId"] as? String ?: ""

        // The request is mapped onto the site's Oblatix credential load, so it runs only after the
        // load succeeds, and its result or error is delivered on the main thread.
        SiteOblatixInfoProvider.getOblatixInfo(siteId)
            .map(FunctionAdapter(SiteRequestFunction(uri, method, paramJson, configHeaderMap), 5))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                FunctionAdapter(ApiResultCallback(result, 20), 14),
                FunctionAdapter(ApiResultCallback(result, 24), 15)
            )
    }

    /**
     * getOrDefault uses the default only when a key is absent; a key present with null gives the
     * string "null" for text fields and makes the Int casts throw.
     */
    override fun fetchSiteInfo(param: MutableMap<String, Any?>, result: OnceResult) {
        val ip: String = param.getOrDefault("ip", "").toString()
        // The Int casts require boxed Integer values; a Long or Double under these keys throws
        // ClassCastException.
        val port: Int = param.getOrDefault("port", 8000) as Int
        val userName: String = param.getOrDefault("username", "").toString()
        val psw: String = param.getOrDefault("password", "").toString()
        val command: Int = param.getOrDefault("targetPort", 0) as Int
        val iMethod: String = param.getOrDefault("portKind", "").toString()
        val tcpPort: Int = param.getOrDefault("httpPort", 80) as Int
        val mainType: Int = param.getOrDefault("mainType", 0) as Int
        // Both true and "true" (in any letter case) give true, because the value goes through
        // toString().toBoolean(); any other value gives false.
        val isOverTLS: Boolean = param.getOrDefault("sdkOverTLS", false).toString().toBoolean()

        PortMappingAction(
            ip,
            port,
            userName,
            psw,
            command,
            iMethod,
            tcpPort,
            mainType,
            isOverTLS,
            result
        ).invoke()
    }

    /**
     * Unpacks the same keys and defaults as loadSiteTree; the two differ only in the last
     * AddDeviceAction argument, 0 here and 1 there.
     */
    override fun fetchDeviceStatus(param: MutableMap<String, Any?>, result: OnceResult) {
        val ip: String = param.getOrDefault("ip", "").toString()
        val port: Int = param.getOrDefault("port", 8000) as Int
        val userName: String = param.getOrDefault("username", "").toString()
        val psw: String = param.getOrDefault("password", "").toString()
        val tcpPort: Int = param.getOrDefault("httpPort", 80) as Int
        val mainType: Int = param.getOrDefault("mainType", 0) as Int
        val isOverTLS: Boolean = param.getOrDefault("sdkOverTLS", false).toString().toBoolean()

        AddDeviceAction(ip, port, userName, psw, tcpPort, mainType, isOverTLS, result, 0).invoke()
    }

    override fun loadSiteTree(param: MutableMap<String, Any?>, result: OnceResult) {
        val ip: String = param.getOrDefault("ip", "").toString()
        val port: Int = param.getOrDefault("port", 8000) as Int
        val userName: String = param.getOrDefault("username", "").toString()
        val psw: String = param.getOrDefault("password", "").toString()
        val tcpPort: Int = param.getOrDefault("httpPort", 80) as Int
        val mainType: Int = param.getOrDefault("mainType", 0) as Int
        val isOverTLS: Boolean = param.getOrDefault("sdkOverTLS", false).toString().toBoolean()

        AddDeviceAction(ip, port, userName, psw, tcpPort, mainType, isOverTLS, result, 1).invoke()
    }

    /**
     * An exception thrown by the probe reaches the second adapter rather than the first.
     */
    override fun loadDeviceList(result: OnceResult, deviceSerial: String) {
        // The probe runs on Schedulers.io(); both callbacks are delivered on the main thread.
        Observable.fromCallable { PlayerVideoHelper.probeOblatixDeviceInfo(deviceSerial) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                FunctionAdapter(ApiResultCallback(result, 25), 16),
                FunctionAdapter(ApiResultCallback(result, 26), 2)
            )
    }

    override fun querySiteDevices(siteId: String, serial: String, refresh: Boolean, result: OnceResult) {
        // Touches the device server singleton before the device info is queried.
        DeviceServer.getInstance()
        // refresh is passed into the callable, and the work is deferred until the subscribe on the
        // next line.
        val deviceInfo = RxTransformers.ioToMain(Observable.fromCallable(DeviceInfoCallable(refresh, siteId, serial, 1)))
        deviceInfo.subscribe(
            FunctionAdapter(ApiResultCallback(result, 13), 3),
            FunctionAdapter(ApiResultCallback(result, 14), 4)
        )
    }

    /**
     * Only the serial is checked for emptiness; an empty admin password or verify code still
     * reaches VerifyCodeAction.
     */
    override fun submitDeviceInfo(param: MutableMap<String, Any?>, callback: ResultCallback) {
        val ip = param.getOrDefault("deviceSerial", "").toString()

        if (ip.isEmpty()) {
            // A missing "deviceSerial" key lands here and answers false synchronously, while a key
            // holding null becomes "null" and proceeds.
            callback.invoke(false)
        } else {
            val userName: String = param.getOrDefault("adminPwd", "").toString()
            val psw: String = param.getOrDefault("verifyCode", "").toString()
            VerifyCodeAction(11, ip, userName, psw, callback).invoke()
        }
    }

    /**
     * Values go to SetTimeAction by position: "ntpService" and "zone" as strings, "httpPort"
     * (default 80) and "mainType" (default 0) as Ints, and "sdkOverTLS" as a Boolean.
     */
    override fun filterDevices(param: MutableMap<String, Any?>, result: OnceResult) {
        val ip: String = param.getOrDefault("ip", "").toString()
        val port: Int = param.getOrDefault("port", 8000) as Int
        val userName: String = param.getOrDefault("username", "").toString()
        val psw: String = param.getOrDefault("password", "").toString()
        val clientId: String = param.getOrDefault("ntpService", "").toString()
        val gusid: String = param.getOrDefault("zone", "").toString()
        val regionId: Int = param.getOrDefault("httpPort", 80) as Int
        val solutionId: Int = param.getOrDefault("mainType", 0) as Int
        val mainType: Boolean = param.getOrDefault("sdkOverTLS", false).toString().toBoolean()
        SetTimeAction(
            ip,
            port,
            userName,
            psw,
            clientId,
            gusid,
            regionId,
            solutionId,
            mainType,
            result
        ).invoke()
    }
}
