/*
 * Bundles an optional AlarmSupportModel with a list of AlarmAvailableExDevice entries as one
 * value.
 */
package hik.common.os.alarm.usecase.interactor.main

import hik.common.os.alarm.entiies.model.AlarmAvailableExDevice
import hik.common.os.alarm.entiies.model.AlarmSupportModel

internal data class SupportModelsPayload(
    val supportModel: AlarmSupportModel?,
    val availableExDevice: List<AlarmAvailableExDevice>
)
