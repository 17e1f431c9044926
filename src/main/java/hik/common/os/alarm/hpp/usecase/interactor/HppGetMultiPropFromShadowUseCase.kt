/*
 * Supplies a concrete use case for reading multiple properties from the device shadow. It passes
 * the OTAP service, alarm store, context provider, low-power property query and dispatcher
 * unchanged to AbstractGetMultiPropFromShadowUseCase, which holds all the behavior. No member is
 * added or overridden here.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.main.AbstractGetMultiPropFromShadowUseCase
import hik.common.os.alarm.usecase.interactor.main.QueryLowPowerPropertyUseCase
import hik.common.os.alarm.usecase.request.OtapService

class HppGetMultiPropFromShadowUseCase(
    otapService: OtapService,
    alarmStore: AlarmStore,
    contextProvider: CloudDeviceContextProvider,
    queryLowPowerProperty: QueryLowPowerPropertyUseCase,
    dispatcher: CoroutineDispatcher,
) : AbstractGetMultiPropFromShadowUseCase(
    otapService = otapService,
    alarmStore = alarmStore,
    contextProvider = contextProvider,
    queryLowPowerProperty = queryLowPowerProperty,
    dispatcher = dispatcher,
)
