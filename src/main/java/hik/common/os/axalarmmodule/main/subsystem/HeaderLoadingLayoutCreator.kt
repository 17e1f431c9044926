/*
 * Supplies the pull-to-refresh loading layout. Each call returns a new PullToRefreshHeader in
 * NO_TIME style.
 */
package hik.common.os.axalarmmodule.main.subsystem

import android.content.Context
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshBase
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.LoadingLayout
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.PullToRefreshHeader

class HeaderLoadingLayoutCreator : PullToRefreshBase.LoadingLayoutCreator() {
    override fun create(
        context: Context,
        headerOrFooter: Boolean,
        orientation: PullToRefreshBase.Orientation
    ): LoadingLayout {
        // The header/footer flag and the orientation are ignored, so both ends get this same
        // layout.
        return PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
    }
}
