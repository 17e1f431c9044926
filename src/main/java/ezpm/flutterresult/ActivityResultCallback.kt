package ezpm.flutterresult

import android.content.Intent
import io.flutter.plugin.common.MethodChannel

/**
 * Answers a pending Flutter "pushToFlutterPage" call once the page it opened returns: a Flutter
 * page closes with its result as the "result" extra (the JSON string that closePage writes), and
 * that string is handed back to the waiting call; a page closed with no data answers null.
 */
class ActivityResultCallback(private val result: MethodChannel.Result) : (Intent?) -> Unit {

    override fun invoke(data: Intent?) {
        result.success(data?.getStringExtra("result"))
    }
}
