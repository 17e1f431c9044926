/*
 * Holds the Wi-Fi connect use case for a screen and republishes its events as a SharedFlow. init
 * has to be called first; until then every forwarding method does nothing, and the getters return
 * an empty string or false. onCleared destroys the use case and drops the reference, after which
 * calls are again no-ops.
 */
package hik.common.os.deviceaccess.base.ap.activity

import android.content.Context

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow

import hik.common.os.deviceaccess.base.ap.ApConfigInfo

import kotlinx.coroutines.flow.asSharedFlow

class NewApConnectDeviceWifiViewModel : ViewModel() {

    private var useCase: NewApConnectDeviceWifiUseCase? = null

    /**
     * No replay and 16 extra slots: events sent while nobody collects are lost, and tryEmit drops
     * an event when collectors fall more than 16 behind.
     */
    private val _events: MutableSharedFlow<NewApConnectDeviceWifiEvent> = MutableSharedFlow(extraBufferCapacity = 16)
    val events: SharedFlow<NewApConnectDeviceWifiEvent> = _events.asSharedFlow()

    fun init(apConfigInfo: ApConfigInfo) {
        // A repeated init keeps the first use case and ignores the new config.
        if (useCase != null) return
        useCase = NewApConnectDeviceWifiUseCase(apConfigInfo) { event ->
            _events.tryEmit(event)
        }
    }

    fun activateDeviceAuto(defaultPassword: String) {
        useCase?.activateDeviceAuto(defaultPassword)
    }

    fun configWifiAfterActive(context: Context) {
        useCase?.configWifiAfterActive(context)
    }

    /**
     * 连接wifi
     */
    fun trySwitchWifi(
        verifyCode: String,
        context: Context,
        pWifiPwd: String? = null,
        resultCallback: ((Boolean) -> Unit)? = null,
        wifiPwdCallback: ((String, String) -> Unit)
    ) {
        useCase?.trySwitchWifi(
            verifyCode,
            context,
            pWifiPwd,
            resultCallback,
            wifiPwdCallback = wifiPwdCallback
        )
    }

    fun getActivateDeviceDefaultPassword(apConfigInfo: ApConfigInfo): String {
        // An empty string is returned while init has not run or after onCleared.
        return useCase?.getActivateDeviceDefaultPassword(apConfigInfo).orEmpty()
    }

    fun isSMBPortalApModel(): Boolean = useCase?.isSMBPortalApModel() ?: false

    override fun onCleared() {
        // Destroyed before the reference is cleared so the use case can release its work while
        // still reachable.
        useCase?.onDestroy()
        useCase = null
        super.onCleared()
    }

    fun resetStatus() {
        useCase?.resetStatus()
    }


    fun stopSearchDevice() {
        useCase?.stopSearchDevice()
    }
}
