/*
 * Supplies the pull-to-refresh widget with its loading views: a header without a time display when
 * isHeader is true, otherwise a plain footer.
 */
package app.detector.mapping

import android.content.Context

import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.LoadingLayoutCreator
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.LoadingLayout
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.PullToRefreshFooter
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.PullToRefreshHeader

class LoadingLayoutFactory : LoadingLayoutCreator() {
    override fun createLoadingLayout(
        context: Context,
        isHeader: Boolean,
        orientation: PullToRefreshBase.Orientation
    ): LoadingLayout {
        // The choice depends only on isHeader, so orientation has no effect on which view is
        // built.
        if (isHeader) {
            return PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
        }
        return PullToRefreshFooter(context)
    }
}
