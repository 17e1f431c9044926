/*
 * Supplies the pull-to-refresh loading layout as a header with the NO_TIME style, and ignores
 * startPart and orientation, so every position and direction gets the same header.
 */
package app.widget.refresh

import android.content.Context
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.LoadingLayoutCreator
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.LoadingLayout
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.PullToRefreshHeader

class PullToRefreshNoTimeHeader : LoadingLayoutCreator() {
    override fun createLoadingLayout(
        context: Context,
        startPart: Boolean,
        orientation: PullToRefreshBase.Orientation
    ): LoadingLayout {
        return PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
    }
}
