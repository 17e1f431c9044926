/*
 * Carries each SADP request from the Flutter-facing API over to the SadpServer singleton, either
 * as a direct call or as a command submitted to its command dispatcher. Most methods first resolve
 * the device from the server's cache by serial or identifier. A found device is wrapped in a
 * SadpNetCommand or SadpRequestCommand; a missing one is answered at once with an error map.
 * Results reach Flutter as maps passed to a ResultHandler2, delivered on the main thread for the
 * Rx and coroutine paths. Most command paths call BatchModeManager.enterBatchMode(0) before
 * submitting, and registerCallback is the one place that calls exitBatchMode.
 */
package hik.pm.business.sadp

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.alibaba.android.arouter.facade.annotation.Route
import ezpm.apconfig.ResultHandler2
import ezpm.batchmode.BatchModeManager
import ezpm.cache.CachedNetCallback
import app.log.JsonUtils2
import app.log.Logger2
import io.reactivex.Observable
import ezpm.scheduler.applyIoMain as resultDeliver2Main
import ezpm.sadp4.DeviceInfoStore
import ezpm.sadp4.ResetPasswordFunction
import app.strings.appendAndLog
import io.reactivex.schedulers.Schedulers
// The commands' ErrorCallback that turns a SADP result into the Flutter result map (onError2 reads no kind).
import ezpm.extdev.ActionDispatcher as SadpResultCallback
import ezpm.trace.SadpNetCommand
import ezpm.trace.SadpRequestCommand
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.hppfoundation.error.toErrorInfo
import hik.pm.business.hppfoundation.rx.awaitFirst
import hik.pm.business.sadp.api.SadpFlutterApi
import hik.pm.business.sadp.sdk.DiscoveryOnlyDeviceManager
import hik.pm.business.sadp.sdk.SADPDeviceIdentityHelper
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.DeviceCacheKey
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import java.util.concurrent.ConcurrentHashMap
import hik.business.os.convergence.feature.device.config.model.SADPNetConfigModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers

@Route(path = "/hpp/sadp/SadpFlutterApiImpl")
class SadpFlutterApiImpl : SadpFlutterApi {
    /**
     * Holds the subscription from the most recent queryDeviceStatus call; each new call overwrites
     * it, so only the latest polling stream is kept here.
     */
    internal var disposable: io.reactivex.disposables.Disposable? = null
    override fun init(context: Context?) {
    }

    override fun startSearch() {
        SadpServer.getInstance().sendStartCmd()
    }

    override fun stopSearch() {
        SadpServer.getInstance().sendStopCmd()
    }

    override fun queryDeviceStatus(
        deviceSerial: String,
        callback: ResultHandler2
    ) {
        // One map is shared by the success and error branches and is handed to the callback as-is,
        // with either success true plus an elapsed count, or success false.
        val countingResultMap: MutableMap<String, Any?> = HashMap()
        // A one-element array so the lambda can flip it. It blocks a second callback if another
        // tick arrives while sub is still null or before dispose takes effect.
        val stopped = booleanArrayOf(false)
        // 每秒检查一次，最多 31 次
        var sub: io.reactivex.disposables.Disposable? = null
        // Ticks start at 0 and are mapped to 1..31. The reported count is time - 1, so a device
        // found on the first check reports 0, and one found on the fourth tick reports 3 seconds.
        sub = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(31)
            .map { aLong: Long -> aLong.toInt() + 1 }
            .doOnSubscribe { }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ time: Int? ->
                if (!stopped[0] && SadpServer.getInstance().findDevice(deviceSerial) != null) {
                    stopped[0] = true
                    sub?.dispose()
                    countingResultMap["success"] = true
                    countingResultMap["countingResultMap"] = time!! - 1
                    callback.invoke(countingResultMap)
                }
            }) {
                // Any error from the stream reports success false and stops polling.
                countingResultMap["success"] = false
                sub?.dispose()
                callback.invoke(countingResultMap)
            }
        disposable = sub
    }

    /**
     * Under the server's deviceLock, removes every cache entry whose model matches deviceSerial.
     * Keys are collected in the first pass and removed in a second pass. If several entries match,
     * deviceModel ends up as the last one visited, and only that model's uniformDevID is dropped
     * from DiscoveryOnlyDeviceManager.deviceInfos.
     */
    override fun showToast(deviceSerial: String) {
        val sadpServer = SadpServer.getInstance()
        synchronized(sadpServer.deviceLock) {
            // 移除缓存中所有匹配该序列号的设备
            val keys = ArrayList<DeviceCacheKey>()
            var deviceModel: SADPDeviceModel? = null
            for (entry in (sadpServer.deviceCache.data as ConcurrentHashMap<DeviceCacheKey, SADPDeviceModel>).entries) {
                val value = entry.value
                if (value != null && SADPDeviceIdentityHelper.matchesIdentifier(value, deviceSerial)) {
                    keys.add(entry.key)
                    deviceModel = value
                }
            }
            for (key in keys) {
                sadpServer.deviceCache.removeDevice(key)
            }
            // Skips the second removal when nothing matched or the model has no uniformDevID.
            if (deviceModel != null && !TextUtils.isEmpty(deviceModel.uniformDevID)) {
                DiscoveryOnlyDeviceManager.deviceInfos.remove(deviceModel.uniformDevID)
            }
        }
    }

    /**
     * Returns every cached device as a JSON string of the maps built by deviceModelToMap. Logging
     * depends on the count: with 12 devices each description is appended and logged through
     * appendAndLog, while with 10 or fewer the JSON result itself is logged.
     */
    override fun getCurrentDeviceId(): String {
        val devices = SadpServer.getInstance().getDevices()
        if (devices.size > 10) {
            val buffer = StringBuilder()
            buffer.append("flutter获取原生全部sadp数据{")
                .append(devices.size)
                .append("} ")
            buffer.appendAndLog(
                devices.joinToString(
                    prefix = "[",
                    postfix = "]"
                ) { obj: SADPDeviceModel -> obj.description() }, "sadp日志"
            )
        }
        val deviceInfo = SADPDeviceModel.deviceModelToMap(devices)
        val result = JsonUtils2.GSON.toJson(deviceInfo)
        if (devices.size <= 10) {
            Logger2.debug(
                "sadp日志",
                "flutter获取原生全部sadp{" + devices.size + "} " + result
            )
        }
        return result
    }

    /**
     * Both branches submit the same password check. A cached device sends its own serialNo and
     * model; otherwise the raw deviceSerial goes with a null model, so the command has to work
     * without cached data.
     */
    override fun verifyCode(deviceSerial: String, password: String, callback: ResultHandler2) {
        val deviceModel = SadpServer.getInstance().findDevice(deviceSerial)
        if (deviceModel != null) {
            SadpServer.getCmdInstance()
                .submit(
                    SadpNetCommand(
                        deviceModel,
                        deviceModel.serialNo!!,
                        password,
                        SadpResultCallback({ result: Any? -> callback.invoke(result) }, 0)
                    )
                )
        } else {
            SadpServer.getCmdInstance()
                .submit(
                    SadpNetCommand(
                        null,
                        deviceSerial,
                        password,
                        SadpResultCallback({ result: Any? -> callback.invoke(result) }, 0)
                    )
                )
        }
    }

    /**
     * The verification code travels in netConfig of a command with kind 3. When the device is not
     * cached, the callback gets success false with errorMsg and errorCode from APIException 2049
     * of type SADP, and no command is sent.
     */
    override fun initDeviceNetwork(
        verityCode: String,
        deviceSerial: String,
        password: String,
        callback: ResultHandler2
    ) {
        val deviceModel = SadpServer.getInstance().findDevice(deviceSerial)
        if (deviceModel != null) {
            // Batch mode is entered only on the path that submits a command.
            BatchModeManager.enterBatchMode(0)
            val command = SadpNetCommand("SetVerificationCodeCmd", deviceModel.serialNo!!, 3)
            command.deviceModel = deviceModel
            command.password = password
            command.netConfig = verityCode
            command.result = SadpResultCallback({ result: Any? -> callback.invoke(result) }, 0)
            SadpServer.getCmdInstance().submit(command)
        } else {
            val apiException = APIException(2049, ErrorType.SADP)
            val code = apiException.errorCodeString
            val msg = apiException.toErrorInfo().errorMessage
            val resultMap: MutableMap<String, Any?> = LinkedHashMap()
            resultMap["success"] = false
            resultMap["errorMsg"] = msg
            resultMap["errorCode"] = code
            callback.invoke(resultMap)
        }
    }

    /**
     * Parses the device from JSON and runs activateDevice on the io scheduler. The Boolean it
     * emits becomes pwdIsReset in a new map on the main thread.
     */
    override fun modifyDeviceNetwork(
        deviceJson: String,
        userName: String,
        password: String,
        callback: ResultHandler2
    ) {
        val deviceModel = SADPDeviceModel.toDeviceModel(deviceJson)
        SadpServer.getInstance().activateDevice(deviceModel, userName, password).flatMap { aBoolean ->
            val c: MutableMap<String, Any?> = HashMap()
            c["pwdIsReset"] = aBoolean
            Observable.just(c)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ each -> callback.invoke(each) }) { throwable ->
                val c: MutableMap<String, Any?> = HashMap()
                c["real"] = "throwable"
                c["exception=$throwable"] = Unit
                callback.invoke(c)
            }
    }

    /**
     * Same flow as initDeviceNetwork, but the user token goes in netConfig with kind 2.
     */
    override fun initDeviceActivation(
        topActivity: Activity,
        userToken: String,
        deviceSerial: String,
        password: String,
        callback: ResultHandler2
    ) {
        val deviceModel = SadpServer.getInstance().findDevice(deviceSerial)
        if (deviceModel != null) {
            BatchModeManager.enterBatchMode(0)
            val sadpCmdDispatcher = SadpServer.getCmdInstance()
            val command = SadpNetCommand("SetUserToken", deviceModel.serialNo!!, 2)
            command.deviceModel = deviceModel
            command.password = password
            command.netConfig = userToken
            // The result is posted through topActivity.runOnUiThread, so the callback runs on the
            // main thread whatever thread the command completes on.
            command.result = SadpResultCallback({ result: Any? -> topActivity.runOnUiThread { callback.invoke(result) } }, 0)
            sadpCmdDispatcher.submit(command)
        } else {
            val apiException = APIException(2049, ErrorType.SADP)
            val code = apiException.errorCodeString
            val msg = apiException.toErrorInfo().errorMessage
            val resultMap: MutableMap<String, Any?> = LinkedHashMap()
            resultMap["success"] = false
            resultMap["errorMsg"] = msg
            resultMap["errorCode"] = code
            callback.invoke(resultMap)
        }
    }

    override fun modifyNetConfig(
        activity: Activity,
        lifecycle: Lifecycle,
        configJson: String,
        deviceJson: String,
        password: String,
        callback: ResultHandler2
    ) {
        // Taken before parsing so the time CachedNetCallback reports covers JSON parsing and
        // submission as well as the command.
        val start = System.currentTimeMillis()
        // Only exceptions thrown synchronously are caught here, such as bad configJson or
        // deviceJson or a failing submit. Results after submission arrive through
        // CachedNetCallback. This error map uses the key message rather than errorMsg.
        try {
            BatchModeManager.enterBatchMode(0)
            val deviceModel = SADPDeviceModel.toDeviceModel(deviceJson)
            Logger2.debug("modifyNetConfig", "ModifyNetCmd start:" + deviceModel.serialNo)
            val sadpNetCommand = SadpNetCommand(
                JsonUtils2.GSON.fromJson(
                    configJson,
                    SADPNetConfigModel::class.java
                ),
                deviceModel,
                password,
                // Logs the end and the cost since start, then hands the result map to callback.
                CachedNetCallback(deviceModel, start, callback)
            )
            SadpServer.getCmdInstance().submit(sadpNetCommand)
        } catch (e: Exception) {
            Logger2.debug("modifyNetConfig", "error: $e")
            val apiException = APIException(e)
            val errorInfo = apiException.toErrorInfo()
            callback.invoke(
                mapOf(
                    "success" to false,
                    "errorCode" to errorInfo.errorCodeString,
                    "message" to errorInfo.errorMessage
                )
            )
        }
    }

    /**
     * Runs in the lifecycle's coroutine scope, so the wait ends when that lifecycle is destroyed.
     * awaitFirst suspends until checkDevicePwdReset emits its first item on the main thread, and
     * that item is returned as key.
     */
    override fun fetchResetPwdKey(
        activity: Activity,
        lifecycle: Lifecycle,
        deviceSerial: String,
        callback: ResultHandler2
    ) {
        val deviceModel = SadpServer.getInstance().findDevice(deviceSerial)
        if (deviceModel != null) {
            lifecycle.coroutineScope.launch {
                kotlin.runCatching {
                    SadpServer.getInstance().checkDevicePwdReset(deviceModel)
                        .resultDeliver2Main()
                        .awaitFirst()
                }.onSuccess { key ->
                    callback.invoke(mapOf("success" to true, "key" to key))
                }.onFailure {
                    // Any failure, including one mapped by toErrorInfo, becomes success false with
                    // message and errorCode.
                    val errorInfo = it.toErrorInfo()
                    callback.invoke(
                        mapOf(
                            "success" to false,
                            "message" to errorInfo.errorMessage,
                            "errorCode" to errorInfo.errorCodeString
                        )
                    )
                }
            }
        } else {
            // When the device is not cached, the error code is the resource name
            // kOSCVGPhoneDeviceSameWiFi and the message is its localized string from activity.
            callback.invoke(
                mapOf(
                    "success" to false,
                    "message" to activity.getString(R.string.kOSCVGPhoneDeviceSameWiFi),
                    "errorCode" to "kOSCVGPhoneDeviceSameWiFi"
                )
            )
        }
    }

    override fun resetPwd(
        activity: Activity,
        lifecycle: Lifecycle,
        password: String,
        key: String,
        deviceSerial: String,
        callback: ResultHandler2
    ) {
        val deviceModel = SadpServer.getInstance().findDevice(deviceSerial)
        if (deviceModel != null) {
            lifecycle.coroutineScope.launch {
                kotlin.runCatching {
                    val sadpServer = SadpServer.getInstance()
                    // The persisted info is merged into the cached model before uniformDevID is
                    // read, so the reset uses the merged identifier rather than only what
                    // discovery returned.
                    DeviceInfoStore.mergePersistedInfo(deviceModel)
                    val uniformDevID = deviceModel.uniformDevID
                    Observable.just(uniformDevID)
                        .flatMap(ResetPasswordFunction(sadpServer, uniformDevID, password, key))
                        .resultDeliver2Main()
                        .awaitFirst()
                }.onSuccess {
                    // success carries the value emitted by the reset chain itself, not a fixed
                    // true.
                    callback.invoke(mapOf("success" to it))
                }.onFailure {
                    val errorInfo = it.toErrorInfo()
                    callback.invoke(
                        mapOf(
                            "success" to false,
                            "message" to errorInfo.errorMessage,
                            "errorCode" to errorInfo.errorCodeString
                        )
                    )
                }
            }
        } else {
            callback.invoke(
                mapOf(
                    "success" to false,
                    "message" to activity.getString(R.string.kOSCVGPhoneDeviceSameWiFi),
                    "errorCode" to "kOSCVGPhoneDeviceSameWiFi"
                )
            )
        }
    }

    /**
     * Unlike the other command paths there is no cache lookup here. deviceIdentity is passed
     * straight into a SadpRequestCommand, so an unknown device is reported through the listener
     * rather than answered up front.
     */
    override fun openDeviceSettings(
        activity: Activity,
        lifecycle: Lifecycle,
        deviceIdentity: String,
        password: String,
        callback: ResultHandler2
    ) {
        BatchModeManager.enterBatchMode(0)
        val command = SadpRequestCommand("ActivateCmd", deviceIdentity)
        // start() hands username to SadpServer.queryDevice as the device's serial.
        command.username = deviceIdentity
        command.password = password
        command.listener = SadpResultCallback({ result: Any? -> callback.invoke(result) }, 0)
        SadpServer.getCmdInstance().submit(command)
    }

    /**
     * Leaves the batch mode that the command paths enter, then always reports true.
     */
    override fun registerCallback(
        activity: Activity,
        lifecycle: Lifecycle,
        callback: ResultHandler2
    ) {
        BatchModeManager.exitBatchMode()
        callback.invoke(true)
    }

    override fun resetDevicePassword(
        deviceJson: String,
        deviceSerial: String,
        password: String,
        newPassword: String?,
        callback: ResultHandler2
    ) {
        // With blank deviceJson, the device comes only from a cache lookup by a non-blank
        // deviceSerial, and is null otherwise.
        val deviceModel = if (deviceJson.isBlank()) {
            // deviceJson 为空时用 deviceSerial 从原生 deviceCache 查设备
            val sadpServer = SadpServer.getInstance()
            deviceSerial.takeIf { it.isNotBlank() }?.let { sadpServer.findDevice(it) }
        } else {
            val sadpServer = SadpServer.getInstance()
            // deviceJson 也可能直接是设备标识
            sadpServer.findDevice(deviceJson) ?: run {
                val trimmedJson = deviceJson.trim()
                val isPlainIdentifier = !trimmedJson.startsWith("{") || !trimmedJson.endsWith("}")
                if (isPlainIdentifier) {
                    deviceSerial.takeIf { it.isNotBlank() }?.let { sadpServer.findDevice(it) }
                } else {
                    // For JSON, a cache hit by uniformDevID wins. Otherwise the parsed model
                    // itself is used if it has any non-blank identifier, checked in the order
                    // uniformDevID, realSerialNo, macAddress, serialNo. For example,
                    // {"serialNo":"X"} missing from the cache yields the parsed model.
                    // deviceSerial is tried only when the parsed model has none of these.
                    val parsedDevice = SADPDeviceModel.toDeviceModel(deviceJson)

                    // 优先取缓存中的设备，其次取带有任一标识的解析结果
                    parsedDevice.uniformDevID?.takeIf { it.isNotBlank() }?.let { uniformDevID ->
                        sadpServer.findDevice(uniformDevID)
                    }
                        ?: parsedDevice.uniformDevID.takeIf { !it.isNullOrBlank() }?.let { parsedDevice }
                        ?: parsedDevice.realSerialNo.takeIf { !it.isNullOrBlank() }?.let { parsedDevice }
                        ?: parsedDevice.macAddress.takeIf { !it.isNullOrBlank() }?.let { parsedDevice }
                        ?: parsedDevice.serialNo.takeIf { !it.isNullOrBlank() }?.let { parsedDevice }
                        ?: deviceSerial.takeIf { it.isNotBlank() }?.let { sadpServer.findDevice(it) }
                }
            }
        }
        if (deviceModel != null) {
            BatchModeManager.enterBatchMode(0)
            // Kind 1 command; newPassword travels in netConfig and may be null.
            val command = SadpNetCommand("OpenHikConnectCmd", deviceModel.serialNo!!, 1)
            command.deviceModel = deviceModel
            command.password = password
            command.netConfig = newPassword
            command.result = SadpResultCallback({ result: Any? -> callback.invoke(result) }, 0)
            SadpServer.getCmdInstance().submit(command)
        } else {
            // Same 2049 SADP error map as the other not-found paths, with keys success, errorMsg
            // and errorCode.
            val apiException = APIException(2049, ErrorType.SADP)
            val code = apiException.errorCodeString
            val msg = apiException.toErrorInfo().errorMessage
            val resultMap: MutableMap<String, Any?> = LinkedHashMap()
            resultMap["success"] = false
            resultMap["errorMsg"] = msg
            resultMap["errorCode"] = code
            callback.invoke(resultMap)
        }
    }

    override fun recoverPassword(
        deviceJson: String,
        userName: String,
        password: String,
        callback: (Map<String, Any?>) -> Unit
    ) {
        // Mirrors modifyDeviceNetwork, but builds the maps directly. The error map's throwable key
        // maps to null instead of Unit.
        val deviceModel = SADPDeviceModel.toDeviceModel(deviceJson)
        SadpServer.getInstance().activateDevice(deviceModel, userName, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ booleanResult ->
                val resultMap = mapOf("pwdIsReset" to booleanResult)
                callback.invoke(resultMap)
            }, { throwable ->
                val resultMap = mapOf("real" to "throwable", "exception=$throwable" to null)
                callback.invoke(resultMap)
            })
    }

    /**
     * Renames the cached model in place, so later lookups and getCurrentDeviceId see the new name.
     * The callback gets true only when the device was found.
     */
    override fun setDevicePassword(
        deviceName: String,
        deviceSerial: String,
        callback: ResultHandler2
    ) {
        val deviceModel = SadpServer.getInstance().findDevice(deviceSerial)
        if (deviceModel != null) {
            deviceModel.deviceName = deviceName
        }
        callback.invoke(deviceModel != null)
    }

    override fun setSearchMode(mode: Int) {
        // Calls SadpServer.start with null and 0.
        SadpServer.getInstance().start(null, 0)
    }
}
