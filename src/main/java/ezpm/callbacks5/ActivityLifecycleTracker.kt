/*
 * Listens to application-wide activity lifecycle events and forwards them to PageTracker. For each
 * FragmentActivity it resolves a page name, trying AxPageNameResolver first and falling back to
 * PageNameRegistry, then passes that name to PageTracker on start, resume and stop. On creation it
 * requests the screen orientation and, for a logged-in user, stores a per-activity callback in
 * PageTracker.pageStates. Destruction removes that entry, so the map should hold only live
 * activities. Web view activities also reset the shared GainPointTask state when they are created.
 */
package ezpm.callbacks5

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import ezpm.feedback.callback.PageNavigator
import ezpm.feedback.callback.PageSwitcher
import app.pagename.AxPageNameResolver
import app.pagename.PageNameRegistry
import ezpm.util4.AppHelpers
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity
import hik.business.os.convergence.feature.pointtask.manager.GainPointTask
import hik.hpc.webview.HPCWebViewActivity
import io.flutter.embedding.android.FlutterFragmentActivity

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Android calls pre-creation callbacks only from API 29. On those versions the orientation is
     * requested before onCreate builds the content, and onActivityCreated requests it again for
     * every API level.
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        PageTracker.applyOrientation(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is FragmentActivity) {
            // The resolver's answer wins, and the registry supplies a name only when the resolver
            // returns null.
            val pageName = AxPageNameResolver.resolvePageName(activity) ?: PageNameRegistry.getPageName(activity)
            PageTracker.onPageStarted(activity, pageName)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is FragmentActivity) {
            val pageName = AxPageNameResolver.resolvePageName(activity) ?: PageNameRegistry.getPageName(activity)
            // Resume records the page again but skips the dialog-condition work that onPageStarted
            // does.
            PageTracker.recordPage(activity, pageName)
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (activity is FragmentActivity) {
            val pageName = AxPageNameResolver.resolvePageName(activity) ?: PageNameRegistry.getPageName(activity)
            // PageTracker removes here the dialog condition that it added for the same page name
            // on start.
            PageTracker.onPageStopped(activity, pageName)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is ModelCallback) {
            (activity as DeviceConfigActivity).pendingFragmentTags.remove(PageTracker)
        }
        // The registry flag is cleared only when a Flutter host activity is destroyed while the
        // flag is set.
        if (PageNameRegistry.registered && activity is FlutterFragmentActivity) {
            PageNameRegistry.registered = false
        }
        // Removing the entry keeps the map from holding a destroyed activity. Removing a key that
        // is not present changes nothing.
        PageTracker.pageStates.remove(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The Flutter host is tested first because it is also a FragmentActivity. Without the
        // else, the generic branch would replace its PageSwitcher with a PageNavigator.
        if (activity is FlutterFragmentActivity) {
            if (LoginServer.getInstance().isLoggedIn) {
                // A callback is stored only for a logged-in user. Otherwise recordPage creates a
                // PageSwitcher with 0 on the first resume.
                PageTracker.pageStates[activity] = PageSwitcher(1, activity as FragmentActivity)
            }
        } else if (activity is FragmentActivity) {
            if (activity is ModelCallback) {
                (activity as DeviceConfigActivity).pendingFragmentTags.add(PageTracker)
            }
            if (LoginServer.getInstance().isLoggedIn) {
                PageTracker.pageStates[activity] = PageNavigator(activity as FragmentActivity)
            }
            if (activity is HPCWebViewActivity) {
                // Each web view starts with a fresh point-task state (GainPointTask is one object:
                // its lists, map and source are cleared).
                GainPointTask.tasks.clear()
                GainPointTask.completedTasks.clear()
                GainPointTask.taskMap.clear()
                GainPointTask.source = ""
                // A missing url extra skips the point-task request, but the state above has
                // already been reset.
                val url = (activity as HPCWebViewActivity).intent.getStringExtra("url")
                if (url != null) {
                    // Matching is by substring, in this order. A URL that contains both
                    // "elearning" and "international-robot" maps to eLearning.
                    val action = when {
                        url.contains("elearning") -> "eLearning"
                        url.contains("international-robot") -> "chatBot"
                        url.contains("SupportCase/index.html#/case-list") -> "supportCase"
                        else -> null
                    }
                    // A URL that matches none of the patterns requests no point task.
                    if (action != null) {
                        AppHelpers.requestPointTask(activity as FragmentActivity, action)
                    }
                    (activity as HPCWebViewActivity).intent.getStringExtra("url")
                }
            }
            // The same reset is done as for the HPC web view, but no URL is inspected and no point
            // task is requested.
            if (activity is CommonWebViewActivity) {
                GainPointTask.tasks.clear()
                GainPointTask.completedTasks.clear()
                GainPointTask.taskMap.clear()
                GainPointTask.source = ""
            }
        }
        // This runs for every activity, not only FragmentActivity subclasses.
        PageTracker.applyOrientation(activity)
    }
}
