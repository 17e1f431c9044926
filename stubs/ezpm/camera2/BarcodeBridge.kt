// Stand-in for the method-call side of the mobile_scanner Flutter plugin (outside code: the
// Android side of a Flutter plugin, see README "Flutter"), written from its callers: the context,
// the event stream, the scanner's camera state and the reply still owed to a pending analyze call.
package ezpm.camera2

import android.content.Context
import dev.steenbakker.mobile_scanner.b
import io.flutter.plugin.common.MethodChannel

class BarcodeBridge(val context: Context, val eventSink: EventSink) {
    /** The reply of the pending analyze call; answered at most once, then cleared. */
    var pendingResult: MethodChannel.Result? = null

    /** The scanner's camera state; null before the scanner starts. */
    var scanner: b? = null
}
