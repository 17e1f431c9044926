/*
 * Exposes the use case's events to the UI as a hot SharedFlow and forwards search requests to the
 * use case.
 */
package hik.common.os.deviceaccess.search

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SerialNumSearchVM : ViewModel() {
    /**
     * With no collector, emitted events are discarded; with a slow collector, tryEmit fails once
     * 16 events are pending, and that event is lost.
     */
    private val _events = MutableSharedFlow<SerialNumSearchEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<SerialNumSearchEvent> = _events.asSharedFlow()

    /** NVS 引导完成时的回调。 */
    var onNVSGuideFinished: (() -> Unit)? = null

    private val useCase = SerialNumSearchUseCase { event ->
        _events.tryEmit(event)
    }

    val isReconfigNetwork: Boolean
        get() = useCase.isReconfigNetwork

    fun searchDeviceBySerialNo(context: Context, verifyCode: String, serialNo: String) {
        useCase.searchDeviceBySerialNo(context, verifyCode, serialNo)
    }
}
