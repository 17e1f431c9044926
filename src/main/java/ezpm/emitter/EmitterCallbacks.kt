package ezpm.emitter

import io.reactivex.CompletableEmitter

/**
 * Success callback of UserSubmitLog.saveLog for the device-log save stream (kind 7, the one
 * kind its caller builds): the emitter completes. Its error twin is
 * hik.business.os.ep2.channel.EmitDeviceLogErrorAction.
 */
class EmitterCallbacks(private val emitter: CompletableEmitter, @JvmField val kind: Int) : () -> Unit {

    override fun invoke() {
        emitter.onComplete()
    }
}
