/*
 * Owns at most one ActivateUseCase and republishes its events through a read-only SharedFlow for
 * the screen to collect. Calls made before init are ignored through null-safe calls, and onCleared
 * destroys the use case.
 */
package hik.common.os.deviceaccess.base.activate

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow

import hik.common.os.deviceaccess.base.common.ap.ApDeviceInfo

import kotlinx.coroutines.flow.asSharedFlow

public class ActivateViewModel : ViewModel() {
    private var useCase: ActivateUseCase? = null
    /**
     * No replay and an extra buffer of 16 let tryEmit return without suspending while up to 16
     * events wait for slow collectors. When the buffer is full, tryEmit returns false and the
     * event is dropped. Events emitted while nothing is collecting are not kept.
     */
    private val _events: MutableSharedFlow<ActivateEvent> = MutableSharedFlow(extraBufferCapacity = 16)
    public val events: SharedFlow<ActivateEvent> = _events.asSharedFlow()

    public fun activateDevice(password: String) {
        useCase?.activateDevice(password)
    }

    public fun getVerificationCode(password: String) {
        useCase?.getVerificationCode(password)
    }

    public fun getWizardParams(deviceIp: String, httpPort: Int) {
        useCase?.getWizardParams(deviceIp, httpPort)
    }

    public fun init(apDeviceInfo: ApDeviceInfo) {
        // Repeated calls keep the first use case and device info, so a later call cannot replace
        // them.
        if (useCase != null) return
        useCase = ActivateUseCase(apDeviceInfo) { event ->
            _events.tryEmit(event)
        }
    }

    public fun isDeviceConfig(): Boolean {
        // Before init, the null result compares unequal to true and yields false.
        return useCase?.isDeviceConfig() == true
    }

    override fun onCleared() {
        useCase?.onDestroy()
        // Clearing the reference turns every later call into a no-op.
        useCase = null
        super.onCleared()
    }

    public fun openHikServer(verifyCode: String, password: String) {
        useCase?.openHikServer(verifyCode, password)
    }

    public fun searchAndSetRegionParams(
        deviceIp: String,
        httpPort: Int,
        selectAreaId: Int,
        callBack: (Boolean) -> Unit
    ) {
        useCase?.searchAndSetRegionParams(deviceIp, httpPort, selectAreaId, callBack)
    }
}
