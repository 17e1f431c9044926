@file:JvmName("GeofenceContextKt")

package hik.common.os.alarm.geofence

import ezpm.holder2.KoinHolder
import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter

/**
 * Null when Koin is not started or the reporter cannot be resolved, since runCatching swallows the
 * exception.
 */
internal fun geofenceStatisticReporterOrNull(): GeofenceStatisticReporter? {
    return runCatching {
        KoinHolder.koinApplication
            ?.koin
            ?.rootScope
            ?.get<GeofenceStatisticReporter>()
    }.getOrNull()
}
