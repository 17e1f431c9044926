package ezpm.listener

import android.webkit.ValueCallback

/**
 * The result of a script that a page is told to run (WebView.evaluateJavascript); [kind] 0, the
 * site map's updateSiteMapInfo, returns nothing that the app uses, so the value is dropped.
 */
class ScriptResultCallback(@JvmField val kind: Int) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
    }
}
