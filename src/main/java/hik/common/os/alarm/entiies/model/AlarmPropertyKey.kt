/*
 * Value key pairing domain and property identifiers, equal by both fields.
 */
package hik.common.os.alarm.entiies.model

data class AlarmPropertyKey(
    val domainId: String,
    val propId: String,
)
