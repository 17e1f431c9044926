package ezpm.webview5

import hik.hpc.webview.common.BaseActivity

object ScriptDispatcher {
    // The activities stacked over a present activity, keyed by its toString().
    internal val pendingScripts = mutableMapOf<String, MutableList<BaseActivity?>>()
    internal val activityByUrl = mutableMapOf<String, BaseActivity>()

    @Synchronized
    fun registerActivity(currentActivity: BaseActivity, url: String) {
        activityByUrl[url] = currentActivity
    }

    // Runs the script on the most recently registered activity that is still alive
    @Synchronized
    fun runScript(script: String) {
        // mutableMapOf keeps insertion order, and re-registering a url does not move it, so "last"
        // means the most recently added url.
        activityByUrl.entries.asSequence().mapNotNull {
            it.value
        }.lastOrNull {
            !it.isFinishing && !it.isDestroyed
        }?.run {
            runOnUiThread {
                actualWebView.loadUrl("javascript:$script")
            }
        }
    }
}
