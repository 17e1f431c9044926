/*
 * Turns a device-log save error code into a DeviceLogSaveException for a Completable, skipping it
 * once the emitter is disposed.
 */
package hik.business.os.ep2.channel

import io.reactivex.CompletableEmitter

/**
 * 设备日志发射错误的行为
 *
 * @property emitter
 */
class EmitDeviceLogErrorAction(private val emitter: CompletableEmitter) : (String) -> Unit {

  override fun invoke(errorCode: String) {
    if (!emitter.isDisposed) {
      emitter.onError(DeviceLogSaveException(errorCode))
    }
  }
}
