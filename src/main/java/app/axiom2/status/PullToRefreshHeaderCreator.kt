/*
 * Supplies the pull-to-refresh widget with its loading header, always a PullToRefreshHeader in the
 * NO_TIME style; the flip flag and orientation passed in are ignored.
 */
package app.axiom2.status

import android.content.Context
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshBase
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.LoadingLayout
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.PullToRefreshHeader

class PullToRefreshHeaderCreator() : PullToRefreshBase.LoadingLayoutCreator() {
    override fun create(
        context: Context,
        isFlipped: Boolean,
        orientation: PullToRefreshBase.Orientation
    ): LoadingLayout {
        return PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
    }
}
