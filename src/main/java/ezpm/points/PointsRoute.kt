package ezpm.points

import androidx.fragment.app.FragmentActivity
import ezpm.navigation3.CipherProvider
import ezpm.util6.SiteDetailNavigator

/**
 * The "points" page name of PageUrlRouter: opens the points home, as the POINT_MALL menu entries
 * do. [kind] is the value the router builds it with; it only tells the call site apart.
 */
internal class PointsRoute(val kind: Int) : CipherProvider {

    override fun navigate(activity: FragmentActivity) {
        SiteDetailNavigator.openEpPointsHome(activity)
    }
}
