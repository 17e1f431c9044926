package hik.common.os.alarm.hpp.usecase.interactor

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher as z
import hik.common.os.alarm.hpp.usecase.HppPlatformService
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDeviceBindStatusUseCase

class HppGetAlarmSubDeviceBindStatusUseCase(
    dispatcher: z,
    private val platformService: HppPlatformService,
    private val contextProvider: CloudDeviceContextProvider,
) : BaseUseCase<GetAlarmSubDeviceBindStatusUseCase.Param, Boolean>(dispatcher), GetAlarmSubDeviceBindStatusUseCase {
    /**
     * Returns true when the platform lists at least one sub device with this serial under status 1
     * and connection type 1.
     */
    override suspend fun execute(params: Param): Boolean {
        val context = contextProvider.invoke(params.id)
        val result = platformService.getSubDeviceList(
            context = context,
            status = 1,
            connectionType = 1,
            subDeviceSerial = params.subDeviceSerial,
        )
        return result.isNotEmpty()
    }
}
