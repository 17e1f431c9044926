/*
 * Holds fetched subsystem indexes together with the matching device resources and resource
 * capabilities.
 */
package hik.common.os.alarm.usecase.interactor.subsystem

import hik.common.os.alarm.entiies.model.AlarmResource

internal data class ResourceFetchResult(
    val indexes: List<Int>,
    val resources: List<AlarmResource>,
    val resourceCaps: List<AlarmResource>,
)
