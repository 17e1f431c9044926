/*
 * Implements the SadpFlutterApi bridge on top of the SadpDeviceManager singleton. Search control
 * and device lookups run directly, while password checks, logins, activation and network changes
 * are put on the manager's command queue with callback objects that answer the caller later.
 * Password reset and key fetching instead run Rx streams inside a lifecycle-bound coroutine. Apart
 * from prepareSadp's boolean, answers are maps with a success flag, and failures add an error code
 * and a text under message or errorMsg depending on the method. Methods that enqueue logins,
 * activation or network changes refresh the log time with 0 first, and their callbacks refresh it
 * with 20.
 */
package hik.business.os.convergence.feature.device.config.impl

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.alibaba.android.arouter.facade.annotation.Route
import handlers.ErrorConsumer
import hik.business.os.convergence.R
import app.torvarex.AppHelper as AppActivityManager
import hik.business.os.convergence.component.network.NetworkHelper
import hik.business.os.convergence.component.utils.JsonUtils
import app.log.Logger2 as LogUtils2
import ezpm.rxutil.RxSchedulers
import hik.business.os.convergence.component.utils.rx.awaitFirst
import hik.business.os.convergence.feature.device.config.model.LongSerial
import hik.business.os.convergence.feature.device.config.model.SADPDeviceModel
import hik.business.os.convergence.feature.device.config.model.SADPNetConfigModel
import hik.business.os.convergence.feature.device.config.server.ActivityChannelHandler
import hik.business.os.convergence.feature.device.config.server.DevicePasswordResetFunction
import hik.business.os.convergence.feature.device.config.server.SadpDeviceManager
import hik.business.os.convergence.feature.device.config.server.sadp.ActivateDeviceCmd
import hik.business.os.convergence.feature.device.config.server.sadp.BaseDialogTask
import hik.business.os.convergence.feature.device.config.server.sadp.GraphAdapter
import hik.business.os.convergence.feature.device.config.server.sadp.ModifyNetCmd
import hik.business.os.convergence.feature.device.config.server.sadp.ViewModelObserver
import hik.business.os.convergence.manager.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper
import ezpm.errormsg.ErrorMessages
import hik.business.os.convergence.manager.error.ErrorType
import hik.pm.business.sadp.api.SadpFlutterApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

@Route(path = "/hpc/sadp/SadpFlutterApiImpl")
class SadpFlutterApiImpl : SadpFlutterApi {
    /**
     * Holds the handle of the latest pollDeviceStatus countdown; each call replaces it, and the
     * instance itself is handed to both handlers of that stream.
     */
    var subscription: Disposable? = null

    override fun init(context: Context?) {

    }

    override fun stopSearch() {
        (SadpDeviceManager.getInstance() as SadpDeviceManager).stopSearch()
    }

    override fun startSearch(interval: Int) {
        (SadpDeviceManager.getInstance() as SadpDeviceManager).startSearch(null, 0)
    }

    override fun checkNetwork() {
        val locationManager = SadpDeviceManager.getInstance() as SadpDeviceManager
        // A network request is made only when the manager reports no connection; otherwise the
        // method does nothing.
        if (!locationManager.isNetworkConnected()) {
            NetworkHelper.requestNetwork()
        }
    }

    override fun removeDevice(deviceSerial: String) {
        (SadpDeviceManager.getInstance() as SadpDeviceManager).deviceMap.remove(LongSerial(deviceSerial))
    }

    override fun getAllDevices(): String {
        // The list is fetched once for this log and again for the return value, so the logged and
        // returned JSON come from separate reads.
        LogUtils2.log("sadp日志", "flutter获取原生全部sadp数据 ${JsonUtils.toJson(SADPDeviceModel.deviceModelToMap((SadpDeviceManager.getInstance() as SadpDeviceManager).getSadpAllDeviceList()))}")
        val mutableList = (SadpDeviceManager.getInstance() as SadpDeviceManager).getSadpAllDeviceList()
        return JsonUtils.toJson(SADPDeviceModel.deviceModelToMap(mutableList))
    }

    override fun checkPassword(deviceSerial: String, password: String, callback: (Map<String, Any>) -> Unit) {
        // Uses SimpleCallback, which, unlike the other callbacks here, does not refresh the log
        // time and reports the cause's message as errorCode.
        SadpDeviceManager.getCmdQueue().enqueue(BaseDialogTask(deviceSerial, password, SimpleCallback(callback)))
    }

    override fun resetPwd(activity: Activity, lifecycle: Lifecycle, password: String, key: String, deviceSerial: String, callback: (Map<String, Any>) -> Unit) {
        // An unknown serial is answered at once with the same-Wi-Fi message, and no coroutine is
        // started.
        val deviceModel = (SadpDeviceManager.getInstance() as SadpDeviceManager).getDevice(deviceSerial)
        if (deviceModel != null) {
            // Tied to the given lifecycle's coroutine scope, so the work is cancelled when that
            // lifecycle is destroyed; runCatching sends any throwable from the Rx chain to
            // onFailure.
            lifecycle.coroutineScope.launch {
                runCatching {
                    val deviceManager = SadpDeviceManager.getInstance() as SadpDeviceManager
                    val serialNo = deviceModel.serialNo
                    // The reset runs as a flatMap of DevicePasswordResetFunction over the serial,
                    // scheduled by ioToMain; its awaited result is reported unchanged as the
                    // success value.
                    RxSchedulers.ioToMain(
                        Observable.just(serialNo)
                            .flatMap(DevicePasswordResetFunction(deviceManager, serialNo, password, key))
                    ).awaitFirst()
                }.onSuccess {
                    callback(mapOf(Pair("success", it)))
                    LogUtils2.log("alexr", "设备密码重置成功 ${it}")
                }.onFailure {
                    val errorInfo = ErrorMapper.toErrorInfo(it)
                    callback(mapOf("success" to false, "message" to errorInfo.errorMessage, "errorCode" to errorInfo.errorCodeString) as Map<String, Any>)
                }
            }
        } else {
            callback(mapOf("success" to false, "message" to activity.getString(R.string.kOSCVGPhoneDeviceSameWiFi), "errorCode" to "kOSCVGPhoneDeviceSameWiFi"))
        }
    }

    /**
     * Counts down: map turns tick indices 0 to 30 into 30 down to 0, so the first value arrives at
     * once as 30 and the last, after 30 seconds, as 0. Ticks are produced on the io scheduler but
     * delivered to the handlers on the Android main thread.
     */
    override fun pollDeviceStatus(deviceSerial: String, callback: (Map<String, Any>) -> Unit) {
        val initResult = HashMap<String, String>()
        // A one-element array gives the subscriber a mutable flag through a val; initResult is
        // likewise a single map shared by both the value and the error handler.
        val countDown = booleanArrayOf(false)
        // Ticks once per second, 31 times in total
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(31)
            .map { 30 - it }
            .doOnSubscribe { }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OptionPressHandler(deviceSerial, countDown, initResult, callback, this),
                ErrorConsumer(initResult, 1, callback, this))
    }

    override fun fetchResetPwdKey(activity: Activity, lifecycle: Lifecycle, deviceSerial: String, callback: (Map<String, Any>) -> Unit) {
        val deviceModel = (SadpDeviceManager.getInstance() as SadpDeviceManager).getDevice(deviceSerial)
        if (deviceModel != null) {
            lifecycle.coroutineScope.launch {
                runCatching {
                    val serialNo = deviceModel.serialNo
                    // Only the value 1 marks reset support; any other value requests the key with
                    // isSupport false.
                    val isSupport = deviceModel.isSupportDevicePwdReset == 1
                    RxSchedulers.ioToMain(
                        (SadpDeviceManager.getInstance() as SadpDeviceManager).getDeviceEncryptKey(serialNo, isSupport)
                    ).awaitFirst()
                }.onSuccess {
                    // The key is whatever the awaited encrypt-key stream yields.
                    callback(mapOf("success" to true, "key" to it))
                }.onFailure {
                    val errorInfo = ErrorMapper.toErrorInfo(it)
                    callback(mapOf("success" to false, "message" to errorInfo.errorMessage, "errorCode" to errorInfo.errorCodeString) as Map<String, Any>)
                }
            }
        } else {
            callback(mapOf("success" to false, "message" to activity.getString(R.string.kOSCVGPhoneDeviceSameWiFi), "errorCode" to "kOSCVGPhoneDeviceSameWiFi"))
        }
    }

    override fun modifyNetConfig(activity: Activity, lifecycle: Lifecycle, configJson: String, deviceJson: String, password: String, callback: (Map<String, Any>) -> Unit) {
        val startTime = System.currentTimeMillis()
        // Both JSON strings are parsed inside the try, so malformed input is reported through the
        // callback at once, with the log time refreshed to 20 as a callback would.
        try {
            ActivityChannelHandler.refreshLogTime(0)
            val deviceModel = SADPDeviceModel.toDeviceModel(deviceJson)
            LogUtils2.log("modifyNetConfig", "ModifyNetCmd start:${deviceModel.serialNo}")
            SadpDeviceManager.getCmdQueue().enqueue(ModifyNetCmd(
                JsonUtils.fromJson(configJson, SADPNetConfigModel::class.java),
                deviceModel, password, ModifyNetConfigCallback(deviceModel, startTime, callback)))
        } catch (e: Exception) {
            LogUtils2.log("modifyNetConfig", "error: $e")
            ActivityChannelHandler.refreshLogTime(20)
            val errorInfo = ErrorMapper.toErrorInfo(e)
            callback(mapOf("success" to false, "message" to errorInfo.errorMessage, "errorCode" to errorInfo.errorCodeString) as Map<String, Any>)
        }
    }

    override fun activateDevice(activity: Activity, lifecycle: Lifecycle, deviceJson: String, password: String, callback: (Map<String, Any>) -> Unit) {
        ActivityChannelHandler.refreshLogTime(0)
        // deviceJson goes to ActivateDeviceCmd as raw text; AddDeviceCallback answers with success
        // or with ErrorMapper's code and message.
        SadpDeviceManager.getCmdQueue().enqueue(ActivateDeviceCmd(deviceJson, password, AddDeviceCallback(callback)))
    }

    override fun updateDeviceName(deviceName: String, deviceSerial: String, callback: (Map<String, Any>) -> Unit) {
        val deviceModel = (SadpDeviceManager.getInstance() as SadpDeviceManager).getDevice(deviceSerial)
        // Sets the name on the stored model; an unknown serial leaves everything unchanged.
        deviceModel?.deviceName = deviceName
    }

    override fun loginWithVerifyCode(verityCode: String, deviceSerial: String, password: String, callback: (Map<String, Any>) -> Unit) {
        val deviceModel = (SadpDeviceManager.getInstance() as SadpDeviceManager).getDevice(deviceSerial)
        // The top activity must be a FragmentActivity; the cast runs before the device check, so
        // it applies on both paths.
        val activity = AppActivityManager.getInstance().getTopActivity() as FragmentActivity
        if (deviceModel != null) {
            ActivityChannelHandler.refreshLogTime(0)
            SadpDeviceManager.getCmdQueue().enqueue(
                ViewModelObserver(deviceModel.serialNo, password, verityCode,
                    VerityCodeCallback(activity, callback)))
        } else {
            // An unknown serial is answered with the code of APIException(2011, ErrorType.SADP)
            // and its ErrorMessages text, under errorMsg to match the failure shape of
            // VerityCodeCallback.
            val errorCode = APIException(2011, ErrorType.SADP).errorCodeString
            callback(mapOf(
                "success" to false,
                "errorMsg" to ErrorMessages.getErrorMessage(errorCode),
                "errorCode" to errorCode))
        }
    }

    override fun loginDevice(deviceSerial: String, password: String, callback: (Map<String, Any>) -> Unit) {
        val activity = AppActivityManager.getInstance().getTopActivity() as FragmentActivity
        val deviceModel = (SadpDeviceManager.getInstance() as SadpDeviceManager).getDevice(deviceSerial)
        if (deviceModel != null) {
            ActivityChannelHandler.refreshLogTime(0)
            // The login goes through GraphAdapter with LoginVerifyCallback, whose errors carry
            // retry or lockout wording.
            SadpDeviceManager.getCmdQueue().enqueue(GraphAdapter(deviceModel.serialNo, password, LoginVerifyCallback(activity, callback)))
        } else {
            // This is the same not-found answer as in loginWithVerifyCode, with keys matching
            // LoginVerifyCallback.
            val errorCode = APIException(2011, ErrorType.SADP).errorCodeString
            callback(mapOf(
                "success" to false,
                "errorMsg" to ErrorMessages.getErrorMessage(errorCode),
                "errorCode" to errorCode))
        }
    }

    override fun prepareSadp(activity: Activity, lifecycle: Lifecycle, callback: (Boolean) -> Unit) {
        // prepare is called synchronously and success is always reported as true; an exception
        // from prepare would reach the caller instead of the callback.
        ActivityChannelHandler.prepare()
        callback(true)
    }
}
