/*
 * Chainable hook that runs the action only for a Success, then returns the receiver unchanged,
 * Failure included.
 */
@file:JvmName("DeviceResultKt")

package hik.common.os.deviceconfigwebview.remoteconfig.data.repository

/**
 * onSuccess：成功回调
 */
fun <T> DeviceResult<T>.onSuccess(action: (T) -> Unit): DeviceResult<T> {
    if (this is DeviceResult.Success) action(value)
    return this
}
