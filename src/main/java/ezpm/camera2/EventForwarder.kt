/*
 * Forwards one callback value to a BarcodeBridge, with the kind fixed at construction choosing the
 * route. Kinds 0 to 2 post work to the main looper, while kind 3 and every other kind publish to
 * owner.eventSink on the caller's thread. A value of the wrong type throws ClassCastException
 * here, before anything is posted.
 */
package ezpm.camera2

import android.os.Handler
import android.os.Looper
import unnamed.RunnableDispatcher

class EventForwarder(
    private val owner: BarcodeBridge,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 answers owner.pendingResult with MOBILE_SCANNER_BARCODE_ERROR and this
                // message, then clears it, so a second call finds no result.
                val message = value as String
                Handler(Looper.getMainLooper()).post(
                    SwitchRunnable(3, owner, message),
                )
            }

            1 -> {
                val barcodes = value as List<Any>
                Handler(Looper.getMainLooper()).post(
                    SwitchRunnable(1, owner, barcodes),
                )
            }

            2 -> {
                val error = value as String
                val eventSink = owner.eventSink
                Handler(Looper.getMainLooper()).post(
                    RunnableDispatcher(28, eventSink, error),
                )
            }

            3 -> {
                val state = value as Int
                val eventSink = owner.eventSink
                eventSink.publishEvent(
                    mapOf("name" to "torchState", "data" to state),
                )
            }

            else -> {
                val state = value as Double
                val eventSink = owner.eventSink
                eventSink.publishEvent(
                    mapOf("name" to "zoomScaleState", "data" to state),
                )
            }
        }
    }
}
