/*
 * Looks up the statistics reporter from the global Koin container, returning null when Koin is not
 * started or resolution throws.
 */
@file:JvmName("GeofenceContextKt")

package hik.common.os.alarm.geofence

import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter
import org.koin.core.context.GlobalContext

internal fun geofenceStatisticReporterOrNull(): GeofenceStatisticReporter? {
    return runCatching {
        GlobalContext.getKoinApplicationOrNull()
            ?.koin
            ?.get<GeofenceStatisticReporter>()
    }.getOrNull()
}
