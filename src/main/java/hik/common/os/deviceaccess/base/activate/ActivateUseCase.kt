/*
 * Picks one activation implementation per instance and forwards every public call to it unchanged.
 * Events from the chosen implementation go directly to eventCallback.
 */
package hik.common.os.deviceaccess.base.activate

import hik.common.os.deviceaccess.base.ap.ApBootBlock
import hik.common.os.deviceaccess.base.common.ap.AP_TYPE
import hik.common.os.deviceaccess.base.common.ap.ApDeviceInfo

public class ActivateUseCase(
    private val apDeviceInfo: ApDeviceInfo,
    private val eventCallback: (ActivateEvent) -> Unit
) {
    // ISAPI devices always use the ISAPI flow; others use SADP when the operate code must be set manually
    private val delegate: BaseActivateUseCase by lazy {
        // Read on first access to delegate, not at construction, so the ApBootBlock setting at
        // that moment fixes the implementation for this instance's whole lifetime.
        val isNeedManualSetOperateCode = ApBootBlock.isNeedManualSetOperateCode()
        when (apDeviceInfo.apConfigType) {
            AP_TYPE.HIK_PRIVATE_ISAPI,
            AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE -> IsapiActivateUseCase(
                apDeviceInfo,
                eventCallback
            )
            else -> {
                // Example: for a type outside the two ISAPI cases, a true flag selects
                // SadpActivateUseCase and a false flag selects IsapiActivateUseCase.
                if (isNeedManualSetOperateCode) {
                    SadpActivateUseCase(apDeviceInfo, eventCallback)
                } else {
                    IsapiActivateUseCase(apDeviceInfo, eventCallback)
                }
            }
        }
    }
    public fun activateDevice(password: String) {
        delegate.activateDevice(password)
    }

    public fun getVerificationCode(password: String) {
        delegate.getVerificationCode(password)
    }

    public fun getWizardParams(deviceIp: String, httpPort: Int) {
        delegate.getWizardParams(deviceIp, httpPort)
    }

    public fun isDeviceConfig(): Boolean {
        return delegate.isDeviceConfig
    }

    /**
     * Since delegate is lazy, calling onDestroy before any other method first builds a delegate
     * just to destroy it.
     */
    public fun onDestroy() {
        delegate.onDestroy()
    }

    public fun openHikServer(verifyCode: String, password: String) {
        delegate.openHikServer(verifyCode, password)
    }

    public fun searchAndSetRegionParams(
        deviceIp: String,
        httpPort: Int,
        selectAreaId: Int,
        callBack: (Boolean) -> Unit
    ) {
        delegate.searchAndSetRegionParams(deviceIp, httpPort, selectAreaId, callBack)
    }
}
