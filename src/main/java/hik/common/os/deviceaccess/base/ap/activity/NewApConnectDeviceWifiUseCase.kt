/*
 * Picks one concrete use case from apConfigInfo.apConfigType and forwards every call to it
 * unchanged. HIK_PRIVATE_ISAPI and HIK_ISAPI_NO_VERIFY_CODE select the ISAPI implementation, and
 * any other type selects NewApConnectDeviceWifiSadpUseCase. Both get the same eventCallback, so
 * the caller receives events the same way whichever one is chosen.
 */
package hik.common.os.deviceaccess.base.ap.activity

import android.content.Context

import hik.common.os.deviceaccess.base.ap.ApConfigInfo
import hik.common.os.deviceaccess.base.common.ap.AP_TYPE

/**
 * 按配网类型选择具体的激活配网用例，对外提供统一接口
 */
class NewApConnectDeviceWifiUseCase(
    private val apConfigInfo: ApConfigInfo,
    private val eventCallback: (NewApConnectDeviceWifiEvent) -> Unit
) {

    /**
     * 使用懒加载来初始化
     */
    private val useCase by lazy {
        // Built on the first call to any forwarding method, so the choice follows the type held at
        // that moment and is never revisited.
        if (apConfigInfo.apConfigType == AP_TYPE.HIK_PRIVATE_ISAPI ||
            apConfigInfo.apConfigType == AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE
        ) {
            // ISAPI
            NewApConnectDeviceWifiISAPIUseCase(apConfigInfo, eventCallback)
        } else {
            // sadp
            NewApConnectDeviceWifiSadpUseCase(apConfigInfo, eventCallback)
        }
    }

    fun activateDeviceAuto(defaultPassword: String) {
        useCase.activateDeviceAuto(defaultPassword)
    }

    fun trySwitchWifi(
        verifyCode: String,
        context: Context,
        pWifiPwd: String? = null,
        resultCallback: ((Boolean) -> Unit)? = null,
        wifiPwdCallback: (String, String) -> Unit
    ) {
        useCase.trySwitchWifi(verifyCode, context, pWifiPwd, resultCallback, wifiPwdCallback)
    }

    fun configWifiAfterActive(context: Context) {
        useCase.configWifiAfterActive(context)
    }

    fun getActivateDeviceDefaultPassword(
        apConfigInfo: ApConfigInfo
    ): String {
        // Passes on the apConfigInfo given here, not the one held by this class.
        return useCase.getActivateDeviceDefaultPassword(apConfigInfo)
    }

    fun isSMBPortalApModel(): Boolean {
        return useCase.isSMBPortalApModel
    }

    /**
     * Because useCase is lazy, calling this before any other method still builds the use case just
     * to destroy it.
     */
    fun onDestroy() {
        useCase.onDestroy()
    }

    fun resetStatus() {
        useCase.resetStatus()
    }


    fun stopSearchDevice() {
        useCase.stopSearchDevice()
    }
}
