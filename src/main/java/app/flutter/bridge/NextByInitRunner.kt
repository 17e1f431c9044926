package app.flutter.bridge

import android.app.Activity

/**
 * The step that FlutterMethodHandler's "goOnNextByInit" runs 150 ms after it has closed the top
 * activity, with the handler's activity and false. Written from that one call site.
 */
class NextByInitRunner(
    val activity: Activity,
    val flag: Boolean,
) : Runnable {
    override fun run() {
        // Its effect is in no file (the call passes only the activity and false and uses no result): does nothing.
    }
}
