/*
 * Exposes two methods to JavaScript in the about web page. One posts a dispatch task to the
 * activity's shared main handler. The other parses a JSON command and pushes a router path built
 * from it.
 */
package ezpm.about

import android.webkit.JavascriptInterface
import app.tasks.DispatchTask
import ezpm.strings.StringUtils
import hik.business.os.convergence.feature.me.about.AboutWebActivity
import hik.common.os.universalrouter.UniversalRouter
import org.json.JSONException
import org.json.JSONObject

class AboutWebJsBridge(val activity: AboutWebActivity) {
  @JavascriptInterface
  fun jumpOfflinePurchaseTips() {
    // WebView calls JavascriptInterface methods on a background thread, so this work is posted to
    // the main handler instead of running here.
    AboutWebActivity.mainHandler.post(DispatchTask(activity, 18))
  }

  @Throws(JSONException::class)
  @JavascriptInterface
  fun jumpToTutorialCenter(jsonStr: String) {
    // Malformed JSON throws JSONException back to the bridge. A missing "cmd" gives an empty
    // string, so nothing happens.
    val jsonObject = JSONObject(jsonStr)
    val cmd = jsonObject.optString("cmd")
    if (cmd == "universalRouter") {
      val data = jsonObject.optJSONObject("data") ?: return
      // For {"cmd":"universalRouter","data":{"path":"p"}}, this joins "universalRouter", "://" and
      // "p". A missing path joins an empty string.
      UniversalRouter.push(activity, StringUtils.join(cmd, "://", data.optString("path")))
    }
  }
}
