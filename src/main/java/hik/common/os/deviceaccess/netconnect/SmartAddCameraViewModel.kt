/*
 * Bridges a SmartAddCameraUseCase to the UI: the use case reports state and one-off events through
 * two callbacks, which this class republishes as a StateFlow and a SharedFlow. Each public method
 * forwards straight to the same-named use-case method. The use case is created with the ViewModel
 * and is torn down in onCleared, so its work is bound to the ViewModel's lifetime.
 */
package hik.common.os.deviceaccess.netconnect

import android.app.Activity
import androidx.lifecycle.ViewModel
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class SmartAddCameraViewModel : ViewModel() {

    companion object {

        /**
         * 90000 ms, that is 90 seconds.
         */
        const val NET_CONFIG_TIME_OUT = 90000L

    }

    private val _uiState: MutableStateFlow<SmartAddCameraUiState> = MutableStateFlow(value = SmartAddCameraUiState())
    val uiState: StateFlow<SmartAddCameraUiState> = _uiState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is lost; with collectors, up to 8
     * events can wait, and once those slots are full tryEmit returns false and the event is
     * dropped.
     */
    private val _events: MutableSharedFlow<SmartAddCameraEvent> =
        MutableSharedFlow(extraBufferCapacity = 8)
    val events: SharedFlow<SmartAddCameraEvent> = _events.asSharedFlow()


    /**
     * Each new state replaces the current value outright, so collectors see the latest state
     * rather than every intermediate one.
     */
    private val useCase: SmartAddCameraUseCase = SmartAddCameraUseCase(
        stateCallback = { state -> _uiState.value = state },
        eventCallback = { event -> _events.tryEmit(event) },
    )

    val sadpDeviceInfo: SadpDeviceInfo? get() = useCase.sadpDeviceInfo

    fun setDeviceSN(deviceSN: String?) {
        useCase.setDeviceSN(deviceSN)
    }

    fun startSadp(activity: Activity) {
        useCase.startSadp(activity)
    }

    fun remoteSearchDevice(activity: Activity) {
        useCase.remoteSearchDevice(activity)
    }

    fun startWifiConfig(wifiSSID: String?, wifiPassword: String?) {
        useCase.startWifiConfig(wifiSSID, wifiPassword)
    }

    fun stopSadp() {
        useCase.stopSadp()
    }


    fun startConfigDownTime(activity: Activity, leftTime: Long) {
        useCase.startConfigDownTime(activity, leftTime)
    }

    fun handleGetOtapVerifyCodeTask(ipAddress: String, httpPort: Int, adminPwd: String) {
        useCase.handleGetOtapVerifyCodeTask(ipAddress, httpPort, adminPwd)
    }


    /**
     * The use case is shut down before the base cleanup runs.
     */
    override fun onCleared() {
        useCase.onDestroy()
        super.onCleared()
    }
}
