/*
 * Supplies pull-to-refresh loading layouts, and each call builds a new header in the NO_TIME
 * style.
 */
package ezpm.devicelist2

import android.content.Context
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.LoadingLayoutCreator
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.LoadingLayout
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.PullToRefreshHeader

/**
 * 下拉刷新头
 *
 */
class NoTimeHeaderFactory : LoadingLayoutCreator() {
    /**
     * Ignores isInverted and orientation, so every position and direction gets the same header
     * style.
     */
    override fun createLoadingLayout(
        context: Context,
        isInverted: Boolean,
        orientation: PullToRefreshBase.Orientation
    ): LoadingLayout {
        return PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
    }
}
