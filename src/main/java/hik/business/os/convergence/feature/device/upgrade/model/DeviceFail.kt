/*
 * One device's failure entry: its serial, an error code and a description.
 */
package hik.business.os.convergence.feature.device.upgrade.model

data class DeviceFail(
    val deviceSerial:String?,
    val error:String?,
    val errorDesc:String?
)
