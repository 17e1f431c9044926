/*
 * Opens a new web page on top of a BaseActivity subclass when the web router asks, with variant
 * choosing both which class activity is cast to and where the base URL comes from. route() builds
 * the bundle with toNavBundle and hands it to InnerPageLauncher.startCommonInnerActivity,
 * routePresent() makes the same per-variant choices through the present launcher, and
 * finishStacked() closes activities recorded for a variant-3 host. The variant must match the
 * activity's real class, since each branch casts it and a mismatch throws ClassCastException.
 */
package ezpm.webview2

import ezpm.webview5.ScriptDispatcher
import ezpm.hub.ActionHelper as InnerPageLauncher
import ezpm.navigation.UrlRouter
import app.webview.WebViewLauncher as PresentLauncher
import ezpm.routing.ThemeAccessor
import hik.common.os.webview.router.CommonWebRouter
import hik.common.os.webview.router.Present
import hik.common.os.webview.router.RouterInfo
import hik.hpc.webview.HPCPresentWebViewActivity
import hik.hpc.webview.HPCWebViewActivity
import hik.hpc.webview.common.BaseActivity
import hik.hpc.webview.common.CommonInnerActivity
import hik.hpc.webview.common.CommonInnerPresentActivity
import hik.hpc.webview.customactivity.ReleaseNotePopWebViewActivity
import hik.hpc.webview.customactivity.SiteGpsMapWebViewActivity

/**
 * Routes on BaseActivity subclasses. The variant index identifies which subclass
 * the handler was bound to:
 *   0 = HPCPresentWebViewActivity
 *   1 = HPCWebViewActivity
 *   2 = CommonInnerActivity
 *   3 = CommonInnerPresentActivity
 *   4 = ReleaseNotePopWebViewActivity
 *   any other = SiteGpsMapWebViewActivity
 */
class ActivityRouteHandler(
    val activity: BaseActivity,
    val variant: Int
) : ThemeAccessor() {

    /**
     * Each branch computes a base URL and combines it with the router info into a bundle via
     * toNavBundle. It then hands the bundle, info.url, the base URL, a callback and the activity's
     * external and assets paths to startCommonInnerActivity.
     */
    override fun route(info: RouterInfo, router: CommonWebRouter) {
        when (variant) {
            0 -> {
                // Variant 0 takes its base from the static HPCPresentWebViewActivity.pushUrl
                // rather than from the instance, so it reflects whatever URL was last stored
                // there. The cast below is still needed for routeCallback and the two paths.
                val baseUrl = UrlRouter.stripFragment(HPCPresentWebViewActivity.pushUrl)
                val routerBundle = router.toNavBundle(info, baseUrl)
                InnerPageLauncher.startCommonInnerActivity(
                    activity as HPCPresentWebViewActivity, routerBundle, info.url,
                    baseUrl,
                    activity.routeCallback as ((Any?) -> Any)?, activity.getExternalPath(), activity.getAssetsPath()
                )
            }
            1 -> {
                // Variant 1 reads the URL from this particular activity instance through
                // getPageUrl().
                val baseUrl = UrlRouter.stripFragment((activity as HPCWebViewActivity).getPageUrl())
                val routerBundle = router.toNavBundle(info, baseUrl)
                InnerPageLauncher.startCommonInnerActivity(
                    activity, routerBundle, info.url,
                    baseUrl,
                    activity.routeCallback as ((Any?) -> Any)?, activity.getExternalPath(), activity.getAssetsPath()
                )
            }
            2 -> {
                // Variants 2 and 3 use baseUrl.value as is, without stripFragment, for both the
                // bundle and the launcher.
                val routerBundle = router.toNavBundle(
                    info, (activity as CommonInnerActivity).baseUrl.value
                )
                // This callback is the class-level CommonInnerActivity.pageCallback, shared by
                // every instance, rather than one held by the activity.
                InnerPageLauncher.startCommonInnerActivity(
                    activity, routerBundle, info.url,
                    activity.baseUrl.value,
                    CommonInnerActivity.pageCallback, activity.getExternalPath(), activity.getAssetsPath()
                )
            }
            3 -> {
                val routerBundle = router.toNavBundle(
                    info, (activity as CommonInnerPresentActivity).baseUrl.value
                )
                InnerPageLauncher.startCommonInnerActivity(
                    activity, routerBundle, info.url,
                    activity.baseUrl.value,
                    CommonInnerPresentActivity.presentCallback, activity.getExternalPath(), activity.getAssetsPath()
                )
            }
            4 -> {
                // Variant 4 uses the static default URL and passes null for the callback and for
                // both paths.
                val baseUrl = UrlRouter.stripFragment(ReleaseNotePopWebViewActivity.defaultUrl)
                val routerBundle = router.toNavBundle(info, baseUrl)
                InnerPageLauncher.startCommonInnerActivity(
                    activity as ReleaseNotePopWebViewActivity, routerBundle, info.url,
                    baseUrl, null, null, null
                )
            }
            else -> {
                // Any variant outside 0 to 4, for example 5 or -1, lands here, and its activity
                // must then be a SiteGpsMapWebViewActivity. It passes the class-level location
                // callback but no paths.
                val baseUrl = UrlRouter.stripFragment((activity as SiteGpsMapWebViewActivity).url.value)
                val routerBundle = router.toNavBundle(info, baseUrl)
                InnerPageLauncher.startCommonInnerActivity(
                    activity, routerBundle, info.url,
                    baseUrl,
                    SiteGpsMapWebViewActivity.onLocationReadyCallback, null, null
                )
            }
        }
    }

    /**
     * Mirrors route(), but builds the bundle with toPercentNavBundle and opens the present page
     * through WebViewLauncher.launch. Variants 0-2 and the last keep basePage at its default
     * (true); variants 3 and 4 pass false.
     */
    override fun routePresent(present: Present, router: CommonWebRouter) {
        // The base URL for each variant is the same as in route(); only the bundle builder, the
        // launcher and the callback casts differ.
        when (variant) {
            0 -> {
                val baseUrl = UrlRouter.stripFragment(HPCPresentWebViewActivity.pushUrl)
                val routerBundle = router.toPercentNavBundle(present, baseUrl)
                // Callbacks are cast to Unit-returning functions here, whereas route() casts the
                // same routeCallback to an Any-returning one.
                PresentLauncher.launch(
                    activity as HPCPresentWebViewActivity, routerBundle, present.url,
                    baseUrl,
                    activity.routeCallback as ((Any?) -> Unit)?, activity.getExternalPath(), activity.getAssetsPath()
                )
            }
            1 -> {
                val baseUrl = UrlRouter.stripFragment((activity as HPCWebViewActivity).getPageUrl())
                val routerBundle = router.toPercentNavBundle(present, baseUrl)
                PresentLauncher.launch(
                    activity, routerBundle, present.url,
                    baseUrl,
                    activity.routeCallback as ((Any?) -> Unit)?, activity.getExternalPath(), activity.getAssetsPath()
                )
            }
            2 -> {
                val routerBundle = router.toPercentNavBundle(
                    present, (activity as CommonInnerActivity).baseUrl.value
                )
                PresentLauncher.launch(
                    activity, routerBundle, present.url,
                    activity.baseUrl.value,
                    CommonInnerActivity.pageCallback as ((Any?) -> Unit)?, activity.getExternalPath(), activity.getAssetsPath()
                )
            }
            3 -> {
                val routerBundle = router.toPercentNavBundle(
                    present, (activity as CommonInnerPresentActivity).baseUrl.value
                )
                PresentLauncher.launch(
                    activity, routerBundle, present.url,
                    activity.baseUrl.value,
                    CommonInnerPresentActivity.presentCallback, activity.getExternalPath(), activity.getAssetsPath(),
                    false
                )
            }
            4 -> {
                val baseUrl = UrlRouter.stripFragment(ReleaseNotePopWebViewActivity.defaultUrl)
                val routerBundle = router.toPercentNavBundle(present, baseUrl)
                PresentLauncher.launch(
                    activity as ReleaseNotePopWebViewActivity, routerBundle, present.url,
                    baseUrl, null, null, null, false
                )
            }
            else -> {
                val baseUrl = UrlRouter.stripFragment((activity as SiteGpsMapWebViewActivity).url.value)
                val routerBundle = router.toPercentNavBundle(present, baseUrl)
                // The trailing launch arguments are omitted and take the launcher's defaults.
                PresentLauncher.launch(
                    activity, routerBundle, present.url,
                    baseUrl,
                    SiteGpsMapWebViewActivity.onLocationReadyCallback
                )
            }
        }
    }

    /**
     * Only variant 3 has stacked activities to close, so for every other variant this call does
     * nothing.
     */
    override fun finishStacked() {
        when (variant) {
            3 -> {
                // The list is keyed by the activity's toString(), so only entries stored under
                // that exact string are found.
                val stack = ScriptDispatcher.pendingScripts[(activity as CommonInnerPresentActivity).toString()]
                if (stack != null) {
                    // Null entries are skipped. Once each activity is finished the list is
                    // cleared, so a repeat call finishes nothing a second time.
                    for (stackedActivity in stack) {
                        stackedActivity?.finish()
                    }
                    stack.clear()
                }
            }
        }
    }
}
