/*
 * Records whether the device with this serial is ready for a language change.
 */
package hik.business.os.convergence.model.bean.device

data class DeviceLanguageChangeStatusBean(val deviceSerial: String, val isReadyToChange: Boolean)
