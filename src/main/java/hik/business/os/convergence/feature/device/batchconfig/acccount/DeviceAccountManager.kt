package hik.business.os.convergence.feature.device.batchconfig.acccount

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import app.torvarex.AppHelper
import app.log.Logger2

import hik.business.os.convergence.feature.device.batchconfig.model.HCNetSDKServer
import hik.business.os.convergence.feature.device.batchconfig.model.LoginDeviceResult
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DeviceAccountManager {

    fun checkLogin(
        ip: String,
        devicePort: Int,
        userName: String,
        password: String,
        httpPort: Int,
        deviceEnumType: Int,
        // The login map (loginSuccess, deviceEncodeType / errorCode, errorMsg) that its callers
        // read: ezpm.channel.ResultCallback kind 10, ezpm.alarm.CaptureDispatcher 10.
        callback: (Map<String, Any?>) -> Unit,
        isOpenHttps: Boolean,
        timeOut: Int
    ) {
        // A logging failure only logs a fallback line, so the login check still goes ahead.
        try {
            Logger2.debug(
                "quancey",
                "checkLogin ip $ip port $devicePort userName $userName password **** httpPort $httpPort deviceEnumType $deviceEnumType"
            )
        } catch (e: Exception) {
            Logger2.debug("quancey", "checkLogin 参数错误")
        }

        // The cast throws if the current activity is null or is not a FragmentActivity, so
        // checkLogin must only be called while one is in front.
        val textActivity = AppHelper.getInstance().currentActivity as FragmentActivity

        // The check runs in that activity's lifecycle scope. If the activity is destroyed first,
        // the job is cancelled and the callback may never fire.
        textActivity.lifecycleScope.launch {
            checkLoginTask(
                ip = ip,
                port = devicePort,
                userName = userName,
                password = password,
                httpPorts = httpPort,
                isOpenHttps = isOpenHttps,
                timeOut = timeOut,
                deviceEnumType = deviceEnumType,
                jumpH5Callback = callback,
            )
        }
    }

    /**
     * Logs in to the device with the SDK (HCNetSDKServer.loginDevice: the SDK port, the HTTP port
     * of the access-control retry, the main type, TLS and its port, which AddAccountTask hands over
     * in the timeOut slot) and answers with the login map that the callers read (OnMethodCall12
     * shows its keys): loginSuccess and deviceEncodeType on success; on failure loginSuccess false,
     * errorCode, errorMsg and the lock details that the SDK's failure carries (retry count as the
     * key, remaining lock time as the value).
     */
    private suspend fun checkLoginTask(
        ip: String,
        port: Int,
        userName: String,
        password: String,
        httpPorts: Int,
        isOpenHttps: Boolean,
        timeOut: Int,
        deviceEnumType: Int,
        jumpH5Callback: (Map<String, Any?>) -> Unit
    ) {
        val result: Result<LoginDeviceResult> = withContext(Dispatchers.IO) {
            runCatching {
                HCNetSDKServer.loginDevice(ip, port, userName, password, httpPorts, deviceEnumType, isOpenHttps, timeOut)
                    .blockingFirst()
            }
        }
        result.onSuccess {
            jumpH5Callback(mapOf("loginSuccess" to true, "deviceEncodeType" to it.deviceEncodeType))
        }.onFailure { throwable ->
            Logger2.debug("quancey", "checkLogin failed $throwable")
            val errorInfo = ErrorMapper.toErrorInfo(throwable)
            val loginResult = hashMapOf<String, Any?>(
                "loginSuccess" to false,
                "errorCode" to errorInfo.errorCodeString,
                "errorMsg" to errorInfo.errorMessage
            )
            (throwable as? APIException)?.exMessage?.entries?.firstOrNull()?.let { lock ->
                loginResult["retryLoginTime"] = lock.key.toIntOrNull()
                loginResult["surplusLockTime"] = lock.value
            }
            jumpH5Callback(loginResult)
        }
    }
}
