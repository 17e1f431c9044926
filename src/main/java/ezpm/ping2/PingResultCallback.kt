/*
 * Collects per-address ping outcomes into a shared list and answers a Flutter method call once the
 * list holds one entry per requested address. The two public constructors differ only in parameter
 * order and fix the private tag: the first builds the success path, the second the error path.
 */
package ezpm.ping2

import app.text2.Helpers
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import io.flutter.plugin.common.MethodChannel

class PingResultCallback private constructor(
    val tag: Int,
    val scanner: PingPlugin,
    val addresses: List<String>,
    val results: ArrayList<Map<String, String>>,
    val address: String,
    val channelResult: MethodChannel.Result,
) : Function1<Any?, Unit> {
    constructor(
        scanner: PingPlugin,
        addresses: List<String>,
        results: ArrayList<Map<String, String>>,
        address: String,
        channelResult: MethodChannel.Result,
    ) : this(0, scanner, addresses, results, address, channelResult)

    constructor(
        results: ArrayList<Map<String, String>>,
        address: String,
        scanner: PingPlugin,
        addresses: List<String>,
        channelResult: MethodChannel.Result,
    ) : this(1, scanner, addresses, results, address, channelResult)

    override fun invoke(value: Any?) {
        when (tag) {
            0 -> {
                // A null value becomes the string "null" through Kotlin's nullable toString rather
                // than throwing.
                val result = (value as Float?).toString()
                UserSubmitLog.w(
                    scanner.tag,
                    "pingResult address = $addresses, result = $result"
                )
                results.add(mapOf(address to result))
                // Equality rather than >= means the reply is sent once, on the call that fills the
                // list.
                if (results.size == addresses.size) {
                    channelResult.success(results)
                }
            }

            else -> {
                val throwable = value as Throwable
                // A failure is recorded as "-1" for this address, so the list still reaches full
                // size and the reply goes out.
                results.add(mapOf(address to "-1"))
                UserSubmitLog.w(
                    scanner.tag,
                    Helpers.joinWithList(
                        "pingResult error address = ",
                        ", result = -1",
                        addresses,
                    )
                )
                if (results.size == addresses.size) {
                    channelResult.success(results)
                }
            }
        }
    }
}
