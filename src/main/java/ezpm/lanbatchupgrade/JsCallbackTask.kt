/*
 * A Runnable run on the UI thread that carries one JavaScript-related action in one of two
 * directions. The constructor that built it picks the direction: the action-first one forwards a
 * page call to the presenter, and the activity-first one calls a function back in the page.
 */
package ezpm.lanbatchupgrade

import hik.business.os.convergence.feature.device.batchupgrade.LanDeviceBatchUpgradeActivity

//运行在ui handler线程中，用于处理js调用
class JsCallbackTask : Runnable {
    val kind: Int
    val activity: LanDeviceBatchUpgradeActivity
    val action: String
    val value: String?

    constructor(activity: LanDeviceBatchUpgradeActivity, action: String, value: String?) {
        kind = 1
        this.activity = activity
        this.action = action
        this.value = value
    }

    /**
     * Only the argument order tells the two constructors apart, since both take the same three
     * types.
     */
    constructor(action: String, activity: LanDeviceBatchUpgradeActivity, value: String?) {
        kind = 0
        this.action = action
        this.activity = activity
        this.value = value
    }

    override fun run() {
        when (kind) {
            0 -> {
                if (action != "chooseLocalFile") {
                    //按方法名转交给presenter处理
                    activity.presenter?.dispatchMethod(action, value ?: "")
                }
            }
            else -> {
                //回调网页中的js方法
                if (activity.webView != null) {
                    // The value is spliced in as it is, so it must already be valid JavaScript.
                    // For example, action cb with value {"a":1} gives javascript:cb({"a":1}), and
                    // a null value becomes the text null.
                    val funcUrl = "javascript:$action($value)"
                    activity.webView?.loadUrl(funcUrl)
                }
            }
        }
    }
}
