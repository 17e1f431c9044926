/*
 * Carries a nullable payload plus a flag, false by default, for failed reads.
 */
package hik.common.os.alarm.entiies.store.impl

internal data class AlarmPayloadReadResult(
    val payload: String?,
    val readFailed: Boolean = false,
)
