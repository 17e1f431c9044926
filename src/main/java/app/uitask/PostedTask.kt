package app.uitask

import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.PullToRefreshHeader

/**
 * A task posted to a view with the values it applies, chosen by kind. Kind 7 (the co-branding
 * refresh of app.dispatch12.CallbackDispatcher) applies the branding to one pull-to-refresh
 * header with the values of the call that posted it.
 */
class PostedTask(
    @JvmField val target: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val logo: String?,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            7 -> (target as PullToRefreshHeader).refreshBranding(enabled, logo, title, subtitle)
            else -> throw IllegalStateException("kind $kind has no task")
        }
    }
}
