/*
 * Supplies the pull-to-refresh widget's loading views: a header without a time display when
 * pulling from the top, and a normal footer otherwise.
 */
package ezpm.extdev

import android.content.Context
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.LoadingLayoutCreator
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.LoadingLayout
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.PullToRefreshFooter
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.PullToRefreshHeader

class PullToRefreshLoadingFactory : LoadingLayoutCreator() {
    override fun createLoadingLayout(
        context: Context, header: Boolean,
        direction: PullToRefreshBase.Orientation
    ): LoadingLayout {
        // The direction argument is ignored; only the header flag decides which view is built.
        if (header) {
            return PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
        }
        return PullToRefreshFooter(context, PullToRefreshFooter.Style.NORMAL)
    }
}
