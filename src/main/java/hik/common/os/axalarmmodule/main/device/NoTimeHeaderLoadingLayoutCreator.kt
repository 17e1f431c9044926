/*
 * Supplies the pull-to-refresh list with a loading header that shows no time.
 */
package hik.common.os.axalarmmodule.main.device

import android.content.Context

import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshBase
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.LoadingLayout
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.PullToRefreshHeader

class NoTimeHeaderLoadingLayoutCreator : PullToRefreshBase.LoadingLayoutCreator() {
    override fun create(
        context: Context,
        headerOrFooter: Boolean,
        orientation: PullToRefreshBase.Orientation
    ): LoadingLayout {
        // headerOrFooter and orientation are ignored, so every call returns a header in the
        // NO_TIME style.
        return PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
    }
}
