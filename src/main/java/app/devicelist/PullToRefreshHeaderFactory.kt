/*
 * Supplies the pull-to-refresh widget with its loading layouts.
 */
package app.devicelist

import android.content.Context
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.LoadingLayoutCreator
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.LoadingLayout
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.PullToRefreshHeader

class PullToRefreshHeaderFactory : LoadingLayoutCreator() {

    override fun createLoadingLayout(context: Context, footer: Boolean,
        orientation: PullToRefreshBase.Orientation): LoadingLayout {
        // Footer and orientation are ignored, so every call returns a new header in the style
        // without a time display, including calls made for a footer.
        return PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
    }
}
