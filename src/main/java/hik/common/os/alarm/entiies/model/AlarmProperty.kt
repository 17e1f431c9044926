/*
 * Domain property value; key is a fresh AlarmPropertyKey built on each access.
 */
package hik.common.os.alarm.entiies.model

data class AlarmProperty(
    val domainId: String,
    val propId: String,
    val value: String,
) {
    val key: AlarmPropertyKey
        get() = AlarmPropertyKey(domainId = domainId, propId = propId)
}
