/*
 * Pairs a content string with a device; data-class equality compares both fields.
 */
package hik.common.os.alarm.entiies.store

import ezpm.device8.BaseDevice

data class HostDomainDedupKey(
    val content: String,
    val base: BaseDevice,
)
