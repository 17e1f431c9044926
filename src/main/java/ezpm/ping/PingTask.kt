/*
 * Pings an IP address from each distinct local address in turn until one answers. If none answers,
 * it pings once with no source address. It then posts the resulting value, with the MethodChannel
 * result, to the main looper through ValueReplyRunner. The only public constructor sets kind 1.
 * run's when has only an else branch, so every instance takes the ping path.
 */
package ezpm.ping

import android.os.Handler
import android.os.Looper
import app.dispatch2.ValueReplyRunner
import ezpm.ping2.getDistinctLocalIps
import ezpm.ping2.lineSeparator
import ezpm.ping2.pingCheck
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import io.flutter.plugin.common.MethodChannel
import kotlin.math.ceil

// Kind 1 pings an IP address and replies on the main thread.
class PingTask private constructor(
    val kind: Int,
    val packetSize: Int,
    val second: Int,
    val payload: Any?,
    val target: Any?,
) : Runnable {

    // Kind 0: androidx.window's own lambda (rear display presentation session), merged here by R8; nothing in the program builds it.

    constructor(
        ip: String,
        packetSize: Int,
        second: Int,
        result: MethodChannel.Result,
    ) : this(1, packetSize, second, ip, result)

    override fun run() {
        when (kind) {
            else -> {
                val ip = payload as String
                val result = target as MethodChannel.Result
                val newLine = lineSeparator
                // The packet size is clamped to 16..128, so 200 becomes 128 and 8 becomes 16.
                val safePacket = packetSize.coerceIn(16, 128)
                // second is read as milliseconds, floored at 1000, and rounded up to whole
                // seconds: 2500 gives 3 and 300 gives 1.
                val safeTimeout = ceil(second.coerceAtLeast(1000) / 1000.0).toInt().coerceAtLeast(1)
                // -1f marks no answer. It is also what gets posted if an exception is thrown
                // before any ping returns.
                var pingResult = -1f
                try {
                    val groupedIps = getDistinctLocalIps()
                    for (address in groupedIps) {
                        val check = pingCheck(safePacket, safeTimeout, ip, address)
                        if (check == -1f) {
                            continue
                        }
                        pingResult = check
                        break
                    }
                    // No grouped address answered: ping without one.
                    if (pingResult == -1f) {
                        pingResult = pingCheck(safePacket, safeTimeout, ip, null)
                    }
                } catch (exception: Exception) {
                    // The exception is only logged, and a reply is still posted below.
                    UserSubmitLog.w("PingUtil", "pingCheckIpAddress ip = $ip, catch = $exception")
                }
                // Posting to the main looper delivers the reply on the main thread, which Flutter
                // method-channel results require.
                Handler(Looper.getMainLooper()).post(ValueReplyRunner(pingResult, 1, result))
            }
        }
    }
}
