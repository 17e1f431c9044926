package app.flutter.bridge

import android.content.DialogInterface
import io.flutter.plugin.common.MethodChannel

/**
 * Button listener of the native dialogs that Flutter asks for: the click is answered on the
 * method call's [result]. Kinds 0, 1 and 2 are FlutterMethodHandler's prompt dialog (first
 * button, second button, top-right close) and reply that index. Kinds 23 to 25 are
 * ezpm.scanalert.ScanAlertPlugin's points and verify dialogs; what they reply is not known from
 * their callers, so they are not written (a click there throws naming the kind).
 */
class ResultClickListener(
    private val kind: Int,
    private val result: MethodChannel.Result
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0, 1, 2 -> result.success(kind)
            else -> throw IllegalStateException("ResultClickListener kind $kind has no reply")
        }
    }
}
