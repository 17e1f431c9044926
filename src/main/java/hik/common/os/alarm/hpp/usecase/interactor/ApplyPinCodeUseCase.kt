/*
 * Asks the platform service to issue a PIN code for a stored device and returns only the pin
 * string. Execution awaits the device from the store, reads its serial, then branches on the cloud
 * scene that the context provider gives for the same id.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import kotlinx.coroutines.CoroutineDispatcher
import com.base.fundation.vvue.BaseUseCase
import hik.common.os.alarm.entiies.model.deviceSerial
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.hpp.usecase.HppPlatformService
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.GetPlatformUserIdUseCase
import hik.common.os.otapclient.kmp.consts.CloudScene

class ApplyPinCodeUseCase(
    dispatcher: CoroutineDispatcher,
    private val platformService: HppPlatformService,
    private val store: AlarmStore,
    private val contextProvider: CloudDeviceContextProvider,
    private val getPlatformUserIdUseCase: GetPlatformUserIdUseCase,
) : BaseUseCase<ApplyPinCodeUseCase.Param, String>(dispatcher) {

    override suspend fun execute(params: ApplyPinCodeUseCase.Param): String {
        val device = store.awaitDevice(params.id)
        val deviceSerial = device.deviceSerial
        // Team sites send the site id, true and the platform user id, or an empty string when
        // there is none; other scenes send params.sendToDevice instead, and a null response
        // throws.
        return when (val scene = contextProvider(params.id).cloudScene) {
            is CloudScene.TeamSite -> platformService.applyPinCode(
                deviceSerial,
                scene.siteId,
                true,
                getPlatformUserIdUseCase() ?: "",
            )!!.pin

            else -> platformService.applyPinCode(
                deviceSerial,
                params.sendToDevice,
            )!!.pin
        }
    }

    data class Param(
        val id: String,
        val sendToDevice: Int,
    )
}
