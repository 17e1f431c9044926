/*
 * Serializable wrapper pairing an optional AlarmSupportModel with a list of AlarmAvailableExDevice
 * entries; absent fields decode to null and an empty list.
 */
package hik.common.os.alarm.entiies.model

import kotlinx.serialization.Serializable

@Serializable
data class AlarmSupportModels(
  val supportModel: AlarmSupportModel? = null,
  val availableExDevice: List<AlarmAvailableExDevice> = listOf()
) {

  /**
   * True only when at least one entry is present; the default empty list gives false.
   */
  fun isAvailableExDeviceInfo():Boolean{
    return availableExDevice.isNotEmpty()
  }
}
