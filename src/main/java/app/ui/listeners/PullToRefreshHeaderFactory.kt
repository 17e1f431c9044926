/*
 * Loading-layout creator for the pull-to-refresh widget. It ignores the reverse flag and the
 * orientation and returns a new PullToRefreshHeader for the given context on each call.
 */
package app.ui.listeners

import android.content.Context
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.LoadingLayoutCreator
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.LoadingLayout
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.PullToRefreshHeader

class PullToRefreshHeaderFactory : LoadingLayoutCreator() {

    override fun createLoadingLayout(context: Context, reverse: Boolean, orientation: PullToRefreshBase.Orientation): LoadingLayout {
        return PullToRefreshHeader(context)
    }

}
