/*
 * Holds the use case across view recreation and exposes its events as a SharedFlow with no replay;
 * onCleared stops any running search.
 */
package hik.common.os.deviceaccess.netconnect.reconfig.fragment

import androidx.lifecycle.ViewModel
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ReconfigNetworkMainViewModel : ViewModel() {

    /**
     * The extra buffer lets the non-suspending tryEmit succeed while the collector is up to 8
     * events behind; with no collector, or with a full buffer, the event is dropped.
     */
    private val _events = MutableSharedFlow<ReconfigNetworkMainEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<ReconfigNetworkMainEvent> = _events.asSharedFlow()

    private val useCase = ReconfigNetworkMainUseCase { event ->
        _events.tryEmit(event)
    }

    var isSMBPortalApModel: Boolean
        get() = useCase.isSMBPortalApModel
        set(value) { useCase.isSMBPortalApModel = value }

    override fun onCleared() {
        useCase.onDestroy()
        super.onCleared()
    }

    fun onDeviceSearchTimeout() {
        useCase.onDeviceSearchTimeout()
    }

    fun onLocalSearchSuccess(sadpDeviceInfo: SadpDeviceInfo) {
        useCase.onLocalSearchSuccess(sadpDeviceInfo)
    }

    fun onRemoteSearchSuccess() {
        useCase.onRemoteSearchSuccess()
    }

    fun searchDevice(deviceSerialNo: String, sumTime: Int) {
        useCase.searchDevice(deviceSerialNo, sumTime)
    }
}
