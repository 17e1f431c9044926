/*
 * Forwards a paged search for sub-devices that can be added to a device to the platform service,
 * and returns the raw JSON result, which may be null. The provider turns the device id into a
 * cloud request context; every other parameter is passed through unchanged.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.JsonObject
import com.base.fundation.vvue.BaseUseCase
import hik.common.os.alarm.usecase.interactor.AlarmResult
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.PlatformService

class SearchSupportAddSubDeviceUseCaseImpl(
    private val platformService: PlatformService,
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<SearchSupportAddSubDeviceUseCase.Param, JsonObject?>(dispatcher), SearchSupportAddSubDeviceUseCase {
    // Re-declared with the concrete result type so it is visible to iOS callers
    override suspend fun iosCall(params: SearchSupportAddSubDeviceUseCase.Param): AlarmResult<JsonObject?> {
        // Only the declared return type changes here; the behaviour is whatever
        // BaseUseCase.iosCall does.
        return super.iosCall(params)
    }

    override suspend fun execute(params: SearchSupportAddSubDeviceUseCase.Param): JsonObject? {
        // The JSON is not mapped or checked, and an exception thrown by the service propagates to
        // the caller.
        return platformService.searchSupportAddSubDevice(
            context = contextProvider(params.id),
            childProtocolType = params.childProtocolType,
            pageIndex = params.pageIndex,
            pageSize = params.pageSize,
            subParam = params.subParam,
            isAddedInCurrentRegMode = params.isAddedInCurrentRegMode
        )
    }

}
