/*
 * Holds the device and password set by the activity and runs each DHCP switch on viewModelScope. A
 * request emits ShowWaiting, awaits the use case, and then emits DismissWaiting. After that it
 * either updates the stored flag and emits SwitchChanged, or emits a failure toast.
 */
package hik.common.os.deviceaccess.netconnect.dhcpconfig

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DhcpConfigOpenViewModel : ViewModel() {

    var sadpDeviceInfo: SadpDeviceInfo? = null
    var adminPassword: String? = null

    private val useCase = SadpNetworkConfigUseCase()

    /**
     * With no collector, emits do not suspend and the events are dropped. A slow collector can
     * fall up to 8 events behind.
     */
    private val _events = MutableSharedFlow<DhcpConfigOpenEvent>(
        extraBufferCapacity = 8
    )
    val events: SharedFlow<DhcpConfigOpenEvent> = _events.asSharedFlow()

    fun switchDhcp(enable: Boolean) {
        val info = sadpDeviceInfo ?: return
        val password = adminPassword ?: ""
        viewModelScope.launch {
            _events.emit(DhcpConfigOpenEvent.ShowWaiting)
            val success = useCase.switchDhcp(info, password, enable)
            _events.emit(DhcpConfigOpenEvent.DismissWaiting)
            if (success) {
                // This updates the shared device object, which the activity reads on the next tap
                // to choose the direction.
                sadpDeviceInfo?.mDHCPEnable = if (enable) 1 else 0
                _events.emit(DhcpConfigOpenEvent.SwitchChanged(enable))
            } else {
                _events.emit(DhcpConfigOpenEvent.ShowToast(R.string.hc_public_operational_fail))
            }
        }
    }
}
