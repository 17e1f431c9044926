/*
 * Wraps a single ChangeDeviceInfo, which names the device to act on.
 */
package hik.business.os.convergence.model.bean.device

data class ChangeDeviceLanguageParam(
    val deviceInfo: ChangeDeviceInfo,
)
