/*
 * Bridges calls from a Flutter page to the alarm module. Most overrides read arguments from a
 * loosely typed map, run an RxJava request through OtapHelper on the io scheduler, and report the
 * outcome on the main thread through a Result callback; the others act directly on the calling
 * Activity. The only mutable state is hasAddedSubDeviceSuccess: addSubDevice sets it on a 200
 * response, and sendAddSubDeviceNotification reports it in the Activity result and then clears it,
 * so the notification must follow the add to carry a true value. After searchDeviceBindResult
 * confirms a binding, it passes the gateway serial to importAddedSubDevice, which resolves a
 * device ID from the shared alarm store and starts an import coroutine without waiting for it.
 */
package hik.common.os.axalarmmodule.service

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import app.core.GsonUtils

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.api.service.HCRouterService
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.req.ys.AddSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.resp.TopologyResp
import hik.common.os.axalarmmodule.http.resp.hc.AddSubDeviceResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceBindStatusResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.hc.ax2.api.AlarmModuleFlutterService
import hik.os.common.PlatformException

import java.util.concurrent.CancellationException

import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Alarm Flutter 服务实现
 */
@Route(path = "/alarmmodule/flutter")
class AlarmModuleFlutterServiceImpl : AlarmModuleFlutterService {

    /**
     * Log tag used when addSubDevice fails.
     */
    private val TAG = "AlarmModuleFlutterServi"
    /**
     * Set only by a successful addSubDevice, and reset each time sendAddSubDeviceNotification
     * reads it.
     */
    private var hasAddedSubDeviceSuccess: Boolean = false
    /**
     * Resolved from the provider on first access, so later calls reuse the same dependency set.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * Does nothing for a blank serial or when no device ID can be found; otherwise the import runs
     * in the background and its outcome is reported to no caller.
     */
    private fun importAddedSubDevice(deviceSerial: String) {
        if (deviceSerial.isBlank()) return

        val alarmStore = kmpDependencies.alarmStore
        val device = alarmStore.getDevice(deviceSerial)
        // 按设备 ID 查不到时再按序列号查找
        val kmpDeviceId = device?.base?.deviceID
            ?: alarmStore.getDeviceBySerial(deviceSerial)?.base?.deviceID
        // A device that is found but has a blank ID also stops here, so no coroutine is launched.
        if (kmpDeviceId.isNullOrBlank()) {
            return
        }

        AlarmCacheHelper.groupMainScope.launch {
            try {
                kmpDependencies.addAlarmSubDeviceImport(kmpDeviceId)
            } catch (e: CancellationException) {
                // Rethrowing cancellation lets the coroutine stop when its scope is cancelled;
                // only other exceptions are swallowed by the next branch.
                throw e
            } catch (e: Exception) {
                // 导入失败时忽略
            }
        }
    }

    override fun init(context: Context?) {
        // 无需初始化操作
    }

    override fun addSubDevice(
        result: Map<String, Any?>?,
        callback: (Result<String>) -> Unit
    ) {
        val addSubdeviceReq = AddSubDeviceReq()
        // Calling toString on a missing key or a null map yields the text "null" rather than null,
        // for both fields here and for peripheralParam.
        addSubdeviceReq.childProtocolType = result?.get("protocolType").toString()
        addSubdeviceReq.deviceSerial = result?.get("deviceSerial").toString()
        val peripheralParam = result?.get("peripheralParam").toString()

        try {
            // Only subParam is taken from the parsed peripheralParam JSON; the other request
            // fields keep the values set from the map above.
            val fullReq = GsonUtils.getGson().fromJson(peripheralParam, AddSubDeviceReq::class.java)
            addSubdeviceReq.subParam = fullReq.subParam
        }catch (e: Exception){
            // 解析失败时忽略
        }

        addSubdeviceReq.subParam?.joinToString { item -> "ip=" + item.ipv4Address + ",port=" + item.portNo }

        OtapHelper.addSubDevice(addSubdeviceReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AXEcoSubscriber<AddSubDeviceResp>(
                deviceSerial = addSubdeviceReq.deviceSerial ?: ""
            ) {
                // Calls super first so the base subscriber's handling runs before the callback. An
                // AlarmException keeps its own code and message; any other error maps to a fixed
                // code whose text comes from ErrorManager.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    val errorCodeOrU: String
                    val errorMsgOrU: String?
                    if (e is AlarmException) {
                        errorCodeOrU = e.errorCode
                        errorMsgOrU = e.message
                    } else {
                        errorCodeOrU = parseOTAPException("0x00100002")
                        errorMsgOrU = ErrorManager.getInstance().getErrorString(errorCodeOrU)
                    }
                    callback(Result.failure(PlatformException(errorCodeOrU, errorMsgOrU)))
                    LogUtil.d(TAG, "addSubDevice failed: code=$errorCodeOrU, message=$errorMsgOrU")
                }

                override fun onNext(resp: AddSubDeviceResp) {
                    // A non-empty moreInfo code other than the success code takes priority over
                    // meta.code. For example, meta.code 200 with a failing moreInfo code still
                    // reports failure with that moreInfo code.
                    if (!resp.meta?.moreInfo?.code.isNullOrEmpty() && resp.meta?.moreInfo?.code != ErrorCode.SUCCESS.code) {
                        callback(Result.failure(PlatformException(
                            resp.meta?.moreInfo?.code ?: "",
                            ErrorManager.getInstance().getErrorString(parseOTAPException(resp.meta?.moreInfo?.code ?: ""))
                        )))
                        return
                    }
                    // This is the only place the flag is set, so a later
                    // sendAddSubDeviceNotification reports true.
                    if (resp.meta?.code == 200) {
                        hasAddedSubDeviceSuccess = true
                        callback(Result.success("true"))
                    } else {
                        callback(Result.failure(PlatformException(
                            resp.meta?.code.toString(),
                            ErrorManager.getInstance().getErrorString(parseOTAPException(resp.meta?.code.toString()))
                        )))
                    }
                }
            })
    }

    override fun closePage(activity: Activity, result: Map<String, Any?>?) {
        // The map becomes a JSON string in the "result" extra only when it is present; the
        // activity finishes either way.
        result?.let {jsonMap ->
            val jsonObject = JSONObject(jsonMap).toString()
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("result", jsonObject))
        }
        activity.finish()
    }

    override fun openGatewaySearch(
        result: Map<String, Any?>?,
        callback: (Result<String>) -> Unit
    ) {
        val deviceSerial = result?.get("deviceSerial") as? String ?: ""
        // Values that are not Int fall back to page 1 and page size 20.
        val pageIndex = result?.get("pageIndex") as? Int ?: 1
        val pageSize = result?.get("pageSize") as? Int ?: 20
        // For app types other than 2 and 3, the raw subParam string is passed through unchanged as
        // this argument.
        var isAddedInCurrentRegMode = result?.get("subParam") as? String

        when (AlarmUtil.getAppType()) {
            2, 3 -> {
                // 解析失败时按 false 处理
                isAddedInCurrentRegMode = runCatching {
                    JSONObject(result?.get("subParam") as? String ?: "").optBoolean("isAddedInCurrentRegMode",false)
                }.getOrDefault(false).let {
                    if (it) {
                        "1"
                    } else {
                        "0"
                    }
                }
            }

            else -> {}
        }

        val subParam = result?.get("subParam") as? String
        // The literal text "null" is sent as an empty criterion, while a missing subParam stays
        // null.
        val matchCriteria = if (subParam.equals("null")) "" else subParam
        OtapHelper.getSupportAddDeviceList("HIK", deviceSerial, pageIndex, pageSize, matchCriteria, isAddedInCurrentRegMode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    callback(Result.success(response.toString()))
                },
                { e ->
                    callback(Result.failure(e))
                }
            )
    }

    @SuppressLint("CheckResult")
    override fun addVideoChannel(
        deviceSerial: String,
        childDevID: String,
        channelId: Int,
        callback: (Result<Unit>) -> Unit
    ) {
        // Drops everything up to and including the first dash, so "ABC123-5" becomes "5" and "5"
        // is sent as is.
        val _childDevID = if (childDevID.contains("-")) childDevID.substringAfter("-") else childDevID

        OtapHelper
            .addVideoChannel(deviceSerial, _childDevID, channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback(Result.success(Unit)) },
                { e ->
                    callback(Result.failure(e))
                }
            )
    }

    @SuppressLint("CheckResult")
    override fun getAvailableChannels(
        deviceSerial: String,
        childDevID: String,
        callback: (Result<String>) -> Unit
    ) {

        // Builds the opposite form of the ID: child "5" on serial "ABC123" becomes "ABC123-5", and
        // an ID that already contains a dash is kept.
        val _childDevID = if (childDevID.contains("-")) childDevID else "$deviceSerial-$childDevID"
        val serialNoList = mutableListOf(_childDevID)
        val netApi = MultiPropShadowReq()
        netApi.multiDevicePropReqList = mutableListOf(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceSerial = _childDevID,
                domainId = "AlarmSystemMgr",
                propId = "SecurityCPTopology",
            )
        )

        OtapHelper
            .getMultiPropFromShadow(deviceSerial, serialNoList, netApi)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { datas ->
                    val list = mutableListOf<Int>()

                    // Entries whose data is not a TopologyResp are skipped and a null channel list
                    // counts as empty, so channels [1, 3] give "1,3" and no channels give an empty
                    // string.
                    for (item in datas) {
                        if (item.data is TopologyResp) {
                            val availableChannelIDList = (item.data as TopologyResp).availableChannelID
                                ?: ArrayList()
                            list.addAll(availableChannelIDList)
                        }
                    }

                    val resultStr = list.joinToString(",")
                    callback(Result.success(resultStr))
                }
            ) { e ->
                callback(Result.failure(e))
            }
    }

    override fun searchDeviceBindResult(
        activity: Activity,
        result: Map<String, Any?>?,
        callback: (Result<Int>) -> Unit
    ) {
        val deviceSerial = result?.get("deviceSerial") as? String ?: ""
        val subDeviceSerials = result?.get("subDeviceSerials") as? String ?: ""
        // Joins the gateway and sub-device serials with a dash, e.g. "ABC123" and "7" give
        // "ABC123-7"; a missing value leaves its part empty.
        val subDeviceSerialList = "$deviceSerial-$subDeviceSerials"
        OtapHelper
            .getSubDeviceBindStatus(subDeviceSerialList, deviceSerial)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { resp: SubDeviceBindStatusResp ->
                    if (resp.meta != null && resp.meta?.code == 200) {
                        // Success delivers meta.code, which is 200 here. The import starts after
                        // the callback and does not affect it.
                        callback(Result.success(resp.meta?.code ?: 0))
                        importAddedSubDevice(deviceSerial)
                    } else {
                        // The exception message is the moreInfo code, or null when the response
                        // has none.
                        callback(Result.failure(Exception(resp.meta?.moreInfo?.code)))
                    }

                }
            ) { e: Throwable ->
                callback(Result.failure(e))
            }

    }

    override fun getPircamCaptureResult(
        activity: Activity,
        result: Map<String, Any?>?,
        callback: (Result<Map<String, Any?>>) -> Unit
    ) {
        // Delegates the whole call, callback included, to HCRouterService looked up through
        // ARouter; this class adds no handling of its own.
        ARouter.getInstance().navigation(HCRouterService::class.java).getPircamCaptureResult(activity, result, callback)
    }

    override fun sendAddSubDeviceNotification(
        activity: Activity,
        result: Map<String, Any?>?,
        callback: (Result<String>) -> Unit
    ) {
        val deviceSerial = result?.get("deviceSerial") as? String ?: ""
        // Reports the flag and then clears it, so a second call without a new successful add
        // reports false.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("INTENT_HAS_ADDED_SUB_DEVICE_IN_REGISTER_MODE", hasAddedSubDeviceSuccess))
        hasAddedSubDeviceSuccess = false
        val isSingleAlarm = AlarmDeviceRuntimeRegistry.dataManager(deviceSerial).isSingleAlarm
        // isSingleAlarm may be null. Only true triggers the refresh notice, sent with isRefresh
        // set to listeners of this serial.
        if (isSingleAlarm == true) {
            val bundle = RefreshExtDevConfigInfo()
            bundle.isRefresh = true
            DataListenerManager.notifyExtDevUpdate(bundle, deviceSerial)
        }
        // Success is sent whether or not the refresh ran.
        callback(Result.success("true"))
    }
}
