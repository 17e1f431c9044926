/*
 * Gives each platform a shared front for the low-power property query. The execute step resolves
 * the host's cloud context through the provider, then passes that context, the host id and the
 * request items to queryLowPower, and returns its list unchanged. Subclasses supply only that
 * platform call.
 */
package hik.common.os.alarm.usecase.interactor.main

import com.base.fundation.vvue.BaseUseCase
import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiDevicePropReqDto
import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiPropShadowRespDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Resolves the cloud context of the host and hands the query to the platform step [queryLowPower]
 * that each platform supplies.
 */
abstract class AbstractQueryLowPowerPropertyUseCase(
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<QueryLowPowerPropertyUseCase.Param, List<LowPowerMultiPropShadowRespDto>>(dispatcher),
    QueryLowPowerPropertyUseCase {

    /**
     * The deviceId passed in is the same host id that the context was resolved for.
     */
    abstract suspend fun queryLowPower(
        context: CloudDeviceContext,
        deviceId: String,
        reqs: List<LowPowerMultiDevicePropReqDto>
    ): List<LowPowerMultiPropShadowRespDto>

    override suspend fun execute(params: QueryLowPowerPropertyUseCase.Param): List<LowPowerMultiPropShadowRespDto> {
        // The context is resolved first, so if the provider throws, queryLowPower never runs and
        // the failure reaches the caller.
        val context = contextProvider(params.hostDeviceId)
        return queryLowPower(context, params.hostDeviceId, params.propItems)
    }
}
