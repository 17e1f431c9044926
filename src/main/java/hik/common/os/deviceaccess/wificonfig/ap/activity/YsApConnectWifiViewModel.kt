/*
 * Wraps YsApConnectWifiUseCase for the UI: the use case reports events through a callback, the
 * ViewModel pushes them into a shared flow the screen collects, and the use case's onDestroy runs
 * when the ViewModel is cleared.
 */
package hik.common.os.deviceaccess.wificonfig.ap.activity

import android.content.Context

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * AP连接WiFi ViewModel
 */
class YsApConnectWifiViewModel : ViewModel() {

    /**
     * With no replay, events sent while nothing collects are dropped, and once 16 events wait on a
     * slow collector tryEmit returns false and the event is lost.
     */
    private val _events = MutableSharedFlow<YsApConnectWifiEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<YsApConnectWifiEvent> = _events.asSharedFlow()

    // 发送事件
    private val useCase = YsApConnectWifiUseCase { event ->
        _events.tryEmit(event)
    }

    override fun onCleared() {
        useCase.onDestroy()
        super.onCleared()
    }

    fun resetStatus() {
        useCase.resetStatus()
    }

    fun trySwitchWifi(
        deviceSerialNo: String,
        verifyCode: String,
        context: Context,
        wifiPwdCallback: (String, String?) -> Unit
    ) {
        useCase.trySwitchWifi(deviceSerialNo, verifyCode, context, wifiPwdCallback)
    }
}
