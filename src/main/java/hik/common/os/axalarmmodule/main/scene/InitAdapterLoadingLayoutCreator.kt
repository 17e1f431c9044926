package hik.common.os.axalarmmodule.main.scene

import android.content.Context
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshBase
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.LoadingLayout
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.PullToRefreshHeader

/**
 * Pull-to-refresh header of the smart scene list: the header without the last-refresh time, for
 * every direction.
 */
class InitAdapterLoadingLayoutCreator : PullToRefreshBase.LoadingLayoutCreator() {
    override fun create(context: Context, headerOrFooter: Boolean, orientation: PullToRefreshBase.Orientation): LoadingLayout {
        return PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
    }
}
