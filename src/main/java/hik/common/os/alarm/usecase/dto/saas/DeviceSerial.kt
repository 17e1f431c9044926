/*
 * Serializable holder for a single device serial string, which must be present.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

@Serializable
data class DeviceSerial(val deviceSerial: String)
