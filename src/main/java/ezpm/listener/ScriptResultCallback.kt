package ezpm.listener

import android.webkit.ValueCallback

/**
 * The result of a script that a page is told to run (WebView.evaluateJavascript); [kind] 0, the
 * site map's updateSiteMapInfo, and 1, the scan result page's scanQRResult, return nothing that
 * the app uses, so the value is dropped.
 */
class ScriptResultCallback(@JvmField val kind: Int) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
    }
}
