package hik.business.os.convergence.feature.device.batchconfig.acccount

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import app.torvarex.AppHelper
import app.log.Logger2

import hik.business.os.convergence.feature.device.batchconfig.model.LoginDeviceResult

import kotlinx.coroutines.launch

object DeviceAccountManager {

    fun checkLogin(
        ip: String,
        devicePort: Int,
        userName: String,
        password: String,
        httpPort: Int,
        deviceEnumType: Int,
        callback: (LoginDeviceResult) -> Unit,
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
}
