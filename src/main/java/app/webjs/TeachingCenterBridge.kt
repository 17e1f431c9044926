package app.webjs

import android.webkit.JavascriptInterface

import androidx.fragment.app.FragmentActivity

import ezpm.alarm.NativeCallDispatcher

/**
 * The teaching center page's JavaScript bridge (CommonWebViewActivity in tutorial / compatibility
 * mode, the home card of NativeViewEntryImpl), registered under several names. Written from its
 * callers: the two builders, the runnables that read it (TeachingCenterTask, NativeCallDispatcher
 * variant 9, ezpm.dispatch7.DispatchRunnable 12, ezpm.runner.DispatchRunnable 27) and the two JS
 * method names that the files show in their log lines ("callNative", "goDeviceCompatibilityList").
 * The page's other calls (tutorial click report, config result, questionnaire, the runner-27 step)
 * are in no file by name, so no JavaScript method is written for them.
 */
class TeachingCenterBridge(
    @JvmField val activity: FragmentActivity,
    /** 1 for the home card, other values for the teaching center page (TeachingCenterTask reads it). */
    @JvmField val tutorialMode: Int,
    @JvmField val listener: Listener
) {

    /** What the bridge's runnables hand over to the page's host (the members that they call). */
    interface Listener {
        /** ezpm.dispatch7.DispatchRunnable 12: an int from the page with the host activity. */
        fun handle(state: Int, hostActivity: FragmentActivity)

        /** ezpm.runner.DispatchRunnable 27. */
        fun dispatch()

        /** TeachingCenterTask's config result ("getConfigSuccess"). */
        fun onConfigResult(success: Boolean)
    }

    /** A statistics command from the page (cmd beginEvent / endEvent / logEvent). */
    @JavascriptInterface
    fun callNative(params: String) {
        // JavascriptInterface calls arrive off the UI thread, as in the sibling bridges.
        activity.runOnUiThread(NativeCallDispatcher(this, params))
    }

    /** Opens the device compatibility list page at the given url. */
    @JavascriptInterface
    fun goDeviceCompatibilityList(url: String) {
        activity.runOnUiThread(TeachingCenterTask(url, this, 0))
    }
}
