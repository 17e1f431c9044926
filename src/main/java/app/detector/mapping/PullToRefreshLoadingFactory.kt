/*
 * Supplies the pull-to-refresh widget with its loading views. The header end gets a
 * PullToRefreshHeader in the NO_TIME style, and the footer end gets a PullToRefreshFooter.
 */
package app.detector.mapping

import android.content.Context
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.LoadingLayoutCreator
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.LoadingLayout
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.PullToRefreshFooter
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.PullToRefreshHeader

class PullToRefreshLoadingFactory : LoadingLayoutCreator() {

    override fun createLoadingLayout(
        context: Context,
        isHeader: Boolean,
        orientation: PullToRefreshBase.Orientation
    ): LoadingLayout {
        // Orientation is ignored; only isHeader chooses the layout. A new view is built on each
        // call.
        return if (isHeader) {
            PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
        } else {
            PullToRefreshFooter(context)
        }
    }
}
