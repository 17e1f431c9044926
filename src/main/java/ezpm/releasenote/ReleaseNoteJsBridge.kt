/*
 * Exposes logEvent to the page's JavaScript in the release note dialog; each call hands the JSON
 * text to NativeCallDispatcher on the UI thread, then writes a debug log.
 */
package ezpm.releasenote

import android.webkit.JavascriptInterface
import ezpm.alarm.NativeCallDispatcher
import app.log.Logger2
import hik.business.os.convergence.feature.home.dialog.ReleaseNoteUpdateDialog

/**
 * @DESCRIPTION : 在线更新弹框js桥接类
 */
class ReleaseNoteJsBridge(@JvmField val activity: ReleaseNoteUpdateDialog) {
    @JavascriptInterface
    fun logEvent(jsonStr: String) {
        try {
            // JavaScript calls arrive off the UI thread, so dispatch goes through runOnUiThread;
            // the log line is written even if this fails.
            activity.runOnUiThread(NativeCallDispatcher(jsonStr, 6))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger2.debug("devuser", "在线更新弹框打开埋点")
    }

}
