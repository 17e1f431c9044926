/*
 * Supplies the loading views for pull-to-refresh: a header in the NO_TIME style when isHeader is
 * true, and a plain footer otherwise.
 */
package ezpm.pullrefresh

import android.content.Context
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.LoadingLayoutCreator
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.LoadingLayout
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.PullToRefreshFooter
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.PullToRefreshHeader

class PullToRefreshLayoutFactory : LoadingLayoutCreator() {

    /**
     * orientation is ignored, and each call builds a new view, so headers and footers are never
     * shared between calls.
     */
    override fun createLoadingLayout(context: Context, isHeader: Boolean, orientation: PullToRefreshBase.Orientation): LoadingLayout {
        return if (isHeader) PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
        else PullToRefreshFooter(context)
    }
}
