package app.device.server

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.zalnebex.c_os_otapplugin.OtapResultCallback
import hik.common.os.otapclient.request.IOTAPProtocol
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import java.io.IOException

/**
 * Action 0 is DeviceServer2.checkOTAPLogin's login (an earlier session is logged out first, and a
 * success emits an empty ErrorInfo). Any other value logs in directly and reports through
 * OtapResultCallback, and an IOException propagates to the caller.
 */
class OtapLoginEmitter(private val protocol: IOTAPProtocol, private val action: Int) : ObservableOnSubscribe<Any?> {
    @Throws(IOException::class)
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        when (action) {
            0 -> {
                try {
                    // Logging out first drops any earlier session, and an exception there is ignored.
                    protocol.logout()
                } catch (e: Exception) {
                    // a previous session may not exist
                }
                protocol.login { success, e ->
                    if (success) {
                        emitter.onNext(ErrorInfo())
                        emitter.onComplete()
                    } else {
                        // A failure without an exception is reported as OSCVG000000.
                        emitter.onError(e ?: APIException("OSCVG000000", ""))
                    }
                }
            }
            else -> {
                protocol.login(OtapResultCallback(emitter as ObservableEmitter<Boolean>))
                Thread.currentThread().name
            }
        }
    }
}
