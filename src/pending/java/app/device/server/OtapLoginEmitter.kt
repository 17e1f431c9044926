package app.device.server

import io.reactivex.ObservableEmitter as c0
import io.reactivex.ObservableOnSubscribe as d0
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.common.os.otapclient.request.IOTAPProtocol
import java.io.IOException

/**
 * Action 0 hands the login to DeviceServer2. Any other value logs in directly and reports through
 * OTAPEmitter, and an IOException propagates to the caller.
 */
class OtapLoginEmitter(private val protocol: IOTAPProtocol, private val action: Int) : d0<Any?> {
    @Throws(IOException::class)
    override fun subscribe(emitter: c0<Any?>) {
        when (action) {
            0 -> DeviceServer2.loginWithProtocol(protocol, emitter)
            else -> {
                protocol.login(OTAPEmitter(1, emitter))
                Thread.currentThread().name
            }
        }
    }
}
