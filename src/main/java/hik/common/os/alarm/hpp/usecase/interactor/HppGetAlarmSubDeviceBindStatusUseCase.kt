/*
 * Checks whether a sub device is bound to an alarm device. It resolves the device id to a cloud
 * context, then queries the platform's sub device list filtered by the given serial.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.hpp.usecase.HppPlatformService
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDeviceBindStatusUseCase

class HppGetAlarmSubDeviceBindStatusUseCase(
    dispatcher: CoroutineDispatcher,
    private val platformService: HppPlatformService,
    private val contextProvider: CloudDeviceContextProvider,
) : BaseUseCase<GetAlarmSubDeviceBindStatusUseCase.Param, Boolean>(dispatcher), GetAlarmSubDeviceBindStatusUseCase {
    /**
     * Returns true when the platform's first page of sub devices (up to ten), filtered by this
     * serial, lists at least one.
     */
    override suspend fun execute(params: GetAlarmSubDeviceBindStatusUseCase.Param): Boolean {
        val context = contextProvider.invoke(params.id)
        val result = platformService.getSubDeviceList(
            context = context,
            pageIndex = 1,
            pageSize = 10,
            subDeviceSerials = params.subDeviceSerial,
        )
        // A null list and an empty list both count as not bound, so any returned entry at all
        // yields true.
        return !result.isNullOrEmpty()
    }
}
